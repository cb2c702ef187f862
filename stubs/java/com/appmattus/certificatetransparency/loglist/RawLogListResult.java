// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served): the members the app's log-list result types (app/loglist) use.
package com.appmattus.certificatetransparency.loglist;

/** What reading the raw log-list files gave. */
public abstract class RawLogListResult {
    private RawLogListResult() {
    }

    /** The files could not be read; each subclass tells why in its toString. */
    public abstract static class Failure extends RawLogListResult {
    }
}
