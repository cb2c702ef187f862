/*
 * Binds a layout with no binding expressions. The constructor maps the root and two id-only views
 * into three slots and hands the frame and the tab strip to TabContainerBinding. Every later
 * binding pass does nothing.
 */
package app.zenrazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.tabs.CustomTabLayout;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Binds lead_details_base: the tab strip and the frame the tab fragments go into. The layout has no
 * expressions, so the view model is only kept.
 */
public class LeadDetailsBaseBinding extends TabContainerBinding {

    /**
     * Slot 0 is the root, so these ids take slots 1 and 2, matching the casts below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.tabFragmentContainer, 2);
    }

    private LeadDetailsViewModel mViewModel;

    public LeadDetailsBaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public LeadDetailsBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed sources are declared because nothing is watched. The frame comes from slot
        // 2 and the tab layout from slot 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (CustomTabLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // There are no dirty flags, so the scheduled pass is empty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
        // The model is only stored: no rebind is requested, because no view depends on it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
