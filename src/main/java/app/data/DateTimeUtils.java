/*
 * Turns timestamps into display strings and answers simple duration checks. Relative labels
 * compare the calendar date of the given DateTime with today. They pick a localized string
 * resource by how many days back it lies, and fill it with a lower-cased short time, a weekday
 * name, or a month and day. The remaining helpers truncate millisecond durations to whole units
 * and test them against fixed limits.
 */
package app.data;

import android.content.Context;

import com.zenlavo.zenrazo.R;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateTimeUtils {
    /**
     * Joda short time pattern for the default locale, shared by every relative label; Joda
     * formatters are immutable, so one static instance serves all calls.
     */
    public static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.shortTime();

    public static final String formatLocalTime(long dateTime, DateTimeZone eventDateTimeZone) {
        // The instant is read in the event's zone, then its wall-clock fields are kept while the
        // zone switches to the device default. An event at 09:00 in its own zone therefore prints
        // as 09:00 locally instead of being converted.
        Date localDateTime = new DateTime(dateTime, eventDateTimeZone).withZoneRetainFields(DateTimeZone.getDefault()).toDate();
        DateFormat timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        String format = timeInstance.format(localDateTime);
        return format;
    }

    public static final String formatDateLong(DateTime date, Context context) {
        String print = TIME_FORMAT.print(date);
        String str = date.dayOfWeek().getAsText();
        StringBuilder sb = new StringBuilder();
        sb.append(print);
        sb.append(", ");
        sb.append(str);
        sb.append(", ");
        String string = context.getString(R.string.month_day);
        // month_day receives the month name and the day number, for example "March" and 7 for
        // March 7.
        String format = String.format(string, Arrays.copyOf(new Object[]{date.monthOfYear().getAsText(), Integer.valueOf(date.dayOfMonth().get())}, 2));
        sb.append(format);
        return sb.toString();
    }

    public static final String formatRelativeDate(DateTime date, Context context) {
        DateTime now = DateTime.now();
        // Counts whole calendar days between local dates, so 23:50 yesterday against 00:10 now
        // gives 1, not 0; a future date gives a negative count.
        int days = Days.daysBetween(date.toLocalDate(), now.toLocalDate()).getDays();
        String str;
        if (days == 0) {
            String string = context.getString(R.string.today_at);
            String print = TIME_FORMAT.print(date);
            Locale locale = Locale.getDefault();
            // Lower-casing turns a short time such as "3:05 PM" into "3:05 pm" before it goes into
            // the sentence.
            String lowerCase = print.toLowerCase(locale);
            str = String.format(string, Arrays.copyOf(new Object[]{lowerCase}, 1));
        } else if (days == 1) {
            String string2 = context.getString(R.string.yesterday_at);
            String print2 = TIME_FORMAT.print(date);
            Locale locale2 = Locale.getDefault();
            String lowerCase2 = print2.toLowerCase(locale2);
            str = String.format(string2, Arrays.copyOf(new Object[]{lowerCase2}, 1));
        } else if (days < 7) {
            String string3 = context.getString(R.string.day_of_week_at);
            Object[] objArr = new Object[2];
            objArr[0] = date.dayOfWeek().getAsText();
            String print3 = TIME_FORMAT.print(date);
            Locale locale3 = Locale.getDefault();
            String lowerCase3 = print3.toLowerCase(locale3);
            objArr[1] = lowerCase3;
            str = String.format(string3, Arrays.copyOf(objArr, 2));
        } else {
            // Seven or more days back drops the time and shows only month and day.
            String string4 = context.getString(R.string.month_day);
            String format = String.format(string4, Arrays.copyOf(new Object[]{date.monthOfYear().getAsText(), Integer.valueOf(date.dayOfMonth().get())}, 2));
            str = format;
        }
        return str;
    }

    /**
     * Same day bands and rules as formatRelativeDate, filled into the sent_ string resources
     * instead.
     */
    public static final String formatSentRelativeDate(DateTime date, Context context) {
        DateTime now = DateTime.now();
        int days = Days.daysBetween(date.toLocalDate(), now.toLocalDate()).getDays();
        String str;
        Locale locale;
        String lowerCase;
        if (days == 0) {
            String string = context.getString(R.string.sent_today_at);
            String print = TIME_FORMAT.print(date);
            locale = Locale.getDefault();
            lowerCase = print.toLowerCase(locale);
            str = String.format(string, Arrays.copyOf(new Object[]{lowerCase}, 1));
        } else if (days == 1) {
            String string2 = context.getString(R.string.sent_yesterday_at);
            String print2 = TIME_FORMAT.print(date);
            locale = Locale.getDefault();
            lowerCase = print2.toLowerCase(locale);
            str = String.format(string2, Arrays.copyOf(new Object[]{lowerCase}, 1));
        } else if (days < 7) {
            String string3 = context.getString(R.string.sent_day_of_week_at);
            Object[] objArr = new Object[2];
            objArr[0] = date.dayOfWeek().getAsText();
            String print3 = TIME_FORMAT.print(date);
            Locale locale3 = Locale.getDefault();
            String lowerCase3 = print3.toLowerCase(locale3);
            objArr[1] = lowerCase3;
            str = String.format(string3, Arrays.copyOf(objArr, 2));
        } else {
            String string4 = context.getString(R.string.sent_month_day);
            String format2 = String.format(string4, Arrays.copyOf(new Object[]{date.monthOfYear().getAsText(), Integer.valueOf(date.dayOfMonth().get())}, 2));
            str = format2;
        }
        return str;
    }

    public static final boolean isWithinNextDay(long millis) {
        long millisUntil = millis - System.currentTimeMillis();
        // Accepts a target from 1 ms to 86400000 ms (24 h) ahead of now. A time already reached
        // gives 0 or less and is rejected, as is anything beyond 24 h.
        return 1 <= millisUntil && millisUntil < 86400001;
    }

    public static final boolean isWithinOneDay(long millis) {
        // Truncates to whole hours, so 86399999 ms (23 h 59 m) is inside and 86400000 ms is not.
        return toHours(millis) < 24;
    }

    public static final boolean isUnderOneMinute(long millis) {
        // 59999 ms truncates to 59 s and passes; 60000 ms gives 60 and fails.
        return ((int) TimeUnit.MILLISECONDS.toSeconds(millis)) < 60;
    }

    public static final boolean isUnderOneHour(long millis) {
        return toMinutes(millis) < 60;
    }

    /**
     * TimeUnit conversions truncate toward zero, and the int cast keeps only the low 32 bits of
     * larger results.
     */
    public static final int toDays(long millis) {
        return (int) TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static final int toHours(long millis) {
        return (int) TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static final int toMinutes(long millis) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
    }
}
