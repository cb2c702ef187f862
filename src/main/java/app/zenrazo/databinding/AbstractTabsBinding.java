/*
 * Declares the contract a concrete tabs binding fulfils. The constructor stores the four views
 * once, setViewModel is left to the subclass, and getViewModel exposes whatever that setter last
 * stored.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.ui.tabs.CustomTabLayout;

import app.appointments.AppointmentDetailsViewModel;

/**
 * Base for the tabs layout: it holds the four views and the AppointmentDetailsViewModel, and subclasses decide
 * which views their expressions drive.
 */
public abstract class AbstractTabsBinding extends ViewDataBinding {
    /**
     * Protected, so only subclasses and classes in this package can assign it.
     */
    protected AppointmentDetailsViewModel mViewModel;
    public final FrameLayout contentFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout tabsLayout;
    public final FrameLayout tabFragmentContainer;
    public final CustomTabLayout tabLayout;

    public AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , androidx.constraintlayout.widget.ConstraintLayout tabsLayout
        , FrameLayout tabFragmentContainer
        , CustomTabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.tabsLayout = tabsLayout;
        this.tabFragmentContainer = tabFragmentContainer;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(AppointmentDetailsViewModel ViewModel);

    /**
     * Returns whatever a subclass last stored in mViewModel, which is null if nothing has been
     * stored.
     */
    public AppointmentDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
