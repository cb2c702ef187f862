/*
 * Lays out a single child centred horizontally at the top padding, with its width optionally
 * capped by maxChildWidth in pixels. A value of -1 means no cap, and it comes from XML or
 * setMaxChildWidth. drawChild clips each child to its own bounds while the layout's clipChildren
 * flag is set. The flag is kept in a field as well, because the platform getter is only used from
 * API 18 on. Adding a second child throws.
 */
package com.zenlavo.oss.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavo.zenrazo.R;

public class ShrinkableContentLayout extends ViewGroup {
    /**
     * The platform's getClipChildren is called only when this is true.
     */
    public static final boolean isApi18OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /**
     * Starts from android:clipChildren in the constructor, defaulting to true, and setClipChildren
     * updates it.
     */
    public boolean clipChildren = true;
    public int maxChildWidth;

    public ShrinkableContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The single-attribute array puts android:clipChildren at index 0.
        TypedArray clipArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.clipChildren });
        clipChildren = clipArray.getBoolean(0, true);
        clipArray.recycle();
        readAttributes(context, attrs, 0, 0);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ShrinkableContentLayout, defStyleAttr, defStyleRes);

        // When the attribute is absent this is -1, so onMeasure applies no cap.
        maxChildWidth = typedArray.getDimensionPixelSize(R.styleable.ShrinkableContentLayout_maxChildWidth, -1);

        typedArray.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any second addView, including an XML child after the first, throws here.
        if (getChildCount() > 0) {
            // Do not allow more then one child for now
            throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot have more then one child");
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn;
        int clipSave = 0;

        // The canvas state is saved, so the clip only covers this child and restoreToCount undoes
        // it.
        if (clipChildren) {
            clipSave = canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }

        drawn = super.drawChild(canvas, child, drawingTime);

        if(clipChildren) {
            canvas.restoreToCount(clipSave);
        }
        return drawn;
    }

    @Override
    public boolean getClipChildren() {
        if(isApi18OrLater) {
            return super.getClipChildren();
        }
        else {
            return clipChildren;
        }
    }

    public int getMaxChildWidth() {
        return maxChildWidth;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int availableWidth = r - l;
            // Center horizontally
            int childWidth = child.getMeasuredWidth();
            // The full width r-l is used, so horizontal padding does not shift the centre. With
            // 400 available and a 300-wide child, left is 50, and a wider child gets a negative
            // left.
            int childLeft = (availableWidth - childWidth) / 2;

            int childTop = getPaddingTop();
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no child the default ViewGroup measuring applies.
        if(getChildCount() < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        View child = getChildAt(0);

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        LayoutParams childLayoutParams = child.getLayoutParams();
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, vPadding, childLayoutParams.height);
        // With no cap, the layout wraps the child plus padding in both directions.
        if(maxChildWidth == -1) {

            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, hPadding, childLayoutParams.width);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            setMeasuredDimension(child.getMeasuredWidth() + hPadding, child.getMeasuredHeight() + vPadding);
        }
        else {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int availableMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);

            // The cap includes padding, so with maxChildWidth 500 and 40 px of padding the child
            // may be at most 460.
            int maxWidth = maxChildWidth - hPadding;
            int childMeasuredWidth;
            if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                // With no parent limit, the child may use up to the cap.
                childMeasuredWidth = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
            else if(widthSpecMode == MeasureSpec.AT_MOST) {

                childMeasuredWidth = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, availableMeasuredWidth), MeasureSpec.AT_MOST);
            }
            else {
                // With EXACTLY, the child is forced to the smaller of the cap and the given size.
                childMeasuredWidth = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, availableMeasuredWidth), MeasureSpec.EXACTLY);
            }

            child.measure(childMeasuredWidth, childHeightMeasureSpec);
            // getDefaultSize returns the spec size under AT_MOST and EXACTLY, and the child plus
            // padding only under UNSPECIFIED. With AT_MOST 800 and a 460-wide child, the layout is
            // 800 wide and the child is centred in it.
            int measuredWidth = getDefaultSize(child.getMeasuredWidth() + hPadding, widthMeasureSpec);
            int measuredHeight = child.getMeasuredHeight() + vPadding;
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        if(isApi18OrLater) {
            // Below API 18 only the field changes, and drawChild's own clipping follows it.
            super.setClipChildren(clipChildren);
        }

        this.clipChildren = clipChildren;

    }

    public void setMaxChildWidth(int maxChildWidth) {
        // Every negative value becomes -1, which means no cap.
        this.maxChildWidth = maxChildWidth < 0 ? -1 : maxChildWidth;
    }
}
