/*
 * Shared invalid log-list result for log-list.json failing to load, with no exception attached.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.LogListResult;

public final class LogListLoadFailure implements LogListResult.Invalid {
    public static final LogListLoadFailure INSTANCE = new LogListLoadFailure();

    @Override
    public String toString() {
        String namePart = "log-list.json failed to load";

        return namePart;
    }

}
