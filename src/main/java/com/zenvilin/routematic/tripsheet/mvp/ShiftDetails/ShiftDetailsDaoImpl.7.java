package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.m_2;
import androidx.room.p;

import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ShiftDao over the Employee and ImageData tables. Every query method closes its cursor
 * in a finally block, so an exception while reading columns or rows still releases it.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final androidx.room.j_2 __db;

  private final androidx.room.c_2 __entityAdapter;

  private final androidx.room.c_2 __deletionAdapterOfShiftSelection;

  private final p __preparedStmtOfDeleteShiftsByRoute;

  @Override
  public List<ShiftPassenger> getShiftRecordsByDriver(String routeID) {
    // Only rows whose gender is 'F' and employeeType is 'E' are returned. There is no ORDER BY, so
    // row order is whatever SQLite produces; getShiftRecordsByVehicle is the query that sorts by
    // routeIndex.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND gender = 'F'AND employeeType = 'E'";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    // In SQL, routeID = NULL is never true, so a null routeID binds NULL and yields an empty list,
    // not the rows whose routeID is NULL.
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when SELECT * lacks a named column,
      // so every string here must match the Employee schema exactly. A missing or renamed column
      // fails before any row is read, and finally still closes the cursor.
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
      final int _cursorIndexOfSpecial = _cursor.getColumnIndexOrThrow("isSpecial");
      final int _cursorIndexOfIvrCode = _cursor.getColumnIndexOrThrow("IVRCode");
      final int _cursorIndexOfFlexiRequest = _cursor.getColumnIndexOrThrow("isFlexiRequest");
      final int _cursorIndexOfAdhocRequest = _cursor.getColumnIndexOrThrow("isAdhocRequest");
      final int _cursorIndexOfEmpAddFromTs = _cursor.getColumnIndexOrThrow("empAddFromTS");
      final int _cursorIndexOfNoShow = _cursor.getColumnIndexOrThrow("isNoShow");
      // Column and property names differ here: reachedPressed fills setVehicleArrivalTime and
      // skipPressed fills setSkippedPoiTime. When the column changes, change the string, not the
      // setter.
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // Presized to the row count. When nothing matches, the result is an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        _item.setStopName(_tmpStopName);
        final double _tmpApproxKm;
        // apprxKM is read as a double, while Lat, Lng and expectedDistance are read as strings.
        // The reader chosen for each column must stay in step with the ShiftPassenger setter type.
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
        // routeIndex, and every column from officeLocationID through numberOfComfySeats except
        // IVRCode, reachedPressed, skipPressed, PinLabel and OTPType, is read with getInt.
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

  @Override
  public FaceImageMetadata getFaceRecord(String id) {
    final String _sql = "SELECT * FROM ImageData WHERE id=?";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches nothing, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      // Same rule as the Employee queries: each string must match an ImageData column exactly,
      // including imageUplaodUrl and metaUplaodUrl as spelled, or getColumnIndexOrThrow throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfCapi = _cursor.getColumnIndexOrThrow("capi");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfGeoCode = _cursor.getColumnIndexOrThrow("geoCode");
      final int _cursorIndexOfTimeTaken = _cursor.getColumnIndexOrThrow("timeTaken");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfImageName = _cursor.getColumnIndexOrThrow("imageName");
      final int _cursorIndexOfImageSize = _cursor.getColumnIndexOrThrow("imageSize");
      final int _cursorIndexOfImageResolution = _cursor.getColumnIndexOrThrow("imageResolution");
      final int _cursorIndexOfDriverNumber = _cursor.getColumnIndexOrThrow("driverNumber");
      final int _cursorIndexOfCameraQuality = _cursor.getColumnIndexOrThrow("cameraQuality");
      final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("deviceModel");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("osVersion");
      final int _cursorIndexOfTripsheetVersion = _cursor.getColumnIndexOrThrow("tripsheetVersion");
      final int _cursorIndexOfIsStopDp = _cursor.getColumnIndexOrThrow("isStopDp");
      final int _cursorIndexOfMetaData = _cursor.getColumnIndexOrThrow("metaData");
      final int _cursorIndexOfImageUplaodUrl = _cursor.getColumnIndexOrThrow("imageUplaodUrl");
      final int _cursorIndexOfMetaUplaodUrl = _cursor.getColumnIndexOrThrow("metaUplaodUrl");
      final FaceImageMetadata _result;
      // Only the first matching row is mapped; any further rows with the same id are ignored. With
      // no match the result is null, so callers must check before use.
      if (_cursor.moveToFirst()) {
        _result = new FaceImageMetadata();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpCapi;
        _tmpCapi = _cursor.getString(_cursorIndexOfCapi);
        _result.setCapi(_tmpCapi);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _result.setTripId(_tmpTripId);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _result.setGeoCode(_tmpGeoCode);
        final String _tmpTimeTaken;
        _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
        _result.setTimeTaken(_tmpTimeTaken);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _result.setImageType(_tmpImageType);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _result.setImageName(_tmpImageName);
        final String _tmpImageSize;
        _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
        _result.setImageSize(_tmpImageSize);
        final String _tmpImageResolution;
        _tmpImageResolution = _cursor.getString(_cursorIndexOfImageResolution);
        _result.setImageResolution(_tmpImageResolution);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _result.setDriverNumber(_tmpDriverNumber);
        final String _tmpCameraQuality;
        _tmpCameraQuality = _cursor.getString(_cursorIndexOfCameraQuality);
        _result.setCameraQuality(_tmpCameraQuality);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _result.setDeviceModel(_tmpDeviceModel);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _result.setOsVersion(_tmpOsVersion);
        final String _tmpTripsheetVersion;
        _tmpTripsheetVersion = _cursor.getString(_cursorIndexOfTripsheetVersion);
        _result.setTripsheetVersion(_tmpTripsheetVersion);
        final String _tmpIsStopDp;
        // isStopDp is read as text, not as an int flag, so its setter takes a String.
        _tmpIsStopDp = _cursor.getString(_cursorIndexOfIsStopDp);
        _result.setIsStopDp(_tmpIsStopDp);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _result.setMetaData(_tmpMetaData);
        final String _tmpImageUplaodUrl;
        _tmpImageUplaodUrl = _cursor.getString(_cursorIndexOfImageUplaodUrl);
        _result.setImageUplaodUrl(_tmpImageUplaodUrl);
        final String _tmpMetaUplaodUrl;
        _tmpMetaUplaodUrl = _cursor.getString(_cursorIndexOfMetaUplaodUrl);
        _result.setMetaUplaodUrl(_tmpMetaUplaodUrl);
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
   * Binds id as the only argument of the prepared delete statement. __db.r() is reached only when
   * executeUpdateDelete returns normally, while __db.g() and the hand-back of _stmt through f()
   * run on every path, including a throw from the update.
   */
  @Override
  public void deleteShiftsByRoute(String id) {
    // _stmt comes from a() and must go back through f(_stmt) in the finally below. Moving that
    // call out of finally would skip it whenever the update throws.
    final d.p.a.f_2 _stmt = __preparedStmtOfDeleteShiftsByRoute.a();
    __db.c();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The count returned by executeUpdateDelete is discarded, so callers cannot tell zero
      // deleted rows from many.
      _stmt.executeUpdateDelete();
      // Keep this after the update and inside try. If the update throws, control jumps straight to
      // finally and this call is skipped.
      __db.r();
    } finally {
      // Runs whether or not __db.r() was reached, so it has to stay in finally.
      __db.g();
      __preparedStmtOfDeleteShiftsByRoute.f(_stmt);
    }
  }

  /**
   * All of selectionList goes to __deletionAdapterOfShiftSelection in a single i() call between
   * __db.c() and __db.g(). Calling with no arguments still passes an empty array, not null.
   */
  @Override
  public void updateEmployees(ShiftSelection... selectionList) {
    __db.c();
    try {
      __deletionAdapterOfShiftSelection.i(selectionList);
      // Reached only if i() returns without throwing; a throw goes straight to __db.g().
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<ShiftPassenger> getShiftRecordsByVehicle(String routeId) {
    // Rows come back sorted by routeIndex ascending, with no gender or type filter. Rows that
    // share a routeIndex have no defined order between them.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? ORDER BY routeIndex ASC";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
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
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      // Same per-column mapping as getShiftRecordsByDriver. A column added to ShiftPassenger has
      // to be added to both copies, or one query leaves it unset.
      while(_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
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

}
