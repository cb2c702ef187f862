/*
 * Binding base for a layout with one title text view, stored as a public final field after the
 * binding arguments go to ViewDataBinding.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

abstract public class TitleBaseBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
