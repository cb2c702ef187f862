/*
 * Concrete toolbar binding whose layout binds no expressions. It maps four views and accepts the
 * view model under variable id 3, keeping it without applying it to any view, and its pass only
 * clears the pending flags. With zero observed local fields, onFieldChange never reports a change,
 * so once the first pass has run, hasPendingBindings stays false until invalidateAll is called
 * again.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.R;

import app.appointments.AppointmentDetailsViewModel;

public class ToolbarFragmentBindingImpl extends ToolbarFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // customToolbar and fragmentContainer are found by id in slots 2 and 3; slots 0 and 1 hold
        // the root coordinator and the content layout.
        sViewsWithIds.put(R.id.customToolbar, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
    }
    public long dirtyFlags = -1L;

    public ToolbarFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ToolbarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange can answer false for every id.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.coordinatorRoot.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((AppointmentDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With nothing to apply, the pass only clears the flags; this is what lets
                // hasPendingBindings turn false after the first pass.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value would do here; it keeps hasPendingBindings true until the next
            // pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    /**
     * Sets no dirty bit, sends no notification and requests no rebind, so storing a view model
     * leaves hasPendingBindings unchanged.
     */
    @Override
    public void setViewModel(AppointmentDetailsViewModel ViewModel) {
        // The layout has no expressions that use the view model; it is only kept.
        this.mViewModel = ViewModel;
    }
}
