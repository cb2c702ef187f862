/*
 * Abstract holder for the views of a lead-summary layout with a pull-to-refresh container, several
 * labels and two buttons, bound to an AppointmentDetailsViewModel from app.appointments.
 * Subclasses implement setViewModel, while this class keeps only the view references and the model
 * field.
 */
package app.zenrazo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.appointments.AppointmentDetailsViewModel;

public abstract class LeadSummaryBindingBase extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final FrameLayout container;
    public final AppCompatTextView countText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView footerText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView offlineLabel;
    protected AppointmentDetailsViewModel mViewModel;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * bindingComponent, view and varCount are forwarded to ViewDataBinding. The view arguments are
     * matched by position, and many share the AppCompatTextView type, so swapping two of them
     * still compiles but attaches each field to the wrong view.
     */
    public LeadSummaryBindingBase(Object bindingComponent, View view, int varCount, AppCompatButton actionButton, FrameLayout container, AppCompatTextView subtitleText, AppCompatTextView statusText, AppCompatTextView titleText, AppCompatTextView hintText, AppCompatTextView firstLabel, Barrier barrier, AppCompatButton secondaryButton, AppCompatImageView imageView2, AppCompatTextView countText, AppCompatImageView imageView3, AppCompatTextView secondLabel, AppCompatTextView detailText, AppCompatTextView footerText, AppCompatTextView thirdLabel, SwipeRefreshLayout refreshLayout, AppCompatImageView imageView4, AppCompatTextView offlineLabel) {
        super(bindingComponent, view, varCount);
        this.actionButton = actionButton;
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.hintText = hintText;
        this.secondaryButton = secondaryButton;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.countText = countText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.detailText = detailText;
        this.footerText = footerText;
        this.offlineLabel = offlineLabel;
    }

    /**
     * Concrete bindings decide how the model reaches the views; mViewModel stays null until one of
     * them assigns it.
     */
    public abstract void setViewModel(AppointmentDetailsViewModel viewModel);
}
