/*
 * Shared raw-stage failure for a zip whose log-list.json entry is too large; its text is fixed.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListZipJsonTooLarge extends RawLogListResult.Failure {
    public static final LogListZipJsonTooLarge INSTANCE = new LogListZipJsonTooLarge();

    @Override
    public String toString() {
        String str = "log-list.zip contains too large log-list.json file";

        return str;
    }
}
