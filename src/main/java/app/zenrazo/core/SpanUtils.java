/*
 * Helpers that attach a foreground color or a bold style to a range of a Spannable. Both spans are
 * exclusive at each end, so text inserted at the range edges is not styled.
 */
package app.zenrazo.core;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpanUtils {

    public static void applyColorSpan(Spannable spannable, int color, int start, int end) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void applyBoldSpan(Spannable spannable, int start, int end) {
        // A negative start is clamped, so -3 becomes 0. The end is not clamped and must still fit
        // the text, and applyColorSpan does no clamping at all.
        start = Math.max(0, start);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
