/*
 * Binds a form layout that includes the same field row layout three times to a LeadFormViewModel.
 * setViewModel or invalidateAll mark dirty bits and request a rebind. executeBindings then takes
 * the bits, pulls three LeadFieldViewModel values from the form model, hands one to each included
 * row binding, and finally runs each row's own pending bindings. The three row bindings are
 * attached to this binding through setContainedBinding, so lifecycle owner, invalidation and
 * pending-state checks are forwarded to them.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.veltazo.ui.LeadFormViewModel;
import app.lead.ui.LeadFieldViewModel;
import com.zenlavo.zenrazo.R;

public class LeadFieldListBinding extends ContentBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in the bindings array; the three includes are children of the view at index
        // 1 and land at indices 2, 3 and 4, each inflated from the lead_field_list_item layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"lead_field_list_item", "lead_field_list_item", "lead_field_list_item"}
            , new int[] {2, 3, 4}
            , new int[] {R.layout.lead_field_list_item, R.layout.lead_field_list_item, R.layout.lead_field_list_item});
        // Views placed by id, without expressions, at indices 5 to 7; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
    }

    public final android.widget.LinearLayout mRoot;

    // one bit per included field binding (0x1..0x4), 0x8 for the view model, 0x10 for a full rebind
    public long mDirtyFlags = -1L;

    public LeadFieldListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 8-slot array that the next
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LeadFieldListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (app.zenrazo.databinding.AbstractFieldEditBinding) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (app.zenrazo.databinding.AbstractFieldEditBinding) bindings[2]
                , (app.zenrazo.databinding.AbstractFieldEditBinding) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                );
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.contentLayout.setTag(null);
        // Attaching each row to this binding routes the row's rebind requests through this
        // binding, so the rows are executed inside this binding's executeBindings rather than on
        // their own.
        setContainedBinding(this.emailItem);
        setContainedBinding(this.nameItem);
        setContainedBinding(this.phoneItem);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // setRootTag lets the binding be looked up from its root view; invalidateAll then leaves
        // only the full-rebind bit set, so the first pass binds everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the rows keep their own state, so a pending change in
        // any row also counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            if (this.nameItem.hasPendingBindings()) {
                return true;
            }
            if (this.phoneItem.hasPendingBindings()) {
                return true;
            }
            if (this.emailItem.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((LeadFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LeadFormViewModel ViewModel) {
        // The model is stored before the flag is raised, so the pass triggered by requestRebind
        // reads the new model; null is allowed and clears all three rows.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the rows observe their data against the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.nameItem.setLifecycleOwner(lifecycleOwner);
        this.phoneItem.setLifecycleOwner(lifecycleOwner);
        this.emailItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any single bits already set are replaced, since a full rebind covers
        // them; each row is invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        this.nameItem.invalidateAll();
        this.phoneItem.invalidateAll();
        this.emailItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks 0x1, slot 1 marks 0x2 and slot 2 marks 0x4; executeBindings tests none of
        // these three bits, so their effect is to make a pass run, whose closing executeBindingsOn
        // calls refresh the rows.
        switch (localFieldId) {
            case 0 :
                return onNameFieldChanged((app.zenrazo.databinding.AbstractFieldEditBinding) object, fieldId);
            case 1 :
                return onEmailFieldChanged((app.zenrazo.databinding.AbstractFieldEditBinding) object, fieldId);
            case 2 :
                return onPhoneFieldChanged((app.zenrazo.databinding.AbstractFieldEditBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onNameFieldChanged(app.zenrazo.databinding.AbstractFieldEditBinding NameField, int fieldId) {
        // Only fieldId 0 marks the bit and returns true, which makes the base class request a
        // rebind; other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmailFieldChanged(app.zenrazo.databinding.AbstractFieldEditBinding EmailField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPhoneFieldChanged(app.zenrazo.databinding.AbstractFieldEditBinding PhoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock, so a change arriving while views are being set
        // raises bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeadFieldViewModel viewModelEmailField = null;
        LeadFieldViewModel viewModelNameField = null;
        LeadFormViewModel viewModel = mViewModel;
        LeadFieldViewModel viewModelPhoneField = null;

        // 0x18 is the view model bit 0x8 or the full-rebind bit 0x10. Example: setViewModel(null)
        // sets 0x8, the reads are skipped for the null model, and all three rows receive null
        // field models.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstNameField
                    viewModelNameField = viewModel.getFirstNameField();
                    // read viewModel.emailField
                    viewModelEmailField = viewModel.getEmailField();
                    // read viewModel.lastNameField (the phoneItem row)
                    viewModelPhoneField = viewModel.getLastNameField();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.emailItem.setFieldViewModel(viewModelEmailField);
            this.nameItem.setFieldViewModel(viewModelNameField);
            this.phoneItem.setFieldViewModel(viewModelPhoneField);
        }
        // The rows' enabled flag is a constant, so it is pushed only on a full rebind (0x10), not
        // when just the model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.emailItem.setEnabledFlag(true);
            this.nameItem.setEnabledFlag(true);
            this.phoneItem.setEnabledFlag(true);
        }
        // Runs each row's pending bindings now, after the new field models were handed over, so
        // the rows show the new values in this same pass.
        executeBindingsOn(this.nameItem);
        executeBindingsOn(this.phoneItem);
        executeBindingsOn(this.emailItem);
    }
}
