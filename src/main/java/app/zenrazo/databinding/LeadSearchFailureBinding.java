package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadSearchViewModel;

/**
 * Base of lead_search_failure_layout, the "no results" panel included in the search screen.
 */
public abstract class LeadSearchFailureBinding extends ViewDataBinding {
    protected LeadSearchViewModel mViewModel;

    public LeadSearchFailureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(LeadSearchViewModel viewModel);
}
