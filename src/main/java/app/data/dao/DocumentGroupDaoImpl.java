/*
 * Writes, clears and reads the veltazo_document_group table through Room. insertAll and deleteAll
 * each run one statement in their own transaction. replaceAll and getGroupsWithMappings open an
 * outer transaction and delegate to DocumentGroupDao.DefaultImpls, which calls back into
 * deleteAll, insertAll and query on this instance. Those inner calls nest inside the outer
 * transaction, so replaceAll commits or rolls back as a whole.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import app.db.migrations.CursorPair;
import app.model2.VeltazoDocumentGroup;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for veltazo_document_group. It also exposes the raw query that
 * getGroupsWithMappings uses.
 */
public final class DocumentGroupDaoImpl implements DocumentGroupDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VeltazoDocumentGroup> __insertionAdapterOfVeltazoDocumentGroup;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DocumentGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds id and displayName as SQL NULL when absent; position is bound as a number on every
        // row.
        this.__insertionAdapterOfVeltazoDocumentGroup = new EntityInsertionAdapter<VeltazoDocumentGroup>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocumentGroup entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDisplayName());
                }
                statement.bindLong(3, entity.getPosition());
            }

            @Override
            public String createQuery() {
                // A group that conflicts with an existing key is overwritten rather than rejected,
                // so reinserting a group leaves one row with its new name and position.
                return "INSERT OR REPLACE INTO `veltazo_document_group` (`id`,`displayName`,`position`) VALUES (?,?,?)";
            }
        };
        // Deletion adapter is created but never stored or used.
        new EntityDeletionOrUpdateAdapter<VeltazoDocumentGroup>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocumentGroup entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `veltazo_document_group` WHERE `id` = ?";
            }
        };
        // Shared delete statement that deleteAll acquires and releases so it can be reused between
        // calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM veltazo_document_group";
                return sql;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(VeltazoDocumentGroup... veltazoDocumentGroup) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Executes once per element; if any insert throws, endTransaction runs without the
            // success mark and none of the batch is kept.
            this.__insertionAdapterOfVeltazoDocumentGroup.insert(veltazoDocumentGroup);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Cursor query(SupportSQLiteQuery sqlQuery) {
        // Runs the given query directly on the database with no extra checks; the returned cursor
        // belongs to the caller, who must close it.
        return this.__db.query(sqlQuery);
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
            // Released after ending the transaction so the shared statement is returned even when
            // the delete fails.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public CursorPair getGroupsWithMappings() {
        RoomDatabase db = this.__db;
        db.beginTransaction();
        CursorPair cursors;
        try {
            // Both cursors are created inside this transaction and returned still open; the caller
            // is responsible for closing each.
            cursors = DocumentGroupDao.DefaultImpls.getGroupsWithMappings(this);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return cursors;
    }

    @Override
    public void replaceAll(VeltazoDocumentGroup... veltazoDocumentGroup) {
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // deleteAll and insertAll each begin a nested transaction. On Android a nested
            // transaction that ends unsuccessfully makes the outer one roll back, so a failed
            // insert restores the deleted groups.
            DocumentGroupDao.DefaultImpls.replaceAll(this, veltazoDocumentGroup);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
