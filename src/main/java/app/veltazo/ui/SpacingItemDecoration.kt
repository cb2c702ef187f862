/*
 * Adds a 32-pixel top gap above every list item whose DocumentListAdapter view type is 0, except
 * at position 0. Other items and other adapters get no offset.
 */
package app.veltazo.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Layout position is used, so the gap follows where the item is currently laid out.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        if (position != 0) {

            parent.adapter.let {
                // Any other adapter, or none, gives a null type and therefore no offset.
                val type = (it as? DocumentListAdapter)?.getItemViewType(position)

                if (type == 0) {
                    outRect.set(0, 32, 0, 0)
                }
            }
        }
    }
}
