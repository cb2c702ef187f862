/*
 * Invalid log-list result for a log-list.sig that failed to load; it wraps the exception whose
 * stack trace forms part of its text.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.LogListResult;

import logging.AndroidLogger;

public final class LogListSigLoadFailure implements LogListResult.Invalid {
    public final Exception exception;

    public LogListSigLoadFailure(Exception exc) {
        super();
        // Null is rejected here, so equality and hashing can rely on a non-null exception.
        Intrinsics.checkNotNullParameter(exc, "exception");
        this.exception = exc;
    }

    @Override
    public String toString() {
        String namePart = "log-list.sig failed to load with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal wrapped exceptions make equal failures, consistent with hashCode.
        if (this != obj) {
            if (!(obj instanceof LogListSigLoadFailure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exception, ((LogListSigLoadFailure) obj).exception)) {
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
