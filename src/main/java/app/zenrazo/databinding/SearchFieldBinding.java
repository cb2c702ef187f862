/*
 * Abstract binding for a labelled search field: it holds the label view and an auto-complete
 * input, plus mEnabled and mViewModel slots that no code here reads or writes.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadFieldViewModel;

public abstract class SearchFieldBinding extends ViewDataBinding {

    /**
     * Boxed, so it can be null, unlike a primitive flag.
     */
    public Boolean mEnabled;

    public LeadFieldViewModel mViewModel;

    public final AppCompatTextView label;

    public final AppCompatAutoCompleteTextView searchInput;

    public SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label, AppCompatAutoCompleteTextView searchInput) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.label = label;
        this.searchInput = searchInput;
    }

}
