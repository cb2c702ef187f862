/*
 * Abstract binding for a toolbar screen layout. It keeps four views from the inflated tree plus an
 * AppointmentDetailsViewModel; a subclass stores the view model through setViewModel, and callers
 * read it back through getViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.appointments.AppointmentDetailsViewModel;

public abstract class ToolbarFragmentBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorRoot;

    /**
     * Held as a plain View, so any toolbar-specific method needs a cast.
     */
    public final View customToolbar;

    public final ConstraintLayout contentLayout;

    public final FrameLayout fragmentContainer;

    protected AppointmentDetailsViewModel mViewModel;

    public ToolbarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinatorRoot, View customToolbar, FrameLayout fragmentContainer, ConstraintLayout contentLayout) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.coordinatorRoot = coordinatorRoot;
        this.customToolbar = customToolbar;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(AppointmentDetailsViewModel viewModel);

    public AppointmentDetailsViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before the first call.
        return mViewModel;
    }
}
