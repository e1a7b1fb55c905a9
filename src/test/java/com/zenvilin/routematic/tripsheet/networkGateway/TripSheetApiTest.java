/*
 * Calls the static TripSheetApi methods against StubServer the way the screens do, using an
 * in-test Screen activity that implements each listener interface and logs every callback into a
 * list. Most tests log in first, which stores the session the later calls authorise with. Each
 * then makes one call, idles the main looper until a condition holds, and compares StubServer's
 * recorded state with what reached the Screen, a callback, the database or TripHelper. Setup
 * resets the server, the retry counter and the preference store before every test, so counters and
 * flags start from zero.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * TripSheetApi against the stand-in backend, called the way the screens call it: each test checks
 * what the server recorded and what reached the screen or callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TripSheetApiTest {

    /**
     * Every login here uses this number; the tests show PIN 1234 succeeds and 9999 fails.
     */
    private static final String MOBILE = "9876543210";

    /** Stands for a screen: records what the gateway tells it. */
    public static class Screen extends Activity implements TripSheetView, TripListener, TripSheetApi.TripActionListener,
            TripSheetApi.FixedRouteListener {
        /**
         * Each callback appends a short tag, such as started or ok followed by the message, so
         * tests can wait on and check what arrived.
         */
        final List<String> heard = new ArrayList<>();

        public void hideProgress() {
        }

        public void showProgress() {
        }

        public void onTripUpdated(String title, String message, boolean otpRequired, boolean otpSent, boolean pinSet) {
            heard.add("updated " + message);
        }

        public void onStatusChanged(boolean success, String title, String message) {
            // An empty message gives "ok " with a trailing space, which is what a successful login
            // is checked against.
            heard.add((success ? "ok " : "failed ") + message);
        }

        public void onTripStarted() {
            heard.add("started");
        }

        public void onTripStopped() {
            heard.add("stopped");
        }

        public void onReached() {
            heard.add("reached");
        }

        public void onSkipped() {
            heard.add("skipped");
        }

        public void onProceeded() {
            heard.add("proceeded");
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // retryCount is static, so it is zeroed here; the expired-token test expects exactly 1
        // after its own call.
        TripSheetApi.retryCount = 0;
        // The preference store and the database outlive a test in Robolectric's sandbox.
        PreferenceStore.clear();
        // setup takes the activity through create and resume, so it can be passed as the Context
        // and the listener the gateway calls take.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /** Idles the main looper (advancing its clock, for the 2 s retry delays) until done holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each advancing the looper clock 100 ms and sleeping 20 ms: about 30 s
        // of looper time, enough for retries 2 s apart, and about 6 s of wall time for background
        // requests.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The final check runs done once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private void login() throws InterruptedException {
        TripSheetApi.loginDriver(screen, "TripSheetLogin", MOBILE, "1234", screen);
        waitFor(() -> !screen.heard.isEmpty());
        // remove(0) consumes the login callback, so later waits on heard see only newer entries.
        assertEquals("ok ", screen.heard.remove(0));
    }

    private static String accessToken() {
        return TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession().getAccessToken();
    }

    private static JsonObject serverTrip(String tripId) {
        for (JsonElement trip : StubServer.state().getAsJsonArray("trips")) {
            // Trips are matched by the ti field inside each record's data object, and the whole
            // record is returned.
            if (trip.getAsJsonObject().getAsJsonObject("data").get("ti").getAsString().equals(tripId)) {
                return trip.getAsJsonObject();
            }
        }
        throw new AssertionError(tripId);
    }

    @Test
    public void loginStoresTheSessionTheServerIssuedAndAWrongPinReachesTheScreen() throws InterruptedException {
        // The wrong PIN comes first, so the failure message is the only entry in heard when it is
        // read.
        TripSheetApi.loginDriver(screen, "TripSheetLogin", MOBILE, "9999", screen);
        waitFor(() -> !screen.heard.isEmpty());
        assertEquals("failed Mobile number or PIN is wrong", screen.heard.remove(0));

        login();
        // The stored token must be one the server issued, found among the keys of its tokens
        // object.
        assertTrue(StubServer.state().getAsJsonObject("tokens").has(accessToken()));
    }

    @Test
    public void fetchTripsAndStatusesHandTheServerAnswerToTheCallback() throws InterruptedException {
        login();
        final List<JsonObject> answers = new ArrayList<>();
        ResultCallback<JsonObject> callback = new ResultCallback<JsonObject>() {
            public void onSuccess(JsonObject result) {
                answers.add(result);
            }

            public void onError(String error) {
                // An error is recorded as an empty object, so the size-based waits still finish
                // and the status checks then fail on the missing field.
                answers.add(new JsonObject());
            }
        };
        TripSheetApi.fetchTrips(callback);
        waitFor(() -> answers.size() == 1);
        assertEquals("200", answers.get(0).get("status").getAsString());
        // The trip list answer carries all five trips in its data array.
        assertEquals(5, answers.get(0).getAsJsonArray("data").size());

        TripSheetApi.fetchTripStatuses(callback);
        waitFor(() -> answers.size() == 2);
        // The status answer has a different shape, with the code under Status.Code rather than a
        // top-level status field.
        assertEquals("200", answers.get(1).getAsJsonObject("Status").get("Code").getAsString());
        // fetchTripStatuses also stores each trip's status, which must equal the one StubServer
        // holds for RMP-1001.
        assertEquals(serverTrip("RMP-1001").get("status").getAsString(), TripSheetDataBase.getInstance(screen)
                .getTripDao().getServerTripStatus("RMP-1001"));
    }

    @Test
    public void acceptTripIsRecordedAndAnnounced() throws InterruptedException {
        login();
        TripSheetApi.acceptTrip(screen, "Accept Trip", "RMP-1001", "acme");
        // acceptTrip takes no listener, so completion is detected by the data manager's last key
        // becoming tripAccepted.
        waitFor(() -> EventActions.tripAccepted.equals(AppController.getInstance().getDataManager().getKey()));
        assertTrue(serverTrip("RMP-1001").get("accepted").getAsBoolean());
        // Besides the server record, the accept is marked locally in TripHelper.
        assertEquals("true", TripHelper.getTripAcceptStatus("RMP-1001"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws InterruptedException {
        login();
        String first = accessToken();
        // Expiring every token forces the next call to meet an expired session.
        StubServer.expireTokens();
        TripSheetApi.acceptTrip(screen, "Accept Trip", "RMD-1002", "acme");
        waitFor(() -> serverTrip("RMD-1002").has("accepted"));
        // A new token and a retryCount of 1 show that one refresh happened and the accept was sent
        // once more.
        assertNotEquals(first, accessToken());
        assertEquals(1, TripSheetApi.retryCount);
    }

    @Test
    public void linkTripStartReachesTheListenerAndTheServer() throws InterruptedException {
        login();
        TripSheetApi.startOrStopTrip(screen, true, "RML-4001", "12.97", "77.59", "10", screen);
        waitFor(() -> screen.heard.contains("started"));
        // The server records S after a start and, below, C after a stop.
        assertEquals("S", serverTrip("RML-4001").get("status").getAsString());

        TripSheetApi.startOrStopTrip(screen, false, "RML-4001", "12.97", "77.59", "10", screen);
        waitFor(() -> screen.heard.contains("stopped"));
        assertEquals("C", serverTrip("RML-4001").get("status").getAsString());
    }

    @Test
    public void aFixedRouteStopReachedAfterTheStartReachesTheListenerAndTheServer() throws InterruptedException {
        login();
        TripSheetApi.startTrip(screen, "RMR-2001", "acme", "12.97", "77.59", "0", "1", "", "2026-01-01 10:00:00", "0");
        // Waiting for status S makes the reach call go out only after the start has been recorded.
        waitFor(() -> "S".equals(serverTrip("RMR-2001").get("status").getAsString()));
        TripSheetApi.reachPoint(screen, "RMR-2001", "12.97", "77.59", "15", "2", screen);
        waitFor(() -> screen.heard.contains("reached"));
        JsonObject stop = StubServer.state().getAsJsonObject("fixedRoutes").getAsJsonObject("RMR-2001")
                .getAsJsonArray("Waypoints").get(1).getAsJsonObject();
        // The reached point is checked in the server's stored waypoints for the route.
        assertTrue(stop.get("IsReached").getAsBoolean());
    }

    @Test
    public void aScannedShuttleTicketIsCheckedInAndTheScannerIsTold() throws InterruptedException {
        login();
        TripSheetApi.shuttleEmployeeCheckin2(screen, "RMS-3001", "T-9002", "1", "12.97", "77.59");
        // The scanner is told through the data manager's last key becoming shuttleCheckinSuccess.
        waitFor(() -> EventActions.shuttleCheckinSuccess.equals(AppController.getInstance().getDataManager().getKey()));
        String status = null;
        // Tickets sit under each stop, so every stop is scanned; the last match for T-9002 wins.
        for (JsonElement stop : StubServer.state().getAsJsonObject("shuttles").getAsJsonObject("RMS-3001").getAsJsonArray("Stop")) {
            for (JsonElement ticket : stop.getAsJsonObject().getAsJsonArray("Ticket")) {
                if (ticket.getAsJsonObject().get("TicketID").getAsString().equals("T-9002")) {
                    status = ticket.getAsJsonObject().get("EmployeeStatus").getAsString();
                }
            }
        }
        // A status still null here means the ticket was not found on any stop.
        assertEquals("CheckedIn", status);
    }

    @Test
    public void aStoredStartEventIsSyncedAndMarkedSynced() throws InterruptedException {
        login();
        final TripReportDao events = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao();
        Event start = new Event();
        start.setEventId("RMP1001S");
        start.setTripId("RMP-1001");
        start.setCheckinStatus("S");
        // The event is stored before the sync call, which is given only its id.
        events.saveEvent(start);
        TripSheetApi.syncStartStop2(screen, "RMP1001S");
        // The wait ends when the stored event is marked synced, which happens after the upload.
        waitFor(() -> events.getEvent("RMP1001S").isSynced());
        assertEquals("S", serverTrip("RMP-1001").get("status").getAsString());
        // startStopSyncing is a static flag and must be false again once the sync has finished.
        assertFalse(TripSheetApi.startStopSyncing);
    }

    @Test
    public void aRefusedRejectShowsTheServerMessage() throws InterruptedException {
        login();
        // The trip is started first, so the server refuses the reject that follows.
        TripSheetApi.startOrStopTrip(screen, true, "RML-4001", "12.97", "77.59", "10", screen);
        waitFor(() -> screen.heard.contains("started"));
        // Cleared so the wait below can pass only on a dialog shown by this reject.
        TripHelper.errorDialog = null;
        TripSheetApi.rejectTrip(screen, "Reject", "RML-4001", "acme");
        waitFor(() -> TripHelper.errorDialog != null);
        assertEquals("Trip RML-4001 has already started and can't be rejected",
                ((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString());
        // The refused reject leaves no rejected field on the server record.
        assertFalse(serverTrip("RML-4001").has("rejected"));
    }
}
