/*
 * Wraps a Material snackbar that reports lead transcription outcomes carried by sticky
 * ShowSnackBarEvents. A Builder collects the anchor, message, action and styling. The constructor
 * keeps that builder as the default look and builds the snackbar from it at once. After
 * registerStickyBus, onEvent picks a message and an action from the event's failed and successful
 * leads, or else uses its plain dismissable message. It then builds a new snackbar from a fresh
 * builder and shows it. Each action click removes the sticky event and rebuilds the snackbar from
 * the saved default builder without showing it.
 */
package app.zenrazo.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import model.RemoteLead;

import store.LeadStore;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.common.model.TranscriptionStateUpdate;
import com.zenlavo.zenrazo.util.events.ShowSnackBarEvent;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import analytics.DialogListener;

import java.util.Locale;

public class TranscriptionSnackbar
{
    /**
     * Replaced by every buildSnackbar call, so an earlier Snackbar reference is no longer the one
     * that show, dismiss and isShowing act on.
     */
    public Snackbar snackbar;
    /**
     * Default configuration used to rebuild after action clicks; onEvent also takes the anchor for
     * each new bar from it.
     */
    public TranscriptionSnackbar.Builder builder;
    /**
     * Set by buildSnackbar to the builder's context, or to the anchor's context when the builder
     * has none.
     */
    public Context mContext;
    public final LeadStore leadStore;

    public TranscriptionSnackbar(Builder builder, LeadStore leadStore) {
        this.builder = builder;
        this.leadStore = leadStore;
        buildSnackbar(builder);
    }

    public void dismissWithSticky() {
        dismiss(true);
    }

    public void dismiss(boolean removeSticky) {
        // With removeSticky true, the bar stays up while a ShowSnackBarEvent is still sticky on
        // the default bus and is hidden only once none remains. With false, it is hidden without
        // any check.
        if (removeSticky) {
            if (EventBus.getDefault().getStickyEvent(ShowSnackBarEvent.class) == null) {
                snackbar.dismiss();
            }
        } else {
            snackbar.dismiss();
        }
    }

    public boolean isShowing() {
        return snackbar.isShown();
    }

    public final void buildSnackbar(Builder builder) {
        // Anchor and message are required; without them an IllegalArgumentException is thrown,
        // before any state changes.
        if(builder.anchor == null || builder.message == null) {
            throw new IllegalArgumentException("The container view and the display text cannot be null");
        }

        if (null == builder.context) {
            mContext = builder.anchor.getContext();
        } else {
            mContext = builder.context;
        }

        Snackbar snackbar =  Snackbar.make(builder.anchor, builder.message, builder.duration);
        // The builder's backgroundColor field, yellow by default, sets the action text color,
        // while backgroundRes sets the bar's background.
        snackbar.setActionTextColor(builder.backgroundColor);
        snackbar.getView().setBackgroundResource(builder.backgroundRes);
        snackbar.getView().setMinimumHeight((int) mContext.getResources().getDimension(R.dimen.min_height_70));

        // An action button is added only when both its text and its listener are set.
        if(builder.actionText != null && builder.actionListener != null) {
            snackbar.setAction(builder.actionText, builder.actionListener);
        }

        // Assigned last, so a failed build leaves the previous snackbar in place.
        this.snackbar = snackbar;
    }

    public void unregisterFromBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registering as sticky makes the bus deliver the latest sticky ShowSnackBarEvent at once, so
     * an outcome posted before registration is still shown.
     */
    public void registerStickyBus() {
        EventBus.getDefault().registerSticky(this);
    }

    public void show() {
        snackbar.show();
    }

    public void onEvent(ShowSnackBarEvent event) {
        // The per-event builder copies only the anchor. Duration and colors come from the Builder
        // defaults, and with no context set, mContext comes from the anchor.
        Builder snackBarBuilder = new Builder().setAnchor(builder.anchor);
        View.OnClickListener listener;

        String actionText;

        TranscriptionStateUpdate model = event.getTranscriptionStateUpdate();

        // The lead-based message is used only when the event is not message-only, carries a state
        // update, and a lead store is present. Otherwise the event's dismissable message is shown.
        if (!event.isShowMessageOnly() && model != null && leadStore != null) {
            // Failures are checked before successes. For example, with 1 failed and 3 successful
            // leads, the single-failure message is shown.
            if (model.getFailedLeads().size() > 1) {
                snackBarBuilder.setMessage(
                        mContext.getString(R.string.notification_failed_update_lead_plural));

                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);

                        // The click clears the sticky event first, so re-registering does not show
                        // the same outcome again.
                        leadStore.openLeadList(1);
                        CalroNiaApp.getInstance().getMixpanelTracker().trackActionClicked(DialogListener.SyncType.BUSINESS_CARD);
                        // The bar is reset to the default builder's content but not shown again
                        // here.
                        buildSnackbar(builder);
                    }
                };

                actionText = mContext.getString(R.string.details_button_label);

            } else if (model.getFailedLeads().size() > 0) {
                // Index 0 exists because this branch is reached only when exactly one lead failed.
                final RemoteLead failedLead = model.getFailedLeads().get(0);
                snackBarBuilder.setMessage(
                        mContext.getString(R.string.notification_failed_update_lead_single));

                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);

                        // Opens the failed lead by its local id.
                        leadStore.openLead(failedLead.getLocalId());
                        CalroNiaApp.getInstance().getMixpanelTracker().trackActionClicked(DialogListener.SyncType.BUSINESS_CARD);
                        buildSnackbar(builder);
                    }
                };

                actionText = mContext.getString(R.string.details_button_label);

            } else if (model.getSuccessLeads().size() > 1) {
                snackBarBuilder.setMessage(
                        mContext.getString(R.string.transcription_complete_plural));

                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);

                        leadStore.openLeadList(1);
                        // Several successes open the lead list rather than one lead; unlike the
                        // failure actions, this click is not tracked.
                        buildSnackbar(builder);
                    }
                };

                actionText = mContext.getString(R.string.view);

            } else if (model.getSuccessLeads().isEmpty()) {
                // No failed or successful leads: nothing to report.
                return;
            } else {
                // Reached only with no failures and exactly one successful lead.
                final RemoteLead successLead = model.getSuccessLeads().get(0);
                // The trim removes the joining space when one name part is empty: "Ana" plus ""
                // gives "Ana".
                String message = successLead.getFirstName() + " " + successLead.getLastName();
                snackBarBuilder.setMessage(
                        mContext.getString(R.string.transcription_complete_single, message.trim()));

                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);

                        leadStore.openLead(successLead.getLocalId());
                        buildSnackbar(builder);
                    }
                };

                actionText = mContext.getString(R.string.view);
            }

            // The action label is upper-cased with the device's default locale.
            snackBarBuilder.setAction(
                    actionText.toUpperCase(Locale.getDefault()),
                    listener);

            // The new snackbar replaces the current one before it is shown.
            buildSnackbar(snackBarBuilder);
            show();
            // Only lead-based messages are tracked; the dismissable-message branch below shows
            // without tracking.
            CalroNiaApp.getInstance().getMixpanelTracker().trackMessageShown(DialogListener.SyncType.BUSINESS_CARD, snackBarBuilder.message);

        } else {

            // Show the event's dismissable message
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().removeStickyEvent(ShowSnackBarEvent.class);
                    buildSnackbar(builder);
                }
            };

            // The click only clears the sticky event and restores the default content; the
            // snackbar itself closes after an action click. If getDismissableMessage returns null,
            // buildSnackbar below throws an IllegalArgumentException.
            snackBarBuilder.setAction(mContext.getString(R.string.dismiss).toUpperCase(Locale.getDefault()), onClickListener)
                    .setMessage(event.getDismissableMessage());

            buildSnackbar(snackBarBuilder);
            show();
        }
    }

    /**
     * Mutable settings passed to TranscriptionSnackbar; the setters return the builder so calls
     * can be chained.
     */
    public static class Builder{
        /**
         * Defaults: the bar stays until dismissed, yellow action text, and the shared snackbar
         * background resource.
         */
        public int duration = Snackbar.LENGTH_INDEFINITE;
        public int backgroundColor = Color.YELLOW;
        public int backgroundRes = R.color.snackbar_background;
        public View anchor;
        public CharSequence message;
        public View.OnClickListener actionListener;
        public CharSequence actionText;
        public Context context;
        /**
         * Handed to the constructor by build; onEvent needs it for the lead-based messages.
         */
        public LeadStore leadStore;

        public TranscriptionSnackbar.Builder setAnchor(View view) {
            anchor = view;
            return this;
        }

        public TranscriptionSnackbar.Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public TranscriptionSnackbar.Builder setAction(CharSequence text, View.OnClickListener click) {
            actionText = text;
            actionListener = click;
            return this;
        }

        /**
         * Building creates the snackbar at once, so the anchor and message must be set first or an
         * IllegalArgumentException is thrown.
         */
        public TranscriptionSnackbar build() {
            return new TranscriptionSnackbar(this, leadStore);
        }

        public TranscriptionSnackbar.Builder setLeadStore(LeadStore leadStore) {
            this.leadStore = leadStore;
            return this;
        }
    }
}
