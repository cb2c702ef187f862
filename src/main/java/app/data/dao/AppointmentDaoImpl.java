/*
 * Implements AppointmentDao against a Room database. Writes go through an insertion adapter or one
 * of two reusable SQL statements, each wrapped in its own transaction. Reads bind their arguments
 * into pooled queries and map cursor rows by column name into Appointment or LeadAppointment
 * objects. The guest-joined reads depend on the appointment_guests and guest_summary tables and
 * skip rows whose status is 'deleted' or matches 'cancelled', which ties them to
 * markUnstaffedDeleted. Each read closes its cursor and releases its pooled query in a finally
 * block, and the two statement-based writes release their statement the same way.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Appointment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one insertion adapter and two shared statements, built once in the constructor and reused
 * by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppointmentDaoImpl implements AppointmentDao {
  // Database that every method runs through; its transaction and assertion calls wrap each
  // operation.
  public final RoomDatabase __db;

  // Upsert adapter behind insert; its statement replaces any existing row that conflicts on a
  // unique column.
  public final EntityInsertionAdapter<Appointment> __insertionAdapterOfAppointment;

  // Reusable statement that empties the appointments table, acquired and released by deleteAll.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that marks appointments without an active staff guest as deleted, acquired
  // and released by markUnstaffedDeleted.
  public final SharedSQLiteStatement __preparedStmtOfMarkUnstaffedDeleted;

  // The objects built here hold only their SQL text and the database; each statement is compiled
  // when it is acquired, so construction does no database work.
  public AppointmentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointment = new EntityInsertionAdapter<Appointment>(__db) {
      // Bind indexes follow the column list in createQuery.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final Appointment entity) {
        // Each nullable string column binds SQL NULL when its getter returns null, instead of
        // passing null to bindString.
        if (entity.getAppointmentId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, entity.getAppointmentId());
        }
        if (entity.getApptEventId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, entity.getApptEventId());
        }
        if (entity.getAppointmentCode() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, entity.getAppointmentCode());
        }
        if (entity.getName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, entity.getDescription());
        }
        if (entity.getStatus() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, entity.getStatus());
        }
        // Start and end times bind as longs with no null branch; getUpcoming divides end_time by
        // 1000 and reads the result as Unix seconds, so its time filter only works if these values
        // are epoch milliseconds.
        _stmt.bindLong(7, entity.getStartTime());
        _stmt.bindLong(8, entity.getEndTime());
        if (entity.getLocName() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, entity.getLocName());
        }
        if (entity.getPrivateNote() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, entity.getPrivateNote());
        }
        final int _tmp;
        // The flag is stored as 1 or 0; the readers below map any non-zero value back to true.
        _tmp = entity.isAutoAcceptAttendees() ? 1 : 0;
        _stmt.bindLong(11, _tmp);
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes this an upsert. A row that conflicts on a unique column is removed and
        // the new values are inserted, so re-inserting an appointment overwrites every column,
        // including private_note.
        return "INSERT OR REPLACE INTO `appointments` (`appointment_id`,`appt_event_id`,`appointment_code`,`name`,`description`,`status`,`start_time`,`end_time`,`loc_name`,`private_note`,`autoAcceptAttendees`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter, created but never kept or used.
    new EntityDeletionOrUpdateAdapter<Appointment>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final Appointment entity) {
        if (entity.getAppointmentId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, entity.getAppointmentId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `appointments` WHERE `appointment_id` = ?";
      }
    };
    // There is no WHERE clause, so rows are removed whatever their status, unlike
    // markUnstaffedDeleted, which only rewrites status.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM appointments";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUnstaffedDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft-deletes: an appointment keeps its row but gets status 'deleted' when no
        // appointment_guests row of type 'staff' with deleted = 0 references it. Example:
        // appointment A, whose one staff guest has deleted = 1, is marked; appointment B, with one
        // staff guest at deleted = 0, is not. If the subquery yields a null appointment_id, NOT IN
        // is never true and no row changes.
        final String _query = "\n"
                + "        UPDATE appointments\n"
                + "        SET status = 'deleted'\n"
                + "        WHERE appointment_id NOT IN (\n"
                + "            SELECT DISTINCT appointment_id FROM appointment_guests WHERE type = 'staff' AND deleted = 0)";
        return _query;
      }
    };
  }

  // Inserts all the given appointments in one transaction, so either every row is written or, on
  // an exception, none is. An empty array commits an empty transaction.
  @Override
  public void insert(final Appointment... appointments) {
    // Room's guard against running blocking work inside a suspending transaction; it runs before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppointment.insert(appointments);
      // Without this mark, endTransaction rolls back. An exception from insert skips the mark, so
      // the finally block undoes any partial writes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared compiled statement before the transaction opens; the finally block
    // releases it after endTransaction so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs the soft-delete update. Afterwards getUpcoming and getByIdAndReference skip the marked
  // rows, while getById and getCount still see them.
  @Override
  public void markUnstaffedDeleted() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUnstaffedDeleted.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUnstaffedDeleted.release(_stmt);
    }
  }

  // Returns the appointments visible to one guest reference, ordered by start_time ascending, each
  // with staff and attendee summary names and counts. Rows come from joining that guest's
  // appointment_guests rows with the appointment and with two guest_summary rows, one filtered to
  // type 'staff' and one to type 'attendee'. Because the joins are inner, an appointment that
  // lacks either summary row is left out entirely.
  @Override
  public List<LeadAppointment> getUpcoming(final String referenceIdHash) {
    // The time filter keeps appointments that end later than fifteen minutes ago. Integer division
    // turns an end_time of 900,999 ms into 900 seconds, which is then compared as a UTC datetime
    // string with now minus 15 minutes. A comparison against a NULL status is never true, so rows
    // with a null appointment or guest status drop out. LIKE without wildcards matches 'cancelled'
    // ignoring ASCII case, while != 'deleted' is case-sensitive. The staff_declined_count <
    // staff_count test drops appointments where every staff guest declined, including those where
    // both counts are 0.
    final String _sql = "\n"
            + "       SELECT\n"
            + "          a.*,\n"
            + "          staff_guests.first_name AS staff_first_name,\n"
            + "          staff_guests.last_name AS staff_last_name,\n"
            + "          staff_guests.company AS staff_company,\n"
            + "          attendee_guests.first_name AS attendee_first_name,\n"
            + "          attendee_guests.last_name AS attendee_last_name,\n"
            + "          attendee_guests.company AS attendee_company,\n"
            + "          IFNULL(staff_guests.count, 0) AS staff_count,\n"
            + "          IFNULL(staff_guests.declined_count, 0) AS staff_declined_count,\n"
            + "          IFNULL(attendee_guests.count, 0) AS attendee_count\n"
            + "        FROM appointment_guests AS g\n"
            + "           INNER JOIN appointments a USING (appointment_id)\n"
            + "           INNER JOIN guest_summary AS staff_guests USING (appointment_id)\n"
            + "           INNER JOIN guest_summary AS attendee_guests USING (appointment_id)\n"
            + "        WHERE DATETIME(end_time/1000, 'unixepoch') > DATETIME('now', '-15 Minute')\n"
            + "            AND g.reference_id_hash = ?\n"
            + "            AND staff_guests.type = 'staff'\n"
            + "            AND g.deleted = 0\n"
            + "            AND a.status != 'deleted'\n"
            + "            AND a.status NOT LIKE 'cancelled'\n"
            + "            AND attendee_guests.type = 'attendee'\n"
            + "            AND g.status NOT LIKE 'cancelled'\n"
            + "            AND staff_declined_count < staff_count\n"
            + "        ORDER BY start_time ASC\n"
            + "    ";
    // One placeholder, for the reference hash. A null hash binds NULL, and g.reference_id_hash =
    // NULL is never true, so the result is then empty.
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (referenceIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceIdHash);
    }
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal. The cursor is closed
    // and the pooled query released in finally, even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the aliases in the SELECT must match these strings; a
      // missing one throws before any row is read.
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfApptEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "appt_event_id");
      final int _cursorIndexOfAppointmentId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfAutoAcceptAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAcceptAttendees");
      final int _cursorIndexOfStaffFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_first_name");
      final int _cursorIndexOfStaffLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_last_name");
      final int _cursorIndexOfStaffCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_company");
      final int _cursorIndexOfAttendeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_first_name");
      final int _cursorIndexOfAttendeeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_last_name");
      final int _cursorIndexOfAttendeeCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_company");
      final int _cursorIndexOfStaffCount = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_count");
      final int _cursorIndexOfStaffDeclinedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_declined_count");
      final int _cursorIndexOfAttendeeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_count");
      // Sized to the cursor's row count. Every row becomes one item with no merging, so an
      // appointment joined to several matching guest or summary rows appears several times.
      final List<LeadAppointment> _result = new ArrayList<LeadAppointment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LeadAppointment _item;
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpApptEventId;
        if (_cursor.isNull(_cursorIndexOfApptEventId)) {
          _tmpApptEventId = null;
        } else {
          _tmpApptEventId = _cursor.getString(_cursorIndexOfApptEventId);
        }
        final String _tmpAppointmentId2;
        if (_cursor.isNull(_cursorIndexOfAppointmentId2)) {
          _tmpAppointmentId2 = null;
        } else {
          _tmpAppointmentId2 = _cursor.getString(_cursorIndexOfAppointmentId2);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpLocName;
        if (_cursor.isNull(_cursorIndexOfLocName)) {
          _tmpLocName = null;
        } else {
          _tmpLocName = _cursor.getString(_cursorIndexOfLocName);
        }
        final String _tmpPrivateNote;
        if (_cursor.isNull(_cursorIndexOfPrivateNote)) {
          _tmpPrivateNote = null;
        } else {
          _tmpPrivateNote = _cursor.getString(_cursorIndexOfPrivateNote);
        }
        final boolean _tmpAutoAcceptAttendees;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoAcceptAttendees);
        _tmpAutoAcceptAttendees = _tmp != 0;
        final String _tmpStaffFirstName;
        if (_cursor.isNull(_cursorIndexOfStaffFirstName)) {
          _tmpStaffFirstName = null;
        } else {
          _tmpStaffFirstName = _cursor.getString(_cursorIndexOfStaffFirstName);
        }
        final String _tmpStaffLastName;
        if (_cursor.isNull(_cursorIndexOfStaffLastName)) {
          _tmpStaffLastName = null;
        } else {
          _tmpStaffLastName = _cursor.getString(_cursorIndexOfStaffLastName);
        }
        final String _tmpStaffCompany;
        if (_cursor.isNull(_cursorIndexOfStaffCompany)) {
          _tmpStaffCompany = null;
        } else {
          _tmpStaffCompany = _cursor.getString(_cursorIndexOfStaffCompany);
        }
        final String _tmpAttendeeFirstName;
        if (_cursor.isNull(_cursorIndexOfAttendeeFirstName)) {
          _tmpAttendeeFirstName = null;
        } else {
          _tmpAttendeeFirstName = _cursor.getString(_cursorIndexOfAttendeeFirstName);
        }
        final String _tmpAttendeeLastName;
        if (_cursor.isNull(_cursorIndexOfAttendeeLastName)) {
          _tmpAttendeeLastName = null;
        } else {
          _tmpAttendeeLastName = _cursor.getString(_cursorIndexOfAttendeeLastName);
        }
        final String _tmpAttendeeCompany;
        if (_cursor.isNull(_cursorIndexOfAttendeeCompany)) {
          _tmpAttendeeCompany = null;
        } else {
          _tmpAttendeeCompany = _cursor.getString(_cursorIndexOfAttendeeCompany);
        }
        final int _tmpStaffCount;
        _tmpStaffCount = _cursor.getInt(_cursorIndexOfStaffCount);
        // Declined and attendee counts are read as nullable Integers, matching the LeadAppointment
        // constructor, which getByIdAndReference also calls with a null declined count.
        final Integer _tmpStaffDeclinedCount;
        if (_cursor.isNull(_cursorIndexOfStaffDeclinedCount)) {
          _tmpStaffDeclinedCount = null;
        } else {
          _tmpStaffDeclinedCount = _cursor.getInt(_cursorIndexOfStaffDeclinedCount);
        }
        final Integer _tmpAttendeeCount;
        if (_cursor.isNull(_cursorIndexOfAttendeeCount)) {
          _tmpAttendeeCount = null;
        } else {
          _tmpAttendeeCount = _cursor.getInt(_cursorIndexOfAttendeeCount);
        }
        // The constructor takes the attendee name fields before the staff name fields, the reverse
        // of the read order above; keep this argument order when adding columns.
        _item = new LeadAppointment(_tmpAppointmentId,_tmpApptEventId,_tmpAppointmentId2,_tmpName,_tmpDescription,_tmpStatus,_tmpStartTime,_tmpEndTime,_tmpLocName,_tmpPrivateNote,_tmpAutoAcceptAttendees,_tmpAttendeeFirstName,_tmpAttendeeLastName,_tmpAttendeeCompany,_tmpStaffFirstName,_tmpStaffLastName,_tmpStaffCompany,_tmpStaffCount,_tmpStaffDeclinedCount,_tmpAttendeeCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one appointment by id and guest reference, using the same joins and status filters as
  // getUpcoming but without the time window or the declined-staff check. The query selects no
  // declined count, so the result always carries null for it. Returns null when nothing matches.
  @Override
  public LeadAppointment getByIdAndReference(final String id, final String referenceIdHash) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            a.*,\n"
            + "            staff_guests.first_name AS staff_first_name,\n"
            + "            staff_guests.last_name AS staff_last_name,\n"
            + "            staff_guests.company AS staff_company,\n"
            + "            attendee_guests.first_name AS attendee_first_name,\n"
            + "            attendee_guests.last_name AS attendee_last_name,\n"
            + "            attendee_guests.company AS attendee_company,\n"
            + "            IFNULL(staff_guests.count, 0) AS staff_count,\n"
            + "            IFNULL(attendee_guests.count, 0) AS attendee_count\n"
            + "        FROM appointment_guests AS g\n"
            + "            INNER JOIN appointments a USING (appointment_id)\n"
            + "            INNER JOIN guest_summary AS staff_guests USING (appointment_id)\n"
            + "            INNER JOIN guest_summary AS attendee_guests USING (appointment_id)\n"
            + "        WHERE g.appointment_id = ?\n"
            + "             AND g.reference_id_hash = ?\n"
            + "             AND staff_guests.type = 'staff'\n"
            + "             AND attendee_guests.type = 'attendee'\n"
            + "             AND g.deleted = 0\n"
            + "             AND a.status != 'deleted'\n"
            + "             AND a.status NOT LIKE 'cancelled'\n"
            + "             AND g.status NOT LIKE 'cancelled'\n"
            + "    ";
    // Binds the id at placeholder 1 and the reference hash at placeholder 2, in the order they
    // appear in the WHERE clause; a null in either binds NULL and matches nothing.
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (referenceIdHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceIdHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfApptEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "appt_event_id");
      final int _cursorIndexOfAppointmentId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfAutoAcceptAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAcceptAttendees");
      final int _cursorIndexOfStaffFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_first_name");
      final int _cursorIndexOfStaffLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_last_name");
      final int _cursorIndexOfStaffCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_company");
      final int _cursorIndexOfAttendeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_first_name");
      final int _cursorIndexOfAttendeeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_last_name");
      final int _cursorIndexOfAttendeeCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_company");
      final int _cursorIndexOfStaffCount = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_count");
      final int _cursorIndexOfAttendeeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_count");
      final LeadAppointment _result;
      // Only the first row is mapped; if the joins produce several rows for this id, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpApptEventId;
        if (_cursor.isNull(_cursorIndexOfApptEventId)) {
          _tmpApptEventId = null;
        } else {
          _tmpApptEventId = _cursor.getString(_cursorIndexOfApptEventId);
        }
        final String _tmpAppointmentId2;
        if (_cursor.isNull(_cursorIndexOfAppointmentId2)) {
          _tmpAppointmentId2 = null;
        } else {
          _tmpAppointmentId2 = _cursor.getString(_cursorIndexOfAppointmentId2);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpLocName;
        if (_cursor.isNull(_cursorIndexOfLocName)) {
          _tmpLocName = null;
        } else {
          _tmpLocName = _cursor.getString(_cursorIndexOfLocName);
        }
        final String _tmpPrivateNote;
        if (_cursor.isNull(_cursorIndexOfPrivateNote)) {
          _tmpPrivateNote = null;
        } else {
          _tmpPrivateNote = _cursor.getString(_cursorIndexOfPrivateNote);
        }
        final boolean _tmpAutoAcceptAttendees;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoAcceptAttendees);
        _tmpAutoAcceptAttendees = _tmp != 0;
        final String _tmpStaffFirstName;
        if (_cursor.isNull(_cursorIndexOfStaffFirstName)) {
          _tmpStaffFirstName = null;
        } else {
          _tmpStaffFirstName = _cursor.getString(_cursorIndexOfStaffFirstName);
        }
        final String _tmpStaffLastName;
        if (_cursor.isNull(_cursorIndexOfStaffLastName)) {
          _tmpStaffLastName = null;
        } else {
          _tmpStaffLastName = _cursor.getString(_cursorIndexOfStaffLastName);
        }
        final String _tmpStaffCompany;
        if (_cursor.isNull(_cursorIndexOfStaffCompany)) {
          _tmpStaffCompany = null;
        } else {
          _tmpStaffCompany = _cursor.getString(_cursorIndexOfStaffCompany);
        }
        final String _tmpAttendeeFirstName;
        if (_cursor.isNull(_cursorIndexOfAttendeeFirstName)) {
          _tmpAttendeeFirstName = null;
        } else {
          _tmpAttendeeFirstName = _cursor.getString(_cursorIndexOfAttendeeFirstName);
        }
        final String _tmpAttendeeLastName;
        if (_cursor.isNull(_cursorIndexOfAttendeeLastName)) {
          _tmpAttendeeLastName = null;
        } else {
          _tmpAttendeeLastName = _cursor.getString(_cursorIndexOfAttendeeLastName);
        }
        final String _tmpAttendeeCompany;
        if (_cursor.isNull(_cursorIndexOfAttendeeCompany)) {
          _tmpAttendeeCompany = null;
        } else {
          _tmpAttendeeCompany = _cursor.getString(_cursorIndexOfAttendeeCompany);
        }
        final int _tmpStaffCount;
        _tmpStaffCount = _cursor.getInt(_cursorIndexOfStaffCount);
        // Fixed to null because this query has no staff_declined_count column to read.
        final Integer _tmpStaffDeclinedCount = null;
        final Integer _tmpAttendeeCount;
        if (_cursor.isNull(_cursorIndexOfAttendeeCount)) {
          _tmpAttendeeCount = null;
        } else {
          _tmpAttendeeCount = _cursor.getInt(_cursorIndexOfAttendeeCount);
        }
        _result = new LeadAppointment(_tmpAppointmentId,_tmpApptEventId,_tmpAppointmentId2,_tmpName,_tmpDescription,_tmpStatus,_tmpStartTime,_tmpEndTime,_tmpLocName,_tmpPrivateNote,_tmpAutoAcceptAttendees,_tmpAttendeeFirstName,_tmpAttendeeLastName,_tmpAttendeeCompany,_tmpStaffFirstName,_tmpStaffLastName,_tmpStaffCompany,_tmpStaffCount,_tmpStaffDeclinedCount,_tmpAttendeeCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every appointment row, including rows marked 'deleted' by markUnstaffedDeleted.
  // COUNT(*) returns one row, so the else branch returns 0 only for a cursor with no rows.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM appointments";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one appointment by id with no status or guest filter, so soft-deleted rows are returned
  // too. Returns null when no row has that id, or when id is null, since = NULL never matches.
  @Override
  public Appointment getById(final String id) {
    final String _sql = "SELECT * FROM appointments WHERE appointment_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // appointment_code supplies the third constructor argument, matching its position in the
      // insert column list.
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfApptEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "appt_event_id");
      final int _cursorIndexOfAppointmentId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfPrivateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "private_note");
      final int _cursorIndexOfAutoAcceptAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "autoAcceptAttendees");
      final Appointment _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpApptEventId;
        if (_cursor.isNull(_cursorIndexOfApptEventId)) {
          _tmpApptEventId = null;
        } else {
          _tmpApptEventId = _cursor.getString(_cursorIndexOfApptEventId);
        }
        final String _tmpAppointmentId2;
        if (_cursor.isNull(_cursorIndexOfAppointmentId2)) {
          _tmpAppointmentId2 = null;
        } else {
          _tmpAppointmentId2 = _cursor.getString(_cursorIndexOfAppointmentId2);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final String _tmpLocName;
        if (_cursor.isNull(_cursorIndexOfLocName)) {
          _tmpLocName = null;
        } else {
          _tmpLocName = _cursor.getString(_cursorIndexOfLocName);
        }
        final String _tmpPrivateNote;
        if (_cursor.isNull(_cursorIndexOfPrivateNote)) {
          _tmpPrivateNote = null;
        } else {
          _tmpPrivateNote = _cursor.getString(_cursorIndexOfPrivateNote);
        }
        final boolean _tmpAutoAcceptAttendees;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoAcceptAttendees);
        _tmpAutoAcceptAttendees = _tmp != 0;
        _result = new Appointment(_tmpAppointmentId,_tmpApptEventId,_tmpAppointmentId2,_tmpName,_tmpDescription,_tmpStatus,_tmpStartTime,_tmpEndTime,_tmpLocName,_tmpPrivateNote,_tmpAutoAcceptAttendees);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column mapped here is a string, a long or a 0/1 integer,
  // bound and read directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
