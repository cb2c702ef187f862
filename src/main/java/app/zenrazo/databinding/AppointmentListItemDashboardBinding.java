/*
 * Declares the typed view references and the HomeViewModel slot for an appointment row layout, and
 * leaves the binding logic to a subclass. Subclasses pass views by position to the constructor and
 * implement setViewModel to store the view model and schedule a rebind.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class AppointmentListItemDashboardBinding extends ViewDataBinding {
  public final AppCompatTextView actionText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public HomeViewModel mViewModel;

  /**
   * appointmentDetailContainer and chevronIcon are accepted by position but kept in no field, so
   * only the six text views can be reached from here.
   */
  public AppointmentListItemDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, LinearLayout appointmentDetailContainer,
      AppCompatTextView detailText, ImageView chevronIcon, AppCompatTextView footerText,
      AppCompatTextView statusText, AppCompatTextView subtitleText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(HomeViewModel viewModel);
}
