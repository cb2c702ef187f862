/*
 * Shared raw-stage failure for an oversized log-list.sig, described by a fixed message.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListSigTooLarge extends RawLogListResult.Failure {
    public static final LogListSigTooLarge INSTANCE = new LogListSigTooLarge();

    @Override
    public String toString() {
        String str = "log-list.sig is too large";

        return str;
    }

}
