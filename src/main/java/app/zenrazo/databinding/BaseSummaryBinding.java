/*
 * Provides the abstract data-binding base for a summary layout, keeping primaryButton and
 * secondaryButton as final fields. The AppointmentDetailsViewModel slot is protected and filled by
 * a subclass's setSummaryModel, and getSummaryModel returns it.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract  class BaseSummaryBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    protected app.lead.ui.AppointmentDetailsViewModel mSummaryModel;

    public BaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton primaryButton
        , android.widget.ImageView headerIcon
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.appcompat.widget.AppCompatButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setSummaryModel(app.lead.ui.AppointmentDetailsViewModel SummaryModel);

    /**
     * Returns null while no model has been written.
     */
    public app.lead.ui.AppointmentDetailsViewModel getSummaryModel() {
        return mSummaryModel;
    }
}
