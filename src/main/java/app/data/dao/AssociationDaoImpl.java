/*
 * Stores associations in the associations table through Room. insertAssociations writes every
 * given record in one transaction with INSERT OR REPLACE. getAssociation reads the first row whose
 * hashed_epc_code equals the code, or returns null. clear deletes all rows in a transaction using
 * a reusable prepared statement. Each write path ends its transaction in finally.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Association;

import java.util.Collections;
import java.util.List;

@SuppressWarnings(value = "unchecked")
public final class AssociationDaoImpl implements AssociationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Association> __insertionAdapterOfAssociation;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public AssociationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssociation = new EntityInsertionAdapter<Association>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key overwrites the stored row instead
        // of failing. The four bind positions below follow this column list: null strings bind as
        // SQL NULL, and updatedAt always binds as a long.
        return "INSERT OR REPLACE INTO `associations` (`hashed_epc_code`,`status`,`encrypted_reference_id`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Association value) {
        if (value.getHashedEpcCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getHashedEpcCode());
        }
        if (value.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStatus());
        }
        if (value.getEncryptedReferenceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEncryptedReferenceId());
        }
        statement.bindLong(4, value.getUpdatedAt());
      }
    };
    new EntityDeletionOrUpdateAdapter<Association>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `associations` WHERE `hashed_epc_code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Association value) {
        if (value.getHashedEpcCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getHashedEpcCode());
        }
      }
    };
    // A SharedSQLiteStatement compiles its query once and hands it out through acquire, so clear
    // pairs each acquire with a release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM associations";
        return _query;
      }
    };
  }

  /**
   * endTransaction in finally runs even if an insert throws, and setTransactionSuccessful is
   * skipped in that case.
   */
  @Override
  public void insertAssociations(Association... associations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn inside the one transaction. An empty argument list inserts
      // nothing and still commits.
      __insertionAdapterOfAssociation.insert(associations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, so it is returned to the shared slot on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Association getAssociation(String code) {
    final String _sql = "SELECT * FROM associations WHERE hashed_epc_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL, and hashed_epc_code = NULL never matches, so the method returns
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the index lookups in getSummary, these throw on a missing column instead of
      // defaulting; SELECT * on associations supplies all four columns.
      final int _cursorIndexOfHashedEpcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashed_epc_code");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEncryptedReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_reference_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final Association _result;
      // Only the first matching row is mapped; any further rows with the same code are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpHashedEpcCode;
        if (_cursor.isNull(_cursorIndexOfHashedEpcCode)) {
          _tmpHashedEpcCode = null;
        } else {
          _tmpHashedEpcCode = _cursor.getString(_cursorIndexOfHashedEpcCode);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpEncryptedReferenceId;
        if (_cursor.isNull(_cursorIndexOfEncryptedReferenceId)) {
          _tmpEncryptedReferenceId = null;
        } else {
          _tmpEncryptedReferenceId = _cursor.getString(_cursorIndexOfEncryptedReferenceId);
        }
        // updated_at is read without the isNull check that the three string columns get.
        final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new Association(_tmpHashedEpcCode,_tmpStatus,_tmpEncryptedReferenceId,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
