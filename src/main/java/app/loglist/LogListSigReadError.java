/*
 * Raw-stage failure for reading log-list.sig; it exposes the exception through getException and
 * prints its stack trace in toString.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

import logging.AndroidLogger;

public final class LogListSigReadError extends RawLogListResult.Failure {
    public final Exception exception;

    public LogListSigReadError(Exception exception) {
        super();
        // Null is rejected here, so hashCode can call the exception directly.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public final Exception getException() {
        return this.exception;
    }

    @Override
    public String toString() {
        String description = AndroidLogger.stackTraceToString(this.exception);
        String str = "log-list.sig failed to load with " + description;

        return str;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another LogListSigReadError with an equal
        // exception is equal, which stays consistent with hashCode.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogListSigReadError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exception, ((LogListSigReadError) obj).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }
}
