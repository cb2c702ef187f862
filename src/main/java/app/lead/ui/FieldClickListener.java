/*
 * Acts as a click listener that holds a fragment and nine views, all fixed at construction, and on
 * each click passes them together with the clicked view to
 * LeadResultFragment.showResultButtonsFor. It keeps no mutable state of its own, so a single
 * instance can be attached to several views.
 */
package app.lead.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class FieldClickListener implements View.OnClickListener {
    /**
     * Passed as the first argument to the static showResultButtonsFor rather than used as a
     * receiver, so the fragment is the method's explicit target.
     */
    public final LeadResultFragment host;

    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final TextView label;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final View primaryDivider;
    public final View firstSpacer;
    public final View secondSpacer;
    public final View thirdSpacer;

    /**
     * All ten references are stored as given. The parameter order here must match the order
     * onClick passes them on.
     */
    public FieldClickListener(@NotNull LeadResultFragment host, @NotNull ImageView primaryImage, @NotNull ImageView secondaryImage, @NotNull TextView label, @NotNull Button primaryButton, @NotNull View primaryDivider, @NotNull Button secondaryButton, @NotNull View firstSpacer, @NotNull View secondSpacer, @NotNull View thirdSpacer) {
        this.host = host;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.label = label;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.primaryDivider = primaryDivider;
        this.firstSpacer = firstSpacer;
        this.secondSpacer = secondSpacer;
        this.thirdSpacer = thirdSpacer;
    }

    /**
     * The clicked view is appended as the last argument, so one listener shared by several views
     * still tells showResultButtonsFor which one fired.
     */
    @Override
    public final void onClick(View view) {
        // The argument order follows the constructor, with primaryDivider before secondaryButton,
        // not the field order. Keep it in step with showResultButtonsFor's parameters.
        LeadResultFragment.showResultButtonsFor(this.host, this.primaryImage, this.secondaryImage, this.label, this.primaryButton, this.primaryDivider, this.secondaryButton, this.firstSpacer, this.secondSpacer, this.thirdSpacer, view);
    }
}
