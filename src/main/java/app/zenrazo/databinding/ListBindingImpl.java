/*
 * Binds the loading state of an AppointmentDetailsViewModel to a RecyclerView and a ProgressBar
 * inside a SwipeRefreshLayout. setViewModel and the two LiveData handlers OR bits into mDirtyFlags
 * and request a rebind: 0x1 isLoading, 0x2 isLoaded, 0x4 model and 0x8 full invalidation.
 * executeBindings takes the bits, re-reads the matching LiveData and sets visibility only.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.appointments.AppointmentDetailsViewModel;

public class ListBindingImpl extends ListBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no view needs an id lookup beyond the three tagged ones.
        sViewsWithIds = null;
    }
    // state
    public long mDirtyFlags = -1L;

    /**
     * Maps slots 0 to 2 of the root: slot 0 is the SwipeRefreshLayout, slot 1 the RecyclerView and
     * slot 2 the ProgressBar.
     */
    public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots: 0 isLoading and 1 isLoaded. They match the cases in onFieldChange and
        // the registrations in executeBindings().
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings() (0xd and 0xe), so the first pass sets both
                // visibilities.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed; the constructor leaves 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the view model; any other id returns false.
        if (3 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AppointmentDetailsViewModel ViewModel) {
        // 0x4 is in both masks, 0xd and 0xe, so a new or null model re-registers both LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 marks the bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentDetailsViewModel viewModel = this.mViewModel;
        int recyclerViewVisibility = 0;
        int progressBarVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                // A null LiveData unregisters slot 0, so the loading state of an old model stops
                // triggering passes.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox maps null to false, so without a model or a value the spinner is GONE.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                dirtyFlags |= isLoading ? 0x80L : 0x40L;
                progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoaded = null;
                if (viewModel != null) {
                    viewModelIsLoaded = viewModel.isLoaded();
                }
                updateLiveDataRegistration(1, viewModelIsLoaded);
                boolean isLoaded = ViewDataBinding.safeUnbox(viewModelIsLoaded != null ? viewModelIsLoaded.getValue() : null);
                dirtyFlags |= isLoaded ? 0x20L : 0x10L;
                // recyclerViewVisibility starts at 0, which is View.VISIBLE, so the list shows
                // when loaded and is GONE otherwise; a missing model hides it too.
                if (!isLoaded) {
                    recyclerViewVisibility = View.GONE;
                }
            }
        }

        // Example: a change to isLoaded alone gives 0x2, which matches 0xe but not 0xd, so only
        // the list visibility is written.
        if ((dirtyFlags & 0xeL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
