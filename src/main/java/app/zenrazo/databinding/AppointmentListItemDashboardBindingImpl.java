/*
 * Keeps six text views of an appointment row in step with LiveData values read from a
 * HomeViewModel. Setting the view model, or a change to any observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the affected LiveData, re-registers their observers in slots 0 to 5, and
 * writes the results to the views. onFieldChange maps each registration slot back to its dirty
 * bit, so the slot numbers in executeBindings and onFieldChange must stay in agreement. Three of
 * the views are hidden whenever their text is null or empty.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenlavo.zenrazo.R;

public class AppointmentListItemDashboardBindingImpl extends AppointmentListItemDashboardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions are mapped to their slots in the bindings
        // array: appointment_detail_container to 7 and chevronIcon to 8. Slots 1 to 6 hold the
        // tagged text views and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appointment_detail_container, 7);
        sViewsWithIds.put(R.id.chevronIcon, 8);
    }
    /**
     * Root view taken from slot 0 of the bindings array; it has no expression, so only its tag is
     * cleared.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public AppointmentListItemDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy and fills an array of 9 views, which covers slots
        // 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AppointmentListItemDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one observer slot for each LiveData read in
        // executeBindings. Views are handed over in the superclass's parameter order, not in index
        // order: for example, slot 1 becomes actionText and slot 2 becomes titleText.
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
        // mapBindings locates bound views by their tags; once the array is built, those tags are
        // cleared from the views.
        this.actionText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all six text views even if no
        // view model is ever set; in that case the texts become null and the three optional views
        // are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x80 on its own is in every mask in
                // executeBindings, so it forces every field to refresh and makes any partial bits
                // redundant.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a single field's, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id returns false, so the caller knows this
        // layout has no such variable. A value with id 4 that is not a HomeViewModel fails the
        // cast with a ClassCastException.
        if (4 == variableId) {
            setViewModel((app.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask in executeBindings, so a new view model makes the
            // next pass re-read all six LiveData values and move each observer to the new object's
            // LiveData.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that variable 4 changed before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration in
        // executeBindings; the handlers are named after the views each slot feeds, so slot 0
        // (appointmentStartTime) goes to onChangeTitleText. Unknown slots return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSpannedText((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeDetailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFooterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActionText(androidx.lifecycle.MutableLiveData<java.lang.String> ActionText, int fieldId) {
        // Only fieldId 0, the id reported when the LiveData's value changes, sets bit 0x8;
        // returning true tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFooterText(androidx.lifecycle.MutableLiveData<java.lang.String> FooterText, int fieldId) {
        // Same pattern for slot 4, which sets bit 0x10 and feeds footerText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSpannedText(androidx.lifecycle.MutableLiveData<android.text.SpannableString> SpannedText, int fieldId) {
        // Slot 1 sets bit 0x2; its value is a SpannableString rather than a String, and it feeds
        // subtitleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> StatusText, int fieldId) {
        // Slot 5 sets bit 0x20 and feeds statusText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailText(androidx.lifecycle.MutableLiveData<java.lang.String> DetailText, int fieldId) {
        // Slot 2 sets bit 0x4 and feeds detailText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        // Slot 0 sets bit 0x1 and feeds titleText.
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
        // Takes and clears the flags in one locked step, so a LiveData change that arrives
        // mid-pass sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works against the same view model object.
        app.home.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelSpannedText = null;
        android.text.SpannableString viewModelSpannedTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetailText = null;
        java.lang.String viewModelDetailTextGetValue = null;
        boolean viewModelDetailTextGetValueIsEmpty = false;
        int viewModelDetailTextVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelActionText = null;
        java.lang.String viewModelActionTextGetValue = null;
        boolean viewModelActionTextGetValueIsEmpty = false;
        int viewModelActionTextVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFooterText = null;
        java.lang.String viewModelFooterTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGetValue = null;
        boolean viewModelStatusTextGetValueIsEmpty = false;
        int viewModelStatusTextVisibility = 0;

        // 0xff covers bits 0 to 7, which is every reason this binding has to rebind.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is this field's bit 0x1 plus the view model bit 0x40 and the invalidate bit
            // 0x80. Example: a syncedLeadCount update sets only 0x20, and 0x20 & 0xc1 is 0, so
            // this block is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appointmentStartTime
                        viewModelTitleText = viewModel.getAppointmentStartTime();
                    }
                    // Registering in slot 0 on every matching pass lets a new view model's
                    // LiveData replace the old one's; when viewModel is null, the null LiveData
                    // clears the slot's registration.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // A LiveData that has no value yet yields null, which is passed on to setText
                    // unchanged.
                    if (viewModelTitleText != null) {
                        // read viewModel.appointmentStartTime.getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            // Mask 0xc2 is slot 1's bit 0x2 plus 0x40 and 0x80; the span value goes to
            // subtitleText.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appointmentTitleSpan
                        viewModelSpannedText = viewModel.getAppointmentTitleSpan();
                    }
                    updateLiveDataRegistration(1, viewModelSpannedText);


                    if (viewModelSpannedText != null) {
                        // read viewModel.appointmentTitleSpan.getValue()
                        viewModelSpannedTextGetValue = viewModelSpannedText.getValue();
                    }
            }
            // Mask 0xc4: appointmentTitle in slot 2 feeds detailText, not titleText.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appointmentTitle
                        viewModelDetailText = viewModel.getAppointmentTitle();
                    }
                    updateLiveDataRegistration(2, viewModelDetailText);


                    // TextUtils.isEmpty below is true for both null and an empty string, so a
                    // missing view model, an unset LiveData or an empty title all hide detailText,
                    // while any non-empty title leaves it VISIBLE.
                    if (viewModelDetailText != null) {
                        // read viewModel.appointmentTitle.getValue()
                        viewModelDetailTextGetValue = viewModelDetailText.getValue();
                    }

                // read viewModel.appointmentTitle.getValue().isEmpty()
                viewModelDetailTextGetValueIsEmpty = android.text.TextUtils.isEmpty(viewModelDetailTextGetValue);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelDetailTextGetValueIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.appointmentTitle.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelDetailTextVisibility = ((viewModelDetailTextGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0xc8: scannedLeadCount in slot 3 feeds actionText. Example: a value of "" or
            // null gives GONE, and "12" gives VISIBLE with the text 12.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scannedLeadCount
                        viewModelActionText = viewModel.getScannedLeadCount();
                    }
                    updateLiveDataRegistration(3, viewModelActionText);


                    if (viewModelActionText != null) {
                        // read viewModel.scannedLeadCount.getValue()
                        viewModelActionTextGetValue = viewModelActionText.getValue();
                    }

                // read viewModel.scannedLeadCount.getValue().isEmpty()
                viewModelActionTextGetValueIsEmpty = android.text.TextUtils.isEmpty(viewModelActionTextGetValue);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelActionTextGetValueIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.scannedLeadCount.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelActionTextVisibility = ((viewModelActionTextGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0xd0: appointmentEndTime in slot 4 feeds footerText, whose visibility this
            // binding never changes.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appointmentEndTime
                        viewModelFooterText = viewModel.getAppointmentEndTime();
                    }
                    updateLiveDataRegistration(4, viewModelFooterText);


                    if (viewModelFooterText != null) {
                        // read viewModel.appointmentEndTime.getValue()
                        viewModelFooterTextGetValue = viewModelFooterText.getValue();
                    }
            }
            // Mask 0xe0: syncedLeadCount in slot 5 feeds statusText, which is hidden when null or
            // empty, in the same way as actionText.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.syncedLeadCount
                        viewModelStatusText = viewModel.getSyncedLeadCount();
                    }
                    updateLiveDataRegistration(5, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.syncedLeadCount.getValue()
                        viewModelStatusTextGetValue = viewModelStatusText.getValue();
                    }

                // read viewModel.syncedLeadCount.getValue().isEmpty()
                viewModelStatusTextGetValueIsEmpty = android.text.TextUtils.isEmpty(viewModelStatusTextGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelStatusTextGetValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.syncedLeadCount.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelStatusTextVisibility = ((viewModelStatusTextGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The view writes reuse each field's mask, so a view is touched only when its value was
        // recomputed above, and the locals' default values are never applied.
        if ((dirtyFlags & 0xc8L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, which avoids needless relayout.
            TextViewBindingAdapter.setText(this.actionText, viewModelActionTextGetValue);
            this.actionText.setVisibility(viewModelActionTextVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, viewModelDetailTextGetValue);
            this.detailText.setVisibility(viewModelDetailTextVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGetValue);
            this.statusText.setVisibility(viewModelStatusTextVisibility);
        }
        // subtitleText receives the SpannableString as it is, so its spans are kept.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSpannedTextGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGetValue);
        }
    }
    // dirty flags: bits 0-5 view model LiveData fields, bit 6 viewModel, bit 7 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
