/*
 * Binds a lead list layout to a LeadFilterViewModel, driving three button labels and the
 * visibility of two buttons and the header title from six LiveData values. The constructor maps
 * ten view slots, hands nine to LeadListBinding, keeps slot 0 as rootLayout and calls
 * invalidateAll. Each LiveData has an observer slot, 0 to 5, whose change handler sets a matching
 * dirty bit; setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings snapshots those
 * bits, re-reads and re-registers only the LiveData whose own bit, view-model bit or invalidate
 * bit is set, then writes only the affected views.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.lead.ui.LeadFilterViewModel;

import com.zenlavo.zenrazo.R;

public class LeadListBindingSw700dpImpl extends LeadListBinding {

    /**
     * Slot 0 of the bindings array; the superclass takes the other nine views.
     */
    public final ConstraintLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 6 to 9 hold id-only views; slots 0 to 5 are the tagged views cast in the
        // constructor.
        VIEWS_WITH_IDS.put(R.id.filtersContainer, 6);
        VIEWS_WITH_IDS.put(R.id.headerDivider, 7);
        VIEWS_WITH_IDS.put(R.id.lead_list, 8);
        VIEWS_WITH_IDS.put(R.id.sandboxPillContainer, 9);
    }

    /**
     * Pending-change bits guarded by synchronized(this): 0x1 to 0x20 are the six LiveData slots,
     * 0x40 is the view model and 0x80 a full invalidate, as the flag mapping lists. Starting at -1
     * sets all of them until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public LeadListBindingSw700dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    public LeadListBindingSw700dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches observer slots 0 to 5 used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatButton) bindings[2]
            , (LinearLayout) bindings[6]
            , (View) bindings[7]
            , (RecyclerView) bindings[8]
            , (AppCompatButton) bindings[1]
            , (FrameLayout) bindings[5]
            , (View) bindings[9]
            );
        this.filtersButton.setTag(null);
        this.headerTitle.setTag(null);
        this.leadListButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.filtersContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 remains, and it is part of every mask in executeBindings (0xc1,
                // 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so the next pass recomputes every view.
                this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int BR_change, Object obj, int fieldId) {
        // Dispatch goes by the slot numbers used in executeBindings: 0
        // getAppointmentsAppliedLabel, 1 getIsPreferenceSet, 2 getQualificationAppliedLabel, 3
        // getHasAppliedFilters, 4 getIsAppEnabled, 5 getVeltazoAppliedLabel. The slot decides the
        // bit, whatever the handler is called.
        switch (BR_change) {
        case 0: {
            return onTitleChanged((androidx.lifecycle.MediatorLiveData<String>) obj, fieldId);
        }
        case 1: {
            return onPreferenceSetChanged((androidx.lifecycle.MutableLiveData<Boolean>) obj, fieldId);
        }
        case 2: {
            return onFooterChanged((androidx.lifecycle.MediatorLiveData<String>) obj, fieldId);
        }
        case 3: {
            return onLoadingChanged((androidx.lifecycle.MediatorLiveData<Boolean>) obj, fieldId);
        }
        case 4: {
            return onEmptyChanged((androidx.lifecycle.MutableLiveData<Boolean>) obj, fieldId);
        }
        case 5: {
            return onSubtitleChanged((androidx.lifecycle.MediatorLiveData<String>) obj, fieldId);
        }
        }
        return false;
    }
    /**
     * Like every handler below, this one reacts only to fieldId 0. It sets 0x8, which mask 0xc8
     * turns into a header title visibility update.
     */
    public final boolean onLoadingChanged(androidx.lifecycle.MediatorLiveData<Boolean> LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, which mask 0xd0 turns into a filters button visibility update.
     */
    public final boolean onEmptyChanged(androidx.lifecycle.MutableLiveData<Boolean> EmptyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x1, which mask 0xc1 turns into a filters button text update.
     */
    public final boolean onTitleChanged(androidx.lifecycle.MediatorLiveData<String> TitleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which mask 0xc2 turns into a lead list button visibility update.
     */
    public final boolean onPreferenceSetChanged(androidx.lifecycle.MutableLiveData<Boolean> PreferenceSetState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, which mask 0xe0 turns into a lead list button text update.
     */
    public final boolean onSubtitleChanged(androidx.lifecycle.MediatorLiveData<String> SubtitleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which mask 0xc4 turns into a submit button text update.
     */
    public final boolean onFooterChanged(androidx.lifecycle.MediatorLiveData<String> FooterState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int BR_change, Object variable) {
        boolean variableSet = true;
        // variable id 4 is the view model
        switch(BR_change) {
        case 4 :
            setViewModel((LeadFilterViewModel) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(LeadFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps pending LiveData bits; 0x40 is in every mask, so a new view model
            // refreshes all six values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set while this runs trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeadFilterViewModel viewModel = mViewModel;
        int headerTitleVisibility;
        String submitButtonText;
        String filtersButtonText;
        String leadListButtonText;
        int leadListButtonVisibility;
        int filtersButtonVisibility;
        // 0xff covers the six LiveData bits plus the view-model and invalidate bits. If none is
        // set, every output takes its default and no view is touched, because each write below is
        // gated by its own mask.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the view-model bit 0x40, the invalidate bit 0x80 and this value's own bit
            // 0x1; the blocks below follow the same pattern with bits 0x2 to 0x20.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelFiltersButtonText;
                if (viewModel != null) {
                    // getAppointmentsAppliedLabel supplies the filters button text.
                    viewModelFiltersButtonText = viewModel.getAppointmentsAppliedLabel();
                } else {
                    viewModelFiltersButtonText = null;
                }
                // Keeps observer slot 0 on the current LiveData, or clears it when the view model
                // or getter gives null.
                updateLiveDataRegistration(0, viewModelFiltersButtonText);
                if (viewModelFiltersButtonText != null) {
                    filtersButtonText = (String) viewModelFiltersButtonText.getValue();
                } else {
                    filtersButtonText = null;
                }
            } else {
                filtersButtonText = null;
            }
            long leadListButtonVisibleDirtyFlags = dirtyFlags & 0xc2L;
            // Preset to 8 (View.GONE) for when the app-enabled block runs and finds false; that
            // block sets 0 for true, and its else branch sets 0 when it is skipped.
            filtersButtonVisibility = 8;
            if (leadListButtonVisibleDirtyFlags != 0) {
                LiveData viewModelLeadListButtonVisible;
                if (viewModel != null) {
                    // getIsPreferenceSet decides whether the lead list button is shown.
                    viewModelLeadListButtonVisible = viewModel.getIsPreferenceSet();
                } else {
                    viewModelLeadListButtonVisible = null;
                }
                updateLiveDataRegistration(1, viewModelLeadListButtonVisible);
                // safeUnbox turns a null LiveData or null value into false, so the button stays
                // hidden until a true value arrives.
                boolean leadListButtonVisible = ViewDataBinding.safeUnbox(viewModelLeadListButtonVisible != null ? (Boolean) viewModelLeadListButtonVisible.getValue() : null);
                if (leadListButtonVisibleDirtyFlags != 0) {
                    // Records the outcome as 0x2000 or 0x1000, as the flag mapping lists.
                    dirtyFlags |= leadListButtonVisible ? 0x2000L : 0x1000L;
                }
                if (!leadListButtonVisible) {
                    leadListButtonVisibility = 8;
                } else {
                    leadListButtonVisibility = 0;
                }
            } else {
                // Default when skipped; the visibility write below uses the same mask 0xc2, so
                // this value is not applied.
                leadListButtonVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelSubmitButtonText;
                if (viewModel != null) {
                    // getQualificationAppliedLabel supplies the submit button text.
                    viewModelSubmitButtonText = viewModel.getQualificationAppliedLabel();
                } else {
                    viewModelSubmitButtonText = null;
                }
                updateLiveDataRegistration(2, viewModelSubmitButtonText);
                if (viewModelSubmitButtonText != null) {
                    submitButtonText = (String) viewModelSubmitButtonText.getValue();
                } else {
                    submitButtonText = null;
                }
            } else {
                submitButtonText = null;
            }
            // Example: with only 0x8 set, 0xc8 is nonzero and getHasAppliedFilters is re-read; a
            // false value gives headerTitle 8 (View.GONE), while the other blocks fall back to
            // defaults that are never written.
            long headerTitleVisibleDirtyFlags = dirtyFlags & 0xc8L;
            if (headerTitleVisibleDirtyFlags != 0) {
                LiveData viewModelHeaderTitleVisible;
                if (viewModel != null) {
                    viewModelHeaderTitleVisible = viewModel.getHasAppliedFilters();
                } else {
                    viewModelHeaderTitleVisible = null;
                }
                updateLiveDataRegistration(3, viewModelHeaderTitleVisible);
                boolean headerTitleVisible = ViewDataBinding.safeUnbox(viewModelHeaderTitleVisible != null ? (Boolean) viewModelHeaderTitleVisible.getValue() : null);
                if (headerTitleVisibleDirtyFlags != 0) {
                    dirtyFlags |= headerTitleVisible ? 0x200L : 0x100L;
                }
                if (!headerTitleVisible) {
                    headerTitleVisibility = 8;
                } else {
                    headerTitleVisibility = 0;
                }
            } else {
                headerTitleVisibility = 0;
            }
            long filtersButtonVisibleDirtyFlags = dirtyFlags & 0xd0L;
            if (filtersButtonVisibleDirtyFlags != 0) {
                LiveData viewModelFiltersButtonVisible;
                if (viewModel != null) {
                    // getIsAppEnabled decides whether the filters button is shown.
                    viewModelFiltersButtonVisible = viewModel.getIsAppEnabled();
                } else {
                    viewModelFiltersButtonVisible = null;
                }
                updateLiveDataRegistration(4, viewModelFiltersButtonVisible);
                // Null or false leaves the preset 8 and hides the filters button; true sets 0.
                boolean filtersButtonVisible = ViewDataBinding.safeUnbox(viewModelFiltersButtonVisible != null ? (Boolean) viewModelFiltersButtonVisible.getValue() : null);
                if (filtersButtonVisibleDirtyFlags != 0) {
                    dirtyFlags |= filtersButtonVisible ? 0x800L : 0x400L;
                }
                if (filtersButtonVisible) {
                    filtersButtonVisibility = 0;
                }
            } else {
                filtersButtonVisibility = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelLeadListButtonText;
                if (viewModel != null) {
                    // getVeltazoAppliedLabel supplies the lead list button text.
                    viewModelLeadListButtonText = viewModel.getVeltazoAppliedLabel();
                } else {
                    viewModelLeadListButtonText = null;
                }
                updateLiveDataRegistration(5, viewModelLeadListButtonText);
                if (viewModelLeadListButtonText != null) {
                    leadListButtonText = (String) viewModelLeadListButtonText.getValue();
                } else {
                    leadListButtonText = null;
                }
            } else {
                leadListButtonText = null;
            }
        } else {
            // Defaults for a pass with no relevant bits; none is written, because every write
            // below needs one of these bits.
            leadListButtonVisibility = 0;
            leadListButtonText = null;
            filtersButtonVisibility = 0;
            filtersButtonText = null;
            headerTitleVisibility = 0;
            submitButtonText = null;
        }
        // Each write uses the same mask as the block that computed its value, so a default from a
        // skipped block never reaches a view.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filtersButton, filtersButtonText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.filtersButton.setVisibility(filtersButtonVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.headerTitle.setVisibility(headerTitleVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadListButton, leadListButtonText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.leadListButton.setVisibility(leadListButtonVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.filtersButtonText
        flag 1 (0x2L): viewModel.leadListButtonVisible
        flag 2 (0x4L): viewModel.submitButtonText
        flag 3 (0x8L): viewModel.headerTitleVisible
        flag 4 (0x10L): viewModel.filtersButtonVisible
        flag 5 (0x20L): viewModel.leadListButtonText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.headerTitleVisible is false
        flag 9 (0x200L): viewModel.headerTitleVisible is true
        flag 10 (0x400L): viewModel.filtersButtonVisible is false
        flag 11 (0x800L): viewModel.filtersButtonVisible is true
        flag 12 (0x1000L): viewModel.leadListButtonVisible is false
        flag 13 (0x2000L): viewModel.leadListButtonVisible is true
    flag mapping end*/
}
