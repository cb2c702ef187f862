/*
 * Raw-stage failure for reading log-list.json; it carries the exception, returns it from
 * getException and shows its stack trace in toString.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

import logging.AndroidLogger;

public final class LogListJsonReadError extends RawLogListResult.Failure {
    public final Exception exception;

    public LogListJsonReadError(Exception exc) {
        super();
        // Rejecting null here means hashCode cannot fail later on a missing exception.
        Intrinsics.checkNotNullParameter(exc, "exception");
        this.exception = exc;
    }

    public final Exception getException() {
        return this.exception;
    }

    @Override
    public String toString() {
        String namePart = "log-list.json failed to load with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Any LogListJsonReadError holding an equal exception is equal, which matches hashCode.
        if (this != obj) {
            if (!(obj instanceof LogListJsonReadError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exception, ((LogListJsonReadError) obj).exception)) {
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
