package app.zenrazo.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

/**
 * Binds one lead form field: label, required marker (mboundView3), validation error (mboundView4)
 * and the text input, with two-way text. Dirty bits: 0x1 isInvalid, 0x2 validationError, 0x4
 * value, 0x8 enabled flag, 0x10 view model, 0x20 full rebind.
 */
public class LeadFieldBindingImpl extends AbstractFieldEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.appcompat.widget.AppCompatTextView mboundView3;
    public final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    public androidx.databinding.InverseBindingListener changeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.value: writes the text of the input back into it
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.lead.ui.LeadFieldViewModel viewModel = mViewModel;
            // viewModel.getValue()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValue = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A text change is dropped when either the view model or its value LiveData is null;
            // nothing is kept for later.
            if (viewModelJavaLangObjectNull) {

                viewModelValue = viewModel.getValue();

                boolean viewModelValueJavaLangObjectNull = false;

                viewModelValueJavaLangObjectNull = (viewModelValue) != (null);
                if (viewModelValueJavaLangObjectNull) {

                    viewModelValue.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for 5 views, so bindings holds indices 0 to 4.
     */
    public LeadFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LeadFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 LiveData slots. The registrations 0 to 2 in executeBindings() must stay below this count and match
        // the cases in onFieldChange one to one.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.zenlavo.zenrazo.ui.common.LeadFieldEditTextView) bindings[3]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field names and binding indices differ: mboundView3 takes bindings[2], while input,
        // passed above, takes bindings[3].
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view and attach the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending flags instead of OR-ing them. Every mask in executeBindings() contains
                // 0x20, so all views are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change still waits for executeBindings(). The field starts at -1 and the
            // constructor leaves 0x20, so this is true before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 1 and 3 are accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setFieldViewModel((app.lead.ui.LeadFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.mEnabled = EnabledFlag;
        // The field is written before the bit is set under the lock, so a executeBindings() that sees 0x8 reads
        // the new value.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFieldViewModel(app.lead.ui.LeadFieldViewModel FieldViewModel) {
        this.mViewModel = FieldViewModel;
        synchronized(this) {
            // Bit 0x10 is in every view-model mask (0x30, 0x31, 0x32, 0x34), so each LiveData is
            // fetched again from the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings(): 0 isInvalid, 1
        // validationError, 2 value. Slot n sets bit 1<<n.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInvalid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelValidationError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsInvalid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInvalid, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelValidationError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValidationError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock. A change that arrives while views are
            // being written sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabledFlag = mEnabled;
        app.lead.ui.LeadFieldViewModel viewModel = mViewModel;
        int labelTextColor = 0;
        int errorTextColor = 0;
        int viewModelInputType = 0;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelRequiredFieldLabel = null;
        java.lang.String viewModelFieldName = null;
        int requiredFieldLabelVisibility = 0;
        boolean viewModelIsInvalid = false;
        int validationErrorVisibility = 0;
        java.lang.String viewModelValidationError = null;
        java.lang.String viewModelValue = null;

        // colours follow the enabled flag
        if ((dirtyFlags & 0x28L) != 0) {
            // A null enabled flag counts as disabled.
            boolean enabled = ViewDataBinding.safeUnbox(enabledFlag);
            if (enabled) {
                dirtyFlags |= 0x80L | 0x200L;
            } else {
                dirtyFlags |= 0x40L | 0x100L;
            }
            Context context = getRoot().getContext();
            // Enabled: label and error text are both white1. Disabled: label is black3 and error
            // text is warning_colour.
            labelTextColor = enabled ? androidx.core.content.ContextCompat.getColor(context, R.color.white1) : androidx.core.content.ContextCompat.getColor(context, R.color.black3);
            errorTextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), enabled ? R.color.white1 : R.color.warning_colour);
        }

        // 0x37 = 0x20|0x10|0x4|0x2|0x1. Each inner block also runs when the view model was
        // replaced, because its LiveData objects may be different ones.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                boolean viewModelHasRequiredLabel = false;
                // With no view model, the texts stay null, the input type is 0 and the required
                // marker is GONE.
                if (viewModel != null) {
                    viewModelInputType = viewModel.getInputType();
                    viewModelLabel = viewModel.getLabel();
                    viewModelRequiredFieldLabel = viewModel.getRequiredFieldLabel();
                    viewModelFieldName = viewModel.getFieldName();
                    viewModelHasRequiredLabel = viewModel.getHasRequiredLabel();
                }
                boolean hasRequiredLabel = ViewDataBinding.safeUnbox(viewModelHasRequiredLabel);
                dirtyFlags |= hasRequiredLabel ? 0x800L : 0x400L;
                requiredFieldLabelVisibility = hasRequiredLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsInvalidData = null;
                if (viewModel != null) {
                    viewModelIsInvalidData = viewModel.getIsValid();
                }
                // Registering again moves the observer to whatever LiveData the current view model
                // returns. When that is null, no observer stays in slot 0.
                updateLiveDataRegistration(0, viewModelIsInvalidData);
                // A null LiveData or a null value both count as valid, which hides the error.
                viewModelIsInvalid = ViewDataBinding.safeUnbox(viewModelIsInvalidData != null ? viewModelIsInvalidData.getValue() : null);
                dirtyFlags |= viewModelIsInvalid ? 0x2000L : 0x1000L;
                validationErrorVisibility = viewModelIsInvalid ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<java.lang.String> viewModelValidationErrorData = null;
                if (viewModel != null) {
                    viewModelValidationErrorData = viewModel.getValidationError();
                }
                updateLiveDataRegistration(1, viewModelValidationErrorData);
                if (viewModelValidationErrorData != null) {
                    viewModelValidationError = viewModelValidationErrorData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<java.lang.String> viewModelValueData = null;
                if (viewModel != null) {
                    viewModelValueData = viewModel.getValue();
                }
                updateLiveDataRegistration(2, viewModelValueData);
                if (viewModelValueData != null) {
                    viewModelValue = viewModelValueData.getValue();
                }
            }
        }

        // These properties are applied only when the view model is replaced or on a full rebind,
        // never on a LiveData change.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRequiredFieldLabel);
            this.mboundView3.setVisibility(requiredFieldLabelVisibility);
            // Both guards read getBuildSdkInt(). At 3 the input type is set but the content description is not.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.input.setContentDescription(viewModelFieldName);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.input.setInputType(viewModelInputType);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.label.setTextColor(labelTextColor);
            this.mboundView4.setTextColor(errorTextColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelValidationError);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView4.setVisibility(validationErrorVisibility);
            this.input.setInvalid(viewModelIsInvalid);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelValue);
        }
        // The listener is attached only on a full rebind. It reads mViewModel on every change, so
        // a new view model needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, changeListener);
        }
    }
}
