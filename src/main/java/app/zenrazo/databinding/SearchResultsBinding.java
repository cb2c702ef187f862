package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadSearchViewModel;

/**
 * Binds a LeadSearchViewModel to the search box, results list, progress bar and included failure
 * layout. The bits are: 0x1 failure layout, 0x2 busy, 0x4 searchText, 0x8 error (progress), 0x10 viewModel,
 * 0x20 full rebind.
 */
public class SearchResultsBinding extends LeadSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The failure layout is included under the root (index 0) and lands in bindings[4].
        sIncludes.setIncludes(0
                , new String[] {"lead_search_failure_layout"}
                , new int[] {4}
                , new int[] {R.layout.lead_search_failure_layout});
        sViewsWithIds = new SparseIntArray();
        // Views bound only by ID take indices 5 and 6, after the tagged views 0-4.
        sViewsWithIds.put(R.id.searchActionBar, 5);
        sViewsWithIds.put(R.id.cancelSearch, 6);
    }

    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public InverseBindingListener textCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LeadSearchViewModel viewModel = mViewModel;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel.searchText
            MutableLiveData<String> viewModelSearchText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {

                    viewModelSearchText.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * All bits stay set until invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match slots 0-3. Cast order must follow the base constructor's
        // parameters.
        super(bindingComponent, root, 4
                , (AppCompatImageButton) bindings[6]
                , (LeadSearchFailureBinding) bindings[4]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[5]
                , (AppCompatEditText) bindings[1]
                , (ProgressBar) bindings[3]
        );
        // Makes failureBinding a child, so it is rebound together with this binding.
        this.setContainedBinding(this.failureBinding);
        this.resultsList.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchInput.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout's LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.failureBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (failureBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // A full rebind here also fully rebinds the failure layout.
        failureBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted.
        if (4 == variableId) {
            setViewModel((LeadSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are: 0 the included binding, 1 busy, 2 searchText, 3 loading. Each handler sets
        // its slot's bit, whatever its name.
        switch (localFieldId) {
            case 0:
                return onSearchFieldChanged((LeadSearchFailureBinding) object, fieldId);
            case 1:
                return onVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onSearchFieldChanged(LeadSearchFailureBinding failureBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChanged(MutableLiveData<Boolean> viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSearchTextChanged(MutableLiveData<String> viewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LeadSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeadSearchViewModel viewModel1 = mViewModel;
        int busyViewGONEViewVISIBLE = 0;
        int busyViewVISIBLEViewGONE = 0;
        java.lang.String searchTextGet = null;
        int loadingViewVISIBLEViewGONE = 0;

        // 0x1 appears in no mask. A change in the failure layout is handled by executeBindingsOn
        // at the end of the pass.
        if ((dirtyFlags & 0x3e) != 0) {

            if ((dirtyFlags & 0x32) != 0) {
                LiveData<Boolean> busy = null;

                // read viewModel != null ? viewModel.getBusy() : null
                busy = ((viewModel1) != (null)) ? (viewModel1.getBusy()) : (null);
                updateLiveDataRegistration(1, busy);

                // A missing model, LiveData or value counts as not busy: the list is shown and the
                // failure layout is hidden.
                boolean busyGetValueBoolean = ViewDataBinding.safeUnbox(busy != null ? busy.getValue() : null);
                if ((dirtyFlags & 0x32) != 0) {
                    if (busyGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.busy ? View.GONE : View.VISIBLE
                busyViewGONEViewVISIBLE = busyGetValueBoolean ? View.GONE : View.VISIBLE;
                // read viewModel.busy ? View.VISIBLE : View.GONE
                busyViewVISIBLEViewGONE = busyGetValueBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34) != 0) {
                LiveData<String> searchText = null;

                if (viewModel1 != null) {
                    // read viewModel.searchText
                    searchText = viewModel1.getSearchText();
                }
                updateLiveDataRegistration(2, searchText);

                if (searchText != null) {
                    // read viewModel.searchText.getValue()
                    searchTextGet = searchText.getValue();
                }
            }
            if ((dirtyFlags & 0x38) != 0) {
                LiveData<Boolean> loading = null;

                if (viewModel1 != null) {
                    // read viewModel.loading
                    loading = viewModel1.getError();
                }
                updateLiveDataRegistration(3, loading);

                // A null loading value hides the progress bar.
                boolean loadingGetValueBoolean = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 0x38) != 0) {
                    if (loadingGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.loading ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = loadingGetValueBoolean ? View.VISIBLE : View.GONE;
            }

        }
        // The failure layout and the results list always get opposite visibilities.
        if ((dirtyFlags & 0x32) != 0) {

            this.failureBinding.getRoot().setVisibility(busyViewVISIBLEViewGONE);
            this.resultsList.setVisibility(busyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30) != 0) {

            // Set before executeBindingsOn so the child's pass uses the current model.
            this.failureBinding.setViewModel(viewModel1);
        }
        if ((dirtyFlags & 0x34) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, searchTextGet);
        }
        if ((dirtyFlags & 0x20) != 0) {

            // The watcher is attached only on a full rebind, not on every pass.
            TextViewBindingAdapter.setTextWatcher(this.searchInput
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , textCallback);
        }
        if ((dirtyFlags & 0x38) != 0) {

            this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // Runs the included layout's pending bindings last, after its model has been passed on.
        executeBindingsOn(failureBinding);
    }
}
