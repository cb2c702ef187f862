/*
 * Invalid log-list result that names a log server key which could not be used, along with the
 * exception that explains why. Both fields are required, and both drive equality and hashing.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.LogListResult;

import logging.AndroidLogger;

public final class LogServerKeyMismatch implements LogListResult.Invalid {
    public final Exception exception;
    public final String key;

    public LogServerKeyMismatch(Exception exc, String key) {
        super();
        Intrinsics.checkNotNullParameter(exc, "exception");
        Intrinsics.checkNotNullParameter(key, "key");
        this.exception = exc;
        this.key = key;
    }

    @Override
    public String toString() {
        // The key is placed in the message ahead of the exception's stack trace.
        String str = this.key;

        String namePart = "Public key for log server " + str + " cannot be used with " + AndroidLogger.stackTraceToString(this.exception);

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Both the exception and the key must match for two mismatches to be equal.
        if (this != obj) {
            if (!(obj instanceof LogServerKeyMismatch)) {
                return false;
            }
            LogServerKeyMismatch logServerKeyMismatch = (LogServerKeyMismatch) obj;
            if (!Intrinsics.areEqual(this.exception, logServerKeyMismatch.exception)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.key, logServerKeyMismatch.key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the exception hash plus the key hash, wrapping on int overflow;
        // hashes 2 and 5 give 67.
        int short_hash = ((this.exception.hashCode() * 31) + this.key.hashCode());

        return short_hash;
    }
}
