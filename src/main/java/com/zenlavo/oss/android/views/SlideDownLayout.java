/*
 * Shows and hides a single child by animating this layout's height while keeping the child pinned
 * to the bottom padding. Showing: showLayout sets flags and the height to 0. The next onMeasure
 * captures a bitmap of the child and posts slideRunnable, which animates from 0 to the measured
 * full height. Hiding: hideLayout captures the snapshot now, or at the next measure, and animates
 * from the current height to 0. During a slide, drawChild draws nothing and onDraw paints the
 * snapshot. Each animation frame stores animatedHeight and requests layout, and onAnimationEnd
 * recycles the snapshot. It then either sets GONE, after a hide, or lays out again at full height,
 * after a show.
 */
package com.zenlavo.oss.android.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Roughly equivalent to an animated {@link android.widget.FrameLayout} with android:layout_gravity="bottom". The layout
 * supports clipping when in the process of animating out. Android doesn't support clipChildren 'out of the box' pre Jelly Bean MR2
 * so we didn't have access to this feature without hacking this together. We could probably just abandon this
 * class and use a {@link ShrinkableContentLayout} with a vertical {@link android.widget.ScrollView} that has clipChildren=true
 */
public class SlideDownLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Set to true by showLayout and false by hideLayout. When false, onAnimationEnd sets GONE, and
     * otherwise it requests layout.
     */
    public boolean hideAfterSlide = false;
    /**
     * Defers snapshot capture to the next onMeasure, right after the child is measured.
     */
    public boolean needsSnapshot = false;
    /**
     * Makes the next onMeasure post slideRunnable once, then clears itself.
     */
    public boolean startAnimationPending = false;

    /**
     * While this is non-null, the child is not drawn directly and this bitmap is drawn in its
     * place.
     */
    public BitmapDrawable snapshotDrawable = null;

    /**
     * The height the layout would take without animation, stored by every onMeasure with one
     * child.
     */
    public int fullHeight = 0;
    /**
     * -1 means no slide is in progress. Any other value replaces the measured height.
     */
    public int animatedHeight = -1;

    public ValueAnimator slideAnimator = null;

    /**
     * Ends any slide still running, which runs its end handling, and then animates from 0 to the
     * fullHeight stored by the measure that posted this.
     */
    public final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if(SlideDownLayout.getSlideAnimator(SlideDownLayout.this) != null) {
                SlideDownLayout.getSlideAnimator(SlideDownLayout.this).end();
            }

            SlideDownLayout.animateLayoutHeight(SlideDownLayout.this, 0, SlideDownLayout.getFullHeight(SlideDownLayout.this));
        }
    };

    public SlideDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors let the anonymous runnable reach the instance's state and
     * animateHeight.
     */
    public static ValueAnimator getSlideAnimator(SlideDownLayout aSlideDownLayout) {
        return aSlideDownLayout.slideAnimator;
    }

    public static int getFullHeight(SlideDownLayout aSlideDownLayout) {
        return aSlideDownLayout.fullHeight;
    }

    public static void animateLayoutHeight(SlideDownLayout aSlideDownLayout, int start, int end) {
        aSlideDownLayout.animateHeight(start, end);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(getChildCount() > 0) {
            // Do not allow more then one child for now
            throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot have more then one child");
        }
        super.addView(child, index, params);
    }

    public final void showLayout() {
        needsSnapshot = true;
        hideAfterSlide = true;
        startAnimationPending = true;
        // A height of 0 makes the first measure after becoming visible report nothing, so the
        // slide starts from empty.
        animatedHeight = 0;
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // With a snapshot present, the child is skipped and false is returned, and onDraw paints
        // the bitmap instead.
        return snapshotDrawable == null && super.drawChild(canvas, child, drawingTime);
    }

    public final void hideLayout() {
        if(slideAnimator != null) {
            // Ending the previous slide runs onAnimationEnd first, which recycles its snapshot
            // before a new one is taken.
            slideAnimator.end();
        }

        if(getChildCount() == 1) {
            // A pending layout means the child's size may be out of date, so capture waits for
            // onMeasure.
            if(isLayoutRequested()) {
                needsSnapshot = true;
            }
            else {
                captureSnapshot(getChildAt(0));
            }
        }

        hideAfterSlide = false;
        // The slide starts from the current on-screen height and goes to 0.
        animateHeight(getHeight(), 0);
    }

    public final void captureSnapshot(View child) {
        // A child measured at zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(child.getMeasuredWidth(), child.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The child is laid out at the origin so it draws into the bitmap's top-left corner, and
        // the next onLayout moves it back.
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        child.draw(canvas);

        snapshotDrawable = new BitmapDrawable(getResources(), bitmap);
        // Bottom gravity keeps the bitmap aligned to its bounds' bottom edge, matching the child's
        // pinned bottom.
        snapshotDrawable.setGravity(Gravity.BOTTOM);
    }

    public void setVisibilityAnimated(int visibility, boolean animated) {
        final int currentVisibility = getVisibility();
        // An unchanged visibility or an unanimated call is applied directly.
        if(currentVisibility == visibility || !animated) {
            setVisibility(visibility);
        }
        else {
            switch (visibility) {
                case View.VISIBLE:
                    showLayout();
                    break;

                case View.GONE:
                case View.INVISIBLE:
                    // A hide animates only from VISIBLE. Going from GONE to INVISIBLE, for
                    // example, changes nothing.
                    if (currentVisibility == View.VISIBLE) {
                        hideLayout();
                    }
                    break;
            }
        }
    }

    public final void animateHeight(int start, int end) {
        // The values have no target property, and onAnimationUpdate turns each one into
        // animatedHeight.
        slideAnimator = ObjectAnimator.ofInt(start, end);

        // The duration is in milliseconds, so each slide lasts one second.
        slideAnimator.setDuration(1000);
        slideAnimator.addUpdateListener(this);
        slideAnimator.addListener(this);

        slideAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Do nothing
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        slideAnimator = null;
        // -1 returns measuring to the full height.
        animatedHeight = -1;
        if(snapshotDrawable != null) {
            snapshotDrawable.getBitmap().recycle();
            snapshotDrawable = null;
        }
        // With no snapshot left there is nothing for onDraw to paint.
        this.setWillNotDraw(true);

        if(!hideAfterSlide) {
            setVisibility(View.GONE);
        }
        else {
            // A relayout lets the layout settle at its full unanimated height.
            requestLayout();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Do nothing
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Enables onDraw for the length of the slide so the snapshot gets painted.
        this.setWillNotDraw(false);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        animatedHeight = (Integer) animator.getAnimatedValue();
        // Each frame remeasures, and onMeasure reports animatedHeight as the layout's height.
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(snapshotDrawable != null) {
            snapshotDrawable.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = getMeasuredHeight();
        // The child's bottom sits at the measured height minus the bottom padding. With a height
        // of 100, a 300-tall child and no padding, its top is -200, so only its lower part is
        // inside.
        if(bottom > 0 && getChildCount() == 1) {
            bottom -= getPaddingBottom();
            View child = getChildAt(0);
            int paddingLeft = getPaddingLeft();
            child.layout(paddingLeft, bottom - child.getMeasuredHeight(), paddingLeft + child.getMeasuredWidth(), bottom);
            if(snapshotDrawable != null) {
                // The bounds are clamped at 0 so they start inside the layout.
                int left = Math.max(0, child.getLeft());
                int top = Math.max(0, child.getTop());
                snapshotDrawable.setBounds(left, top, child.getRight(), child.getBottom());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getChildCount() == 1) {
            int vertPadding = getPaddingBottom() + getPaddingTop();
            int horizPadding = getPaddingLeft() + getPaddingRight();
            View child = getChildAt(0);
            final int widthMeasureSpecwithPadding = getChildMeasureSpec(widthMeasureSpec, horizPadding, child.getLayoutParams().width);
            final int heightMeasureSpecwithPadding = getChildMeasureSpec(heightMeasureSpec, vertPadding, child.getLayoutParams().height);
            // The child is measured at its full size whatever animatedHeight is, so the snapshot
            // and fullHeight reflect the finished state.
            child.measure(widthMeasureSpecwithPadding, heightMeasureSpecwithPadding);

            if(needsSnapshot) {
                needsSnapshot = false;
                captureSnapshot(child);
            }

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            switch (heightMode) {
                case MeasureSpec.UNSPECIFIED:
                    // With no limit, the height wraps the child plus padding.
                    heightSize = child.getMeasuredHeight() + vertPadding;
                    break;

                case MeasureSpec.AT_MOST:
                    // Under AT_MOST, the height is the child plus padding, capped at the given
                    // size.
                    heightSize = Math.min(heightSize, child.getMeasuredHeight() + vertPadding);
                    break;

                case MeasureSpec.EXACTLY:
                default:
                    break;
            }
            fullHeight = heightSize;
            // During a slide the animated value replaces the full height, so the layout can be
            // shorter than its child.
            if(animatedHeight > -1) {
                heightSize = animatedHeight;
            }

            // The width always wraps the child plus padding, whatever the width mode.
            final int widthSize = child.getMeasuredWidth() + horizPadding;
            setMeasuredDimension(widthSize, heightSize);

            if(startAnimationPending) {
                startAnimationPending = false;
                // The slide is posted so it starts after this measure pass, once fullHeight is
                // known.
                getHandler().post(slideRunnable);
            }
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE is treated as GONE
        super.setVisibility(visibility == View.INVISIBLE ? View.GONE : visibility);
    }
}
