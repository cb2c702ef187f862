/*
 * Shows a long-duration snackbar that asks the user to set a device name, based on the exhibitor
 * device-name store and the account's sync state. refresh re-reads the selected name, the name
 * list and the invalid-name flag, picks the message, and then shows or hides the bar. It runs
 * again for each DeviceNameChangeEvent while the object is registered through registerToBus. A
 * dismissal made with the action button is stored in private shared preferences, so it outlives
 * this object until an invalid name clears it.
 */
package app.zenrazo.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.storage2.ExhibitorDeviceNamesStore;
import app.storage2.GathererPrefs;

import androidx.core.content.ContextCompat;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.zenlavo.zenrazo.util.events.DeviceNameChangeEvent;
import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

import analytics.DialogListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceNameSnackbar {

    public final Snackbar snackbar;
    public final Context context;
    public final ExhibitorDeviceNamesStore exhibitorsDao;
    public final DialogListener lcTracking;
    public final EventBus eventBus;
    public final GathererPrefs accountInfoDao;
    /**
     * Private preferences file holding the one "dismissedSnackbar" flag, which isDismissed reads
     * and setDismissed writes; it defaults to false when never written.
     */
    public final SharedPreferences prefs;

    public DeviceNameSnackbar(View container,
                              Context context,
                              ExhibitorDeviceNamesStore exhibitorsDao,
                              DialogListener lcTracking,
                              EventBus eventBus,
                              GathererPrefs accountInfoDAO) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exhibitorsDao, "exhibitorsDao");
        Intrinsics.checkNotNullParameter(lcTracking, "lcTracking");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(accountInfoDAO, "accountInfoDAO");

        this.context = context;
        this.exhibitorsDao = exhibitorsDao;
        this.lcTracking = lcTracking;
        this.eventBus = eventBus;
        this.accountInfoDao = accountInfoDAO;
        this.snackbar = Snackbar.make(
                container,
                R.string.setDeviceNameSnackbar,
                Snackbar.LENGTH_LONG);
        this.snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.snackBarActionTextColor));

        // The dismissal is stored before the bar is hidden, so later refresh calls keep it hidden
        // unless the device name becomes invalid.
        this.snackbar.setAction(R.string.dismiss, view -> {
            setDismissed(true);
            this.snackbar.dismiss();
        });

        this.prefs = this.context.getSharedPreferences(
                "missingDeviceNameSnackbar",
                Context.MODE_PRIVATE);
    }

    public final boolean isDismissed() {
        return this.prefs.getBoolean("dismissedSnackbar", false);
    }

    /**
     * Events stop reaching onEventMainThread once unregistered; pair this with registerToBus on
     * the same bus.
     */
    public final void unregisterFromBus() {
        eventBus.unregister(this);
    }

    /**
     * The bus finds onEventMainThread by its name and delivers each DeviceNameChangeEvent to it on
     * the main thread.
     */
    public final void registerToBus() {
        eventBus.register(this);
    }

    public final void setDismissed(boolean dismissed) {
        this.prefs.edit().putBoolean("dismissedSnackbar", dismissed).apply();
    }

    public final void refresh() {
        String message;
        boolean shouldShow;
        DeviceNames selected = this.exhibitorsDao.getSelectedDeviceName();
        List<DeviceNames> deviceNames = this.exhibitorsDao.getDeviceNames();
        Intrinsics.checkNotNullExpressionValue(deviceNames, "exhibitorsDao.deviceNamesList");
        boolean invalidName = this.exhibitorsDao.isInvalidDeviceName();
        boolean dismissed = this.isDismissed();
        // The text is reset to the default on every refresh, so the invalid-name text from an
        // earlier call does not stay on the bar.
        message = context.getString(R.string.setDeviceNameSnackbar);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.setDeviceNameSnackbar)");
        this.snackbar.setText(message);

        // An invalid name overrides an earlier dismissal: the flag is cleared in preferences and
        // locally, so the bar is shown. Otherwise the bar should show only when there are several
        // names and none is selected. For example, 3 names with none selected shows it, and 1 name
        // hides it.
        if (invalidName) {
            message = this.context
                    .getString(R.string.set_device_name_invalid_label);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…evice_name_invalid_label)");
            this.snackbar.setText(message);
            this.setDismissed(false);
            dismissed = false;
            shouldShow = true;
        } else shouldShow = deviceNames.size() > 1 && selected == null;
        // Tracking happens on every qualifying refresh, even when the bar is already up or was
        // dismissed. It is shown only if it is not dismissed and not already visible. If the
        // account is not synced or there is nothing to report, a visible bar is hidden.
        if (shouldShow && this.accountInfoDao.isSynced()) {
            this.lcTracking.trackMessageShown(DialogListener.SyncType.DEVICE_NAMES, message);
            if (!dismissed && !this.snackbar.isShown()) {
                this.snackbar.show();
            }
        } else if (this.snackbar.isShown()) {
            this.snackbar.dismiss();
        }
    }

    /**
     * Each device-name change re-runs the whole decision in refresh.
     */
    public final void onEventMainThread(DeviceNameChangeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.refresh();
    }
}
