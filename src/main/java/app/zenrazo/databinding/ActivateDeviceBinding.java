/*
 * Binds a LoginActivateViewModel to the device-activation layout. The enabled LiveData sets
 * whether retryButton is enabled, exhibitorName and gathererName fill the title and subtitle, and
 * inProgress shows or hides loadingBar. Each source owns a bit in dirtyFlags: LiveData changes
 * arrive through onFieldChange, while setViewModel and invalidateAll set wider bits.
 * executeBindings takes the bits, re-reads the matching values and writes only the views they
 * affect. With no view model the pass gives empty text, a disabled button and a hidden bar.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenlavo.zenrazo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginActivateViewModel;

public class ActivateDeviceBinding extends ResultBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots in the bindings array; the static block fills it before any
     * instance exists.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final PercentRelativeLayout rootLayout;
    /**
     * Bits are 0x1 enabled, 0x2 exhibitorName, 0x4 gathererName, 0x8 inProgress, 0x10 new view
     * model and 0x20 full invalidation; the constructor's invalidateAll replaces the -1 start
     * value with 0x20.
     */
    public long dirtyFlags = -1;

    public ActivateDeviceBinding(DataBindingComponent ancestor, View view) {
        // mapBindings fills an 11-slot array: ids listed in VIEWS_WITH_IDS land in slots 5 to 10,
        // and slots 0 to 4 hold the root and the views whose tags the other constructor then
        // clears.
        this(ancestor, view, mapBindings(ancestor, view, 11 , INCLUDES, VIEWS_WITH_IDS));
    }

    public ActivateDeviceBinding(DataBindingComponent ancestor, View view, Object[] bindings) {
        // The 4 equals the number of LiveData slots (0 to 3) registered in executeBindings; the
        // casts are positional, so their order has to follow the superclass constructor's
        // parameters.
        super(ancestor, view, 4, (ImageView) bindings[7], (AppCompatButton) bindings[10], (LinearLayout) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (AppCompatButton) bindings[3], (ProgressBar) bindings[4], (View) bindings[5]);

        // initialize items
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        this.loadingBar.setTag(null);

        // Update My View
        setRootTag(view);
        // Update UI Code
        invalidateAll();
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.sandboxPillContainer, 5);
        VIEWS_WITH_IDS.put(R.id.container, 6);
        VIEWS_WITH_IDS.put(R.id.activateDeviceImage, 7);
        VIEWS_WITH_IDS.put(R.id.gathererNameLabel, 8);
        VIEWS_WITH_IDS.put(R.id.exhibitorLabel, 9);
        VIEWS_WITH_IDS.put(R.id.cancelButton, 10);
    }

    /**
     * Each source is re-read when its own bit, 0x10 or 0x20 is set, and its view is written under
     * the same mask. Example: an exhibitorName change alone leaves 0x2, so 0x2 & 0x32 rebinds the
     * title, while 0x31, 0x34 and 0x38 all give zero and the other views stay as they are.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String uiTitleTextVariable = null;
        String uiSubtitleTextVariable = null;
        boolean uiRetryButtonEnabledUiRetryButtonEnabledGetValue = false;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginActivateViewModel viewModel = this.mViewModel;

        Boolean viewModelInProgressAppLoginLoginActivateViewModelInProgressGetValue = null;

        int uiRetryButtonVisibilityUiRetryButtonVisibilityConverterConvertToIntVisibleGone = 0;

        // binding from: viewModel.enabled
        LiveData<Boolean> viewModelEnabled = null;
        // binding from: viewModel.exhibitorName
        LiveData<String> viewModelExhibitorName = null;
        // binding from: viewModel.gathererName
        LiveData<String> viewModelGathererName = null;
        // binding from: viewModel.inProgress
        LiveData<Boolean> viewModelInProgress = null;
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.enabled
                viewModelEnabled = null != viewModel ? viewModel.getEnabled() : null;
                // Update LiveData Variable
                updateLiveDataRegistration(0, viewModelEnabled);
                // read viewModel.enabled.getValue(), null counts as false
                uiRetryButtonEnabledUiRetryButtonEnabledGetValue = ViewDataBinding.safeUnbox(null != viewModelEnabled ? viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.exhibitorName
                viewModelExhibitorName = null != viewModel ? viewModel.getExhibitorName() : null;
                // Update LiveData Variable
                updateLiveDataRegistration(1, viewModelExhibitorName);
                // read viewModel.exhibitorName.getValue()
                uiTitleTextVariable = null != viewModelExhibitorName ? viewModelExhibitorName.getValue() : null;
            } else {
                // This null is never shown: the title is only written under 0x32, the same bits
                // whose absence led to this branch.
                uiTitleTextVariable = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // read viewModel.gathererName
                viewModelGathererName = null != viewModel ? viewModel.getGathererName() : null;
                // Update LiveData Variable
                updateLiveDataRegistration(2, viewModelGathererName);
                // read viewModel.gathererName.getValue()
                uiSubtitleTextVariable = null != viewModelGathererName ? viewModelGathererName.getValue() : null;
            } else {
                uiSubtitleTextVariable = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                // read viewModel.inProgress
                viewModelInProgress = null != viewModel ? viewModel.getInProgress() : null;
                // Update LiveData Variable
                updateLiveDataRegistration(3, viewModelInProgress);
                // read viewModel.inProgress.getValue(), null counts as false
                viewModelInProgressAppLoginLoginActivateViewModelInProgressGetValue = ViewDataBinding.safeUnbox(null != viewModelInProgress ? viewModelInProgress.getValue() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if (viewModelInProgressAppLoginLoginActivateViewModelInProgressGetValue) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // visible while in progress, gone otherwise
                uiRetryButtonVisibilityUiRetryButtonVisibilityConverterConvertToIntVisibleGone = viewModelInProgressAppLoginLoginActivateViewModelInProgressGetValue? View.VISIBLE : View.GONE;
            }
        }

        // Every setter below uses the mask of its read above, so a view is written only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            this.retryButton.setEnabled(uiRetryButtonEnabledUiRetryButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loadingBar.setVisibility(uiRetryButtonVisibilityUiRetryButtonVisibilityConverterConvertToIntVisibleGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null model or a null name passes null, which empties the title.
            TextViewBindingAdapter.setText(titleText, uiTitleTextVariable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, uiSubtitleTextVariable);
        }
    }

    /**
     * Only variable id 4, the same id setViewModel passes to notifyPropertyChanged, is accepted;
     * any other id returns false so the caller knows this layout lacks it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((LoginActivateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x10 is in every read mask, so the next pass re-reads all four LiveData from the new model
     * and re-registers their slots.
     */
    @Override
    public void setViewModel(LoginActivateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 0x20 instead of OR-ing it drops the other bits, which costs nothing since 0x20 is
     * in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }



    /**
     * Only fieldId 0 marks bit 0x1 and asks for a rebind by returning true; other field ids return
     * false.
     */
    public final boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }

        return false;
    }
    /**
     * Slot 1 sets 0x2, so only the title is rebound; the next two follow the same pattern with 0x4
     * for the subtitle and 0x8 for loadingBar.
     */
    public final boolean onChangeViewModelExhibitorName(MutableLiveData<String> ViewModelExhibitorName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }

        return false;
    }
    public final boolean onChangeViewModelGathererName(MutableLiveData<String> ViewModelGathererName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }

        return false;
    }
    public final boolean onChangeViewModelInProgress(MutableLiveData<Boolean> ViewModelInProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Dispatches by the registration slot used in executeBindings, 0 to 3; any other slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExhibitorName((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGathererName((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelInProgress((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }


}
