/*
 * Checks that DeliveryDao finds a delivery event by trip and event type, flips its synced flag by
 * event id, and that removePastEvents(true) then deletes it, bringing the row count back to where
 * it started.
 */
package com.zenvilin.routematic.tripsheet.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryDaoTest {

    @Test
    public void deliveryEventsAreFoundAndSyncedOnesRemoved() {
        DeliveryDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao();
        // The database may already hold rows, so counts are measured against this baseline.
        int before = dao.getAllDeliveries().size();
        // PushReceiver stores one delivery event per pushed trip.
        DeliveryData delivery = new DeliveryData();
        delivery.setId(1700000000000L);
        delivery.setEventId("RMFR-12#2024-05-01 09:30:00");
        delivery.setTripId("RMFR-12");
        delivery.setEventType("DP");
        delivery.setSynced(false);
        dao.insert(delivery);

        assertEquals(1700000000000L, dao.getEvent("RMFR-12", "DP").getId());
        // A lookup needs both the trip and the type to match; the same trip with type "NT" gives
        // null.
        assertNull(dao.getEvent("RMFR-12", "NT"));
        assertEquals(before + 1, dao.getAllDeliveries().size());

        dao.updateSynced("RMFR-12#2024-05-01 09:30:00", true);
        assertTrue(dao.findByEventId("RMFR-12#2024-05-01 09:30:00").isSynced());
        // Removes rows whose synced flag is true, which now includes this event.
        dao.removePastEvents(true);
        assertNull(dao.findByEventId("RMFR-12#2024-05-01 09:30:00"));
        assertEquals(before, dao.getAllDeliveries().size());
    }
}
