/*
 * Connects the lead detail layout to a LeadDetailsViewModel by passing the model down to two
 * included child bindings, which own every expression. The constructor resolves nine views, clears
 * their binding tags, registers header and footer as contained bindings and invalidates
 * everything. setViewModel and invalidateAll set dirty bits under the instance lock and request a
 * rebind. executeBindings takes and clears those bits, forwards the model to both children, then
 * runs each child's pending bindings.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Binds the lead detail screen: it has no expressions of its own and hands the view model to the
 * appointment card (header, slot 3) and the business-card block (footer, slot 4). Dirty bits: 0x1
 * the view model, 0x2 a full invalidate.
 */
public class LeadFragmentDetailBinding extends LeadDetailBindingBase {

    /**
     * Sized to the nine binding slots. Entry 1 says the appointment card include sits under
     * bindings[1] and fills slot 3, and entry 2 says the business-card include sits under
     * bindings[2] and fills slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"appointment_card_container"}, new int[] {3}, new int[] {R.layout.appointment_card_container});
        sIncludes.setIncludes(2, new String[] {"lead_details_container"}, new int[] {4}, new int[] {R.layout.lead_details_container});
        sViewsWithIds = new SparseIntArray();
        // Views found by id only take slots 5 to 8, after the root (0), the two cards (1, 2) and
        // the two includes (3, 4).
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public LeadFragmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LeadFragmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because nothing is observed directly, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (AppointmentDetailBinding) bindings[3]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (Button) bindings[7]
            , (NestedScrollView) bindings[8]
            , (CardView) bindings[2]
            , (LeadBusinessCardBinding) bindings[4]
            );
        this.cardView.setTag(null);
        this.secondaryCard.setTag(null);
        this.layout.setTag(null);
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, because this binding writes none of their views
        // itself.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here.
        return header.hasPendingBindings() || footer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setViewModel((LeadDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LeadDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setViewModel during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeadDetailsViewModel viewModel = mViewModel;
        // 0x3 selects a new model or a full invalidate. After invalidateAll alone (0x2), the
        // current model, possibly null, is pushed to both children again.
        if ((dirtyFlags & 0x3L) != 0) {
            header.setViewModel(viewModel);
            footer.setViewModel(viewModel);
        }
        // Runs outside the mask check, because a child may have pending changes of its own.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
}
