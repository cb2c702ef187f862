/*
 * Forwards appointment summary queries to an AppointmentSummaryDao, null-checking the reference
 * hash wherever one is taken.
 */
package app.data.repository;

import app.data.dao.AppointmentSummary;
import app.data.dao.AppointmentSummaryDao;
import app.db.migrations.AppointmentCursor;

import org.joda.time.DateTimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentSummaryRepository {
    public final AppointmentSummaryDao summaryDao;

    public AppointmentSummaryRepository(AppointmentSummaryDao appointmentSummaryDao) {
        Intrinsics.checkNotNullParameter(appointmentSummaryDao, "appointmentSummaryDao");
        this.summaryDao = appointmentSummaryDao;
    }

    /**
     * No argument is null-checked here. The time zone, search query and past flag go straight to
     * getSummaries, and its cursor is returned for the caller to iterate.
     */
    public final AppointmentCursor getSummary(DateTimeZone dateTimeZone, String searchQuery, boolean showPast) {
        return this.summaryDao.getSummaries(dateTimeZone, searchQuery, showPast);
    }

    /**
     * The count is the DAO's countUpcoming for this hash.
     */
    public final int getSummaryCount(String referenceIdHash) {
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        return this.summaryDao.countUpcoming(referenceIdHash);
    }

    /**
     * Only the hash is null-checked; the zone passes to getNextSummary unchecked.
     */
    public final AppointmentSummary getSummaryByReference(String referenceIdHash, DateTimeZone dateTimeZone) {
        Intrinsics.checkNotNullParameter(referenceIdHash, "referenceIdHash");
        return this.summaryDao.getNextSummary(referenceIdHash, dateTimeZone);
    }
}
