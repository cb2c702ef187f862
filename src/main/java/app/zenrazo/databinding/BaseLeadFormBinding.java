/*
 * Declares the abstract data-binding base for the lead form layout. It keeps typed references to
 * the form's containers, text views, two SixClickButton instances and an included buttonRow
 * binding, plus two public model slots. A concrete subclass builds the view array, passes the
 * views into this constructor, and supplies setContactFormModel and setEventFormModel. Code that
 * uses the layout reads the final view fields directly; they are assigned once in the constructor
 * and never change afterwards.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlavo.zenrazo.ui.SixClickButton;

public abstract  class BaseLeadFormBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView firstNameText;
    public final androidx.appcompat.widget.AppCompatTextView lastNameText;
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    public final View divider;
    public final SixClickButton submitButton;
    public final android.widget.ImageView iconView;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    public final SixClickButton cancelButton;
    public final androidx.appcompat.widget.AppCompatTextView counterText;
    /**
     * A nested binding object for an included layout rather than a View; its own views are reached
     * through its fields.
     */
    public final app.zenrazo.databinding.AppointmentListItemDashboardBinding buttonRow;
    public final androidx.appcompat.widget.AppCompatTextView legalText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    /**
     * Not assigned anywhere in this class, so it stays null until something outside it, such as a
     * subclass setter, writes it.
     */
    public app.home.HomeViewModel mContactFormModel;
    public app.home.RatingViewModel mEventFormModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * each view argument is copied into the field of the same name.
     */
    public BaseLeadFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , androidx.constraintlayout.widget.Barrier topicPickerLabel
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView hintText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , androidx.appcompat.widget.AppCompatTextView firstNameText
        , androidx.appcompat.widget.AppCompatTextView lastNameText
        , androidx.appcompat.widget.AppCompatTextView emailText
        , View divider
        , androidx.constraintlayout.widget.Barrier footerBarrier
        , android.widget.ImageView headerIcon
        , androidx.appcompat.widget.AppCompatTextView topLabel
        , androidx.appcompat.widget.AppCompatTextView bottomLabel
        , com.zenlavo.zenrazo.ui.SixClickButton submitButton
        , android.widget.ImageView iconView
        , androidx.appcompat.widget.AppCompatTextView labelText
        , androidx.appcompat.widget.AppCompatTextView errorText
        , com.zenlavo.zenrazo.ui.SixClickButton cancelButton
        , androidx.constraintlayout.widget.ConstraintLayout buttons
        , androidx.appcompat.widget.AppCompatTextView counterText
        , app.zenrazo.databinding.AppointmentListItemDashboardBinding buttonRow
        , androidx.appcompat.widget.AppCompatTextView legalText
        , androidx.appcompat.widget.AppCompatTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.emailText = emailText;
        this.divider = divider;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.labelText = labelText;
        this.errorText = errorText;
        this.cancelButton = cancelButton;
        this.counterText = counterText;
        this.buttonRow = buttonRow;
        this.legalText = legalText;
        this.statusText = statusText;
    }
    /**
     * Abstract, so each concrete layout binding decides how the new model is stored and when its
     * views are refreshed.
     */
    public abstract void setContactFormModel(app.home.HomeViewModel ContactFormModel);

    public abstract void setEventFormModel(app.home.RatingViewModel EventFormModel);
}
