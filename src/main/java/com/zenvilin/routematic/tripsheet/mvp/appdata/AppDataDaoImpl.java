package com.zenvilin.routematic.tripsheet.mvp.appdata;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import d.p.a.f_2;

public final class AppDataDaoImpl implements AppDataDao {
  private final j_2 __db;

  private final androidx.room.c_2<AppData> __insertionAdapterOfAppData;

  private final p __preparedStmtOfDeleteAll;

  public AppDataDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppData = new androidx.room.c_2<AppData>(__db) {
      @Override
      public String d() {
        // Placeholder order must match bind indexes 1–6 in g(); OR ABORT makes a constraint
        // violation fail the insert with an exception.
        return "INSERT OR ABORT INTO `AppData`(`id`,`appVersion`,`appBuildNumber`,`imei`,`imsi`,`osVersion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, AppData value) {
        // Null fields are bound explicitly as NULL rather than passed to bindString, keeping each
        // slot number aligned.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppVersion());
        }
        if (value.getAppBuildNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppBuildNumber());
        }
        if (value.getImei() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImei());
        }
        if (value.getImsi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImsi());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOsVersion());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM APPDATA";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppData... appData) {
    // r() sits after the insert inside try, so an insert that throws skips it; g() in finally
    // always runs.
    __db.c();
    try {
      __insertionAdapterOfAppData.i(appData);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is obtained before try and returned through f() in finally, after g(), even
    // when the delete fails.
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public AppData getAppData() {
    final String _sql = "SELECT * FROM AppData";
    final m_2 _statement = m_2.d(_sql, 0);
    final Cursor _cursor = __db.p(_statement);
    try {
      // getColumnIndexOrThrow fails at once if any of these six columns is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("appVersion");
      final int _cursorIndexOfAppBuildNumber = _cursor.getColumnIndexOrThrow("appBuildNumber");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
      final int _cursorIndexOfImsi = _cursor.getColumnIndexOrThrow("imsi");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final AppData _result;
      // Only the first row is read; an empty table yields null, which callers must check.
      if(_cursor.moveToFirst()) {
        _result = new AppData();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setAppVersion(_cursor.getString(_cursorIndexOfAppVersion));
        _result.setAppBuildNumber(_cursor.getString(_cursorIndexOfAppBuildNumber));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setImsi(_cursor.getString(_cursorIndexOfImsi));
        _result.setOsVersion(_cursor.getString(_cursorIndexOfOsVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
