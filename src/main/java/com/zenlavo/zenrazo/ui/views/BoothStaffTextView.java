/*
 * Measures like a normal text view, then grows the smaller of content width (measured width less
 * right padding) and height until they match; it never shrinks either.
 */
package com.zenlavo.zenrazo.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose content area (width without the right padding) is kept square
 *
 */
public class BoothStaffTextView extends AppCompatTextView {

    public BoothStaffTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth() - getPaddingRight();
        int measuredHeight = getMeasuredHeight();

        if (measuredWidth != measuredHeight) {
            // With width 120, right padding 20 and height 80, the content is 100 by 80, so the
            // view is set to 120 by 100.
            int dimension = Math.max(measuredWidth, measuredHeight);
            super.setMeasuredDimension(dimension + getPaddingRight(), dimension);
        }
    }
}
