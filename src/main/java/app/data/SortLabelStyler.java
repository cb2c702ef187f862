/*
 * Passes each of six sort option labels to SpanUtils.applyBoldSpan, with a range that runs from
 * the first match of a marker to the end of the label. Options 3 and 5 use "A-Z", options 4 and 6
 * use "Z-A", and options 1 and 2 use the localized newest and oldest strings from resources.
 */
package app.data;

import android.content.Context;
import android.text.SpannableString;

import com.zenlavo.zenrazo.R;

import app.zenrazo.core.SpanUtils;
import app.zenrazo.databinding.RadioFilterBaseBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class SortLabelStyler {

    // Highlights the sort order part of each option label, from its first occurrence to the end
    public static final void highlightSortLabels(@NotNull RadioFilterBaseBinding binding, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String highlightText4 = "A-Z";
        String highlightText = "Z-A";
        // Each label is copied into a new SpannableString, styled and set back, so the options are
        // independent of each other and their order does not matter.
        SpannableString option3Text = new SpannableString(binding.radioOption3.getText());
        // This indexOf is case-sensitive. A label without the marker yields -1, which is passed on
        // unchanged as the start. For "Name A-Z" the range is 5 to 8.
        SpanUtils.applyBoldSpan(option3Text, StringsKt.indexOf(option3Text, highlightText4, 0, false), option3Text.length());
        binding.radioOption3.setText(option3Text);
        SpannableString option4Text = new SpannableString(binding.radioOption4.getText());
        SpanUtils.applyBoldSpan(option4Text, StringsKt.indexOf(option4Text, highlightText, 0, false), option4Text.length());
        binding.radioOption4.setText(option4Text);
        SpannableString option5Text = new SpannableString(binding.radioOption5.getText());
        SpanUtils.applyBoldSpan(option5Text, StringsKt.indexOf(option5Text, highlightText4, 0, false), option5Text.length());
        binding.radioOption5.setText(option5Text);
        SpannableString option6Text = new SpannableString(binding.radioOption6.getText());
        SpanUtils.applyBoldSpan(option6Text, StringsKt.indexOf(option6Text, highlightText, 0, false), option6Text.length());
        binding.radioOption6.setText(option6Text);
        SpannableString option1Text = new SpannableString(binding.radioOption1.getText());
        // The markers for options 1 and 2 come from string resources, so they follow the device
        // language. They must appear exactly in the label text for the range to start inside it.
        String label = context.getResources().getString(R.string.sortParamNewest);
        Intrinsics.checkNotNullExpressionValue(label, "context.resources.getStr\u2026R.string.sortParamNewest)");
        String highlightText2 = label;
        SpanUtils.applyBoldSpan(option1Text, StringsKt.indexOf(option1Text, highlightText2, 0, false), option1Text.length());
        binding.radioOption1.setText(option1Text);
        SpannableString option2Text = new SpannableString(binding.radioOption2.getText());
        label = context.getResources().getString(R.string.sortParamOldest);
        Intrinsics.checkNotNullExpressionValue(label, "context.resources.getStr\u2026R.string.sortParamOldest)");
        String highlightText3 = label;
        SpanUtils.applyBoldSpan(option2Text, StringsKt.indexOf(option2Text, highlightText3, 0, false), option2Text.length());
        binding.radioOption2.setText(option2Text);
    }
}
