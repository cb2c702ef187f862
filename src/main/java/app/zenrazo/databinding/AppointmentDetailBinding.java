/*
 * Concrete binding for an appointment detail row that hides the note, date and location views when
 * their text is empty. Setters and LiveData callbacks only set bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings later takes and clears those bits, re-registers observers
 * and writes only the views whose bits are set. invalidateAll and setViewModel set bits that every
 * section tests, so both refresh all six views.
 */
package app.zenrazo.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Binds the six appointment LiveData fields of LeadDetailsViewModel (notes, title, date text,
 * location, fromTime, toTime) into this row. Each field has its own dirty bit, so a change to one field updates only
 * its own text view.
 */
public class AppointmentDetailBinding extends DetailBaseBinding {

    /**
     * No included sub-layouts, so mapBindings resolves only this layout's own views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are found by id and placed at fixed slots
     * after the tagged bound views, which occupy 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appointment_detail_container, 7);
        sViewsWithIds.put(R.id.chevronIcon, 8);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppointmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 for the root and the six bound text views, and 7 and 8 for the two
        // id-only views registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AppointmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots, one for each LiveData registered in executeBindings and each
        // case handled in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.linkText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.toTimeText.setTag(null);
        // Marks the root as belonging to this binding. invalidateAll then replaces the all-ones
        // field initializer with only the invalidate-all bit and schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning rather than OR-ing is enough, because bit 0x80 is part of every section mask in
     * executeBindings, so all six views are recomputed whatever field bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a rebind is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4, the view model, is accepted; any other id returns false so the caller
     * knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((app.lead.ui.LeadDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in all six section masks. Swapping the view model therefore re-reads every
     * LiveData and re-registers each slot on the new model's data, which drops the observers on
     * the previous model.
     */
    @Override
    public void setViewModel(app.lead.ui.LeadDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property-change listeners on this binding with the same id 4 that setVariable
        // accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration, so cases 0 to 5 must
     * stay aligned with the registration order in executeBindings; an unknown slot reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmNote((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeVmSubtitle((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 2 :
                return onChangeVmDate((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 3 :
                return onChangeVmStatus((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 4 :
                return onChangeVmLink((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeVmToTime((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData observer reports fieldId 0 for each new value, so other ids are ignored. Bit 0x1
     * schedules only the note section, and returning true makes ViewDataBinding request a rebind.
     */
    public final boolean onChangeVmNote(androidx.lifecycle.MutableLiveData<CharSequence> VmNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the note handler, with bit 0x2 for the title text.
     */
    public final boolean onChangeVmSubtitle(androidx.lifecycle.MutableLiveData<CharSequence> VmSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x4 for the date text.
     */
    public final boolean onChangeVmDate(androidx.lifecycle.MutableLiveData<CharSequence> VmDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers the location text, which is shown in statusText.
     */
    public final boolean onChangeVmStatus(androidx.lifecycle.MutableLiveData<CharSequence> VmStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers the from-time text, which is shown in linkText.
     */
    public final boolean onChangeVmLink(androidx.lifecycle.MutableLiveData<android.text.SpannableString> VmLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 covers the to-time text.
     */
    public final boolean onChangeVmToTime(androidx.lifecycle.MutableLiveData<android.text.SpannableString> VmToTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section mask is its field bit plus 0x40 and 0x80. For example, if only the notes
     * LiveData changed, dirtyFlags is 0x1: 0x1 & 0xc1 is non-zero while 0x1 masked with 0xc2,
     * 0xc4, 0xc8, 0xd0 and 0xe0 is zero, so only noteText is read and written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A LiveData change that arrives
        // while views are being written then sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so this pass uses one model throughout even if setViewModel runs
        // meanwhile.
        LeadDetailsViewModel viewModel = mViewModel;
        CharSequence vmNote = null;
        int vmNoteViewVisibleViewGone = 0;
        CharSequence vmSubtitle = null;
        CharSequence vmDate = null;
        int vmDateViewVisibleViewGone = 0;
        CharSequence vmStatus = null;
        int vmStatusViewVisibleViewGone = 0;
        SpannableString vmLink = null;
        SpannableString vmToTime = null;

        // 0xff covers the six field bits, the view model bit and the invalidate-all bit.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<CharSequence> vmNoteData = null;
                // With a null view model the LiveData stays null. Registering null clears slot 0,
                // vmNote stays null and noteText is hidden.
                if (viewModel != null) {
                    // read vm.note
                    vmNoteData = viewModel.getAppointmentNotes();
                }
                // Makes this binding observe the current notes LiveData in slot 0, replacing
                // whatever LiveData that slot observed before.
                updateLiveDataRegistration(0, vmNoteData);
                if (vmNoteData != null) {
                    vmNote = vmNoteData.getValue();
                }
                // TextUtils.isEmpty treats both null and a zero-length value as empty, so an unset
                // LiveData and an empty string both give View.GONE.
                boolean vmNoteIsEmpty = TextUtils.isEmpty(vmNote);
                if (vmNoteIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                vmNoteViewVisibleViewGone = vmNoteIsEmpty ? View.GONE : View.VISIBLE;
            }
            // The title is copied as-is, with no visibility rule, so a null title only empties
            // subtitleText.
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<CharSequence> vmSubtitleData = null;
                if (viewModel != null) {
                    // read vm.subtitle
                    vmSubtitleData = viewModel.getAppointmentTitle();
                }
                updateLiveDataRegistration(1, vmSubtitleData);
                if (vmSubtitleData != null) {
                    vmSubtitle = vmSubtitleData.getValue();
                }
            }
            // Same read, register and hide sequence as the notes section, using slot 2 and
            // dateText.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<CharSequence> vmDateData = null;
                if (viewModel != null) {
                    // read vm.date
                    vmDateData = viewModel.getAppointmentDateText();
                }
                updateLiveDataRegistration(2, vmDateData);
                if (vmDateData != null) {
                    vmDate = vmDateData.getValue();
                }
                boolean vmDateIsEmpty = TextUtils.isEmpty(vmDate);
                if (vmDateIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                vmDateViewVisibleViewGone = vmDateIsEmpty ? View.GONE : View.VISIBLE;
            }
            // This slot reads getAppointmentLocation; the value ends up in statusText under the
            // same empty-means-gone rule.
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<CharSequence> vmStatusData = null;
                if (viewModel != null) {
                    // read vm.status
                    vmStatusData = viewModel.getAppointmentLocation();
                }
                updateLiveDataRegistration(3, vmStatusData);
                if (vmStatusData != null) {
                    vmStatus = vmStatusData.getValue();
                }
                boolean vmStatusIsEmpty = TextUtils.isEmpty(vmStatus);
                if (vmStatusIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                vmStatusViewVisibleViewGone = vmStatusIsEmpty ? View.GONE : View.VISIBLE;
            }
            // Slot 4 reads getFromTime and feeds linkText, without a visibility rule.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<SpannableString> vmLinkData = null;
                if (viewModel != null) {
                    // read vm.link
                    vmLinkData = viewModel.getFromTime();
                }
                updateLiveDataRegistration(4, vmLinkData);
                if (vmLinkData != null) {
                    vmLink = vmLinkData.getValue();
                }
            }
            // Slot 5 reads getToTime and feeds toTimeText.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<SpannableString> vmToTimeData = null;
                if (viewModel != null) {
                    // read vm.toTime
                    vmToTimeData = viewModel.getToTime();
                }
                updateLiveDataRegistration(5, vmToTimeData);
                if (vmToTimeData != null) {
                    vmToTime = vmToTimeData.getValue();
                }
            }
        }
        // View writes run after all the reads, each under the same mask as its read, so a view is
        // touched only when its value was recomputed in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, vmDate);
            this.dateText.setVisibility(vmDateViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, vmNote);
            this.noteText.setVisibility(vmNoteViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.linkText, vmLink);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, vmStatus);
            this.statusText.setVisibility(vmStatusViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, vmSubtitle);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.toTimeText, vmToTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.note
        flag 1 (0x2L): vm.subtitle
        flag 2 (0x4L): vm.date
        flag 3 (0x8L): vm.status
        flag 4 (0x10L): vm.link
        flag 5 (0x20L): vm.toTime
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): vmDate empty ? View.GONE : View.VISIBLE (not empty)
        flag 9 (0x200L): vmDate empty ? View.GONE : View.VISIBLE (empty)
        flag 10 (0x400L): vmNote empty ? View.GONE : View.VISIBLE (not empty)
        flag 11 (0x800L): vmNote empty ? View.GONE : View.VISIBLE (empty)
        flag 12 (0x1000L): vmStatus empty ? View.GONE : View.VISIBLE (not empty)
        flag 13 (0x2000L): vmStatus empty ? View.GONE : View.VISIBLE (empty)
    flag mapping end*/
}
