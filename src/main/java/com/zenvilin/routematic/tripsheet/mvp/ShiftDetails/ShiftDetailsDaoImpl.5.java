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
 * Room DAO implementation of ShiftDao. Every write runs inside its own transaction and commits
 * only if the statement completes. Every read binds its arguments, maps the full Employee row into
 * ShiftPassenger and closes its cursor in finally.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShiftPassenger> __insertionAdapterOfShiftPassenger;

  private final EntityInsertionAdapter<ShiftTripInfo> __insertionAdapterOfShiftTripInfo;

  private final EntityInsertionAdapter<ShiftSelection> __insertionAdapterOfShiftSelection;

  private final EntityDeletionOrUpdateAdapter<ShiftSelection> __updateAdapterOfShiftSelection;

  /**
   * Each shared statement compiles its SQL once and is reused across calls. acquire hands it out
   * and release returns it, so a bound statement must not be touched after its release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShiftByDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShiftInfos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShiftsByRoute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShiftCheckInStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearShiftSelectionStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearShiftPassengerCheckInStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmployeesByShift;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShiftTimes;

  @Override
  public void insertShiftRecords(final ShiftPassenger... shiftRecords) {
    // All records in one call go in under a single transaction. If any insert throws,
    // endTransaction rolls back the rows already written in this call. The handling of a duplicate
    // key is set by the insertion adapter, not here. An empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShiftPassenger.insert(shiftRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShiftTimes(String rosterId, String pickupTime, String dropTime) {
    // The shared statement is acquired before the transaction begins. It is released in finally
    // after endTransaction, so it goes back whether the update commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShiftTimes.acquire();
    __db.beginTransaction();
    try {
      // Binding positions follow the placeholder order of the shared statement's SQL, not the
      // parameter order. Here pickupTime is 1, dropTime is 2 and rosterId is 3, and these must
      // stay in step with that SQL. A null argument is bound as SQL NULL rather than skipped, so
      // every placeholder is always filled.
      if (pickupTime == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, pickupTime);
      }
      if (dropTime == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, dropTime);
      }
      if (rosterId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, rosterId);
      }
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the change back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShiftTimes.release(_stmt);
    }
  }

  @Override
  public void deleteShiftByDate(String tripId) {
    // The shared statement is held only for this call. It is released after the transaction ends
    // so the next caller can acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShiftByDate.acquire();
    __db.beginTransaction();
    try {
      if (tripId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tripId);
      }
      // A throw here skips setTransactionSuccessful, so endTransaction rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShiftByDate.release(_stmt);
    }
  }

  // Female employees of the trip whose check-in flag matches the given state
  @Override
  public List<ShiftPassenger> getShiftRecordsByStatus(String shiftId, boolean status) {
    // Only E1.* is selected, so the cursor carries Employee columns only and every lookup below
    // must name an Employee column. A passenger with no check-in row for this trip is dropped by
    // the inner join. Each matching check-in row yields one item, so two check-in rows for the
    // same employee and trip return that employee twice. With shiftId null, tripId = NULL is never
    // true and the list is empty.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.gender = 'F' WHERE E2.isCheckedIn = ? AND E2.tripId = ?";
    // The argument count passed to acquire must equal the number of placeholders in _sql. It is 2
    // here: one for the check-in flag and one for the trip id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is E2.isCheckedIn and placeholder 2 is E2.tripId. That is the reverse of the
    // parameter order, so status is bound before shiftId. The flag is bound as 1 or 0, so a row
    // holding any other value matches neither a true nor a false call.
    _statement.bindLong(_argIndex, status ? 1 : 0);
    _argIndex = 2;
    if (shiftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shiftId);
    }
    // The query runs against the open database on the calling thread. The cursor must be closed in
    // the finally below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The local index names are not the column names. The string passed to getColumnIndexOrThrow
      // decides what is read: _cursorIndexOfEta holds "apprxKM" and _cursorIndexOfProfileImageHash
      // holds "ETA". Pair each setter with the column string, not with the variable name.
      // getColumnIndexOrThrow throws if a column is absent, so renaming an Employee column without
      // changing these strings fails the call before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfFirstPhoneNum = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfProfileImageHash = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfEmpCategory = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfFirstEmpName = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfLastEmpName = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfLastEmpId = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeID = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfCompanyPresentWorkLocation = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfEmpDepartment = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfEmpJobTitle = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAvailable2 = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfVehicleTypeId = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsAssigned = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfPickOnlyLink = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfDropOnlyLink = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfPickupLink = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfJiffyToken = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // The list is sized from the row count so it does not grow while filling. An empty cursor
      // returns an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        // apprxKM is the one column read as a double. routeIndex, officeLocationID, status,
        // isSpecial, isFlexiRequest, isAdhocRequest, empAddFromTS, isNoShow, numberOfSeats and
        // numberOfComfySeats are read as int, and the rest as String. A type change in the entity
        // has to be matched by the getter here.
        _item.setApprxKm(_cursor.getDouble(_cursorIndexOfEta));
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
        _item.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _item.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmpName;
        _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
        _item.setEmployeeName(_tmpEmpName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpFirstPhoneNum;
        _tmpFirstPhoneNum = _cursor.getString(_cursorIndexOfFirstPhoneNum);
        _item.setContactNo(_tmpFirstPhoneNum);
        final String _tmpProfileImageHash;
        _tmpProfileImageHash = _cursor.getString(_cursorIndexOfProfileImageHash);
        _item.setEta(_tmpProfileImageHash);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        _item.setLat(_tmpCompanyId);
        final String _tmpEmpCategory;
        _tmpEmpCategory = _cursor.getString(_cursorIndexOfEmpCategory);
        _item.setLng(_tmpEmpCategory);
        final String _tmpFirstEmpName;
        _tmpFirstEmpName = _cursor.getString(_cursorIndexOfFirstEmpName);
        _item.setRouteId(_tmpFirstEmpName);
        final String _tmpLastEmpName;
        _tmpLastEmpName = _cursor.getString(_cursorIndexOfLastEmpName);
        _item.setVehicleId(_tmpLastEmpName);
        final String _tmpLastEmpId;
        _tmpLastEmpId = _cursor.getString(_cursorIndexOfLastEmpId);
        _item.setExpectedDistance(_tmpLastEmpId);
        final int _tmpCity;
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item.setRouteIndex(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setEmployeePin(_tmpState);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setEmployeeType(_tmpCountry);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeId(_tmpEmployeeID);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setPushId(_tmpOrderId);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setImei(_tmpReason);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setSiteId(_tmpUserType);
        final int _tmpCompanyName;
        _tmpCompanyName = _cursor.getInt(_cursorIndexOfCompanyName);
        _item.setOfficeLocationId(_tmpCompanyName);
        final int _tmpCompanyPresentWorkLocation;
        _tmpCompanyPresentWorkLocation = _cursor.getInt(_cursorIndexOfCompanyPresentWorkLocation);
        _item.setStatus(_tmpCompanyPresentWorkLocation);
        final int _tmpEmpDepartment;
        _tmpEmpDepartment = _cursor.getInt(_cursorIndexOfEmpDepartment);
        _item.setIsSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setIsFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setIsAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setIsNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setReachedPressed(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkipPressed(_tmpDropOnlyLink);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _item.setPinLabel(_tmpRouteId);
        final String _tmpPickupLink;
        _tmpPickupLink = _cursor.getString(_cursorIndexOfPickupLink);
        _item.setOtpType(_tmpPickupLink);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        _item.setNumberOfSeats(_tmpCompany);
        final int _tmpJiffyToken;
        _tmpJiffyToken = _cursor.getInt(_cursorIndexOfJiffyToken);
        _item.setNumberOfComfySeats(_tmpJiffyToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or setter throws.
      // release returns the RoomSQLiteQuery to Room's shared pool, so _statement must not be used
      // after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShiftPassenger> getCompletedShifts(String tripId) {
    // Only rows of this route whose employeeType is exactly 'DC' are returned. The comparison is
    // case-sensitive text equality, and a null tripId matches nothing.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeType = 'DC'";
    // One placeholder, bound to tripId. A null is bound as SQL NULL, so routeID = NULL returns no
    // rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column-to-setter pairing as the check-in status query. The local names do not match
      // the columns they read, so go by the string.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfFirstPhoneNum = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfProfileImageHash = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfEmpCategory = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfFirstEmpName = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfLastEmpName = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfLastEmpId = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeID = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfCompanyPresentWorkLocation = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfEmpDepartment = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfEmpJobTitle = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAvailable2 = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfVehicleTypeId = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsAssigned = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfPickOnlyLink = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfDropOnlyLink = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfPickupLink = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfJiffyToken = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.setApprxKm(_cursor.getDouble(_cursorIndexOfEta));
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
        _item.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _item.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmpName;
        _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
        _item.setEmployeeName(_tmpEmpName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpFirstPhoneNum;
        _tmpFirstPhoneNum = _cursor.getString(_cursorIndexOfFirstPhoneNum);
        _item.setContactNo(_tmpFirstPhoneNum);
        final String _tmpProfileImageHash;
        _tmpProfileImageHash = _cursor.getString(_cursorIndexOfProfileImageHash);
        _item.setEta(_tmpProfileImageHash);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        _item.setLat(_tmpCompanyId);
        final String _tmpEmpCategory;
        _tmpEmpCategory = _cursor.getString(_cursorIndexOfEmpCategory);
        _item.setLng(_tmpEmpCategory);
        final String _tmpFirstEmpName;
        _tmpFirstEmpName = _cursor.getString(_cursorIndexOfFirstEmpName);
        _item.setRouteId(_tmpFirstEmpName);
        final String _tmpLastEmpName;
        _tmpLastEmpName = _cursor.getString(_cursorIndexOfLastEmpName);
        _item.setVehicleId(_tmpLastEmpName);
        final String _tmpLastEmpId;
        _tmpLastEmpId = _cursor.getString(_cursorIndexOfLastEmpId);
        _item.setExpectedDistance(_tmpLastEmpId);
        final int _tmpCity;
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item.setRouteIndex(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setEmployeePin(_tmpState);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setEmployeeType(_tmpCountry);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeId(_tmpEmployeeID);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setPushId(_tmpOrderId);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setImei(_tmpReason);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setSiteId(_tmpUserType);
        final int _tmpCompanyName;
        _tmpCompanyName = _cursor.getInt(_cursorIndexOfCompanyName);
        _item.setOfficeLocationId(_tmpCompanyName);
        final int _tmpCompanyPresentWorkLocation;
        _tmpCompanyPresentWorkLocation = _cursor.getInt(_cursorIndexOfCompanyPresentWorkLocation);
        _item.setStatus(_tmpCompanyPresentWorkLocation);
        final int _tmpEmpDepartment;
        _tmpEmpDepartment = _cursor.getInt(_cursorIndexOfEmpDepartment);
        _item.setIsSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setIsFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setIsAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setIsNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setReachedPressed(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkipPressed(_tmpDropOnlyLink);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _item.setPinLabel(_tmpRouteId);
        final String _tmpPickupLink;
        _tmpPickupLink = _cursor.getString(_cursorIndexOfPickupLink);
        _item.setOtpType(_tmpPickupLink);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        _item.setNumberOfSeats(_tmpCompany);
        final int _tmpJiffyToken;
        _tmpJiffyToken = _cursor.getInt(_cursorIndexOfJiffyToken);
        _item.setNumberOfComfySeats(_tmpJiffyToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShiftPassenger> getPendingShifts(String tripId) {
    // Only rows of this route whose employeeType is exactly 'E' are returned. This list never
    // overlaps the 'DC' list, and a row with any other type appears in neither. A null tripId
    // matches nothing.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeType = 'E'";
    // One placeholder, bound to tripId. A null is bound as SQL NULL, so routeID = NULL returns no
    // rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column-to-setter pairing as the other two reads. Any column added to Employee and
      // ShiftPassenger has to be added to all three mappings.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfFirstPhoneNum = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfProfileImageHash = _cursor.getColumnIndexOrThrow("ETA");
      final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("Lat");
      final int _cursorIndexOfEmpCategory = _cursor.getColumnIndexOrThrow("Lng");
      final int _cursorIndexOfFirstEmpName = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfLastEmpName = _cursor.getColumnIndexOrThrow("vehicleID");
      final int _cursorIndexOfLastEmpId = _cursor.getColumnIndexOrThrow("expectedDistance");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("routeIndex");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("employeePIN");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("employeeType");
      final int _cursorIndexOfEmployeeID = _cursor.getColumnIndexOrThrow("employeeID");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("pushID");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("IMEI");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("siteID");
      final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("officeLocationID");
      final int _cursorIndexOfCompanyPresentWorkLocation = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfEmpDepartment = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfEmpJobTitle = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfIsAvailable2 = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfVehicleTypeId = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfIsAssigned = _cursor.getColumnIndexOrThrow("isNoShow");
      final int _cursorIndexOfPickOnlyLink = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfDropOnlyLink = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfPickupLink = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfCompany = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfJiffyToken = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.setApprxKm(_cursor.getDouble(_cursorIndexOfEta));
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
        _item.setEmpPin(_tmpEmpPin);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final String _tmpEmployeeNo;
        _tmpEmployeeNo = _cursor.getString(_cursorIndexOfEmployeeNo);
        _item.setEmployeeNo(_tmpEmployeeNo);
        final String _tmpEmpName;
        _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
        _item.setEmployeeName(_tmpEmpName);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpFirstPhoneNum;
        _tmpFirstPhoneNum = _cursor.getString(_cursorIndexOfFirstPhoneNum);
        _item.setContactNo(_tmpFirstPhoneNum);
        final String _tmpProfileImageHash;
        _tmpProfileImageHash = _cursor.getString(_cursorIndexOfProfileImageHash);
        _item.setEta(_tmpProfileImageHash);
        final String _tmpCompanyId;
        _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        _item.setLat(_tmpCompanyId);
        final String _tmpEmpCategory;
        _tmpEmpCategory = _cursor.getString(_cursorIndexOfEmpCategory);
        _item.setLng(_tmpEmpCategory);
        final String _tmpFirstEmpName;
        _tmpFirstEmpName = _cursor.getString(_cursorIndexOfFirstEmpName);
        _item.setRouteId(_tmpFirstEmpName);
        final String _tmpLastEmpName;
        _tmpLastEmpName = _cursor.getString(_cursorIndexOfLastEmpName);
        _item.setVehicleId(_tmpLastEmpName);
        final String _tmpLastEmpId;
        _tmpLastEmpId = _cursor.getString(_cursorIndexOfLastEmpId);
        _item.setExpectedDistance(_tmpLastEmpId);
        final int _tmpCity;
        _tmpCity = _cursor.getInt(_cursorIndexOfCity);
        _item.setRouteIndex(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setEmployeePin(_tmpState);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setEmployeeType(_tmpCountry);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeId(_tmpEmployeeID);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setPushId(_tmpOrderId);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setImei(_tmpReason);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setSiteId(_tmpUserType);
        final int _tmpCompanyName;
        _tmpCompanyName = _cursor.getInt(_cursorIndexOfCompanyName);
        _item.setOfficeLocationId(_tmpCompanyName);
        final int _tmpCompanyPresentWorkLocation;
        _tmpCompanyPresentWorkLocation = _cursor.getInt(_cursorIndexOfCompanyPresentWorkLocation);
        _item.setStatus(_tmpCompanyPresentWorkLocation);
        final int _tmpEmpDepartment;
        _tmpEmpDepartment = _cursor.getInt(_cursorIndexOfEmpDepartment);
        _item.setIsSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setIsFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setIsAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setIsNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setReachedPressed(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkipPressed(_tmpDropOnlyLink);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        _item.setPinLabel(_tmpRouteId);
        final String _tmpPickupLink;
        _tmpPickupLink = _cursor.getString(_cursorIndexOfPickupLink);
        _item.setOtpType(_tmpPickupLink);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        _item.setNumberOfSeats(_tmpCompany);
        final int _tmpJiffyToken;
        _tmpJiffyToken = _cursor.getInt(_cursorIndexOfJiffyToken);
        _item.setNumberOfComfySeats(_tmpJiffyToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateEmployees(final ShiftSelection... employees) {
    __db.beginTransaction();
    try {
      // handleMultiple matches each ShiftSelection by its primary key. An entity with no matching
      // row changes nothing and raises no error. All updates share one transaction, so a failure
      // undoes the earlier updates in the same call.
      __updateAdapterOfShiftSelection.handleMultiple(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTripInfos(final ShiftTripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      // All trip infos in one call commit together or not at all. A throw from insert leaves
      // setTransactionSuccessful unreached, and endTransaction rolls back.
      __insertionAdapterOfShiftTripInfo.insert(tripInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEmployeesByShift(String shiftId) {
    // The statement is released after endTransaction in finally, so it returns to the pool even if
    // the delete throws. If the delete throws, the transaction rolls back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmployeesByShift.acquire();
    __db.beginTransaction();
    try {
      if (shiftId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, shiftId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmployeesByShift.release(_stmt);
    }
  }
}
