/*
 * Base binding for a result screen typed to LoginActivateViewModel. It exposes submit and retry
 * buttons, title and subtitle texts, a loading bar and a divider. Subclasses implement
 * setViewModel, and getViewModel returns whatever they store in mViewModel, which is null until
 * then.
 */
package app.zenrazo.databinding;

import android.view.View;

public abstract class ResultBindingBase extends androidx.databinding.ViewDataBinding {

    protected app.login.LoginActivateViewModel mViewModel;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatButton retryButton;
    public final android.widget.ProgressBar loadingBar;
    public final android.view.View dividerView;

    /**
     * Of the ten views passed in, only six are kept; statusIcon, footerActions, preHintText and
     * postHintText go no further than this constructor.
     */
    public ResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView statusIcon
        , androidx.appcompat.widget.AppCompatButton submitButton
        , android.widget.LinearLayout footerActions
        , androidx.appcompat.widget.AppCompatTextView preHintText
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView postHintText
        , androidx.appcompat.widget.AppCompatButton retryButton
        , android.widget.ProgressBar loadingBar
        , android.view.View dividerView
        ) {
        // The base class is given the root and the number of observable slots that the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.retryButton = retryButton;
        this.loadingBar = loadingBar;
        this.dividerView = dividerView;
    }
    public abstract void setViewModel(app.login.LoginActivateViewModel viewModel);

    public app.login.LoginActivateViewModel getViewModel() {
        return mViewModel;
    }

}
