/*
 * Binds a button-bar style layout whose six views are found by id and handed to ButtonBarBinding.
 * It accepts no variables and keeps no dirty flags, so its overrides report nothing to set,
 * observe or execute.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.zenlavo.zenrazo.R;

/**
 * Binds offline_unsync_leads_layout: views found by id only, no variables.
 */
public class OfflineUnsyncLeadsLayoutBinding extends ButtonBarBinding {

    /**
     * Slots 1 to 6 follow the base constructor's parameter order, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.statusText, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.subtext, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
    }

    public OfflineUnsyncLeadsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OfflineUnsyncLeadsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with ButtonBarBinding's parameter order. A mismatched slot would
        // fail with a ClassCastException at inflation.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatButton) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // With no dirty flags to reset, invalidation only requests a rebind, which reaches the
        // empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, since nothing here stores a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
