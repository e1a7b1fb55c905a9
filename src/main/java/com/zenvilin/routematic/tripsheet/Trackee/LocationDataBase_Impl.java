/*
 * Room's concrete LocationDataBase: it supplies the SQLite open helper for schema version 1 with a
 * single LocationEntity table, plus the invalidation tracker and a lazily made DAO. When the
 * database is built, Room calls createOpenHelper. The helper's delegate creates the tables on
 * first use, checks the stored table's shape during migration and records the open database.
 * clearAllTables empties the table in one transaction, and locationDao hands out one
 * LocationDaoImpl shared by all callers.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class LocationDataBase_Impl extends LocationDataBase {
  private volatile LocationDao locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version; the two strings passed after the delegate are the hashes
    // Room compares with the one stored in room_master_table when opening.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column names, types and NOT NULL flags must match the expected TableInfo built in
        // validateMigration, or opening throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationEntity` (`time` INTEGER NOT NULL, `batteryLevel` REAL NOT NULL, `isActiveSample` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, `Mcc` INTEGER NOT NULL, `Mnc` INTEGER NOT NULL, `Lac` INTEGER NOT NULL, `Cid` INTEGER NOT NULL, `SS` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b9b38cbac170019b7cee816ce1422ae\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only LocationEntity is dropped; Room calls this when it recreates the schema instead of
        // migrating it.
        _db.execSQL("DROP TABLE IF EXISTS `LocationEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder, if any, run after first-time table
        // creation.
        if (LocationDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocationDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocationDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialised before user
        // callbacks run, so those callbacks already see a working database.
        LocationDataBase_Impl.this.mDatabase = _db;
        LocationDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (LocationDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocationDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocationDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds the name, SQL type, NOT NULL flag and primary-key position; time is
        // the only key column at position 1 and the other twelve are 0, matching PRIMARY
        // KEY(`time`) above.
        final HashMap<String, TableInfo.Column> _columnsLocationEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsLocationEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsLocationEntity.put("batteryLevel", new TableInfo.Column("batteryLevel", "REAL", true, 0));
        _columnsLocationEntity.put("isActiveSample", new TableInfo.Column("isActiveSample", "INTEGER", true, 0));
        _columnsLocationEntity.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        _columnsLocationEntity.put("Mcc", new TableInfo.Column("Mcc", "INTEGER", true, 0));
        _columnsLocationEntity.put("Mnc", new TableInfo.Column("Mnc", "INTEGER", true, 0));
        _columnsLocationEntity.put("Lac", new TableInfo.Column("Lac", "INTEGER", true, 0));
        _columnsLocationEntity.put("Cid", new TableInfo.Column("Cid", "INTEGER", true, 0));
        _columnsLocationEntity.put("SS", new TableInfo.Column("SS", "INTEGER", true, 0));
        _columnsLocationEntity.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLocationEntity.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsLocationEntity.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsLocationEntity.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationEntity = new TableInfo("LocationEntity", _columnsLocationEntity, _foreignKeysLocationEntity, _indicesLocationEntity);
        final TableInfo _existingLocationEntity = TableInfo.read(_db, "LocationEntity");
        // Any difference from the table on disk in columns, types, nullability, key, foreign keys
        // or indices stops the open with an IllegalStateException that prints both shapes.
        if (! _infoLocationEntity.equals(_existingLocationEntity)) {
          throw new IllegalStateException("Migration didn't properly handle LocationEntity(com.zenvilin.routematic.tripsheet.Trackee.LocationEntity).\n"
                  + " Expected:\n" + _infoLocationEntity + "\n"
                  + " Found:\n" + _existingLocationEntity);
        }
      }
    }, "2b9b38cbac170019b7cee816ce1422ae", "1609577ab8a397ef0e1a10f8459272c3");
    // The platform helper takes the database file name from the configuration and this
    // RoomOpenHelper as its callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room's contract: empties every table of this database in one transaction.
   */
  @Override
  public void clearAllTables() {
    // Must not run on the main thread. If setTransactionSuccessful is not reached, endTransaction
    // in finally rolls the deletes back, so the table is either emptied or left as it was.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : new String[] {"LocationEntity"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registering the table lets Room tell observers when LocationEntity rows change.
    return new InvalidationTracker(this, "LocationEntity");
  }

  @Override
  public LocationDao locationDao() {
    // Double-checked locking: the volatile read returns quickly once the field is set, and the
    // second check under the lock keeps two threads from each building a LocationDaoImpl.
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new LocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }
}
