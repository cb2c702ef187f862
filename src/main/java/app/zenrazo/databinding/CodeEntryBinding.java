/*
 * Holds the views of an access-code entry screen and declares setViewModel for a
 * LoginManualLookupViewModel. The work of binding that view model to the views is left to a
 * subclass.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.login.LoginManualLookupViewModel;

public abstract class CodeEntryBinding extends ViewDataBinding {

  /**
   * Set through a subclass's setViewModel; it can be null until one is assigned.
   */
  protected LoginManualLookupViewModel mViewModel;
  public final AppCompatButton backButton;
  public final FrameLayout progressContainer;
  public final AppCompatEditText accessCodeInput;
  public final ProgressBar progressBar;
  public final View divider;
  public final AppCompatButton submitButton;

  /**
   * Passes the root and the observer-slot count to ViewDataBinding, then keeps six of the passed
   * views in public final fields.
   */
  public CodeEntryBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatButton backButton, final FrameLayout progressContainer,
      final AppCompatEditText accessCodeInput, final LinearLayout accessCodeContainer,
      final AppCompatTextView errorText, final ProgressBar progressBar, final View divider,
      final AppCompatTextView labelText, final AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.progressContainer = progressContainer;
    this.accessCodeInput = accessCodeInput;
    this.progressBar = progressBar;
    this.divider = divider;
    this.submitButton = submitButton;
  }

  /**
   * The implementing subclass stores the view model and requests a rebind.
   */
  public abstract void setViewModel(LoginManualLookupViewModel ViewModel);

}
