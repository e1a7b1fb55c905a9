/*
 * Stores one unsynced check-in event through TripReportDao and finds it three ways: by trip, event
 * type and employee, by sync flag, and by trip and employee. It then flips the sync flag both ways
 * with updateSyncStatus and markSynced and checks the event is still found once it is marked
 * synced.
 */
package com.zenvilin.routematic.tripsheet.mvp.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripReportDaoTest {

    @Test
    public void checkinEventIsFoundResetAndKeptOnceSynced() {
        TripReportDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao();
        // ShiftDetailsAdapter stores a check-in as an unsynced event.
        Event event = new Event();
        event.setEventId("EV1");
        event.setEmpId("E1");
        event.setTripId("R1");
        event.setEventType(3);
        event.setIsSynced(false);
        dao.saveEvent(event);

        assertEquals("EV1", dao.findEvent("R1", 3, "E1").getEventId());
        // Type 4 misses the stored type 3 event, so findEvent matches on event type as well as
        // trip and employee, and returns null when nothing matches.
        assertNull(dao.findEvent("R1", 4, "E1"));
        // The unsynced list is filtered down to EV1 rather than sized, because other unsynced
        // events may already be stored.
        assertEquals(1, dao.getTripsBySynced(false).stream().filter(e -> e.getEventId().equals("EV1")).count());
        assertEquals(1, dao.getTripsBetween("R1", "E1").size());

        // The sync observers: a failed upload marks it unsynced again, a good one marks it synced
        // and keeps it, so the check-in is still found.
        dao.updateSyncStatus(true, "EV1");
        assertTrue(dao.getEvent("EV1").isSynced());
        dao.updateSyncStatus(false, "EV1");
        // markSynced sets the flag again after updateSyncStatus(false) has cleared it.
        dao.markSynced("EV1");
        assertTrue(dao.getEvent("EV1").isSynced());
        // Marking the event synced keeps the row, so the check-in lookup by trip, type and
        // employee still succeeds.
        assertEquals("EV1", dao.findEvent("R1", 3, "E1").getEventId());
    }
}
