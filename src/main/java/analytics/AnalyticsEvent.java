package analytics;

/**
 * An event handed to the analytics tracker (DialogListener.logEvent).
 */
public class AnalyticsEvent {
    public final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    /** Lead events. */
    public static final class Leads {
        public static final Leads INSTANCE = new Leads();

        /** Leads changed on the server came down in a sync. */
        public AnalyticsEvent leadsUpdated() {
            return new AnalyticsEvent("Leads Updated");
        }
    }

    /** Home dashboard events. */
    public static final class Home {
        public static final Home INSTANCE = new Home();

        /** The upcoming appointments card or the add-lead button was tapped. */
        public AnalyticsEvent upcomingAppointments() {
            return new AnalyticsEvent("Upcoming Appointments");
        }

        /** The dashboard was refreshed. */
        public AnalyticsEvent refresh() {
            return new AnalyticsEvent("Refresh");
        }
    }
}
