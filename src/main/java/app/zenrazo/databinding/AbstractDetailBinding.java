/*
 * Abstract data-binding base for an appointment detail row. The constructor hands the binding
 * component, root view and local observable-field count to ViewDataBinding, then keeps final
 * references to ten of the row's views for subclasses and callers. The view model is a plain
 * public field that each subclass stores through its own setViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.AppointmentDetailsViewModel;

public abstract class AbstractDetailBinding extends ViewDataBinding {
    /**
     * Defaults to null and is not final, so a subclass's setViewModel can assign it, or replace
     * it, after construction.
     */
    public AppointmentDetailsViewModel mViewModel;
    public final ImageView iconStart;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final ImageView iconEnd;
    public final AppCompatTextView valueText;
    public final AppCompatTextView actionText;
    public final androidx.constraintlayout.widget.ConstraintLayout itemRoot;
    public final AppCompatTextView footerText;
    public final AppCompatTextView footerHint;

    /**
     * _localFieldCount has to match the number of observable slots the subclass registers, because
     * ViewDataBinding sizes its listener table from it.
     */
    public AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout appointmentDetailContainer
        , ImageView iconStart
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView detailText
        , ImageView iconEnd
        , AppCompatTextView valueText
        , ImageView chevronIcon
        , AppCompatTextView actionText
        , androidx.constraintlayout.widget.ConstraintLayout itemRoot
        , AppCompatTextView footerText
        , AppCompatTextView footerHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconEnd = iconEnd;
        this.valueText = valueText;
        this.actionText = actionText;
        this.itemRoot = itemRoot;
        this.footerText = footerText;
        this.footerHint = footerHint;
    }

    public abstract void setViewModel(app.lead.ui.AppointmentDetailsViewModel ViewModel);
}
