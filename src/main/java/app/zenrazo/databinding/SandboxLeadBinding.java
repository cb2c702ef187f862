/*
 * Binds a manual code-entry layout to a LoginManualLookupViewModel in both directions: the
 * errorMessage LiveData fills accessCodeInput, and edits to the input go back into it through
 * accessCodeInputTextListener. The loading LiveData controls the progress bar and the back button,
 * and the submit button is enabled from both values. setViewModel sets 0x4, invalidateAll sets 0x8
 * and the two observer slots set 0x1 and 0x2. executeBindings snapshots these bits, re-reads and
 * re-registers the LiveData they cover, then updates only the views whose masks match.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.login.LoginManualLookupViewModel;

import com.zenlavo.zenrazo.R;

public class SandboxLeadBinding extends CodeEntryBinding {

    /**
     * Slot 0 of the bindings array, kept here because the superclass does not take it.
     */
    public final ScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Id-only views use slots 6 to 10; slots 0 to 5 are tagged views.
        VIEWS_WITH_IDS.put(R.id.sandboxPillContainer, 6);
        VIEWS_WITH_IDS.put(R.id.container, 7);
        VIEWS_WITH_IDS.put(R.id.heading, 8);
        VIEWS_WITH_IDS.put(R.id.subHeading, 9);
        VIEWS_WITH_IDS.put(R.id.cancelContainer, 10);
    }

    // Writes the text of accessCodeInput back into viewModel.errorMessage
    public InverseBindingListener accessCodeInputTextListener = new InverseBindingListener() {
        // Runs when the text watcher installed in executeBindings reports an edit; a null view
        // model or null LiveData makes it do nothing.
        @Override
        public void onChange() {
            String accessCodeInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accessCodeInput);
            LoginManualLookupViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelErrorMessage = viewModel.getErrorMessage();
                if (viewModelErrorMessage != null) {
                    // LiveData.setValue must be called on the main thread. It notifies observer
                    // slot 0, which marks 0x1 and schedules a rebind of accessCodeInput and the
                    // submit button.
                    viewModelErrorMessage.setValue(accessCodeInputGetText);
                }
            }
        }
    };
    /**
     * Pending-change bits guarded by synchronized(this): 0x1 errorMessage, 0x2 loading, 0x4 view
     * model and 0x8 a full invalidate. Starting at -1 marks everything until invalidateAll
     * overwrites it.
     */
    public long mDirtyFlags = -1L;

    public SandboxLeadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    public SandboxLeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: observer slot 0 for errorMessage and slot 1 for loading.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[4]
            , (FrameLayout) bindings[10]
            , (AppCompatEditText) bindings[2]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (ProgressBar) bindings[5]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatButton) bindings[3]
            );
        this.backButton.setTag(null);
        this.accessCodeInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 bit installs the text watcher in executeBindings, so the listener
                // is attached on the first pass and after any later invalidateAll.
                this.mDirtyFlags = 0x8L;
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
        // Slot 0 holds getErrorMessage and slot 1 holds getLoading, as registered in
        // executeBindings; dispatch goes by slot, not by handler name.
        switch (BR_change) {
        case 0: {
            return onNameChanged((androidx.lifecycle.MutableLiveData<String>) obj, fieldId);
        }
        case 1: {
            return onEnabledChanged((androidx.lifecycle.MutableLiveData<Boolean>) obj, fieldId);
        }
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled; 0x1 re-runs the text and submit-button parts through masks 0xd
     * and 0xf.
     */
    public final boolean onNameChanged(androidx.lifecycle.MutableLiveData<String> NameState, int fieldId) {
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
     * 0x2 re-runs the loading parts through masks 0xe and 0xf.
     */
    public final boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> EnabledState, int fieldId) {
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
    @Override
    public boolean setVariable(int BR_change, Object variable) {
        boolean variableSet = true;
        // variable id 4 is the view model
        switch(BR_change) {
        case 4 :
            setViewModel((LoginManualLookupViewModel) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(LoginManualLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every mask (0xf, 0xe, 0xd), so a new view model refreshes every view.
            mDirtyFlags |= 0x4L;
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
        LoginManualLookupViewModel viewModel = mViewModel;
        // 0xf means a change to errorMessage, loading, the view model or an invalidate triggers
        // the recompute.
        long viewModelDirtyFlags = dirtyFlags & 0xfL;
        String viewModelErrorMessageGetValue;
        boolean viewModelErrorMessageNotEmpty;
        LiveData viewModelLoading;
        Boolean viewModelLoadingGetValue;
        boolean viewModelLoadingNot;
        int viewModelLoadingIntViewVISIBLEViewGONE;
        boolean backButtonEnabled;
        if (viewModelDirtyFlags != 0L) {
            LiveData viewModelErrorMessage;
            if (viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            } else {
                viewModelErrorMessage = null;
            }
            updateLiveDataRegistration(0, viewModelErrorMessage);
            if (viewModelErrorMessage != null) {
                viewModelErrorMessageGetValue = (String) viewModelErrorMessage.getValue();
            } else {
                viewModelErrorMessageGetValue = null;
            }
            // a null value counts as not empty
            viewModelErrorMessageNotEmpty = !(viewModelErrorMessageGetValue != null ? viewModelErrorMessageGetValue.isEmpty() : false);
            // Records the result as 0x20 for not empty or 0x10 for empty; 0x20 is read again
            // below.
            if (viewModelDirtyFlags != 0L) {
                if (viewModelErrorMessageNotEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xe leaves out 0x1. A change to errorMessage alone therefore skips this read
            // and leaves the defaults below, and the writes gated by 0xe are skipped as well.
            long viewModelLoadingDirtyFlags = dirtyFlags & 0xeL;
            if (viewModelLoadingDirtyFlags != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                } else {
                    viewModelLoadingGetValue = null;
                }
                // safeUnbox maps a null loading value to false, so with no value the progress bar
                // is gone and the back button is enabled.
                boolean viewModelLoadingUnbox = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                boolean viewModelLoadingVisible = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if (viewModelLoadingDirtyFlags != 0L) {
                    dirtyFlags |= viewModelLoadingVisible ? 0x80L : 0x40L;
                }
                viewModelLoadingNot = !viewModelLoadingUnbox;
                // Example: loading true gives 0 (View.VISIBLE) and backButtonEnabled false; false
                // gives 8 (View.GONE) and true.
                viewModelLoadingIntViewVISIBLEViewGONE = viewModelLoadingVisible ? 0 : 8;
                backButtonEnabled = ViewDataBinding.safeUnbox(viewModelLoadingNot);
            } else {
                viewModelLoadingNot = false;
                viewModelLoading = null;
                viewModelLoadingGetValue = null;
                viewModelLoadingIntViewVISIBLEViewGONE = 0;
                backButtonEnabled = false;
            }
        } else {
            viewModelLoadingNot = false;
            viewModelErrorMessageGetValue = null;
            viewModelLoading = null;
            viewModelErrorMessageNotEmpty = false;
            viewModelLoadingGetValue = null;
            viewModelLoadingIntViewVISIBLEViewGONE = 0;
            backButtonEnabled = false;
        }
        // When errorMessage is not empty, loading is read again and slot 1 is re-registered, so
        // viewModelLoadingNot is set even on a pass where mask 0xe was clear, such as one
        // triggered only by 0x1.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(1, viewModelLoading);
            viewModelLoadingNot = !ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : viewModelLoadingGetValue);
        }
        long submitButtonDirtyFlags = dirtyFlags & 0xfL;
        // This parses as (mask set && not empty) ? viewModelLoadingNot : false. Example:
        // errorMessage "abc" with loading false gives true; loading true or an empty string gives
        // false; a null message counts as not empty.
        boolean submitButtonEnabled = submitButtonDirtyFlags != 0L && viewModelErrorMessageNotEmpty ? viewModelLoadingNot : false;
        if ((dirtyFlags & 0xeL) != 0L) {
            this.backButton.setEnabled(backButtonEnabled);
            this.progressBar.setVisibility(viewModelLoadingIntViewVISIBLEViewGONE);
        }
        // 0xd leaves out the loading bit 0x2, so a loading change alone does not rewrite the input
        // text.
        if ((dirtyFlags & 0xdL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accessCodeInput, viewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Installed only on full-invalidate passes; the listener reads mViewModel each time it
            // fires, so it follows later view-model changes without being reinstalled.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accessCodeInput, null, null, null, accessCodeInputTextListener);
        }
        // Gated by the same 0xf mask that decided whether submitButtonEnabled was computed.
        if (submitButtonDirtyFlags != 0L) {
            this.submitButton.setEnabled(submitButtonEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.errorMessage
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.errorMessage is empty
        flag 5 (0x20L): viewModel.errorMessage is not empty
        flag 6 (0x40L): viewModel.loading is false
        flag 7 (0x80L): viewModel.loading is true
    flag mapping end*/
}
