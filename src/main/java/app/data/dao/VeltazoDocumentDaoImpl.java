/*
 * Writes and clears the veltazo_document table through Room. insertAll binds each document's id,
 * display name, public URL and converted type into an INSERT OR REPLACE. deleteAll empties the
 * table with a shared statement. replaceAll runs VeltazoDocumentDao.DefaultImpls.replaceAll, which
 * calls back into those two methods, inside one outer transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import app.db.migrations.LeadConverters;
import app.model2.VeltazoDocument;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for veltazo_document. The document type is stored as the string that
 * LeadConverters.getIdentifier returns.
 */
public final class VeltazoDocumentDaoImpl implements VeltazoDocumentDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<VeltazoDocument> __insertionAdapterOfVeltazoDocument;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * One converters instance per DAO, reached from the insert adapter through getConverters.
     */
    public final LeadConverters converters = new LeadConverters();

    public VeltazoDocumentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds 1 id, 2 displayName, 3 publicUrl, 4 type. Each null value, including a null result
        // from the type converter, is bound as SQL NULL.
        this.__insertionAdapterOfVeltazoDocument = new EntityInsertionAdapter<VeltazoDocument>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocument entity) {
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
                if (entity.getPublicUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPublicUrl());
                }
                String _tmp = VeltazoDocumentDaoImpl.getConverters(VeltazoDocumentDaoImpl.this).getIdentifier(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // A document that conflicts with an existing key is replaced rather than rejected,
                // so reinserting leaves one row carrying the new name, URL and type.
                return "INSERT OR REPLACE INTO `veltazo_document` (`id`,`displayName`,`publicUrl`,`type`) VALUES (?,?,?,?)";
            }
        };
        // Deletion adapter is created but never stored or used.
        new EntityDeletionOrUpdateAdapter<VeltazoDocument>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, VeltazoDocument entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `veltazo_document` WHERE `id` = ?";
            }
        };
        // Reused through acquire and release on every deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String sql = "DELETE FROM veltazo_document";
                return sql;
            }
        };
    }

    /**
     * Static accessor the anonymous insert adapter uses to reach this instance's converters.
     */
    public static LeadConverters getConverters(VeltazoDocumentDaoImpl $this) {
        return $this.converters;
    }

    /**
     * No converter classes have to be supplied from outside; converters is built in its field
     * initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(VeltazoDocument... veltazoDocument) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Runs once per element; a throw leaves the transaction unmarked, so nothing from this
            // call is stored.
            this.__insertionAdapterOfVeltazoDocument.insert(veltazoDocument);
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
            // Returned after endTransaction so the shared statement goes back even if the delete
            // throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void replaceAll(VeltazoDocument... veltazoDocument) {
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // The nested transactions opened by deleteAll and insertAll only take effect once this
            // outer one is marked successful below.
            VeltazoDocumentDao.DefaultImpls.replaceAll(this, veltazoDocument);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
