/*
 * Shared raw-stage failure for a zip that has no log-list.json entry; its text is fixed.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListZipMissingJson extends RawLogListResult.Failure {
    public static final LogListZipMissingJson INSTANCE = new LogListZipMissingJson();

    @Override
    public String toString() {
        String str = "log-list.zip missing log-list.json file";

        return str;
    }
}
