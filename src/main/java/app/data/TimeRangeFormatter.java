/*
 * Formats two epoch-millisecond instants as "start - end" using short, locale-dependent time
 * formats in the device's default zone, for example "9:00 AM - 10:30 AM".
 */
package app.data;

import java.text.DateFormat;
import java.util.Locale;

public class TimeRangeFormatter {

    public static String formatTimeRange(long rangeStart, long rangeEnd) {
        DateFormat startDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        DateFormat endDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

        return startDateFormat.format(rangeStart) + " - " + endDateFormat.format(rangeEnd);
    }
}
