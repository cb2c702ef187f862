/*
 * Abstract binding base for a filter sheet with two header buttons, a divider, a footer view and
 * six radio buttons in one RadioGroup. A concrete subclass finds the views and passes them in, and
 * it decides through setViewModel how a LeadFilterViewModel reaches them.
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

public abstract class RadioFilterBaseBinding extends ViewDataBinding {
    protected LeadFilterViewModel mViewModel;
    public final AppCompatImageButton leftButton;
    public final AppCompatImageButton rightButton;
    public final View divider;
    /**
     * Each option is kept as its own field beside optionGroup, so callers can address a single
     * button directly.
     */
    public final RadioButton radioOption1;
    public final RadioButton radioOption2;
    public final RadioButton radioOption3;
    public final RadioButton radioOption4;
    public final RadioButton radioOption5;
    public final RadioButton radioOption6;
    public final RadioGroup optionGroup;
    public final View footerView;

    /**
     * Does no view lookup itself. It forwards component, root and local-field count to
     * ViewDataBinding, then stores the views it was given.
     */
    public RadioFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton leftButton, AppCompatImageButton rightButton
            , ConstraintLayout rootLayout, View divider, RadioButton radioOption1
            , RadioButton radioOption2, RadioButton radioOption3, RadioButton radioOption4
            , RadioButton radioOption5, RadioButton radioOption6, RadioGroup optionGroup
            , AppCompatTextView titleView, View footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.divider = divider;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.optionGroup = optionGroup;
        this.footerView = footerView;
    }

    /**
     * Declared abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(LeadFilterViewModel viewModel);
}
