/*
 * Stores and reads rows of the secure_shared_preference table, each an id with a preference name,
 * key and value, through the AttendeeDao interface. Writes use an upsert adapter, a delete-by-id
 * adapter and one shared statement that empties the table, each run in its own transaction. Reads
 * build a pooled query and bind the preference name, plus one placeholder per key for the keyed
 * lookup. They then map each cursor row by column name into a SecureSharedPreference.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.SecureSharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AttendeeDao, so callers holding that interface reach these preference-table
 * operations.
 */
public final class SecureSharedPreferenceDaoImpl implements AttendeeDao {
  public final RoomDatabase __db;

  /**
   * Upsert adapter behind insert; a row that conflicts on a unique column is replaced by the new
   * values.
   */
  public final EntityInsertionAdapter<SecureSharedPreference> __insertionAdapterOfSecureSharedPreference;

  /**
   * Deletes one row per entity, matched only on secure_shared_pref_id; the other fields are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<SecureSharedPreference> __deletionAdapterOfSecureSharedPreference;

  /**
   * Shared statement behind deleteAllAttendees; it clears the whole secure_shared_preference
   * table, with no filter.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllAttendees;

  public SecureSharedPreferenceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSecureSharedPreference = new EntityInsertionAdapter<SecureSharedPreference>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement _stmt,
          @NonNull final SecureSharedPreference entity) {
        // The id is a boxed Long, so the null check binds SQL NULL instead of unboxing null and
        // throwing.
        if (entity.getSecureSharedPrefId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, entity.getSecureSharedPrefId());
        }
        if (entity.getPrefName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, entity.getPrefName());
        }
        if (entity.getKey() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, entity.getKey());
        }
        if (entity.getValue() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, entity.getValue());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // This column order sets bind indexes 1 to 4 above: id, pref_name, key, value.
        return "INSERT OR REPLACE INTO `secure_shared_preference` (`secure_shared_pref_id`,`pref_name`,`key`,`value`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfSecureSharedPreference = new EntityDeletionOrUpdateAdapter<SecureSharedPreference>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement _stmt,
          @NonNull final SecureSharedPreference entity) {
        if (entity.getSecureSharedPrefId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, entity.getSecureSharedPrefId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `secure_shared_preference` WHERE `secure_shared_pref_id` = ?";
      }
    };
    // Update adapter, created but never kept or used.
    new EntityDeletionOrUpdateAdapter<SecureSharedPreference>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement _stmt,
          @NonNull final SecureSharedPreference entity) {
        if (entity.getSecureSharedPrefId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, entity.getSecureSharedPrefId());
        }
        if (entity.getPrefName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, entity.getPrefName());
        }
        if (entity.getKey() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, entity.getKey());
        }
        if (entity.getValue() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, entity.getValue());
        }
        if (entity.getSecureSharedPrefId() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindLong(5, entity.getSecureSharedPrefId());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `secure_shared_preference` SET `secure_shared_pref_id` = ?,`pref_name` = ?,`key` = ?,`value` = ? WHERE `secure_shared_pref_id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllAttendees = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_shared_preference";
        return _query;
      }
    };
  }

  /**
   * Writes all the given preferences in one transaction; if any insert throws, none are kept.
   */
  @Override
  public void insert(final SecureSharedPreference... securePrefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSecureSharedPreference.insert(securePrefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete statement once per entity inside this transaction. An entity
   * with a null id binds NULL and removes nothing.
   */
  @Override
  public void delete(final SecureSharedPreference... securePrefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSecureSharedPreference.handleMultiple(securePrefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it after endTransaction, so
   * the compiled statement can be reused.
   */
  @Override
  public void deleteAllAttendees() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAttendees.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAttendees.release(_stmt);
    }
  }

  /**
   * Builds the SQL on each call, since the IN list needs one placeholder per key. Example: keys
   * {"a","b"} give IN (?,?) and an argument count of 3, with prefName bound at 1 and the keys at 2
   * and 3. An empty array gives IN (), which SQLite accepts and which matches nothing. A null
   * array throws at keys.length.
   */
  @Override
  public List<SecureSharedPreference> getByPrefNameAndKeys(final String prefName,
      final String... keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM secure_shared_preference WHERE pref_name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `key` IN (");
    final int _inputSize = keys.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // Takes a pooled query sized for the argument count; the finally block below returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (prefName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefName);
    }
    _argIndex = 2;
    for (String _item : keys) {
      // A null key binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * must expose all four; a missing one throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "secure_shared_pref_id");
      final int _cursorIndexOfPrefName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // No ORDER BY is applied, so rows keep whatever order SQLite returns, and each row becomes
      // one object.
      final List<SecureSharedPreference> _result = new ArrayList<SecureSharedPreference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SecureSharedPreference _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPrefName;
        if (_cursor.isNull(_cursorIndexOfPrefName)) {
          _tmpPrefName = null;
        } else {
          _tmpPrefName = _cursor.getString(_cursorIndexOfPrefName);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item_1 = new SecureSharedPreference(_tmpId,_tmpPrefName,_tmpKey,_tmpValue);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The argument is matched against pref_name, returning every key/value row under that preference
   * name. A null argument binds NULL and matches nothing.
   */
  @Override
  public List<SecureSharedPreference> findByReferenceId(final String id) {
    final String _sql = "SELECT * FROM secure_shared_preference WHERE pref_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "secure_shared_pref_id");
      final int _cursorIndexOfPrefName = CursorUtil.getColumnIndexOrThrow(_cursor, "pref_name");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<SecureSharedPreference> _result = new ArrayList<SecureSharedPreference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SecureSharedPreference _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPrefName;
        if (_cursor.isNull(_cursorIndexOfPrefName)) {
          _tmpPrefName = null;
        } else {
          _tmpPrefName = _cursor.getString(_cursorIndexOfPrefName);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new SecureSharedPreference(_tmpId,_tmpPrefName,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed: the id is read as a Long and the other columns as strings.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
