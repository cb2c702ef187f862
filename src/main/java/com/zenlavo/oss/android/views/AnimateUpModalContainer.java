package com.zenlavo.oss.android.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container whose content slides up into view from its bottom edge and back down out of it.
 * Subclasses can draw over the children in drawOverChildren and add to the slide animator.
 */
public abstract class AnimateUpModalContainer extends FrameLayout {

    public AnimateUpModalContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawOverChildren(canvas);
    }

    /** Draws on top of the children; nothing by default. */
    public void drawOverChildren(Canvas canvas) {
    }

    /**
     * The slide of one transition: in from the bottom edge, or out to it. lastBackground is the
     * background shown before the transition.
     */
    public Animator createTransitionAnimator(boolean animateIn, Object lastBackground) {
        float height = getHeight();
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
                animateIn ? height : 0f, animateIn ? 0f : height);
    }

    /** Starts the slide in or out. */
    public void animateTransition(boolean animateIn) {
        createTransitionAnimator(animateIn, getBackground()).start();
    }
}
