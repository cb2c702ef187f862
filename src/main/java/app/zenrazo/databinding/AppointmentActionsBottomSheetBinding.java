/*
 * Maps the sheet's root and its two buttons out of the inflated layout and exposes the buttons as
 * fields. Nothing is bound, so binding passes do no work, and the sheet's behaviour comes from the
 * code that uses the buttons.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.R;

import app.appointments.AppointmentDetailsViewModel;

/**
 * Binds appointment_actions_bottom_sheet: the accept and decline buttons of the appointment
 * actions sheet. The layout has no expressions; the view model is only kept.
 */
public class AppointmentActionsBottomSheetBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
     * asked for 3 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.acceptButton, 1);
        sViewsWithIds.put(R.id.declineButton, 2);
    }

    public final AppCompatButton acceptButton;
    public final AppCompatButton declineButton;
    protected AppointmentDetailsViewModel mViewModel;

    public AppointmentActionsBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AppointmentActionsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.acceptButton = (AppCompatButton) bindings[1];
        this.declineButton = (AppCompatButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no expressions there is never anything left to rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the view model. Any other id is rejected by returning false.
        if (4 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(AppointmentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public AppointmentDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
