/*
 * Abstract data-binding base for a button-bar layout; the constructor passes the binding
 * component, root view and local field count up to ViewDataBinding and keeps two buttons and a
 * message text view as final public fields that callers read directly.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final AppCompatButton primaryButton;
    public final AppCompatTextView messageText;
    public final AppCompatButton secondaryButton;

    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton primaryButton, AppCompatTextView statusText, ImageView icon,
            AppCompatTextView subtext, AppCompatTextView messageText, AppCompatButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
    }
}
