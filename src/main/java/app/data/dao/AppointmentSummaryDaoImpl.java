/*
 * Implements AppointmentSummaryDao on a Room database. countUpcoming and getSummary run a query
 * through DBUtil.query, read its first row and close the cursor in finally. getSummaries and
 * getNextSummary open a transaction and call back into the SummaryQueries builders, which execute
 * their SQL through this class's rawQuery or getSummary. getSummary maps columns into an
 * AppointmentSummary by name, so it accepts each query shape those builders produce.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.db.migrations.AppointmentCursor;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTimeZone;

@SuppressWarnings(value = "unchecked")
public final class AppointmentSummaryDaoImpl implements AppointmentSummaryDao {
  /**
   * Shared by all methods; the SummaryQueries builders reach it only through rawQuery and
   * getSummary.
   */
  public final RoomDatabase __db;

  public AppointmentSummaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int countUpcoming(String referenceIdHash) {
    // The window starts after the current time and ends at 23:59:59 UTC on the sixth day after
    // today, inclusive; DATE('now', '+7 days') is midnight seven days ahead and '-1 Second' steps
    // back one second. An appointment ending exactly now is excluded, and one ending at that last
    // second is counted. end_time is divided by 1000 because it holds milliseconds. In SQLite, NOT
    // LIKE 'cancelled' ignores ASCII case, while != 'deleted' does not.
    final String _sql = "\n" +
            "        SELECT COUNT(*)\n" +
            "        FROM appointment_guests g INNER JOIN appointments a USING (appointment_id)\n" +
            "        WHERE a.status != 'deleted' AND a.status NOT LIKE 'cancelled' \n" +
            "        AND g.status != 'deleted' AND g.status NOT LIKE 'cancelled' \n" +
            "        AND g.reference_id_hash = ?\n" +
            "        AND g.deleted = 0\n" +
            "        AND DATETIME(a.end_time / 1000, 'unixepoch') > DATETIME('now')\n" +
            "        AND DATETIME(a.end_time / 1000, 'unixepoch') <= DATETIME(DATE('now', '+7 days'), '-1 Second')\n" +
            "    ";
    // The argument count of 1 matches the single ? in _sql. The statement comes from Room's pool
    // and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash binds SQL NULL, and g.reference_id_hash = NULL is never true, so the count is
    // then 0.
    if (referenceIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceIdHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback applies only when the cursor cannot move
      // to that row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both calls run even when reading throws, so neither the cursor nor the pooled statement is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both cursors are built inside the try. setTransactionSuccessful is reached only if neither
   * build throws, while endTransaction in finally runs on every path.
   */
  @Override
  public AppointmentCursor getSummaries(DateTimeZone timeZone, String referenceIdHash, boolean creatorOnly) {
    __db.beginTransaction();
    final AppointmentCursor _result;
    try {
      _result = AppointmentSummaryDao.SummaryQueries.buildSummaryResult(this, timeZone, referenceIdHash, creatorOnly);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    // The cursors are returned after endTransaction, so they are read outside this transaction.
    return _result;
  }

  /**
   * Unlike getColumnIndexOrThrow, getColumnIndex returns -1 for a missing column, and each -1
   * below becomes null for objects or 0 for numbers. This lets one mapper serve queries with and
   * without my_status and creator. Several columns map to fields with other names: my_status to
   * selfAppointmentStatus, name to appointmentName, and pending_count and staff_declined_count to
   * the staff pending and declined counts. Only the first row is read, and an empty result returns
   * null. The cursor is closed in finally, but the query object is not released here.
   */
  @Override
  public AppointmentSummary getSummary(SupportSQLiteQuery _internalQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(_cursor, "appointment_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "end_time");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndex(_cursor, "loc_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfAttendeeFirstName = CursorUtil.getColumnIndex(_cursor, "attendee_first_name");
      final int _cursorIndexOfAttendeeLastName = CursorUtil.getColumnIndex(_cursor, "attendee_last_name");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndex(_cursor, "company");
      final int _cursorIndexOfAttendeeCount = CursorUtil.getColumnIndex(_cursor, "attendee_count");
      final int _cursorIndexOfAttendeePendingCount = CursorUtil.getColumnIndex(_cursor, "attendee_pending_count");
      final int _cursorIndexOfAttendeeDeclinedCount = CursorUtil.getColumnIndex(_cursor, "attendee_declined_count");
      final int _cursorIndexOfSelfAppointmentStatus = CursorUtil.getColumnIndex(_cursor, "my_status");
      final int _cursorIndexOfStaffFirstName = CursorUtil.getColumnIndex(_cursor, "staff_first_name");
      final int _cursorIndexOfStaffLastName = CursorUtil.getColumnIndex(_cursor, "staff_last_name");
      final int _cursorIndexOfStaffCount = CursorUtil.getColumnIndex(_cursor, "staff_count");
      final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndex(_cursor, "pending_count");
      final int _cursorIndexOfDeclinedCount = CursorUtil.getColumnIndex(_cursor, "staff_declined_count");
      final int _cursorIndexOfAppointmentName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndex(_cursor, "creator");
      final int _cursorIndexOfHostFirstName = CursorUtil.getColumnIndex(_cursor, "host_first_name");
      final int _cursorIndexOfHostLastName = CursorUtil.getColumnIndex(_cursor, "host_last_name");
      final int _cursorIndexOfHostCompany = CursorUtil.getColumnIndex(_cursor, "host_company");
      final AppointmentSummary _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAppointmentId;
        if (_cursorIndexOfAppointmentId == -1) {
          _tmpAppointmentId = null;
        } else if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final long _tmpStartTime;
        // Numeric columns skip the isNull check that string columns get; only a missing column
        // falls back to 0.
        if (_cursorIndexOfStartTime == -1) {
          _tmpStartTime = 0L;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final long _tmpEndTime;
        if (_cursorIndexOfEndTime == -1) {
          _tmpEndTime = 0L;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final String _tmpLocName;
        if (_cursorIndexOfLocName == -1) {
          _tmpLocName = null;
        } else if (_cursor.isNull(_cursorIndexOfLocName)) {
          _tmpLocName = null;
        } else {
          _tmpLocName = _cursor.getString(_cursorIndexOfLocName);
        }
        final String _tmpStatus;
        if (_cursorIndexOfStatus == -1) {
          _tmpStatus = null;
        } else if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpAttendeeFirstName;
        if (_cursorIndexOfAttendeeFirstName == -1) {
          _tmpAttendeeFirstName = null;
        } else if (_cursor.isNull(_cursorIndexOfAttendeeFirstName)) {
          _tmpAttendeeFirstName = null;
        } else {
          _tmpAttendeeFirstName = _cursor.getString(_cursorIndexOfAttendeeFirstName);
        }
        final String _tmpAttendeeLastName;
        if (_cursorIndexOfAttendeeLastName == -1) {
          _tmpAttendeeLastName = null;
        } else if (_cursor.isNull(_cursorIndexOfAttendeeLastName)) {
          _tmpAttendeeLastName = null;
        } else {
          _tmpAttendeeLastName = _cursor.getString(_cursorIndexOfAttendeeLastName);
        }
        final String _tmpCompany;
        if (_cursorIndexOfCompany == -1) {
          _tmpCompany = null;
        } else if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final int _tmpAttendeeCount;
        if (_cursorIndexOfAttendeeCount == -1) {
          _tmpAttendeeCount = 0;
        } else {
          _tmpAttendeeCount = _cursor.getInt(_cursorIndexOfAttendeeCount);
        }
        final int _tmpAttendeePendingCount;
        if (_cursorIndexOfAttendeePendingCount == -1) {
          _tmpAttendeePendingCount = 0;
        } else {
          _tmpAttendeePendingCount = _cursor.getInt(_cursorIndexOfAttendeePendingCount);
        }
        final int _tmpAttendeeDeclinedCount;
        if (_cursorIndexOfAttendeeDeclinedCount == -1) {
          _tmpAttendeeDeclinedCount = 0;
        } else {
          _tmpAttendeeDeclinedCount = _cursor.getInt(_cursorIndexOfAttendeeDeclinedCount);
        }
        final String _tmpSelfAppointmentStatus;
        if (_cursorIndexOfSelfAppointmentStatus == -1) {
          _tmpSelfAppointmentStatus = null;
        } else if (_cursor.isNull(_cursorIndexOfSelfAppointmentStatus)) {
          _tmpSelfAppointmentStatus = null;
        } else {
          _tmpSelfAppointmentStatus = _cursor.getString(_cursorIndexOfSelfAppointmentStatus);
        }
        final String _tmpStaffFirstName;
        if (_cursorIndexOfStaffFirstName == -1) {
          _tmpStaffFirstName = null;
        } else if (_cursor.isNull(_cursorIndexOfStaffFirstName)) {
          _tmpStaffFirstName = null;
        } else {
          _tmpStaffFirstName = _cursor.getString(_cursorIndexOfStaffFirstName);
        }
        final String _tmpStaffLastName;
        if (_cursorIndexOfStaffLastName == -1) {
          _tmpStaffLastName = null;
        } else if (_cursor.isNull(_cursorIndexOfStaffLastName)) {
          _tmpStaffLastName = null;
        } else {
          _tmpStaffLastName = _cursor.getString(_cursorIndexOfStaffLastName);
        }
        final int _tmpStaffCount;
        if (_cursorIndexOfStaffCount == -1) {
          _tmpStaffCount = 0;
        } else {
          _tmpStaffCount = _cursor.getInt(_cursorIndexOfStaffCount);
        }
        final int _tmpPendingCount;
        if (_cursorIndexOfPendingCount == -1) {
          _tmpPendingCount = 0;
        } else {
          _tmpPendingCount = _cursor.getInt(_cursorIndexOfPendingCount);
        }
        final int _tmpDeclinedCount;
        if (_cursorIndexOfDeclinedCount == -1) {
          _tmpDeclinedCount = 0;
        } else {
          _tmpDeclinedCount = _cursor.getInt(_cursorIndexOfDeclinedCount);
        }
        final String _tmpAppointmentName;
        if (_cursorIndexOfAppointmentName == -1) {
          _tmpAppointmentName = null;
        } else if (_cursor.isNull(_cursorIndexOfAppointmentName)) {
          _tmpAppointmentName = null;
        } else {
          _tmpAppointmentName = _cursor.getString(_cursorIndexOfAppointmentName);
        }
        // The value is read as a nullable Integer first so that SQL NULL stays null. Any nonzero
        // value becomes true: 1 is true and 0 is false.
        final Boolean _tmpCreator;
        if (_cursorIndexOfCreator == -1) {
          _tmpCreator = null;
        } else {
          final Integer _tmpCreator2;
          if (_cursor.isNull(_cursorIndexOfCreator)) {
            _tmpCreator2 = null;
          } else {
            _tmpCreator2 = _cursor.getInt(_cursorIndexOfCreator);
          }
          _tmpCreator = _tmpCreator2 == null ? null : _tmpCreator2 != 0;
        }
        final String _tmpHostFirstName;
        if (_cursorIndexOfHostFirstName == -1) {
          _tmpHostFirstName = null;
        } else if (_cursor.isNull(_cursorIndexOfHostFirstName)) {
          _tmpHostFirstName = null;
        } else {
          _tmpHostFirstName = _cursor.getString(_cursorIndexOfHostFirstName);
        }
        final String _tmpHostLastName;
        if (_cursorIndexOfHostLastName == -1) {
          _tmpHostLastName = null;
        } else if (_cursor.isNull(_cursorIndexOfHostLastName)) {
          _tmpHostLastName = null;
        } else {
          _tmpHostLastName = _cursor.getString(_cursorIndexOfHostLastName);
        }
        final String _tmpHostCompany;
        if (_cursorIndexOfHostCompany == -1) {
          _tmpHostCompany = null;
        } else if (_cursor.isNull(_cursorIndexOfHostCompany)) {
          _tmpHostCompany = null;
        } else {
          _tmpHostCompany = _cursor.getString(_cursorIndexOfHostCompany);
        }
        // The arguments must follow AppointmentSummary's constructor order by position. Swapping
        // two ints here would still compile.
        _result = new AppointmentSummary(_tmpAppointmentId,_tmpStartTime,_tmpEndTime,_tmpLocName,_tmpStatus,_tmpAttendeeFirstName,_tmpAttendeeLastName,_tmpCompany,_tmpAttendeeCount,_tmpAttendeePendingCount,_tmpAttendeeDeclinedCount,_tmpSelfAppointmentStatus,_tmpStaffFirstName,_tmpStaffLastName,_tmpStaffCount,_tmpPendingCount,_tmpDeclinedCount,_tmpAppointmentName,_tmpCreator,_tmpHostFirstName,_tmpHostLastName,_tmpHostCompany);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * As in getSummaries, setTransactionSuccessful only follows a query that returned without
   * throwing, and endTransaction always runs.
   */
  @Override
  public AppointmentSummary getNextSummary(String referenceIdHash, DateTimeZone timeZone) {
    __db.beginTransaction();
    final AppointmentSummary _result;
    try {
      _result = AppointmentSummaryDao.SummaryQueries.buildNextSummaryQuery(this, referenceIdHash, timeZone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * The SummaryQueries builders call this inside the transactions opened above. The cursor is not
   * closed here; it passes to the caller.
   */
  @Override
  public Cursor rawQuery(SupportSQLiteQuery query) {
    return __db.query(query);
  }

  /**
   * Returns an empty list; the mappers in this class convert each column by hand to a String,
   * long, int or Boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
