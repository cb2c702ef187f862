package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Base for the lead-detail layout. It keeps the six text views for subclasses and callers, and the
 * model field that setViewModel assigns.
 */
abstract public class DetailBaseBinding extends ViewDataBinding {
    public LeadDetailsViewModel viewModel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView footerText;

    /**
     * Subclasses pass views in exactly this parameter order. Fields are final, so the views stay
     * fixed for the binding's lifetime.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView titleText, LinearLayout detailContainer, AppCompatTextView subtitleText
            , ImageView icon, AppCompatTextView valueText, AppCompatTextView labelText
            , AppCompatTextView detailText, AppCompatTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
