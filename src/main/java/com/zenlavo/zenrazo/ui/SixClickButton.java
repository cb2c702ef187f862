/*
 * A text view that wraps any click listener so it runs only on the sixth click within six seconds
 * of the first click of a run.
 */
package com.zenlavo.zenrazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SixClickButton extends AppCompatTextView {

    public SixClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(new SixClickListener(listener));
    }

    public static class SixClickListener implements View.OnClickListener {

        public SixClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View clickedView) {
            long clickTime = System.nanoTime();
            // The window is measured from a run's first click, because lastClickTime is set only
            // when a run starts. Example: clicks at 0, 1, 2, 3, 4 and 5 s fire on the sixth, while
            // a click 6.2 s after the first starts a new run with count 1.
            if (clickTime - lastClickTime < 6000000000l) { //6 seconds
                clickCount++;
                if (clickCount == 6) {
                    // Clearing both values after firing means the next click begins counting
                    // toward a new group of six.
                    clickCount = 0;
                    lastClickTime = 0l;
                    onClickListener.onClick(clickedView);
                }
            } else {
                lastClickTime = clickTime;
                clickCount = 1;
            }
        }

        public final View.OnClickListener onClickListener;
        public long lastClickTime = 0l;
        public int clickCount = 0;
    }
}
