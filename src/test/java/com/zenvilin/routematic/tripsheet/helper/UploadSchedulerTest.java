/*
 * Checks that the periodic upload sends a stored, unsynced driver event to StubServer and then
 * marks it synced. The test saves the event after signing in with the DriverScreensTest helpers,
 * then builds DriverProfileActivity because that is enough to start the upload. It waits first for
 * the stub to record the event and then for the local row to turn synced; tearDown signs out
 * again.
 */
package com.zenvilin.routematic.tripsheet.helper;

import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signIn;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signOut;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.waitFor;

import com.google.gson.JsonElement;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.activities.DriverProfileActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The periodic upload that every BaseActivity screen starts. */
@RunWith(RobolectricTestRunner.class)
public class UploadSchedulerTest {

    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void aPendingDriverEventIsSentAndMarkedSynced() throws Exception {
        signIn();
        Event reached = new Event();
        reached.setEventId("EV-77");
        reached.setTripId("RMP-1001");
        reached.setEmpId("E-1001");
        reached.setEventType(1);
        reached.setCheckinStatus("");
        // Stored as unsynced so the upload picks it up.
        reached.setIsSynced(false);
        TripReportDao events = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao();
        events.saveEvent(reached);

        Robolectric.buildActivity(DriverProfileActivity.class).setup();
        waitFor(() -> {
            // The stub records what it receives under "events", each entry with a kind and a
            // tripid.
            for (JsonElement e : StubServer.state().getAsJsonArray("events")) {
                if ("driverEvent".equals(e.getAsJsonObject().get("kind").getAsString())
                        && "RMP-1001".equals(e.getAsJsonObject().get("tripid").getAsString())) return true;
            }
            return false;
        });
        // The local synced flag changes only after the server replies, so this is a second,
        // separate wait.
        waitFor(() -> events.getTripsBySynced(false).isEmpty());
    }
}
