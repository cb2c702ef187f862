/*
 * Shared raw-stage failure for an oversized log-list.json; equality is by identity, since equals
 * is not overridden.
 */
package app.loglist;

import com.appmattus.certificatetransparency.loglist.RawLogListResult;

public final class LogListJsonTooLarge extends RawLogListResult.Failure {

    public static final LogListJsonTooLarge INSTANCE = new LogListJsonTooLarge();

    @Override
    public String toString() {
        String namePart = "log-list.json is too large";

        return namePart;
    }

}
