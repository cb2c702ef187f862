/*
 * Provides the abstract data-binding base for a scan screen layout, exposing two AppCompatButton
 * views, several text views and a CardView as final fields set once by the constructor. The
 * LogOutViewModel slot mScanResult is protected and left for a subclass's setScanResult to write,
 * and getScanResult reads it back. A Fragment reference is held alongside it with a plain getter
 * and setter.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract  class BaseScanBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton scanButton;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView countText;
    public final androidx.appcompat.widget.AppCompatButton retryButton;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    protected app.logout.LogOutViewModel mScanResult;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the kept views are copied into same-named final fields.
     */
    public BaseScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton scanButton
        , android.widget.ImageView statusIcon
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout detailLayout
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView detailText
        , androidx.constraintlayout.widget.ConstraintLayout countLayout
        , androidx.appcompat.widget.AppCompatTextView statusText
        , androidx.appcompat.widget.AppCompatTextView countText
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , androidx.appcompat.widget.AppCompatButton retryButton
        , androidx.appcompat.widget.AppCompatTextView headerText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatTextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanButton = scanButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.countText = countText;
        this.retryButton = retryButton;
        this.cardView = cardView;
        this.errorText = errorText;
    }
    public abstract void setScanResult(app.logout.LogOutViewModel ScanResult);

    /**
     * Returns whatever was last stored in mScanResult, or null while nothing has been written.
     */
    public app.logout.LogOutViewModel getScanResult() {
        return mScanResult;
    }

    /** The screen that hosts this layout; the layout has no expressions that use it. */
    protected androidx.fragment.app.Fragment mFragment;

    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }

    /**
     * Stores the reference only: no dirty flag is set and no rebind is requested, so nothing on
     * screen changes.
     */
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
    }
}
