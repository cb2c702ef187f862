/*
 * Binds an AppointmentDetailsViewModel to a lead-summary layout that includes an appointment list
 * item. One LiveData, showChangeButton, drives actionButton's visibility, while the view model
 * itself is handed down to the included item's binding. Dirty bits track that LiveData, a new
 * model and full invalidation. Invalidation, pending checks, the lifecycle owner and execution are
 * all passed on to the included binding so the two stay in step.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.zenlavo.zenrazo.R;

import app.lead.ui.AppointmentDetailsViewModel;

public class LeadSummaryAppointmentBinding extends ActionBindingBase {

    /**
     * Describes the included layout and is built in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    public final androidx.core.widget.NestedScrollView summaryScroll;
    public final AbstractDetailBinding appointmentItem;
    /**
     * Bits are 0x1 showChangeButton changed, 0x2 new view model and 0x4 full invalidation; the
     * constructor's invalidateAll replaces the -1 start value with 0x4.
     */
    public long dirtyFlags = -1;

    public LeadSummaryAppointmentBinding(DataBindingComponent ancestor, View view) {
        this(ancestor, view, mapBindings(ancestor, view, 12 , INCLUDES, VIEWS_WITH_IDS));
    }

    public LeadSummaryAppointmentBinding(DataBindingComponent ancestor, View view, Object[] bindings) {
        // The 1 matches the single observed slot, slot 0, that executeBindings registers.
        super(ancestor, view, 1, (Barrier) bindings[11], (AppCompatButton) bindings[2], (ImageView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9], (LinearLayout) bindings[7], (ImageView) bindings[5], (AppCompatTextView) bindings[6], (LinearLayout) bindings[4]);

        // initialize items
        this.actionButton.setTag(null);
        this.summaryScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.summaryScroll.setTag(null);
        this.summaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.summaryLayout.setTag(null);
        // Slot 3 holds the included item's binding rather than a view, created by mapBindings from
        // INCLUDES; setContainedBinding makes this binding its parent.
        this.appointmentItem = (AbstractDetailBinding) bindings[3];
        setContainedBinding(this.appointmentItem);

        // Update My View
        setRootTag(view);
        // Update UI Code
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        // The list item layout is included inside the view at slot 1 (summaryLayout), and its
        // binding is placed in slot 3.
        INCLUDES.setIncludes(1, new String[] {"lead_summary_appointment_list_item"}, new int[] {3}, new int[] {R.layout.lead_summary_appointment_list_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.lead_saved_layout, 4);
        VIEWS_WITH_IDS.put(R.id.lead_saved_icon, 5);
        VIEWS_WITH_IDS.put(R.id.lead_saved_label, 6);
        VIEWS_WITH_IDS.put(R.id.lead_elit_sent_layout, 7);
        VIEWS_WITH_IDS.put(R.id.elit_sent_icon, 8);
        VIEWS_WITH_IDS.put(R.id.lead_elit_sent_label, 9);
        VIEWS_WITH_IDS.put(R.id.email_sent_to_and_count_text, 10);
        VIEWS_WITH_IDS.put(R.id.barrier, 11);
    }

    /**
     * showChangeButton is read under 0x7, but the model goes to the included item only under 0x6.
     * Example: a showChangeButton change alone gives 0x1, so 0x1 & 0x7 sets the button VISIBLE or
     * GONE, while 0x1 & 0x6 is zero and the item keeps its model.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppointmentDetailsViewModel viewModel = this.mViewModel;

        Boolean uiActionButtonVariableGetValue = null;

        int uiActionButtonVisibilityUiActionButtonVisibilityConverterConvertToIntVisibleGone = 0;

        // binding from: viewModel.showChangeButton
        LiveData<Boolean> viewModelShowChangeButtonAppLeadUiAppointmentDetailsViewModelShowChangeButton = null;
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.showChangeButton
            viewModelShowChangeButtonAppLeadUiAppointmentDetailsViewModelShowChangeButton = null != viewModel ? viewModel.getShowChangeButton() : null;
            // Update LiveData Variable
            updateLiveDataRegistration(0, viewModelShowChangeButtonAppLeadUiAppointmentDetailsViewModelShowChangeButton);

            // read viewModel.showChangeButton.getValue(), null counts as false
            uiActionButtonVariableGetValue = ViewDataBinding.safeUnbox(null != viewModelShowChangeButtonAppLeadUiAppointmentDetailsViewModelShowChangeButton ? viewModelShowChangeButtonAppLeadUiAppointmentDetailsViewModelShowChangeButton.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if (uiActionButtonVariableGetValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // visible when true, gone otherwise
            uiActionButtonVisibilityUiActionButtonVisibilityConverterConvertToIntVisibleGone = uiActionButtonVariableGetValue? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.actionButton.setVisibility(uiActionButtonVisibilityUiActionButtonVisibilityConverterConvertToIntVisibleGone);
        }
        // pass the view model on to the included item
        if ((dirtyFlags & 0x6L) != 0) {
            this.appointmentItem.setViewModel(viewModel);
        }

        // Runs the included binding's pending work after this binding's own updates, so a model
        // handed down above is applied in the same pass.
        executeBindingsOn(this.appointmentItem);
    }

    /**
     * Only id 4 maps to the view model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting 0x2 makes the next pass re-read showChangeButton from the new model and hand the
     * model to the included item.
     */
    @Override
    public void setViewModel(AppointmentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    /**
     * Pending work in the included item counts too, so a check on this binding also covers the
     * child.
     */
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

    /**
     * Resets to 0x4 and invalidates the child as well, so both are fully rebound in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        appointmentItem.invalidateAll();
        requestRebind();
    }

    /**
     * The child gets the same owner, so its LiveData bindings follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            appointmentItem.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Reached for slot 0, which holds showChangeButton; only fieldId 0 sets bit 0x1 and returns
     * true.
     */
    public final boolean onChangeViewModelData(LiveData<Boolean> ViewModelData, int fieldId) {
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
     * Only slot 0 is registered, so every other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }


}
