/*
 * Stores shuttle trips, their stops and the tickets at each stop in three Room tables
 * (ShuttleData, ShuttleStop, Ticket), and reads them back by trip id. Each table has an insertion
 * adapter that binds an entity's getters to the INSERT columns by position. Each table also has a
 * shared delete statement keyed on tripId and a loader that maps cursor columns back onto setters.
 * Every write and delete opens its own transaction, so a caller that clears and refills a trip
 * commits each call separately. Every column is bound and read as text, and a null field is bound
 * as SQL NULL.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ShuttleDaoImpl implements ShuttleRepository {
  /**
   * Database that every adapter, shared statement and query below is created against; the methods
   * open and end transactions on it directly.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters are built once in the constructor and reused on every save call, so their
   * SQL is compiled once per adapter rather than per row.
   */
  private final EntityInsertionAdapter<ShuttleTripInfo> __insertionAdapterOfShuttleTripInfo;

  private final EntityInsertionAdapter<ShuttleStop> __insertionAdapterOfShuttleStop_1;

  private final EntityInsertionAdapter<ShuttleEmployee> __insertionAdapterOfShuttleEmployee;

  /**
   * Each shared delete statement wraps one reusable compiled statement. The delete methods acquire
   * it before binding and release it in finally, so it is handed back even when the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShuttleQuery;

  private final SharedSQLiteStatement __preparedStmtOfClearStopsQuery;

  private final SharedSQLiteStatement __preparedStmtOfClearTripsQuery;

  public ShuttleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShuttleTripInfo = new EntityInsertionAdapter<ShuttleTripInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail with an exception; the calling save
        // method then ends its transaction without marking it successful, so none of that call's
        // rows are kept.
        return "INSERT OR ABORT INTO `ShuttleData`(`id`,`tripId`,`routeName`,`vehicleRegNo`,`shiftTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShuttleTripInfo value) {
        // Placeholders are numbered from 1 in the INSERT's column order; the id column takes
        // getTripKey, which the presenter sets from the clock before saving.
        if (value.getTripKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripKey());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripId());
        }
        // The routeName column is bound from getCompanyName and shiftTime from getTripDate;
        // getTripInfo reads those two columns back through setRouteName and setShiftTime.
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getVehicleNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVehicleNumber());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTripDate());
        }
      }
    };
    this.__insertionAdapterOfShuttleStop_1 = new EntityInsertionAdapter<ShuttleStop>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders. The bind method below must use the same positions, with tripId
        // last at 14, because getShuttleStops and clearStops filter on that column.
        return "INSERT OR ABORT INTO `ShuttleStop`(`id`,`routeIndex`,`wayPointId`,`wayPointName`,`wayPointLat`,`wayPointLng`,`plannedTime`,`wayPointStatus`,`totalPax`,`checkinCount`,`reachStatus`,`leaveStatus`,`skipStatus`,`tripId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShuttleStop value) {
        // Position 1 holds the per-stop id the presenter generates. Positions 5 and 6 take the
        // coordinates as text through getLatitude and getLongitude.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRouteIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRouteIndex());
        }
        if (value.getWayPointId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWayPointId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLongitude());
        }
        if (value.getPlannedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlannedTime());
        }
        if (value.getWayPointStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWayPointStatus());
        }
        if (value.getTotalPax() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalPax());
        }
        if (value.getCheckinCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCheckinCount());
        }
        if (value.getReachStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReachStatus());
        }
        if (value.getLeaveStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLeaveStatus());
        }
        if (value.getSkipStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSkipStatus());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTripId());
        }
      }
    };
    this.__insertionAdapterOfShuttleEmployee = new EntityInsertionAdapter<ShuttleEmployee>(__db) {
      @Override
      public String createQuery() {
        // Column order differs from the getter names. pointName takes getAddress(), routeIndex
        // takes getPhone() and tripId takes getContact(). The loaders read them back the same way,
        // so the tripId used by clearTrips and getEmployees is whatever was set through
        // setContact.
        return "INSERT OR ABORT INTO `Ticket`(`id`,`ticketId`,`employeeId`,`employeeName`,`gender`,`employeeStatus`,`pointName`,`routeIndex`,`tripId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShuttleEmployee value) {
        // rowId fills the id column; the nine positions must stay in the INSERT's column order.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRowId());
        }
        if (value.getTicketId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketId());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployeeId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployeeName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getEmployeeStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeStatus());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getContact() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContact());
        }
      }
    };
    // Deletes match by equality, so a null tripId binds NULL and removes no rows, because NULL =
    // NULL is not true in SQL.
    this.__preparedStmtOfDeleteShuttleQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShuttleData WHERE tripId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearStopsQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShuttleStop WHERE tripId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTripsQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the Ticket rows for a trip; the presenter runs it before inserting a fresh set
        // of tickets.
        final String _query = "DELETE FROM Ticket WHERE tripId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given row in one transaction. If any insert throws, endTransaction runs without
   * setTransactionSuccessful and the whole call is rolled back; an empty array inserts nothing.
   */
  @Override
  public void saveTripInfos(ShuttleTripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShuttleTripInfo.insert(tripInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern for Ticket rows. The presenter passes one ticket per call, so each
   * ticket commits on its own.
   */
  @Override
  public void saveShuttles(ShuttleEmployee... shuttleEmployees) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShuttleEmployee.insert(shuttleEmployees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern for ShuttleStop rows; the presenter saves one stop per call.
   */
  @Override
  public void saveStops(ShuttleStop... stopPoints) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShuttleStop_1.insert(stopPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction opens and released after it ends, both in a
   * fixed order in finally, so the compiled statement is returned whether the delete succeeds or
   * throws.
   */
  @Override
  public void deleteShuttle(String tripId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShuttleQuery.acquire();
    __db.beginTransaction();
    try {
      if (tripId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tripId);
      }
      // executeUpdateDelete returns the number of rows removed, which is dropped here, so callers
      // cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShuttleQuery.release(_stmt);
    }
  }

  /**
   * Clears a trip's stops with the same acquire, bind, execute and release sequence as
   * deleteShuttle.
   */
  @Override
  public void clearStops(String tripId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStopsQuery.acquire();
    __db.beginTransaction();
    try {
      if (tripId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tripId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStopsQuery.release(_stmt);
    }
  }

  /**
   * Same sequence as deleteShuttle, run against the Ticket table.
   */
  @Override
  public void clearTrips(String tripId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTripsQuery.acquire();
    __db.beginTransaction();
    try {
      if (tripId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tripId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTripsQuery.release(_stmt);
    }
  }

  /**
   * Reads without an explicit transaction and builds one ShuttleEmployee per matching Ticket row.
   * An unmatched or null tripId gives an empty list, never null.
   */
  @Override
  public List<ShuttleEmployee> getEmployees(String tripId) {
    final String _sql = "SELECT * FROM Ticket WHERE tripId = ?";
    // Borrows a pooled query with one argument slot; finally closes the cursor first and then
    // releases the query back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing, so these names must follow any schema
      // change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfEmployeeStatus = _cursor.getColumnIndexOrThrow("employeeStatus");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("pointName");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("tripId");
      // getCount sizes the list up front; three matching rows start it at capacity 3.
      final List<ShuttleEmployee> _result = new ArrayList<ShuttleEmployee>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShuttleEmployee _item;
        _item = new ShuttleEmployee();
        // Cursor.getString returns null for NULL columns, so a field saved as null comes back
        // null.
        _item.setRowId(_cursor.getString(_cursorIndexOfId));
        _item.setTicketId(_cursor.getString(_cursorIndexOfTicketId));
        _item.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
        _item.setEmployeeName(_cursor.getString(_cursorIndexOfEmployeeName));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setEmployeeStatus(_cursor.getString(_cursorIndexOfEmployeeStatus));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setContact(_cursor.getString(_cursorIndexOfContact));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query has no ORDER BY, so row order is not guaranteed. routeIndex is text, so a text sort
   * puts "10" before "2".
   */
  @Override
  public List<ShuttleStop> getShuttleStops(String tripId) {
    final String _sql = "SELECT * FROM ShuttleStop WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRouteIndex = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfWayPointId = _cursor.getColumnIndexOrThrow("wayPointId");
      final int _cursorIndexOfWayPointName = _cursor.getColumnIndexOrThrow("wayPointName");
      final int _cursorIndexOfWayPointLat = _cursor.getColumnIndexOrThrow("wayPointLat");
      final int _cursorIndexOfWayPointLng = _cursor.getColumnIndexOrThrow("wayPointLng");
      final int _cursorIndexOfPlannedTime = _cursor.getColumnIndexOrThrow("plannedTime");
      final int _cursorIndexOfWayPointStatus = _cursor.getColumnIndexOrThrow("wayPointStatus");
      final int _cursorIndexOfTotalPax = _cursor.getColumnIndexOrThrow("totalPax");
      final int _cursorIndexOfCheckinCount = _cursor.getColumnIndexOrThrow("checkinCount");
      final int _cursorIndexOfReachStatus = _cursor.getColumnIndexOrThrow("reachStatus");
      final int _cursorIndexOfLeaveStatus = _cursor.getColumnIndexOrThrow("leaveStatus");
      final int _cursorIndexOfSkipStatus = _cursor.getColumnIndexOrThrow("skipStatus");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final List<ShuttleStop> _result = new ArrayList<ShuttleStop>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShuttleStop _item;
        _item = new ShuttleStop();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setRouteIndex(_cursor.getString(_cursorIndexOfRouteIndex));
        _item.setWayPointId(_cursor.getString(_cursorIndexOfWayPointId));
        _item.setWayPointName(_cursor.getString(_cursorIndexOfWayPointName));
        _item.setWayPointLat(_cursor.getString(_cursorIndexOfWayPointLat));
        _item.setWayPointLng(_cursor.getString(_cursorIndexOfWayPointLng));
        _item.setPlannedTime(_cursor.getString(_cursorIndexOfPlannedTime));
        _item.setWayPointStatus(_cursor.getString(_cursorIndexOfWayPointStatus));
        _item.setTotalPax(_cursor.getString(_cursorIndexOfTotalPax));
        _item.setCheckinCount(_cursor.getString(_cursorIndexOfCheckinCount));
        _item.setReachStatus(_cursor.getString(_cursorIndexOfReachStatus));
        _item.setLeaveStatus(_cursor.getString(_cursorIndexOfLeaveStatus));
        _item.setSkipStatus(_cursor.getString(_cursorIndexOfSkipStatus));
        _item.setTripId(_cursor.getString(_cursorIndexOfTripId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches on both trip id and ticket id and maps only the first row; no match gives null. TICKET
   * resolves to the Ticket table because SQLite table names are case-insensitive.
   */
  @Override
  public ShuttleEmployee findTicket(String tripId, String ticketId) {
    final String _sql = "SELECT * FROM TICKET WHERE tripId = ? AND ticketId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // The second placeholder takes the ticket id; a null in either argument matches no row.
    _argIndex = 2;
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfEmployeeStatus = _cursor.getColumnIndexOrThrow("employeeStatus");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("pointName");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("tripId");
      final ShuttleEmployee _result;
      if(_cursor.moveToFirst()) {
        _result = new ShuttleEmployee();
        _result.setRowId(_cursor.getString(_cursorIndexOfId));
        _result.setTicketId(_cursor.getString(_cursorIndexOfTicketId));
        _result.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
        _result.setEmployeeName(_cursor.getString(_cursorIndexOfEmployeeName));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setEmployeeStatus(_cursor.getString(_cursorIndexOfEmployeeStatus));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setContact(_cursor.getString(_cursorIndexOfContact));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first ShuttleData row for the trip, or null when there is none. The presenter
   * deletes a trip's rows before saving it again.
   */
  @Override
  public ShuttleTripInfo getTripInfo(String tripId) {
    final String _sql = "SELECT * FROM SHUTTLEDATA WHERE tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final int _cursorIndexOfVehicleRegNo = _cursor.getColumnIndexOrThrow("vehicleRegNo");
      final int _cursorIndexOfShiftTime = _cursor.getColumnIndexOrThrow("shiftTime");
      final ShuttleTripInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new ShuttleTripInfo();
        // The id column is read back into the trip key, mirroring position 1 of the insert.
        _result.setTripKey(_cursor.getString(_cursorIndexOfId));
        _result.setTripId(_cursor.getString(_cursorIndexOfTripId));
        _result.setRouteName(_cursor.getString(_cursorIndexOfRouteName));
        _result.setVehicleRegNo(_cursor.getString(_cursorIndexOfVehicleRegNo));
        _result.setShiftTime(_cursor.getString(_cursorIndexOfShiftTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
