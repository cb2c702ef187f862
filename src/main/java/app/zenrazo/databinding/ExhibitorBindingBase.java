/*
 * Base for bindings of a layout driven by an ExhibitorViewModel. It holds the action button, the
 * divider and both text views for subclasses. Storing and binding the view model is left to their
 * setViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.login.ExhibitorViewModel;

public abstract class ExhibitorBindingBase extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final View divider;
    protected ExhibitorViewModel mViewModel;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * The component, root view and varCount go straight to ViewDataBinding.
     */
    public ExhibitorBindingBase(Object bindingComponent, View view, int varCount, ImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, RelativeLayout container, AppCompatButton actionButton, View divider) {
        super(bindingComponent, view, varCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(ExhibitorViewModel viewModel);

    /**
     * Returns mViewModel, which stays null until something assigns it.
     */
    public ExhibitorViewModel getViewModel() {
        return mViewModel;
    }
}
