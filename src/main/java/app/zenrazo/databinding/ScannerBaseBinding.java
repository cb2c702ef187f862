/*
 * Abstract data-binding base for a scanning screen with a scanner view, NFC button, scan toggle,
 * continue button and progress bar, tied to a LoginScanBadgeViewModel. A subclass passes the views
 * to the constructor by position. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps the views as public final fields for callers.
 * The subclass implements setViewModel, and getViewModel returns whatever that implementation has
 * stored in mViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.ui.login.ScannerView;

import app.login.LoginScanBadgeViewModel;

public abstract class ScannerBaseBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final TextView bodyText;
    public final LinearLayout scanContainer;
    public final ScannerView scannerView;
    public final AppCompatButton continueButton;
    public final ProgressBar progressBar;
    public final View sandboxPillContainer;
    public final AppCompatButton scan;
    public final ImageButton nfcButton;
    public final ToggleButton scanToggle;
    public final LinearLayout topActions;
    /**
     * Null until a subclass assigns it; getViewModel only reads this field.
     */
    protected LoginScanBadgeViewModel mViewModel;

    /**
     * Order matters here. bodyText comes from the parameter named textView, and scanContainer
     * comes from the fourth view argument, not from the linearLayout before it. A subclass that
     * reordered arguments would wire the wrong views.
     */
    public ScannerBaseBinding(Object bindingComponent, 
                              View root, 
                              int localFieldCount, 
                              AppCompatTextView titleText, 
                              TextView textView, 
                              LinearLayout linearLayout, 
                              LinearLayout scanContainer, 
                              ScannerView scannerView, 
                              AppCompatButton continueButton, 
                              ProgressBar progressBar, 
                              View sandboxPillContainer, 
                              AppCompatButton scan, 
                              ImageButton nfcButton, 
                              ToggleButton scanToggle, 
                              TextView textView2, 
                              ImageView imageView, 
                              LinearLayout topActions) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.bodyText = textView;
        this.scanContainer = scanContainer;
        this.scannerView = scannerView;
        this.continueButton = continueButton;
        this.progressBar = progressBar;
        this.sandboxPillContainer = sandboxPillContainer;
        this.scan = scan;
        this.nfcButton = nfcButton;
        this.scanToggle = scanToggle;
        this.topActions = topActions;
    }

    /**
     * Left to the subclass; getViewModel reflects only what that implementation writes to
     * mViewModel.
     */
    public abstract void setViewModel(LoginScanBadgeViewModel viewModel);

    public LoginScanBadgeViewModel getViewModel() {
        return mViewModel;
    }
}
