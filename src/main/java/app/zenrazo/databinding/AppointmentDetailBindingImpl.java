/*
 * Binds an appointment detail screen to nine LiveData values of an AppointmentDetailsViewModel.
 * Setting the model or any LiveData change ORs a bit into mDirtyFlags under the object lock and
 * asks for a rebind. executeBindings then takes and clears those bits, re-reads and re-registers
 * only the LiveData whose masks match, and writes text, visibility and clickability to the views.
 * Bits 0x1 to 0x100 belong to LiveData slots 0 to 8, 0x200 to the view model and 0x400 to a full
 * invalidation, so each write mask combines one slot bit with 0x600.
 */
package app.zenrazo.databinding;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenlavo.zenrazo.R;

import app.data.dao.LeadAppointment;

public class AppointmentDetailBindingImpl extends AbstractDetailBinding {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids occupy binding indices 11 and 12 of the 13 returned by mapBindings; 1 to 10
        // are the tagged views.
        sViewsWithIds.put(R.id.appointment_detail_container, 12);
        sViewsWithIds.put(R.id.divider, 11);
    }
    // state
    public long mDirtyFlags = -1L;
    // the tagged text views 2 to 10 that executeBindings writes
    private final androidx.appcompat.widget.AppCompatTextView mboundView2, mboundView3, mboundView4,
            mboundView5, mboundView6, mboundView7, mboundView8, mboundView9, mboundView10;

    /**
     * Maps the 13 binding slots of the inflated root, 0 to 12, then hands the array to the
     * constructor below.
     */
    public AppointmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is cast to the root ConstraintLayout, slot 1 to an ImageView and slots 2 to 10 to
     * text views; these casts must agree with the view types in the layout or construction throws
     * ClassCastException.
     */
    public AppointmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 LiveData slots, 0 to 8. Each updateLiveDataRegistration index in executeBindings() must equal its
        // case in onFieldChange and stay below this count.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The nine text views are also kept here so executeBindings can write them directly.
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        // Clearing the tags drops the binding markers that mapBindings read from the layout; the
        // root tag is then set to this binding.
        this.iconStart.setTag(null);
        this.mboundView10.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Leaves 0x400 pending, so the first executeBindings pass fills every view even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask in executeBindings() (0x6xx, 0x700, 0x7ff), so a full rebind
                // rewrites all views.
                mDirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the 0x400 set at construction, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setViewModel((app.lead.ui.AppointmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.lead.ui.AppointmentDetailsViewModel ViewModel) {
        // The field is written before 0x200 is set, so a pass that sees the bit also reads the new
        // model. Every mask in executeBindings contains 0x200, so a new or null model re-reads and
        // re-registers all nine LiveData; with null, each slot is unregistered and every value
        // falls back to null or false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells property listeners of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to the handler that sets bit 1<<n. For example, slot 3 (location) sets 0x8
        // and slot 5 (appointment) sets 0x20; the handler methods below are declared in a
        // different order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelDayLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDateLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAppointment((androidx.lifecycle.MutableLiveData<app.data.dao.LeadAppointment>) object, fieldId);
            case 6 :
                return onChangeViewModelRoleLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelStartTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelShowChangeButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so nothing is rebound.
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0 and returns true so the base class schedules a
     * rebind; any other fieldId returns false and changes nothing.
     */
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<android.text.SpannableString> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDayLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDayLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDateLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAppointment(androidx.lifecycle.MutableLiveData<app.data.dao.LeadAppointment> ViewModelAppointment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRoleLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRoleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowChangeButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowChangeButton, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works against one model even if
        // setViewModel runs meanwhile.
        app.lead.ui.AppointmentDetailsViewModel viewModel = mViewModel;
        SpannableString viewModelTitleValue = null;
        java.lang.String viewModelDayLabelValue = null;
        java.lang.String viewModelDateLabelValue = null;
        // Locals keep their defaults when a mask does not match, and that is harmless because each
        // view is written only under the same mask that computed its value.
        int dateLabelVisibility = 0;
        java.lang.String viewModelLocationValue = null;
        java.lang.String viewModelEndTimeValue = null;
        int appointmentVisibility = 0;
        java.lang.String viewModelRoleLabelValue = null;
        java.lang.String viewModelStartTimeValue = null;
        boolean changeClickable = false;
        int changeVisibility = 0;

        // 0x7ff covers bits 0x1 to 0x400, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: a title change alone leaves 0x1, so 0x601 matches and only the title is
            // re-read; 0x602 and the others do not.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<SpannableString> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering on every matching pass, even with null, moves the slot to the
                // current LiveData; null unregisters it, so an old model stops waking this
                // binding.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<java.lang.String> viewModelDayLabel = null;
                if (viewModel != null) {
                    viewModelDayLabel = viewModel.getDayLabel();
                }
                updateLiveDataRegistration(1, viewModelDayLabel);
                if (viewModelDayLabel != null) {
                    viewModelDayLabelValue = viewModelDayLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<java.lang.String> viewModelDateLabel = null;
                if (viewModel != null) {
                    viewModelDateLabel = viewModel.getDateLabel();
                }
                updateLiveDataRegistration(2, viewModelDateLabel);
                if (viewModelDateLabel != null) {
                    viewModelDateLabelValue = viewModelDateLabel.getValue();
                }
                // TextUtils.isEmpty treats null and the empty string alike, so a missing model, a
                // null LiveData or an empty label all hide the date label.
                boolean hasDateLabel = !TextUtils.isEmpty(viewModelDateLabelValue);
                dirtyFlags |= hasDateLabel ? 0x10000L : 0x8000L;
                dateLabelVisibility = hasDateLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<java.lang.String> viewModelLocation = null;
                if (viewModel != null) {
                    viewModelLocation = viewModel.getLocation();
                }
                updateLiveDataRegistration(3, viewModelLocation);
                if (viewModelLocation != null) {
                    viewModelLocationValue = viewModelLocation.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<java.lang.String> viewModelEndTime = null;
                if (viewModel != null) {
                    viewModelEndTime = viewModel.getEndTime();
                }
                updateLiveDataRegistration(4, viewModelEndTime);
                if (viewModelEndTime != null) {
                    viewModelEndTimeValue = viewModelEndTime.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<LeadAppointment> viewModelAppointment = null;
                if (viewModel != null) {
                    viewModelAppointment = viewModel.getAppointment();
                }
                updateLiveDataRegistration(5, viewModelAppointment);
                // The appointment row is shown only when the LiveData holds a non-null
                // LeadAppointment; the appointment value itself is not written to any view.
                boolean hasAppointment = (viewModelAppointment != null ? viewModelAppointment.getValue() : null) != null;
                dirtyFlags |= hasAppointment ? 0x4000L : 0x2000L;
                appointmentVisibility = hasAppointment ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<java.lang.String> viewModelRoleLabel = null;
                if (viewModel != null) {
                    viewModelRoleLabel = viewModel.getRoleLabel();
                }
                updateLiveDataRegistration(6, viewModelRoleLabel);
                if (viewModelRoleLabel != null) {
                    viewModelRoleLabelValue = viewModelRoleLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<java.lang.String> viewModelStartTime = null;
                if (viewModel != null) {
                    viewModelStartTime = viewModel.getStartTime();
                }
                updateLiveDataRegistration(7, viewModelStartTime);
                if (viewModelStartTime != null) {
                    viewModelStartTimeValue = viewModelStartTime.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowChangeButton = null;
                if (viewModel != null) {
                    viewModelShowChangeButton = viewModel.getShowChangeButton();
                }
                updateLiveDataRegistration(8, viewModelShowChangeButton);
                // safeUnbox turns a null Boolean into false, so with no model or no value the
                // change button counts as hidden, the views stay VISIBLE and mboundView7 stays
                // clickable.
                boolean showChangeButton = ViewDataBinding.safeUnbox(viewModelShowChangeButton != null ? viewModelShowChangeButton.getValue() : null);
                if (showChangeButton) {
                    dirtyFlags |= 0x1000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x800L | 0x20000L;
                }
                // the change button replaces these views while it is shown
                changeClickable = !showChangeButton;
                changeVisibility = showChangeButton ? View.GONE : View.VISIBLE;
            }
        }

        // Write phase: each view is touched only when its own mask matches, so unchanged views
        // keep their state. Example: showChangeButton true gives GONE for iconStart, mboundView3
        // and mboundView4 and makes mboundView7 unclickable.
        if ((dirtyFlags & 0x700L) != 0) {
            this.iconStart.setVisibility(changeVisibility);
            this.mboundView3.setVisibility(changeVisibility);
            this.mboundView4.setVisibility(changeVisibility);
            this.mboundView7.setClickable(changeClickable);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The location goes to mboundView10, so the view numbers do not follow the slot order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelLocationValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRoleLabelValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDayLabelValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEndTimeValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // mboundView7 gets its visibility from the appointment slot and its clickability from
            // the change button slot, so a change to either one updates only its own property.
            this.mboundView7.setVisibility(appointmentVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The text and the visibility of mboundView8 share the date label mask, so both always
            // come from the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDateLabelValue);
            this.mboundView8.setVisibility(dateLabelVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelStartTimeValue);
        }
    }
}
