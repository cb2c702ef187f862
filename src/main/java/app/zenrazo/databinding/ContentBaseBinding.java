/*
 * Abstract data-binding base for a lead form, tied to a LeadFormViewModel. It exposes the content
 * layout and three included field-edit bindings for name, email and phone. A subclass supplies the
 * views in a fixed order and implements setViewModel. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding, and getViewModel returns whatever
 * sits in mViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.veltazo.ui.LeadFormViewModel;

public abstract class ContentBaseBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final AbstractFieldEditBinding nameItem;
    public final AbstractFieldEditBinding emailItem;
    public final AbstractFieldEditBinding phoneItem;
    /**
     * Null until a subclass assigns it; getViewModel only reads this field.
     */
    protected LeadFormViewModel mViewModel;

    public ContentBaseBinding(Object component, 
                              View root, 
                              int localFieldCount, 
                              ConstraintLayout contentLayout, 
                              AbstractFieldEditBinding firstNameField, 
                              AppCompatImageView imageView, 
                              AbstractFieldEditBinding emailField, 
                              AbstractFieldEditBinding phoneField, 
                              AppCompatTextView textView, 
                              AppCompatTextView textView2) {
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout;
        // nameItem comes from the parameter named firstNameField. The included bindings are
        // matched by position: first, third and fourth after contentLayout, so subclasses must
        // keep this order.
        this.nameItem = firstNameField;
        this.emailItem = emailField;
        this.phoneItem = phoneField;
    }

    /**
     * Left to the subclass; getViewModel reflects only what that implementation writes to
     * mViewModel.
     */
    public abstract void setViewModel(LeadFormViewModel viewModel);

    public LeadFormViewModel getViewModel() {
        return mViewModel;
    }
}
