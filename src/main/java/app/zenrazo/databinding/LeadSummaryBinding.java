/*
 * Binds a scrolling summary layout to an AppointmentDetailsViewModel. It shows or hides
 * primaryButton from the model's showChangeButton LiveData and passes the same model to an
 * included detail binding. setViewModel, invalidateAll or a change in the observed LiveData raise
 * bits in mDirtyFlags and request a rebind. executeBindings then reads the LiveData, re-registers
 * the observer in slot 0, applies the visibility and runs the included binding. The included
 * binding is attached through setContainedBinding, so invalidation, lifecycle owner and pending
 * checks are forwarded to it.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.lead.ui.AppointmentDetailsViewModel;
import com.zenlavo.zenrazo.R;

public class LeadSummaryBinding extends ButtonsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; the one include is a child of the view at index 1 and lands at index 3 as
        // the lead_summary_appointment_list_item layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"lead_summary_appointment_list_item"}
            , new int[] {3}
            , new int[] {R.layout.lead_summary_appointment_list_item});
        // Views placed by id, without expressions, at indices 4 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lead_elit_sent_icon, 4);
        sViewsWithIds.put(R.id.lead_elit_sent_label, 5);
        sViewsWithIds.put(R.id.email_sent_to_and_count_text, 6);
        sViewsWithIds.put(R.id.qualify_button, 7);
        sViewsWithIds.put(R.id.required_CQQ_label, 8);
        sViewsWithIds.put(R.id.progress_bar_container, 9);
        sViewsWithIds.put(R.id.indeterminate_bar, 10);
        sViewsWithIds.put(R.id.loading_survey_text, 11);
    }

    public final androidx.core.widget.NestedScrollView mRoot;
    /**
     * The ConstraintLayout at index 1 that contains the include; only its tag is cleared.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included detail layout; it receives the view model in executeBindings.
     */
    public final AbstractDetailBinding mboundView3;

    // 0x1 for the observed LiveData, 0x2 for the view model, 0x4 for a full rebind
    public long mDirtyFlags = -1L;

    public LeadSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public LeadSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the showChangeButton LiveData registered in executeBindings.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                );
        this.primaryButton.setTag(null);
        this.mRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AbstractDetailBinding) bindings[3];
        // Routes the include's rebind requests through this binding, so the include is executed by
        // executeBindingsOn below.
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own bits are set or the include still has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            if (this.mboundView3.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AppointmentDetailsViewModel ViewModel) {
        // Bit 0x2 falls in both masks used by executeBindings, so a new model is both re-observed
        // and passed to the include; the id 4 notified here is the one setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The LiveData observer in slot 0 is only attached while an owner is set, so the include
        // receives the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        // Replaces any set bits with the full-rebind bit 0x4, which every mask in executeBindings
        // includes.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the LiveData registered in executeBindings, which is why
                // the cast holds.
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowChangeButton, int fieldId) {
        // Only fieldId 0 marks 0x1 and returns true, which makes the base class request a rebind;
        // other ids return false.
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
        // Snapshot and clear under the lock, so a change during this pass raises bits for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowChangeButtonGetValue = false;
        AppointmentDetailsViewModel viewModel = mViewModel;
        int viewModelShowChangeButtonGetValueViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelShowChangeButton = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.showChangeButton
                if ((viewModel == null)) {
                    viewModelShowChangeButton = null;
                } else {
                    viewModelShowChangeButton = viewModel.getShowChangeButton();
                }

                // Replaces whatever was observed in slot 0 with the current LiveData; a null model
                // passes null, which clears the slot so an old model's changes stop arriving.
                updateLiveDataRegistration(0, viewModelShowChangeButton);


                // read viewModel.showChangeButton.getValue()
                viewModelShowChangeButtonGetValue = ViewDataBinding.safeUnbox(((viewModelShowChangeButton != null) ? viewModelShowChangeButton.getValue() : null));
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowChangeButtonGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.showChangeButton.getValue() ? View.VISIBLE : View.GONE
                viewModelShowChangeButtonGetValueViewVISIBLEViewGONE = ((viewModelShowChangeButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x7 covers a LiveData change, a new model and a full rebind. Example: a value of true
        // gives VISIBLE; a null model, null LiveData or null value unboxes to false and gives
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.primaryButton.setVisibility(viewModelShowChangeButtonGetValueViewVISIBLEViewGONE);
        }
        // 0x6 leaves out the LiveData bit, so a showChangeButton change alone re-runs only the
        // visibility and does not re-send the model to the include.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView3.setViewModel(viewModel);
        }
        // Runs the include's pending bindings in this same pass, after it has received the model.
        executeBindingsOn(this.mboundView3);
    }
}
