/*
 * Abstract data-binding base for a list row that has an icon inside a container, a progress bar,
 * and title and subtitle texts, bound to a LogOutViewModel; the constructor passes framework
 * arguments to ViewDataBinding and keeps the views as final fields.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.logout.LogOutViewModel;

public abstract class IconListItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final FrameLayout iconContainer;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Set only through the subclass's setViewModel and returned by getViewModel; it is null until
     * a model is set.
     */
    protected LogOutViewModel mViewModel;

    public IconListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconImage, FrameLayout iconContainer, ProgressBar progressBar,
            AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(LogOutViewModel viewModel);

    public LogOutViewModel getViewModel() {
        return mViewModel;
    }
}
