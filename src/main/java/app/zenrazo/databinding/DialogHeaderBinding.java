/*
 * Abstract data-binding base for a dialog header with title and description texts, close and
 * accept buttons and a two-option radio group. The constructor hands the framework arguments to
 * ViewDataBinding and stores the views as final fields, while a subclass supplies setViewModel for
 * the LeadFilterViewModel whose LiveData drives the header.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadFilterViewModel;

public abstract class DialogHeaderBinding extends ViewDataBinding {
    public final AppCompatImageButton acceptButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageButton closeButton;
    public final View extraSpace;
    public final AppCompatTextView descriptionText;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final RadioGroup radioGroup;
    public final View titleDivider;
    /**
     * Read by DialogHeaderBindingImpl both when it binds and when the radio group's inverse
     * listener writes back; when it is null, both paths skip the model.
     */
    public LeadFilterViewModel mViewModel;

    public DialogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton acceptButton, AppCompatTextView titleText,
            AppCompatImageButton closeButton,
            ConstraintLayout customToolbar, View extraSpace,
            AppCompatTextView descriptionText, RadioButton firstRadioButton,
            RadioButton secondRadioButton, RadioGroup radioGroup, View titleDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.extraSpace = extraSpace;
        this.descriptionText = descriptionText;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
        this.titleDivider = titleDivider;
    }

    /**
     * DialogHeaderBindingImpl stores the model, marks its dirty bit and requests a rebind instead
     * of updating views at once.
     */
    public abstract void setViewModel(LeadFilterViewModel viewModel);
}
