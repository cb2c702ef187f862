/*
 * Declares the view fields and the view-model slot for bindings of a coordinator layout driven by
 * a ScanModeViewModel, and leaves setViewModel abstract. The constructor passes the binding
 * component, root and observable-field count to ViewDataBinding, then stores each supplied view in
 * a final field, so the view references are fixed for the binding's lifetime.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.ScanModeViewModel;

public abstract class CoordinatorBinding extends ViewDataBinding {
    /**
     * Public and not final, unlike the view fields, so it can change after construction.
     */
    public ScanModeViewModel mViewModel;

    public CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageStart
        , ImageView imageEnd
        , CoordinatorLayout coordinator
        , View divider
        , FrameLayout container
        , TextView titleText
        , MethodSelectionBinding loadingState
        , ConstraintLayout rootLayout
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.coordinator = coordinator;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.loadingState = loadingState;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ScanModeViewModel ViewModel);
    public final ImageView imageStart;
    public final ImageView imageEnd;
    public final CoordinatorLayout coordinator;
    public final View divider;
    public final FrameLayout container;
    public final TextView titleText;
    /**
     * Holds an included layout's binding rather than a plain view.
     */
    public final MethodSelectionBinding loadingState;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
}
