/*
 * Keeps attendee records in encrypted_attendees, each keyed by a reference hash and holding a byte
 * blob plus a consent flag. insertStatuses writes them with INSERT OR REPLACE, getStatus fetches
 * one by hash, getCount counts the rows and clear empties the table. Each write runs in its own
 * transaction. The blob is stored and returned byte for byte; this class does no encryption or
 * decryption itself.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.model2.Attendee;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements StatusDao, so callers reach it through the status-oriented names getStatus,
 * insertStatuses and clear.
 */
public final class EncryptedAttendeeDao implements StatusDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Attendee> __insertionAdapterOfAttendee;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public EncryptedAttendeeDao(RoomDatabase __db) {
        this.__db = __db;
        // Binds 1 hash, 2 data blob, 3 consent. A null hash or blob becomes SQL NULL, and consent
        // is stored as 1 for true and 0 for false.
        this.__insertionAdapterOfAttendee = new EntityInsertionAdapter<Attendee>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Attendee entity) {
                if (entity.getHash() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getHash());
                }
                if (entity.getEncryptedData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, entity.getEncryptedData());
                }
                statement.bindLong(3, entity.isConsentGiven() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // A record that conflicts with an existing key is replaced rather than rejected,
                // so the newest data and consent for that key win.
                return "INSERT OR REPLACE INTO `encrypted_attendees` (`reference_id_hash`,`data`,`consentGiven`) VALUES (?,?,?)";
            }
        };
        // Deletion adapter is created but never stored or used.
        new EntityDeletionOrUpdateAdapter<Attendee>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Attendee entity) {
                if (entity.getHash() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getHash());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `encrypted_attendees` WHERE `reference_id_hash` = ?";
            }
        };
        // Shared statement for clear, acquired and released on each call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM encrypted_attendees";
                return sql;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Removes every row; the number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public Attendee getStatus(String hash) {
        final String _sql = "SELECT * FROM encrypted_attendees WHERE reference_id_hash = ?";
        // One placeholder for the hash. A null hash is bound as NULL, and since NULL = NULL is
        // never true in SQL it matches no row and the method returns null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (hash == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, hash);
        }
        this.__db.assertNotSuspendingTransaction();
        Attendee _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id_hash");
            int _cursorIndexOfEncryptedData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfConsentGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "consentGiven");
            // Only the first row is read; with no matching row the method returns null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
                Attendee attendee;
                String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                byte[] _tmpEncryptedData;
                if (_cursor.isNull(_cursorIndexOfEncryptedData)) {
                    _tmpEncryptedData = null;
                } else {
                    _tmpEncryptedData = _cursor.getBlob(_cursorIndexOfEncryptedData);
                }
                // Reverses the 1/0 encoding used on insert, so any nonzero value reads as true.
                boolean _tmpConsentGiven = _cursor.getInt(_cursorIndexOfConsentGiven) != 0;
                attendee = new Attendee(_tmpHash, _tmpEncryptedData, _tmpConsentGiven);
                _result = attendee;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void insertStatuses(Attendee... encryptedAttendees) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Each element is inserted in turn; a throw partway leaves the transaction unmarked,
            // so none of the batch is stored.
            this.__insertionAdapterOfAttendee.insert(encryptedAttendees);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM encrypted_attendees";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int i;
            int _result = 0;
            // COUNT(*) always returns one row, so this branch reads the count; the else path
            // covers only a cursor with no rows and yields 0.
            if (_cursor.moveToFirst()) {
                i = _cursor.getInt(0);
            } else {
                i = 0;
            }
            _result = i;
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
