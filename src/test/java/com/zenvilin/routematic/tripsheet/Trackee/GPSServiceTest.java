/*
 * Checks the location tracking service under Robolectric by feeding it simulated GPS fixes and
 * polling until samples are uploaded to the test server or left pending. Each test signs in,
 * grants fine location and builds and starts the service. Fixes then go through the shadow
 * LocationManager. Samples live in the location database, which is only touched on a worker thread
 * through off. The server's received batches are read back through StubServer.state. setUp and
 * tearDown both empty the sample table, and tearDown also resets the tracking URL property so a
 * test that changes it cannot affect the next one.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signIn;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signOut;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.startTrip;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.SyncState;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The foreground tracking service as BaseActivity starts it, fed fixes by the GPS provider. */
@RunWith(RobolectricTestRunner.class)
public class GPSServiceTest {
    LocationDao dao;
    GPSService service;

    @Before
    public void setUp() throws Exception {
        signIn();
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This ANDROID_ID is the value uploadedLatitudes matches as a batch's imei, so the two
        // strings must stay equal.
        Settings.Secure.putString(AppController.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Stored before the service is built at the end of setUp, so the service already sees a
        // zero sampling duration when it starts.
        PreferenceStore.putInt(PrefKey.TRACKING_SAMPLING_DURATION.toString(), 0);
        // Zeroing the sync clocks lets the failure tests detect an upload attempt by
        // lastUploadTime turning non-zero.
        SyncState.lastSyncTime = 0;
        SyncState.lastUploadTime = 0;
        dao = LocationDataBase.getInstance(AppController.getInstance()).locationDao();
        // deleteUploaded runs for both flag values, which removes every row whatever its uploaded
        // flag.
        off(() -> {
            dao.deleteUploaded(false);
            dao.deleteUploaded(true);
            return null;
        });
        // create then startCommand runs onCreate and onStartCommand, with flags 0 and start id 1,
        // before any test feeds a fix; this start is what posts the foreground notification the
        // channel test reads.
        service = Robolectric.buildService(GPSService.class).create().startCommand(0, 1).get();
    }

    @After
    public void tearDown() {
        // Points the tracking URL back at the normal upload path, since
        // anUploadTheServerRefusesLeavesTheSamplesPending replaces it.
        System.setProperty("tripsheet.tracking.url", StubServer.url() + "lib/process_location_update.php");
        AppState.currentActivity = null;
        signOut();
        off(() -> {
            dao.deleteUploaded(false);
            dao.deleteUploaded(true);
            return null;
        });
    }

    /** The location database refuses the main thread, as the service never uses it there. */
    static <T> T off(Callable<T> work) {
        try {
            // Each call makes a new single-thread executor and blocks on get, so the work's result
            // or exception reaches the test thread; any failure is rethrown as an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    int pending(boolean uploaded) {
        // Counts rows whose uploaded flag equals the argument, read on a worker thread.
        return off(() -> dao.getUploaded(uploaded).size());
    }

    /**
     * Builds a GPS-provider fix stamped with the current time and hands it to the shadow
     * LocationManager, which delivers it to the listeners registered with it; 20 m/s is 72 km/h.
     */
    static void fix(double lat, double lng, float metresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed(metresPerSecond);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) AppController.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The latitudes the server has received from this driver's trackee, in any batch. */
    static java.util.Set<Double> uploadedLatitudes() {
        java.util.Set<Double> found = new java.util.HashSet<>();
        // Only batches carrying both the trackee id stored by signIn and this device's ID count,
        // and the set folds a latitude sent twice into one entry.
        for (JsonElement batch : StubServer.state().getAsJsonArray("locations")) {
            JsonObject b = batch.getAsJsonObject();
            if ("TRK-501".equals(b.get("trackeeid").getAsString()) && "a1b2c3d4e5f60718".equals(b.get("imei").getAsString())) {
                for (JsonElement point : b.getAsJsonArray("points")) {
                    found.add(point.getAsJsonObject().get("lat").getAsDouble());
                }
            }
        }
        return found;
    }

    @Test
    public void theForegroundNotificationsChannelExists() {
        // The channel id comes from the last notification the service passed to startForeground.
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertNotNull(AppController.getInstance().getSystemService(NotificationManager.class).getNotificationChannel(channel));
    }

    /** A sample that an earlier upload has flagged and is still sending. */
    void sampleOfAnotherUpload() {
        off(() -> {
            // The row goes in already flagged, so the upload tests can check that the service
            // neither sends it nor deletes it.
            dao.insert(new LocationEntity(12.93, 77.62, 0f, 5f, 1L, 0, 0, 0, 0, 0, 0f, true, true));
            return null;
        });
    }

    @Test
    public void fixesAreStoredThenUploadedAndCleared() {
        sampleOfAnotherUpload();
        fix(12.9352, 77.6245, 5f);
        fix(12.9360, 77.6250, 5f);
        // Two fixes become two unflagged rows; the wait ends once the server holds both latitudes,
        // no unflagged rows remain and the single pre-flagged row is still there.
        waitFor(() -> uploadedLatitudes().size() == 2 && pending(false) == 0 && pending(true) == 1);
        // 12.936 is the same double as 12.9360, so the set comparison holds.
        assertEquals(java.util.Set.of(12.9352, 12.936), uploadedLatitudes());
    }

    @Test
    public void anUploadTheServerRefusesLeavesTheSamplesPending() {
        // An unknown path makes the server refuse the batch; tearDown restores the normal URL.
        System.setProperty("tripsheet.tracking.url", StubServer.url() + "lib/unknown_path.php");
        sampleOfAnotherUpload();
        fix(12.9352, 77.6245, 5f);
        fix(12.9360, 77.6250, 5f);
        // A non-zero upload time shows an attempt was made, and two unflagged rows show both fixes
        // were kept for a later upload.
        waitFor(() -> SyncState.lastUploadTime != 0 && pending(false) == 2);
        assertEquals(1, pending(true));
        assertEquals(0, uploadedLatitudes().size());
    }

    @Test
    public void anUploadThatFailsWithoutASessionLeavesTheSamplesPending() {
        // Clearing the tables removes the stored session, so the upload runs without an access
        // token.
        signOut();
        fix(12.9352, 77.6245, 5f);
        fix(12.9360, 77.6250, 5f);
        waitFor(() -> SyncState.lastUploadTime != 0 && pending(false) == 2);
        // Zero because this test inserts no pre-flagged row.
        assertEquals(0, pending(true));
    }

    @Test
    public void overspeedDuringATripIsSpokenOnTheFourthFastFix() {
        startTrip("T-RUN");
        // Installs a current activity in AppState before the fast fixes arrive; tearDown clears it
        // again.
        AppState.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            fix(12.93, 77.62, 20f); // 72 km/h, over the default limit of 60
        }
        waitFor(() -> true);
        // Keeps the last speech engine so the wait below can tell when the fourth fast fix creates
        // a new one.
        TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
        fix(12.93, 77.62, 20f);
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != before);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not report readiness by itself, so nothing is spoken until this
        // listener runs.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("you are overspeeding, slow down immediately", shadowOf(engine).getLastSpokenText());
    }
}
