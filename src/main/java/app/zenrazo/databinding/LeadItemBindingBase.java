/*
 * Declares the view fields and the view-model slot for lead item bindings driven by a
 * LeadItemViewModel, with setViewModel left to subclasses such as LeadCheckedBinding. The
 * constructor receives six views and stores borrowedView as rootView, along with actionButton and
 * titleText, in final fields.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.login.LeadItemViewModel;

public abstract class LeadItemBindingBase extends ViewDataBinding {
    public LeadItemViewModel mViewModel;

    public LeadItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView detailText
        , ImageView actionIcon
        , AppCompatTextView primaryText
        , View borrowedView
        , AppCompatButton actionButton
        , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // LeadCheckedBinding passes the view from its sandboxPillContainer slot here.
        this.rootView = borrowedView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LeadItemViewModel ViewModel);
    public final View rootView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView titleText;
}
