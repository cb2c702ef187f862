package app.zenrazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Base for lead detail bindings. It holds the view model and final view references, each set once
 * in the constructor.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    public LeadDetailsViewModel mViewModel;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , ConstraintLayout headerLayout
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , NestedScrollView scrollContent
        , ConstraintLayout footerLayout
        , ProgressBar progressBar
        , Button actionButton
        , AppCompatImageView iconView
        , AppCompatTextView counterText
    ) {
        // _localFieldCount is the number of observed slots that the subclass registers. It must
        // match the slot numbers used in that subclass's onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollContent = scrollContent;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.counterText = counterText;
    }

    /**
     * Declared here so callers can set the model without knowing the concrete binding class.
     */
    public abstract void setViewModel(LeadDetailsViewModel ViewModel);
    public final LinearLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final NestedScrollView scrollContent;
    public final ConstraintLayout footerLayout;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView counterText;
}
