/*
 * Holds the views of the lead search screen and its LeadSearchViewModel for concrete bindings to
 * fill. A subclass passes the resolved views to the constructor and implements setViewModel, and
 * the getter reads back mViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lead.ui.LeadSearchViewModel;

/**
 * Base of the lead search screen (lead_search_layout and its sw700dp copy): search box, results,
 * progress and the included failure layout.
 */
public abstract class LeadSearchBinding extends ViewDataBinding {
    public final AppCompatImageButton cancelSearch;
    public final LeadSearchFailureBinding failureBinding;
    public final RecyclerView resultsList;
    public final Toolbar searchActionBar;
    public final AppCompatEditText searchInput;
    public final ProgressBar progressBar;
    protected LeadSearchViewModel mViewModel;

    /**
     * Only stores the references. A subclass must pass its casts in this parameter order, and
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots.
     */
    public LeadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton cancelSearch, LeadSearchFailureBinding failureBinding,
            RecyclerView resultsList, Toolbar searchActionBar, AppCompatEditText searchInput,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelSearch = cancelSearch;
        this.failureBinding = failureBinding;
        this.resultsList = resultsList;
        this.searchActionBar = searchActionBar;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
    }

    /**
     * getViewModel returns whatever an implementation stores in mViewModel, which is null until
     * one does.
     */
    public abstract void setViewModel(LeadSearchViewModel viewModel);

    public LeadSearchViewModel getViewModel() {
        return mViewModel;
    }
}
