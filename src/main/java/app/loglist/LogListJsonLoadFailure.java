/*
 * Invalid log-list result that wraps the exception that stopped log-list.json from loading; its
 * text appends that exception's stack trace.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.LogListResult;

import logging.AndroidLogger;

public final class LogListJsonLoadFailure implements LogListResult.Invalid {
    public final Exception exception;

    public LogListJsonLoadFailure(Exception exc) {
        super();
        // A null exception is rejected here, so equals and hashCode can use the field without null
        // checks.
        Intrinsics.checkNotNullParameter(exc, "exception");
        this.exception = exc;
    }

    @Override
    public String toString() {
        String namePart = "log-list.json failed to load with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Two failures are equal when they wrap equal exceptions, and hashCode uses the same
        // exception so equal values hash alike.
        if (this != obj) {
            if (!(obj instanceof LogListJsonLoadFailure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exception, ((LogListJsonLoadFailure) obj).exception)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int short_hash = this.exception.hashCode();

        return short_hash;
    }

}
