// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served): the members the app's log-list result types (app/loglist) use.
package com.appmattus.certificatetransparency.loglist;

/** What checking the log list's signature gave. */
public abstract class LogServerSignatureResult {
    private LogServerSignatureResult() {
    }

    /** The signature did not verify. */
    public abstract static class Invalid extends LogServerSignatureResult {
    }
}
