package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.AppointmentDetailsViewModel;

/**
 * Binds the lead-saved screen to an AppointmentDetailsViewModel. Dirty bits: 0x1 is the canSend
 * LiveData (local id 0), 0x2 the summary model and 0x4 a full invalidate; mask 0x7 means any of
 * them.
 */
public class LeadSavedBinding extends BaseSummaryBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    public final NestedScrollView scrollView;
    public final ConstraintLayout containerLayout;
    public final AbstractDetailBinding appointmentItem;

    // Bit set of bindings that still have to be evaluated; -1 marks everything dirty.
    public long dirtyFlags = -1L;

    public LeadSavedBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appointmentItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 4 is accepted; any other id returns false.
        boolean summaryModelBoolean0 = false;
        if (4 == variableId) {
            summaryModelBoolean0 = true;
            setSummaryModel((AppointmentDetailsViewModel) variable);
        }
        return summaryModelBoolean0;
    }

    @Override
    public void setSummaryModel(final AppointmentDetailsViewModel SummaryModel) {
        // Bit 0x2 re-reads canSend from the new model and passes the model to appointmentItem.
        this.mSummaryModel = SummaryModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCanSend((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeCanSend(final LiveData<Boolean> CanSend, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AppointmentDetailsViewModel SummaryModel = mSummaryModel;
        final long canSendDirty = dirtyFlags & 0x7L;
        // 0 is View.VISIBLE. canSend false or null hides primaryButton, true leaves it visible.
        int primaryButtonVisibility = 0;
        if (canSendDirty != 0L) {
            LiveData<Boolean> canSendData;
            if (SummaryModel != null) {
                canSendData = SummaryModel.getCanSend();
            } else {
                canSendData = null;
            }
            updateLiveDataRegistration(0, canSendData);
            final boolean canSend = ViewDataBinding.safeUnbox(canSendData != null ? canSendData.getValue() : null);
            if (canSendDirty != 0L) {
                if (canSend) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!canSend) {
                primaryButtonVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            primaryButton.setVisibility(primaryButtonVisibility);
        }
        // The included item gets the model only when the model changed or all was invalidated. A
        // canSend change alone does not touch it.
        if ((dirtyFlags & 0x6L) != 0) {
            appointmentItem.setViewModel(SummaryModel);
        }
        // Runs the included item's pending work in the same pass.
        ViewDataBinding.executeBindingsOn(appointmentItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appointmentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks, so both updates run on the next pass.
            dirtyFlags = 0x4L;
        }
        appointmentItem.invalidateAll();
        requestRebind();
    }

    public LeadSavedBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field id, used for the canSend LiveData.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (ImageView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatButton) bindings[6]
        );
        this.primaryButton.setTag(null);
        this.scrollView = ((NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.containerLayout = ((ConstraintLayout) bindings[1]);
        this.containerLayout.setTag(null);
        appointmentItem = (AbstractDetailBinding) bindings[3];
        setContainedBinding(appointmentItem);
        setRootTag(root);
        invalidateAll();
    }

    static  {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1 (containerLayout) includes lead_summary_appointment_list_item, bound into slot 3
        // as appointmentItem.
        includedLayouts.setIncludes(1, new String[]{"lead_summary_appointment_list_item"}, new int[]{3}, new int[]{R.layout.lead_summary_appointment_list_item});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lead_saved_icon, 4);
        viewIdMap.put(R.id.lead_saved_label, 5);
        viewIdMap.put(R.id.send_veltazo, 6);
    }
}
