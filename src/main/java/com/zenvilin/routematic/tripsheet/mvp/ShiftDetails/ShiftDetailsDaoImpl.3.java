package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the ImageData and Employee tables onto FaceImageMetadata and ShiftPassenger
 * objects. Every query runs on the calling thread through __db, and each method closes its cursor
 * and releases its statement before it returns or throws.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  private final RoomDatabase __db;

  private final androidx.room.c_2 __version;

  /**
   * Returns every ImageData row with no filter and no ORDER BY, so the list order is whatever
   * SQLite yields.
   */
  @Override
  public List<FaceImageMetadata> getFaceRecords() {
    final String _sql = "SELECT * FROM ImageData";
    // Zero bind arguments. The count passed to acquire must equal the number of ? placeholders in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so renaming
      // a column fails the whole call before any row is read. Because lookup is by name, the
      // table's column order does not matter, and extra columns are ignored.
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
      // Column names must match the table exactly, including the spelling imageUplaodUrl and
      // metaUplaodUrl.
      final int _cursorIndexOfImageUplaodUrl = _cursor.getColumnIndexOrThrow("imageUplaodUrl");
      final int _cursorIndexOfMetaUplaodUrl = _cursor.getColumnIndexOrThrow("metaUplaodUrl");
      // Presized to the row count so the list does not grow while filling. An empty table gives an
      // empty list, never null.
      final List<FaceImageMetadata> _result = new ArrayList<FaceImageMetadata>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final FaceImageMetadata _item;
        _item = new FaceImageMetadata();
        final String _tmpId;
        // getString returns null for a NULL column, and the setter receives that null as is.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpCapi;
        _tmpCapi = _cursor.getString(_cursorIndexOfCapi);
        _item.setCapi(_tmpCapi);
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final String _tmpGeoCode;
        _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
        _item.setGeoCode(_tmpGeoCode);
        final String _tmpTimeTaken;
        _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
        _item.setTimeTaken(_tmpTimeTaken);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _item.setImageName(_tmpImageName);
        final String _tmpImageSize;
        _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
        _item.setImageSize(_tmpImageSize);
        final String _tmpImageResolution;
        _tmpImageResolution = _cursor.getString(_cursorIndexOfImageResolution);
        _item.setImageResolution(_tmpImageResolution);
        final String _tmpDriverNumber;
        _tmpDriverNumber = _cursor.getString(_cursorIndexOfDriverNumber);
        _item.setDriverNumber(_tmpDriverNumber);
        final String _tmpCameraQuality;
        _tmpCameraQuality = _cursor.getString(_cursorIndexOfCameraQuality);
        _item.setCameraQuality(_tmpCameraQuality);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _item.setOsVersion(_tmpOsVersion);
        final String _tmpTripsheetVersion;
        _tmpTripsheetVersion = _cursor.getString(_cursorIndexOfTripsheetVersion);
        _item.setTripsheetVersion(_tmpTripsheetVersion);
        final String _tmpIsStopDp;
        _tmpIsStopDp = _cursor.getString(_cursorIndexOfIsStopDp);
        _item.setIsStopDp(_tmpIsStopDp);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetaData(_tmpMetaData);
        final String _tmpImageUplaodUrl;
        _tmpImageUplaodUrl = _cursor.getString(_cursorIndexOfImageUplaodUrl);
        _item.setImageUplaodUrl(_tmpImageUplaodUrl);
        final String _tmpMetaUplaodUrl;
        _tmpMetaUplaodUrl = _cursor.getString(_cursorIndexOfMetaUplaodUrl);
        _item.setMetaUplaodUrl(_tmpMetaUplaodUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShiftPassenger> getShiftRecordsByLimit(String routeId, int maxIndex) {
    // This matches only rows whose routeIndex equals maxIndex. No upper bound or row limit is
    // applied, so maxIndex 3 returns just the index-3 rows of that route, which may be several.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND routeIndex = ?";
    // Two placeholders, bound by 1-based index: 1 is routeID and 2 is routeIndex.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null routeId is bound as SQL NULL, and "routeID = NULL" is never true in SQLite, so a null
    // argument yields an empty list rather than every route.
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    _argIndex = 2;
    // The int is widened to long for binding and compared with the integer routeIndex column.
    _statement.bindLong(_argIndex, maxIndex);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The stop name is filled from the "id" column, not from a column of its own name. Renaming
      // either the column or the setter breaks this pairing.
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
      // Arrival and skip times come from the reachedPressed and skipPressed columns, so the field
      // names differ from the column names here.
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      // Presized to the row count. When nothing matches, the result is an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      // Each row becomes its own ShiftPassenger, so rows sharing a route and index all appear in
      // the list.
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item;
        _item = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        _item.setStopName(_tmpStopName);
        // Android's SQLite cursor returns 0 for a NULL in getDouble and getInt. A missing
        // distance, index, flag or seat count therefore arrives as 0 and cannot be told apart from
        // a stored 0.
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
        // Lat and Lng are read as text. If a numeric value is stored, SQLite hands back its text
        // form.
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
        // The flag columns (isSpecial, isFlexiRequest, isAdhocRequest, isNoShow) are read as ints
        // and passed on unchanged, so any nonzero value reaches the setter as stored.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShiftPassenger findShiftRecordAt(int position, String routeId) {
    // employeeType and gender are fixed literals in the SQL, so only rows with employeeType 'E'
    // and gender 'M' can come back. The two placeholders are routeID then routeIndex, which
    // matches the count 2 given to acquire.
    final String _sql = "SELECT * FROM Employee WHERE routeID= ? AND routeIndex = ? AND employeeType = 'E' AND gender = 'M'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null routeId is bound as SQL NULL, which never equals anything in SQLite, so the method
    // then returns null.
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    _argIndex = 2;
    // position is matched against routeIndex by equality, not used as an offset into the result.
    _statement.bindLong(_argIndex, position);
    final Cursor _cursor = __db.query(_statement);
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
      final ShiftPassenger _result;
      // Only the first matching row is read. There is no ORDER BY, so when several passengers
      // share the route and index, SQLite decides which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new ShiftPassenger();
        final String _tmpStopName;
        _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
        _result.setStopName(_tmpStopName);
        final double _tmpApproxKm;
        _tmpApproxKm = _cursor.getDouble(_cursorIndexOfApproxKm);
        _result.setApproxKm(_tmpApproxKm);
        final String _tmpEmpPin;
        _tmpEmpPin = _cursor.getString(_cursorIndexOfEmpPin);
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
        final int _tmpIsSpecial;
        _tmpIsSpecial = _cursor.getInt(_cursorIndexOfIsSpecial);
        _result.setSpecial(_tmpIsSpecial);
        final String _tmpIvrCode;
        _tmpIvrCode = _cursor.getString(_cursorIndexOfIvrCode);
        _result.setIvrCode(_tmpIvrCode);
        final int _tmpIsFlexiRequest;
        _tmpIsFlexiRequest = _cursor.getInt(_cursorIndexOfIsFlexiRequest);
        _result.setFlexiRequest(_tmpIsFlexiRequest);
        final int _tmpIsAdhocRequest;
        _tmpIsAdhocRequest = _cursor.getInt(_cursorIndexOfIsAdhocRequest);
        _result.setAdhocRequest(_tmpIsAdhocRequest);
        final int _tmpEmpAddFromTs;
        _tmpEmpAddFromTs = _cursor.getInt(_cursorIndexOfEmpAddFromTs);
        _result.setEmpAddFromTs(_tmpEmpAddFromTs);
        final int _tmpIsNoShow;
        _tmpIsNoShow = _cursor.getInt(_cursorIndexOfIsNoShow);
        _result.setNoShow(_tmpIsNoShow);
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
        // When no row matched, including the null routeId case, callers get null rather than an
        // empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
