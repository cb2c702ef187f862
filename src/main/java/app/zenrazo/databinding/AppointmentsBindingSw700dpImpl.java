/*
 * Binds an appointments layout to an AppointmentListViewModel, and the only view it changes from
 * data is animateContainer's visibility. The constructor maps six view slots from the root, hands
 * them to the superclass, clears the tags on the two bound views and calls invalidateAll so a
 * first pass runs. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then shows the container for
 * staff view and hides it otherwise.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.appointments.AppointmentListViewModel;

import com.zenlavo.zenrazo.R;
import com.zenlavo.oss.android.views.AnimateContentChangeView;
import com.google.android.material.tabs.TabLayout;

public class AppointmentsBindingSw700dpImpl extends AppointmentsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids with no binding expression to their slot in the bindings array; slots 0 and 1
     * are the tagged views the constructor casts directly.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.appointmentTabs, 2);
        VIEWS_WITH_IDS.put(R.id.animateContentChangeView, 3);
        VIEWS_WITH_IDS.put(R.id.recycler_view_appointments, 4);
        VIEWS_WITH_IDS.put(R.id.sandboxPillContainer, 5);
    }

    /**
     * Pending-change bits guarded by synchronized(this): 0x1 means the view model changed and 0x2
     * means a full invalidate. Starting at -1 marks every bit until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public AppointmentsBindingSw700dpImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 and 1 hold tagged views, and 2 to 5 hold the id-only views from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    public AppointmentsBindingSw700dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AnimateContentChangeView) bindings[3]
            , (TabLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (View) bindings[5]
            );
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.animateContainer.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the full-refresh bit
                // 0x2. executeBindings treats that bit like a view-model change through its 0x3
                // mask.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x1 from setViewModel, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int BR_change, Object obj, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change is
        // handled.
        return false;
    }
    @Override
    public boolean setVariable(int BR_change, Object variable) {
        boolean variableSet = true;
        // variable id 3 is the view model
        switch(BR_change) {
        case 3 :
            setViewModel((AppointmentListViewModel) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(AppointmentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending invalidate bit; property id 3 matches the setVariable case.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change flagged during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentListViewModel viewModel = mViewModel;
        // Either bit 0x1 (view model) or 0x2 (invalidate) requires the visibility to be
        // recomputed.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        int staffViewIntViewVISIBLEViewGONE = 0;
        if (viewModelDirtyFlags != 0) {
            boolean isViewModelStaffView;
            // A null view model counts as not staff view, so the container ends up hidden.
            if (viewModel != null) {
                isViewModelStaffView = viewModel.isStaffView();
            } else {
                isViewModelStaffView = false;
            }

            // Records the branch as 0x8 for true or 0x4 for false, as the flag mapping lists.
            if (viewModelDirtyFlags != 0) {
                if (isViewModelStaffView) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: isStaffView() false gives 8 (View.GONE); true leaves 0 (View.VISIBLE).
            if (!isViewModelStaffView) {
                staffViewIntViewVISIBLEViewGONE = 8;
            }
        }
        // Skipped when neither bit is set, so a rebind without a view-model or invalidate bit
        // leaves the current visibility alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.animateContainer.setVisibility(staffViewIntViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.staffView is false
        flag 3 (0x8L): viewModel.staffView is true
    flag mapping end*/
}
