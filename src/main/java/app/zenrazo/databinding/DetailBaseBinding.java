/*
 * Declares the abstract binding for a lead-detail layout. A concrete subclass passes in the
 * inflated views, this class holds them in public final fields, and the subclass implements
 * setViewModel to attach a LeadDetailsViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Base for the lead-detail layout. It keeps the six appointment text views for subclasses and callers, and the
 * model field that setViewModel assigns.
 */
abstract public class DetailBaseBinding extends ViewDataBinding {
    protected LeadDetailsViewModel mViewModel;
    public final AppCompatTextView dateText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView linkText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView toTimeText;

    /**
     * Hands the binding component, root view and observed-field count straight to ViewDataBinding,
     * then stores the text views.
     */
    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView dateText, LinearLayout detailContainer, AppCompatTextView subtitleText
            , ImageView icon, AppCompatTextView linkText, AppCompatTextView noteText
            , AppCompatTextView statusText, AppCompatTextView toTimeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.toTimeText = toTimeText;
    }

    public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
