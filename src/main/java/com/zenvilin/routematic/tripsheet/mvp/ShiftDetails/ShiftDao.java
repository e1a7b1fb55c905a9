/*
 * Declares the storage operations for shift passengers, shift selections, trip info and face image
 * metadata. They come as finders keyed by date and an id, varargs inserts, deletes by id and
 * single-field updates. Only signatures are given, so filters, ordering and the result on a miss
 * depend on the implementation. ShiftDetailsAdapter2 reaches it through
 * TripSheetDataBase.getInstance(...).getShiftDetailsDao() and calls findShiftRecord while binding,
 * treating null as no stored record for that employee.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;

import java.util.List;

public interface ShiftDao {

    /**
     * The adapter passes its own date and String.valueOf of the item's name as employeeNo, and can
     * call this up to three times for one bound row, each a separate lookup.
     */
    ShiftPassenger findShiftRecord(String date, String employeeNo);


    List<ShiftPassenger> getFilteredShiftRecords(String date, boolean status, boolean adhoc);

    List<ShiftPassenger> getActiveShiftRecords(String date, boolean status);

    List<ShiftPassenger> getShiftRecordsByPage(String date, int page, boolean status, boolean flag);

    List<ShiftPassenger> getShiftRecordsByOffset(String date, int offset, boolean status);

    List<ShiftPassenger> getShiftRecordsByLimit(String date, int status);

    ShiftPassenger findRouteEntry(int status, String date);

    List<ShiftPassenger> getCompletedShifts(String date);

    List<ShiftPassenger> getPendingShifts(String date);


    List<ShiftPassenger> getShiftRecordsByStatus(String date, boolean status);

    boolean hasShiftRecord(String date, String tripId);

    ShiftPassenger findTripPassenger(String id);

    ShiftPassenger getPassengerEntry(String date,String id);

    List<ShiftPassenger> getShiftRecordsByEmployee(String id);

    List<ShiftPassenger> getShiftRecordsByDriver(String id);

    void deleteSelection(String status,String id);

    boolean isPassengerCheckedIn(String date,String id );

    void deleteShiftRecords(String id );

    void deleteShiftEntries(String id );

    void updateSyncFlag(boolean flag, String date, String id);

    void deleteFaceRecord(String id );

    void deleteShiftDetails(String id );

    /**
     * The varargs inserts take any number of rows in one call, including none.
     */
    void insertPassenger(ShiftPassenger... shiftInfos);

    void saveShift(ShiftSelection... shiftInfos);

    void insert(FaceImageMetadata... faceImageMetadata);

    List<ShiftSelection> getSelections(String id);

    List<ShiftSelection> findPassengers(String tripId, boolean isCheckedIn);

    ShiftSelection getSelection(String id, String empNo);

    List<FaceImageMetadata> getPendingFaceImages();

    FaceImageMetadata getFaceRecord(String empNo);

    void insertSelection(ShiftSelection... faceImageMetadata);

    void insertTripInfo(ShiftTripInfo... shiftTripInfos);

    ShiftTripInfo getTripInfo(String id);

    /**
     * Sets both upload URLs of the ImageData row with this id.
     */
    void updateImageUrls(String id,String imageUploadUrl,String metaUploadUrl);

    void updateParkingSlot(String parkingSlot,String routeId);

    List<ShiftPassenger> getPassengers(String vid);

}
