/*
 * Holds the views of an appointments screen and the AppointmentListViewModel they display.
 * Concrete subclasses implement setViewModel and do the actual binding work, while getViewModel
 * returns whatever was last set.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavo.oss.android.views.AnimateContentChangeView;
import com.google.android.material.tabs.TabLayout;

import app.appointments.AppointmentListViewModel;

public abstract class AppointmentsBinding extends ViewDataBinding {

  /**
   * Written by a subclass's setViewModel and returned by getViewModel; it can be null before a
   * view model is set.
   */
  protected AppointmentListViewModel mViewModel;
  public final AnimateContentChangeView animateContentChangeView;
  public final TabLayout appointmentTabs;
  public final RecyclerView recyclerViewAppointments;
  public final FrameLayout animateContainer;
  public final SwipeRefreshLayout swipeRefresh;
  public final View sandboxPillContainer;

  /**
   * Passes the root and the number of LiveData observer slots to ViewDataBinding, then keeps each
   * view a subclass hands over in a public final field.
   */
  public AppointmentsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AnimateContentChangeView animateContentChangeView,
      final TabLayout appointmentTabs, final RecyclerView recyclerViewAppointments,
      final FrameLayout animateContainer, final SwipeRefreshLayout swipeRefresh,
      final View sandboxPillContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateContentChangeView = animateContentChangeView;
    this.appointmentTabs = appointmentTabs;
    this.recyclerViewAppointments = recyclerViewAppointments;
    this.animateContainer = animateContainer;
    this.swipeRefresh = swipeRefresh;
    this.sandboxPillContainer = sandboxPillContainer;
  }

  public abstract void setViewModel(AppointmentListViewModel ViewModel);

  public AppointmentListViewModel getViewModel() {
      return mViewModel;
  }

}
