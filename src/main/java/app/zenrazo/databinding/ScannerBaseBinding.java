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

/**
 * Holds the scanner layout views that subclasses bind. Constructor arguments are positional, so a
 * subclass must pass them in declared order; swapping two of the same type still compiles but
 * wires the wrong view.
 */
public abstract class ScannerBaseBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final LinearLayout scanContainer;
    public final ScannerView scannerView;
    public final AppCompatButton loginButton;
    public final ProgressBar progressBar;
    public final View divider;
    public final AppCompatButton lookupButton;
    public final ImageButton nfcButton;
    public final ToggleButton cameraToggle;
    public final LinearLayout statusContainer;
    /**
     * Assigned through the subclass's setViewModel and null until then.
     */
    public LoginScanBadgeViewModel viewModel;

    public ScannerBaseBinding(Object bindingComponent, 
                              View root, 
                              int localFieldCount, 
                              AppCompatTextView titleText, 
                              TextView textView, 
                              LinearLayout linearLayout, 
                              LinearLayout scanContainer, 
                              ScannerView scannerView, 
                              AppCompatButton loginButton, 
                              ProgressBar progressBar, 
                              View divider, 
                              AppCompatButton lookupButton, 
                              ImageButton nfcButton, 
                              ToggleButton cameraToggle, 
                              TextView textView2, 
                              ImageView imageView, 
                              LinearLayout statusContainer) {
        // localFieldCount is the number of observed slots the subclass registers; ViewDataBinding
        // sizes its listener table from it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.scanContainer = scanContainer;
        this.scannerView = scannerView;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.divider = divider;
        this.lookupButton = lookupButton;
        this.nfcButton = nfcButton;
        this.cameraToggle = cameraToggle;
        this.statusContainer = statusContainer;
    }

    public abstract void setViewModel(LoginScanBadgeViewModel viewModel);
}
