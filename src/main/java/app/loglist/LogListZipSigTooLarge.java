/*
 * Shared raw-stage failure for a zip whose log-list.sig entry is too large; its text is fixed.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListZipSigTooLarge extends RawLogListResult.Failure {
    public static final LogListZipSigTooLarge INSTANCE = new LogListZipSigTooLarge();

    @Override
    public String toString() {
        String str = "log-list.zip contains too large log-list.sig file";

        return str;
    }
}
