/*
 * Shows group header rows and document rows in a RecyclerView, reading headers from headerCursor
 * and documents from appointmentCursor of a shared CursorPair, while the view model maps adapter
 * positions to groups and holds the selection. Binding a document row subtracts the view model's
 * count of non-document rows before it to reach the cursor row, which getDocument turns into a
 * DocumentItem. Checkbox and group toggle clicks go through selectItem, deselectItem, addSelected
 * and removeSelected, which change the view model's selected list and per-group counts. When the
 * selection would pass totalCount, loadingLiveData is set to true instead of adding.
 */
package app.veltazo.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType
import app.db.migrations.CursorPair
import app.documents.DocumentItem
import java.util.Locale

class DocumentListAdapter(
    val context: Context,
    val veltazoSelectionListViewModel: VeltazoGroupViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds both cursors the rows are read from; while it is null the adapter counts only
     * unmappedCount rows and binds no cursor data.
     */
    var cursorSource: CursorPair? = null

    companion object {
        const val VIEW_TYPE_GROUP: Int = 0
        const val VIEW_TYPE_DOCUMENT_EMPTY_GROUP: Int = 1
        const val VIEW_TYPE_DOCUMENT: Int = 2
    }

    /**
     * Swaps in the new pair only when it differs from the current one, and does not notify the
     * adapter itself.
     */
    fun setCursor(newCursor: CursorPair?) {
        val oldCursor = cursorSource
        if (oldCursor == null || newCursor != oldCursor) {
            cursorSource = newCursor
        }
    }

    override fun getItemCount(): Int {
        // Rows are every header row plus every document row, with unmappedCount added on top.
        val size = (cursorSource?.headerCursor?.count ?: 0) + (cursorSource?.appointmentCursor?.count ?: 0)
        return size.plus(veltazoSelectionListViewModel.unmappedCount)
    }

    /**
     * The group check runs first, so a position the view model reports as both a group and an
     * empty group becomes a group header.
     */
    override fun getItemViewType(position: Int): Int = when {
        veltazoSelectionListViewModel.hasGroupAt(position) -> VIEW_TYPE_GROUP
        veltazoSelectionListViewModel.isEmptyGroupBefore(position) -> VIEW_TYPE_DOCUMENT_EMPTY_GROUP
        else -> VIEW_TYPE_DOCUMENT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only document rows need an offset, because rowCountBefore turns an adapter position into
        // an appointmentCursor row; for example, position 7 with 2 rows before it reads cursor row
        // 5.
        val offset = when (holder) {
            is DocumentViewHolder -> veltazoSelectionListViewModel.rowCountBefore(position)
            is GroupViewHolder -> 0
            else -> 0
        }

        // Holders from VIEW_TYPE_DOCUMENT_EMPTY_GROUP are ItemViewHolder, match neither branch and
        // get nothing bound.
        when (holder) {
            is GroupViewHolder -> {
                val key = veltazoSelectionListViewModel.groupIndex?.get(position)?.groupId
                holder.titleView.text = getDisplayName(key)
                key?.let {
                    val groupCounts = veltazoSelectionListViewModel.groupCountsLiveData.value?.get(it)
                    val total = groupCounts?.total ?: 0
                    val selected = groupCounts?.selected ?: 0
                    // The toggle is hidden for empty groups and for a group holding at least
                    // totalCount documents, since selecting such a group whole could not fit the
                    // limit.
                    if (total != 0 && total < veltazoSelectionListViewModel.totalCount) {
                        holder.selectToggle.visibility = View.VISIBLE
                        // The label records the toggle's state: onGroupClick reads it back to
                        // decide between selecting and deselecting.
                        holder.selectToggle.text = if (selected < total) context.getString(R.string.selectAll) else context.getString(R.string.deselectAll)
                    } else {
                        holder.selectToggle.visibility = View.GONE
                    }
                    // The listener is attached only when the position maps to a group id, so a
                    // header without one keeps whatever listener its recycled holder had.
                    holder.selectToggle.setOnClickListener {
                        onGroupClick(
                            position,
                            holder,
                            it
                        )
                    }
                }
            }

            is DocumentViewHolder -> {
                val adjustedPosition = position - offset
                cursorSource?.appointmentCursor?.moveToPosition(adjustedPosition)
                val nameColumnIndex = cursorSource?.appointmentCursor?.getColumnIndex("documentName")
                if (nameColumnIndex != null && nameColumnIndex >= 0) {
                    holder.nameView.text = cursorSource?.appointmentCursor?.getString(nameColumnIndex)
                    holder.urlView.text = cursorSource?.appointmentCursor?.let { it.getString(it.getColumnIndex("documentPublicUrl")) }
                }
                cursorSource?.appointmentCursor?.moveToPosition(adjustedPosition)
                val document = getDocument(adjustedPosition)
                // The checkbox state comes from the view model's selected list, so recycled
                // holders always show the current selection rather than a stale tick.
                holder.checkBox.isChecked = veltazoSelectionListViewModel.groupsLiveData.value?.contains(document) == true
                holder.checkBox.setOnClickListener { onDocumentClick(document, it) }
            }
        }
    }

    fun onGroupClick(
        position: Int,
        holder: RecyclerView.ViewHolder,
        it: View
    ) {
        // Converts the header position into the appointmentCursor row that selectGroup starts
        // walking from.
        val offset = veltazoSelectionListViewModel.rowCountBefore(position)
        val adjustedPosition = position - offset
        val key = veltazoSelectionListViewModel.groupIndex?.get(position)?.groupId
        // A label other than selectAll means every document in the group is already selected, so
        // the click deselects the group.
        selectGroup(key, adjustedPosition, !(holder as GroupViewHolder).selectToggle.text.equals(context.getString(R.string.selectAll)))
    }

    fun onDocumentClick(
        document: DocumentItem?,
        it: View,
    ) {
        // By the time this runs the CheckBox has already flipped, so isChecked is the state the
        // user wants.
        if( document == null) return
            val groupId = document.headerId
            val groupCounts = veltazoSelectionListViewModel.groupCountsLiveData.value?.get(groupId)

            if ((it as CheckBox).isChecked) {
                // A full selection cannot grow: the tick is undone and loadingLiveData is raised
                // instead of adding.
                if (veltazoSelectionListViewModel.groupsLiveData.value?.size?.equals(veltazoSelectionListViewModel.totalCount) == true) {
                    it.isChecked = false
                    veltazoSelectionListViewModel.loadingLiveData.value = true
                } else {
                    addSelected(document, veltazoSelectionListViewModel.groupCountsLiveData.value?.get(groupId))
                    notifyDataSetChanged()
                }
            } else {
                // Removing one document always drops the selection to or below the limit, so the
                // loading flag is cleared.
                if (veltazoSelectionListViewModel.groupsLiveData.value?.size ?: 0 <= veltazoSelectionListViewModel.totalCount) veltazoSelectionListViewModel.loadingLiveData.value = false
                removeSelected(document, veltazoSelectionListViewModel.groupCountsLiveData.value?.get(groupId))
                notifyDataSetChanged()
            }

    }

    /**
     * Moves appointmentCursor to the row, leaving it there, and builds the item from that row's
     * columns.
     */
    fun getDocument(position: Int): DocumentItem? {
        cursorSource?.appointmentCursor?.moveToPosition(position)
        val documentId =
            cursorSource?.appointmentCursor?.getColumnIndex("documentId")?.let { cursorSource?.appointmentCursor?.getString(it) }
        val documentName =
            cursorSource?.appointmentCursor?.getColumnIndex("documentName")?.let { cursorSource?.appointmentCursor?.getString(it) }
        val documentUrl =
            cursorSource?.appointmentCursor?.getColumnIndex("documentPublicUrl")?.let { cursorSource?.appointmentCursor?.getString(it) }
        val documentType =
            cursorSource?.appointmentCursor?.getColumnIndex("documentType")?.let { cursorSource?.appointmentCursor?.getString(it) }
        val headerId = cursorSource?.appointmentCursor?.getColumnIndex("id")?.let {
            cursorSource?.appointmentCursor?.getString(it)
        }
        val contactDisplayName =
            cursorSource?.appointmentCursor?.getColumnIndex("displayName")?.let { cursorSource?.appointmentCursor?.getString(it) }

        return when {
            // Any missing column yields null, and every caller skips a null document. valueOf
            // throws if the upper-cased type is not an VeltazoDocumentType name.
            documentId == null || documentName == null || documentType == null || headerId == null || contactDisplayName == null || documentUrl == null -> null
            else -> DocumentItem(
                documentId,
                documentName,
                documentUrl,
                VeltazoDocumentType.valueOf(documentType.uppercase(Locale.ROOT)),
                headerId,
                contactDisplayName
            )
        }

    }

    fun addSelected(document: DocumentItem, groupCounts: GroupLevelCounts?) {
        veltazoSelectionListViewModel.groupsLiveData.value?.add(document)

        // Setting the value to the same list makes LiveData notify its observers of the in-place
        // change.
        veltazoSelectionListViewModel.groupsLiveData.value = veltazoSelectionListViewModel.groupsLiveData.value
        // The per-group count is changed on the shared GroupLevelCounts object, so the header's
        // toggle label follows on the next bind.
        groupCounts?.selected = groupCounts?.selected?.plus(1)
    }

    fun removeSelected(document: DocumentItem?, groupCounts: GroupLevelCounts?) {
        veltazoSelectionListViewModel.groupsLiveData.value?.remove(document)
        veltazoSelectionListViewModel.groupsLiveData.value = veltazoSelectionListViewModel.groupsLiveData.value
        groupCounts?.selected = groupCounts?.selected?.minus(1)
    }

    /**
     * The header cursor's position is left wherever the scan stopped; each call starts again from
     * the first row.
     */
    fun getDisplayName(selectedGroupId: String?): String? {
        val cursor = cursorSource?.headerCursor
        cursor?.moveToFirst()
        // Scans from the first header row and returns the displayName of the row whose id matches,
        // or null when none does.
        while (cursor != null && !cursor.isAfterLast) {
            val id = cursor.getString(cursor.getColumnIndex("id"))
            if (id.equals(selectedGroupId)) {
                return cursor.getString(cursor.getColumnIndex("displayName"))
            }
            cursor.moveToNext()
        }
        return null
    }

    fun selectItem(document: DocumentItem?, groupCounts: GroupLevelCounts?) {
        document?.let {
            val list = veltazoSelectionListViewModel.groupsLiveData.value
                // Skips a missing list and a document already selected, so a group pass over a
                // partly selected group adds no duplicates and does not over-count.
                if (list == null || list.contains(document)) {
                    return
                }
                // At exactly totalCount nothing more is added and loading is flagged instead.
                if(list.size == veltazoSelectionListViewModel.totalCount){
                    veltazoSelectionListViewModel.loadingLiveData.value = true
                } else {

                    addSelected(document, groupCounts)
                }
        }
    }

    fun deselectItem(document: DocumentItem?, groupCounts: GroupLevelCounts?) {
        document?.let {
            val list = veltazoSelectionListViewModel.groupsLiveData.value
                // Only documents actually in the list are removed, so per-group selected counts do
                // not drop twice.
                if (list?.contains(document) == true) {
                    veltazoSelectionListViewModel.loadingLiveData.value = false
                    removeSelected(document, groupCounts)
                }
        }
    }

    /**
     * The position is the appointmentCursor row where the group's first document is expected.
     */
    fun selectGroup(selectedGroupId: String?, position: Int, deselectAll: Boolean) {
        cursorSource?.appointmentCursor?.moveToPosition(position)
        var item = getDocument(position)
        // Counts are looked up from the first document's header id, and that same object is used
        // for every document in the group.
        val groupCounts = veltazoSelectionListViewModel.groupCountsLiveData.value?.get(item?.headerId)
        val count = cursorSource?.appointmentCursor?.count ?: 0


        // Selecting the rest of the group must not exceed the selection limit
        if (!deselectAll) {

            // The size the selection would reach once the group's unselected documents are added;
            // for example, 8 selected plus a group of 5 with 2 already chosen gives 11, which
            // stops the pass when totalCount is 10.
            val gapLength = (veltazoSelectionListViewModel.groupsLiveData.value?.size ?: 0) + (groupCounts?.total
                ?: 0) - (groupCounts?.selected ?: 0)
            if (gapLength > veltazoSelectionListViewModel.totalCount) {
                veltazoSelectionListViewModel.loadingLiveData.value = true
                notifyDataSetChanged()
                return
            }
        }
        var current = position
        // Walks consecutive cursor rows while they share the group id, so this relies on a group's
        // documents being contiguous in appointmentCursor.
        while (item?.headerId.equals(selectedGroupId) && current < count) {
            if (deselectAll) {
                deselectItem(item, groupCounts)
            } else {
                selectItem(item, groupCounts)
            }

            // After the last row item is not reloaded, and the current < count test ends the loop.
            current++
            if (current < count) {
                item = getDocument(current)
            }
        }
        if (selectedGroupId != null && groupCounts != null) {
            // Writes the updated counts back under the group id in the view model's map.
            veltazoSelectionListViewModel.groupCountsLiveData.value?.put(selectedGroupId, groupCounts)
        }


        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Each view type gets its own layout, and the empty-group row uses a plain ItemViewHolder
        // with no bound fields.
        return when (viewType) {
            VIEW_TYPE_GROUP -> {
                val groupItemView = inflater.inflate(R.layout.elit_list_document_group_item, parent, false)
                GroupViewHolder(groupItemView, context)
            }
            VIEW_TYPE_DOCUMENT_EMPTY_GROUP -> {
                val emptyGroupView = inflater.inflate(R.layout.elit_list_document_empty_item, parent, false)
                ItemViewHolder(emptyGroupView)
            }
            VIEW_TYPE_DOCUMENT -> {
                val itemView = inflater.inflate(R.layout.elit_list_document_item, parent, false)
                DocumentViewHolder(itemView)
            }
            else -> throw UnsupportedOperationException("Unknown view type: $viewType")
        }
    }

    /**
     * Selects all if selectAll = true
     * Deselects all if selectAll = false
     */
    fun selectAll(selectAll: Boolean) {
        var position = 0
        while (true) {
            // moveToPosition returns false past the last row or with no cursor, which ends the
            // walk.
            if (cursorSource?.appointmentCursor?.moveToPosition(position) != true) break
            val item = getDocument(position)
            // Counts are looked up per document, so documents from several groups update their own
            // group's count.
            val groupCounts = veltazoSelectionListViewModel.groupCountsLiveData.value?.get(item?.headerId)
            if (selectAll) {
                selectItem(item, groupCounts)
            } else {
                deselectItem(item, groupCounts)
            }
            position++
        }
        // One rebind after the whole pass, rather than one per document.
        notifyDataSetChanged()
    }
}
