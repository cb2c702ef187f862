/*
 * Invalid log-list result for a log-list.json that failed to deserialize; it holds the
 * SerializationException and shows its stack trace in toString.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.LogListResult;

import kotlinx.serialization.SerializationException;

import logging.AndroidLogger;

public final class LogListJsonMalformed implements LogListResult.Invalid {
    public final SerializationException exception;

    public LogListJsonMalformed(SerializationException exc) {
        super();
        Intrinsics.checkNotNullParameter(exc, "exception");
        this.exception = exc;
    }

    @Override
    public String toString() {
        String namePart = "log-list.json badly formatted with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and the hash both come from the wrapped exception alone, and the constructor
        // guarantees that exception is non-null.
        if (this != obj) {
            if (!(obj instanceof LogListJsonMalformed)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exception, ((LogListJsonMalformed) obj).exception)) {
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
