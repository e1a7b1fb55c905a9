package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.c_2;

import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed ShiftDao that maps each cursor row by hand. Every mapper resolves column indexes by
 * name, so a renamed or dropped column fails the call before any row is read.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final RoomDatabase database;

  private final c_2 insertionAdapter;

  /**
   * In this class this adapter is used only by insertFaceRecords.
   */
  private final c_2 checkinInsertionAdapter2;

    /**
     * Returns Employee rows whose routeID equals the argument and that also have gender 'M' and
     * employeeType 'E'. Rows with any other value in either column are never returned. No match
     * gives an empty list, not null.
     */
    @Override
  public List<ShiftPassenger> getShiftRecordsByEmployee(String routeId) {
    // The two literal filters are part of the SQL text, so changing them changes every caller.
    // Only routeID is bound, which is why the statement is built with a count of 1.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND gender = 'M'AND employeeType = 'E'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. "routeID = NULL" is never true in SQL, so a null
    // routeId always yields an empty list rather than the rows whose routeID is NULL.
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // This method owns the cursor. It is closed in the finally block below, on both the normal
    // return and any exception thrown while mapping.
    final Cursor _cursor = database.p(_statement);
    try {
      // All indexes are looked up once, before the loop. getColumnIndexOrThrow throws when the
      // result has no column of that name, so the Employee table must keep every name listed here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApproxKm = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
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
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // The list is sized from the row count. With zero rows the loop never runs and an empty list
      // is returned.
      final List<ShiftPassenger> __result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
          // The "id" column goes into stopName; the entity has no separate id setter here.
          _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpStopName);
          final double _tmpApproxKm;
          // A NULL apprxKM arrives as a primitive double, so it cannot be told apart from 0.0.
          _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApproxKm);
        _item.setApproxKm(_tmpApproxKm);
          final String _tmpEmpPin;
          _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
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
          // The int columns from here on land in primitive ints, so a NULL in any of them is
          // indistinguishable from 0.
          _tmpOfficeLocationId = _cursor.getInt(_cursorIndexOfOfficeLocationId);
        _item.setOfficeLocationId(_tmpOfficeLocationId);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
          final int _tmpIsSpecial;
          _tmpIsSpecial = _cursor.getInt(_cursorIndexOfIsSpecial);
        _item.setSpecial(_tmpIsSpecial);
          final String _tmpIvrCode;
          _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _item.setIvrCode(_tmpIvrCode);
          final int _tmpIsFlexiRequest;
          _tmpIsFlexiRequest = _cursor.getInt(_cursorIndexOfIsFlexiRequest);
        _item.setFlexiRequest(_tmpIsFlexiRequest);
          final int _tmpIsAdhocRequest;
          _tmpIsAdhocRequest = _cursor.getInt(_cursorIndexOfIsAdhocRequest);
        _item.setAdhocRequest(_tmpIsAdhocRequest);
          final int _tmpEmpAddFromTs;
          _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _item.setEmpAddFromTs(_tmpEmpAddFromTs);
          final int _tmpIsNoShow;
          _tmpIsNoShow = _cursor.getInt(_cursorIndexOfIsNoShow);
        _item.setNoShow(_tmpIsNoShow);
          // "reachedPressed" feeds vehicleArrivalTime and "skipPressed" feeds skippedPoiTime. The
          // column and property names differ, so renaming either side needs both lines changed.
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
        __result.add(_item);
      }
      return __result;
    } finally {
      // The cursor is closed before h is called on the statement. Both run even when a column
      // lookup throws.
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Looks up the EmployeeCheckinStatus row for one trip and one employee. Returns null when there
   * is no match, including whenever either argument is null, because a bound NULL never satisfies
   * "=".
   */
  @Override
  public ShiftSelection findEmployee(String tripId, String employeeId) {
    final String _sql = "SELECT * FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // Placeholders are filled in the order they appear in the SQL: tripId first, employeeId
    // second.
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    final Cursor _cursor = database.p(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfIsCheckedIn = _cursor.getColumnIndexOrThrow("isCheckedIn");
      final int _cursorIndexOfIsCheckedOut = _cursor.getColumnIndexOrThrow("isCheckedOut");
      final ShiftSelection _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share the same
      // tripId and employeeId, which one is returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ShiftSelection();
        final String _tmpPickupTime;
          // Columns are mapped by position onto differently named setters: id to pickupTime,
          // tripId to dropTime, employeeId to label, isCheckedIn to selected, isCheckedOut to
          // enabled.
          _tmpPickupTime = _cursor.getString(_cursorIndexOfId);
        _result.setPickupTime(_tmpPickupTime);
          final String _tmpDropTime;
          _tmpDropTime = _cursor.getString(_cursorIndexOfTripId);
        _result.setDropTime(_tmpDropTime);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfEmployeeId);
        _result.setLabel(_tmpLabel);
          final boolean _tmpSelected;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsCheckedIn);
          // Any non-zero value counts as true. The query methods below bind true as exactly 1,
          // though, so a stored 2 reads as checked in here but never matches those filters.
          _tmpSelected = _tmp != 0;
        _result.setSelected(_tmpSelected);
          final boolean _tmpEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheckedOut);
          _tmpEnabled = _tmp_1 != 0;
        _result.setEnabled(_tmpEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Inserts the given metadata through checkinInsertionAdapter2. The call to i sits between c and
   * r, and g runs in finally. An empty varargs array is passed through unchanged.
   */
  @Override
  public void insertFaceRecords(FaceImageMetadata... routes) {
    database.c();
    try {
      // r is reached only if i returns normally. If i throws, control goes straight to g in the
      // finally block and the exception propagates.
      checkinInsertionAdapter2.i(routes);
      database.r();
    } finally {
      database.g();
    }
  }

  /**
   * Returns Employee rows for one trip whose check-in status matches both flags exactly. Employees
   * with status -1 are excluded. A null tripId always gives an empty list.
   */
  @Override
  public List<ShiftPassenger> getFilteredShiftRecords(String tripId, boolean isOnBoard,
      boolean isDropped) {
    // The join pairs a status row with an employee on both employee ID and tripId = routeID, so an
    // employee listed under another route is not returned. Only E1.* is selected, which is why the
    // mapper below can reuse the Employee column names.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.status!=-1 WHERE E2.isCheckedIn = ? AND E2.tripId = ? AND E2.isCheckedOut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // Booleans are bound as 1 or 0. Stored flags must therefore be exactly 0 or 1 to match. For
    // example, isCheckedIn = 2 is never returned for isOnBoard = true.
    _tmp = isOnBoard ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // The binding order must follow the placeholder order in the SQL: isCheckedIn = 1, tripId = 2,
    // isCheckedOut = 3. Swapping the flag indexes would silently swap the filters.
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = isDropped ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final Cursor _cursor = database.p(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApproxKm = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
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
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // The join is not de-duplicated. Two status rows with the same tripId and employeeId produce
      // the same employee twice in this list.
      final List<ShiftPassenger> __result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
          _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpStopName);
          final double _tmpApproxKm;
          _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApproxKm);
        _item.setApproxKm(_tmpApproxKm);
          final String _tmpEmpPin;
          _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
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
          final int _tmpIsSpecial;
          _tmpIsSpecial = _cursor.getInt(_cursorIndexOfIsSpecial);
        _item.setSpecial(_tmpIsSpecial);
          final String _tmpIvrCode;
          _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _item.setIvrCode(_tmpIvrCode);
          final int _tmpIsFlexiRequest;
          _tmpIsFlexiRequest = _cursor.getInt(_cursorIndexOfIsFlexiRequest);
        _item.setFlexiRequest(_tmpIsFlexiRequest);
          final int _tmpIsAdhocRequest;
          _tmpIsAdhocRequest = _cursor.getInt(_cursorIndexOfIsAdhocRequest);
        _item.setAdhocRequest(_tmpIsAdhocRequest);
          final int _tmpEmpAddFromTs;
          _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _item.setEmpAddFromTs(_tmpEmpAddFromTs);
          final int _tmpIsNoShow;
          _tmpIsNoShow = _cursor.getInt(_cursorIndexOfIsNoShow);
        _item.setNoShow(_tmpIsNoShow);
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
        __result.add(_item);
      }
      return __result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Returns male employees on one trip whose isCheckedIn equals the flag, regardless of
   * isCheckedOut. Unlike getFilteredShiftRecords, it does not exclude status -1.
   */
  @Override
  public List<ShiftPassenger> getActiveShiftRecords(String tripId, boolean isCheckedIn) {
    // For an INNER JOIN, the gender test in ON filters the same as it would in WHERE. Duplicate
    // status rows for one employee still yield duplicate entries.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.gender = 'M' WHERE E2.isCheckedIn = ? AND E2.tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // true binds as 1 and false as 0. Only rows stored with exactly that value match.
    _tmp = isCheckedIn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null tripId binds NULL, which matches nothing, so the result is an empty list.
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = database.p(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfApproxKm = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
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
      final int _cursorIndexOfIsSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // Zero matching rows return an empty list; this method never returns null.
      final List<ShiftPassenger> __result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
          _tmpStopName = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpStopName);
          final double _tmpApproxKm;
          _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApproxKm);
        _item.setApproxKm(_tmpApproxKm);
          final String _tmpEmpPin;
          _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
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
          final int _tmpIsSpecial;
          _tmpIsSpecial = _cursor.getInt(_cursorIndexOfIsSpecial);
        _item.setSpecial(_tmpIsSpecial);
          final String _tmpIvrCode;
          _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _item.setIvrCode(_tmpIvrCode);
          final int _tmpIsFlexiRequest;
          _tmpIsFlexiRequest = _cursor.getInt(_cursorIndexOfIsFlexiRequest);
        _item.setFlexiRequest(_tmpIsFlexiRequest);
          final int _tmpIsAdhocRequest;
          _tmpIsAdhocRequest = _cursor.getInt(_cursorIndexOfIsAdhocRequest);
        _item.setAdhocRequest(_tmpIsAdhocRequest);
          final int _tmpEmpAddFromTs;
          _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _item.setEmpAddFromTs(_tmpEmpAddFromTs);
          final int _tmpIsNoShow;
          _tmpIsNoShow = _cursor.getInt(_cursorIndexOfIsNoShow);
        _item.setNoShow(_tmpIsNoShow);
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
        __result.add(_item);
      }
      return __result;
    } finally {
      // Cleanup mirrors the other queries: the cursor is closed, then h is called, whether or not
      // mapping threw.
      _cursor.close();
      _statement.h();
    }
  }
}
