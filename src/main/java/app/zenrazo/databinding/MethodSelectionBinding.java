/*
 * Abstract base for a scan method selection layout. It holds a ScanModeViewModel and nine views
 * taken from its constructor, and it leaves setViewModel to a subclass.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.ScanModeViewModel;

public abstract class MethodSelectionBinding extends ViewDataBinding {

    /**
     * Public and without the m prefix; the subclass's setViewModel writes it and executeBindings
     * reads it.
     */
    public ScanModeViewModel viewModel;

    public final ConstraintLayout nfcContainer;

    public final ImageView manualIcon;

    public final LinearLayout optionsList;

    public final ConstraintLayout manualContainer;

    public final ImageView cameraIcon;

    public final ConstraintLayout bcsContainer;

    public final ConstraintLayout cameraContainer;

    public final ImageView manualCheckmark;

    public final ConstraintLayout titleContainer;

    /**
     * The LinearLayout passed as methodContainer is stored as optionsList.
     */
    public MethodSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout nfcContainer, ImageView manualIcon, TextView bcsScanSubtitle, TextView bcsScanTitle, LinearLayout methodContainer, ConstraintLayout manualContainer, ImageView cameraIcon, TextView cameraScanSubtitle, TextView cameraScanTitle, ConstraintLayout bcsContainer, TextView manualEntrySubtitle, TextView manualEntryTitle, ImageView manualSelectionIcon, ConstraintLayout cameraContainer, ImageView manualCheckmark, TextView nfcTapSubtitle, TextView nfcTapTitle, TextView pageSubtitle, TextView pageTitle, ImageView titleDropDown, ConstraintLayout titleContainer) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.nfcContainer = nfcContainer;
        this.manualIcon = manualIcon;
        this.optionsList = methodContainer;
        this.manualContainer = manualContainer;
        this.cameraIcon = cameraIcon;
        this.bcsContainer = bcsContainer;
        this.cameraContainer = cameraContainer;
        this.manualCheckmark = manualCheckmark;
        this.titleContainer = titleContainer;
    }

    /**
     * The implementation stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(ScanModeViewModel viewModel);
}
