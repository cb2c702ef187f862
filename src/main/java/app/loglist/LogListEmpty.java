/*
 * Shared invalid log-list result for a log list that holds no log servers; its text is fixed.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.LogListResult;

public final class LogListEmpty implements LogListResult.Invalid {
    public static final LogListEmpty INSTANCE = new LogListEmpty();

    @Override
    public String toString() {
        String namePart = "log-list.json contains no log servers";

        return namePart;
    }

}
