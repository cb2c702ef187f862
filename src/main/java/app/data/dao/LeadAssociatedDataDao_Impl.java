/*
 * Stores and reads binary data for a lead in the lead_associated_data table, one row per lead
 * local id and image type, with the type saved as an integer code from LeadConverters. The
 * constructor prepares an INSERT OR REPLACE adapter and a shared DELETE statement. insertAll and
 * deleteAll each run inside their own transaction, while getLeadAssociatedData runs a single-row
 * SELECT. Statements and queries taken from Room's pools are released in finally blocks, so they
 * go back even when a call throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.db.migrations.LeadConverters;
import app.model2.BcsImageType;
import app.model2.LeadAssociatedData;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LeadAssociatedDataDao_Impl implements LeadAssociatedDataDao {
    /**
     * One converter instance serves both writes and lookups, so a type is encoded to the same code
     * when stored and when queried.
     */
    public final LeadConverters leadConverters = new LeadConverters();
    public final RoomDatabase database;
    /**
     * INSERT OR REPLACE makes a row that clashes with a stored one on a unique or primary key
     * overwrite it instead of failing.
     */
    public final EntityInsertionAdapter<LeadAssociatedData> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public LeadAssociatedDataDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binding indices 1 to 3 must follow the column order of the INSERT in createQuery(). The image type
        // is stored as the integer produced by LeadConverters.
        insertionAdapter = new EntityInsertionAdapter<LeadAssociatedData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LeadAssociatedData entity) {
                // Null fields are bound as SQL NULL, so each of the three placeholders always
                // receives a value.
                if (entity.getLeadLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLeadLocalId());
                }
                Integer dataType = leadConverters.getCode(entity.getDataType());
                if (dataType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, dataType.intValue());
                }
                if (entity.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getData());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lead_associated_data` (`lead_local_id`,`data_type`,`data`) VALUES (?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<LeadAssociatedData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LeadAssociatedData entity) {
                if (entity.getLeadLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLeadLocalId());
                }
                Integer dataType = leadConverters.getCode(entity.getDataType());
                if (dataType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, dataType.intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `lead_associated_data` WHERE `lead_local_id` = ? AND `data_type` = ?";
            }
        };
        // A SharedSQLiteStatement lets repeated calls reuse one compiled statement, and each
        // acquire must be matched by a release.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM lead_associated_data";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // This is Room's check that the blocking call is not made while a coroutine-based
        // transaction is open.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release happens after the transaction ends and inside finally, so the statement
            // returns to the pool even when the delete throws.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public LeadAssociatedData getLeadAssociatedData(String leadLocalId, BcsImageType dataType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lead_associated_data WHERE lead_local_id = ? AND data_type = ?", 2);
        if (leadLocalId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, leadLocalId);
        }
        // A null id or type is bound as NULL. Because 'column = NULL' is never true in SQL, such a
        // lookup finds no row and the method returns null.
        Integer dataTypeValue = leadConverters.getCode(dataType);
        if (dataTypeValue == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, dataTypeValue.intValue());
        }
        database.assertNotSuspendingTransaction();
        LeadAssociatedData result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int leadLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lead_local_id");
            int dataTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            // Only the first matching row is read, and when nothing matches the method returns
            // null.
            if (cursor.moveToFirst()) {
                String localId = cursor.isNull(leadLocalIdIndex) ? null : cursor.getString(leadLocalIdIndex);
                Integer typeValue = cursor.isNull(dataTypeIndex) ? null : Integer.valueOf(cursor.getInt(dataTypeIndex));
                // parseCode turns the stored integer back into a BcsImageType, and a NULL column
                // reaches it as null.
                BcsImageType type = leadConverters.parseCode(typeValue);
                byte[] data = cursor.isNull(dataIndex) ? null : cursor.getBlob(dataIndex);
                result = new LeadAssociatedData(localId, type, data);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void insertAll(LeadAssociatedData... data) {
        database.assertNotSuspendingTransaction();
        // One transaction around the whole batch means a failure on any row rolls back every row
        // inserted before it.
        database.beginTransaction();
        try {
            insertionAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
