/*
 * Binds a layout whose toolbar and fragment frame are found by id only and observe no data, so
 * each binding pass just clears the dirty flags.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.R;

import app.lead.ui.LeadDetailsViewModel;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both child views map by id to slots 1 and 2; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.customToolbar, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields, because nothing in this layout registers a LiveData.
        super(bindingComponent, root, 0,
            (View) bindings[1],
            (FrameLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 goes to setViewModel and is reported as set; any other id returns false.
        if (4 == variableId) {
            setViewModel((LeadDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps no reference and sets no dirty bit, so binding a model leaves the views as they are.
     */
    public void setViewModel(LeadDetailsViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so there is never a change to mark.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound values, a pass only clears the pending bit so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
