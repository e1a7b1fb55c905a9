/*
 * Stores and loads AppData through a Room database using hand-written SQL, with each AppData field
 * tied to a fixed column of the AppData table. Writes run inside explicit transactions on the
 * shared database. The insert and delete statements are built once in the constructor. Reads
 * return only the first row, so callers treat the table as holding one record.
 */
package com.zenvilin.routematic.tripsheet.mvp.appdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppDataDaoImpl implements AppDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppData> __insertionAdapterOfAppData;

  /**
   * Shared compiled DELETE; each acquire() must be paired with a release(), as deleteAll() does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppData = new EntityInsertionAdapter<AppData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind indexes 1–6 in bind(); OR ABORT makes a constraint
        // violation fail the insert with an exception.
        return "INSERT OR ABORT INTO `AppData`(`id`,`appVersion`,`appBuildNumber`,`imei`,`imsi`,`osVersion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppData value) {
        // A null getter binds SQL NULL rather than a string. Column order: id from getTimestamp,
        // appVersion from getVersionName, appBuildNumber from getVersionCode, imei from
        // getDeviceId, imsi from getAndroidId.
        if (value.getTimestamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTimestamp());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersionName());
        }
        if (value.getVersionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionCode());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceId());
        }
        if (value.getAndroidId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAndroidId());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOsVersion());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names regardless of case, so this clears the same AppData table;
        // with no WHERE clause, every row goes.
        final String _query = "DELETE FROM APPDATA";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppData... appData) {
    // setTransactionSuccessful() sits after the insert inside try, so an insert that throws skips
    // it; endTransaction() in finally
    // always runs.
    __db.beginTransaction();
    try {
      // All rows of one call share this transaction, so if the third of three rows fails, the
      // first two are rolled back as well. An empty call inserts nothing.
      __insertionAdapterOfAppData.insert(appData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is obtained before try and returned through release() in finally, after
    // endTransaction(), even
    // when the delete fails.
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

  @Override
  public AppData getVersionInfo() {
    final String _sql = "SELECT * FROM AppData";
    // The 0 is the count of bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column makes this throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfAppBuildNumber = _cursor.getColumnIndexOrThrow("appBuildNumber");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final AppData _result;
      // Only the first row is mapped; an empty table yields null and later rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AppData();
        // Mirrors the insert mapping: column id fills the timestamp field and imsi fills the
        // Android id field.
        _result.setTimestamp(_cursor.getString(_cursorIndexOfId));
        _result.setAppVersion(_cursor.getString(_cursorIndexOfAppVersion));
        _result.setVersionCode(_cursor.getString(_cursorIndexOfAppBuildNumber));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfImei));
        _result.setAndroidId(_cursor.getString(_cursorIndexOfImsi));
        _result.setOsVersion(_cursor.getString(_cursorIndexOfOsVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
