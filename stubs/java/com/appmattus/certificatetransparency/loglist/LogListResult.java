// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served): the members the app's log-list result types (app/loglist) use.
package com.appmattus.certificatetransparency.loglist;

/** What loading and verifying the log list gave. */
public abstract class LogListResult {
    private LogListResult() {
    }

    /** The log list could not be used; each subclass tells why in its toString. */
    public abstract static class Invalid extends LogListResult {
    }
}
