/*
 * Stores and reads audit items in the audit_items table through Room's adapter and statement
 * classes. An insert binds each AuditItem into one INSERT OR REPLACE statement, turning the action
 * into a label with LeadConverters.getLabel and the time into a number with toEpochMillis. getAll
 * reverses this with parseStatus and toDate, so both directions share one converters instance.
 * deleteAll reuses a single shared DELETE statement, and each write runs in its own transaction
 * that commits only if the statement finishes without throwing.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.db.migrations.LeadConverters;
import app.model2.AuditItem;
import app.model2.EventType;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class AuditItemDaoImpl implements AuditItemDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<AuditItem> __insertionAdapterOfAuditItem;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Shared by the insert binder and getAll, so the label and epoch-millis forms written here are
     * the same ones parsed back on read.
     */
    public final LeadConverters converters = new LeadConverters();

    public AuditItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds parameters in the column order of the INSERT below: 1 id, 2 action label, 3 action
        // value, 4 event id, 5 time. A null value is bound as SQL NULL rather than skipped, so
        // every placeholder is always filled.
        this.__insertionAdapterOfAuditItem = new EntityInsertionAdapter<AuditItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AuditItem entity) {
                if (entity.getAuditItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getAuditItemId());
                }
                String _tmp = AuditItemDaoImpl.getConverters(AuditItemDaoImpl.this).getLabel(entity.getAction());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getActionValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getActionValue());
                }
                if (entity.getEventId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventId());
                }
                Long _tmp_1 = AuditItemDaoImpl.getConverters(AuditItemDaoImpl.this).toEpochMillis(entity.getTime());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key be overwritten
                // instead of failing, so inserting the same id twice leaves one row holding the
                // second item's values.
                return "INSERT OR REPLACE INTO `audit_items` (`audit_item_id`,`action`,`action_value`,`event_id`,`time`) VALUES (?,?,?,?,?)";
            }
        };
        // Deletion adapter is created but never stored or used.
        new EntityDeletionOrUpdateAdapter<AuditItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AuditItem entity) {
                if (entity.getAuditItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getAuditItemId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `audit_items` WHERE `audit_item_id` = ?";
            }
        };
        // Acquired and released around each deleteAll call so the compiled statement can be reused
        // between calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM audit_items";
                return sql;
            }
        };
    }

    /**
     * Static accessor the anonymous insert adapter calls to reach this instance's converters.
     */
    public static LeadConverters getConverters(AuditItemDaoImpl $this) {
        return $this.converters;
    }

    /**
     * Reports no converter classes that must be supplied from outside; LeadConverters is created
     * in the field initializer instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(AuditItem... auditItems) {
        // Room's check that this blocking call is not made from within a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Binds and executes the statement once per array element; an empty array runs nothing
            // but still opens and commits the transaction.
            this.__insertionAdapterOfAuditItem.insert(auditItems);
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs whether or not insert threw. Without the success mark the whole batch rolls
            // back, so a failure on the third item also undoes the first two.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends so the shared statement is returned even when
            // the delete throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AuditItem> getAll() {
        final String _sql = "SELECT * FROM audit_items";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong index.
            int _cursorIndexOfAuditItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audit_item_id");
            int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "action_value");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Presized to the row count; an empty table gives an empty list, never null.
            ArrayList<AuditItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Long _tmpAuditItemId_1;
                if (_cursor.isNull(_cursorIndexOfAuditItemId)) {
                    _tmpAuditItemId_1 = null;
                } else {
                    _tmpAuditItemId_1 = _cursor.getLong(_cursorIndexOfAuditItemId);
                }
                String _tmpAction = null;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                // The stored label string, possibly null, is turned back into an EventType by the
                // same converters that wrote it.
                EventType _tmp = this.converters.parseStatus(_tmpAction);
                String _tmpActionValue = null;
                if (_cursor.isNull(_cursorIndexOfActionValue)) {
                    _tmpActionValue = null;
                } else {
                    _tmpActionValue = _cursor.getString(_cursorIndexOfActionValue);
                }
                String _tmpEventId = null;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                }
                Long _tmpTime_2;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime_2 = null;
                } else {
                    _tmpTime_2 = _cursor.getLong(_cursorIndexOfTime);
                }
                // Nullable epoch milliseconds go through toDate, matching toEpochMillis on the
                // insert side.
                Date _tmpTime_3 = this.converters.toDate(_tmpTime_2);
                AuditItem auditItem = new AuditItem(_tmpAuditItemId_1, _tmp, _tmpActionValue, _tmpEventId, _tmpTime_3);
                _result.add(auditItem);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool after the cursor is closed; it must not be
            // used after this.
            _statement.release();
        }
    }
}
