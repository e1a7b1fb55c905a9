/*
 * Checks the order FixedRoutePresenterImpl uses to store a route: delete the trip's header and
 * stops, insert the new ones, read them back by trip id, and find nothing after both deletes.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedRouteDaoTest {

    @Test
    public void routeHeaderAndStopsAreReplacedPerTrip() {
        FixedRouteDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao();
        // FixedRoutePresenterImpl: delete the trip's rows, then store header and waypoints.
        FixedRouteData data = new FixedRouteData();
        data.setId("1");
        data.setTripId("FR-1");
        data.setShiftTime("2024-05-01T09:30:00+05:30");
        // Deleting before inserting lets the same trip be stored again without leaving old rows
        // behind.
        dao.deleteDataByTripId("FR-1");
        dao.insertData(data);
        dao.deleteStopsByTripId("FR-1");
        for (String id : new String[] {"11", "12"}) {
            FixedRouteStop stop = new FixedRouteStop();
            stop.setId(id);
            stop.setTripId("FR-1");
            stop.setWayPointLat("12.9");
            // Only stop "12" is marked as the office, and it comes back as the highlighted second
            // stop.
            stop.setIsOffice(id.equals("12"));
            dao.insertStops(stop);
        }

        assertEquals("2024-05-01T09:30:00+05:30", dao.getFixedRoute("FR-1").getShiftTime());
        assertEquals(2, dao.getFixedRouteStops("FR-1").size());
        // The stored waypoint latitude is what getLatitude returns, and stops come back in the
        // order they were inserted.
        assertEquals("12.9", dao.getFixedRouteStops("FR-1").get(0).getLatitude());
        assertEquals(true, dao.getFixedRouteStops("FR-1").get(1).isHighlighted());

        dao.deleteDataByTripId("FR-1");
        dao.deleteStopsByTripId("FR-1");
        // Once both deletes have run, the header is null and the stop list is empty, not null.
        assertNull(dao.getFixedRoute("FR-1"));
        assertEquals(0, dao.getFixedRouteStops("FR-1").size());
    }
}
