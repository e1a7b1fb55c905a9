/*
 * Stores one shuttle trip with one stop and one ticket, reads them back through ShuttleRepository
 * and checks that the three clear methods remove them all. Tickets are linked to the trip through
 * their contact field.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShuttleDaoTest {

    @Test
    public void shuttleTripStopsAndTicketsAreStoredAndCleared() {
        ShuttleRepository dao = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao();
        // TripDataPresenter: trip info, then each stop and its tickets (contact = the trip id).
        ShuttleTripInfo info = new ShuttleTripInfo();
        info.setTripKey("1");
        info.setTripId("SH-1");
        info.setRouteName("Route 9");
        dao.saveTripInfos(info);
        ShuttleStop stop = new ShuttleStop();
        stop.setId("2");
        stop.setTripId("SH-1");
        stop.setWayPointName("Gate 1");
        dao.saveStops(stop);
        ShuttleEmployee ticket = new ShuttleEmployee();
        ticket.setRowId("3");
        ticket.setTicketId("T9");
        // Contact holds the trip id, which is why getEmployees and findTicket find this ticket by
        // "SH-1".
        ticket.setContact("SH-1");
        dao.saveShuttles(ticket);

        // The route name is read back through getCompanyName, and the waypoint name through
        // getName.
        assertEquals("Route 9", dao.getTripInfo("SH-1").getCompanyName());
        assertEquals("Gate 1", dao.getShuttleStops("SH-1").get(0).getName());
        assertEquals(1, dao.getEmployees("SH-1").size());
        assertEquals("3", dao.findTicket("SH-1", "T9").getRowId());
        // A ticket id with no stored row gives null rather than an exception.
        assertNull(dao.findTicket("SH-1", "T8"));

        // Tickets, stops and trip info are each cleared by a separate call.
        dao.deleteShuttle("SH-1");
        dao.clearStops("SH-1");
        dao.clearTrips("SH-1");
        assertNull(dao.getTripInfo("SH-1"));
        assertEquals(0, dao.getShuttleStops("SH-1").size());
        assertEquals(0, dao.getEmployees("SH-1").size());
    }
}
