/*
 * Raw-stage failure for a log-list.zip that could not be read; it wraps the exception and prints
 * its stack trace in toString.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

import logging.AndroidLogger;

public final class LogListZipReadError extends RawLogListResult.Failure {
    public final Exception exception;

    public LogListZipReadError(Exception exc) {
        super();
        // Null is rejected here, so equals and hashCode can use the exception unchecked.
        Intrinsics.checkNotNullParameter(exc, "exception");
        this.exception = exc;
    }

    @Override
    public String toString() {
        String namePart = "log-list.zip failed to load with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Failures wrapping equal exceptions are equal, and they also share a hash code.
        if (this != obj) {
            if (!(obj instanceof LogListZipReadError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exception, ((LogListZipReadError) obj).exception)) {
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
