/*
 * Base binding for a layout with an action button and two side panels, typed to
 * AppointmentDetailsViewModel. Subclasses implement setViewModel, and getViewModel returns
 * whatever they store in mViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;

import app.lead.ui.AppointmentDetailsViewModel;

public abstract class ActionBindingBase extends androidx.databinding.ViewDataBinding {

    protected AppointmentDetailsViewModel mViewModel;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final android.widget.LinearLayout leftPanel;
    public final android.widget.LinearLayout rightPanel;

    /**
     * Of the nine views passed in, only actionButton, leftPanel and rightPanel are kept as fields;
     * the rest go no further than this constructor.
     */
    public ActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.ImageView iconStart0
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.AppCompatTextView subtitle
        , android.widget.LinearLayout leftPanel
        , android.widget.ImageView iconStart1
        , androidx.appcompat.widget.AppCompatTextView subtitle2Action
        , android.widget.LinearLayout rightPanel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
    public abstract void setViewModel(AppointmentDetailsViewModel viewModel);

    /**
     * Null until a subclass stores a model.
     */
    public AppointmentDetailsViewModel getViewModel() {
        return mViewModel;
    }

}
