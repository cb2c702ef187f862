/*
 * Reserves space for and draws dividers between rows of an appointment detail list, using the
 * adapter view type and the holder's isLastItem flag. getItemOffsets reserves one primary-divider
 * height below each type 0 row that is neither flagged last nor the final adapter item. Such a row
 * also gets one height above it when at position 0. The final item gets twice that height below
 * it. onDrawOver draws the primary drawable below type 1 rows and the secondary drawable below
 * other rows not flagged last, skipping the final item. Both drawables use the primary divider's
 * height.
 */
package app.appointments;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PrimaryDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable primaryDivider;
    public Drawable secondaryDivider;

    public PrimaryDividerDecoration(Drawable primaryDivider, Drawable secondaryDivider) {
        this.primaryDivider = primaryDivider;
        this.secondaryDivider = secondaryDivider;
    }

    public static int getViewType(RecyclerView recyclerView, View itemView) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
        return viewHolder.getItemViewType();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemPosition = recyclerView.getChildLayoutPosition(view);
        boolean lastItem = itemPosition == state.getItemCount() - 1;
        // Type 0 rows are cast to AppointmentDetailViewHolder, so that view type must always use
        // that holder. For example, with a 2 px divider, the row at position 0 gets 2 px above and
        // below, later rows get 2 px below, and the final item gets 4 px below.
        if (!lastItem && getViewType(recyclerView, view) == 0
                && !((AppointmentDetailViewHolder) recyclerView.getChildViewHolder(view)).isLastItem()) {
            int top = itemPosition == 0 ? primaryDivider.getIntrinsicHeight() : 0;
            outRect.set(0, top, 0, primaryDivider.getIntrinsicHeight());
        } else if (lastItem) {
            // extra space below the last item
            outRect.set(0, 0, 0, primaryDivider.getIntrinsicHeight() * 2);
        } else {
            super.getItemOffsets(outRect, view, recyclerView, state);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            boolean lastItem = params.getViewLayoutPosition() == state.getItemCount() - 1;
            int adapterViewType = getViewType(recyclerView, child);
            if (!lastItem) {
                int dividerHeight = primaryDivider.getIntrinsicHeight();
                int topMargin = child.getBottom() + params.bottomMargin;
                int bottomMargin = topMargin + dividerHeight;
                int left = child.getLeft();
                int right = child.getRight();
                if (adapterViewType == 1) {
                    primaryDivider.setBounds(left, topMargin, right, bottomMargin);
                    primaryDivider.draw(c);
                } else {
                    // Every visible row that is neither type 1 nor the final item is cast to
                    // AppointmentDetailViewHolder here, so such rows must use that holder class.
                    if (!((AppointmentDetailViewHolder)recyclerView.getChildViewHolder(child)).isLastItem()) {
                        secondaryDivider.setBounds(left, topMargin, right, bottomMargin);
                        secondaryDivider.draw(c);
                    }
                }
            }
        }
    }
}
