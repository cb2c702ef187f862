/*
 * Holds the views of a lead list screen, its LeadFilterViewModel, and a click-listener object.
 * Subclasses implement setViewModel and bind the model's values to the views. The click listener
 * is only stored and returned here.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lead.ui.LeadFilterViewModel;

public abstract class LeadListBinding extends ViewDataBinding {

  /**
   * Written by a subclass's setViewModel and returned by getViewModel.
   */
  protected LeadFilterViewModel mViewModel;
  public final AppCompatButton filtersButton;
  public final AppCompatTextView headerTitle;
  public final AppCompatButton leadListButton;
  public final View headerDivider;
  public final RecyclerView leadList;
  public final AppCompatButton submitButton;
  public final FrameLayout filtersContainer;
  public final View sandboxPillContainer;

  /**
   * Passes the root and the number of observer slots to ViewDataBinding, then keeps eight of the
   * views passed in as public final fields.
   */
  public LeadListBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppCompatButton filtersButton,
      final AppCompatTextView headerTitle, final AppCompatButton leadListButton,
      final LinearLayout rootLayout, final View headerDivider, final RecyclerView leadList,
      final AppCompatButton submitButton, final FrameLayout filtersContainer,
      final View sandboxPillContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersButton = filtersButton;
    this.headerTitle = headerTitle;
    this.leadListButton = leadListButton;
    this.headerDivider = headerDivider;
    this.leadList = leadList;
    this.submitButton = submitButton;
    this.filtersContainer = filtersContainer;
    this.sandboxPillContainer = sandboxPillContainer;
  }

  public abstract void setViewModel(LeadFilterViewModel ViewModel);

  public LeadFilterViewModel getViewModel() {
    return mViewModel;
  }

  /** The screen's click handler; the layout has no expressions that use it. */
  protected Object mOnClickListener;

  public Object getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * A plain setter that sets no dirty bit and requests no rebind.
   */
  public void setOnClickListener(Object onClickListener) {
    this.mOnClickListener = onClickListener;
  }

}
