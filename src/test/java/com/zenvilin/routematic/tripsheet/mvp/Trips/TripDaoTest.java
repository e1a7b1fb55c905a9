/*
 * Exercises TripDao the way its callers use it: rows are written and looked up by the trip title.
 * A trip, one stop whose address carries that title, and a config keyed by the title plus an
 * account value are stored and read back. The login session is then replaced and read. Finally the
 * config, trip and stops are deleted and every lookup is shown to come back empty.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripDaoTest {

    @Test
    public void tripStopsConfigAndLoginAreStoredAsTheirCallersWriteThem() {
        TripDao dao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao();
        // TripsPresenter2 clears trips and stops, then stores a trip row, its office stops
        // (address = the trip's title) and its config.
        dao.deleteAllTrips();
        dao.deleteAllStops();
        Trip trip = new Trip();
        trip.setTripId(1700000000000L);
        trip.setTitle("RMFR-12");
        trip.setTripType("P");
        trip.setStartTime("2024-05-01 09:30:00");
        dao.insertTrip(trip);
        TripStop stop = new TripStop();
        stop.setStopId("RMFR121");
        // The stop is tied to its trip only through this address value; getTripStops("RMFR-12")
        // below finds it by that value.
        stop.setAddress("RMFR-12");
        stop.setName("Office");
        dao.insertStop(stop);
        // The assertion on getContact below shows that updateTripCapi writes its second argument
        // into the stored trip's contact field.
        dao.updateTripCapi("RMFR-12", "https://client.example/");
        TripPhoto config = new TripPhoto();
        config.setFilePath("RMFR12");
        // The config's file name holds the trip title and its capi holds the account value;
        // getTripConfig and deleteByTripAndAccount both look it up by this pair.
        config.setFileName("RMFR-12");
        config.setCapi("https://client.example/");
        config.setImageType("png");
        // The flag set here is read back below through isDeclarationEnabled.
        config.setDriverDeclaration(true);
        dao.insertTripConfig(config);

        Trip stored = dao.getTrip("RMFR-12");
        assertEquals("P", stored.getTripType());
        assertEquals("https://client.example/", stored.getContact());
        assertEquals(1, dao.getAllTrips().size());
        assertEquals("Office", dao.getTripStops("RMFR-12").get(0).getName());
        TripPhoto storedConfig = dao.getTripConfig("RMFR-12", "https://client.example/");
        assertEquals("png", storedConfig.getImageType());
        assertTrue(storedConfig.isDeclarationEnabled());

        // The login session is the AccessToken row.
        TripSheetInfo session = new TripSheetInfo();
        session.setRegistrationId("42");
        session.setAccessToken("token-1");
        dao.deleteLoginSession(); // as login does; an earlier test's session may still be stored
        dao.insertUsers(session);
        assertEquals("token-1", dao.getLoginSession().getAccessToken());

        // TripListActivity removes a trip's config, trip row and stops.
        dao.deleteByTripAndAccount("RMFR-12", "https://client.example/");
        dao.deleteByTripId("RMFR-12");
        dao.deleteTripRecords("RMFR-12");
        assertNull(dao.getTripConfig("RMFR-12", "https://client.example/"));
        assertNull(dao.getTrip("RMFR-12"));
        // getTripStops gives an empty list rather than null when no stop matches the title.
        assertEquals(0, dao.getTripStops("RMFR-12").size());
    }
}
