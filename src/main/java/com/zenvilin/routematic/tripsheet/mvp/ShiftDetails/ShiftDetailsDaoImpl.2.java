package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShiftDao over three tables: ShiftDetails, Employee and EmployeeCheckinStatus. Every
 * lookup binds a null argument as SQL NULL, and "col = NULL" is never true in SQLite, so a null id
 * always yields null, false or an empty list rather than an error.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final j_2 __db;
  private final c_2 __entityAdapter;
  private final c_2 __secondEntityAdapter;
  private final p __preparedStmtOfUpdateSyncFlag;
  private final p __preparedStmtOfUpdateShiftStatus;

  /**
   * Returns the ShiftDetails row for routeId, or null when none matches. If several rows share the
   * routeID, only the first one the cursor returns is used.
   */
  @Override
  public ShiftTripInfo getTripInfo(String routeId) {
    final String _sql = "SELECT * FROM ShiftDetails WHERE routeID = ?";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      // All column lookups run before the first row is read. A renamed or dropped column therefore
      // throws IllegalArgumentException even when the query matches nothing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVehicleRegNo = _cursor.getColumnIndexOrThrow("vehicleRegNo");
      final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverName");
      final int _cursorIndexOfDriverContactNo = _cursor.getColumnIndexOrThrow("driverContactNo");
      final int _cursorIndexOfCanCallEmployee = _cursor.getColumnIndexOrThrow("canCallEmployee");
      final int _cursorIndexOfCanAddEmployee = _cursor.getColumnIndexOrThrow("canAddEmployee");
      final int _cursorIndexOfPoiRadius = _cursor.getColumnIndexOrThrow("POIRadius");
      final int _cursorIndexOfOtpKey = _cursor.getColumnIndexOrThrow("guardOtpKey");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfTripStartTime = _cursor.getColumnIndexOrThrow("tripStartTime");
      final int _cursorIndexOfTripEndTime = _cursor.getColumnIndexOrThrow("tripEndTime");
      final int _cursorIndexOfShiftTime = _cursor.getColumnIndexOrThrow("shiftTime");
      final int _cursorIndexOfTripType = _cursor.getColumnIndexOrThrow("tripType");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final int _cursorIndexOfTotalDistance = _cursor.getColumnIndexOrThrow("totalDistance");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
      final int _cursorIndexOfOfficeLocation = _cursor.getColumnIndexOrThrow("officeLocation");
      final int _cursorIndexOfRouteAction = _cursor.getColumnIndexOrThrow("routeAction");
      final int _cursorIndexOfOfficeLat = _cursor.getColumnIndexOrThrow("officeLat");
      final int _cursorIndexOfOfficeLong = _cursor.getColumnIndexOrThrow("officeLong");
      final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfTripDuration = _cursor.getColumnIndexOrThrow("tripDuration");
      final int _cursorIndexOfBoardingWaitTime = _cursor.getColumnIndexOrThrow("boardingWaitTime");
      final int _cursorIndexOfIsBackToBackTrip = _cursor.getColumnIndexOrThrow("isBackToBackTrip");
      final int _cursorIndexOfIsGuardRequired = _cursor.getColumnIndexOrThrow("isGuardRequired");
      final int _cursorIndexOfSpeedLimit = _cursor.getColumnIndexOrThrow("speedLimit");
      final int _cursorIndexOfProgramType = _cursor.getColumnIndexOrThrow("programType");
      // tripCategory is filled from the column named parkingSlot. A rename on either side must
      // keep this pairing, or the lookup throws.
      final int _cursorIndexOfTripCategory = _cursor.getColumnIndexOrThrow("parkingSlot");
      final ShiftTripInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new ShiftTripInfo();
        // shiftId comes from the row's "id" column.
        _result.setShiftId(_cursor.getString(_cursorIndexOfId));
        _result.setVehicleRegNo(_cursor.getString(_cursorIndexOfVehicleRegNo));
        _result.setDriverName(_cursor.getString(_cursorIndexOfDriverName));
        _result.setDriverContactNo(_cursor.getString(_cursorIndexOfDriverContactNo));
        _result.setCanCallEmployee(_cursor.getInt(_cursorIndexOfCanCallEmployee));
        _result.setCanAddEmployee(_cursor.getInt(_cursorIndexOfCanAddEmployee));
        _result.setPoiRadius(_cursor.getInt(_cursorIndexOfPoiRadius));
        _result.setOtpKey(_cursor.getString(_cursorIndexOfOtpKey));
        _result.setRouteId(_cursor.getString(_cursorIndexOfRouteId));
        _result.setTripStartTime(_cursor.getString(_cursorIndexOfTripStartTime));
        _result.setTripEndTime(_cursor.getString(_cursorIndexOfTripEndTime));
        _result.setShiftTime(_cursor.getString(_cursorIndexOfShiftTime));
        _result.setTripType(_cursor.getString(_cursorIndexOfTripType));
        _result.setRouteName(_cursor.getString(_cursorIndexOfRouteName));
        _result.setTotalDistance(_cursor.getDouble(_cursorIndexOfTotalDistance));
        _result.setLastUpdated(_cursor.getString(_cursorIndexOfLastUpdated));
        _result.setOfficeLocation(_cursor.getString(_cursorIndexOfOfficeLocation));
        _result.setRouteAction(_cursor.getString(_cursorIndexOfRouteAction));
        _result.setOfficeLat(_cursor.getString(_cursorIndexOfOfficeLat));
        _result.setOfficeLong(_cursor.getString(_cursorIndexOfOfficeLong));
        _result.setPushId(_cursor.getString(_cursorIndexOfPushId));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        _result.setTripDuration(_cursor.getString(_cursorIndexOfTripDuration));
        _result.setBoardingWaitTime(_cursor.getInt(_cursorIndexOfBoardingWaitTime));
        _result.setIsBackToBackTrip(_cursor.getInt(_cursorIndexOfIsBackToBackTrip));
        _result.setIsGuardRequired(_cursor.getInt(_cursorIndexOfIsGuardRequired));
        _result.setSpeedLimit(_cursor.getString(_cursorIndexOfSpeedLimit));
        _result.setProgramType(_cursor.getString(_cursorIndexOfProgramType));
        _result.setTripCategory(_cursor.getString(_cursorIndexOfTripCategory));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor close and h() run on every exit, including when a column lookup throws.
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Returns the Employee row for the given routeID and employeeID, or null. tripId is matched
   * against the routeID column. Extra matches beyond the first are ignored.
   */
  @Override
  public ShiftPassenger findShiftRecord(String tripId, String employeeId) {
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeID = ?";
    final m_2 _statement = m_2.d(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // The bind positions follow the placeholder order in _sql: routeID first, employeeID second.
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      // The "id" column is read into stopName, not into an identifier field. getShiftRecordsByPage
      // relies on the same mapping.
      final int _cursorIndexOfStopName = _cursor.getColumnIndexOrThrow("id");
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
      // vehicleArrivalTime and skippedPoiTime are read from the reachedPressed and skipPressed
      // columns.
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final ShiftPassenger _result;
      if (_cursor.moveToFirst()) {
        _result = new ShiftPassenger();
        _result.setStopName(_cursor.getString(_cursorIndexOfStopName));
        _result.setApproxKm(_cursor.getDouble(_cursorIndexOfApproxKm));
        _result.setEmpPin(_cursor.getString(_cursorIndexOfEmpPin));
        _result.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _result.setEmployeeNo(_cursor.getString(_cursorIndexOfEmployeeNo));
        _result.setEmployeeName(_cursor.getString(_cursorIndexOfEmployeeName));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _result.setEta(_cursor.getString(_cursorIndexOfEta));
        _result.setLat(_cursor.getString(_cursorIndexOfLat));
        _result.setLng(_cursor.getString(_cursorIndexOfLng));
        _result.setRouteId(_cursor.getString(_cursorIndexOfRouteId));
        _result.setVehicleId(_cursor.getString(_cursorIndexOfVehicleId));
        _result.setExpectedDistance(_cursor.getString(_cursorIndexOfExpectedDistance));
        _result.setRouteIndex(_cursor.getInt(_cursorIndexOfRouteIndex));
        _result.setEmployeePin(_cursor.getString(_cursorIndexOfEmployeePin));
        _result.setEmployeeType(_cursor.getString(_cursorIndexOfEmployeeType));
        _result.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
        _result.setPushId(_cursor.getString(_cursorIndexOfPushId));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        _result.setOfficeLocationId(_cursor.getInt(_cursorIndexOfOfficeLocationId));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setSpecial(_cursor.getInt(_cursorIndexOfIsSpecial));
        _result.setIvrCode(_cursor.getString(_cursorIndexOfIvrCode));
        _result.setFlexiRequest(_cursor.getInt(_cursorIndexOfIsFlexiRequest));
        _result.setAdhocRequest(_cursor.getInt(_cursorIndexOfIsAdhocRequest));
        _result.setEmpAddFromTs(_cursor.getInt(_cursorIndexOfEmpAddFromTs));
        _result.setNoShow(_cursor.getInt(_cursorIndexOfIsNoShow));
        _result.setVehicleArrivalTime(_cursor.getString(_cursorIndexOfVehicleArrivalTime));
        _result.setSkippedPoiTime(_cursor.getString(_cursorIndexOfSkippedPoiTime));
        _result.setPinLabel(_cursor.getString(_cursorIndexOfPinLabel));
        _result.setOtpType(_cursor.getString(_cursorIndexOfOtpType));
        _result.setNumberOfSeats(_cursor.getInt(_cursorIndexOfNumberOfSeats));
        _result.setNumberOfComfySeats(_cursor.getInt(_cursorIndexOfNumberOfComfySeats));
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
   * Sets the sync flag for one trip/employee pair. The flag is bound at position 1, tripId at 2
   * and employeeId at 3. These positions must match the placeholders in the SQL held by
   * __preparedStmtOfUpdateSyncFlag.
   */
  @Override
  public void updateSyncFlag(boolean isSynced, String tripId, String employeeId) {
    final d.p.a.f_2 _stmt = __preparedStmtOfUpdateSyncFlag.a();
    __db.c();
    try {
      int _argIndex = 1;
      // The boolean is stored as 1 or 0, so readers that compare the column with 1 see only true
      // values.
      final int _tmp = isSynced ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (tripId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tripId);
      }
      _argIndex = 3;
      if (employeeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, employeeId);
      }
      // The affected-row count is not checked. A pair with no matching row leaves the table
      // unchanged and raises no error.
      _stmt.executeUpdateDelete();
      // This is reached only when the update returns normally. If the update throws, the finally
      // block runs without it.
      __db.r();
    } finally {
      // g() and the return of _stmt through f() run on both the success and the exception path, in
      // that order.
      __db.g();
      __preparedStmtOfUpdateSyncFlag.f(_stmt);
    }
  }

  /**
   * Returns the isCheckedOut flag of the first matching EmployeeCheckinStatus row, not whether a
   * row exists. A missing row and a stored 0 both give false.
   */
  @Override
  public boolean hasShiftRecord(String tripId, String employeeId) {
    final String _sql = "SELECT isCheckedOut FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final m_2 _statement = m_2.d(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the only column the query selects.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Runs the statement held by __preparedStmtOfUpdateShiftStatus with tripId at position 1 and
   * employeeId at position 2. It has the same ordering and result-ignoring behaviour as
   * updateSyncFlag.
   */
  @Override
  public void updateShiftStatus(String tripId, String employeeId) {
    final d.p.a.f_2 _stmt = __preparedStmtOfUpdateShiftStatus.a();
    __db.c();
    try {
      int _argIndex = 1;
      if (tripId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tripId);
      }
      _argIndex = 2;
      if (employeeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, employeeId);
      }
      _stmt.executeUpdateDelete();
      __db.r();
    } finally {
      __db.g();
      __preparedStmtOfUpdateShiftStatus.f(_stmt);
    }
  }

  /**
   * Lists the Employee rows on one route at one routeIndex whose check-in and check-out flags
   * equal the given values. The "page" is the routeIndex value, not an offset or limit.
   */
  @Override
  public List<ShiftPassenger> getShiftRecordsByPage(String routeID, int routeIndex,
      boolean isCheckedIn, boolean isCheckedOut) {
    // SQLite treats identifiers case-insensitively, so "e2" resolves to the alias E2. The inner
    // join drops employees that have no EmployeeCheckinStatus row. If a pair has two status rows
    // that both match, that employee appears twice. Only E1 columns are selected, so the column
    // names below are Employee's.
    final String _sql = "SELECT E1.* FROM Employee E1 JOIN EmployeeCheckinStatus E2 ON E1.routeID  = E2.tripId AND E1.employeeID = E2.employeeId WHERE E1.routeIndex = ? AND e2.isCheckedIn =? AND e2.isCheckedOut=? AND E1.routeID = ?";
    final m_2 _statement = m_2.d(_sql, 4);
    int _argIndex = 1;
    // The bind order follows the placeholders in _sql: routeIndex, isCheckedIn, isCheckedOut, then
    // routeID last. Moving routeID earlier in the WHERE clause would require renumbering these.
    _statement.bindLong(_argIndex, routeIndex);
    _argIndex = 2;
    // The flags are compared by exact value. A row storing 2 in isCheckedIn matches neither true
    // (1) nor false (0).
    final int _tmp = isCheckedIn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isCheckedOut ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // A null routeID matches no row, so the result is an empty list.
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      final int _cursorIndexOfStopName = _cursor.getColumnIndexOrThrow("id");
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
      // The list is sized from the cursor's row count. With no matches, an empty list is returned,
      // never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        _item.setStopName(_cursor.getString(_cursorIndexOfStopName));
        _item.setApproxKm(_cursor.getDouble(_cursorIndexOfApproxKm));
        _item.setEmpPin(_cursor.getString(_cursorIndexOfEmpPin));
        _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
        _item.setEmployeeNo(_cursor.getString(_cursorIndexOfEmployeeNo));
        _item.setEmployeeName(_cursor.getString(_cursorIndexOfEmployeeName));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _item.setEta(_cursor.getString(_cursorIndexOfEta));
        _item.setLat(_cursor.getString(_cursorIndexOfLat));
        _item.setLng(_cursor.getString(_cursorIndexOfLng));
        _item.setRouteId(_cursor.getString(_cursorIndexOfRouteId));
        _item.setVehicleId(_cursor.getString(_cursorIndexOfVehicleId));
        _item.setExpectedDistance(_cursor.getString(_cursorIndexOfExpectedDistance));
        _item.setRouteIndex(_cursor.getInt(_cursorIndexOfRouteIndex));
        _item.setEmployeePin(_cursor.getString(_cursorIndexOfEmployeePin));
        _item.setEmployeeType(_cursor.getString(_cursorIndexOfEmployeeType));
        _item.setEmployeeId(_cursor.getString(_cursorIndexOfEmployeeId));
        _item.setPushId(_cursor.getString(_cursorIndexOfPushId));
        _item.setImei(_cursor.getString(_cursorIndexOfImei));
        _item.setSiteId(_cursor.getString(_cursorIndexOfSiteId));
        _item.setOfficeLocationId(_cursor.getInt(_cursorIndexOfOfficeLocationId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setSpecial(_cursor.getInt(_cursorIndexOfIsSpecial));
        _item.setIvrCode(_cursor.getString(_cursorIndexOfIvrCode));
        _item.setFlexiRequest(_cursor.getInt(_cursorIndexOfIsFlexiRequest));
        _item.setAdhocRequest(_cursor.getInt(_cursorIndexOfIsAdhocRequest));
        _item.setEmpAddFromTs(_cursor.getInt(_cursorIndexOfEmpAddFromTs));
        _item.setNoShow(_cursor.getInt(_cursorIndexOfIsNoShow));
        _item.setVehicleArrivalTime(_cursor.getString(_cursorIndexOfVehicleArrivalTime));
        _item.setSkippedPoiTime(_cursor.getString(_cursorIndexOfSkippedPoiTime));
        _item.setPinLabel(_cursor.getString(_cursorIndexOfPinLabel));
        _item.setOtpType(_cursor.getString(_cursorIndexOfOtpType));
        _item.setNumberOfSeats(_cursor.getInt(_cursorIndexOfNumberOfSeats));
        _item.setNumberOfComfySeats(_cursor.getInt(_cursorIndexOfNumberOfComfySeats));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  /**
   * Returns the isCheckedIn flag of the first matching EmployeeCheckinStatus row. A missing row, a
   * null argument and a stored 0 all give false.
   */
  @Override
  public boolean isStatusPending(String tripId, String employeeId) {
    final String _sql = "SELECT isCheckedIn FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final m_2 _statement = m_2.d(_sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is isCheckedIn, the only column selected.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
