/*
 * Turns touch events on a view into swipe callbacks. onTouch feeds every event to a
 * GestureDetector, whose FlingDetector classifies each fling by its dominant axis. It then calls
 * one of four empty hooks that subclasses override.
 */
package app.data;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public class SwipeGestureListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final int minDistance;
    public final int minVelocity;

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeUp() {
    }

    public final class FlingDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            boolean handled = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Ties go to the vertical branch. For example, diffX -120 and diffY 30 is
                // horizontal, and with both thresholds at 1 it calls onSwipeLeft. Screen Y grows
                // downward, so a positive diffY is a downward swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > (float) SwipeGestureListener.this.minDistance && Math.abs(velocityX) > (float) SwipeGestureListener.this.minVelocity) {
                        if (diffX > 0.0F) {
                            SwipeGestureListener.this.onSwipeRight();
                        } else {
                            SwipeGestureListener.this.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > (float) SwipeGestureListener.this.minDistance && Math.abs(velocityY) > (float) SwipeGestureListener.this.minVelocity) {
                    if (diffY > 0.0F) {
                        SwipeGestureListener.this.onSwipeDown();
                    } else {
                        SwipeGestureListener.this.onSwipeUp();
                    }
                }

                // The fling counts as handled even when it is too short or too slow for any hook;
                // only an exception makes it return false.
                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return handled;
        }

    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        return this.gestureDetector.onTouchEvent(event);
    }

    public SwipeGestureListener( Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The thresholds are more than 1 pixel of travel and more than 1 pixel per second, so
        // almost any fling triggers a hook.
        this.minDistance = 1;
        this.minVelocity = 1;
        this.gestureDetector = new GestureDetector(ctx, new FlingDetector());
    }
}
