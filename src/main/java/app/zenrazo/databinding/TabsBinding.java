/*
 * Concrete tabs binding that shows or hides contentFrame according to a Boolean LiveData from the
 * view model's getCancelInProgress: true gives VISIBLE, while false or no value gives GONE.
 * setViewModel and the LiveData callback set bits in mDirtyFlags and request a rebind.
 * executeBindings takes the bits, re-registers the observer and updates the frame's visibility.
 * The tab strip and fragment container are only located by id and passed to the base class.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.R;

public class TabsBinding extends AbstractTabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views at slots 2 and 3; slots 0 and 1 hold the tagged root and contentFrame.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.tabFragmentContainer, 3);
    }

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots in all: root, contentFrame, tab strip and fragment container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the Boolean LiveData; tabsLayout receives the root from
        // slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.zenlavo.zenrazo.ui.tabs.CustomTabLayout) bindings[2]
            );
        // Clears the tags used to locate the two bound views.
        this.contentFrame.setTag(null);
        this.tabsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 lies inside the 0x7 mask, so the first pass reads the LiveData and sets the
     * visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only variable id 3 is accepted, and its value must be an app.appointments
     * AppointmentDetailsViewModel, or the cast throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((app.appointments.AppointmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in the 0x7 mask, so a new model re-registers slot 0 on its LiveData and
     * recomputes the visibility; notifyPropertyChanged uses the same id 3.
     */
    @Override
    public void setViewModel(app.appointments.AppointmentDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData callbacks report fieldId 0; bit 0x1 then triggers the visibility recompute.
     */
    public final boolean onChangeVmVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Every bit tested here is inside 0x7, so any pending change recomputes the single
        // visibility value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmVisibleViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVisible = null;
        boolean vmVisibleBooleanFalse = false;
        app.appointments.AppointmentDetailsViewModel viewModel = mViewModel;
        boolean vmVisibleBooleanFalse1 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the LiveData stays null, slot 0 is cleared and the frame
                // becomes GONE.
                if (viewModel != null) {
                    // read vmVisible
                    vmVisible = viewModel.getCancelInProgress();
                }
                updateLiveDataRegistration(0, vmVisible);


                // read ViewDataBinding.safeUnbox(vmVisible.getValue())
                vmVisibleBooleanFalse1 = ViewDataBinding.safeUnbox(vmVisible != null ? vmVisible.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmVisibleBooleanFalse1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(vmVisible.getValue()) ? View.VISIBLE : View.GONE
                vmVisibleBooleanFalse = vmVisibleBooleanFalse1;
                // Example: Boolean.TRUE unboxes to true and yields VISIBLE, while null unboxes to
                // false through safeUnbox and yields GONE.
                vmVisibleViewVisibleViewGone = vmVisibleBooleanFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.contentFrame.setVisibility(vmVisibleViewVisibleViewGone);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.visible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): vmVisible ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): vmVisible ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
