/*
 * Persists the links between documents and document groups in veltazo_document_group_mapping. Each
 * row binds a document id, a group id and a position. insertAll writes them with INSERT OR REPLACE
 * and deleteAll empties the table. replaceAll runs DocumentGroupMappingDao.DefaultImpls.replaceAll
 * under one outer transaction so the clear and the insert commit together, and getCount reports
 * how many links are stored.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.model2.VeltazoDocumentGroupMapping;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DocumentGroupMappingDaoImpl implements DocumentGroupMappingDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VeltazoDocumentGroupMapping> __insertionAdapterOfVeltazoDocumentGroupMapping;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DocumentGroupMappingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameters follow the INSERT column order: 1 documentId, 2 documentGroupId, 3 position.
        // Null ids are bound as SQL NULL and position is always bound as a number.
        this.__insertionAdapterOfVeltazoDocumentGroupMapping = new EntityInsertionAdapter<VeltazoDocumentGroupMapping>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocumentGroupMapping entity) {
                if (entity.getDocumentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDocumentId());
                }
                if (entity.getDocumentGroupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDocumentGroupId());
                }
                statement.bindLong(3, entity.getPosition());
            }

            @Override
            public String createQuery() {
                // A row that conflicts with an existing key replaces it instead of failing, so a
                // repeated mapping keeps the last position given.
                return "INSERT OR REPLACE INTO `veltazo_document_group_mapping` (`documentId`,`documentGroupId`,`position`) VALUES (?,?,?)";
            }
        };
        // Deletion adapter is created but never stored or used.
        new EntityDeletionOrUpdateAdapter<VeltazoDocumentGroupMapping>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocumentGroupMapping entity) {
                if (entity.getDocumentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDocumentId());
                }
                if (entity.getDocumentGroupId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDocumentGroupId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `veltazo_document_group_mapping` WHERE `documentId` = ? AND `documentGroupId` = ?";
            }
        };
        // Reused through acquire and release in deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM veltazo_document_group_mapping";
                return sql;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping) {
        // Room's check that this blocking call is not issued from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // One execution per element; an empty array commits an empty transaction.
            this.__insertionAdapterOfVeltazoDocumentGroupMapping.insert(veltazoDocumentGroupMapping);
            this.__db.setTransactionSuccessful();
        } finally {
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
            // Returning the statement after endTransaction means it goes back even when
            // executeUpdateDelete throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void replaceAll(VeltazoDocumentGroupMapping... veltazoDocumentGroupMapping) {
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // The delete and the insert each start a nested transaction. If either throws, this
            // outer transaction ends unmarked and the table keeps its previous mappings.
            DocumentGroupMappingDao.DefaultImpls.replaceAll(this, veltazoDocumentGroupMapping);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int getCount() {
        // COUNT(*) yields exactly one row even on an empty table, so an empty table reads back 0
        // from the query itself.
        final String _sql = "SELECT COUNT(*) FROM veltazo_document_group_mapping";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int i;
            int _result = 0;
            // If the cursor has no row at all, the result falls back to 0 rather than throwing.
            if (_cursor.moveToFirst()) {
                i = _cursor.getInt(0);
            } else {
                i = 0;
            }
            _result = i;
            return _result;
        } finally {
            _cursor.close();
            // Hands the query object back to Room's pool after the cursor is closed.
            _statement.release();
        }
    }
}
