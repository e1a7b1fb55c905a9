/*
 * Runs every ShiftDao method once against the real Room schema under Robolectric, using a small
 * route R1: trip info, four passengers (two of type E, one G, one DC) and two check-in selections.
 * The helpers build rows the way the app fills them. The test then checks reads, updates,
 * face-image records and the deletes that clear a trip.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShiftDaoTest {

    /**
     * Every passenger is on route R1 with status 1. routeIndex is what findRouteEntry matches on,
     * and the employee number is the id prefixed with N.
     */
    private static ShiftPassenger passenger(String stopName, String employeeId, String type, String gender, int routeIndex) {
        ShiftPassenger passenger = new ShiftPassenger();
        passenger.setStopName(stopName);
        passenger.setRouteId("R1");
        passenger.setEmployeeId(employeeId);
        passenger.setEmployeeNo("N" + employeeId);
        passenger.setEmployeeType(type);
        passenger.setGender(gender);
        passenger.setRouteIndex(routeIndex);
        passenger.setStatus(1);
        return passenger;
    }

    /**
     * The field names do not match how the fields are used: pickupTime holds the id, dropTime the
     * trip, label the employee, selected means checked in and enabled means checked out.
     */
    private static ShiftSelection selection(String employeeId, boolean checkedIn, boolean checkedOut) {
        // ShiftDetailsPresenter: id = route + employee, tripId = route, employeeId = label.
        ShiftSelection selection = new ShiftSelection();
        selection.setPickupTime("R1" + employeeId);
        selection.setDropTime("R1");
        selection.setLabel(employeeId);
        selection.setSelected(checkedIn);
        selection.setEnabled(checkedOut);
        return selection;
    }

    @Test
    public void everyShiftDaoMethodRunsAgainstTheSchema() {
        ShiftDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao();
        // The pending face count is taken before inserting, because other tests may leave rows;
        // the later check expects this count plus one.
        int faces = dao.getPendingFaceImages().size();
        ShiftTripInfo info = new ShiftTripInfo();
        info.setShiftId("R1");
        info.setRouteId("R1");
        info.setVehicleRegNo("KA01");
        dao.insertTripInfo(info);
        dao.insertPassenger(passenger("s1", "E1", "E", "M", 2), passenger("s2", "E2", "E", "F", 1),
                passenger("s3", "G1", "G", "M", 2), passenger("s4", "D1", "DC", "M", 3));
        dao.insertSelection(selection("E1", true, false), selection("E2", false, false));

        assertEquals("KA01", dao.getTripInfo("R1").getVehicleRegNo());
        dao.updateParkingSlot("P7", "R1");
        // The parking slot value is read back through getTripCategory.
        assertEquals("P7", dao.getTripInfo("R1").getTripCategory());
        // E2 comes first although it was inserted second; it has the lowest routeIndex, 1.
        assertEquals("E2", dao.getPassengers("R1").get(0).getEmployeeId());
        assertEquals(4, dao.getPassengers("R1").size());
        assertEquals("E1", dao.findShiftRecord("R1", "E1").getEmployeeId());
        assertEquals("E1", dao.getPassengerEntry("R1", "E1").getEmployeeId());
        // The single passenger returned for the trip is the guard, G1.
        assertEquals("G1", dao.findTripPassenger("R1").getEmployeeId());
        // E1 and G1 both have routeIndex 2, and E1 is the one returned.
        assertEquals("E1", dao.findRouteEntry(2, "R1").getEmployeeId());
        assertEquals(1, dao.getCompletedShifts("R1").size());
        assertEquals(2, dao.getPendingShifts("R1").size());
        assertEquals(1, dao.getShiftRecordsByEmployee("R1").size());
        assertEquals(1, dao.getShiftRecordsByDriver("R1").size());
        assertEquals(2, dao.getShiftRecordsByLimit("R1", 2).size());
        assertEquals(1, dao.getActiveShiftRecords("R1", true).size());
        assertEquals(1, dao.getShiftRecordsByStatus("R1", false).size());
        assertEquals(1, dao.getFilteredShiftRecords("R1", true, false).size());
        assertEquals(1, dao.getShiftRecordsByPage("R1", 2, true, false).size());
        assertEquals(1, dao.getShiftRecordsByOffset("R1", 2, true).size());

        // Check-in/out rows: ShiftDetailsAdapter saves the whole selection again at check-out.
        assertTrue(dao.isPassengerCheckedIn("R1", "E1"));
        // Saving E1 again with checkedOut true replaces its row, so isEnabled then reads true.
        dao.saveShift(selection("E1", true, true));
        assertTrue(dao.getSelection("R1", "E1").isEnabled());
        assertTrue(dao.hasShiftRecord("R1", "E1"));
        dao.updateSyncFlag(false, "R1", "E1");
        // After updateSyncFlag(false), hasShiftRecord is false, so hasShiftRecord follows that
        // flag.
        assertFalse(dao.hasShiftRecord("R1", "E1"));
        assertEquals(1, dao.findPassengers("R1", true).size());
        assertEquals(2, dao.getSelections("R1").size());
        dao.deleteSelection("R1", "E2");
        assertNull(dao.getSelection("R1", "E2"));

        FaceImageMetadata face = new FaceImageMetadata();
        face.setId("F1");
        face.setTripId("R1");
        dao.insert(face);
        // The third argument of updateImageUrls is read back through getMetaUplaodUrl.
        dao.updateImageUrls("F1", "https://img.example/1", "https://meta.example/1");
        assertEquals("https://meta.example/1", dao.getFaceRecord("F1").getMetaUplaodUrl());
        assertEquals(faces + 1, dao.getPendingFaceImages().size());
        dao.deleteFaceRecord("F1");
        assertNull(dao.getFaceRecord("F1"));

        // TripListActivity removes a deleted trip's shift rows.
        dao.deleteShiftDetails("R1");
        dao.deleteShiftEntries("R1");
        dao.deleteShiftRecords("R1");
        assertNull(dao.getTripInfo("R1"));
        assertEquals(0, dao.getSelections("R1").size());
        assertEquals(0, dao.getPassengers("R1").size());
    }
}
