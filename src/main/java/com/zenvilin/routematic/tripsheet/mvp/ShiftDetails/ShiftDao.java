package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.List;

/**
 * Data access for shift passenger records, employee selections, face image metadata and trip info.
 * Records are keyed mostly by date strings and ids.
 */
public interface ShiftDao {

    /**
     * The adapter treats a null result as "no record" for this date and employee. It calls this
     * once to test and again to read the adhoc and special flags.
     */
    ShiftPassenger findShiftRecord(String date, String employeeNo);

    List<ShiftPassenger> getShiftRecordsByDate(String date);

    List<ShiftPassenger> getShiftRecordsForDate(String date);


    List<ShiftPassenger> getFilteredShiftRecords(String date, boolean status, boolean adhoc);

    List<ShiftPassenger> getActiveShiftRecords(String date, boolean status);

    List<ShiftPassenger> getShiftRecordsByPage(String date, int page, boolean status, boolean flag);

    List<ShiftPassenger> getShiftRecordsByOffset(String date, int offset, boolean status);

    List<ShiftPassenger> getShiftRecordsByLimit(String date, int status);

    ShiftPassenger findShiftRecordAt(int status, String date);

    List<ShiftPassenger> getCompletedShifts(String date);

    List<ShiftPassenger> getPendingShifts(String date);


    List<ShiftPassenger> getShiftRecordsByStatus(String date, boolean status);

    boolean hasShiftRecord(String date, String tripId);

    ShiftPassenger getLatestShiftRecord(String date);

    ShiftPassenger findShiftRecordByTrip(String id);

    ShiftPassenger findShiftRecordByEmployee(String date,String id);

    List<ShiftPassenger> getShiftRecordsByEmployee(String id);

    List<ShiftPassenger> getShiftRecordsByDriver(String id);

    void updateShiftStatus(String status,String id);

    boolean isStatusPending(String date,String id );

    void deleteShiftRecords(String id );

    void deleteShiftByDate(String id );

    void updateSyncFlag(boolean flag, String date, String id);

    void deleteEmployeesByShift(String id );

    void deleteShiftsByRoute(String id );

    /**
     * Takes any number of records in one call, including none.
     */
    void insertShiftRecords(ShiftPassenger... shiftInfos);

    void updateEmployees(ShiftSelection... shiftInfos);

    void insertFaceRecords(FaceImageMetadata... faceImageMetadata);

    List<ShiftSelection> getEmployeesByShift(String id);

    List<ShiftSelection> getEmployeesForShift(String id, boolean type);

    ShiftSelection findEmployee(String id, String empNo);

    List<FaceImageMetadata> getFaceRecords();

    FaceImageMetadata getFaceRecord(String empNo);

    void insertEmployees(ShiftSelection... faceImageMetadata);

    void insertTripInfos(ShiftTripInfo... shiftTripInfos);

    ShiftTripInfo getTripInfo(String id);

    /**
     * Updates the shift time for the given route and shift pair.
     */
    void updateShiftTimes(String routeId,String shiftId,String time);

    void updateShiftRoute(String shiftId,String routeId);

    List<ShiftPassenger> getShiftRecordsByVehicle(String vid);

}
