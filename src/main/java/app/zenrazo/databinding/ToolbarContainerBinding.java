/*
 * Abstract data-binding base for a layout holding a toolbar view and a frame for fragment content;
 * it passes framework arguments to ViewDataBinding and keeps both views as final fields.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    public final View customToolbar;
    public final FrameLayout fragmentContainer;

    public ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View customToolbar, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customToolbar = customToolbar;
        this.fragmentContainer = fragmentContainer;
    }
}
