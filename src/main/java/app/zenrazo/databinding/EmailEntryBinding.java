/*
 * Declares the typed views of an email entry screen and its LoginCredentialsViewModel slot; a
 * subclass implements setViewModel and the binding logic.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginCredentialsViewModel;

public abstract class EmailEntryBinding extends ViewDataBinding {
  public final AppCompatEditText emailInput;

  public final AppCompatTextView errorText;

  public final ImageView ccLogoImage;

  public final AppCompatTextView helperText;

  public final ProgressBar progressBar;

  public final ImageView statusIcon;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  /**
   * Protected, so code outside this package and its subclasses reads it only through getViewModel
   * and sets it only through setViewModel.
   */
  protected LoginCredentialsViewModel mViewModel;

  /**
   * Views arrive by position; the outer container and inputContainer are accepted but kept in no
   * field, so only eight views can be reached from here.
   */
  public EmailEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatEditText emailInput, AppCompatTextView errorText,
      ImageView ccLogoImage, ConstraintLayout inputContainer, AppCompatTextView helperText,
      ProgressBar progressBar, ImageView statusIcon, AppCompatButton primaryButton,
      AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.ccLogoImage = ccLogoImage;
    this.helperText = helperText;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(LoginCredentialsViewModel viewModel);

  /**
   * Returns whatever was last stored in mViewModel, which starts out null.
   */
  public LoginCredentialsViewModel getViewModel() {
    return mViewModel;
  }
}
