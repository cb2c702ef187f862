/*
 * Binds a scan-options screen to a ScanModeViewModel and to a contained binding, loadingState,
 * built for an included bottom-sheet layout. A new model, or a change in the observed label or
 * visibility LiveData, sets a bit in dirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the bits, updates the subtitle text and a shared visibility, and passes the model to
 * loadingState. It then runs loadingState's pending work. Lifecycle owner, invalidation and
 * pending checks are forwarded to loadingState so the two bindings stay in step.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenlavo.zenrazo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lead.ui.ScanModeViewModel;

public class ScanOptionsBinding extends CoordinatorBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 includes the scan_options_bottom_sheet layout, whose binding lands in slot 5 of
        // the 10-slot bindings array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"scan_options_bottom_sheet"}, new int[]{5}, new int[]{R.layout.scan_options_bottom_sheet});
        // Views with ids are mapped straight to slots 4 and 6 to 9; mapBindings finds the rest by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customToolbar, 4);
        sViewsWithIds.put(R.id.fragmentContainer, 6);
        sViewsWithIds.put(R.id.button_custom_fab, 7);
        sViewsWithIds.put(R.id.arrow_up, 8);
        sViewsWithIds.put(R.id.moreOptionsSubtitle, 9);
    }
    
    
    public final LinearLayout rootLayout2;

    /**
     * Shared between the change callbacks and executeBindings, which touch it only under the
     * object's lock. The constructor sets it to all ones, and invalidateAll then narrows it to 16.
     */
    public long dirtyFlags;

    public ScanOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }
    
    public ScanOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, 
            (ImageView) bindings[8], 
            (ImageView) bindings[7], 
            (CoordinatorLayout) bindings[1], 
            (View) bindings[4], 
            (FrameLayout) bindings[6], 
            (TextView) bindings[9], 
            (MethodSelectionBinding) bindings[5], 
            (ConstraintLayout) bindings[2], 
            (TextView) bindings[3]);
        
        this.dirtyFlags = -1L;
        this.coordinator.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Registers loadingState as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.loadingState);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result;
        // Variable id 4 is the view model, the same id that setViewModel notifies; any other id is
        // reported as not handled.
        if (4 == variableId) {
            setViewModel((ScanModeViewModel) variable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(ScanModeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 reaches masks 0x1a, 0x1c and 0x18, so a new model refreshes the label, the
            // visibility and loadingState's model.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so loadingState's LiveData observers follow the same lifecycle as this
        // binding's.
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 1 and 2 are the slots passed to updateLiveDataRegistration for the label
        // and the visibility LiveData.
        switch (localFieldId) {
            case 0 :
                return onCustomFabChanged((MethodSelectionBinding) object, fieldId);
            case 1 :
                return onSubtitleChanged((LiveData) object, fieldId);
            case 2 :
                return onVisibleChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onCustomFabChanged(MethodSelectionBinding LoginMethodSelectionBinding, int fieldId) {
        // Only fieldId 0 marks a change; returning true makes the framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onSubtitleChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onVisibleChanged(MutableLiveData<Boolean> visible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Starts at VISIBLE (0), but it reaches the views only under mask 0x1c, which is also the
        // case that overwrites it.
        int visible = 0;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during the pass schedule a new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String scanLabel = null;
        ScanModeViewModel viewModel = this.mViewModel;
        // Bit 0: included sheet, 1: scan label, 2: visibility, 3: view model, 4: full rebind
        if ((0x1e & dirtyFlags) != 0) {
            Boolean visibleValue;
            if ((0x1a & dirtyFlags) != 0) {
                LiveData<String> scanLabel2;
                if (viewModel != null) {
                    scanLabel2 = viewModel.getScanLabel();
                } else {
                    scanLabel2 = null;
                }
                // Moves the observer to the current model's label LiveData, or removes it when
                // there is none.
                updateLiveDataRegistration(1, scanLabel2);
                if (scanLabel2 != null) {
                    scanLabel = scanLabel2.getValue();
                }
            }
            if ((0x1c & dirtyFlags) != 0) {
                LiveData<Boolean> visibleData;
                if (viewModel != null) {
                    // The Boolean read from getFlagThree drives the visibility of both
                    // loadingState's root and rootLayout.
                    visibleData = viewModel.getFlagThree();
                } else {
                    visibleData = null;
                }

                updateLiveDataRegistration(2, visibleData);
                if (visibleData != null) {
                    visibleValue = (Boolean) visibleData.getValue();
                } else {
                    visibleValue = null;
                }
                // visible first holds 1 or 0 for the unboxed value, then becomes a visibility.
                // true gives 1 and then VISIBLE (0); false or null gives 0 and then GONE (8).
                visible = ViewDataBinding.safeUnbox(visibleValue) ? 1 : 0;
                if ((0x1c & dirtyFlags) != 0) {
                    if (visible != 0) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                visible = visible != 0 ? 0 : 8;
            }
        }
        if ((0x1c & dirtyFlags) != 0) {
            // loadingState's root and rootLayout always receive the same visibility.
            this.loadingState.getRoot().setVisibility(visible);
            this.rootLayout.setVisibility(visible);
        }
        if ((0x18 & dirtyFlags) != 0) {
            // Passed down before executeBindingsOn below, so loadingState's pass already sees the
            // new model.
            this.loadingState.setViewModel(viewModel);
        }
        if ((0x1a & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, scanLabel);
        }
        // Runs on every pass, after loadingState has received the model, so its updates apply
        // within this same call.
        ViewDataBinding.executeBindingsOn(this.loadingState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask; invalidating loadingState as well makes both bindings redraw
            // fully.
            this.dirtyFlags = 16;
        }
        this.loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in loadingState counts too, because this binding's pass is what runs it.
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
