/*
 * Shared raw-stage failure for a zip that has no log-list.sig entry; its text is fixed.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListZipMissingSig extends RawLogListResult.Failure {
    public static final LogListZipMissingSig INSTANCE = new LogListZipMissingSig();

    @Override
    public String toString() {
        String str = "log-list.zip missing log-list.sig file";

        return str;
    }
}
