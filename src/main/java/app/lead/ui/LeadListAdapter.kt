/*
 * Feeds a RecyclerView with lead rows, or with a single empty-state row when no leads are set.
 * Each bound row fills the name or scan status, title and company, address and several chips from
 * its Lead, and wires clicks to the FieldActionListener. It also asks LeadControllerImpl whether a
 * pending update exists and shows a status label when the asynchronous answer still matches the
 * holder's lead. setLeadsController and setOnItemClickListener must be called before any lead row
 * is bound. setLeads and setDeviceOffline only store values, so the caller triggers the redraw.
 */
package app.lead.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.DateTimeUtils
import app.data.TextValidator
import app.callbacks.BooleanCallback
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.lead.EntryType
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl
import app.model2.Lead
import app.model2.LeadMappingKt
import model.Attachment
import org.joda.time.DateTime

class LeadListAdapter(private val context: Context, private val searchMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null or empty means the list shows one empty-state row instead of leads.
     */
    private var leads: List<Lead>? = null
    private lateinit var onItemClickListener: FieldActionListener
    private lateinit var leadsController: LeadControllerImpl
    /**
     * Read by buildStatusText to show the offline text for scanned cards that still have unpushed
     * changes.
     */
    private var deviceOffline = false

    fun setLeadsController(leadsController: LeadControllerImpl) {
        this.leadsController = leadsController
    }

    override fun getItemCount(): Int {
        // Never below 1, so the empty-state row has a slot; e.g. null or no leads gives 1, and
        // three leads give 3.
        return leads?.size?.coerceAtLeast(1) ?: 1
    }

    // View type 0 is the empty state, 1 is a lead row
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && (leads == null || leads!!.isEmpty())) {
            0
        } else {
            1
        }
    }

    fun setLeads(leads: List<Lead>) {
        this.leads = leads
    }

    fun setDeviceOffline(deviceOffline: Boolean) {
        this.deviceOffline = deviceOffline
    }

    fun setOnItemClickListener(listener: FieldActionListener) {
        onItemClickListener = listener
    }

    /**
     * Branches are checked in order and the first match wins, so scan states take precedence over
     * the person's name. Because && binds tighter than ||, a pending scan shows the transcribing
     * text whatever the lead's source. Unmatched leads without a name show the label followed by
     * their count.
     */
    fun buildStatusText(lead: Lead): CharSequence {
        return if (EntryType.BUSINESS_CARD_SCANNED == lead.source && lead.isScanFailed()) {
            context.getString(R.string.transcription_failed)
        } else if (EntryType.BUSINESS_CARD_SCANNED == lead.source && !lead.isTranscriptionFileReady() && deviceOffline && lead.hasUnpushedChanges()) {
            context.getString(R.string.device_offline)
        } else if (EntryType.BUSINESS_CARD_SCANNED == lead.source && lead.isTranscriptionFileReady() || lead.isPendingScan()) {
            context.getString(R.string.transcribing_with_ellipsis)
        } else if (lead.firstName != null || lead.lastName != null) {
            LeadMappingKt.getFullName(lead, context)
        } else if (lead.isUnmatched) {
            context.getString(R.string.unmatchedLead) + " " + lead.unmatchedCount
        } else {
            context.getString(R.string.nameNotTranscribed)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 1) {
            val viewHolder = holder as LeadViewHolder
            val lead = leads?.get(position) ?: return
            viewHolder.itemView.setOnClickListener {
                onItemClickListener.onLeadSelected(lead.localId)
            }
            // Must come before checkPendingUpdate below, so BindCallback can compare the holder's
            // current lead with the one it was created for.
            viewHolder.setLead(lead)
            // This relative date text is used only by the scan date label further down.
            val formattedCreateDate =
                DateTimeUtils.formatRelativeDate(DateTime(lead.localCreatedAt), context)
            viewHolder.contentView.visibility = View.VISIBLE
            viewHolder.nameLabel.text = buildStatusText(lead)
            // Null and empty parts are dropped and the rest are joined with ", "; e.g. title CEO
            // with an empty company gives just "CEO", while neither part hides the label.
            val titleAndCompany = listOfNotNull(lead.title, lead.company).filter { it.isNotEmpty() }.joinToString()
            if (titleAndCompany.isEmpty()) {
                viewHolder.titleCompanyLabel.visibility = View.GONE
            } else {
                viewHolder.titleCompanyLabel.visibility = View.VISIBLE
                viewHolder.titleCompanyLabel.text = titleAndCompany
            }
            // Street, city and state follow the same rule, so an address with only a city shows
            // just that city.
            val address = listOfNotNull(lead.workAddress?.address1, lead.workAddress?.city, lead.workAddress?.state).filter { it.isNotEmpty() }.joinToString()
            if (address.isEmpty()) {
                viewHolder.addressLabel.visibility = View.GONE
            } else {
                viewHolder.addressLabel.visibility = View.VISIBLE
                viewHolder.addressLabel.text = address
            }
            // The checked-in chip appears only for leads tied to an appointment id.
            if (!TextUtils.isEmpty(lead.appointmentId)) {
                viewHolder.checkedInChip.visibility = View.VISIBLE
            } else {
                viewHolder.checkedInChip.visibility = View.GONE
            }
            // Only unqualified leads show the qualify button, which reports the lead through
            // onFieldSelected.
            if (lead.isQualified) {
                viewHolder.qualifyButton.visibility = View.GONE
            } else {
                viewHolder.qualifyButton.visibility = View.VISIBLE
                viewHolder.qualifyButton.setOnClickListener {
                    onItemClickListener.onFieldSelected(lead)
                }
            }
            if (EntryType.BUSINESS_CARD_SCANNED == lead.source && lead.isScanFailed()) {
                viewHolder.warningIcon.visibility = View.VISIBLE
            } else {
                viewHolder.warningIcon.visibility = View.GONE
            }
            // Hidden on every bind because holders are reused; the pending-update callback may
            // show it again afterwards.
            viewHolder.scanStatusLabel.visibility = View.GONE
            leadsController.checkPendingUpdate(lead, BindCallback(viewHolder, lead))
            // The scan date line is limited to business card scans that failed, are waiting to be
            // scanned, or have a transcription file ready.
            if (EntryType.BUSINESS_CARD_SCANNED == lead.source && (lead.isScanFailed() || lead.isPendingScan() || lead.isTranscriptionFileReady())) {
                viewHolder.scanDateLabel.visibility = View.VISIBLE
                viewHolder.scanDateLabel.text =
                    TextValidator.nullIfEmpty(context.getString(R.string.dashboardBCScanned)) + " " + formattedCreateDate
            } else {
                viewHolder.scanDateLabel.visibility = View.GONE
            }
            // A lead counts as qualified either by its flag or by a non-empty cqqRespondent value.
            if (lead.isQualified || !TextUtils.isEmpty(lead.cqqRespondent)) {
                viewHolder.qualifiedChip.visibility = View.VISIBLE
            } else {
                viewHolder.qualifiedChip.visibility = View.GONE
            }
            // A null request list counts as empty, which hides the literature chip.
            val literatureRequests: List<Attachment> = lead.veltaZoRequests ?: listOf()
            viewHolder.literatureChip.visibility = if (literatureRequests.size > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Holds the holder and the lead it was bound for, so a late result can be matched against the
     * holder's current lead.
     */
    private class BindCallback(val holder: LeadViewHolder, val lead: Lead) :
        BooleanCallback<Boolean> {
        override fun onResult(pendingUpdateExists: Boolean?) {
            // Ignore results for a holder that has since been bound to another lead
            if (holder.lead?.localId != lead.localId) {
                return
            }
            // Only a true result shows the label; false or null leaves it hidden, as set during
            // binding.
            if (pendingUpdateExists == true) {
                holder.scanStatusLabel.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Type 0 inflates the search or the list empty layout depending on searchMode, and any
        // type other than 0 or 1 throws.
        when (viewType) {
            0 -> {
                val layoutToInflate = if (searchMode) {
                    R.layout.lead_search_empty_layout
                } else {
                    R.layout.lead_list_item_empty_state
                }
                viewHolder = LeadFieldViewHolder(
                    layoutInflater.inflate(
                        layoutToInflate,
                        parent,
                        false
                    )
                )
            }
            1 -> viewHolder =
                LeadViewHolder(layoutInflater.inflate(R.layout.lead_list_item, parent, false))
            else -> throw UnsupportedOperationException("Unsupported View Type, Cannot Create: $viewType")
        }
        return viewHolder
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }
}
