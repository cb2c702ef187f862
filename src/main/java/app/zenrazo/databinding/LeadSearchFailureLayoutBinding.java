/*
 * Binding for a failure panel with no expressions: it resolves only its root view, keeps any view
 * model it is given and does no binding work.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.lead.ui.LeadSearchViewModel;

/**
 * Binds lead_search_failure_layout. The panel has no expressions; the view model is only kept.
 */
public class LeadSearchFailureLayoutBinding extends LeadSearchFailureBinding {

    public LeadSearchFailureLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root, at bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LeadSearchFailureLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            setViewModel((LeadSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LeadSearchViewModel viewModel) {
        // Only stores the model. No dirty flag, notification or rebind follows, since
        // executeBindings writes nothing.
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
