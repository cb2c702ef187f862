/*
 * Implements the guest DAO over a Room database. Each method builds or reuses an SQL statement,
 * binds its arguments by 1-based position, and runs it. Each write runs in its own transaction,
 * and updateGuestTypes wraps the helper-chosen update in an outer one. The three detail reads join
 * appointment_guests to leads on both reference_id_hash and appointment_id, prefer lead names over
 * guest names, and map the fixed column positions of their SELECT into AppointmentDetailGuest.
 * getStaffGuests maps a shorter SELECT into AppointmentGuest. Every pooled statement and every
 * cursor is given back in a finally block, so an exception still returns it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.AppointmentGuest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppointmentGuestDaoImpl implements AppointmentGuestDao {
    // The database every statement here compiles against and whose transactions the write methods
    // open and end.
    public final RoomDatabase __db;
    // Prepared once per DAO instance and reused by insertGuests for every element of the array it
    // is given.
    public final EntityInsertionAdapter<AppointmentGuest> __insertionAdapterOfAppointmentGuest;
    // Each holds one compiled statement handed out by acquire and taken back by release, so the
    // fixed-text delete and update are not recompiled on every call.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfUpdateAllGuestTypes;

    // Reports that this DAO needs no type converters; every value here is bound and read as a
    // string or an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Builds the insertion adapter and the two shared statements up front; none of them compiles
    // SQL until first used.
    public AppointmentGuestDaoImpl(final RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfAppointmentGuest = new EntityInsertionAdapter<AppointmentGuest>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on the primary
                // key or a unique index replaces it rather than failing, so inserting a guest
                // again overwrites the stored row. The thirteen columns listed fix the bind
                // positions used below.
                return "INSERT OR REPLACE INTO `appointment_guests` (`appointment_id`,`contact_stub`,`reference_id`,`reference_id_hash`,`first_name`,`last_name`,`title`,`company`,`type`,`deleted`,`status`,`attendance`,`creator`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final AppointmentGuest value) {
                // Positions 1 to 13 follow the column list above. A null string is bound as SQL
                // NULL instead of being passed to bindString.
                if (value.getAppointmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppointmentId());
                }
                if (value.getContactStub() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContactStub());
                }
                if (value.getReferenceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getReferenceId());
                }
                if (value.getReferenceIdHash() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getReferenceIdHash());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getLastName());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTitle());
                }
                if (value.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCompany());
                }
                if (value.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getType());
                }
                // Booleans are stored as 1 or 0; the reads below turn any non-zero value back into
                // true.
                final int _tmp = value.isDeleted() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (value.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getStatus());
                }
                if (value.getAttendance() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAttendance());
                }
                final int _tmp_1 = value.isCreator() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
            }
        };
        // The deletion adapter is built but never kept.
        new EntityDeletionOrUpdateAdapter<AppointmentGuest>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `appointment_guests` WHERE `appointment_id` = ? AND `contact_stub` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final AppointmentGuest value) {
                if (value.getAppointmentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAppointmentId());
                }
                if (value.getContactStub() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContactStub());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every guest row of every appointment is removed.
                final String _query = "DELETE FROM appointment_guests";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAllGuestTypes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: the type of every guest row, across all appointments, is
                // overwritten with the bound value.
                final String _query = "UPDATE appointment_guests SET type = ?";
                return _query;
            }
        };
    }

    @Override
    public void updateGuestTypes(final List<String> contactStubs,
            final String guestType) {
        // The helper's chosen update opens its own transaction, nested inside this one. Room
        // commits the work only when this outer transaction is marked successful and ended. If the
        // helper throws, setTransactionSuccessful is skipped and the update is rolled back.
        __db.beginTransaction();
        try {
            AppointmentGuestDao.GuestTypeHelper.applyGuestType(AppointmentGuestDaoImpl.this, contactStubs, guestType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Room throws here when the call comes from inside a suspending transaction, before any
        // statement is touched.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is released only after
        // endTransaction, in the finally block, so it goes back for reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is returned by SQLite and discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updateGuestTypesByContactStub(final List<String> contactStubs,
            final String guestType) {
        // The SQL is built on every call because the IN list needs one placeholder per contact
        // stub, so its text cannot be shared between calls.
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE appointment_guests SET type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE contact_stub IN (");
        // contactStubs must not be null, since size() throws on null. Example: three stubs give
        // UPDATE appointment_guests SET type = ? WHERE contact_stub IN (?,?,?).
        final int _inputSize = contactStubs.size();
        // With an empty list no placeholder is appended and the clause becomes IN (). SQLite
        // accepts that and it matches no row, so nothing is updated.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // The type goes to position 1 and the stubs take positions 2 onward in list order; for
        // three stubs they land on 2, 3 and 4.
        int _argIndex = 1;
        if (guestType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guestType);
        }
        _argIndex = 2;
        for (String _item : contactStubs) {
            // A null stub binds NULL, and contact_stub IN (NULL) is never true in SQL, so that
            // entry matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only its execution
        // runs inside it.
        __db.beginTransaction();
        try {
            // Stubs that match no row are not an error; the count of changed rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public String findContactStub(final String referenceIdHash) {
        // There is no appointment filter and no ORDER BY. If several guest rows share this hash,
        // the value read comes from whichever row SQLite returns first, which the query does not
        // fix.
        final String _sql = "SELECT contact_stub FROM appointment_guests WHERE reference_id_hash = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding NULL makes the test reference_id_hash = NULL, which is never true, so a null
        // hash always gives a null result.
        if (referenceIdHash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, referenceIdHash);
        }
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Both an empty result and a NULL contact_stub in the first row give null, so a caller
            // cannot tell the two apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run on every path, including a
            // throw while reading.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppointmentDetailGuest> findByAppointmentIdAndType(final String appointmentId,
            final String guestType) {
        // The LEFT OUTER JOIN keeps a guest even when it has no lead. A lead joins only when both
        // its reference_id_hash and its appointment_id equal the guest's, and each matching lead
        // adds its own row. COALESCE takes the lead's names, title and company when non-null and
        // falls back to the guest's. Deleted guests and guests with a NULL hash are left out.
        // Sorting by type has no effect because every row has the bound type, so rows come ordered
        // by the coalesced last_name, then first_name.
        final String _sql = "\n        SELECT\n                l.reference_id_hash AS lead_reference_id_hash,\n                l.local_id AS lead_local_id,\n                l.appointment_id AS lead_appointment_id,\n                l.cqqRespondent AS lead_cqqRespondent,\n                l.deleted AS lead_deleted,\n                COALESCE(l.first_name, ag.first_name) AS first_name, \n                COALESCE(l.last_name, ag.last_name) AS last_name,\n                COALESCE(l.title, ag.title) AS title, \n                COALESCE(l.company, ag.company) AS company,\n                ag.appointment_id AS appointment_id,\n                contact_stub, \n                ag.reference_id AS reference_id, \n                ag.reference_id_hash AS reference_id_hash, \n                type, \n                ag.deleted AS deleted, \n                status, \n                attendance, \n                creator\n        FROM appointment_guests AS ag LEFT OUTER JOIN leads AS l ON (l.reference_id_hash = ag.reference_id_hash\n            AND (l.appointment_id = ag.appointment_id))\n        WHERE ag.appointment_id = ?\n            AND ag.deleted = 0\n            AND ag.type = ?\n            AND ag.reference_id_hash IS NOT NULL\n        ORDER BY type, last_name, first_name";
        // Takes a pooled query sized for two arguments; that count must match the placeholders in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null appointmentId or guestType binds NULL, and an = NULL test never matches, so the
        // list comes back empty.
        if (appointmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointmentId);
        }
        _argIndex = 2;
        if (guestType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guestType);
        }
        // Checked after binding but before the query runs, so a call from inside a suspending Room
        // transaction fails without reading anything.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These positions follow the order of the SELECT list, because columns are read by
            // index and not by name. Changing, adding or removing a selected column means
            // renumbering them.
            final int _cursorIndexOfLeadEReferenceIdHash = 0;
            final int _cursorIndexOfLeadELocalId = 1;
            final int _cursorIndexOfLeadEAppointmentId = 2;
            final int _cursorIndexOfLeadCqqRespondent = 3;
            final int _cursorIndexOfLeadEDeleted = 4;
            final int _cursorIndexOfFirstName = 5;
            final int _cursorIndexOfLastName = 6;
            final int _cursorIndexOfTitle = 7;
            final int _cursorIndexOfCompany = 8;
            final int _cursorIndexOfAppointmentId = 9;
            final int _cursorIndexOfContactStub = 10;
            final int _cursorIndexOfReferenceId = 11;
            final int _cursorIndexOfReferenceIdHash = 12;
            final int _cursorIndexOfType = 13;
            final int _cursorIndexOfDeleted = 14;
            final int _cursorIndexOfStatus = 15;
            final int _cursorIndexOfAttendance = 16;
            final int _cursorIndexOfCreator = 17;
            // Presized to the row count; an empty result returns an empty list, never null.
            final List<AppointmentDetailGuest> _result = new ArrayList<AppointmentDetailGuest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpLeadReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfLeadEReferenceIdHash)) {
                    _tmpLeadReferenceIdHash = null;
                } else {
                    _tmpLeadReferenceIdHash = _cursor.getString(_cursorIndexOfLeadEReferenceIdHash);
                }
                final String _tmpLeadLocalId;
                if (_cursor.isNull(_cursorIndexOfLeadELocalId)) {
                    _tmpLeadLocalId = null;
                } else {
                    _tmpLeadLocalId = _cursor.getString(_cursorIndexOfLeadELocalId);
                }
                final String _tmpLeadAppointmentId;
                if (_cursor.isNull(_cursorIndexOfLeadEAppointmentId)) {
                    _tmpLeadAppointmentId = null;
                } else {
                    _tmpLeadAppointmentId = _cursor.getString(_cursorIndexOfLeadEAppointmentId);
                }
                final String _tmpLeadCqqRespondent;
                if (_cursor.isNull(_cursorIndexOfLeadCqqRespondent)) {
                    _tmpLeadCqqRespondent = null;
                } else {
                    _tmpLeadCqqRespondent = _cursor.getString(_cursorIndexOfLeadCqqRespondent);
                }
                // lead_deleted is NULL when no lead matched. Android's cursor reads NULL as 0 in
                // getInt, so such a guest gets leadDeleted false, the same as a matched lead that
                // is not deleted.
                final boolean _tmpLeadDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLeadEDeleted);
                _tmpLeadDeleted = _tmp != 0;
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                final String _tmpAppointmentId;
                if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
                    _tmpAppointmentId = null;
                } else {
                    _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                }
                final String _tmpContactStub;
                if (_cursor.isNull(_cursorIndexOfContactStub)) {
                    _tmpContactStub = null;
                } else {
                    _tmpContactStub = _cursor.getString(_cursorIndexOfContactStub);
                }
                final String _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                final String _tmpReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
                    _tmpReferenceIdHash = null;
                } else {
                    _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // Always false for the rows returned here, since the WHERE clause keeps only
                // ag.deleted = 0.
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpAttendance;
                if (_cursor.isNull(_cursorIndexOfAttendance)) {
                    _tmpAttendance = null;
                } else {
                    _tmpAttendance = _cursor.getString(_cursorIndexOfAttendance);
                }
                final boolean _tmpCreator;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCreator);
                _tmpCreator = _tmp_2 != 0;
                // The arguments follow the constructor, not the column order: the lead's local_id
                // fills localId, and the lead values fill the last four parameters. appointmentId
                // and contactStub are read as nullable, but the constructor throws if either is
                // null.
                final AppointmentDetailGuest _item = new AppointmentDetailGuest(_tmpAppointmentId,_tmpContactStub,_tmpReferenceId,_tmpReferenceIdHash,_tmpFirstName,_tmpLastName,_tmpTitle,_tmpCompany,_tmpType,_tmpDeleted,_tmpStatus,_tmpAttendance,_tmpCreator,_tmpLeadLocalId,_tmpLeadAppointmentId,_tmpLeadReferenceIdHash,_tmpLeadCqqRespondent,_tmpLeadDeleted);
                    _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAllGuestTypes(final String guestType) {
        // Same blocking check as the other writes, made before the shared statement is taken.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllGuestTypes.acquire();
        int _argIndex = 1;
        // Binding null sets type to NULL in every guest row.
        if (guestType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guestType);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned to the shared slot after the transaction ends, whether the update succeeded
            // or threw.
            __preparedStmtOfUpdateAllGuestTypes.release(_stmt);
        }
    }

    @Override
    public void insertGuests(final AppointmentGuest... guests) {
        __db.assertNotSuspendingTransaction();
        // All guests are written in one transaction, so a failure on any one of them rolls back
        // those already written. An empty array writes nothing and commits.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppointmentGuest.insert(guests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AppointmentDetailGuest> findCreator(final String appointmentId) {
        // Uses the same join, columns and mapping as findByAppointmentIdAndType, but filters on
        // creator = 1 instead of type, so guests of any type can match. It sorts by the coalesced
        // last and first name only. A list is returned, so several creator rows, or one creator
        // joined to several leads, all come back.
        final String _sql = "\n        SELECT\n                l.reference_id_hash AS lead_reference_id_hash,\n                l.local_id AS lead_local_id,\n                l.appointment_id AS lead_appointment_id,\n                l.cqqRespondent AS lead_cqqRespondent,\n                l.deleted AS lead_deleted,\n                COALESCE(l.first_name, ag.first_name) AS first_name, \n                COALESCE(l.last_name, ag.last_name) AS last_name,\n                COALESCE(l.title, ag.title) AS title, \n                COALESCE(l.company, ag.company) AS company,\n                ag.appointment_id AS appointment_id,\n                contact_stub, \n                ag.reference_id AS reference_id, \n                ag.reference_id_hash AS reference_id_hash, \n                type, \n                ag.deleted AS deleted, \n                status, \n                attendance, \n                creator\n        FROM appointment_guests AS ag LEFT OUTER JOIN leads AS l ON (l.reference_id_hash = ag.reference_id_hash\n            AND (l.appointment_id = ag.appointment_id))\n        WHERE ag.appointment_id = ?\n            AND ag.deleted = 0\n            AND ag.creator = 1\n            AND ag.reference_id_hash IS NOT NULL\n        ORDER BY  last_name, first_name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null appointmentId matches nothing and yields an empty list.
        if (appointmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointmentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same fixed positions as in findByAppointmentIdAndType because the SELECT list is
            // identical; both must be edited together.
            final int _cursorIndexOfLeadEReferenceIdHash = 0;
            final int _cursorIndexOfLeadELocalId = 1;
            final int _cursorIndexOfLeadEAppointmentId = 2;
            final int _cursorIndexOfLeadCqqRespondent = 3;
            final int _cursorIndexOfLeadEDeleted = 4;
            final int _cursorIndexOfFirstName = 5;
            final int _cursorIndexOfLastName = 6;
            final int _cursorIndexOfTitle = 7;
            final int _cursorIndexOfCompany = 8;
            final int _cursorIndexOfAppointmentId = 9;
            final int _cursorIndexOfContactStub = 10;
            final int _cursorIndexOfReferenceId = 11;
            final int _cursorIndexOfReferenceIdHash = 12;
            final int _cursorIndexOfType = 13;
            final int _cursorIndexOfDeleted = 14;
            final int _cursorIndexOfStatus = 15;
            final int _cursorIndexOfAttendance = 16;
            final int _cursorIndexOfCreator = 17;
            final List<AppointmentDetailGuest> _result = new ArrayList<AppointmentDetailGuest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpLeadReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfLeadEReferenceIdHash)) {
                    _tmpLeadReferenceIdHash = null;
                } else {
                    _tmpLeadReferenceIdHash = _cursor.getString(_cursorIndexOfLeadEReferenceIdHash);
                }
                final String _tmpLeadLocalId;
                if (_cursor.isNull(_cursorIndexOfLeadELocalId)) {
                    _tmpLeadLocalId = null;
                } else {
                    _tmpLeadLocalId = _cursor.getString(_cursorIndexOfLeadELocalId);
                }
                final String _tmpLeadAppointmentId;
                if (_cursor.isNull(_cursorIndexOfLeadEAppointmentId)) {
                    _tmpLeadAppointmentId = null;
                } else {
                    _tmpLeadAppointmentId = _cursor.getString(_cursorIndexOfLeadEAppointmentId);
                }
                final String _tmpLeadCqqRespondent;
                if (_cursor.isNull(_cursorIndexOfLeadCqqRespondent)) {
                    _tmpLeadCqqRespondent = null;
                } else {
                    _tmpLeadCqqRespondent = _cursor.getString(_cursorIndexOfLeadCqqRespondent);
                }
                // As in the type query, a guest with no matching lead reads leadDeleted as false.
                final boolean _tmpLeadDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLeadEDeleted);
                _tmpLeadDeleted = _tmp != 0;
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                final String _tmpAppointmentId;
                if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
                    _tmpAppointmentId = null;
                } else {
                    _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                }
                final String _tmpContactStub;
                if (_cursor.isNull(_cursorIndexOfContactStub)) {
                    _tmpContactStub = null;
                } else {
                    _tmpContactStub = _cursor.getString(_cursorIndexOfContactStub);
                }
                final String _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                final String _tmpReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
                    _tmpReferenceIdHash = null;
                } else {
                    _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpAttendance;
                if (_cursor.isNull(_cursorIndexOfAttendance)) {
                    _tmpAttendance = null;
                } else {
                    _tmpAttendance = _cursor.getString(_cursorIndexOfAttendance);
                }
                // Always true for rows returned here, because of the creator = 1 filter.
                final boolean _tmpCreator;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCreator);
                _tmpCreator = _tmp_2 != 0;
                // Lead values fill localId and the last four parameters, as in the type query.
                final AppointmentDetailGuest _item = new AppointmentDetailGuest(_tmpAppointmentId,_tmpContactStub,_tmpReferenceId,_tmpReferenceIdHash,_tmpFirstName,_tmpLastName,_tmpTitle,_tmpCompany,_tmpType,_tmpDeleted,_tmpStatus,_tmpAttendance,_tmpCreator,_tmpLeadLocalId,_tmpLeadAppointmentId,_tmpLeadReferenceIdHash,_tmpLeadCqqRespondent,_tmpLeadDeleted);
                    _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppointmentDetailGuest findGuest(final String appointmentId,
            final String guestType, final String referenceIdHash) {
        // Uses the same join and columns as the other detail reads, narrowed to one appointment,
        // one type and one reference_id_hash. The hash must equal the bound value rather than just
        // be non-null.
        final String _sql = "\n        SELECT\n                l.reference_id_hash AS lead_reference_id_hash,\n                l.local_id AS lead_local_id,\n                l.appointment_id AS lead_appointment_id,\n                l.cqqRespondent AS lead_cqqRespondent,\n                l.deleted AS lead_deleted,\n                COALESCE(l.first_name, ag.first_name) AS first_name, \n                COALESCE(l.last_name, ag.last_name) AS last_name,\n                COALESCE(l.title, ag.title) AS title, \n                COALESCE(l.company, ag.company) AS company,\n                ag.appointment_id AS appointment_id,\n                contact_stub, \n                ag.reference_id AS reference_id, \n                ag.reference_id_hash AS reference_id_hash, \n                type, \n                ag.deleted AS deleted, \n                status, \n                attendance, \n                creator\n        FROM appointment_guests AS ag LEFT OUTER JOIN leads as l ON (l.reference_id_hash = ag.reference_id_hash\n            AND (l.appointment_id = ag.appointment_id ))\n        WHERE ag.appointment_id = ?\n            AND ag.deleted = 0\n            AND ag.type = ?\n            AND ag.reference_id_hash = ?\n        ORDER BY type, last_name, first_name";
        // Three placeholders, bound in SQL order: appointment id, type, then hash.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (appointmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointmentId);
        }
        _argIndex = 2;
        if (guestType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guestType);
        }
        _argIndex = 3;
        // Any null argument binds NULL and makes its = test never true, so the method then returns
        // null.
        if (referenceIdHash == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, referenceIdHash);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLeadEReferenceIdHash = 0;
            final int _cursorIndexOfLeadELocalId = 1;
            final int _cursorIndexOfLeadEAppointmentId = 2;
            final int _cursorIndexOfLeadCqqRespondent = 3;
            final int _cursorIndexOfLeadEDeleted = 4;
            final int _cursorIndexOfFirstName = 5;
            final int _cursorIndexOfLastName = 6;
            final int _cursorIndexOfTitle = 7;
            final int _cursorIndexOfCompany = 8;
            final int _cursorIndexOfAppointmentId = 9;
            final int _cursorIndexOfContactStub = 10;
            final int _cursorIndexOfReferenceId = 11;
            final int _cursorIndexOfReferenceIdHash = 12;
            final int _cursorIndexOfType = 13;
            final int _cursorIndexOfDeleted = 14;
            final int _cursorIndexOfStatus = 15;
            final int _cursorIndexOfAttendance = 16;
            final int _cursorIndexOfCreator = 17;
            final AppointmentDetailGuest _result;
            // Only the first row is mapped. Several guest rows with the same appointment, type and
            // hash, or several matching leads, still give only the first by coalesced last and
            // first name; no row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpLeadReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfLeadEReferenceIdHash)) {
                    _tmpLeadReferenceIdHash = null;
                } else {
                    _tmpLeadReferenceIdHash = _cursor.getString(_cursorIndexOfLeadEReferenceIdHash);
                }
                final String _tmpLeadLocalId;
                if (_cursor.isNull(_cursorIndexOfLeadELocalId)) {
                    _tmpLeadLocalId = null;
                } else {
                    _tmpLeadLocalId = _cursor.getString(_cursorIndexOfLeadELocalId);
                }
                final String _tmpLeadAppointmentId;
                if (_cursor.isNull(_cursorIndexOfLeadEAppointmentId)) {
                    _tmpLeadAppointmentId = null;
                } else {
                    _tmpLeadAppointmentId = _cursor.getString(_cursorIndexOfLeadEAppointmentId);
                }
                final String _tmpLeadCqqRespondent;
                if (_cursor.isNull(_cursorIndexOfLeadCqqRespondent)) {
                    _tmpLeadCqqRespondent = null;
                } else {
                    _tmpLeadCqqRespondent = _cursor.getString(_cursorIndexOfLeadCqqRespondent);
                }
                final boolean _tmpLeadDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLeadEDeleted);
                _tmpLeadDeleted = _tmp != 0;
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                final String _tmpAppointmentId;
                if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
                    _tmpAppointmentId = null;
                } else {
                    _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                }
                final String _tmpContactStub;
                if (_cursor.isNull(_cursorIndexOfContactStub)) {
                    _tmpContactStub = null;
                } else {
                    _tmpContactStub = _cursor.getString(_cursorIndexOfContactStub);
                }
                final String _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                final String _tmpReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
                    _tmpReferenceIdHash = null;
                } else {
                    _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpAttendance;
                if (_cursor.isNull(_cursorIndexOfAttendance)) {
                    _tmpAttendance = null;
                } else {
                    _tmpAttendance = _cursor.getString(_cursorIndexOfAttendance);
                }
                final boolean _tmpCreator;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCreator);
                _tmpCreator = _tmp_2 != 0;
                // Lead values fill localId and the last four parameters, as in the list queries.
                _result = new AppointmentDetailGuest(_tmpAppointmentId,_tmpContactStub,_tmpReferenceId,_tmpReferenceIdHash,_tmpFirstName,_tmpLastName,_tmpTitle,_tmpCompany,_tmpType,_tmpDeleted,_tmpStatus,_tmpAttendance,_tmpCreator,_tmpLeadLocalId,_tmpLeadAppointmentId,_tmpLeadReferenceIdHash,_tmpLeadCqqRespondent,_tmpLeadDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppointmentGuest> getStaffGuests(final String appointmentId) {
        // Unlike the detail reads, the type is fixed to staff in the SQL and reference_id_hash may
        // be NULL. Such a guest matches no lead because NULL never equals NULL, so its names come
        // from the guest row alone. No lead id or flag is selected. Each row becomes an
        // AppointmentGuest carrying the coalesced names in place of the guest's own.
        final String _sql = "\n        SELECT\n                COALESCE(l.first_name, ag.first_name) as first_name, \n                COALESCE(l.last_name, ag.last_name) as last_name,\n                COALESCE(l.title, ag.title) as title, \n                COALESCE(l.company, ag.company) as company,\n                ag.appointment_id AS appointment_id,\n                contact_stub, \n                ag.reference_id AS reference_id, \n                ag.reference_id_hash AS reference_id_hash, \n                type, \n                ag.deleted AS deleted, \n                status, \n                attendance, \n                creator\n        FROM appointment_guests AS ag LEFT OUTER JOIN leads as l ON (l.reference_id_hash = ag.reference_id_hash\n            AND (l.appointment_id = ag.appointment_id ))\n        WHERE ag.appointment_id = ?\n            AND ag.type = 'staff'\n            AND ag.deleted = 0\n        ORDER BY last_name ASC, first_name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appointmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appointmentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Positions mirror this shorter SELECT, where the four name columns come first, unlike
            // in the detail reads.
            final int _cursorIndexOfFirstName = 0;
            final int _cursorIndexOfLastName = 1;
            final int _cursorIndexOfTitle = 2;
            final int _cursorIndexOfCompany = 3;
            final int _cursorIndexOfAppointmentId = 4;
            final int _cursorIndexOfContactStub = 5;
            final int _cursorIndexOfReferenceId = 6;
            final int _cursorIndexOfReferenceIdHash = 7;
            final int _cursorIndexOfType = 8;
            final int _cursorIndexOfDeleted = 9;
            final int _cursorIndexOfStatus = 10;
            final int _cursorIndexOfAttendance = 11;
            final int _cursorIndexOfCreator = 12;
            // Presized to the row count; an appointment with no staff rows gives an empty list,
            // not null.
            final List<AppointmentGuest> _result = new ArrayList<AppointmentGuest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                final String _tmpAppointmentId;
                if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
                    _tmpAppointmentId = null;
                } else {
                    _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
                }
                final String _tmpContactStub;
                if (_cursor.isNull(_cursorIndexOfContactStub)) {
                    _tmpContactStub = null;
                } else {
                    _tmpContactStub = _cursor.getString(_cursorIndexOfContactStub);
                }
                final String _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
                }
                final String _tmpReferenceIdHash;
                if (_cursor.isNull(_cursorIndexOfReferenceIdHash)) {
                    _tmpReferenceIdHash = null;
                } else {
                    _tmpReferenceIdHash = _cursor.getString(_cursorIndexOfReferenceIdHash);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // Always false here, because of the ag.deleted = 0 filter.
                final boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp != 0;
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpAttendance;
                if (_cursor.isNull(_cursorIndexOfAttendance)) {
                    _tmpAttendance = null;
                } else {
                    _tmpAttendance = _cursor.getString(_cursorIndexOfAttendance);
                }
                final boolean _tmpCreator;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCreator);
                _tmpCreator = _tmp_1 != 0;
                // Arguments go in the same order as the column list of the insert statement above,
                // with the coalesced names in the name slots.
                final AppointmentGuest _item = new AppointmentGuest(_tmpAppointmentId,_tmpContactStub,_tmpReferenceId,_tmpReferenceIdHash,_tmpFirstName,_tmpLastName,_tmpTitle,_tmpCompany,_tmpType,_tmpDeleted,_tmpStatus,_tmpAttendance,_tmpCreator);
                    _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
