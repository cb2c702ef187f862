package analytics;

import com.zenlavo.zenrazo.backend.services.DeviceConfiguration;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.common.model.EventResponse;

import app.logging.LogcatLogger;

/**
 * The app's analytics tracker (CalroNiaApp.getMixpanelTracker() / getLcTracking()). No analytics
 * service is linked into this build, so each event is written to the log under the "Analytics"
 * tag, together with the user it is counted for.
 */
public class DialogListener {

    /** What a sync-related message or action is about. */
    public enum SyncType {
        MASTER_SYNC, DEVICE_NAMES, NETWORK, BUSINESS_CARD
    }

    /** What the user chose in the rating dialog. */
    public enum PaginationListener {
        RATE, REMIND, IGNORE
    }

    private final LogcatLogger logger = new LogcatLogger(DialogListener.class, "Analytics");

    private String userId;

    private void log(String event) {
        logger.LogMeEasy(1, "[" + userId + "] " + event, false);
    }

    /** Events that follow are counted for this account; null counts them for nobody. */
    public void identifyUser(AccountDetails accountDetails) {
        userId = accountDetails != null ? accountDetails.getAccountId() : null;
        log("identify");
    }

    public void onSyncEnabled(SyncType type) {
        log("sync enabled: " + type);
    }

    public void onSyncDisabled(SyncType type, String message) {
        log("sync disabled: " + type + " (" + message + ")");
    }

    public void trackMessageShown(SyncType type, CharSequence message) {
        log("message shown: " + type + " \"" + message + "\"");
    }

    public void trackActionClicked(SyncType type) {
        log("action clicked: " + type);
    }

    public void trackRatingAction(PaginationListener action) {
        log("rating: " + action);
    }

    public void saveDeviceName(String deviceCode, String deviceName) {
        log("device name: " + deviceCode + " = " + deviceName);
    }

    /** The event the account is at, recorded with its events from now on. */
    public void setEventProperties(EventResponse event, AccountDetails accountDetails) {
        log("event properties: " + (event != null ? event.getTitle() : null));
    }

    public void setDeviceConfigProperties(DeviceConfiguration deviceConfiguration) {
        log("device configuration properties: " + deviceConfiguration);
    }

    public void logEvent(AnalyticsEvent event) {
        log(event.name);
    }
}
