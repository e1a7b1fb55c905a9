package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the Employee and EmployeeCheckinStatus tables. Every query binds its arguments,
 * maps rows by column name and closes the cursor in finally, so callers get plain objects and
 * never hold a cursor.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityInsertionAdapter secondInsertionAdapter;

  private final EntityInsertionAdapter thirdInsertionAdapter;

  private final EntityInsertionAdapter fourthInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  private final SharedSQLiteStatement preparedStatement;

  private final SharedSQLiteStatement updateDeleteStatement;

  /**
   * To find the active guest record of the trip
   */
  @Override
  public ShiftPassenger findShiftRecordByTrip(String tripId) {
    // The values 'G' and 1 are fixed in the SQL, so only rows with employeeType G and status 1 are
    // considered.
    final String sql = "SELECT * FROM EMPLOYEE WHERE routeID = ? AND employeeType = 'G' AND status = 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // A null tripId binds SQL NULL. Because routeID = NULL is never true, the query then finds no
    // row and the method returns null.
    if (tripId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = database.query(statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A renamed
      // or dropped Employee column therefore fails this method before any row is read, instead of
      // leaving a field unset.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApprxKM = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPIN = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfContactNo = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfVehicleId = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfExpectedDistance = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfRouteIndex = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfEmployeePin = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfEmployeeType = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfOfficeLocationId = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      // The reachedPressed and skipPressed columns are stored as vehicleArrivalTime and
      // skippedPoiTime. empPIN and employeePIN are two separate columns with separate setters.
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final ShiftPassenger _result;
      // Only the first matching row is mapped. If several rows match the trip the rest are
      // ignored, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ShiftPassenger();
        final String _tmpStopName;
        // The id column is read into stopName. The column and the field carry different names, so
        // renaming either side means changing this line too.
        _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _result.setStopName(_tmpStopName);
        final double _tmpApproxKm;
        _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApprxKM);
        _result.setApproxKm(_tmpApproxKm);
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPIN);
        _result.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _result.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _result.setContactNo(_tmpContactNo);
        final String _tmpEta;
        _tmpEta = _cursor.getString(_cursorIndexOfEta);
        _result.setEta(_tmpEta);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _result.setRouteId(_tmpRouteId);
        final String _tmpVehicleId;
        _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
        _result.setVehicleId(_tmpVehicleId);
        final String _tmpExpectedDistance;
        _tmpExpectedDistance = _cursor.getString(_cursorIndexOfExpectedDistance);
        _result.setExpectedDistance(_tmpExpectedDistance);
        final int _tmpRouteIndex;
        _tmpRouteIndex = _cursor.getInt(_cursorIndexOfRouteIndex);
        _result.setRouteIndex(_tmpRouteIndex);
        final String _tmpEmployeePin;
        _tmpEmployeePin = _cursor.getString(_cursorIndexOfEmployeePin);
        _result.setEmployeePin(_tmpEmployeePin);
        final String _tmpEmployeeType;
        _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
        _result.setEmployeeType(_tmpEmployeeType);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _result.setEmployeeId(_tmpEmployeeId);
        final String _tmpPushId;
        _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        _result.setPushId(_tmpPushId);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final int _tmpOfficeLocationId;
        _tmpOfficeLocationId = _cursor.getInt(_cursorIndexOfOfficeLocationId);
        _result.setOfficeLocationId(_tmpOfficeLocationId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpSpecial;
        _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
        _result.setSpecial(_tmpSpecial);
        final String _tmpIvrCode;
        _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _result.setIvrCode(_tmpIvrCode);
        final int _tmpFlexiRequest;
        _tmpFlexiRequest = _cursor.getInt(_cursorIndexOfFlexiRequest);
        _result.setFlexiRequest(_tmpFlexiRequest);
        final int _tmpAdhocRequest;
        _tmpAdhocRequest = _cursor.getInt(_cursorIndexOfAdhocRequest);
        _result.setAdhocRequest(_tmpAdhocRequest);
        final int _tmpEmpAddFromTs;
        _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _result.setEmpAddFromTs(_tmpEmpAddFromTs);
        final int _tmpNoShow;
        _tmpNoShow = _cursor.getInt(_cursorIndexOfNoShow);
        _result.setNoShow(_tmpNoShow);
        final String _tmpVehicleArrivalTime;
        _tmpVehicleArrivalTime = _cursor.getString(_cursorIndexOfVehicleArrivalTime);
        _result.setVehicleArrivalTime(_tmpVehicleArrivalTime);
        final String _tmpSkippedPoiTime;
        _tmpSkippedPoiTime = _cursor.getString(_cursorIndexOfSkippedPoiTime);
        _result.setSkippedPoiTime(_tmpSkippedPoiTime);
        final String _tmpPinLabel;
        _tmpPinLabel = _cursor.getString(_cursorIndexOfPinLabel);
        _result.setPinLabel(_tmpPinLabel);
        final String _tmpOtpType;
        _tmpOtpType = _cursor.getString(_cursorIndexOfOtpType);
        _result.setOtpType(_tmpOtpType);
        final int _tmpNumberOfSeats;
        _tmpNumberOfSeats = _cursor.getInt(_cursorIndexOfNumberOfSeats);
        _result.setNumberOfSeats(_tmpNumberOfSeats);
        final int _tmpNumberOfComfySeats;
        _tmpNumberOfComfySeats = _cursor.getInt(_cursorIndexOfNumberOfComfySeats);
        _result.setNumberOfComfySeats(_tmpNumberOfComfySeats);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally so it is released even when a column lookup throws. h()
      // runs after the close, on both the normal and the exception path.
      _cursor.close();
      statement.h();
    }
  }

  /**
   * Runs the shared update/delete statement with the given argument in a transaction
   */
  @Override
  public void runSharedStatement(String value) {
    // The statement comes from updateDeleteStatement and goes back through release in finally.
    // Every call that obtains it therefore gives it back, even when binding or execution throws.
    final SupportSQLiteStatement _stmt = updateDeleteStatement.a();
    database.c();
    try {
      int _argIndex = 1;
      // A null value binds SQL NULL rather than throwing.
      if (value == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, value);
      }
      // The affected row count is discarded, so callers cannot tell whether any row changed.
      _stmt.executeUpdateDelete();
      // r() is reached only when executeUpdateDelete returns normally. g() in finally runs on both
      // paths, before the statement is released.
      database.r();
    } finally {
      database.g();
      updateDeleteStatement.release(_stmt);
    }
  }

  /**
   * To find the passengers of a trip at the given route index with the given check-in state
   */
  @Override
  public List<ShiftPassenger> findPassengersByRouteIndex(String tripId, int routeIndex,
      boolean status) {
    // The JOIN keeps only passengers that have a matching EmployeeCheckinStatus row for the same
    // trip and employee. A passenger with no such row is left out whatever the status argument,
    // and two such rows for one passenger return that passenger twice. SQLite matches table names
    // and aliases without regard to case, so e2 resolves to E2, and Employee names the same table
    // as EMPLOYEE elsewhere.
    final String sql = "SELECT E1.* FROM Employee E1 JOIN EmployeeCheckinStatus E2 ON E1.routeID  = E2.tripId AND E1.employeeID = E2.employeeId WHERE E1.routeIndex = ? AND e2.isCheckedIn =?  AND E1.routeID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // Arguments bind in placeholder order, not parameter order: routeIndex is the first
    // placeholder, the check-in flag the second and tripId the third. Reordering the WHERE clause
    // means moving these binds with it.
    _statement.bindLong(_argIndex, routeIndex);
    _argIndex = 2;
    final int _tmp;
    // SQLite has no boolean type, so the flag goes in as an integer: true binds 1 and false binds
    // 0, which only matches rows whose isCheckedIn holds exactly that number.
    _tmp = status ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up once before the loop, so each row costs only positional
      // reads. The lookups throw for a missing column even when the query returns no rows.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApprxKM = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPIN = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfContactNo = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfVehicleId = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfExpectedDistance = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfRouteIndex = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfEmployeePin = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfEmployeeType = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfOfficeLocationId = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // The list is presized to the row count so adding rows never regrows it. With no rows the
      // result is an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      // moveToNext from the initial position visits every row once, starting at the first.
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpStopName);
        final double _tmpApproxKm;
        _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApprxKM);
        _item.setApproxKm(_tmpApproxKm);
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPIN);
        _item.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _item.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _item.setContactNo(_tmpContactNo);
        final String _tmpEta;
        _tmpEta = _cursor.getString(_cursorIndexOfEta);
        _item.setEta(_tmpEta);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _item.setRouteId(_tmpRouteId);
        final String _tmpVehicleId;
        _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        final String _tmpExpectedDistance;
        _tmpExpectedDistance = _cursor.getString(_cursorIndexOfExpectedDistance);
        _item.setExpectedDistance(_tmpExpectedDistance);
        final int _tmpRouteIndex;
        _tmpRouteIndex = _cursor.getInt(_cursorIndexOfRouteIndex);
        _item.setRouteIndex(_tmpRouteIndex);
        final String _tmpEmployeePin;
        _tmpEmployeePin = _cursor.getString(_cursorIndexOfEmployeePin);
        _item.setEmployeePin(_tmpEmployeePin);
        final String _tmpEmployeeType;
        _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
        _item.setEmployeeType(_tmpEmployeeType);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployeeId(_tmpEmployeeId);
        final String _tmpPushId;
        _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        _item.setPushId(_tmpPushId);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _item.setImei(_tmpImei);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _item.setSiteId(_tmpSiteId);
        final int _tmpOfficeLocationId;
        _tmpOfficeLocationId = _cursor.getInt(_cursorIndexOfOfficeLocationId);
        _item.setOfficeLocationId(_tmpOfficeLocationId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpSpecial;
        _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
        _item.setSpecial(_tmpSpecial);
        final String _tmpIvrCode;
        _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _item.setIvrCode(_tmpIvrCode);
        final int _tmpFlexiRequest;
        _tmpFlexiRequest = _cursor.getInt(_cursorIndexOfFlexiRequest);
        _item.setFlexiRequest(_tmpFlexiRequest);
        final int _tmpAdhocRequest;
        _tmpAdhocRequest = _cursor.getInt(_cursorIndexOfAdhocRequest);
        _item.setAdhocRequest(_tmpAdhocRequest);
        final int _tmpEmpAddFromTs;
        _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _item.setEmpAddFromTs(_tmpEmpAddFromTs);
        final int _tmpNoShow;
        _tmpNoShow = _cursor.getInt(_cursorIndexOfNoShow);
        _item.setNoShow(_tmpNoShow);
        final String _tmpVehicleArrivalTime;
        _tmpVehicleArrivalTime = _cursor.getString(_cursorIndexOfVehicleArrivalTime);
        _item.setVehicleArrivalTime(_tmpVehicleArrivalTime);
        final String _tmpSkippedPoiTime;
        _tmpSkippedPoiTime = _cursor.getString(_cursorIndexOfSkippedPoiTime);
        _item.setSkippedPoiTime(_tmpSkippedPoiTime);
        final String _tmpPinLabel;
        _tmpPinLabel = _cursor.getString(_cursorIndexOfPinLabel);
        _item.setPinLabel(_tmpPinLabel);
        final String _tmpOtpType;
        _tmpOtpType = _cursor.getString(_cursorIndexOfOtpType);
        _item.setOtpType(_tmpOtpType);
        final int _tmpNumberOfSeats;
        _tmpNumberOfSeats = _cursor.getInt(_cursorIndexOfNumberOfSeats);
        _item.setNumberOfSeats(_tmpNumberOfSeats);
        final int _tmpNumberOfComfySeats;
        _tmpNumberOfComfySeats = _cursor.getInt(_cursorIndexOfNumberOfComfySeats);
        _item.setNumberOfComfySeats(_tmpNumberOfComfySeats);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * To find the check-in records of a trip
   */
  @Override
  public List<ShiftSelection> findCheckinStatuses(String tripId) {
    // Every check-in row of the trip is returned, in whatever order SQLite yields, since the query
    // has no ORDER BY. A null tripId matches nothing and gives an empty list.
    final String sql = "SELECT * FROM EmployeeCheckinStatus WHERE tripId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // All five column names must exist in EmployeeCheckinStatus; a missing one throws here, even
      // for a trip with no rows.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfIsCheckedIn = _cursor.getColumnIndexOrThrow("isCheckedIn");
      final int _cursorIndexOfIsCheckedOut = _cursor.getColumnIndexOrThrow("isCheckedOut");
      final List<ShiftSelection> _result = new ArrayList<ShiftSelection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftSelection _item;
        _item = new ShiftSelection();
        final String _tmpPickupTime;
        // Check-in columns land in differently named fields: id goes to pickupTime, tripId to
        // dropTime and employeeId to label.
        _tmpPickupTime = _cursor.getString(_cursorIndexOfId);
        _item.setPickupTime(_tmpPickupTime);
        final String _tmpDropTime;
        _tmpDropTime = _cursor.getString(_cursorIndexOfTripId);
        _item.setDropTime(_tmpDropTime);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setLabel(_tmpLabel);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheckedIn);
        // Any nonzero isCheckedIn counts as selected, so a stored 1 or 2 both give true and only 0
        // gives false. isCheckedOut maps to enabled the same way.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheckedOut);
        _tmpIsEnabled = _tmp_1 != 0;
        _item.setEnabled(_tmpIsEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * To find particular passenger record based on the employeeNo and trip
   */
  @Override
  public ShiftPassenger findPassengerByEmployeeNo(String tripId, String employeeNo
      ) {
    // Unlike findShiftRecordByTrip, this query filters neither employeeType nor status, so it can
    // return a record with any type or status.
    final String sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeNo=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // employeeNo binds to the second placeholder. A null in either argument compares against NULL,
    // matches nothing, and the method returns null.
    _argIndex = 2;
    if (employeeNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeNo);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApprxKM = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPIN = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfContactNo = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfVehicleId = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfExpectedDistance = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfRouteIndex = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfEmployeePin = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfEmployeeType = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfOfficeLocationId = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final ShiftPassenger _result;
      // If several rows share the trip and employeeNo, only the first one SQLite yields is mapped.
      if(_cursor.moveToFirst()) {
        _result = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _result.setStopName(_tmpStopName);
        final double _tmpApproxKm;
        _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApprxKM);
        _result.setApproxKm(_tmpApproxKm);
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPIN);
        _result.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _result.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _result.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _result.setContactNo(_tmpContactNo);
        final String _tmpEta;
        _tmpEta = _cursor.getString(_cursorIndexOfEta);
        _result.setEta(_tmpEta);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _result.setRouteId(_tmpRouteId);
        final String _tmpVehicleId;
        _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
        _result.setVehicleId(_tmpVehicleId);
        final String _tmpExpectedDistance;
        _tmpExpectedDistance = _cursor.getString(_cursorIndexOfExpectedDistance);
        _result.setExpectedDistance(_tmpExpectedDistance);
        final int _tmpRouteIndex;
        _tmpRouteIndex = _cursor.getInt(_cursorIndexOfRouteIndex);
        _result.setRouteIndex(_tmpRouteIndex);
        final String _tmpEmployeePin;
        _tmpEmployeePin = _cursor.getString(_cursorIndexOfEmployeePin);
        _result.setEmployeePin(_tmpEmployeePin);
        final String _tmpEmployeeType;
        _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
        _result.setEmployeeType(_tmpEmployeeType);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        _result.setEmployeeId(_tmpEmployeeId);
        final String _tmpPushId;
        _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        _result.setPushId(_tmpPushId);
        final String _tmpImei;
        _tmpImei = _cursor.getString(_cursorIndexOfImei);
        _result.setImei(_tmpImei);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final int _tmpOfficeLocationId;
        _tmpOfficeLocationId = _cursor.getInt(_cursorIndexOfOfficeLocationId);
        _result.setOfficeLocationId(_tmpOfficeLocationId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpSpecial;
        _tmpSpecial = _cursor.getInt(_cursorIndexOfSpecial);
        _result.setSpecial(_tmpSpecial);
        final String _tmpIvrCode;
        _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _result.setIvrCode(_tmpIvrCode);
        final int _tmpFlexiRequest;
        _tmpFlexiRequest = _cursor.getInt(_cursorIndexOfFlexiRequest);
        _result.setFlexiRequest(_tmpFlexiRequest);
        final int _tmpAdhocRequest;
        _tmpAdhocRequest = _cursor.getInt(_cursorIndexOfAdhocRequest);
        _result.setAdhocRequest(_tmpAdhocRequest);
        final int _tmpEmpAddFromTs;
        _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _result.setEmpAddFromTs(_tmpEmpAddFromTs);
        final int _tmpNoShow;
        _tmpNoShow = _cursor.getInt(_cursorIndexOfNoShow);
        _result.setNoShow(_tmpNoShow);
        final String _tmpVehicleArrivalTime;
        _tmpVehicleArrivalTime = _cursor.getString(_cursorIndexOfVehicleArrivalTime);
        _result.setVehicleArrivalTime(_tmpVehicleArrivalTime);
        final String _tmpSkippedPoiTime;
        _tmpSkippedPoiTime = _cursor.getString(_cursorIndexOfSkippedPoiTime);
        _result.setSkippedPoiTime(_tmpSkippedPoiTime);
        final String _tmpPinLabel;
        _tmpPinLabel = _cursor.getString(_cursorIndexOfPinLabel);
        _result.setPinLabel(_tmpPinLabel);
        final String _tmpOtpType;
        _tmpOtpType = _cursor.getString(_cursorIndexOfOtpType);
        _result.setOtpType(_tmpOtpType);
        final int _tmpNumberOfSeats;
        _tmpNumberOfSeats = _cursor.getInt(_cursorIndexOfNumberOfSeats);
        _result.setNumberOfSeats(_tmpNumberOfSeats);
        final int _tmpNumberOfComfySeats;
        _tmpNumberOfComfySeats = _cursor.getInt(_cursorIndexOfNumberOfComfySeats);
        _result.setNumberOfComfySeats(_tmpNumberOfComfySeats);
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
