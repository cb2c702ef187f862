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

        /** A lead's details were loaded; afterPush when the reload followed its upload. */
        public AnalyticsEvent detailsLoaded(boolean afterPush) {
            return new AnalyticsEvent(afterPush ? "Lead Details Reloaded" : "Lead Details Loaded");
        }

        /** The edit button of the lead details was tapped. */
        public AnalyticsEvent editLead() {
            return new AnalyticsEvent("Edit Lead");
        }

        /** The qualifiers of a lead were opened for editing. */
        public AnalyticsEvent editLeadQualifiers() {
            return new AnalyticsEvent("Edit Lead Qualifiers");
        }
    }

    /** Main tabs screen events (menu and appointment card). */
    public static final class Tabs {
        public static final Tabs INSTANCE = new Tabs();

        public AnalyticsEvent appointmentSelected() {
            return new AnalyticsEvent("Appointment Selected");
        }

        public AnalyticsEvent deviceNameOptionClicked() {
            return new AnalyticsEvent("Device Name Option Clicked");
        }

        public AnalyticsEvent privacyPolicyClicked() {
            return new AnalyticsEvent("Privacy Policy Clicked");
        }

        public AnalyticsEvent termsOfUseClicked() {
            return new AnalyticsEvent("Terms Of Use Clicked");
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

    /** Appointments list events. */
    public static final class Appointments {
        public static final Appointments INSTANCE = new Appointments();

        /** The "my calendar" tab was selected. */
        public AnalyticsEvent myTab() {
            return new AnalyticsEvent("Appointments My Calendar Tab");
        }

        /** The "organization" tab was selected. */
        public AnalyticsEvent orgTab() {
            return new AnalyticsEvent("Appointments Organization Tab");
        }
    }

    /** Sync events. */
    public static final class Sync {
        public static final Sync INSTANCE = new Sync();

        /** A sync was started by hand (debug screen). */
        public AnalyticsEvent syncEvent() {
            return new AnalyticsEvent("Force Sync");
        }
    }

    /** Login, activation and resend-code events. */
    public static final class Login {
        public static final Login INSTANCE = new Login();

        public AnalyticsEvent loginScreenOpened() {
            return new AnalyticsEvent("Login Screen Opened");
        }

        public AnalyticsEvent authenticationFailed() {
            return new AnalyticsEvent("Authentication Failed");
        }

        public AnalyticsEvent activationFailed() {
            return new AnalyticsEvent("Activation Failed");
        }

        /** The resend access code link was tapped on the login screen. */
        public AnalyticsEvent resendRequested() {
            return new AnalyticsEvent("Resend Access Code Requested");
        }

        /** An e-mail was sent off on the resend screen. */
        public AnalyticsEvent resendCode() {
            return new AnalyticsEvent("Resend Access Code");
        }

        /** The answer to a resend: whether a registration was found for the e-mail. */
        public AnalyticsEvent resendResult(boolean allowed) {
            return new AnalyticsEvent(allowed ? "Resend Access Code Sent" : "Resend Access Code Not Found");
        }
    }
}
