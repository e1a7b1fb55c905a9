/*
 * Implements ShiftDao as a hand-written Room data-access object over four SQLite tables: Employee,
 * ShiftDetails, EmployeeCheckinStatus and ImageData. The constructor builds insertion and update
 * adapters and shared prepared statements from one RoomDatabase and stores them in final fields.
 * Readers borrow a pooled RoomSQLiteQuery, map each Cursor row onto ShiftPassenger, ShiftTripInfo,
 * ShiftSelection or FaceImageMetadata setters by column name (often under different property
 * names), and release it in finally. Writers run inside beginTransaction, setTransactionSuccessful
 * and endTransaction, so a failing statement rolls back the whole call. Lookups mostly key on the
 * route id, stored as routeID in Employee and ShiftDetails and as tripId in EmployeeCheckinStatus.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and assigned once in the constructor, so the object carries no per-call
 * state between method calls. The public methods fall into three groups. Readers build a
 * RoomSQLiteQuery and map a Cursor. Single-statement writers borrow one of the
 * SharedSQLiteStatement fields and give it back. Batch writers hand a varargs array to one of the
 * adapters inside a transaction. The column-to-property pairings chosen by the adapters are
 * repeated by hand in every reader, so a change to one side has to be mirrored in all the others.
 */
public final class ShiftDetailsDaoImpl implements ShiftDao {
  /**
   * This is the single RoomDatabase behind every adapter, statement and query here. Writers call
   * its beginTransaction, setTransactionSuccessful and endTransaction directly. So when a caller
   * already holds an open transaction, a write made through this class nests inside it and is
   * committed only when that outer transaction commits. If the inner call fails before marking
   * success, the outer transaction is marked to roll back as well.
   */
  private final RoomDatabase __db;

  /**
   * Writes ShiftPassenger objects as new Employee rows for insertPassenger. Room compiles its
   * INSERT the first time it is needed and then reuses that statement for each element of the
   * array it receives. All 36 positions are rebound for every element, so values from one entity
   * never leak into the next row.
   */
  private final EntityInsertionAdapter<ShiftPassenger> __insertionAdapterOfShiftPassenger;

  /**
   * Writes ShiftTripInfo objects as ShiftDetails rows for insertTripInfo. Its SQL and its bind
   * order have to stay aligned with the column names that getTripInfo reads back by name;
   * otherwise a value lands in the wrong property or a lookup throws.
   */
  private final EntityInsertionAdapter<ShiftTripInfo> __insertionAdapterOfShiftTripInfo;

  /**
   * Writes ShiftSelection objects as new EmployeeCheckinStatus rows for insertSelection.
   * __updateAdapterOfShiftSelection matches the same five columns with the same property pairing,
   * so a column change has to be made in both adapters and in every check-in reader.
   */
  private final EntityInsertionAdapter<ShiftSelection>
      __insertionAdapterOfShiftSelection;

  /**
   * Writes FaceImageMetadata objects as ImageData rows for insert. getPendingFaceImages and
   * getFaceRecord read the same 19 columns back by name, and updateImageUrls rewrites two of them
   * afterwards.
   */
  private final EntityInsertionAdapter<FaceImageMetadata>
      __insertionAdapterOfFaceImage;

  /**
   * Updates existing EmployeeCheckinStatus rows for saveShift. It matches a row on the id column.
   * Unlike the insertion adapters it never creates a row, so an object whose key matches nothing
   * has no effect.
   */
  private final EntityDeletionOrUpdateAdapter<ShiftSelection> __updateAdapterOfShiftSelection;

  /**
   * Holds the DELETE that removes every Employee row of one routeID. deleteShiftRecords borrows it
   * for one call and gives it back through release in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Holds the DELETE that removes every EmployeeCheckinStatus row of one tripId, used by
   * deleteShiftEntries. It does not touch the Employee rows of that trip.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds the DELETE narrowed to one tripId and employeeId pair in EmployeeCheckinStatus.
   * deleteSelection borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearStatus;

  /**
   * Holds the DELETE on ShiftDetails by routeID, which deleteShiftDetails borrows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShiftsByRouteId;

  /**
   * Holds the UPDATE that writes isCheckedOut for one trip/employee pair, used by updateSyncFlag.
   * isCheckedIn is never changed by this statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfCheckinUpdate;

  /**
   * Despite its name, this holds an UPDATE of ShiftDetails.parkingSlot by routeID and deletes
   * nothing. updateParkingSlot is the method that borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmployeeDelete;

  /**
   * Holds a DELETE of ImageData rows by id, whatever the field name says. deleteFaceRecord borrows
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearEmployeeStatus;

  /**
   * Holds the UPDATE that rewrites imageUplaodUrl and metaUplaodUrl of the ImageData row with a
   * given id. updateImageUrls borrows it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;

  /**
   * This constructor only creates adapter and statement objects and stores them; no SQL is
   * compiled or run here. Room calls each createQuery when that statement is first acquired, so an
   * error in one of the SQL strings below shows up on the first method call that uses it, not when
   * the DAO is built. The database passed in must have a schema containing the Employee,
   * ShiftDetails, EmployeeCheckinStatus and ImageData tables with the columns named below.
   */
  public ShiftDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShiftPassenger = new EntityInsertionAdapter<ShiftPassenger>(__db) {
      @Override
      public String createQuery() {
        // The column list holds 36 names and the VALUES clause 36 placeholders, and bind below
        // fills positions 1 to 36 in that same order. Changing a column means changing the name
        // list, the placeholder count and the bind positions together. OR ABORT means a row that
        // breaks a table constraint makes SQLite back out this statement and throw.
        // insertPassenger then skips setTransactionSuccessful, so every earlier row from the same
        // call is rolled back too.
        return "INSERT OR ABORT INTO `Employee`(`id`,`apprxKM`,`empPIN`,`eventType`,`employeeNo`,`employeeName`,`gender`,`address`,`contactNo`,`ETA`,`Lat`,`Lng`,`routeID`,`vehicleID`,`expectedDistance`,`routeIndex`,`employeePIN`,`employeeType`,`employeeID`,`pushID`,`IMEI`,`siteID`,`officeLocationID`,`status`,`isSpecial`,`IVRCode`,`isFlexiRequest`,`isAdhocRequest`,`empAddFromTS`,`isNoShow`,`reachedPressed`,`skipPressed`,`PinLabel`,`OTPType`,`numberOfSeats`,`numberOfComfySeats`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftPassenger value) {
        // The id column is filled from stopName. Every reader in this class maps id back through
        // setStopName, so the pairing holds in both directions even though the names differ.
        // Whatever stopName carries is what the Employee table stores as its id.
        if (value.getStopName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStopName());
        }
        // apprxKM is bound with bindDouble and has no null branch, unlike the string columns
        // around it. Position 2 has to stay the second name in the column list, and every reader
        // takes it back with getDouble.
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
        // routeIndex at position 16 is bound as a whole number. getShiftRecordsByPage,
        // getShiftRecordsByLimit, findRouteEntry and getShiftRecordsByOffset compare it by
        // equality with an int argument, and getPassengers sorts on it, so the value written here
        // decides where a passenger shows up in all of them.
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
        // Positions 23 to 25 (officeLocationID, status, isSpecial) are numeric and bound with
        // bindLong without a null branch. The status value written here is what findTripPassenger
        // compares with 1 and what getFilteredShiftRecords compares with -1, so it controls
        // whether a row appears in those two readers.
        stmt.bindLong(23, value.getOfficeLocationId());
        stmt.bindLong(24, value.getStatus());
        stmt.bindLong(25, value.getSpecial());
        // IVRCode at position 26 sits between two runs of numeric columns, so positions are not
        // grouped by type. When editing, count positions from the column list in the SQL rather
        // than from the order of the getters.
        if (value.getIvrCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIvrCode());
        }
        // Positions 27 to 30 are isFlexiRequest, isAdhocRequest, empAddFromTS and isNoShow, each
        // bound as a number with no null branch. The readers take all four back with getInt.
        stmt.bindLong(27, value.getFlexiRequest());
        stmt.bindLong(28, value.getAdhocRequest());
        stmt.bindLong(29, value.getEmpAddFromTs());
        stmt.bindLong(30, value.getNoShow());
        // reachedPressed at position 31 is filled from vehicleArrivalTime, and skipPressed at 32
        // from skippedPoiTime. Every reader reverses this same pairing, so swapping the two here
        // would swap them in every object read back afterwards.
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
        // PinLabel and OTPType fill positions 33 and 34 as nullable strings, taken from pinLabel
        // and otpType.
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
        // numberOfSeats and numberOfComfySeats close the row at positions 35 and 36, matching the
        // last two names in the column list. Both are read back with getInt.
        stmt.bindLong(35, value.getNumberOfSeats());
        stmt.bindLong(36, value.getNumberOfComfySeats());
      }
    };
    this.__insertionAdapterOfShiftTripInfo = new EntityInsertionAdapter<ShiftTripInfo>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders; bind fills them in list order, and the last
        // column, parkingSlot, is filled from tripCategory. As with the Employee insert, OR ABORT
        // turns a constraint violation into an exception that rolls back the calling transaction.
        // updateParkingSlot can later rewrite that same parkingSlot column in place for a whole
        // route.
        return "INSERT OR ABORT INTO `ShiftDetails`(`id`,`vehicleRegNo`,`driverName`,`driverContactNo`,`canCallEmployee`,`canAddEmployee`,`POIRadius`,`guardOtpKey`,`routeID`,`tripStartTime`,`tripEndTime`,`shiftTime`,`tripType`,`routeName`,`totalDistance`,`lastUpdated`,`officeLocation`,`routeAction`,`officeLat`,`officeLong`,`pushID`,`IMEI`,`siteID`,`tripDuration`,`boardingWaitTime`,`isBackToBackTrip`,`isGuardRequired`,`speedLimit`,`programType`,`parkingSlot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftTripInfo value) {
        // The id column takes shiftId, and getTripInfo restores it with setShiftId. A null shiftId
        // is stored as NULL.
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
        // canCallEmployee, canAddEmployee and POIRadius at positions 5 to 7 are bound as numbers
        // with no null branch. getTripInfo reads all three back with getInt.
        stmt.bindLong(5, value.getCanCallEmployee());
        stmt.bindLong(6, value.getCanAddEmployee());
        stmt.bindLong(7, value.getPoiRadius());
        // guardOtpKey at position 8 is filled from otpKey, and getTripInfo reads it back through
        // setOtpKey. The column name and the property name differ, so a search for either one
        // alone will not find both sides.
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
        // totalDistance is bound as a double at position 15 and read back with getDouble; it is
        // the only floating-point column of ShiftDetails.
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
        // boardingWaitTime, isBackToBackTrip and isGuardRequired at positions 25 to 27 are numeric
        // and bound without a null branch. getTripInfo reads them back with getInt.
        stmt.bindLong(25, value.getBoardingWaitTime());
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
        // The last column, parkingSlot, is written from tripCategory. getTripInfo reads
        // parkingSlot back into setTripCategory, and updateParkingSlot can overwrite the column
        // later by routeID. After such an update, the tripCategory a reader sees is the new
        // parkingSlot string rather than the value first inserted.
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
        // Five columns and five placeholders: id, tripId, employeeId, isCheckedIn and
        // isCheckedOut. With OR ABORT, an insert that breaks a constraint on this table throws
        // instead of replacing the existing row. saveShift, through the update adapter, is the
        // path that changes an existing row.
        return "INSERT OR ABORT INTO `EmployeeCheckinStatus`(`id`,`tripId`,`employeeId`,`isCheckedIn`,`isCheckedOut`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftSelection value) {
        // id is filled from pickupTime, tripId from dropTime and employeeId from label. Every
        // check-in reader and the update adapter use this same mapping. So a ShiftSelection's
        // label holds the employee id that the Employee join queries compare with
        // Employee.employeeID.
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
        // isSelected goes into isCheckedIn as 1 or 0, because SQLite has no boolean column type.
        // The readers turn any nonzero value back into true, so isSelected true is stored as 1 and
        // reads back as true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        // isEnabled is stored in isCheckedOut the same way. updateSyncFlag writes this same
        // column, and hasShiftRecord reads it back.
        _tmp_1 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfFaceImage = new EntityInsertionAdapter<FaceImageMetadata>(__db) {
      @Override
      public String createQuery() {
        // Nineteen string columns in list order. Every property is null-checked, so a metadata
        // object with only some fields set still inserts, and the unset columns are left NULL.
        return "INSERT OR ABORT INTO `ImageData`(`id`,`imageUrl`,`capi`,`tripId`,`geoCode`,`timeTaken`,`imageType`,`imageName`,`imageSize`,`imageResolution`,`driverNumber`,`cameraQuality`,`deviceModel`,`osVersion`,`tripsheetVersion`,`isStopDp`,`metaData`,`imageUplaodUrl`,`metaUplaodUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaceImageMetadata value) {
        // id at position 1 is the value that getFaceRecord, deleteFaceRecord and updateImageUrls
        // later match with WHERE id. Those calls reach this row only through that value.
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
        // imageUplaodUrl and metaUplaodUrl, spelled as the columns are, are written from whatever
        // the object holds at insert time. updateImageUrls rewrites exactly these two columns for
        // one id later on.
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
        // Six placeholders: five SET values followed by the WHERE id key. OR ABORT makes a
        // constraint failure throw, and saveShift then rolls back every row update in its array,
        // including those that already succeeded.
        return "UPDATE OR ABORT `EmployeeCheckinStatus` SET `id` = ?,`tripId` = ?,`employeeId` = ?,`isCheckedIn` = ?,`isCheckedOut` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShiftSelection value) {
        // Positions 1 to 5 repeat the insertion mapping. The SET clause therefore rewrites id from
        // pickupTime, tripId from dropTime, employeeId from label, and the two flags as 1 or 0.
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
        // Position 6 is the WHERE key and is also taken from pickupTime. The row matched is
        // therefore the one whose id equals pickupTime, and SET id writes that same value back. A
        // ShiftSelection whose pickupTime matches no stored id updates nothing and raises no
        // error.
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
        // Deletes every Employee row that carries the bound routeID. If NULL is bound, nothing is
        // deleted, because routeID = NULL is never true in SQL.
        final String _query = "DELETE FROM Employee WHERE routeID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every check-in row of the trip in one statement, whatever the employee or the
        // flag values. deleteSelection is the narrower version that removes one employee's row.
        final String _query = "DELETE FROM EmployeeCheckinStatus WHERE tripId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfClearStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both tripId and employeeId must match. If NULL is bound for either one, that comparison
        // is never true and no row is deleted.
        final String _query = "DELETE FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId= ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShiftsByRouteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes ShiftDetails rows by routeID, the same column getTripInfo filters on, so after
        // this runs getTripInfo returns null for that route.
        final String _query = "DELETE FROM ShiftDetails WHERE routeID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfCheckinUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the isCheckedOut value, then tripId, then employeeId, and
        // updateSyncFlag binds in exactly that order. Every row matching the pair is updated, not
        // just the first.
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
        // Sets parkingSlot on every ShiftDetails row with the given routeID. That value becomes
        // tripCategory the next time getTripInfo reads the row.
        final String _query = "UPDATE ShiftDetails SET parkingSlot = ? WHERE routeID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEmployeeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the ImageData row whose id equals the bound value. A missing id is not an error;
        // zero rows are affected.
        final String _query = "DELETE FROM ImageData WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is imageUplaodUrl, metaUplaodUrl, then id. updateImageUrls binds
        // in this order, whatever the order of its own parameters.
        final String _query = "UPDATE ImageData SET imageUplaodUrl=?, metaUplaodUrl=? WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public ShiftTripInfo getTripInfo(String routeId) {
    // Selects every column so that each getColumnIndexOrThrow below finds its name. Narrowing this
    // SELECT to fewer columns would make those lookups throw IllegalArgumentException.
    final String _sql = "SELECT * FROM ShiftDetails WHERE routeID = ?";
    // Borrows a pooled RoomSQLiteQuery sized for one argument. It has to go back through release
    // in the finally block, or it is never returned to Room's pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeId is bound as SQL NULL rather than rejected. Because routeID = NULL never
    // matches, such a call takes the else branch below and returns null.
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // Runs the query synchronously on the calling thread. Room's query checks the thread and
    // throws on the main thread unless the database was built to allow main-thread queries.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once, by name, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is absent, for example after a column is
      // renamed in the schema but not in this list.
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
      // The parkingSlot column's index is stored in the tripCategory variable and feeds
      // setTripCategory below, mirroring the insert adapter, which fills parkingSlot from
      // getTripCategory.
      final int _cursorIndexOfTripCategory = _cursor.getColumnIndexOrThrow("parkingSlot");
      final ShiftTripInfo _result;
      // moveToFirst returns false on an empty cursor, which selects the null branch. When several
      // rows match, only the first is read, and with no ORDER BY, which row comes first is up to
      // SQLite.
      if (_cursor.moveToFirst()) {
        _result = new ShiftTripInfo();
        _result.setShiftId(_cursor.getString(_cursorIndexOfId));
        _result.setVehicleRegNo(_cursor.getString(_cursorIndexOfVehicleRegNo));
        _result.setDriverName(_cursor.getString(_cursorIndexOfDriverName));
        _result.setDriverContactNo(_cursor.getString(_cursorIndexOfDriverContactNo));
        // The two permission flags and POIRadius are read with getInt, matching the bindLong the
        // insert adapter uses for them.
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
        // No ShiftDetails row for this route: callers get null and have to check for it before
        // reading any field.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor close and release() run on every exit, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShiftPassenger findShiftRecord(String tripId, String employeeId) {
    // Both routeID and employeeID must match. A null in either argument binds SQL NULL, and the
    // method returns null. The first argument, named tripId, is compared with Employee.routeID,
    // the column that EmployeeCheckinStatus calls tripId.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeID = ?";
    // Two argument slots: position 1 is the route and position 2 the employee id, matching the
    // placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      // The index variables keep the property names, so the id column's index is held in the
      // stopName variable and read into setStopName. This is the reverse of the insert adapter's
      // mapping.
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
      // reachedPressed and skipPressed are read into vehicleArrivalTime and skippedPoiTime, the
      // same pairs that the insert adapter writes from.
      final int _cursorIndexOfVehicleArrivalTime = _cursor.getColumnIndexOrThrow("reachedPressed");
      final int _cursorIndexOfSkippedPoiTime = _cursor.getColumnIndexOrThrow("skipPressed");
      final int _cursorIndexOfPinLabel = _cursor.getColumnIndexOrThrow("PinLabel");
      final int _cursorIndexOfOtpType = _cursor.getColumnIndexOrThrow("OTPType");
      final int _cursorIndexOfNumberOfSeats = _cursor.getColumnIndexOrThrow("numberOfSeats");
      final int _cursorIndexOfNumberOfComfySeats = _cursor.getColumnIndexOrThrow("numberOfComfySeats");
      final ShiftPassenger _result;
      // Only the first matching row is read. If the same employee id appears twice on one route,
      // the other rows are ignored.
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
        // routeIndex and the numeric status fields are read with getInt. apprxKM above is the only
        // column of the Employee mapping read with getDouble.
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
        // No Employee row for the pair gives null, and getPassengerEntry passes that straight on
        // to its own caller.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the sync flag for one trip/employee pair. The flag is bound at position 1, tripId at 2
   * and employeeId at 3. These positions must match the placeholders in the SQL held by
   * __preparedStmtOfCheckinUpdate.
   */
  @Override
  public void updateSyncFlag(boolean isSynced, String tripId, String employeeId) {
    // The shared statement is borrowed before the transaction begins, so a failure inside acquire
    // leaves no transaction open. Once the transaction is open, the finally block both closes it
    // and returns the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCheckinUpdate.acquire();
    // The single UPDATE gets a transaction of its own. When the caller already has a transaction
    // open, this one nests inside it and commits only with the outer one.
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // isSynced becomes 1 or 0 in isCheckedOut. hasShiftRecord and the check-in readers turn any
      // nonzero value back into true.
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
      // The affected-row count is discarded. A trip/employee pair that has no check-in row changes
      // nothing, and the call still commits without an error.
      _stmt.executeUpdateDelete();
      // Success is marked only after the update has returned. If executeUpdateDelete throws, this
      // line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() and the return of _stmt through release() run on both the success and the
      // exception path, in
      // that order.
      __db.endTransaction();
      __preparedStmtOfCheckinUpdate.release(_stmt);
    }
  }

  @Override
  public boolean hasShiftRecord(String tripId, String employeeId) {
    // Only isCheckedOut is selected, so the answer is that flag, not whether a row exists. A row
    // with isCheckedOut 0 and no row at all both return false; only a row with a nonzero flag
    // returns true.
    final String _sql = "SELECT isCheckedOut FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is read directly because the SELECT names exactly one column. Adding another
        // column in front of isCheckedOut would shift this position.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // No matching check-in row, including the case where a null argument was bound as NULL,
        // yields false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the statement held by __preparedStmtOfClearStatus with tripId at position 1 and
   * employeeId at position 2. It has the same ordering and result-ignoring behaviour as
   * updateSyncFlag.
   */
  @Override
  public void deleteSelection(String tripId, String employeeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatus.acquire();
    // The DELETE runs in its own transaction, opened after the statement is borrowed. On any
    // failure, the finally block ends the transaction without success and returns the statement.
    __db.beginTransaction();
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
      // Every row matching both values is removed. Zero matches is not an error, and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearStatus.release(_stmt);
    }
  }

  @Override
  public List<ShiftPassenger> getShiftRecordsByPage(String routeID, int routeIndex,
      boolean isCheckedIn, boolean isCheckedOut) {
    // Joins each Employee row to its check-in row on routeID = tripId and employeeID = employeeId,
    // then keeps rows at one routeIndex whose two flags equal the bound values. Only E1's columns
    // come back, so the reader below is the plain Employee mapping. The lower-case e2 in WHERE
    // refers to alias E2, since SQLite matches identifiers regardless of case. If a pair has two
    // check-in rows, its Employee row appears twice.
    final String _sql = "SELECT E1.* FROM Employee E1 JOIN EmployeeCheckinStatus E2 ON E1.routeID  = E2.tripId AND E1.employeeID = E2.employeeId WHERE E1.routeIndex = ? AND e2.isCheckedIn =? AND e2.isCheckedOut=? AND E1.routeID = ?";
    // Four slots, bound in SQL order: routeIndex, isCheckedIn, isCheckedOut, routeID. That is not
    // the parameter order; routeID is the first parameter but is bound last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, routeIndex);
    _argIndex = 2;
    // true binds 1 and false binds 0. For example, arguments (true, false) select rows with
    // isCheckedIn 1 and isCheckedOut 0.
    final int _tmp = isCheckedIn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isCheckedOut ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // A null routeID binds NULL at position 4. E1.routeID = NULL never matches, so the list comes
    // back empty rather than null.
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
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
      // The list is presized to the cursor's row count so that add never has to grow it. An empty
      // cursor gives an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits each row once, in the
      // order SQLite returns them; this query has no ORDER BY.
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
      _statement.release();
    }
  }

  @Override
  public boolean isPassengerCheckedIn(String tripId, String employeeId) {
    // Selects only isCheckedIn for one trip/employee pair. It mirrors hasShiftRecord, which reads
    // isCheckedOut instead.
    final String _sql = "SELECT isCheckedIn FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Any nonzero stored value counts as checked in, so a 1 written by insertSelection or
        // saveShift reads back as true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A missing row, or a null argument bound as NULL, gives false. Callers cannot tell that
        // case apart from a row whose isCheckedIn is 0.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FaceImageMetadata> getPendingFaceImages() {
    // There is no WHERE clause: every ImageData row is returned, whether or not updateImageUrls
    // has already filled in its upload URLs. Any filtering by upload state happens after this call
    // returns.
    final String _sql = "SELECT * FROM ImageData";
    // Zero argument slots, because nothing is bound; the pooled query is still released in finally
    // like every other reader's.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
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
      // Presized to the row count. An empty table yields an empty list.
      final List<FaceImageMetadata> _result = new ArrayList<FaceImageMetadata>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FaceImageMetadata _item;
        _item = new FaceImageMetadata();
        // Each column is read into a final local and then passed to its setter; the locals add no
        // logic. Each string may be null when its column is NULL.
        final String _tmpId;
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
        // The two upload-URL columns are read last, matching their position in the insert
        // adapter's list. They hold whatever insert or updateImageUrls last wrote.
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
    // routeIndex is compared by equality, not as a bound. For maxIndex 3, only rows whose
    // routeIndex is exactly 3 come back, not rows with indexes 0 to 3.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND routeIndex = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    _argIndex = 2;
    // maxIndex fills position 2 with bindLong; the int widens to long without change. The route is
    // bound at position 1.
    _statement.bindLong(_argIndex, maxIndex);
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
      // Presized from getCount. A route with no row at that index yields an empty list.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
  public ShiftPassenger findRouteEntry(int position, String routeId) {
    // Adds the literal filters employeeType = 'E' and gender = 'M' to the route and index match,
    // and only the first matching row is returned. Rows at the same index with a different type or
    // gender are not considered, so null can come back even when that index is occupied.
    final String _sql = "SELECT * FROM Employee WHERE routeID= ? AND routeIndex = ? AND employeeType = 'E' AND gender = 'M'";
    // Two slots in SQL order: routeId first, then position. This is the reverse of the parameter
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    _argIndex = 2;
    // position is compared with routeIndex by equality. For example, position 2 matches only a row
    // whose routeIndex is 2.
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
      // Reads the first row only. The else branch returns null when no row passes all four
      // filters.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * To find the active guest record of the trip
   */
  @Override
  public ShiftPassenger findTripPassenger(String tripId) {
    // EMPLOYEE in upper case names the same table as Employee, because SQLite table names are
    // case-insensitive. The filters keep rows of the route with employeeType 'G' and status 1, and
    // only the first such row is mapped.
    final String sql = "SELECT * FROM EMPLOYEE WHERE routeID = ? AND employeeType = 'G' AND status = 1";
    // The local here is named statement rather than _statement. It is the same kind of pooled
    // query and is released in the finally block.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(statement);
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
      // A route with no 'G' row at status 1 gives null. Any second such row is ignored.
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
      // The cursor is closed in finally so it is released even when a column lookup throws.
      // release()
      // runs after the close, on both the normal and the exception path.
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Runs the shared update/delete statement with the given argument in a transaction
   */
  @Override
  public void deleteShiftEntries(String value) {
    // The statement comes from __preparedStmtOfDeleteAll and goes back through release in finally.
    // Every call that obtains it therefore gives it back, even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null value binds NULL, so tripId = NULL matches nothing. The delete then removes no rows
      // but still commits.
      if (value == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, value);
      }
      _stmt.executeUpdateDelete();
      // setTransactionSuccessful() is reached only when executeUpdateDelete returns normally.
      // endTransaction() in finally runs on both
      // paths, before the statement is released.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * To find the passengers of a trip at the given route index with the given check-in state
   */
  @Override
  public List<ShiftPassenger> getShiftRecordsByOffset(String tripId, int routeIndex,
      boolean status) {
    // Same join as getShiftRecordsByPage but without the isCheckedOut filter. Rows at the index
    // with the given isCheckedIn value come back whatever their isCheckedOut value is. The bound
    // order is routeIndex, isCheckedIn, then routeID.
    final String sql = "SELECT E1.* FROM Employee E1 JOIN EmployeeCheckinStatus E2 ON E1.routeID  = E2.tripId AND E1.employeeID = E2.employeeId WHERE E1.routeIndex = ? AND e2.isCheckedIn =?  AND E1.routeID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // routeIndex fills position 1 and tripId position 3, so the parameter order and the SQL order
    // differ.
    _statement.bindLong(_argIndex, routeIndex);
    _argIndex = 2;
    final int _tmp;
    _tmp = status ? 1 : 0;
    // status true binds 1 and selects rows whose isCheckedIn is 1; false binds 0 and selects rows
    // whose isCheckedIn is 0.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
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
      // Presized from getCount. A pair with two check-in rows would add the same Employee row
      // twice, since the join yields one result for each match.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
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
      _statement.release();
    }
  }

  /**
   * To find the check-in records of a trip
   */
  @Override
  public List<ShiftSelection> getSelections(String tripId) {
    // Returns every check-in row of the trip, checked in or not. findPassengers is the variant
    // filtered on isCheckedIn.
    final String sql = "SELECT * FROM EmployeeCheckinStatus WHERE tripId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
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
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfIsCheckedIn = _cursor.getColumnIndexOrThrow("isCheckedIn");
      final int _cursorIndexOfIsCheckedOut = _cursor.getColumnIndexOrThrow("isCheckedOut");
      final List<ShiftSelection> _result = new ArrayList<ShiftSelection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShiftSelection _item;
        _item = new ShiftSelection();
        final String _tmpPickupTime;
        // id goes back into pickupTime, tripId into dropTime and employeeId into label. This is
        // the reverse of the insertion adapter's mapping.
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
        // isCheckedIn becomes isSelected through != 0, so any nonzero stored value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsCheckedIn);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final boolean _tmpIsEnabled;
        final int _tmp_1;
        // isCheckedOut becomes isEnabled the same way, through != 0.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheckedOut);
        _tmpIsEnabled = _tmp_1 != 0;
        _item.setEnabled(_tmpIsEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The trip's passenger with this employee id (the Employee row's employeeID), as
   * findShiftRecord finds it, or null.
   */
  @Override
  public ShiftPassenger getPassengerEntry(String tripId, String employeeId) {
    return findShiftRecord(tripId, employeeId);
  }

  /**
   * To find particular passenger record based on the employeeNo and trip
   */
  public ShiftPassenger getPassengerEntryByEmployeeNo(String tripId, String employeeNo
      ) {
    // Unlike findTripPassenger, this query filters neither employeeType nor status, so it can
    // return a record with any type or status.
    final String sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeNo=?";
    // Two slots: the route at position 1 and employeeNo at position 2, in parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 2;
    // A null employeeNo binds NULL and no row matches, so the method returns null.
    if (employeeNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeNo);
    }
    final Cursor _cursor = __db.query(_statement);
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
      // Only the first row is mapped. If two Employee rows on one route share an employeeNo, which
      // one comes back is up to SQLite.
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
      _statement.release();
    }
  }

  @Override
  public void insertPassenger(final ShiftPassenger... shiftRecords) {
    // One transaction covers the whole array, so the records are either all inserted or none are.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once for each element. If, say, the second of
      // three records breaks a constraint, OR ABORT throws, setTransactionSuccessful is skipped,
      // and endTransaction rolls back the first record too. An empty array runs no insert and
      // commits an empty transaction.
      __insertionAdapterOfShiftPassenger.insert(shiftRecords);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths. When setTransactionSuccessful was not reached, ending the transaction
      // rolls back every row inserted by this call.
      __db.endTransaction();
    }
  }

  @Override
  public void updateImageUrls(String id, String imageUploadUrl, String metaUploadUrl) {
    // Borrows the shared UPDATE before opening the transaction. The finally block ends the
    // transaction first and then hands the statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImage.acquire();
    __db.beginTransaction();
    try {
      // Binding positions follow the placeholder order of the shared statement's SQL, not the
      // parameter order. Here imageUploadUrl is 1, metaUploadUrl is 2 and id is 3, and these must
      // stay in step with that SQL. A null argument is bound as SQL NULL rather than skipped, so
      // every placeholder is always filled.
      if (imageUploadUrl == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, imageUploadUrl);
      }
      if (metaUploadUrl == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, metaUploadUrl);
      }
      if (id == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, id);
      }
      // The affected-row count is discarded. An id with no ImageData row changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is closed before the statement goes back, the same order every
      // statement-based writer in this class uses.
      __db.endTransaction();
      __preparedStmtOfUpdateImage.release(_stmt);
    }
  }

  @Override
  public void deleteShiftRecords(String tripId) {
    // Borrows the shared Employee DELETE by routeID. The tripId argument is bound at its single
    // placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      if (tripId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tripId);
      }
      // Removes every Employee row of the route in one statement. Check-in rows in
      // EmployeeCheckinStatus and the route's ShiftDetails row stay; deleteShiftEntries and
      // deleteShiftDetails are the statements that remove those.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Female employees of the trip whose check-in flag matches the given state
  @Override
  public List<ShiftPassenger> getShiftRecordsByStatus(String shiftId, boolean status) {
    // Joins check-in rows to Employee on the employee id and on tripId = routeID, with gender 'F'
    // kept in the ON clause; for an inner join that filters the same way a WHERE term would. Rows
    // at any routeIndex are returned, narrowed only by the bound isCheckedIn value and the trip
    // id.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.gender = 'F' WHERE E2.isCheckedIn = ? AND E2.tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is bound first and the trip id second, matching the placeholder order rather than
    // the parameter order.
    _statement.bindLong(_argIndex, status ? 1 : 0);
    _argIndex = 2;
    if (shiftId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shiftId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // From here on, the local index names do not follow the columns; the string argument decides
      // which column is read. For instance, the variable _cursorIndexOfEta holds apprxKM's
      // position and feeds setApproxKm.
      final int _cursorIndexOfEta = _cursor.getColumnIndexOrThrow("apprxKM");
      final int _cursorIndexOfEmpPin = _cursor.getColumnIndexOrThrow("empPIN");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfEmployeeNo = _cursor.getColumnIndexOrThrow("employeeNo");
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfFirstPhoneNum = _cursor.getColumnIndexOrThrow("contactNo");
      // This variable holds the ETA column's position and is passed to setEta below. Each index is
      // paired with its setter by the column it was looked up with, not by the variable's own
      // name.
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
      // Presized from getCount. A trip with no rows matching the flag gives an empty list.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpId);
        _item.setApproxKm(_cursor.getDouble(_cursorIndexOfEta));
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
        // officeLocationID, status and isSpecial are read with getInt into the same setters that
        // every other Employee reader uses.
        _tmpCompanyName = _cursor.getInt(_cursorIndexOfCompanyName);
        _item.setOfficeLocationId(_tmpCompanyName);
        final int _tmpCompanyPresentWorkLocation;
        _tmpCompanyPresentWorkLocation = _cursor.getInt(_cursorIndexOfCompanyPresentWorkLocation);
        _item.setStatus(_tmpCompanyPresentWorkLocation);
        final int _tmpEmpDepartment;
        _tmpEmpDepartment = _cursor.getInt(_cursorIndexOfEmpDepartment);
        _item.setSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setVehicleArrivalTime(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkippedPoiTime(_tmpDropOnlyLink);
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
  public List<ShiftPassenger> getCompletedShifts(String tripId) {
    // Keeps the route's rows whose employeeType is the literal 'DC'. No check-in join is involved,
    // so check-in state does not affect the result.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeType = 'DC'";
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
      // Presized from getCount. A route without 'DC' rows gives an empty list.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpId);
        _item.setApproxKm(_cursor.getDouble(_cursorIndexOfEta));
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
        _item.setSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setVehicleArrivalTime(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkippedPoiTime(_tmpDropOnlyLink);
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
    // Keeps only the route's employeeType 'E' rows, of either gender. getShiftRecordsByEmployee
    // and getShiftRecordsByDriver add gender 'M' or 'F' on top of this same filter.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND employeeType = 'E'";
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
      // The column mapping below is the same as in getCompletedShifts; only the employeeType
      // literal in the SQL differs.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftPassenger _item = new ShiftPassenger();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setStopName(_tmpId);
        _item.setApproxKm(_cursor.getDouble(_cursorIndexOfEta));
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
        _item.setSpecial(_tmpEmpDepartment);
        final String _tmpEmpJobTitle;
        _tmpEmpJobTitle = _cursor.getString(_cursorIndexOfEmpJobTitle);
        _item.setIvrCode(_tmpEmpJobTitle);
        final int _tmpIsAvailable;
        _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
        _item.setFlexiRequest(_tmpIsAvailable);
        final int _tmpIsAvailable2;
        _tmpIsAvailable2 = _cursor.getInt(_cursorIndexOfIsAvailable2);
        _item.setAdhocRequest(_tmpIsAvailable2);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setEmpAddFromTs(_tmpVehicleTypeId);
        final int _tmpIsAssigned;
        _tmpIsAssigned = _cursor.getInt(_cursorIndexOfIsAssigned);
        _item.setNoShow(_tmpIsAssigned);
        final String _tmpPickOnlyLink;
        _tmpPickOnlyLink = _cursor.getString(_cursorIndexOfPickOnlyLink);
        _item.setVehicleArrivalTime(_tmpPickOnlyLink);
        final String _tmpDropOnlyLink;
        _tmpDropOnlyLink = _cursor.getString(_cursorIndexOfDropOnlyLink);
        _item.setSkippedPoiTime(_tmpDropOnlyLink);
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
  public void saveShift(final ShiftSelection... employees) {
    // One transaction for the whole array, so either every row update commits or none does.
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once for each element, each matched on id = pickupTime, and
      // returns a total row count that is dropped here. It never inserts: a ShiftSelection with no
      // existing row changes nothing, so a new trip/employee pair has to be added through
      // insertSelection first.
      __updateAdapterOfShiftSelection.handleMultiple(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTripInfo(final ShiftTripInfo... tripInfos) {
    __db.beginTransaction();
    try {
      // Inserts each ShiftTripInfo with INSERT OR ABORT. A constraint failure on any element
      // throws, and endTransaction then rolls back the elements inserted before it.
      __insertionAdapterOfShiftTripInfo.insert(tripInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFaceRecord(String shiftId) {
    // The borrowed statement deletes from ImageData by id, so shiftId is matched against
    // ImageData.id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEmployeeStatus.acquire();
    __db.beginTransaction();
    try {
      if (shiftId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, shiftId);
      }
      // Removes the rows with that id, if any. A missing id is not an error, and the transaction
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEmployeeStatus.release(_stmt);
    }
  }

    @Override
  public List<ShiftPassenger> getShiftRecordsByEmployee(String routeId) {
    // The text 'M'AND has no space after the closing quote. SQLite's tokenizer ends the literal at
    // the quote, so this parses as gender = 'M' AND employeeType = 'E'. There is no ORDER BY, so
    // rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND gender = 'M'AND employeeType = 'E'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    final Cursor _cursor = __db.query(_statement);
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
      // The result list is named __result here. It is presized, returned as is, and empty when
      // nothing matches.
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
      _statement.release();
    }
  }

  @Override
  public ShiftSelection getSelection(String tripId, String employeeId) {
    // Selects the full check-in row for one trip/employee pair. hasShiftRecord and
    // isPassengerCheckedIn, by contrast, read one flag each.
    final String _sql = "SELECT * FROM EmployeeCheckinStatus WHERE tripId = ? AND employeeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfIsCheckedIn = _cursor.getColumnIndexOrThrow("isCheckedIn");
      final int _cursorIndexOfIsCheckedOut = _cursor.getColumnIndexOrThrow("isCheckedOut");
      final ShiftSelection _result;
      // Only the first matching row is mapped. No row, or a null argument, gives null.
      if(_cursor.moveToFirst()) {
        _result = new ShiftSelection();
        final String _tmpPickupTime;
          // The field mapping is the same as in getSelections: id to pickupTime, tripId to
          // dropTime, employeeId to label, then the two flags as != 0 booleans.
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
      _statement.release();
    }
  }

  /**
   * Inserts the given metadata through __insertionAdapterOfFaceImage. The call to i sits between c
   * and
   * setTransactionSuccessful, and endTransaction runs in finally. An empty varargs array is passed
   * through unchanged.
   */
  @Override
  public void insert(FaceImageMetadata... routes) {
    __db.beginTransaction();
    try {
      // Each element becomes one ImageData row. The id values written here are the keys that
      // getFaceRecord, deleteFaceRecord and updateImageUrls match on later.
      __insertionAdapterOfFaceImage.insert(routes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ShiftPassenger> getFilteredShiftRecords(String tripId, boolean isOnBoard,
      boolean isDropped) {
    // Joins check-in rows to Employee and drops Employee rows whose status is -1 in the ON clause.
    // The bound order is isCheckedIn, tripId, isCheckedOut. For example, isOnBoard true and
    // isDropped false keeps rows with isCheckedIn 1 and isCheckedOut 0. Unlike
    // getShiftRecordsByPage, rows at every routeIndex are returned.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.status!=-1 WHERE E2.isCheckedIn = ? AND E2.tripId = ? AND E2.isCheckedOut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isOnBoard ? 1 : 0;
    // isOnBoard fills position 1 as 1 or 0.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = isDropped ? 1 : 0;
    // isDropped fills position 3, after the trip id at position 2, following the SQL rather than
    // the parameter list.
    _statement.bindLong(_argIndex, _tmp_1);
    final Cursor _cursor = __db.query(_statement);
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
      // Presized from getCount. An empty join yields an empty list.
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
      _statement.release();
    }
  }

  @Override
  public List<ShiftPassenger> getActiveShiftRecords(String tripId, boolean isCheckedIn) {
    // The counterpart of getShiftRecordsByStatus, with gender 'M' in the ON clause instead of 'F'.
    // The flag is bound first and the trip id second.
    final String _sql = "SELECT E1.* FROM EmployeeCheckinStatus E2 INNER JOIN Employee E1 ON E2.employeeId = E1.employeeID AND E2.tripId = E1.routeID AND E1.gender = 'M' WHERE E2.isCheckedIn = ? AND E2.tripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCheckedIn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    final Cursor _cursor = __db.query(_statement);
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
      // Presized from getCount and filled in cursor order; this query has no ORDER BY.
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
      _statement.release();
    }
  }

  @Override
  public List<ShiftPassenger> getShiftRecordsByDriver(String routeID) {
    // Only rows whose gender is 'F' and employeeType is 'E' are returned. There is no ORDER BY, so
    // row order is whatever SQLite produces; getPassengers is the query that sorts by
    // routeIndex.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? AND gender = 'F'AND employeeType = 'E'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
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
      // Presized from the row count. A route with no 'F' rows of type 'E' gives an empty list.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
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
      _statement.release();
    }
  }

  @Override
  public FaceImageMetadata getFaceRecord(String id) {
    // Looks up one ImageData row by id. The same id is the key for updateImageUrls and
    // deleteFaceRecord.
    final String _sql = "SELECT * FROM ImageData WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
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
      // No row with that id, or a null id bound as NULL, gives null. Otherwise the first row is
      // mapped field by field.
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
      _statement.release();
    }
  }

  /**
   * Binds id as the only argument of the prepared delete statement.
   * __db.setTransactionSuccessful() is reached only when
   * executeUpdateDelete returns normally, while __db.endTransaction() and the hand-back of _stmt
   * through release()
   * run on every path, including a throw from the update.
   */
  @Override
  public void deleteShiftDetails(String id) {
    // _stmt comes from acquire() and must go back through release(_stmt) in the finally below.
    // Moving that
    // call out of finally would skip it whenever the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShiftsByRouteId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The bound value is compared with ShiftDetails.routeID, not with an id column, so every
      // ShiftDetails row of that route is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not __db.setTransactionSuccessful() was reached, so it has to stay in
      // finally.
      __db.endTransaction();
      __preparedStmtOfDeleteShiftsByRouteId.release(_stmt);
    }
  }

  @Override
  public List<ShiftPassenger> getPassengers(String routeId) {
    // This is the one Employee reader here with an ORDER BY: rows come back by ascending
    // routeIndex, so indexes stored as 2, 0, 1 are returned as 0, 1, 2. Rows that share an index
    // have no defined order among themselves.
    final String _sql = "SELECT * FROM Employee WHERE routeID = ? ORDER BY routeIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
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
      // Presized. A route with no Employee rows gives an empty list, never null.
      final List<ShiftPassenger> _result = new ArrayList<ShiftPassenger>(_cursor.getCount());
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
      _statement.release();
    }
  }

  @Override
  public List<ShiftSelection> findPassengers(String tripId, boolean isCheckedIn) {
    // Check-in rows of the trip, filtered on isCheckedIn. isCheckedOut is not part of the filter
    // but is still returned in isEnabled.
    final String _sql = "SELECT * FROM EmployeeCheckinStatus WHERE tripId = ? AND isCheckedIn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (tripId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tripId);
    }
    // The flag goes to position 2 as 1 or 0, after the trip id at position 1.
    _statement.bindLong(2, isCheckedIn ? 1 : 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Unlike the other readers, column positions are looked up by name inside the loop, once for
      // each row. The result is the same, and a missing column still throws
      // IllegalArgumentException, but on an empty cursor no lookup runs at all.
      final List<ShiftSelection> _result = new ArrayList<ShiftSelection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShiftSelection _item = new ShiftSelection();
        // The mapping matches getSelections: id to pickupTime, tripId to dropTime, employeeId to
        // label.
        _item.setPickupTime(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
        _item.setDropTime(_cursor.getString(_cursor.getColumnIndexOrThrow("tripId")));
        _item.setLabel(_cursor.getString(_cursor.getColumnIndexOrThrow("employeeId")));
        _item.setSelected(_cursor.getInt(_cursor.getColumnIndexOrThrow("isCheckedIn")) != 0);
        _item.setEnabled(_cursor.getInt(_cursor.getColumnIndexOrThrow("isCheckedOut")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSelection(final ShiftSelection... selections) {
    __db.beginTransaction();
    try {
      // Inserts each ShiftSelection as a new check-in row with INSERT OR ABORT. A failure on any
      // element rolls back the whole array at endTransaction. Existing rows are changed through
      // saveShift, not here.
      __insertionAdapterOfShiftSelection.insert(selections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateParkingSlot(String parkingSlot, String routeId) {
    // Borrows the ShiftDetails parkingSlot UPDATE held in __preparedStmtOfEmployeeDelete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmployeeDelete.acquire();
    __db.beginTransaction();
    try {
      // parkingSlot fills position 1 and routeId position 2. A null parkingSlot is stored as NULL,
      // and getTripInfo then sets tripCategory to null.
      if (parkingSlot == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, parkingSlot);
      }
      if (routeId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, routeId);
      }
      // Updates every ShiftDetails row of the route and ignores the affected-row count. An unknown
      // routeId changes nothing, and the call still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmployeeDelete.release(_stmt);
    }
  }
}
