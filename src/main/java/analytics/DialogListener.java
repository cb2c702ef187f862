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

    /** A check-in is starting; whether it was started from the leads journey is counted with it. */
    public void setJustDeleted(boolean fromLeadsJourney) {
        log("check in started, from leads journey: " + fromLeadsJourney);
    }

    public void logEvent(AnalyticsEvent event) {
        log(event.name);
    }

    /** A screen was shown. */
    public void trackScreen(String screenName) {
        log("screen: " + screenName);
    }

    /** Sends what is queued; events are written at once here, so only the request is logged. */
    public void flush() {
        log("flush");
    }

    /** A dialog or form was closed after its work was done (the survey's answers were saved). */
    public void dismissDialog() {
        log("dialog dismissed");
    }

    /** The user confirmed a dialog (leaving the survey). */
    public void onConfirm() {
        log("dialog confirmed");
    }

    /** One event with its value, as the capture screens report a chosen mode or a switch. */
    public void trackEvent(String event, String value) {
        log(event + ": " + value);
    }

    /** How a saved lead was captured (scan, business card, manual ...). */
    public void trackLeadSource(com.zenlavo.zenrazo.backend.services.lead.EntryType source) {
        log("lead source: " + source);
    }

    public void trackScreen(String screen, String source) {
        log("screen: " + screen + " (" + source + ")");
    }

    /** Event names of the capture screens (CaptureLeadActivity, InputMethodsActivity). */
    public static final class Categories {
        public static final Categories INSTANCE = new Categories();

        public String getScanMode() {
            return "Scan Mode";
        }
    }

    public static final class Actions {
        public static final Actions INSTANCE = new Actions();

        public String getScanSelected() {
            return "Camera Scan Selected";
        }

        public String getBusinessCardSelected() {
            return "Business Card Selected";
        }

        public String getSecondaryScanSelected() {
            return "NFC Scan Selected";
        }

        public String getManualEntrySelected() {
            return "Manual Entry Selected";
        }

        public static final class Action {
            public static String enabled() {
                return "Enabled";
            }

            public static String disabled() {
                return "Disabled";
            }
        }
    }

    public static final class Events {
        public static final class AnalyticsEvents {
            public static String nfcSwitchToggled() {
                return "NFC Switch Toggled";
            }
        }
    }

    /** Screen names of the lead result (LeadResultFragment). */
    public static final class Messages {
        public static final Messages Companion = new Messages();

        public String getCheckedInMessage() {
            return "Lead Result";
        }

        public String getErrorMessage() {
            return "Check-in Error";
        }

        public String getAppointmentMessage() {
            return "Manual Lead Result";
        }
    }
}
