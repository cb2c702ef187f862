/*
 * Lists the kinds of logged events, each with a display label and a category string that the
 * constructor chooses from that label. Events are grouped as login, sync, scan or user events, and
 * any label that no switch case names falls back to unknown.
 */
package app.model2;

public enum EventType {
    LOGIN_SUCCESS("login success"),
    SYNC_STARTED("sync started"),
    LEADS_BULK("leads bulk"),
    SYNC_SUCCESS("sync success"),
    SYNC_FAILURE("sync failure"),
    DEVICE_CONFIG("device config"),
    BADGE_SCANNED("badge scanned"),
    MATCHED_LEAD_CREATED("matched lead created"),
    UNMATCHED_LEAD_CREATED("unmatched lead created"),
    APPOINTMENT_ACCEPTED("appointment accepted"),
    APPOINTMENT_DECLINED("appointment declined"),
    APPOINTMENT_CANCELLED("appointment cancelled"),
    LEAD_QUALIFIED("lead qualified"),
    ELIT_SENT("e-literature sent"),
    LEAD_RESULT_NULL("lead result null"),
    LOGIN_PROCESS("login");


    /**
     * Set once in the constructor; the switch arms cover every label except two, and those get
     * unknown.
     */
    public String category;

    /**
     * Also the key of the category switch, so renaming a label without changing the matching case
     * moves that constant into unknown.
     */
    public final String label;

    /**
     * Worked cases: LOGIN_SUCCESS has the label "login success" and gets "login events".
     * LOGIN_PROCESS has the label "login", which no case names, so it falls to the default.
     * LEAD_RESULT_NULL falls to the default in the same way.
     */
    EventType(String label) {
        this.label = label;
        // The category is derived from the label
        switch (label) {
            case "login success":
                this.category = "login events";
                break;
            case "sync started":
            case "leads bulk":
            case "sync success":
            case "sync failure":
            case "device config":
                this.category = "sync events";
                break;
            case "badge scanned":
            case "matched lead created":
            case "unmatched lead created":
                this.category = "scan events";
                break;
            case "appointment accepted":
            case "appointment declined":
            case "appointment cancelled":
            case "lead qualified":
            case "e-literature sent":
                this.category = "user events";
                break;
            default:
                this.category = "unknown";
                break;
        }
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getLabel() {
        return this.label;
    }
}
