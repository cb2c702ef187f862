/*
 * Abstract data-binding base for a layout with a custom tab bar and a frame that holds tab
 * content; it keeps both views as final fields and leaves setViewModel, taking a
 * LeadDetailsViewModel, to a subclass.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

import com.zenlavo.zenrazo.ui.tabs.CustomTabLayout;

public abstract class TabContainerBinding extends ViewDataBinding {
    public final FrameLayout contentContainer;
    public final CustomTabLayout tabLayout;

    public TabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentContainer, CustomTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
