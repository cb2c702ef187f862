/*
 * Shared raw-stage failure for an oversized log-list.zip, with a fixed message.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListZipTooLarge extends RawLogListResult.Failure {
    public static final LogListZipTooLarge INSTANCE = new LogListZipTooLarge();

    @Override
    public String toString() {
        String namePart = "log-list.zip is too large";

        return namePart;
    }

}
