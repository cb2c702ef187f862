/*
 * Binds the sort-option radio group both ways to the sort value LiveData of LeadFilterViewModel.
 * executeBindings checks the button whose id the LiveData holds, and sortCheckedListener writes
 * the checked id back when the user picks another. The twelve id-only views just receive
 * references. The listener is attached once, on the pass that follows invalidateAll.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadFilterViewModel;

public class SortOptionsBinding extends RadioFilterBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customToolbar, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.acceptButton, 4);
        sViewsWithIds.put(R.id.sortTitle, 5);
        sViewsWithIds.put(R.id.titleDivider, 6);
        sViewsWithIds.put(R.id.radioButtonSortFirstNameAtoZ, 7);
        sViewsWithIds.put(R.id.radioButtonSortFirstNameZtoA, 8);
        sViewsWithIds.put(R.id.radioButtonSortLastNameAtoZ, 9);
        sViewsWithIds.put(R.id.radioButtonSortLastNameZtoA, 10);
        sViewsWithIds.put(R.id.radioButtonSortCreationDateNewest, 11);
        sViewsWithIds.put(R.id.radioButtonSortCreationDateOldest, 12);
        sViewsWithIds.put(R.id.extraSpace, 13);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Writes the checked radio button id back into the view model
    public InverseBindingListener sortCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getCheckedRadioButtonId returns -1 when no button is checked, and that -1 is written
            // to the LiveData like any other id.
            int id = optionGroup.getCheckedRadioButtonId();
            // Reads mViewModel at the moment of the change, so the write goes to whichever model
            // is current, even though the listener was attached before any model was set.
            LeadFilterViewModel viewModel = mViewModel;
            MutableLiveData<java.lang.Integer> viewModelSortValue = null;
            boolean viewModelNull = false;
            // The write happens only when both the view model and its sort LiveData are non-null.
            viewModelNull = (viewModel) != (null);
            if (viewModelNull) {




                viewModelSortValue = viewModel.getSortValueId();

                boolean viewModelSortValueNull = false;
                viewModelSortValueNull = (viewModelSortValue) != (null);
                if (viewModelSortValueNull) {
                    // setValue has to run on the main thread. The resulting LiveData callback sets
                    // bit 0x1 and rebinds; setCheckedButton then finds the id already checked and
                    // does nothing, which ends the round trip.
                    viewModelSortValue.setValue(id);
                }
            }
        }
    };

    public SortOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 is the root, 1 is the bound radio group, and 2 to 13 are the id-only
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SortOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the sort LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the tag mapBindings used to find the radio group.
        this.optionGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x4 remains, and it is in both masks in executeBindings, so the next pass both sets
     * the checked button and attaches the listeners.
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
     * Variable id 4 is the view model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((LeadFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 re-reads the LiveData from the new model but does not include 0x4, so the listeners
     * attached earlier stay in place.
     */
    @Override
    public void setViewModel(LeadFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only LiveData this binding registers.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSortOrder((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks a new LiveData value; bit 0x1 then refreshes the checked button.
     */
    public final boolean onChangeVmSortOrder(MutableLiveData<java.lang.Integer> VmSortOrder, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Integer> vmSortOrder = null;
        LeadFilterViewModel viewModel = mViewModel;
        int vmSortOrderInt = 0;

        // 0x7 matches any of the three bits. A null view model, LiveData or value unboxes to 0,
        // and that 0 is passed to setCheckedButton.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read vmSortOrder
                    vmSortOrder = viewModel.getSortValueId();
                }
                // Points slot 0 at the current model's sort LiveData, replacing the one observed
                // before.
                updateLiveDataRegistration(0, vmSortOrder);


                // read ViewDataBinding.safeUnbox(vmSortOrder.getValue())
                vmSortOrderInt = ViewDataBinding.safeUnbox(vmSortOrder != null ? vmSortOrder.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.optionGroup, vmSortOrderInt);
        }
        // Attached only on the invalidate-all pass. The OnCheckedChangeListener argument is null,
        // so only the inverse listener reacts to user clicks.
        if ((dirtyFlags & 0x4L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.optionGroup, (android.widget.RadioGroup.OnCheckedChangeListener) null, sortCheckedListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sortOrder
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
