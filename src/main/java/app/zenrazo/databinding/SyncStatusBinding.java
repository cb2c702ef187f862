/*
 * Binds a LogOutViewModel to a status layout: its scanned and pending lead counts and its
 * exhibitor and lead gatherer names are shown as text in four views, and its captured lead count
 * decides whether the card view is shown. Setting the variable or calling invalidateAll raises
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * reads only the LiveData whose bits are raised, re-registers observers on them and writes the
 * matching views. When an observed LiveData changes, onFieldChange maps its local field id to a
 * handler that raises that source's bit, so the next pass refreshes only the views it feeds.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.logout.LogOutViewModel;

import com.zenlavo.zenrazo.R;

public class SyncStatusBinding extends BaseScanBinding {

    // #region Constructors

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 6 to 16 of the bindings array filled by mapBindings. Slot 0 is
     * the root and slots 1 to 5 are the views that carry binding expressions, which mapBindings
     * finds by their layout tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so null goes through to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unsynced_leads_count, 6);
        sViewsWithIds.put(R.id.last_sync_time, 7);
        sViewsWithIds.put(R.id.sync_leads_button, 8);
        sViewsWithIds.put(R.id.zenlavo_support_button, 9);
        sViewsWithIds.put(R.id.error_icon, 10);
        sViewsWithIds.put(R.id.gatherer_leads_count_container, 11);
        sViewsWithIds.put(R.id.total_leads_collected_text, 12);
        sViewsWithIds.put(R.id.person_talking_icon, 13);
        sViewsWithIds.put(R.id.exhibitor_leads_count_container, 14);
        sViewsWithIds.put(R.id.total_leads_collected_text2, 15);
        sViewsWithIds.put(R.id.people_with_table_icon, 16);
    }

    public SyncStatusBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 17 is the size of the bindings array: the root, five bound views and the eleven id-only
        // views above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17,
                sIncludes, sViewsWithIds));
    }

    public SyncStatusBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {
        // 5 is the number of LiveData sources this binding can observe, matching local field ids 0
        // to 4 used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, view, 5
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // mapBindings located these views through their binding tags. Clearing the tags afterwards
        // keeps those markers off the views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.countText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.cardView.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // Marks everything dirty so the first pass fills every view, even before a view model is
        // set. With no view model, both counts read "0", both names are null and the card is
        // hidden.
        invalidateAll();
    }

    // #endregion

    // #region Data Binding

    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled here. Any other id returns false, so the caller knows the
        // value was not applied.
        if (3 == variableId) {
            setScanResult((LogOutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScanResult(@Nullable LogOutViewModel ScanResult) {
        this.mScanResult = ScanResult;
        synchronized (this) {
            // 0x20 means the view model itself changed. It is in every mask in executeBindings, so
            // all five LiveData are read again and registered against the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 alone is in every mask in executeBindings, so it
            // already covers any bits it replaces.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids match the first argument of each updateLiveDataRegistration call: 0 is
        // captured count, 1 pending count, 2 exhibitor name, 3 scanned count and 4 lead gatherer
        // name. Ids outside 0 to 4 return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCapturedLeadCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTotalCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelLastSyncTime((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelExhibitorCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelSyncStatus((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Raises 0x1, which only the 0x61 card-visibility mask includes. Any other fieldId returns
     * false.
     */
    public final boolean onChangeViewModelCapturedLeadCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelCapturedLeadCount, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 feeds only the 0x62 block, which formats the pending lead count.
     */
    public final boolean onChangeViewModelTotalCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 feeds only the 0x64 block, which reads the exhibitor name.
     */
    public final boolean onChangeViewModelLastSyncTime(androidx.lifecycle.MutableLiveData<String> ViewModelLastSyncTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 feeds only the 0x68 block, which formats the scanned lead count.
     */
    public final boolean onChangeViewModelExhibitorCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelExhibitorCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 feeds only the 0x70 block, which reads the lead gatherer name.
     */
    public final boolean onChangeViewModelSyncStatus(androidx.lifecycle.MutableLiveData<String> ViewModelSyncStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being written then raises its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTotalCountGet = null;
        String viewModelExhibitorCountGet = null;
        String viewModelGetSyncStatus = null;
        int ViewModelCapturedLeadCountGetVisibilityCardView = 0;
        java.lang.String viewModelLastSyncTimeGet = null;

        LiveData<java.lang.Integer> viewModelCapturedLeadCount = null;
        java.lang.Integer viewModelCapturedLeadCountGet = null;
        app.logout.LogOutViewModel viewModel = mScanResult;
        // 0x7f covers bits 0x1 through 0x40, so this outer test passes whenever any input is
        // dirty. The inner 0x61 test decides whether the card work runs.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is set by a captured count change (0x1), a new view model (0x20) or
            // invalidateAll (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.capturedLeadCount
                    viewModelCapturedLeadCount = viewModel.getCapturedLeadCount();
                }
                // Registering under local id 0 routes later changes to onFieldChange case 0. When
                // there is no view model, null is passed, which drops any earlier registration for
                // that id.
                updateLiveDataRegistration(0, viewModelCapturedLeadCount);

                if (viewModelCapturedLeadCount != null) {
                    viewModelCapturedLeadCountGet = viewModelCapturedLeadCount.getValue();
                }

                // safeUnbox turns a null value into 0, so a missing count hides the card. For
                // example, null or 0 gives GONE, while 3 gives VISIBLE.
                boolean viewModelCapturedLeadCountGetJavaLangInteger = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCapturedLeadCountGet) > 0;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelCapturedLeadCountGetJavaLangInteger) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read ViewModel.capturedLeadCount > 0 ? View.VISIBLE : View.GONE
                ViewModelCapturedLeadCountGetVisibilityCardView = (viewModelCapturedLeadCountGetJavaLangInteger) ? View.VISIBLE : View.GONE;
            }
        }
        int ViewModelTotalCountGetIntegersafeUnbox = 0;
        if ((dirtyFlags & 0x62L) != 0) {


            LiveData<java.lang.Integer> viewModelTotalCount = null;

            if (viewModel != null) {
                // read ViewModel.pendingLeadCount
                viewModelTotalCount = viewModel.getPendingLeadCount();
            }
            // Same pattern as above with id 1. A null LiveData or value unboxes to 0, so the text
            // reads "0" rather than "null".
            updateLiveDataRegistration(1, viewModelTotalCount);


            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.pendingLeadCount)
            ViewModelTotalCountGetIntegersafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalCount != null ? viewModelTotalCount.getValue() : null);
            // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.pendingLeadCount))
            viewModelTotalCountGet = java.lang.String.valueOf(ViewModelTotalCountGetIntegersafeUnbox);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<java.lang.String> viewModelLastSyncTime = null;

            if (viewModel != null) {
                // read ViewModel.exhibitorName
                viewModelLastSyncTime = viewModel.getExhibitorName();
            }
            // There is no unboxing here, so a null exhibitor name is passed to setText as null.
            updateLiveDataRegistration(2, viewModelLastSyncTime);

            if (viewModelLastSyncTime != null) {
                viewModelLastSyncTimeGet = viewModelLastSyncTime.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<java.lang.Integer> viewModelExhibitorCount = null;

            if (viewModel != null) {
                // read ViewModel.scannedLeadCount
                viewModelExhibitorCount = viewModel.getScannedLeadCount();
            }
            // This reuses the int local that held the pending count. The pending text was already
            // formatted, so only viewModelExhibitorCountGet takes this value.
            updateLiveDataRegistration(3, viewModelExhibitorCount);

            // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.scannedLeadCount)
            ViewModelTotalCountGetIntegersafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExhibitorCount != null ? viewModelExhibitorCount.getValue() : null);
            // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.scannedLeadCount))
            viewModelExhibitorCountGet = java.lang.String.valueOf(ViewModelTotalCountGetIntegersafeUnbox);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            LiveData<java.lang.String> viewModelGetSyncStatusLeadGathererName = null;

            if (viewModel != null) {
                // read ViewModel.leadGathererName
                viewModelGetSyncStatusLeadGathererName = viewModel.getLeadGathererName();
            }
            // Id 4 routes lead gatherer name changes to onFieldChange case 4.
            updateLiveDataRegistration(4, viewModelGetSyncStatusLeadGathererName);

            if (viewModelGetSyncStatusLeadGathererName != null) {
                viewModelGetSyncStatus = viewModelGetSyncStatusLeadGathererName.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            // Each view is written only when its own source bit, 0x20 or 0x40 is raised: scanned
            // count to titleText, exhibitor name to subtitleText, pending count to detailText and
            // gatherer name to countText. An unrelated change leaves the other views untouched.
            TextViewBindingAdapter.setText(this.titleText, viewModelExhibitorCountGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLastSyncTimeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelTotalCountGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelGetSyncStatus);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visibility is applied under the same 0x61 mask that computed it, so the local's
            // default of 0, which equals View.VISIBLE, is never applied unless it was computed.
            this.cardView.setVisibility(ViewModelCapturedLeadCountGetVisibilityCardView);
        }
    }

    // #endregion

    // #region Fields and Methods

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    // #endregion

}
