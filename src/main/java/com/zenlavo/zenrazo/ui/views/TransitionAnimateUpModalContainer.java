/*
 * A modal container that, in transition state 1, keeps a bitmap snapshot of a view removed during
 * the transition and paints it over the children. setTransition stores the state and starts an
 * animated transition for state 1 (in) and state 2 (out). removeView takes the snapshot and
 * drawOverChildren paints it after the children. The animate-in animator from
 * createTransitionAnimator resets state 1 to 0 and frees the bitmap when it ends.
 */
package com.zenlavo.zenrazo.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zenlavo.oss.android.views.AnimateUpModalContainer;
import com.zenlavo.oss.android.views.ViewBitmaps;

public class TransitionAnimateUpModalContainer extends AnimateUpModalContainer {
    /**
     * State 1 snapshots removed views and lets the next animate-in free the snapshot.
     * setTransition starts a transition only for 1 and 2.
     */
    public int transitionState = 0;
    /**
     * Placed at the removed view's bounds and drawn after the children; null while no snapshot is
     * held.
     */
    public BitmapDrawable snapshotDrawable = null;

    public TransitionAnimateUpModalContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawOverChildren(Canvas canvas) {
        super.drawOverChildren(canvas);

        if(snapshotDrawable != null) {
            snapshotDrawable.draw(canvas);
        }
    }

    @Override
    public Animator createTransitionAnimator(boolean animateIn, Object lastBackground) {
        Animator animator = super.createTransitionAnimator(animateIn, lastBackground);
        // The state drops to 0 when this animator is created, not when it ends, so a later
        // animate-in adds no second listener.
        if(animateIn && transitionState == 1) {
            transitionState = 0;
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Recycles the bitmap and clears the field, so drawOverChildren stops painting
                    // it.
                    if(snapshotDrawable != null) {
                        snapshotDrawable.getBitmap().recycle();
                        snapshotDrawable = null;
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        return animator;
    }

    @Override
    public void removeView(View view) {
        // Keep a snapshot of the removed view so it can still be drawn during the transition
        if(transitionState == 1 && ViewCompat.isLaidOut(view)) {
            snapshotDrawable = new BitmapDrawable(getResources(), ViewBitmaps.captureBitmap(view));
            // The callback together with verifyDrawable lets the snapshot invalidate this
            // container.
            snapshotDrawable.setBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            snapshotDrawable.setCallback(this);
        }

        super.removeView(view);
    }

    public void setTransition(int newTransitionState) {
        // Setting the current state again does nothing; values other than 1 and 2, such as 0, are
        // stored without starting a transition.
        if(transitionState != newTransitionState) {
            transitionState = newTransitionState;

            switch (transitionState) {
                case 1:
                    animateTransition(true);
                    break;

                case 2:
                    animateTransition(false);
                    break;
            }
        }
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        return super.verifyDrawable(drawable) || drawable == snapshotDrawable;
    }
}
