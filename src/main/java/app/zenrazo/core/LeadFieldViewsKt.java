/*
 * Static helpers for lead edit views: one picks an autocomplete field's outline drawable from a
 * numeric level, and the other sets a view's top margin.
 */
package app.zenrazo.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zenlavo.zenrazo.R;

import kotlin.jvm.internal.Intrinsics;

public final class LeadFieldViewsKt {

  /** Updates the outline of this field: 0 is error, 1 is warning, anything else is normal. */
  public static final void setFieldBackground(
      AppCompatAutoCompleteTextView view, int level) {

    // A null view is tolerated, because every case checks it and then does nothing. Any level
    // other than 0 or 1, such as 2 or -1, gets the normal outline.
    switch (level) {
      case 0 :
        if (view != null) {
          view.setBackgroundResource(R.drawable.lead_edit_field_background_error);
        }
        break;
      case 1 :
        if (view != null) {
          view.setBackgroundResource(R.drawable.lead_edit_field_background_warning);
        }
        break;
      default :
        if (view != null) {
          view.setBackgroundResource(R.drawable.lead_edit_field_background_normal);
        }
    }
  }

  /** Sets the top margin of this view, rounded to whole pixels. */
  public static final void setMarginDp(View view, float dp) {
    Intrinsics.checkNotNullParameter(view, "view");
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Only margin-capable layout params can hold a margin; missing or other params leave the view
    // unchanged.
    ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)layoutParams : null;
    if (params != null) {
      // The value is rounded but not scaled by screen density, so it is applied as pixels: 12.6
      // becomes a 13 px top margin. The left, right and bottom margins are kept.
      params.setMargins(params.leftMargin, kotlin.math.MathKt.roundToInt(dp), params.rightMargin,
          params.bottomMargin);
      // Assigning the params back makes the view pick up the new margin on its next layout.
      view.setLayoutParams(params);
    }

  }
}
