package app.zenrazo.databinding;

import android.view.View;

import app.appointments.AppointmentDetailsViewModel;

/**
 * Base for the appointment list layout. It holds the list, spinner and swipe container views and
 * the current AppointmentDetailsViewModel. Subclasses supply setViewModel and the binding pass.
 */
public abstract class ListBindingBase extends androidx.databinding.ViewDataBinding {

    protected AppointmentDetailsViewModel mViewModel;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ProgressBar progressBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setViewModel(AppointmentDetailsViewModel viewModel);

    public AppointmentDetailsViewModel getViewModel() {
        return mViewModel;
    }

}
