/*
 * Abstract data-binding base for a layout with a primary and a secondary button, tied to an
 * AppointmentDetailsViewModel. A subclass passes the views to the constructor in a fixed order.
 * The constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * and exposes the two buttons as public fields. The subclass implements setViewModel, and
 * getViewModel returns whatever has been stored in mViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.AppointmentDetailsViewModel;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    /**
     * Null until a subclass assigns it; getViewModel only reads this field.
     */
    protected AppointmentDetailsViewModel mViewModel;

    /**
     * Views are matched by argument position, so a subclass must pass them in exactly this order:
     * primaryButton is the first view argument and secondaryButton the eighth.
     */
    public ButtonsBaseBinding(Object bindingComponent, 
                              View root, 
                              int localFieldCount, 
                              AppCompatButton primaryButton, 
                              AppCompatTextView textView, 
                              ProgressBar progressBar, 
                              ImageView imageView, 
                              AppCompatTextView textView2, 
                              AppCompatTextView textView3, 
                              LinearLayout linearLayout, 
                              AppCompatButton secondaryButton, 
                              AppCompatTextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Left to the subclass; getViewModel reflects only what that implementation writes to
     * mViewModel.
     */
    public abstract void setViewModel(AppointmentDetailsViewModel viewModel);

    public AppointmentDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
