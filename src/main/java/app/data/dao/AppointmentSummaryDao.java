/*
 * Declares the appointment summary queries and, in the nested SummaryQueries helper, builds their
 * SQL as strings that run through rawQuery and getSummary, which the implementing class supplies.
 * buildDistinctDatesQuery yields the shared base: appointments that are neither deleted nor
 * cancelled and whose staff declined count is below their staff count. The base joins attendee,
 * staff and host details and labels each row with a day header in the given time zone.
 * buildSummaryResult runs that base twice, once as ordered rows and once grouped into per-day
 * counts, and pairs the two cursors in an AppointmentCursor. buildNextSummaryQuery narrows the
 * base to one upcoming appointment for a guest.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.db.migrations.AppointmentCursor;
import app.db.migrations.DateHeaderIterator;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public interface AppointmentSummaryDao {

    AppointmentCursor getSummaries(DateTimeZone timeZone, String referenceIdHash, boolean creatorOnly);

    AppointmentSummary getNextSummary(String referenceIdHash, DateTimeZone timeZone);

    /**
     * Runs a fixed SQL statement instead of a SummaryQueries builder, and returns 0 when no guest
     * row matches.
     */
    int countUpcoming(String referenceIdHash);

    /**
     * Every SummaryQueries builder calls this to execute the SQL it has assembled. The builders do
     * not close the returned cursor.
     */
    Cursor rawQuery(SupportSQLiteQuery query);

    /**
     * Maps only the first row of the result, or returns null when there is none.
     * buildNextSummaryQuery pairs this with LIMIT 1.
     */
    AppointmentSummary getSummary(SupportSQLiteQuery query);

    /**
     * Builds the raw summary queries; the count variant returns one row per day header.
     */
    static final class SummaryQueries {

        /**
         * Issues two queries with the same zone, hash and flag. The row query orders appointments
         * by start time and then by name. The count query yields one row per day header, ordered
         * by start time.
         */
        public static AppointmentCursor buildSummaryResult(AppointmentSummaryDao dao, DateTimeZone timeZone, String referenceIdHash, boolean creatorOnly) {
            return new AppointmentCursor(
                    buildSummaryCursor(dao, timeZone, referenceIdHash, false, creatorOnly),
                    buildCountResult(dao, timeZone, referenceIdHash, creatorOnly)
            );
        }

        public static DateHeaderIterator buildCountResult(AppointmentSummaryDao dao, DateTimeZone timeZone, String referenceIdHash, boolean creatorOnly) {
            return new DateHeaderIterator(buildSummaryCursor(dao, timeZone, referenceIdHash, true, creatorOnly));
        }

        /**
         * Chooses one of four SQL shapes. With a hash and joinCreatorOnly, both rows and counts
         * inner-join appointment_guests, and the WHERE clause appended below keeps only that
         * hash's undeleted, uncancelled guest rows. With a hash but no flag, rows left-join a
         * pre-filtered guest subquery, so every appointment stays and my_status and creator are
         * null where the hash is not a guest; counts ignore guests entirely. Without a hash the
         * base query runs alone and has no my_status or creator column.
         */
        public static Cursor buildSummaryCursor(AppointmentSummaryDao dao, DateTimeZone timeZone, String referenceIdHash, boolean countQuery, boolean joinCreatorOnly) {

            String query;
            // Holds the positional bind values. Each shape contains either exactly one ? or none,
            // and the single value is added at whichever step places that ?.
            List<String> params = new ArrayList<>();

            final String baseQuery = buildDistinctDatesQuery(dao, timeZone);

            if (countQuery) {
                if (referenceIdHash == null || !joinCreatorOnly) {
                    query = "SELECT count(*) as group_count, a.group_header, a.start_time FROM (" +
                            baseQuery +
                            ") AS a ";
                } else {
                    query = "SELECT count(*) as group_count, a.group_header, a.start_time FROM (" +
                            baseQuery +
                            ") AS a INNER JOIN appointment_guests g USING (appointment_id)";
                }
            } else if (referenceIdHash != null && joinCreatorOnly) {
                query = "SELECT a.*, g.status AS my_status, g.creator AS creator FROM (" +
                        baseQuery +
                        ") AS a INNER JOIN appointment_guests g USING (appointment_id)";
            } else if (referenceIdHash != null) {
                // Added here, before the query text, because this shape's only ? sits inside the
                // joined subquery. The WHERE block below is skipped for this shape, since
                // joinCreatorOnly is false.
                params.add(referenceIdHash);
                query = "SELECT a.*, g.status AS my_status, g.creator AS creator FROM (" +
                        baseQuery +
                        ") AS a LEFT OUTER JOIN (SELECT * FROM appointment_guests AS ag WHERE ag.reference_id_hash = ? AND ag.deleted = 0 AND ag.status NOT LIKE 'cancelled') AS g USING (appointment_id)";
            } else {
                query = baseQuery;
            }

            StringBuilder queryBuilder = new StringBuilder(query);

            // Only the two inner-join shapes reach this block, and in both the row and count
            // variants the alias g refers to appointment_guests.
            if (referenceIdHash != null && joinCreatorOnly) {
                queryBuilder.append(" WHERE g.reference_id_hash = ? AND g.deleted = 0 AND g.status NOT LIKE 'cancelled' ");
                params.add(referenceIdHash);
            }


            if (countQuery) {
                // Produces one row per distinct group_header with its count(*). A day with no
                // qualifying appointment produces no row at all.
                queryBuilder.append(" GROUP BY group_header ORDER BY start_time ASC");
            } else {
                // Appointments that share a start_time are ordered by name.
                queryBuilder.append(" ORDER BY start_time ASC, name ASC");
            }

            // When there are no bind values the array is empty, which matches a query that
            // contains no ?.
            return dao.rawQuery(new SimpleSQLiteQuery(queryBuilder.toString(), params.toArray(new String[]{})));
        }

        public static String buildDistinctDatesQuery(AppointmentSummaryDao dao, DateTimeZone timeZone) {
            StringBuilder offsetBuilder = new StringBuilder();

            // Shifts the grouping date by the zone's current offset, in whole minutes
            if (timeZone != null) {
                final DateTime now = DateTime.now();
                final long timeInMillis = now.getMillis();
                // The offset is taken for the current instant, in whole minutes.
                // For +5:30: 19800000 ms, 19800 s, then 330 min; -3:30 becomes -210. Times
                // across a daylight-saving change still use today's offset.
                final int offsetSeconds = timeZone.getOffset(timeInMillis) / 1000;
                final int offsetMinutes = offsetSeconds / 60;

                // Produces a modifier such as ,'330 minutes' for DATE(). With a null zone nothing is
                // appended and days are grouped in UTC.
                offsetBuilder.append(",'");
                offsetBuilder.append(offsetMinutes);
                offsetBuilder.append(" minutes");
                offsetBuilder.append("'");
            }

            // DATE(seconds, 'unixepoch', offset) yields a YYYY-MM-DD string in the zone. For
            // example, an appointment at 23:00 UTC with a '330 minutes' modifier shifts to 04:30
            // and takes the next day's header. The final WHERE drops deleted and cancelled
            // appointments and any whose staff_declined_count is not below staff_count. With no
            // staff row both are 0 through IFNULL and the appointment is excluded; with 2 staff
            // and 2 declined it is excluded; with 2 and 1 it stays. The host subquery's GROUP BY
            // keeps one creator guest row per appointment.
            return "SELECT DISTINCT DATE(a.start_time/1000, 'unixepoch' " + offsetBuilder + ") AS group_header, a.*, " +
                    "attendee_guests.first_name AS attendee_first_name, " +
                    "attendee_guests.last_name AS attendee_last_name, " +
                    "attendee_guests.company AS company, " +
                    "staff_guests.first_name AS staff_first_name, " +
                    "staff_guests.last_name AS staff_last_name, " +
                    "host_guests.first_name AS host_first_name, " +
                    "host_guests.last_name AS host_last_name, " +
                    "host_guests.company AS host_company, " +
                    "IFNULL(attendee_guests.count, 0) AS attendee_count, " +
                    "IFNULL(attendee_guests.pending_count, 0) AS attendee_pending_count, " +
                    "IFNULL(attendee_guests.declined_count, 0) AS attendee_declined_count, " +
                    "IFNULL(staff_guests.count, 0) AS staff_count, " +
                    "IFNULL(staff_guests.pending_count, 0) AS pending_count, " +
                    "IFNULL(staff_guests.declined_count, 0) AS staff_declined_count " +
                    "FROM appointments a " +
                    "LEFT OUTER JOIN guest_summary AS attendee_guests ON a.appointment_id = attendee_guests.appointment_id AND attendee_guests.type = 'attendee' " +
                    "LEFT OUTER JOIN guest_summary AS staff_guests ON a.appointment_id = staff_guests.appointment_id AND staff_guests.type = 'staff' " +
                    "LEFT OUTER JOIN ((SELECT appointment_id, first_name, last_name, company, count(*)  as host_count " +
                    "FROM (select * from appointment_guests WHERE deleted = 0 AND reference_id_hash IS NOT NULL and creator = 1 ORDER BY last_name, first_name ) " +
                    "group by appointment_id " +
                    ")) AS host_guests ON a.appointment_id = host_guests.appointment_id " +
                    "WHERE (a.status != 'deleted' AND a.status NOT LIKE 'cancelled' AND staff_declined_count < staff_count)";
        }

        /**
         * Picks the earliest-starting appointment, then by name, on which the hash has an
         * undeleted, uncancelled guest row and which ends after the current UTC time and no later
         * than 23:59:59 UTC on the sixth day after today. DATE('now', '+7 days') is midnight seven
         * days ahead, and the '-1 Second' modifier steps back one second from it. The zone affects
         * only the group_header column. getSummary returns null when nothing qualifies.
         */
        public static AppointmentSummary buildNextSummaryQuery(AppointmentSummaryDao dao, String referenceIdHash, DateTimeZone timeZone) {
            String query = "SELECT a.*, g.status AS my_status, g.creator AS creator FROM ( " +
                    buildDistinctDatesQuery(dao, timeZone) +
                    " ) AS a" +
                    " INNER JOIN appointment_guests g USING (appointment_id)" +
                    " WHERE g.reference_id_hash = ? AND g.deleted = 0 AND g.status not like 'cancelled' AND DATETIME(a.end_time / 1000, 'unixepoch') > DATETIME('now') AND DATETIME(a.end_time / 1000, 'unixepoch') <= DATETIME(DATE('now', '+7 days'), '-1 Second') ORDER BY start_time ASC, name ASC LIMIT 1";
            return dao.getSummary(new SimpleSQLiteQuery(query, new String[]{referenceIdHash}));
        }
    }
}
