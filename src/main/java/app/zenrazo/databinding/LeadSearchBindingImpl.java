package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadSearchViewModel;

/**
 * Dirty bits are 0x1 failure binding, 0x2 busy (no results: failure shown), 0x4 searchText, 0x8 error (search running: progress),
 * 0x10 view model replaced and 0x20 full invalidation. Each view is gated on its own bit plus 0x10
 * and 0x20, e.g. 0x34 = 0x4 | 0x10 | 0x20.
 */
public class LeadSearchBindingImpl extends LeadSearchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots cover indices 0 to 6. The failure include sits at slot 4 under the root at
        // slot 0, and slots 5 and 6 are views located by id only, with no expressions.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"lead_search_failure_layout"}, new int[] {4}, new int[] {R.layout.lead_search_failure_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchActionBar, 5);
        sViewsWithIds.put(R.id.cancelSearch, 6);
    }
    // views
    public final ConstraintLayout failureLayout;
    // listeners
    // Writes the text typed into the search field back to viewModel.searchedQuery
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change once the watcher is attached. With no view model, or a
            // null searchedQuery, the typed text is dropped rather than stored.
            String callbackArg = TextViewBindingAdapter.getTextString(LeadSearchBindingImpl.this.searchInput);
            LeadSearchViewModel viewModel = LeadSearchBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSearchedQuery = viewModel.getSearchText();
                if (viewModelSearchedQuery != null) {
                    // setValue must be called on the main thread, which is where text watchers
                    // fire.
                    viewModelSearchedQuery.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    public LeadSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LeadSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots, ids 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (LeadSearchFailureBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            );
        // mapBindings has already located these views by their tags, so the tags are cleared and
        // free for other use.
        this.resultsList.setTag(null);
        this.failureLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.failureLayout.setTag(null);
        this.searchInput.setTag(null);
        this.progressBar.setTag(null);
        // Ties the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.failureBinding);
        setRootTag(root);
        // Schedules the first full pass; without it nothing would be bound until a variable is
        // set.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes with the same owner; otherwise its LiveData observers would
        // not follow this lifecycle.
        this.failureBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving mid-pass sets a fresh bit for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeadSearchViewModel viewModel = this.mViewModel;
        int viewModelProgressVisibleViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleValue = null;
        boolean viewModelProgressVisibleUnboxed = false;
        java.lang.String viewModelSearchedQuery = null;
        MutableLiveData<java.lang.String> viewModelSearchedQuery1 = null;
        LiveData<java.lang.Boolean> viewModelFailureVisible = null;
        java.lang.Boolean viewModelFailureVisibleValue = null;
        boolean viewModelFailureVisibleUnboxed = false;
        int viewModelFailureVisibleViewGONEViewVISIBLE = 0;
        int viewModelFailureVisibleViewVISIBLEViewGONE = 0;

        // 0x3e is every bit except 0x1.
        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.failureVisible
                        viewModelFailureVisible = viewModel.getBusy();
                    }
                    // Re-registering slot 1 on each pass moves the observer to a replaced
                    // LiveData; passing null drops the old observer.
                    updateLiveDataRegistration(1, viewModelFailureVisible);

                if (viewModelFailureVisible != null) {
                    // read viewModel.failureVisible.getValue()
                    viewModelFailureVisibleValue = viewModelFailureVisible.getValue();
                }
                // A null view model, LiveData or value unboxes to false, which hides the failure
                // layout and shows the results list.
                viewModelFailureVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelFailureVisibleValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelFailureVisibleUnboxed) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.failureVisible ? View.GONE : View.VISIBLE
                    viewModelFailureVisibleViewGONEViewVISIBLE = ((viewModelFailureVisibleUnboxed) ? (8) : (0));
                    // read viewModel.failureVisible ? View.VISIBLE : View.GONE
                    viewModelFailureVisibleViewVISIBLEViewGONE = ((viewModelFailureVisibleUnboxed) ? (0) : (8));
            }

                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searchedQuery
                            viewModelSearchedQuery1 = viewModel.getSearchText();
                        }
                        updateLiveDataRegistration(2, viewModelSearchedQuery1);


                    if (viewModelSearchedQuery1 != null) {
                        // read viewModel.searchedQuery.getValue()
                        viewModelSearchedQuery = viewModelSearchedQuery1.getValue();
                    }
                }

                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progressVisible
                            viewModelProgressVisible = viewModel.getError();
                        }
                        // A null progress value unboxes to false, so the progress bar is GONE by
                        // default.
                        updateLiveDataRegistration(3, viewModelProgressVisible);

                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.getValue()
                        viewModelProgressVisibleValue = viewModelProgressVisible.getValue();
                    }
                    viewModelProgressVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelProgressVisibleValue);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelProgressVisibleUnboxed) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.progressVisible ? View.VISIBLE : View.GONE
                        viewModelProgressVisibleViewVISIBLEViewGONE = ((viewModelProgressVisibleUnboxed) ? (0) : (8));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // The two visibilities are opposite (0 vs 8), so exactly one of failure layout and
            // results list is visible at a time.
            this.failureBinding.getRoot().setVisibility(viewModelFailureVisibleViewVISIBLEViewGONE);
            this.resultsList.setVisibility(viewModelFailureVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Forwarded only when the view model is replaced or everything is invalidated, not on
            // value changes.
            this.failureBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the view already holds the same
            // text, so the echo from searchTextListener does not loop.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchedQuery);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on full invalidation (0x20), so the watcher is installed once instead
            // of on every pass.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchTextListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setVisibility(viewModelProgressVisibleViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work in this same pass, after it received the view
        // model above.
        ViewDataBinding.executeBindingsOn(this.failureBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (failureBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, since 0x20 alone satisfies every gate in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        // Invalidates the included layout as well so a full refresh reaches it.
        failureBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match updateLiveDataRegistration: 1 failureVisible, 2 searchedQuery, 3
        // progressVisible; 0 is the included failure binding. onChangeResultsVisible handles slot
        // 1, the failureVisible value.
        switch (localFieldId) {
            case 0 :
                return onChangeFailureLayout((LeadSearchFailureBinding) object, fieldId);
            case 1 :
                return onChangeResultsVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSearchedQuery((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProgressVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFailureLayout(LeadSearchFailureBinding FailureLayout, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets a bit; other field ids report no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultsVisible(MutableLiveData<java.lang.Boolean> ResultsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchedQuery(MutableLiveData<java.lang.String> SearchedQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressVisible(MutableLiveData<java.lang.Boolean> ProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false so the caller knows it was
        // ignored.
        if (4 == variableId) {
            setViewModel((LeadSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LeadSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 re-reads every LiveData from the new view model and re-registers each slot.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
