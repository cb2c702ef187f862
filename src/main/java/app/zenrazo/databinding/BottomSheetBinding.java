/*
 * Declares the typed view references and the LeadDetailsViewModel slot for a bottom sheet layout;
 * its subclass toggles a list, a scroll view and a progress container and sets the action button's
 * label. Subclasses supply views by position and implement setViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lead.ui.LeadDetailsViewModel;

public abstract class BottomSheetBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final FrameLayout contents;

  public final ConstraintLayout emailProgressContainer;

  public final RecyclerView elementsList;

  public final NestedScrollView scrollContainer;

  /**
   * Holds the last view model given to setViewModel; because the field is public, writing it
   * directly sets no dirty flag and schedules no rebind.
   */
  public LeadDetailsViewModel mViewModel;

  /**
   * Views arrive by position, and actionButton comes last. bottomButtonsContainer, both
   * veltazo text views and emailIcon are accepted, but no field keeps them.
   */
  public BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomButtonsContainer, ConstraintLayout contentLayout,
      FrameLayout contents, ConstraintLayout emailProgressContainer,
      RecyclerView elementsList, AppCompatTextView veltazoSubtitle,
      AppCompatTextView veltazoTitle, ImageView emailIcon, NestedScrollView scrollContainer,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contents = contents;
    this.emailProgressContainer = emailProgressContainer;
    this.elementsList = elementsList;
    this.scrollContainer = scrollContainer;
    this.actionButton = actionButton;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
