/*
 * Checks TripHelper.computeTripStatus, which combines the server's status row, a status set
 * locally with setTripStatus, and the trip's type and time to report expiry. It also checks the
 * server-time helpers used for the 15-minute check. setUp empties the trip table so the ids and
 * counts in each test are its own, and the trip helper inserts a trip whose time is relative to
 * now.
 */
package com.zenvilin.routematic.tripsheet.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripDao;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripStatus;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripHelperTest {
    private TripDao trips;

    @Before
    public void setUp() {
        // prefs is static, so it is cleared before init to give each test a store bound to its own
        // application.
        PreferenceStore.prefs = null;
        PreferenceStore.init(AppController.getInstance());
        trips = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao();
        trips.deleteAllTrips();
    }

    /** A trip of the given type whose time is minutes from now, with the server's status if given. */
    private void trip(String id, String type, int minutes, String serverStatus) {
        // Negative minutes put the trip in the past; for example, -90 gives a start time ninety
        // minutes ago.
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + minutes * 60000L));
        Trip trip = new Trip();
        // nanoTime gives each inserted trip a distinct id; lookups use the title, so the title
        // carries the test's id.
        trip.setTripId(System.nanoTime());
        trip.setTitle(id);
        trip.setTripType(type);
        trip.setStartTime(time);
        trip.setEndTime(time);
        trips.insertTrip(trip);
        if (serverStatus != null) {
            TripStatus status = new TripStatus();
            status.setId(id);
            status.setTripId(id);
            status.setStatus(serverStatus);
            trips.insertTripStatus(status);
        }
    }

    @Test
    public void tripStatusJoinsServerAndLocalStatusWithExpiry() {
        // An id with no trip gives "0".
        assertEquals("0", TripHelper.computeTripStatus("UNKNOWN"));

        trip("P-90", "P", -90, null);
        trip("D-90", "D", -90, null);
        trip("D-200", "D", -200, null);
        // A "P" trip at -90 minutes is expired while a "D" trip at -90 is not, and a "D" trip at
        // -200 is, so the cut-off for "D" lies between 90 and 200 minutes.
        assertEquals("E", TripHelper.computeTripStatus("P-90"));
        assertEquals("0", TripHelper.computeTripStatus("D-90"));
        assertEquals("E", TripHelper.computeTripStatus("D-200"));

        trip("D-DONE", "D", 30, "C");
        assertEquals("C", TripHelper.computeTripStatus("D-DONE"));
        TripHelper.setTripStatus("S", "D-DONE");
        // A locally set "S" overrides the server's "C".
        assertEquals("S", TripHelper.computeTripStatus("D-DONE"));

        trip("D-OPEN", "D", 30, "0");
        TripHelper.setTripStatus("C", "D-OPEN");
        // A local "C" on a "D" trip whose server status is "0" reads back as "S".
        assertEquals("S", TripHelper.computeTripStatus("D-OPEN"));

        trip("L-OPEN", "L", 30, "0");
        TripHelper.setTripStatus("S", "L-OPEN");
        // On an "L" trip the local "S" is ignored and the server's "0" is kept.
        assertEquals("0", TripHelper.computeTripStatus("L-OPEN"));
    }

    @Test
    public void timeCheckReadsTheDateOfTheTimeUrlAndPassesWhenItCannot() {
        StubServer.start();
        String serverTime = TripHelper.getServerTime();
        assertFalse(serverTime.isEmpty());
        assertTrue(TripHelper.isWithin15Minutes(serverTime, TripHelper.getIndiaTimestamp()));
        // Sixteen minutes apart fails, so the window is at most 15 minutes.
        assertFalse(TripHelper.isWithin15Minutes("2026-01-01 10:00:00", "2026-01-01 10:16:00"));

        String timeUrl = System.getProperty("tripsheet.time.url");
        // Nothing answers on port 1, so the request fails and getServerTime returns "" instead of
        // throwing.
        System.setProperty("tripsheet.time.url", "http://127.0.0.1:1/");
        try {
            assertEquals("", TripHelper.getServerTime());
        } finally {
            // Restored in finally so that later tests reach the stub's time URL even if the
            // assertion fails.
            System.setProperty("tripsheet.time.url", timeUrl);
        }
        // An empty server time passes the check, so a failed fetch does not block the driver.
        assertTrue(TripHelper.isWithin15Minutes("", TripHelper.getIndiaTimestamp()));
    }
}
