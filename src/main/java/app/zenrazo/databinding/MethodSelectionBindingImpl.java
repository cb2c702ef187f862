/*
 * Drives the visibility of five views from five Boolean LiveData of a ScanModeViewModel:
 * getFlagOne() sets cameraContainer, getNfcEnabled() manualCheckmark, getCameraEnabled()
 * cameraIcon, getBcsEnabled() manualIcon and getFlagTwo() nfcContainer. In each case true gives
 * VISIBLE, and false or null gives GONE. Observers registered under ids 0 to 4 set bits 0x1 to
 * 0x10, setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings takes and clears these
 * bits under the lock and recomputes only the pairs whose mask they hit. Data flows only from the
 * view model to the views: there is no listener and no included layout.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.ScanModeViewModel;

public class MethodSelectionBindingImpl extends MethodSelectionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every one of the 21 slots is a view of this layout.
        sIncludes = null;
        // Slots 6 to 20 are found by view id. Slots 0 to 5 are the views whose tags the
        // constructor clears: optionsList plus the five views executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleContainer, 6);
        sViewsWithIds.put(R.id.titleArrow, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.subTitle, 9);
        sViewsWithIds.put(R.id.cameraContainer, 10);
        sViewsWithIds.put(R.id.cameraTitle, 11);
        sViewsWithIds.put(R.id.cameraSubtitle, 12);
        sViewsWithIds.put(R.id.bcsTitle, 13);
        sViewsWithIds.put(R.id.bcsSubtitle, 14);
        sViewsWithIds.put(R.id.manualEntryContainer, 15);
        sViewsWithIds.put(R.id.manualSelectedCheckmark, 16);
        sViewsWithIds.put(R.id.manualEntryTitle, 17);
        sViewsWithIds.put(R.id.manualEntrySubtitle, 18);
        sViewsWithIds.put(R.id.nfcTitle, 19);
        sViewsWithIds.put(R.id.nfcSubtitle, 20);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x40. Every
     * access in this class is inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public MethodSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public MethodSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, matching ids 0 to 4 in onFieldChange and in the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.nfcContainer.setTag(null);
        this.manualIcon.setTag(null);
        this.optionsList.setTag(null);
        this.cameraIcon.setTag(null);
        this.cameraContainer.setTag(null);
        this.manualCheckmark.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no view model yet, all five LiveData reads yield null, so
        // all five views start GONE.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setViewModel((ScanModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a change arriving during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanModeViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelFlagOne = null;
        LiveData<java.lang.Boolean> viewModelNfcEnabled = null;
        LiveData<java.lang.Boolean> viewModelCameraEnabled = null;
        LiveData<java.lang.Boolean> viewModelBcsEnabled = null;
        LiveData<java.lang.Boolean> viewModelFlagTwo = null;
        java.lang.Boolean viewModelFlagOneValue = null;
        java.lang.Boolean viewModelNfcEnabledValue = null;
        java.lang.Boolean viewModelCameraEnabledValue = null;
        java.lang.Boolean viewModelBcsEnabledValue = null;
        java.lang.Boolean viewModelFlagTwoValue = null;
        boolean viewModelFlagOneUnboxed = false;
        boolean viewModelNfcEnabledUnboxed = false;
        boolean viewModelCameraEnabledUnboxed = false;
        boolean viewModelBcsEnabledUnboxed = false;
        boolean viewModelFlagTwoUnboxed = false;
        int viewModelFlagOneViewVISIBLEViewGONE = 0;
        int viewModelNfcEnabledViewVISIBLEViewGONE = 0;
        int viewModelCameraEnabledViewVISIBLEViewGONE = 0;
        int viewModelBcsEnabledViewVISIBLEViewGONE = 0;
        int viewModelFlagTwoViewVISIBLEViewGONE = 0;

        // 0x7f covers all seven input bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is flagOne's bit 0x1 plus 0x20 and 0x40. The other four blocks follow the same
            // pattern with 0x62, 0x64, 0x68 and 0x70.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flagOne
                        viewModelFlagOne = viewModel.getFlagOne();
                    }
                    // Id 0 routes flagOne changes to onChangeFlagOne (bit 0x1). Re-registering on
                    // each pass follows the LiveData of a replaced view model.
                    updateLiveDataRegistration(0, viewModelFlagOne);

                if (viewModelFlagOne != null) {
                    // read viewModel.flagOne.getValue()
                    viewModelFlagOneValue = viewModelFlagOne.getValue();
                }
                // For example, flagOne holding null or false gives 8 (GONE) for cameraContainer,
                // and true gives 0.
                viewModelFlagOneUnboxed = ViewDataBinding.safeUnbox(viewModelFlagOneValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelFlagOneUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.flagOne ? View.VISIBLE : View.GONE
                    viewModelFlagOneViewVISIBLEViewGONE = ((viewModelFlagOneUnboxed) ? (0) : (8));
            }

                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nfcEnabled
                            viewModelNfcEnabled = viewModel.getNfcEnabled();
                        }
                        // Id 1: nfcEnabled changes reach onChangeManualCheckmark and set 0x2.
                        updateLiveDataRegistration(1, viewModelNfcEnabled);


                    if (viewModelNfcEnabled != null) {
                        // read viewModel.nfcEnabled.getValue()
                        viewModelNfcEnabledValue = viewModelNfcEnabled.getValue();
                    }
                    viewModelNfcEnabledUnboxed = ViewDataBinding.safeUnbox(viewModelNfcEnabledValue);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelNfcEnabledUnboxed) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read viewModel.nfcEnabled ? View.VISIBLE : View.GONE
                        viewModelNfcEnabledViewVISIBLEViewGONE = ((viewModelNfcEnabledUnboxed) ? (0) : (8));
                }

                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cameraEnabled
                            viewModelCameraEnabled = viewModel.getCameraEnabled();
                        }
                        // Id 2: cameraEnabled changes reach onChangeCameraIcon and set 0x4.
                        updateLiveDataRegistration(2, viewModelCameraEnabled);

                    if (viewModelCameraEnabled != null) {
                        // read viewModel.cameraEnabled.getValue()
                        viewModelCameraEnabledValue = viewModelCameraEnabled.getValue();
                    }
                    viewModelCameraEnabledUnboxed = ViewDataBinding.safeUnbox(viewModelCameraEnabledValue);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelCameraEnabledUnboxed) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read viewModel.cameraEnabled ? View.VISIBLE : View.GONE
                        viewModelCameraEnabledViewVISIBLEViewGONE = ((viewModelCameraEnabledUnboxed) ? (0) : (8));
                }

                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bcsEnabled
                            viewModelBcsEnabled = viewModel.getBcsEnabled();
                        }
                        // Id 3: bcsEnabled changes reach onChangeManualIcon and set 0x8.
                        updateLiveDataRegistration(3, viewModelBcsEnabled);


                    if (viewModelBcsEnabled != null) {
                        // read viewModel.bcsEnabled.getValue()
                        viewModelBcsEnabledValue = viewModelBcsEnabled.getValue();
                    }
                    viewModelBcsEnabledUnboxed = ViewDataBinding.safeUnbox(viewModelBcsEnabledValue);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelBcsEnabledUnboxed) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.bcsEnabled ? View.VISIBLE : View.GONE
                        viewModelBcsEnabledViewVISIBLEViewGONE = ((viewModelBcsEnabledUnboxed) ? (0) : (8));
                }

                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.flagTwo
                            viewModelFlagTwo = viewModel.getFlagTwo();
                        }
                        // Id 4: flagTwo changes reach onChangeNfcContainer and set 0x10.
                        updateLiveDataRegistration(4, viewModelFlagTwo);

                    if (viewModelFlagTwo != null) {
                        // read viewModel.flagTwo.getValue()
                        viewModelFlagTwoValue = viewModelFlagTwo.getValue();
                    }
                    viewModelFlagTwoUnboxed = ViewDataBinding.safeUnbox(viewModelFlagTwoValue);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelFlagTwoUnboxed) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.flagTwo ? View.VISIBLE : View.GONE
                        viewModelFlagTwoViewVISIBLEViewGONE = ((viewModelFlagTwoUnboxed) ? (0) : (8));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // For example, with only 0x8 pending (bcsEnabled changed), only the 0x68 test below
            // passes, so manualIcon alone is updated.
            this.nfcContainer.setVisibility(viewModelFlagTwoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.manualIcon.setVisibility(viewModelBcsEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.cameraIcon.setVisibility(viewModelCameraEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // cameraContainer follows flagOne rather than cameraEnabled.
            this.cameraContainer.setVisibility(viewModelFlagOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // manualCheckmark follows nfcEnabled.
            this.manualCheckmark.setVisibility(viewModelNfcEnabledViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding, so only this object's own flags count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask, so assigning it still refreshes all five views even though it
            // drops any other pending bits.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id used in updateLiveDataRegistration; any unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagOne((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeManualCheckmark((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCameraIcon((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeManualIcon((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNfcContainer((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFlagOne(MutableLiveData<java.lang.Boolean> FlagOne, int fieldId) {
        // Only fieldId 0 counts as a change; every other value returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeManualCheckmark(LiveData<java.lang.Boolean> ManualCheckmark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCameraIcon(LiveData<java.lang.Boolean> CameraIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeManualIcon(LiveData<java.lang.Boolean> ManualIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNfcContainer(MutableLiveData<java.lang.Boolean> NfcContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScanModeViewModel ViewModel) {
        // 0x20 passes all five masks, so the next pass reads and re-registers every LiveData of
        // the new view model. A null view model turns all five views GONE.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of variable 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
