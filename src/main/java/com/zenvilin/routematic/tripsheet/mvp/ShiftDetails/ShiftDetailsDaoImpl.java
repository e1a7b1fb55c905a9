package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

/**
 * Room DAO backing ShiftDao for the Employee, ShiftDetails, EmployeeCheckinStatus and ImageData
 * tables. Every adapter binds values by 1-based position, so the order of its bind calls must
 * follow the column order in its createQuery string. Adding or moving a column means changing both
 * together.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  /**
   * All adapters and shared statements below compile against this database. They are all built in
   * the constructor, so none can be used before it runs.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShiftPassenger> __insertionAdapterOfShiftPassenger;

  private final EntityInsertionAdapter<ShiftTripInfo> __insertionAdapterOfShiftTripInfo;

  private final EntityInsertionAdapter<ShiftSelection>
      __insertionAdapterOfShiftSelection;

  private final EntityInsertionAdapter<FaceImageMetadata>
      __insertionAdapterOfFaceImage;

  private final EntityDeletionOrUpdateAdapter<ShiftSelection> __updateAdapterOfShiftSelection;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfClearStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShiftsByRouteId;

  private final SharedSQLiteStatement __preparedStmtOfCheckinUpdate;

  private final SharedSQLiteStatement __preparedStmtOfEmployeeDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearEmployeeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  /**
   * Only the SQL text is defined here. Each statement is compiled on first use and then reused
   * across calls, which is why the queries keep ? placeholders instead of inlined values.
   */
  public ShiftDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShiftPassenger = new EntityInsertionAdapter<ShiftPassenger>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a failed constraint (for example a second row with an existing key) rolls
        // back this statement and makes the insert throw. There are 36 columns and 36
        // placeholders, bound below in this order.
        return "INSERT OR ABORT INTO `Employee`(`id`,`apprxKM`,`empPIN`,`eventType`,`employeeNo`,`employeeName`,`gender`,`address`,`contactNo`,`ETA`,`Lat`,`Lng`,`routeID`,`vehicleID`,`expectedDistance`,`routeIndex`,`employeePIN`,`employeeType`,`employeeID`,`pushID`,`IMEI`,`siteID`,`officeLocationID`,`status`,`isSpecial`,`IVRCode`,`isFlexiRequest`,`isAdhocRequest`,`empAddFromTS`,`isNoShow`,`reachedPressed`,`skipPressed`,`PinLabel`,`OTPType`,`numberOfSeats`,`numberOfComfySeats`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftPassenger value) {
        // The `id` column takes getStopName(), not a numeric id. The Employee delete and update
        // adapters match rows on this same value. bindString does not accept null, so a missing
        // value is written as SQL NULL.
        if (value.getStopName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStopName());
        }
        // Numeric getters are bound without a null check. approxKm goes in as a double, and the
        // other numeric fields go in as integers through bindLong.
        stmt.bindDouble(2, value.getApproxKm());
        if (value.getEmpPin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmpPin());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventType());
        }
        if (value.getEmployeeNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeeNo());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactNo());
        }
        if (value.getEta() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEta());
        }
        if (value.getLat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLng());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRouteId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVehicleId());
        }
        if (value.getExpectedDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpectedDistance());
        }
        stmt.bindLong(16, value.getRouteIndex());
        if (value.getEmployeePin() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmployeePin());
        }
        if (value.getEmployeeType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmployeeType());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmployeeId());
        }
        if (value.getPushId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPushId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImei());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSiteId());
        }
        stmt.bindLong(23, value.getOfficeLocationId());
        stmt.bindLong(24, value.getStatus());
        stmt.bindLong(25, value.getSpecial());
        if (value.getIvrCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIvrCode());
        }
        stmt.bindLong(27, value.getFlexiRequest());
        stmt.bindLong(28, value.getAdhocRequest());
        stmt.bindLong(29, value.getEmpAddFromTs());
        stmt.bindLong(30, value.getNoShow());
        // Column `reachedPressed` holds the vehicle arrival time and `skipPressed` holds the
        // skipped-POI time, both stored as text.
        if (value.getVehicleArrivalTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVehicleArrivalTime());
        }
        if (value.getSkippedPoiTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSkippedPoiTime());
        }
        if (value.getPinLabel() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPinLabel());
        }
        if (value.getOtpType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOtpType());
        }
        stmt.bindLong(35, value.getNumberOfSeats());
        stmt.bindLong(36, value.getNumberOfComfySeats());
      }
    };
    this.__insertionAdapterOfShiftTripInfo = new EntityInsertionAdapter<ShiftTripInfo>(__db) {
      @Override
      public String createQuery() {
        // ShiftDetails insert with 30 columns and 30 placeholders. `id` takes getShiftId() and
        // `guardOtpKey` takes getOtpKey().
        return "INSERT OR ABORT INTO `ShiftDetails`(`id`,`vehicleRegNo`,`driverName`,`driverContactNo`,`canCallEmployee`,`canAddEmployee`,`POIRadius`,`guardOtpKey`,`routeID`,`tripStartTime`,`tripEndTime`,`shiftTime`,`tripType`,`routeName`,`totalDistance`,`lastUpdated`,`officeLocation`,`routeAction`,`officeLat`,`officeLong`,`pushID`,`IMEI`,`siteID`,`tripDuration`,`boardingWaitTime`,`isBackToBackTrip`,`isGuardRequired`,`speedLimit`,`programType`,`parkingSlot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftTripInfo value) {
        if (value.getShiftId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShiftId());
        }
        if (value.getVehicleRegNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleRegNo());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverName());
        }
        if (value.getDriverContactNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverContactNo());
        }
        stmt.bindLong(5, value.getCanCallEmployee());
        stmt.bindLong(6, value.getCanAddEmployee());
        stmt.bindLong(7, value.getPoiRadius());
        if (value.getOtpKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOtpKey());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteId());
        }
        if (value.getTripStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTripStartTime());
        }
        if (value.getTripEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTripEndTime());
        }
        if (value.getShiftTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShiftTime());
        }
        if (value.getTripType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTripType());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRouteName());
        }
        // totalDistance is the only double in this row. The remaining numeric fields are bound
        // with bindLong.
        stmt.bindDouble(15, value.getTotalDistance());
        if (value.getLastUpdated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastUpdated());
        }
        if (value.getOfficeLocation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOfficeLocation());
        }
        if (value.getRouteAction() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRouteAction());
        }
        if (value.getOfficeLat() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOfficeLat());
        }
        if (value.getOfficeLong() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOfficeLong());
        }
        if (value.getPushId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPushId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImei());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSiteId());
        }
        if (value.getTripDuration() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTripDuration());
        }
        stmt.bindLong(25, value.getBoardingWaitTime());
        // These two flags are stored as the integers the getters return. Unlike the check-in
        // booleans, there is no 0/1 conversion here.
        stmt.bindLong(26, value.getIsBackToBackTrip());
        stmt.bindLong(27, value.getIsGuardRequired());
        if (value.getSpeedLimit() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSpeedLimit());
        }
        if (value.getProgramType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProgramType());
        }
        // The last column, `parkingSlot`, takes getTripCategory(). The route-wide parkingSlot
        // update further down rewrites this same column.
        if (value.getTripCategory() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTripCategory());
        }
      }
    };
    this.__insertionAdapterOfShiftSelection = new EntityInsertionAdapter<ShiftSelection>(__db) {
      @Override
      public String createQuery() {
        // `id` takes getPickupTime(), `tripId` takes getDropTime(), and `employeeId` takes
        // getLabel(). The update adapter and the tripId/employeeId statements below depend on this
        // mapping.
        return "INSERT OR ABORT INTO `EmployeeCheckinStatus`(`id`,`tripId`,`employeeId`,`isCheckedIn`,`isCheckedOut`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftSelection value) {
        if (value.getPickupTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPickupTime());
        }
        if (value.getDropTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDropTime());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0. For example, isSelected true
        // and isEnabled false store isCheckedIn = 1 and isCheckedOut = 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfFaceImage = new EntityInsertionAdapter<FaceImageMetadata>(__db) {
      @Override
      public String createQuery() {
        // ImageData insert with 19 columns, every value text and nullable. The column names must
        // keep the table's exact spelling, including imageUplaodUrl and metaUplaodUrl. The
        // upload-URL update below uses the same spelling.
        return "INSERT OR ABORT INTO `ImageData`(`id`,`imageUrl`,`capi`,`tripId`,`geoCode`,`timeTaken`,`imageType`,`imageName`,`imageSize`,`imageResolution`,`driverNumber`,`cameraQuality`,`deviceModel`,`osVersion`,`tripsheetVersion`,`isStopDp`,`metaData`,`imageUplaodUrl`,`metaUplaodUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceImageMetadata value) {
        // A null id is stored as NULL. The delete-by-id statement compares with =, so it can never
        // match such a row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getCapi() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCapi());
        }
        if (value.getTripId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTripId());
        }
        if (value.getGeoCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGeoCode());
        }
        if (value.getTimeTaken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeTaken());
        }
        if (value.getImageType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageType());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageName());
        }
        if (value.getImageSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageSize());
        }
        if (value.getImageResolution() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageResolution());
        }
        if (value.getDriverNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriverNumber());
        }
        if (value.getCameraQuality() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCameraQuality());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceModel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOsVersion());
        }
        if (value.getTripsheetVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTripsheetVersion());
        }
        if (value.getIsStopDp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsStopDp());
        }
        if (value.getMetaData() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMetaData());
        }
        if (value.getImageUplaodUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUplaodUrl());
        }
        if (value.getMetaUplaodUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMetaUplaodUrl());
        }
      }
    };
    // Created without keeping a reference.
    new EntityDeletionOrUpdateAdapter<ShiftPassenger>(__db) {
      @Override
      public String createQuery() {
        // This matches on `id`, which the insert fills from getStopName(), so the same getter is
        // bound here.
        return "DELETE FROM `Employee` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftPassenger value) {
        if (value.getStopName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStopName());
        }
      }
    };
    // Created without keeping a reference.
    new EntityDeletionOrUpdateAdapter<ShiftPassenger>(__db) {
      @Override
      public String createQuery() {
        // There are 36 SET placeholders plus a 37th in WHERE. The row is found by the object's
        // current stopName, and `id` is rewritten with that same value, so this update never
        // changes a row's key. A passenger whose stopName differs from every stored id updates no
        // row.
        return "UPDATE OR ABORT `Employee` SET `id` = ?,`apprxKM` = ?,`empPIN` = ?,`eventType` = ?,`employeeNo` = ?,`employeeName` = ?,`gender` = ?,`address` = ?,`contactNo` = ?,`ETA` = ?,`Lat` = ?,`Lng` = ?,`routeID` = ?,`vehicleID` = ?,`expectedDistance` = ?,`routeIndex` = ?,`employeePIN` = ?,`employeeType` = ?,`employeeID` = ?,`pushID` = ?,`IMEI` = ?,`siteID` = ?,`officeLocationID` = ?,`status` = ?,`isSpecial` = ?,`IVRCode` = ?,`isFlexiRequest` = ?,`isAdhocRequest` = ?,`empAddFromTS` = ?,`isNoShow` = ?,`reachedPressed` = ?,`skipPressed` = ?,`PinLabel` = ?,`OTPType` = ?,`numberOfSeats` = ?,`numberOfComfySeats` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftPassenger value) {
        if (value.getStopName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStopName());
        }
        stmt.bindDouble(2, value.getApproxKm());
        if (value.getEmpPin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmpPin());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventType());
        }
        if (value.getEmployeeNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeeNo());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactNo());
        }
        if (value.getEta() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEta());
        }
        if (value.getLat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLng());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRouteId());
        }
        if (value.getVehicleId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVehicleId());
        }
        if (value.getExpectedDistance() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpectedDistance());
        }
        stmt.bindLong(16, value.getRouteIndex());
        if (value.getEmployeePin() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmployeePin());
        }
        if (value.getEmployeeType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmployeeType());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmployeeId());
        }
        if (value.getPushId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPushId());
        }
        if (value.getImei() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getImei());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSiteId());
        }
        stmt.bindLong(23, value.getOfficeLocationId());
        stmt.bindLong(24, value.getStatus());
        stmt.bindLong(25, value.getSpecial());
        if (value.getIvrCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIvrCode());
        }
        stmt.bindLong(27, value.getFlexiRequest());
        stmt.bindLong(28, value.getAdhocRequest());
        stmt.bindLong(29, value.getEmpAddFromTs());
        stmt.bindLong(30, value.getNoShow());
        if (value.getVehicleArrivalTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVehicleArrivalTime());
        }
        if (value.getSkippedPoiTime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSkippedPoiTime());
        }
        if (value.getPinLabel() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPinLabel());
        }
        if (value.getOtpType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOtpType());
        }
        stmt.bindLong(35, value.getNumberOfSeats());
        stmt.bindLong(36, value.getNumberOfComfySeats());
        // The WHERE value must stay last and must use the same getter that fills `id` on insert.
        if (value.getStopName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStopName());
        }
      }
    };
    this.__updateAdapterOfShiftSelection = new EntityDeletionOrUpdateAdapter<ShiftSelection>(__db) {
      @Override
      public String createQuery() {
        // There are six placeholders. The sixth, in WHERE, repeats getPickupTime(), the value that
        // also fills `id`, so the key is unchanged by an update.
        return "UPDATE OR ABORT `EmployeeCheckinStatus` SET `id` = ?,`tripId` = ?,`employeeId` = ?,`isCheckedIn` = ?,`isCheckedOut` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftSelection value) {
        if (value.getPickupTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPickupTime());
        }
        if (value.getDropTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDropTime());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // This binds the key to the WHERE placeholder. If a null pickup time is bound, `id = NULL`
        // is never true and nothing is updated.
        if (value.getPickupTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPickupTime());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every passenger row of one route. `routeID = NULL` is never true, so
        // binding null deletes nothing. An unknown route also deletes nothing and raises no error.
        final String _query = "DELETE FROM Employee WHERE routeID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes the check-in rows of one trip for all employees at once.
        final String _query = "DELETE FROM EmployeeCheckinStatus WHERE tripId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfClearStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is narrower than the trip-wide delete. Both tripId and employeeId must match, so
        // only one employee's rows on that trip are removed.
        final String _query = "DELETE FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId= ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShiftsByRouteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes a route's rows from ShiftDetails only. Employee rows for the same route are
        // removed separately by the Employee routeID delete.
        final String _query = "DELETE FROM ShiftDetails WHERE routeID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfCheckinUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only isCheckedOut is written, and isCheckedIn on the same rows stays as it is. If no row
        // exists for the trip and employee pair, nothing is inserted. The value goes in as bound,
        // with no 0/1 conversion here.
        final String _query = "UPDATE EmployeeCheckinStatus SET isCheckedOut = ? WHERE tripId = ? AND employeeId = ?";
        return _query;
      }
    };
    // Created without keeping a reference.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EmployeeCheckinStatus SET isCheckedIn = ? WHERE tripId = ? AND employeeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEmployeeDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This overwrites parkingSlot on every ShiftDetails row with the given routeID. That is
        // the same column the insert fills from getTripCategory().
        final String _query = "UPDATE ShiftDetails SET parkingSlot = ? WHERE routeID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEmployeeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the ImageData row is removed. Nothing here touches whatever the stored URLs point
        // to.
        final String _query = "DELETE FROM ImageData WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The binding order is image upload URL, metadata upload URL, then id. Both URLs are
        // always rewritten together, so a caller that means to keep one must pass its current
        // value.
        final String _query = "UPDATE ImageData SET imageUplaodUrl=?, metaUplaodUrl=? WHERE id =?";
        return _query;
      }
    };
  }

}
