/*
 * Keeps a dialog header in step with a LeadFilterViewModel in both directions. Changes arrive as
 * bits in mDirtyFlags, set by setViewModel, invalidateAll or onFieldChange when an observed
 * LiveData fires, and each of these requests a rebind. executeBindings later takes and clears the
 * flags, re-reads only the LiveData tied to the set bits, re-registers them in local slots 0 to 3
 * and pushes their values into the views. In the other direction, an inverse listener on the radio
 * group copies the checked button id into selectedOptionId, and that change comes back as a field
 * change.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import app.lead.ui.LeadFilterViewModel;

public class DialogHeaderBindingImpl extends DialogHeaderBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to slots 6 to 10 of the bindings array;
     * slots 0 to 5 are the tagged root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit map: 0x1 is slot 0 (selectedOptionId), 0x2, 0x4 and 0x8 are the LiveData in slots 1 to
     * 3, 0x10 is the view model and 0x20 is a full rebind; the constructor's invalidateAll
     * replaces the all-ones start value with 0x20.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    /**
     * Attached to the radio group only when the 0x20 bit is set, so it is installed once per full
     * rebind and not on each value change.
     */
    public InverseBindingListener radioGroupAndroidCheckedCheckedButtonAttrChanged1;


    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.customToolbar, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
        sViewsWithIds.put(R.id.acceptButton, 8);
        sViewsWithIds.put(R.id.titleDivider, 9);
        sViewsWithIds.put(R.id.extraSpace, 10);
    }

    public DialogHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the 11 views of the inflated layout, bound ones by tag and the rest by id through
        // sViewsWithIds, and passes them to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public DialogHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of LiveData slots that updateLiveDataRegistration uses; the casts
        // follow the slot numbers, so slot 8 is the accept button and slot 3 the radio group.
        super(bindingComponent, root, 4,
            (AppCompatImageButton) bindings[8],
            (AppCompatTextView) bindings[2],
            (AppCompatImageButton) bindings[7],
            (ConstraintLayout) bindings[6],
            (View) bindings[10],
            (AppCompatTextView) bindings[1],
            (RadioButton) bindings[4],
            (RadioButton) bindings[5],
            (RadioGroup) bindings[3],
            (View) bindings[9]
            );
        this.radioGroupAndroidCheckedCheckedButtonAttrChanged1 = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.selectedOptionId
                int checkedId = radioGroup.getCheckedRadioButtonId();
                // The field is read at call time, so a model swapped in by setViewModel is the one
                // that receives the value.
                LeadFilterViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.selectedOptionId != null
                boolean viewModelSelectedOptionIdJavaLangObjectNull = false;
                // viewModel.selectedOptionId
                androidx.lifecycle.MutableLiveData<Integer> viewModelSelectedOptionId = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelSelectedOptionId = viewModel.getSelectedOptionId();
                    viewModelSelectedOptionIdJavaLangObjectNull = (viewModelSelectedOptionId) != (null);
                    if (viewModelSelectedOptionIdJavaLangObjectNull) {
                        // checkedId is -1 when no button is checked; writing it fires the observer
                        // in slot 0, which sets bit 0x1 and rebinds, and setCheckedButton then
                        // finds the same id already checked and does not check it again, which
                        // ends the round trip.
                        viewModelSelectedOptionId.setValue(checkedId);
                    }
                }
            }
        };
        // Clears the binding tags that mapBindings matched on, leaving these views untagged after
        // setup.
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRadioButton.setTag(null);
        this.secondRadioButton.setTag(null);
        this.radioGroup.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first bind with bit 0x20, which also attaches the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing because 0x20 alone already selects every branch in
            // executeBindings; each mask there includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is queued that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable; any other id returns false so the caller knows
        // nothing was set.
        if (4 == variableId) {
            setViewModel((LeadFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LeadFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every field mask in executeBindings includes 0x10, so a new model causes all four
            // LiveData to be re-read and re-registered against it.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told that variable 4 changed before the rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered in; each known slot ORs in one dirty
        // bit, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onSelectedIndexChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                // Slot 1 holds firstOptionLabel in executeBindings, so this sets bit 0x2, which
                // refreshes the first radio button's text.
                return onTitleDataChanged((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 2 :
                // Slot 2 holds secondOptionLabel; bit 0x4 refreshes the second radio button.
                return onSubtitleDataChanged((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
            case 3 :
                // Slot 3 holds filterTitle; bit 0x8 refreshes the description text.
                return onDescriptionDataChanged((androidx.lifecycle.MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onSelectedIndexChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelSelectedIndex, int fieldId) {
        // LiveData observers report fieldId 0; any other id is ignored and returns false.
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
    public final boolean onTitleDataChanged(androidx.lifecycle.MediatorLiveData<String> ViewModelTitleData, int fieldId) {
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
    public final boolean onSubtitleDataChanged(androidx.lifecycle.MediatorLiveData<String> ViewModelSubtitleData, int fieldId) {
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
    public final boolean onDescriptionDataChanged(androidx.lifecycle.MediatorLiveData<String> ViewModelDescriptionData, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a change that arrives while binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFirstOptionLabelGetValue = null;
        LiveData<String> viewModelSecondOptionLabel = null;
        LiveData<String> viewModelFirstOptionLabel = null;
        LiveData<String> viewModelFilterTitle = null;
        LiveData<Integer> viewModelSelectedOptionId = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue = 0;
        String viewModelFilterTitleGetValue = null;
        String viewModelSecondOptionLabelGetValue = null;
        LeadFilterViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue1 = false;

        // 0x3f covers every bit; each inner mask pairs one LiveData bit with the view-model and
        // full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // For example, after setViewModel the flags are 0x10, so this branch and the three
            // below all run; when only slot 1 fires, the flags are 0x2 and only the 0x32 branch
            // runs.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedOptionId
                        viewModelSelectedOptionId = viewModel.getSelectedOptionId();
                    }
                // With no model this registers null, which drops the observer on any LiveData from
                // an earlier model.
                updateLiveDataRegistration(0, viewModelSelectedOptionId);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedOptionId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue = ViewDataBinding.safeUnbox(viewModelSelectedOptionId != null ? viewModelSelectedOptionId.getValue() : null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedOptionId.getValue()) != 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue) != (0);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstOptionLabel
                        viewModelFirstOptionLabel = viewModel.getFirstOptionLabel();
                    }
                updateLiveDataRegistration(1, viewModelFirstOptionLabel);

                    // The label stays null when the model or LiveData is absent, so the button's
                    // text is set to null on bind.
                    if (viewModelFirstOptionLabel != null) {
                        // read viewModel.firstOptionLabel.getValue()
                        viewModelFirstOptionLabelGetValue = viewModelFirstOptionLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondOptionLabel
                        viewModelSecondOptionLabel = viewModel.getSecondOptionLabel();
                    }
                updateLiveDataRegistration(2, viewModelSecondOptionLabel);

                    if (viewModelSecondOptionLabel != null) {
                        // read viewModel.secondOptionLabel.getValue()
                        viewModelSecondOptionLabelGetValue = viewModelSecondOptionLabel.getValue();
                    }
            }
            // filterTitle feeds descriptionText, not titleText.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.filterTitle
                        viewModelFilterTitle = viewModel.getFilterTitle();
                    }
                updateLiveDataRegistration(3, viewModelFilterTitle);

                    if (viewModelFilterTitle != null) {
                        // read viewModel.filterTitle.getValue()
                        viewModelFilterTitleGetValue = viewModelFilterTitle.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue1);
            // Checks the button whose id the model holds.
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedOptionIdGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelFilterTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.firstRadioButton, viewModelFirstOptionLabelGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.secondRadioButton, viewModelSecondOptionLabelGetValue);
        }
        // The null first argument installs no plain checked-change listener, only the inverse
        // listener.
        if ((dirtyFlags & 0x20L) != 0) {
            RadioGroupBindingAdapter.setListeners(this.radioGroup, null, radioGroupAndroidCheckedCheckedButtonAttrChanged1);
        }
    }
}
