/*
 * Stores and reads Event rows in the Events table of a Room database, binding every argument by
 * position on SQLite statements. Writes go through saveEvent, which inserts a batch with one
 * reused insert statement inside a single transaction, and through markSynced and
 * updateSyncStatus, which share one compiled update statement. Reads run a SELECT * with bound
 * arguments, look up each column's index by name, and copy every column into a new Event through
 * its setters. They return null or an empty list when nothing matches. Each statement and cursor
 * is released or closed in a finally block, so a call that throws leaves none of them held.
 */
package com.zenvilin.routematic.tripsheet.mvp.events;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The insertion adapter field is declared with a raw type, so passing it an Event array is an
 * unchecked call; this annotation keeps that warning quiet for the whole class.
 */
@SuppressWarnings("unchecked")
public final class EventDaoImpl implements TripReportDao {
  /**
   * Every query and transaction in this class runs on this one database, and the adapters and
   * shared statements below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Declared raw; its anonymous subclass below is typed for Event, so only Event arrays may be
   * passed to its insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrip;

  /**
   * Shared by markSynced and updateSyncStatus. Each call acquires it and must release it, so a
   * changed query string here changes both methods.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSynced;

  /**
   * Only builds statement holders here. Each query string is compiled when a statement is first
   * acquired, not when the constructor runs.
   */
  public EventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // This adapter is the only active write path. It compiles one statement and reuses it for
    // every Event passed in a saveEvent call.
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint throws and undoes that statement. In
        // saveEvent the exception also skips setTransactionSuccessful, so the whole batch is
        // rolled back. The 19 placeholders are filled by position, so this column order must match
        // the bind indices below.
        return "INSERT OR ABORT INTO `Events`(`eventId`,`accountUrl`,`driverNumber`,`empId`,`tripId`,`programType`,`eventType`,`eventLat`,`eventLong`,`eventTime`,`distance`,`isSynced`,`checkinStatus`,`startStopStatus`,`geoCode`,`location`,`declarationId`,`declarationText`,`declarationAcceptDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each String is checked for null first, because bindString does not accept null. A null
      // field is therefore stored as SQL NULL, not as the text "null".
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getAccountUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountUrl());
        }
        if (value.getDriverNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverNumber());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTripId());
        }
        if (value.getProgramType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramType());
        }
        // The int is widened to a long for binding; every int value fits, so nothing is lost.
        stmt.bindLong(7, value.getEventType());
        if (value.getEventLat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventLat());
        }
        if (value.getEventLong() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventLong());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventTime());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistance());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Every
        // read method below turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getCheckinStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckinStatus());
        }
        if (value.getStartStopStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartStopStatus());
        }
        if (value.getGeoCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGeoCode());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocation());
        }
        // Bound as a long, like eventType, so this column is never NULL from an insert; an unset
        // id goes in as 0.
        stmt.bindLong(17, value.getDeclarationId());
        if (value.getDeclarationText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeclarationText());
        }
        if (value.getDeclarationAcceptDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeclarationAcceptDate());
        }
      }
    };
    // Delete and update adapters are built but never kept or used.
    new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Events` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Events` SET `eventId` = ?,`accountUrl` = ?,`driverNumber` = ?,`empId` = ?,`tripId` = ?,`programType` = ?,`eventType` = ?,`eventLat` = ?,`eventLong` = ?,`eventTime` = ?,`distance` = ?,`isSynced` = ?,`checkinStatus` = ?,`startStopStatus` = ?,`geoCode` = ?,`location` = ?,`declarationId` = ?,`declarationText` = ?,`declarationAcceptDate` = ? WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getAccountUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountUrl());
        }
        if (value.getDriverNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverNumber());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTripId());
        }
        if (value.getProgramType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramType());
        }
        stmt.bindLong(7, value.getEventType());
        if (value.getEventLat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventLat());
        }
        if (value.getEventLong() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventLong());
        }
        if (value.getEventTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventTime());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDistance());
        }
        final int _tmp;
        _tmp = value.isSynced() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getCheckinStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCheckinStatus());
        }
        if (value.getStartStopStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartStopStatus());
        }
        if (value.getGeoCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGeoCode());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocation());
        }
        stmt.bindLong(17, value.getDeclarationId());
        if (value.getDeclarationText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeclarationText());
        }
        if (value.getDeclarationAcceptDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDeclarationAcceptDate());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEventId());
        }
      }
    };
    this.__preparedStmtOfDeleteTrip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Events WHERE eventId = ?";
        return _query;
      }
    };
    // Placeholder 1 takes the new flag value and placeholder 2 is compared with the eventId
    // column. Both markSynced and updateSyncStatus fill them in that order.
    this.__preparedStmtOfSetSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Events SET isSynced=? WHERE eventId = ?";
        return _query;
      }
    };
  }

  /**
   * An empty varargs array begins and commits a transaction that changes nothing. A null element
   * makes bind throw a NullPointerException on its getEventId call, which rolls back every row of
   * the batch.
   */
  @Override
  public void saveEvent(Event... events) {
    // The transaction opens before the insert so that all rows of the batch commit together or not
    // at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(events);
      // Reached only if every insert succeeded. If any insert throws, endTransaction in the
      // finally sees no success mark and rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so the transaction is closed on success and on failure alike; leaving it open
      // would block later work on this database.
      __db.endTransaction();
    }
  }

  @Override
  public void markSynced(String eventId) {
    // The statement is acquired before the transaction and released in the finally after
    // endTransaction. That way it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSynced.acquire();
    // If a transaction is already open on this thread, this one nests in it, and the outer
    // transaction decides whether the update commits.
    __db.beginTransaction();
    try {
      // The flag placeholder is always set to 1, so this method can only mark an event as synced
      // and never clear it.
      _stmt.bindLong(1, 1);
      // A null eventId is bound as NULL. Because eventId = NULL is never true in SQL, the call
      // then updates no rows. An unknown id also updates nothing and raises no error.
      if (eventId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, eventId);
      }
      // The returned count of changed rows is discarded, so the caller cannot tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSynced.release(_stmt);
    }
  }

  /**
   * Returns the event matching all three arguments. A null tripId or empId is bound as NULL and so
   * matches no row, giving null.
   */
  @Override
  public Event findEvent(String tripId, int eventType, String empId) {
    final String _sql = "SELECT * FROM Events WHERE tripId = ? AND eventType = ? AND empId = ?";
    // Takes a pooled query object sized for three arguments. It must be handed back with release
    // in the finally, and cannot be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 2;
    // eventType is the only numeric argument and is bound as a long, matching how saveEvent stores
    // it.
    _statement.bindLong(_argIndex, eventType);
    _argIndex = 3;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    // The cursor is opened before the try, so if the query itself throws, the finally block does
    // not run and the statement is not released through it.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, not by position, so the column order of SELECT * does not
      // matter. If the table lacks a named column, getColumnIndexOrThrow throws before any row is
      // read.
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfAccountUrl = _cursor.getColumnIndexOrThrow("accountUrl");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfProgramType = _cursor.getColumnIndexOrThrow("programType");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEventLat = _cursor.getColumnIndexOrThrow("eventLat");
      final int _cursorIndexOfEventLong = _cursor.getColumnIndexOrThrow("eventLong");
      final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("isSynced");
      final int _cursorIndexOfCheckinStatus = _cursor.getColumnIndexOrThrow("checkinStatus");
      final int _cursorIndexOfStartStopStatus = _cursor.getColumnIndexOrThrow("startStopStatus");
      final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDeclarationId = _cursor.getColumnIndexOrThrow("declarationId");
      final int _cursorIndexOfDeclarationText = _cursor.getColumnIndexOrThrow("declarationText");
      final int _cursorIndexOfDeclarationAcceptDate = _cursor.getColumnIndexOrThrow("declarationAcceptDate");
      final Event _result;
      // Only the first row is mapped. With no ORDER BY, if several rows share the same tripId,
      // eventType and empId, which one comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Event();
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpAccountUrl;
        _tmpAccountUrl = _cursor.getString(_cursorIndexOfAccountUrl);
        _result.setAccountUrl(_tmpAccountUrl);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _result.setDriverNumber(_tmpDriverNumber);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _result.setEmpId(_tmpEmpId);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _result.setTripId(_tmpTripId);
        final String _tmpProgramType;
        _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        _result.setProgramType(_tmpProgramType);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEventLat;
        _tmpEventLat = _cursor.getString(_cursorIndexOfEventLat);
        _result.setEventLat(_tmpEventLat);
        final String _tmpEventLong;
        _tmpEventLong = _cursor.getString(_cursorIndexOfEventLong);
        _result.setEventLong(_tmpEventLong);
        final String _tmpEventTime;
        _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        _result.setEventTime(_tmpEventTime);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value becomes true. For example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpIsSynced = _tmp != 0;
        _result.setIsSynced(_tmpIsSynced);
        final String _tmpCheckinStatus;
        _tmpCheckinStatus = _cursor.getString(_cursorIndexOfCheckinStatus);
        _result.setCheckinStatus(_tmpCheckinStatus);
        final String _tmpStartStopStatus;
        _tmpStartStopStatus = _cursor.getString(_cursorIndexOfStartStopStatus);
        _result.setStartStopStatus(_tmpStartStopStatus);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _result.setGeoCode(_tmpGeoCode);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final int _tmpDeclarationId;
        _tmpDeclarationId = _cursor.getInt(_cursorIndexOfDeclarationId);
        _result.setDeclarationId(_tmpDeclarationId);
        final String _tmpDeclarationText;
        _tmpDeclarationText = _cursor.getString(_cursorIndexOfDeclarationText);
        _result.setDeclarationText(_tmpDeclarationText);
        final String _tmpDeclarationAcceptDate;
        _tmpDeclarationAcceptDate = _cursor.getString(_cursorIndexOfDeclarationAcceptDate);
        _result.setDeclarationAcceptDate(_tmpDeclarationAcceptDate);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen here even when mapping a column
      // throws, so the pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every event whose tripId equals the first argument and whose empId equals the second.
   * Both are exact matches. With no ORDER BY, the order of the list is whatever SQLite returns.
   */
  @Override
  public List<Event> getTripsBetween(String tripId, String from) {
    final String _sql = "SELECT * FROM Events WHERE tripId = ? AND empId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 2;
    // The second argument fills the empId placeholder. When it is null, no row can match and the
    // list is empty.
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfAccountUrl = _cursor.getColumnIndexOrThrow("accountUrl");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfProgramType = _cursor.getColumnIndexOrThrow("programType");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEventLat = _cursor.getColumnIndexOrThrow("eventLat");
      final int _cursorIndexOfEventLong = _cursor.getColumnIndexOrThrow("eventLong");
      final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("isSynced");
      final int _cursorIndexOfCheckinStatus = _cursor.getColumnIndexOrThrow("checkinStatus");
      final int _cursorIndexOfStartStopStatus = _cursor.getColumnIndexOrThrow("startStopStatus");
      final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDeclarationId = _cursor.getColumnIndexOrThrow("declarationId");
      final int _cursorIndexOfDeclarationText = _cursor.getColumnIndexOrThrow("declarationText");
      final int _cursorIndexOfDeclarationAcceptDate = _cursor.getColumnIndexOrThrow("declarationAcceptDate");
      // getCount gives the row total up front, so the list is sized once. A query with no rows
      // yields an empty list, never null.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether a
      // row exists. The loop maps each row into its own new Event.
      while(_cursor.moveToNext()) {
        final Event _item;
        _item = new Event();
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpAccountUrl;
        _tmpAccountUrl = _cursor.getString(_cursorIndexOfAccountUrl);
        _item.setAccountUrl(_tmpAccountUrl);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _item.setDriverNumber(_tmpDriverNumber);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final String _tmpProgramType;
        _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        _item.setProgramType(_tmpProgramType);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEventLat;
        _tmpEventLat = _cursor.getString(_cursorIndexOfEventLat);
        _item.setEventLat(_tmpEventLat);
        final String _tmpEventLong;
        _tmpEventLong = _cursor.getString(_cursorIndexOfEventLong);
        _item.setEventLong(_tmpEventLong);
        final String _tmpEventTime;
        _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        _item.setEventTime(_tmpEventTime);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item.setIsSynced(_tmpIsSynced);
        final String _tmpCheckinStatus;
        _tmpCheckinStatus = _cursor.getString(_cursorIndexOfCheckinStatus);
        _item.setCheckinStatus(_tmpCheckinStatus);
        final String _tmpStartStopStatus;
        _tmpStartStopStatus = _cursor.getString(_cursorIndexOfStartStopStatus);
        _item.setStartStopStatus(_tmpStartStopStatus);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _item.setGeoCode(_tmpGeoCode);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpDeclarationId;
        _tmpDeclarationId = _cursor.getInt(_cursorIndexOfDeclarationId);
        _item.setDeclarationId(_tmpDeclarationId);
        final String _tmpDeclarationText;
        _tmpDeclarationText = _cursor.getString(_cursorIndexOfDeclarationText);
        _item.setDeclarationText(_tmpDeclarationText);
        final String _tmpDeclarationAcceptDate;
        _tmpDeclarationAcceptDate = _cursor.getString(_cursorIndexOfDeclarationAcceptDate);
        _item.setDeclarationAcceptDate(_tmpDeclarationAcceptDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same shared update statement as markSynced, but binds the flag from the argument, so
   * it can set rows to either 1 or 0.
   */
  @Override
  public void updateSyncStatus(boolean isSynced, String accountUrl) {
    // Acquired before the transaction and released in the finally after endTransaction, so it goes
    // back to its holder even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSynced.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The flag is stored as 1 or 0, the same values saveEvent writes.
      _tmp = isSynced ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The second value is bound as NULL when it is null, and NULL never equals any stored value,
      // so such a call changes no rows.
      _argIndex = 2;
      if (accountUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, accountUrl);
      }
      // The changed-row count is ignored, so a call that matches nothing finishes without any
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSynced.release(_stmt);
    }
  }

  /**
   * Looks up a single event by eventId. It returns null both when no row has that id and when the
   * id is null.
   */
  @Override
  public Event getEvent(String eventId) {
    final String _sql = "SELECT * FROM Events WHERE eventId = ?";
    // Pooled query sized for one argument, returned to the pool by release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfAccountUrl = _cursor.getColumnIndexOrThrow("accountUrl");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfProgramType = _cursor.getColumnIndexOrThrow("programType");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEventLat = _cursor.getColumnIndexOrThrow("eventLat");
      final int _cursorIndexOfEventLong = _cursor.getColumnIndexOrThrow("eventLong");
      final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("isSynced");
      final int _cursorIndexOfCheckinStatus = _cursor.getColumnIndexOrThrow("checkinStatus");
      final int _cursorIndexOfStartStopStatus = _cursor.getColumnIndexOrThrow("startStopStatus");
      final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDeclarationId = _cursor.getColumnIndexOrThrow("declarationId");
      final int _cursorIndexOfDeclarationText = _cursor.getColumnIndexOrThrow("declarationText");
      final int _cursorIndexOfDeclarationAcceptDate = _cursor.getColumnIndexOrThrow("declarationAcceptDate");
      final Event _result;
      // eventId is not checked for uniqueness here, so if more than one row shared an id, only the
      // first one SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new Event();
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpAccountUrl;
        _tmpAccountUrl = _cursor.getString(_cursorIndexOfAccountUrl);
        _result.setAccountUrl(_tmpAccountUrl);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _result.setDriverNumber(_tmpDriverNumber);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _result.setEmpId(_tmpEmpId);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _result.setTripId(_tmpTripId);
        final String _tmpProgramType;
        _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        _result.setProgramType(_tmpProgramType);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEventLat;
        _tmpEventLat = _cursor.getString(_cursorIndexOfEventLat);
        _result.setEventLat(_tmpEventLat);
        final String _tmpEventLong;
        _tmpEventLong = _cursor.getString(_cursorIndexOfEventLong);
        _result.setEventLong(_tmpEventLong);
        final String _tmpEventTime;
        _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        _result.setEventTime(_tmpEventTime);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _result.setIsSynced(_tmpIsSynced);
        final String _tmpCheckinStatus;
        _tmpCheckinStatus = _cursor.getString(_cursorIndexOfCheckinStatus);
        _result.setCheckinStatus(_tmpCheckinStatus);
        final String _tmpStartStopStatus;
        _tmpStartStopStatus = _cursor.getString(_cursorIndexOfStartStopStatus);
        _result.setStartStopStatus(_tmpStartStopStatus);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _result.setGeoCode(_tmpGeoCode);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final int _tmpDeclarationId;
        _tmpDeclarationId = _cursor.getInt(_cursorIndexOfDeclarationId);
        _result.setDeclarationId(_tmpDeclarationId);
        final String _tmpDeclarationText;
        _tmpDeclarationText = _cursor.getString(_cursorIndexOfDeclarationText);
        _result.setDeclarationText(_tmpDeclarationText);
        final String _tmpDeclarationAcceptDate;
        _tmpDeclarationAcceptDate = _cursor.getString(_cursorIndexOfDeclarationAcceptDate);
        _result.setDeclarationAcceptDate(_tmpDeclarationAcceptDate);
      } else {
        // No row gives null, the same result findEvent gives when nothing matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all events whose stored flag equals the given value as 1 or 0, the values saveEvent
   * and updateSyncStatus write. Returns an empty list, never null, when none match.
   */
  @Override
  public List<Event> getTripsBySynced(boolean isSynced) {
    // Filters only on the stored flag, so the result can hold events from any trip, employee or
    // account.
    final String _sql = "SELECT * FROM Events WHERE isSynced=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0. A row stored with any other nonzero value would match
    // neither call.
    _tmp = isSynced ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfAccountUrl = _cursor.getColumnIndexOrThrow("accountUrl");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfProgramType = _cursor.getColumnIndexOrThrow("programType");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEventLat = _cursor.getColumnIndexOrThrow("eventLat");
      final int _cursorIndexOfEventLong = _cursor.getColumnIndexOrThrow("eventLong");
      final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("eventTime");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfIsSynced = _cursor.getColumnIndexOrThrow("isSynced");
      final int _cursorIndexOfCheckinStatus = _cursor.getColumnIndexOrThrow("checkinStatus");
      final int _cursorIndexOfStartStopStatus = _cursor.getColumnIndexOrThrow("startStopStatus");
      final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfDeclarationId = _cursor.getColumnIndexOrThrow("declarationId");
      final int _cursorIndexOfDeclarationText = _cursor.getColumnIndexOrThrow("declarationText");
      final int _cursorIndexOfDeclarationAcceptDate = _cursor.getColumnIndexOrThrow("declarationAcceptDate");
      // Sized from the row count, so an empty table or no matching rows gives an empty list.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item;
        _item = new Event();
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpAccountUrl;
        _tmpAccountUrl = _cursor.getString(_cursorIndexOfAccountUrl);
        _item.setAccountUrl(_tmpAccountUrl);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _item.setDriverNumber(_tmpDriverNumber);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final String _tmpProgramType;
        _tmpProgramType = _cursor.getString(_cursorIndexOfProgramType);
        _item.setProgramType(_tmpProgramType);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEventLat;
        _tmpEventLat = _cursor.getString(_cursorIndexOfEventLat);
        _item.setEventLat(_tmpEventLat);
        final String _tmpEventLong;
        _tmpEventLong = _cursor.getString(_cursorIndexOfEventLong);
        _item.setEventLong(_tmpEventLong);
        final String _tmpEventTime;
        _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
        _item.setEventTime(_tmpEventTime);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final boolean _tmpIsSynced;
        // Named _tmp_1 because _tmp already holds the bound argument in this method's scope; it
        // holds the flag read back from the current row.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp_1 != 0;
        _item.setIsSynced(_tmpIsSynced);
        final String _tmpCheckinStatus;
        _tmpCheckinStatus = _cursor.getString(_cursorIndexOfCheckinStatus);
        _item.setCheckinStatus(_tmpCheckinStatus);
        final String _tmpStartStopStatus;
        _tmpStartStopStatus = _cursor.getString(_cursorIndexOfStartStopStatus);
        _item.setStartStopStatus(_tmpStartStopStatus);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _item.setGeoCode(_tmpGeoCode);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpDeclarationId;
        _tmpDeclarationId = _cursor.getInt(_cursorIndexOfDeclarationId);
        _item.setDeclarationId(_tmpDeclarationId);
        final String _tmpDeclarationText;
        _tmpDeclarationText = _cursor.getString(_cursorIndexOfDeclarationText);
        _item.setDeclarationText(_tmpDeclarationText);
        final String _tmpDeclarationAcceptDate;
        _tmpDeclarationAcceptDate = _cursor.getString(_cursorIndexOfDeclarationAcceptDate);
        _item.setDeclarationAcceptDate(_tmpDeclarationAcceptDate);
        _result.add(_item);
      }
      // Returned only after every row is mapped. The finally block then closes the cursor and
      // releases the pooled query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
