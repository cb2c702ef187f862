/*
 * Abstract holder for the views of a lead-detail layout, including two nested bindings, header and
 * footer, that come with their own binding types. Subclasses supply setViewModel for a
 * LeadDetailsViewModel.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

public abstract class LeadDetailBindingBase extends ViewDataBinding {
    public final Button actionButton;
    public final CardView cardView;
    public final LinearLayout container;
    public final LeadBusinessCardBindingBase footer;
    public final DetailBaseBinding header;
    public final ConstraintLayout layout;
    protected LeadDetailsViewModel mViewModel;
    public final CardView secondaryCard;

    /**
     * Only the first three arguments reach ViewDataBinding; the other views kept here are stored
     * in final fields, so callers reach them without lookups.
     */
    public LeadDetailBindingBase(Object bindingComponent, View view, int varCount, CardView cardView, DetailBaseBinding header, LinearLayout container, ConstraintLayout layout, LinearLayout linearLayout, Button actionButton, NestedScrollView nestedScrollView, CardView secondaryCard, LeadBusinessCardBindingBase footer) {
        super(bindingComponent, view, varCount);
        this.cardView = cardView;
        this.header = header;
        this.container = container;
        this.layout = layout;
        this.actionButton = actionButton;
        this.secondaryCard = secondaryCard;
        this.footer = footer;
    }

    /**
     * mViewModel stays null until an implementation of this assigns it.
     */
    public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
