package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.login.LoginScanBadgeViewModel;
import com.zenlavo.zenrazo.R;

/**
 * Binds the login scanner layout to a LoginScanBadgeViewModel. Nine LiveData slots (0 to 8) each
 * own one dirty bit. executeBindings reruns only the view writes whose mask contains a set bit, so
 * one LiveData change touches only its own views.
 */
public class LoginScannerBinding extends ScannerBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are reached by id alone and map to their index in the bindings array. Indices 0
     * to 6 belong to views located through tags, so the array needs 15 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sandboxPillContainer, 7);
        sViewsWithIds.put(R.id.login_scanner, 8);
        sViewsWithIds.put(R.id.scanningIcon, 9);
        sViewsWithIds.put(R.id.scanning, 10);
        sViewsWithIds.put(R.id.badgeScanInstructions, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.alertEventTitleLabel, 13);
        sViewsWithIds.put(R.id.buttonsContainer, 14);
    }

    public final ConstraintLayout mRoot;

    // one bit per observed LiveData (0x1..0x100), 0x200 for the view model, 0x400 for a full rebind
    public long mDirtyFlags = -1L;

    public LoginScannerBinding(DataBindingComponent bindingComponent, View root) {
        // 15 must stay one more than the highest index used here or in the super call, or
        // bindings[14] falls outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public LoginScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData observer slots. It must cover every localFieldId used in
        // onFieldChange and updateLiveDataRegistration, which is 0 to 8.
        super(bindingComponent, root, 9
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (com.zenlavo.zenrazo.ui.login.ScannerView) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ToggleButton) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.continueButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        this.scan.setTag(null);
        this.sandboxPillContainer.setTag(null);
        this.scanToggle.setTag(null);
        this.topActions.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the generated id of the viewModel variable. Any other id returns false, telling the
        // caller that the variable does not belong to this layout.
        if (4 == variableId) {
            setViewModel((LoginScanBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginScanBadgeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask tested in executeBindings contains 0x200. A new view model therefore
            // rereads all nine LiveData and re-registers their observers.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the initial -1L with 0x400. Every
                // mask also contains 0x400, so the next pass rewrites every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when the LiveData in slot localFieldId emits. Slot n sets bit 1 << n; for
        // example, slot 5 sets 0x20, which the scanText block tests through 0x620. An unknown slot
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onProgressVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onContainerVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onScanningChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onBadgeInstructionsChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onSandboxVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onContinueButtonEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks the slot dirty, and a true result makes the
     * caller schedule executeBindings. The eight handlers below follow the same rule with bits 0x2
     * to 0x100.
     */
    public final boolean onFirstFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onContainerVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onScanningChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsScanning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBadgeInstructionsChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInstructionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSandboxVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSandboxPillVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onContinueButtonEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsContinueButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while views are
            // being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass sees the same reference.
        LoginScanBadgeViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsScanButtonVisible = null;
        boolean viewModelIsScanButtonVisibleGetValue = false;
        int viewModelIsScanButtonVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsTopActionsVisible = null;
        boolean viewModelIsTopActionsVisibleGetValue = false;
        int viewModelIsTopActionsVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsProgressVisible = null;
        boolean viewModelIsProgressVisibleGetValue = false;
        int viewModelIsProgressVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsScanEnabled = null;
        boolean viewModelIsScanEnabledGetValue = false;
        LiveData<Boolean> viewModelIsScanToggleVisible = null;
        boolean viewModelIsScanToggleVisibleGetValue = false;
        int viewModelIsScanToggleVisibleViewVISIBLEViewGONE = 0;
        LiveData<String> viewModelScanText = null;
        String viewModelScanTextGetValue = null;
        LiveData<Boolean> viewModelIsScanToggleChecked = null;
        boolean viewModelIsScanToggleCheckedGetValue = false;
        LiveData<Boolean> viewModelIsSandboxPillVisible = null;
        boolean viewModelIsSandboxPillVisibleGetValue = false;
        int viewModelIsSandboxPillVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsContinueButtonEnabled = null;
        boolean viewModelIsContinueButtonEnabledGetValue = false;

        // 0x601 is full rebind 0x400, plus view model 0x200, plus slot 0 bit 0x1. The blocks below
        // repeat this pattern, from 0x602 for slot 1 up to 0x700 for slot 8. For example, if only
        // slot 2 changed, dirtyFlags is 0x4. Then 0x4 & 0x604 is nonzero and the progress bar is
        // updated, while 0x4 & 0x601 is 0 and the scan button keeps its visibility.
        if ((dirtyFlags & 0x601L) != 0) {

                // read viewModel.isScanButtonVisible
                if ((viewModel == null)) {
                    viewModelIsScanButtonVisible = null;
                } else {
                    viewModelIsScanButtonVisible = viewModel.isScanButtonVisible();
                }

                // Points slot 0 at the current LiveData. When there is no view model, passing null
                // drops the previous observer.
                updateLiveDataRegistration(0, viewModelIsScanButtonVisible);


                // read viewModel.isScanButtonVisible.getValue()
                viewModelIsScanButtonVisibleGetValue = ViewDataBinding.safeUnbox(((viewModelIsScanButtonVisible != null) ? viewModelIsScanButtonVisible.getValue() : null));
            // The branch bits 0x2000 and 0x4000 go only into the local copy; mDirtyFlags is left
            // unchanged.
            if((dirtyFlags & 0x601L) != 0) {
                if(viewModelIsScanButtonVisibleGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // safeUnbox turns a missing view model or a null value into false, so in that case
                // the scan button becomes GONE.
                viewModelIsScanButtonVisibleViewVISIBLEViewGONE = ((viewModelIsScanButtonVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x602L) != 0) {

                // read viewModel.isTopActionsVisible
                if ((viewModel == null)) {
                    viewModelIsTopActionsVisible = null;
                } else {
                    viewModelIsTopActionsVisible = viewModel.isTopActionsVisible();
                }

                updateLiveDataRegistration(1, viewModelIsTopActionsVisible);


                // read viewModel.isTopActionsVisible.getValue()
                viewModelIsTopActionsVisibleGetValue = ViewDataBinding.safeUnbox(((viewModelIsTopActionsVisible != null) ? viewModelIsTopActionsVisible.getValue() : null));
            if((dirtyFlags & 0x602L) != 0) {
                if(viewModelIsTopActionsVisibleGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                viewModelIsTopActionsVisibleViewVISIBLEViewGONE = ((viewModelIsTopActionsVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x604L) != 0) {

                // read viewModel.isProgressVisible
                if ((viewModel == null)) {
                    viewModelIsProgressVisible = null;
                } else {
                    viewModelIsProgressVisible = viewModel.isProgressVisible();
                }

                updateLiveDataRegistration(2, viewModelIsProgressVisible);


                // read viewModel.isProgressVisible.getValue()
                viewModelIsProgressVisibleGetValue = ViewDataBinding.safeUnbox(((viewModelIsProgressVisible != null) ? viewModelIsProgressVisible.getValue() : null));
            if((dirtyFlags & 0x604L) != 0) {
                if(viewModelIsProgressVisibleGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                viewModelIsProgressVisibleViewVISIBLEViewGONE = ((viewModelIsProgressVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x608L) != 0) {

                // read viewModel.isScanEnabled
                if ((viewModel == null)) {
                    viewModelIsScanEnabled = null;
                } else {
                    viewModelIsScanEnabled = viewModel.isScanEnabled();
                }

                // A null view model or a null value disables the scan button, because the unboxed
                // value is false.
                updateLiveDataRegistration(3, viewModelIsScanEnabled);


                // read viewModel.isScanEnabled.getValue()
                viewModelIsScanEnabledGetValue = ViewDataBinding.safeUnbox(((viewModelIsScanEnabled != null) ? viewModelIsScanEnabled.getValue() : null));
        }
        if ((dirtyFlags & 0x610L) != 0) {

                // read viewModel.isScanToggleVisible
                if ((viewModel == null)) {
                    viewModelIsScanToggleVisible = null;
                } else {
                    viewModelIsScanToggleVisible = viewModel.isScanToggleVisible();
                }

                updateLiveDataRegistration(4, viewModelIsScanToggleVisible);


                // read viewModel.isScanToggleVisible.getValue()
                viewModelIsScanToggleVisibleGetValue = ViewDataBinding.safeUnbox(((viewModelIsScanToggleVisible != null) ? viewModelIsScanToggleVisible.getValue() : null));
            if((dirtyFlags & 0x610L) != 0) {
                if(viewModelIsScanToggleVisibleGetValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                viewModelIsScanToggleVisibleViewVISIBLEViewGONE = ((viewModelIsScanToggleVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x620L) != 0) {

                // read viewModel.scanText
                if ((viewModel == null)) {
                    viewModelScanText = null;
                } else {
                    viewModelScanText = viewModel.getScanText();
                }

                // scanText is not unboxed, so a null value reaches TextViewBindingAdapter.setText as
                // null.
                updateLiveDataRegistration(5, viewModelScanText);


                // read viewModel.scanText.getValue()
                viewModelScanTextGetValue = ((viewModelScanText != null) ? viewModelScanText.getValue() : null);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                // read viewModel.isScanToggleChecked
                if ((viewModel == null)) {
                    viewModelIsScanToggleChecked = null;
                } else {
                    viewModelIsScanToggleChecked = viewModel.isScanToggleChecked();
                }

                updateLiveDataRegistration(6, viewModelIsScanToggleChecked);


                // read viewModel.isScanToggleChecked.getValue()
                viewModelIsScanToggleCheckedGetValue = ViewDataBinding.safeUnbox(((viewModelIsScanToggleChecked != null) ? viewModelIsScanToggleChecked.getValue() : null));
        }
        if ((dirtyFlags & 0x680L) != 0) {

                // read viewModel.isSandboxPillVisible
                if ((viewModel == null)) {
                    viewModelIsSandboxPillVisible = null;
                } else {
                    viewModelIsSandboxPillVisible = viewModel.isSandboxPillVisible();
                }

                updateLiveDataRegistration(7, viewModelIsSandboxPillVisible);


                // read viewModel.isSandboxPillVisible.getValue()
                viewModelIsSandboxPillVisibleGetValue = ViewDataBinding.safeUnbox(((viewModelIsSandboxPillVisible != null) ? viewModelIsSandboxPillVisible.getValue() : null));
            if((dirtyFlags & 0x680L) != 0) {
                if(viewModelIsSandboxPillVisibleGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // The sandbox pill container is GONE whenever the value is null or false.
                viewModelIsSandboxPillVisibleViewVISIBLEViewGONE = ((viewModelIsSandboxPillVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x700L) != 0) {

                // read viewModel.isContinueButtonEnabled
                if ((viewModel == null)) {
                    viewModelIsContinueButtonEnabled = null;
                } else {
                    viewModelIsContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                }

                updateLiveDataRegistration(8, viewModelIsContinueButtonEnabled);


                // read viewModel.isContinueButtonEnabled.getValue()
                viewModelIsContinueButtonEnabledGetValue = ViewDataBinding.safeUnbox(((viewModelIsContinueButtonEnabled != null) ? viewModelIsContinueButtonEnabled.getValue() : null));
        }

        // All view writes happen after every read, and each is guarded by the same mask as its
        // read. A write therefore never uses a default left by a skipped read block.
        if ((dirtyFlags & 0x700L) != 0) {

            this.continueButton.setEnabled(viewModelIsContinueButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.progressBar.setVisibility(viewModelIsProgressVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.scan.setEnabled(viewModelIsScanEnabledGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.scan, viewModelScanTextGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.scan.setVisibility(viewModelIsScanButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.sandboxPillContainer.setVisibility(viewModelIsSandboxPillVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // A null isScanToggleChecked value arrives here as false.
            CompoundButtonBindingAdapter.setChecked(this.scanToggle, viewModelIsScanToggleCheckedGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.scanToggle.setVisibility(viewModelIsScanToggleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.topActions.setVisibility(viewModelIsTopActionsVisibleViewVISIBLEViewGONE);
        }
    }
}
