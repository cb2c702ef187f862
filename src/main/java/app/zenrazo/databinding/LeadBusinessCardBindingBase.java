/*
 * Holds typed references to the views of a lead business-card layout, plus a LeadDetailsViewModel
 * slot, for a data-binding subclass to fill. The constructor passes the binding component, the
 * root and the observed-slot count to ViewDataBinding, then stores each of the 25 views it is
 * given. The subclass supplies setViewModel and all binding logic.
 */
package app.zenrazo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lead.ui.LeadDetailsViewModel;

/**
 * Base of the business-card block (lead_details_container): the card image, the contact texts and
 * the containers LeadBusinessCardBinding shows or hides.
 */
public abstract class LeadBusinessCardBindingBase extends ViewDataBinding {
    /**
     * Every view field is final and set once by the constructor, so adding a view means adding a
     * field and a constructor parameter in the matching position.
     */
    public final ConstraintLayout phoneCtaContainer;
    public final AppCompatImageView editableView;
    public final ConstraintLayout contentContainer;
    public final AppCompatTextView ctaPhoneView;
    public final AppCompatTextView ctaTextView;
    public final AppCompatTextView addressCtaView;
    public final AppCompatImageView addressGroup;
    public final AppCompatImageView leadBusinessCardImage;
    public final AppCompatTextView titleView;
    public final AppCompatTextView scanDateView;
    public final AppCompatTextView addressView;
    public final AppCompatTextView homePhoneView;
    public final AppCompatTextView mobilePhoneView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView hintView;
    public final AppCompatTextView companyView;
    public final AppCompatTextView streetView;
    public final AppCompatTextView cityView;
    public final AppCompatTextView stateView;
    public final AppCompatTextView postalCodeView;
    public final AppCompatTextView officePhoneView;
    public final ConstraintLayout companyContainer;
    public final AppCompatImageView homePhoneContainer;
    public final ConstraintLayout addressCtaContainer;
    /**
     * Protected so that the subclass's setViewModel can store the model here and its binding pass
     * can read it. Nothing in this class writes it.
     */
    protected LeadDetailsViewModel viewModel;

    /**
     * Parameters follow the field order one for one. Seventeen of them are AppCompatTextView, so
     * passing two of them in swapped order still compiles and shows text in the wrong view.
     * Callers must keep this order exactly.
     */
    public LeadBusinessCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout phoneCtaContainer, AppCompatImageView editableView,
            ConstraintLayout contentContainer, AppCompatTextView ctaPhoneView,
            AppCompatTextView ctaTextView, AppCompatTextView addressCtaView,
            AppCompatImageView addressGroup, AppCompatImageView leadBusinessCardImage,
            AppCompatTextView titleView, AppCompatTextView scanDateView, AppCompatTextView addressView,
            AppCompatTextView homePhoneView, AppCompatTextView mobilePhoneView,
            AppCompatTextView nameView, AppCompatTextView descriptionView, AppCompatTextView hintView,
            AppCompatTextView companyView, AppCompatTextView streetView, AppCompatTextView cityView,
            AppCompatTextView stateView, AppCompatTextView postalCodeView,
            AppCompatTextView officePhoneView, ConstraintLayout companyContainer,
            AppCompatImageView homePhoneContainer, ConstraintLayout addressCtaContainer) {
        // _localFieldCount sizes the table of observed sources that the subclass registers by
        // index, so it must cover every index the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneCtaContainer = phoneCtaContainer;
        this.editableView = editableView;
        this.contentContainer = contentContainer;
        this.ctaPhoneView = ctaPhoneView;
        this.ctaTextView = ctaTextView;
        this.addressCtaView = addressCtaView;
        this.addressGroup = addressGroup;
        this.leadBusinessCardImage = leadBusinessCardImage;
        this.titleView = titleView;
        this.scanDateView = scanDateView;
        this.addressView = addressView;
        this.homePhoneView = homePhoneView;
        this.mobilePhoneView = mobilePhoneView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.hintView = hintView;
        this.companyView = companyView;
        this.streetView = streetView;
        this.cityView = cityView;
        this.stateView = stateView;
        this.postalCodeView = postalCodeView;
        this.officePhoneView = officePhoneView;
        this.companyContainer = companyContainer;
        this.homePhoneContainer = homePhoneContainer;
        this.addressCtaContainer = addressCtaContainer;
    }

    /**
     * The subclass decides whether to keep the model in viewModel and whether to request a rebind.
     */
    public abstract void setViewModel(LeadDetailsViewModel viewModel);
}
