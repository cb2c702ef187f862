/*
 * Binds a LeadFieldViewModel and an enabled flag to a labelled search input with a required-field
 * marker and a validation message, and writes typed text back into the model's value LiveData.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose inputs changed. Bits 0x1 to 0x8 are LiveData slots 0 to 3 (isEnabled, validationError,
 * isValid, value), 0x10 the enabled variable, 0x20 the model and 0x40 a full rebind.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;
import app.zenrazo.core.LeadFieldViewsKt;

import app.lead.ui.LeadFieldViewModel;

public class SearchFieldBindingImpl extends SearchFieldBinding {

    /**
     * Both are null: the layout has no includes and no views found only by id. The five tagged
     * views fill slots 0 root, 1 label, 2 required marker, 3 searchInput and 4 validation message.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows getRequiredFieldLabel() and is set to GONE when hasRequiredLabel() is false or null.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Shows getValidationError(), tinted by isEnabled and visible only while isValid holds true.
     */
    public final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    public InverseBindingListener textCallback = new InverseBindingListener() {

        // Two-way half of the searchInput text: reads the current text and stores it in the
        // model's value LiveData. With no model, or getValue() returning null, the edit is
        // dropped. The write fires the slot 3 observer, which sets 0x8, and the next pass sets the
        // same text back through TextViewBindingAdapter.setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.value.getValue()
            //         is viewModel.value.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LeadFieldViewModel viewModel = mViewModel;
            // viewModel.value != null
            boolean viewModelSearchValueJavaLangObjectNull = false;
            // viewModel.value
            MutableLiveData<String> viewModelSearchValue = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchValue = viewModel.getValue();

                viewModelSearchValueJavaLangObjectNull = (viewModelSearchValue) != (null);
                if (viewModelSearchValueJavaLangObjectNull) {

                    viewModelSearchValue.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    public long mDirtyFlags = -1L;

    public SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for binding tags and returns five views, indexed as described
        // at sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this binding observes, matching the four cases of
        // onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
        );
        // Tags are only needed while mapping, so each mapped view's tag is cleared, and setRootTag
        // ties the root view to this binding.
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: 0x40 is part of every mask executeBindings tests, so one
            // pass rebuilds all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 and 3 are the generated variable ids for enabled and the search model. Any other id
        // returns false, meaning the variable was not set.
        if (1 == variableId) {
            setEnabled((Boolean) variable);
        } else if (3 == variableId) {
            setSearchViewModel((LeadFieldViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each handler sets its
        // slot's bit (0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8), whatever the handler is named.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onQueryChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onPendingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onMessageChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onPendingChanged(MutableLiveData<Boolean> viewModelIsValid, int fieldId) {
        // fieldId 0 means the observed object itself changed. Returning true tells ViewDataBinding
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMessageChanged(MutableLiveData<String> viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(MutableLiveData<Boolean> viewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQueryChanged(MutableLiveData<String> viewModelValidationError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10 and requests a rebind itself, and notifyPropertyChanged(1) tells observers that
     * variable 1 changed. A null value unboxes to false later.
     */
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Marks 0x20, which is in every model-dependent mask, so a new or null model makes each
     * LiveData slot re-register against it.
     */
    public void setSearchViewModel(LeadFieldViewModel SearchViewModel) {
        this.mViewModel = SearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = mEnabled;
        LeadFieldViewModel viewModel1 = mViewModel;
        int enabledLabelTextColor = 0;
        boolean viewModelIsEnabledGetValueBoolean = false;
        int viewModelIsEnabledTextColor = 0;
        int viewModelHasRequiredLabelViewVISIBLEViewGONE = 0;
        String viewModelValidationErrorGet = null;
        LiveData<Boolean> viewModelIsValid = null;
        Boolean viewModelIsValidGet = null;
        String viewModelValueGet = null;
        int viewModelIsValidGetValueViewVISIBLEViewGONE = 0;
        int viewModelInputType = 0;
        String viewModelRequiredFieldLabel = null;
        String viewModelFieldName = null;
        String viewModelLabel = null;
        int searchInputBackground = 0;

        // 0x50 is the enabled variable or a full rebind. Example: enabled is null, safeUnbox gives
        // false, and the label gets black3; true gives white1.
        if ((dirtyFlags & 0x50) != 0) {
            // read enabled ? @color/white1 : @color/black3
            boolean enabledAndroidDatabindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x50) != 0) {
                if (enabledAndroidDatabindingSafeUnboxEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            enabledLabelTextColor = enabledAndroidDatabindingSafeUnboxEnabled
                    ? ContextCompat.getColor(getRoot().getContext(), R.color.white1)
                    : ContextCompat.getColor(getRoot().getContext(), R.color.black3);
        }

        // 0x6f covers the model, a full rebind and all four LiveData slots, and each inner block
        // narrows it to the slots it reads.
        if ((dirtyFlags & 0x6f) != 0) {

            // 0x65 is model, full rebind, isEnabled or isValid. The background depends on both
            // LiveData values, so a change in either recomputes it.
            if ((dirtyFlags & 0x65) != 0) {
                LiveData<Boolean> viewModelIsEnabled = null;
                if (viewModel1 != null) {
                    viewModelIsEnabled = viewModel1.getIsEnabled();
                }
                // Re-registering slot 0 on each such pass moves the observer to the current
                // model's LiveData, or removes it when there is none.
                updateLiveDataRegistration(0, viewModelIsEnabled);

                viewModelIsEnabledGetValueBoolean = ViewDataBinding.safeUnbox(
                        viewModelIsEnabled != null ? viewModelIsEnabled.getValue() : null);
                if ((dirtyFlags & 0x65) != 0) {
                    if (viewModelIsEnabledGetValueBoolean) {
                        // 0x2000 records the disabled case in the local copy, and it lets the
                        // background block below run.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x61) != 0) {
                    if (viewModelIsEnabledGetValueBoolean) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // 0x61 leaves out isValid, so a change in isValid alone keeps the message colour
                // as it is.
                if ((dirtyFlags & 0x61) != 0) {
                    // read viewModel.isEnabled.getValue() ? @color/warning_colour : @color/pending_text_color
                    viewModelIsEnabledTextColor = ContextCompat.getColor(getRoot().getContext(),
                            viewModelIsEnabledGetValueBoolean ? R.color.warning_colour : R.color.pending_text_color);
                }
            }
            // These are plain getters, not LiveData, so only a new model or a full rebind (0x60)
            // refreshes them.
            if ((dirtyFlags & 0x60) != 0) {
                Boolean viewModelHasRequiredLabel1 = null;

                if (viewModel1 != null) {
                    viewModelInputType = viewModel1.getInputType();
                    viewModelRequiredFieldLabel = viewModel1.getRequiredFieldLabel();
                    viewModelFieldName = viewModel1.getFieldName();
                    viewModelLabel = viewModel1.getLabel();
                    viewModelHasRequiredLabel1 = viewModel1.hasRequiredLabel();
                }

                // A null model or a null hasRequiredLabel() unboxes to false, which hides the
                // required marker.
                boolean viewModelHasRequiredLabel = ViewDataBinding.safeUnbox(viewModelHasRequiredLabel1);
                if ((dirtyFlags & 0x60) != 0) {
                    if (viewModelHasRequiredLabel) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.hasRequiredLabel ? View.VISIBLE : View.GONE
                viewModelHasRequiredLabelViewVISIBLEViewGONE = viewModelHasRequiredLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62) != 0) {
                LiveData<String> viewModelValidationError = null;
                if (viewModel1 != null) {
                    viewModelValidationError = viewModel1.getValidationError();
                }
                // Slot 1. With no model or no LiveData, the message text is set to null.
                updateLiveDataRegistration(1, viewModelValidationError);

                if (viewModelValidationError != null) {
                    viewModelValidationErrorGet = viewModelValidationError.getValue();
                }
            }
            if ((dirtyFlags & 0x64) != 0) {

                if (viewModel1 != null) {
                    viewModelIsValid = viewModel1.getIsValid();
                }
                updateLiveDataRegistration(2, viewModelIsValid);

                if (viewModelIsValid != null) {
                    viewModelIsValidGet = viewModelIsValid.getValue();
                }

                // Example: isValid holds null, safeUnbox gives false, and the message view becomes
                // GONE.
                boolean viewModelIsValidGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsValidGet);
                if ((dirtyFlags & 0x64) != 0) {
                    if (viewModelIsValidGetValueBoolean) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.isValid.getValue() ? View.VISIBLE : View.GONE
                viewModelIsValidGetValueViewVISIBLEViewGONE = viewModelIsValidGetValueBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68) != 0) {
                LiveData<String> viewModelValue = null;
                if (viewModel1 != null) {
                    viewModelValue = viewModel1.getValue();
                }
                // Slot 3 feeds the text shown in searchInput. The inverse listener writes to the
                // same LiveData.
                updateLiveDataRegistration(3, viewModelValue);

                if (viewModelValue != null) {
                    viewModelValueGet = viewModelValue.getValue();
                }
            }
        }

        // background state of the search input: 0 when enabled, else 1 for valid and 2 for invalid input
        if ((dirtyFlags & 0x2000L) != 0) {
            // When only isEnabled changed, the 0x64 block above was skipped, so isValid is read
            // and its slot 2 registration is refreshed here. If that LiveData is null, the
            // fallback viewModelIsValidGet is null too, and the value is false.
            if (viewModel1 != null) {
                viewModelIsValid = viewModel1.getIsValid();
            }
            updateLiveDataRegistration(2, viewModelIsValid);

            boolean viewModelIsValidBoolean = ViewDataBinding.safeUnbox(
                    viewModelIsValid != null ? viewModelIsValid.getValue() : viewModelIsValidGet);
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModelIsValidBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: isEnabled false with isValid true sets 0x2000 and gives 1. With isValid
            // false or null it gives 2, and with no model at all it also ends at 2.
            searchInputBackground = viewModelIsValidBoolean ? 1 : 2;
        }
        // Resets to 0 while isEnabled is true. When 0x65 is clear, setFieldBackground below is
        // skipped, so the value is not applied.
        if ((dirtyFlags & 0x65) == 0 || viewModelIsEnabledGetValueBoolean) {
            searchInputBackground = 0;
        }

        if ((dirtyFlags & 0x60) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelLabel);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRequiredFieldLabel);
            this.mboundView2.setVisibility(viewModelHasRequiredLabelViewVISIBLEViewGONE);
            // getBuildSdkInt is the device SDK level. These setters are skipped below levels 4 and
            // 3 respectively.
            if (getBuildSdkInt() >= 4) {
                this.searchInput.setContentDescription(viewModelFieldName);
            }
            if (getBuildSdkInt() >= 3) {
                this.searchInput.setInputType(viewModelInputType);
            }
        }
        if ((dirtyFlags & 0x50) != 0) {

            this.label.setTextColor(enabledLabelTextColor);
        }
        if ((dirtyFlags & 0x62) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelValidationErrorGet);
        }
        if ((dirtyFlags & 0x61) != 0) {

            this.mboundView4.setTextColor(viewModelIsEnabledTextColor);
        }
        if ((dirtyFlags & 0x64) != 0) {

            this.mboundView4.setVisibility(viewModelIsValidGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, viewModelValueGet);
        }
        if ((dirtyFlags & 0x65) != 0) {

            // setFieldBackground receives 0, 1 or 2 as computed above and runs whenever isEnabled,
            // isValid, the model or a full rebind is dirty.
            LeadFieldViewsKt.setFieldBackground(this.searchInput, searchInputBackground);
        }
        // 0x40 is set only by invalidateAll, so the watcher is attached on a full rebind and not
        // re-added on every change.
        if ((dirtyFlags & 0x40) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textCallback);
        }
    }
}
