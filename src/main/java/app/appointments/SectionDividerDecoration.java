/*
 * Reserves space for and draws a divider below each row of a date-grouped appointment list,
 * skipping date headers and the final adapter item. Headers are recognized by their holder class
 * rather than by view type. When drawLastDivider is set, the row at position 0 also gets a divider
 * above it, both in the offsets and in the drawing.
 */
package app.appointments;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zenrazo.core.AppointmentListAdapter;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    /**
     * When true, the row at position 0 also gets a divider above it. The final item never gets a
     * divider.
     */
    public final boolean drawLastDivider;

    public SectionDividerDecoration(Drawable divider, boolean drawLastDivider) {
        this.divider = divider;
        this.drawLastDivider = drawLastDivider;
    }

    public static boolean isSectionHeader(RecyclerView parent, View itemView) {
        return parent.getChildViewHolder(itemView) instanceof AppointmentListAdapter.DateHeaderViewHolder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        boolean lastItem = itemPosition == state.getItemCount() - 1;
        if (lastItem || isSectionHeader(parent, view)) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            int top = 0;
            if (drawLastDivider && itemPosition == 0) {
                // leaves room for the divider above the first item
                top = divider.getIntrinsicHeight();
            }
            // For example, with a 1 px divider and the flag on, position 0 gets 1 px above and 1
            // px below, and other rows get 1 px below.
            outRect.set(0, top, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width inside its padding, narrowed by each child's own side
        // margins.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            boolean lastItem = params.getViewLayoutPosition() == state.getItemCount() - 1;
            if (!lastItem && !isSectionHeader(parent, child)) {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                int leftMargin = left + params.leftMargin;
                int rightMargin = right - params.rightMargin;
                divider.setBounds(leftMargin, top, rightMargin, bottom);
                divider.draw(c);

                if (drawLastDivider && params.getViewLayoutPosition() == 0) {
                    // Draw a divider above the first item as well
                    top = child.getTop() - params.topMargin;
                    // The top divider fills the space reserved above the child's top margin and
                    // ends where that margin begins.
                    divider.setBounds(leftMargin, top - divider.getIntrinsicHeight(), rightMargin, top);
                    divider.draw(c);
                }
            }
        }
    }
}
