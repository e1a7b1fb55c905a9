/*
 * Implements LocationDao over a RoomDatabase by building its write statements once in the
 * constructor and reusing them. Every write method wraps its work in a database transaction, so a
 * batch either fully commits or rolls back. Entity inserts and updates bind thirteen columns in a
 * fixed order, storing booleans as 1 or 0, while entity deletes and updates find rows by time
 * alone. The two flag-based writes borrow a shared statement, bind the flag values, execute and
 * hand the statement back. getUploaded reads matching rows through a cursor and rebuilds each
 * entity field by field, turning stored integers back into booleans.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LocationDaoImpl implements LocationDao {
  /**
   * Every adapter and statement below runs on this database, and so do the transactions and the
   * query in getUploaded.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LocationEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> updateAdapter;

  /**
   * Each shared statement is compiled once and reused, so each acquire must be paired with a
   * release, as the flag methods do in finally.
   */
  private final SharedSQLiteStatement deleteUploadedStatement;

  private final SharedSQLiteStatement markUploadedStatement;

  public LocationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 13 in bind below. Adding or
        // reordering a
        // column means editing both, and the update adapter too.
        return "INSERT OR ABORT INTO `LocationEntity`(`time`,`batteryLevel`,`isActiveSample`,`isUploaded`,`Mcc`,`Mnc`,`Lac`,`Cid`,`SS`,`lat`,`lng`,`accuracy`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        // With OR ABORT, a row that breaks a table constraint makes the insert throw;
        // setTransactionSuccessful is then skipped in insert, so the whole batch rolls back.
        stmt.bindLong(1, value.time);
        stmt.bindDouble(2, value.batteryLevel);
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false;
        // getUploaded reads any non-zero value as true.
        _tmp = value.isActiveSample ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploaded ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.mcc);
        stmt.bindLong(6, value.mnc);
        stmt.bindLong(7, value.lac);
        stmt.bindLong(8, value.cid);
        stmt.bindLong(9, value.ss);
        stmt.bindDouble(10, value.lat);
        stmt.bindDouble(11, value.lng);
        stmt.bindDouble(12, value.accuracy);
        stmt.bindDouble(13, value.speed);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by time only, so every row whose time equals the entity's time is
        // removed.
        return "DELETE FROM `LocationEntity` WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        stmt.bindLong(1, value.time);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns 1 to 13 are rewritten in the same order as the insert, and parameter 14 selects
        // the row by time.
        return "UPDATE OR ABORT `LocationEntity` SET `time` = ?,`batteryLevel` = ?,`isActiveSample` = ?,`isUploaded` = ?,`Mcc` = ?,`Mnc` = ?,`Lac` = ?,`Cid` = ?,`SS` = ?,`lat` = ?,`lng` = ?,`accuracy` = ?,`speed` = ? WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        stmt.bindLong(1, value.time);
        stmt.bindDouble(2, value.batteryLevel);
        final int _tmp;
        _tmp = value.isActiveSample ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUploaded ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.mcc);
        stmt.bindLong(6, value.mnc);
        stmt.bindLong(7, value.lac);
        stmt.bindLong(8, value.cid);
        stmt.bindLong(9, value.ss);
        stmt.bindDouble(10, value.lat);
        stmt.bindDouble(11, value.lng);
        stmt.bindDouble(12, value.accuracy);
        stmt.bindDouble(13, value.speed);
        // Index 14 binds the entity's current time, the same value as index 1, so an entity whose
        // time was changed matches the row with the new time, not its old row.
        stmt.bindLong(14, value.time);
      }
    };
    this.deleteUploadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationEntity WHERE isUploaded = ? ";
        return _query;
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the value written and argument 2 the value matched, which is the reverse
        // of the parameter order of updateUploadStatus.
        final String _query = "UPDATE LocationEntity SET isUploaded = ? WHERE isUploaded = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(LocationEntity... locationEntities) {
    // Order matters: beginTransaction runs before the work, setTransactionSuccessful only after the
    // adapter call returns normally, and endTransaction runs in finally even when it throws.
    database.beginTransaction();
    try {
      insertionAdapter.insert(locationEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(LocationEntity... locationEntities) {
    database.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity inside this one transaction; an entity with
      // no matching row affects nothing and raises no error.
      deleteAdapter.handleMultiple(locationEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(LocationEntity... locationEntities) {
    database.beginTransaction();
    try {
      // An entity with no row at its time is skipped without error, so update never inserts.
      updateAdapter.handleMultiple(locationEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateUploadStatus(boolean oldStatus, boolean newStatus) {
    // The statement taken here is handed back through release in finally, even when binding or
    // execution
    // throws.
    final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // Example: updateUploadStatus(false, true) binds 1 to SET and 0 to WHERE, marking every
      // pending row as uploaded; equal arguments leave the data as it was.
      _tmp = newStatus ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = oldStatus ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      // The count of affected rows is discarded, so matching zero rows is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markUploadedStatement.release(_stmt);
    }
  }

  @Override
  public void deleteUploaded(boolean isUploaded) {
    // The statement is handed back through release in finally, as in updateUploadStatus.
    final SupportSQLiteStatement _stmt = deleteUploadedStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isUploaded ? 1 : 0;
      // deleteUploaded(true) removes rows stored with 1; deleteUploaded(false) removes rows still
      // stored with 0.
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteUploadedStatement.release(_stmt);
    }
  }

  @Override
  public List<LocationEntity> getUploaded(boolean isUploaded) {
    final String _sql = "SELECT * FROM LocationEntity WHERE isUploaded = ?";
    // The second argument is the number of bind parameters; the pooled query is returned by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUploaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Unlike the writes, this read runs without an explicit transaction.
    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIsActiveSample = _cursor.getColumnIndexOrThrow("isActiveSample");
      final int _cursorIndexOfIsUploaded = _cursor.getColumnIndexOrThrow("isUploaded");
      final int _cursorIndexOfMcc = _cursor.getColumnIndexOrThrow("Mcc");
      final int _cursorIndexOfMnc = _cursor.getColumnIndexOrThrow("Mnc");
      final int _cursorIndexOfLac = _cursor.getColumnIndexOrThrow("Lac");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("Cid");
      final int _cursorIndexOfSs = _cursor.getColumnIndexOrThrow("SS");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      // getCount only sizes the list up front; a query with no matches returns an empty list, not
      // null.
      final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationEntity _item;
        _item = new LocationEntity();
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.time = _tmpTime;
        final float _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfBatteryLevel);
        _item.batteryLevel = _tmpBatteryLevel;
        final boolean _tmpIsActiveSample;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActiveSample);
        _tmpIsActiveSample = _tmp_1 != 0;
        _item.isActiveSample = _tmpIsActiveSample;
        final boolean _tmpIsUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploaded);
        _tmpIsUploaded = _tmp_2 != 0;
        _item.isUploaded = _tmpIsUploaded;
        final int _tmpMcc;
        _tmpMcc = _cursor.getInt(_cursorIndexOfMcc);
        _item.mcc = _tmpMcc;
        final int _tmpMnc;
        _tmpMnc = _cursor.getInt(_cursorIndexOfMnc);
        _item.mnc = _tmpMnc;
        final int _tmpLac;
        _tmpLac = _cursor.getInt(_cursorIndexOfLac);
        _item.lac = _tmpLac;
        final int _tmpCid;
        _tmpCid = _cursor.getInt(_cursorIndexOfCid);
        _item.cid = _tmpCid;
        final int _tmpSs;
        _tmpSs = _cursor.getInt(_cursorIndexOfSs);
        _item.ss = _tmpSs;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lat = _tmpLat;
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.lng = _tmpLng;
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.accuracy = _tmpAccuracy;
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.speed = _tmpSpeed;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, and both happen even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
