/*
 * Fills the overview's texts and visibilities from an AppointmentDetailsViewModel through the view
 * fields of LeadSummaryBindingBase. Each observed LiveData owns one slot and one bit of
 * mDirtyFlags: slots 0 to 6 are the texts, 7 is the offline state and 8 is the staff-view flag.
 * Bit 9 marks a new view model or a full invalidation. Any set bit means a pass is pending;
 * executeBindings clears them all, re-registers every slot against the current view model and
 * rewrites every view.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavo.zenrazo.R;

import app.appointments.AppointmentDetailsViewModel;

/**
 * Binds the appointment overview (appointment_fragment_detail_overview) to the
 * AppointmentDetailsViewModel: name, person line, date, time range, location, attendance,
 * description texts; the offline label while offline; the cancel button for the
 * appointment's creator and the accept/decline button for the other staff. Every observed
 * LiveData change re-runs the whole pass.
 */
public class AppointmentFragmentDetailOverviewBinding extends LeadSummaryBindingBase {

    /**
     * Slot numbers index the array that mapBindings returns. Slot 0 is the SwipeRefreshLayout
     * root, so 15 entries are needed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.statusText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.hintText, 6);
        sViewsWithIds.put(R.id.firstLabel, 7);
        sViewsWithIds.put(R.id.secondaryButton, 8);
        sViewsWithIds.put(R.id.countText, 9);
        sViewsWithIds.put(R.id.secondLabel, 10);
        sViewsWithIds.put(R.id.detailText, 11);
        sViewsWithIds.put(R.id.footerText, 12);
        sViewsWithIds.put(R.id.thirdLabel, 13);
        sViewsWithIds.put(R.id.offlineLabel, 14);
    }

    // 9 observed LiveData slots: 7 texts, offlineState and isStaffView
    private static final int FIELD_COUNT = 9;
    /**
     * Holds -1 only until invalidateAll in the constructor replaces it with the single bit 512.
     */
    public long mDirtyFlags = -1L;

    public AppointmentFragmentDetailOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private AppointmentFragmentDetailOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views this layout does not have (a barrier and three image views) are passed as null, so
        // the base class's fields for them are null here.
        super(bindingComponent, root, FIELD_COUNT, (AppCompatButton) bindings[1], (FrameLayout) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (Barrier) null,
                (AppCompatButton) bindings[8], (AppCompatImageView) null, (AppCompatTextView) bindings[9],
                (AppCompatImageView) null, (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (SwipeRefreshLayout) bindings[0],
                (AppCompatImageView) null, (AppCompatTextView) bindings[14]);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 9 (512) and drops any slot bits; executeBindings rewrites every view
            // whichever bits are set.
            mDirtyFlags = 1L << FIELD_COUNT;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AppointmentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L << FIELD_COUNT;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of an observed LiveData count. Each one sets that
        // slot's bit; for example, slot 7 adds 128.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before any value is read, so a change that arrives during this
            // pass sets a bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        AppointmentDetailsViewModel vm = mViewModel;
        TextView[] views = {titleText, subtitleText, detailText, footerText, thirdLabel, countText, firstLabel};
        for (int i = 0; i < views.length; i++) {
            LiveData<? extends CharSequence> text = vm == null ? null : textAt(vm, i);
            // Re-registering each slot with the view model's current LiveData drops the observer
            // on any object that an earlier view model supplied. A null view model unregisters the
            // slot.
            updateLiveDataRegistration(i, text);
            TextViewBindingAdapter.setText(views[i], text != null ? text.getValue() : null);
        }
        LiveData<Boolean> offline = vm != null ? vm.getOfflineState() : null;
        updateLiveDataRegistration(7, offline);
        // safeUnbox turns a missing value into false, so the label stays gone while there is no
        // view model or no value yet.
        offlineLabel.setVisibility(safeUnbox(offline != null ? offline.getValue() : null) ? View.VISIBLE : View.GONE);
        LiveData<Boolean> staffView = vm != null ? vm.isStaffView() : null;
        updateLiveDataRegistration(8, staffView);
        // True shows secondaryButton and hides actionButton. False or a missing value does the
        // reverse, so exactly one of the two buttons is visible.
        boolean creator = safeUnbox(staffView != null ? staffView.getValue() : null);
        secondaryButton.setVisibility(creator ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(creator ? View.GONE : View.VISIBLE);
    }

    private static LiveData<? extends CharSequence> textAt(AppointmentDetailsViewModel vm, int index) {
        // Index order must match the views array in executeBindings: index 0 fills titleText from
        // getSecondaryText, and index 6 (the default branch) fills firstLabel from getPrimaryText.
        switch (index) {
            case 0: return vm.getSecondaryText();
            case 1: return vm.getStyledTimeText();
            case 2: return vm.getDateText();
            case 3: return vm.getTimeText();
            case 4: return vm.getLocation();
            case 5: return vm.getAttendanceSummary();
            default: return vm.getPrimaryText();
        }
    }
}
