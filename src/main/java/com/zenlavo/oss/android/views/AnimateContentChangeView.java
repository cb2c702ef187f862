/*
 * Builds a horizontal slide transition around a child view. A bitmap snapshot of the view's
 * current drawing is stored here and drawn in this layout's own onDraw. The view is moved one full
 * width to one side and animated back to zero, while the snapshot's bounds move the same distance
 * the opposite way. The returned AnimatorSet is not started, so the caller must start it. When the
 * latest bounds animator ends, onAnimationEnd releases the snapshot and its bitmap. The duration
 * comes from the call or from the XML duration attribute, and a negative value means it is unset.
 */
package com.zenlavo.oss.android.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewKt;

import com.zenlavo.zenrazo.R;

/**
 * An extension of {@link android.widget.FrameLayout} that supports simple horizontal
 * sliding animations when the contents of the layout change.
 *
 */
public class AnimateContentChangeView extends FrameLayout implements Animator.AnimatorListener {

    /**
     * Holds -1 when neither XML nor a call has set it. A call with a non-negative duration
     * overwrites it, and later calls reuse that value.
     */
    public long animationDuration;

    /**
     * Non-null only between animateContentChange and the end of its bounds animator.
     */
    public BitmapDrawable snapshotDrawable = null;

    /**
     * Compared in onAnimationEnd so that an older animator ending does not release a newer call's
     * snapshot.
     */
    private Animator snapshotAnimator = null;

    public AnimateContentChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    /**
     * Slides the current view in from direction specified, where direction == 0 slides left and any other value slides right.
     * A negative duration uses the duration set at class level.
     */
    public Animator animateContentChange(int direction, long duration, View viewToAnimate) {
        snapshotDrawable = new BitmapDrawable(getResources(), ViewKt.drawToBitmap(viewToAnimate, android.graphics.Bitmap.Config.ARGB_8888));
        snapshotDrawable.setBounds(viewToAnimate.getLeft(), viewToAnimate.getTop(), viewToAnimate.getRight(), viewToAnimate.getBottom());
        // With this view as the callback, invalidateSelf reaches this view, and verifyDrawable
        // accepts the snapshot.
        snapshotDrawable.setCallback(this);
        // A FrameLayout without a background normally skips onDraw, which is where the snapshot is
        // drawn.
        this.setWillNotDraw(false);
        snapshotDrawable.invalidateSelf();
        final BitmapDrawable animatedSnapshot = snapshotDrawable;

        // Direction 0 gives an offset of +width, so with a width of 300 the view slides from x=300
        // to 0. The snapshot slides from its place to 300 px further left. Any other direction
        // mirrors this.
        int animationDirection = direction == 0 ? 1 : -1;
        int offscreenOffset = viewToAnimate.getWidth() * animationDirection;

        // The view is placed off to the side now, so it does not show at its final position before
        // the set starts.
        viewToAnimate.setTranslationX(offscreenOffset);

        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(viewToAnimate, "translationX", offscreenOffset, 0);

        Rect finalSnapShotBounds = snapshotDrawable.copyBounds();
        finalSnapShotBounds.offset(-1 * offscreenOffset, 0);
        // RectEvaluator interpolates each edge, so the snapshot moves by offscreenOffset without
        // changing size.
        ValueAnimator boundsAnim = ValueAnimator.ofObject(new android.animation.RectEvaluator(), snapshotDrawable.copyBounds(), finalSnapShotBounds);

        boundsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedSnapshot.setBounds((Rect)animation.getAnimatedValue());
                animatedSnapshot.invalidateSelf();
            }
        });

        // Only the bounds animator reports to this view, so the end of the latest one releases
        // the snapshot. Cancelling also ends the animator, which releases it too.
        boundsAnim.addListener(this);
        snapshotAnimator = boundsAnim;

        AnimatorSet animatorSet = new AnimatorSet();

        // A duration of zero counts as set. Only a negative argument falls back to the stored
        // field.
        if (duration >= 0) {
            animationDuration = duration;
        } else if (this.animationDuration >= 0) {
            //do nothing, everything works
        } else {
            throw new IllegalArgumentException("Must define the animation duration either at class level or when a animation change");
        }

        animatorSet.setDuration(animationDuration);
        animatorSet.playTogether(slideAnim, boundsAnim);
        return animatorSet;
    }

    public Animator animateContentChange(int direction, View viewToAnimate) {
        // -1 selects the stored duration, and animateContentChange throws if none is set.
        return animateContentChange(direction, -1, viewToAnimate);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimateContentChangeView, defStyleAttr, defStyleRes);

        // Without the attribute, this is -1, so each call must then pass a duration.
        this.animationDuration = typedArray.getInteger(R.styleable.AnimateContentChangeView_duration, -1);

        typedArray.recycle();
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        //Nothing to do in the case of onAnimationCancel
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    @Override
    public void onAnimationEnd(final Animator arg0) {
        if (snapshotDrawable != null && arg0 == snapshotAnimator) {
            // Drawing is switched off again only when there is no background left to draw.
            setWillNotDraw(getBackground() == null);
            final BitmapDrawable recycleBitmapDrawable = this.snapshotDrawable;
            recycleBitmapDrawable.setCallback(null);
            // The field is cleared before recycling, so onDraw cannot draw the recycled bitmap.
            this.snapshotDrawable = null;
            recycleBitmapDrawable.getBitmap().recycle();
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        //Nothing to do in the case of onAnimationRepeat
    }


    @Override
    public void onAnimationStart(Animator arg0) {
        //Nothing to do in the case of onAnimationStart
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (snapshotDrawable != null) {
            snapshotDrawable.draw(canvas);
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Accepting the snapshot lets its invalidateSelf calls trigger a redraw of this view.
        return super.verifyDrawable(who) || who == snapshotDrawable;
    }

    public static BitmapDrawable getSnapshotDrawable(AnimateContentChangeView animateContentChangeView) {
        return animateContentChangeView.snapshotDrawable;
    }
}
