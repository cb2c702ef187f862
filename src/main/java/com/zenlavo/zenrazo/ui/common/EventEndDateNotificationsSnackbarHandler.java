/*
 * Shows and hides one persistent bottom snackbar in response to EventEndDateEvent messages from an
 * EventBus. The constructor builds the snackbar on the given container with indefinite duration
 * and swiping disabled. The owner must call registerBus and unregisterBus to start and stop
 * delivery to onEventMainThread. Each event either dismisses a visible snackbar, or sets its text
 * to the ended or ending-soon message, resizes the text, and shows it if hidden.
 */
package com.zenlavo.zenrazo.ui.common;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.util.events.EventEndDateEvent;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

public final class EventEndDateNotificationsSnackbarHandler {
    public final View container;

    public final EventBus eventBus;

    public Snackbar snackbar;

    public EventEndDateNotificationsSnackbarHandler(View container, EventBus eventBus) {
        this.container = container;
        this.eventBus = eventBus;
        this.snackbar = Snackbar.make(container, R.string.eventEndedSnackbarMessage, BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.setAction("", EventEndDateNotificationsSnackbarHandler::onActionClick);
        // With this behavior the user cannot swipe the bar away, so it stays up until
        // dismissSnackbar or a dismiss event hides it.
        snackbar.setBehavior(new DisableSwipeBehavior());
    }

    public static final void onActionClick(View v) {
    }

    public final void dismissSnackbar() {
        snackbar.dismiss();
    }

    /**
     * This is 0 until the snackbar view has been laid out.
     */
    public final int getViewHeight() {
        return snackbar.getView().getHeight();
    }

    public final boolean isSnackbarShown() {
        return snackbar.isShown();
    }

    public final void unregisterBus() {
        this.eventBus.unregister(this);
    }

    public final void registerBus() {
        this.eventBus.register(this);
    }

    public final void showSnackbar() {
        snackbar.show();
    }

    public final void onEventMainThread(EventEndDateEvent event) {
        // The dismiss flag takes priority. If a dismiss is requested while nothing is shown,
        // neither branch runs and the event is ignored.
        if (event.getDismissSnackbar() && snackbar.isShown()) {
            dismissSnackbar();
        } else if (!event.getDismissSnackbar()) {
            if (event.getEventEnded()) {
                // setText returns the same Snackbar, so reassigning keeps the field pointing at
                // the existing bar.
                snackbar = snackbar.setText(R.string.eventEndedSnackbarMessage);
            } else {
                snackbar = snackbar.setText(R.string.eventEndingSoonSnackbarMessage);
            }
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time. It is reapplied on every event.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getResources().getDimension(R.dimen.small_text_size));
            // If the bar is already visible, only its text changes in place.
            if (!snackbar.isShown()) {
                showSnackbar();
            }
        }
    }

    /**
     * Its canSwipeDismissView returns false for every view, which blocks swipe-to-dismiss.
     */
    public final class DisableSwipeBehavior extends BaseTransientBottomBar.Behavior {

        @Override
        public boolean canSwipeDismissView(View child) {
            return false;
        }
    }
}
