/*
 * Abstract data-binding base for an editable lead field. It keeps final references to the label
 * and input views, while the field view model and the enabled flag are public mutable slots that
 * subclasses fill through the two abstract setters.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.ui.common.LeadFieldEditTextView;

import app.lead.ui.LeadFieldViewModel;

public abstract class AbstractFieldEditBinding extends ViewDataBinding {
    public LeadFieldViewModel mViewModel;
    /**
     * Boxed Boolean, so it stays null until setEnabledFlag assigns it.
     */
    public Boolean mEnabled;
    public final AppCompatTextView label;
    public final LeadFieldEditTextView input;

    public AbstractFieldEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView label
        , LeadFieldEditTextView input
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.input = input;
    }

    public abstract void setEnabledFlag(Boolean EnabledFlag);

    public abstract void setFieldViewModel(LeadFieldViewModel ViewModel);
}
