/*
 * Tests the driver profile and settings screens against the test HTTP server. It also holds static
 * helpers that GPSServiceTest imports: signIn, signOut, waitFor and startTrip. signIn gets a token
 * from the server with a password grant, stores a login session row and the login preferences, and
 * turns mobile data on. signOut empties the trip-sheet tables and clears the AppState fields.
 * waitFor polls a condition while running the main looper, so work finished on other threads can
 * post back to the UI. Callers run signIn before a test and signOut after it, as setUp and
 * tearDown do here.
 */
package com.zenvilin.routematic.tripsheet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripStatus;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The screens the trip list's drawer opens: the driver's profile and the settings. */
@RunWith(RobolectricTestRunner.class)
public class DriverScreensTest {

    /** Signs the data file's driver in at the stand-in backend and stores the session as login does. */
    public static void signIn() throws Exception {
        StubServer.start();
        // Reset follows start so records left by an earlier test, such as uploaded locations, are
        // gone.
        StubServer.reset();
        // Posts a form-encoded password grant for the data file's driver to the token endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + "api/mob/driver/token/v1").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("grant_type=password&username=9876543210&password=1234".getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        // getInputStream throws on an HTTP error status, so a refused sign-in fails setUp instead
        // of storing an empty token.
        try (InputStream in = c.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TripSheetInfo session = new TripSheetInfo();
        session.setRegistrationId("1");
        // The access_token field of the JSON answer becomes the session's token, which later
        // requests use.
        session.setAccessToken(JsonParser.parseString(answer).getAsJsonObject().get("access_token").getAsString());
        // GPSServiceTest matches uploaded batches against this trackee id.
        session.setTrackeeId("TRK-501");
        // Old sessions and trips are deleted first, so exactly this session and no trips remain.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteLoginSession();
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteAllTrips();
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertUsers(session);
        PreferenceStore.putBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true);
        PreferenceStore.putString(PrefKey.TS_DRIVER_MOBILENUMBER.toString(), "9876543210");
        // Mobile data on, as TripHelper.isMobileDataEnabled reads it through ConnectivityManager.
        android.telephony.TelephonyManager phone = AppController.getInstance().getSystemService(android.telephony.TelephonyManager.class);
        // Making subscription 1 the default data subscription and mapping it to this manager lets
        // a lookup through the default subscription reach the manager where data is turned on.
        org.robolectric.shadows.ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        shadowOf(phone).setTelephonyManagerForSubscriptionId(1, phone);
        shadowOf(phone).setDataEnabled(true);
    }

    /** Removes what signIn and the tests stored, so later tests start from empty tables. */
    public static void signOut() {
        // clearAllTables empties the trip-sheet database only; GPSServiceTest clears the location
        // database itself.
        TripSheetDataBase.getInstance(AppController.getInstance()).clearAllTables();
        AppState.currentActivity = null;
        AppState.detailsLoaded = false;
    }

    public static void waitFor(BooleanSupplier done) {
        // The deadline is 15 s of wall-clock time; past it the wait fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so a condition that is already true returns
        // at once without running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round advances the main looper 20 ms so posted UI work runs, then sleeps 20 ms
            // of real time so worker threads can progress.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void profileShowsNameNumberAndRatingAndLogoutStopsTracking() {
        DriverProfileActivity screen = Robolectric.buildActivity(DriverProfileActivity.class).setup().get();
        // The profile and then the rating load off the UI thread.
        waitFor(() -> ((RatingBar) screen.findViewById(R.id.rating)).getRating() > 0);
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.etDriverName)).getText().toString());
        assertEquals("+91 9876543210", ((TextView) screen.findViewById(R.id.etDriverNumber)).getText().toString());
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.rating)).getRating(), 0.01f);

        screen.findViewById(R.id.txtLogout).performClick();
        // Logout must stop GPSService; the next stopped-service intent names the class that was
        // stopped.
        Intent stopped = shadowOf((Application) AppController.getInstance()).getNextStoppedService();
        assertEquals(GPSService.class.getName(), stopped.getComponent().getClassName());
        // The default of true means a missing login flag also fails this check, so logout must
        // write false.
        assertFalse(PreferenceStore.getBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true));
        // The server's answer opens the login screen; waiting for it keeps the reset it makes out of the next test.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void profileShowsAPostedMessage() {
        Robolectric.buildActivity(DriverProfileActivity.class).setup();
        // The message splits at the underscore: the text after it, "Unable to connect.", is what
        // the alert shows.
        AppController.getInstance().getDataManager().setValues(EventActions.showMessage, "No connection_Unable to connect.");
        assertTrue(TripHelper.alertDialog.isShowing());
        assertEquals("Unable to connect.", ((TextView) TripHelper.alertDialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void languageChosenInSettingsIsStored() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.layoutChangeLanguage).performClick();
        RadioButton hindi = null;
        // radios walks the whole language dialog, and the Hindi button is picked by its "hi" tag.
        for (RadioButton rb : radios(screen.languageDialogView.findViewById(R.id.languageView))) {
            if ("hi".equals(rb.getTag())) hindi = rb;
        }
        hindi.performClick();
        screen.languageDialogView.findViewById(R.id.txtApply).performClick();
        // The choice must reach both the locale helper and the stored preference.
        assertEquals("hi", LocaleHelper.getLanguage(screen));
        assertEquals("hi", PreferenceStore.getString(PrefKey.SELECTED_LANGUAGE.toString(), ""));
    }

    @Test
    public void clearDataIsRefusedWhileATripRuns() throws Exception {
        // An active trip is what makes Clear refuse to run.
        startTrip("T-RUN");
        assertEquals("T-RUN", TripHelper.findActiveTrip().getTitle());
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.layoutClearReset).performClick();
        screen.clearResetView.findViewById(R.id.btnClear).performClick();
        assertTrue(TripHelper.errorDialog.isShowing());
        // The refusal is checked by comparing against the set_trip_running string resource.
        assertEquals(screen.getString(R.string.set_trip_running),
                ((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void upgradeIsDownloadedAndRefusedWhenNotSignedLikeTheApp() {
        // The side-load flag is set before the screen opens so the upgrade row can download a
        // package.
        PreferenceStore.putBoolean(PrefKey.SIDE_LOAD_ENABLED.toString(), true);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.layoutUpgrade).performClick();
        waitFor(() -> TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing());
        // The path where the downloaded package is expected; after verification fails it must no
        // longer exist.
        File apk = new File(Environment.getExternalStorageDirectory() + "/TripSheet/", "TripSheet.apk");
        TripHelper.confirmationDialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> screen.upgradeDialog != null && !screen.upgradeDialog.isShowing());
        // This log line shows the download completed and reached the signature check.
        assertTrue("the download completed", ShadowLog.getLogsForTag("Download").stream().anyMatch(l -> l.msg.equals("Package verification failed")));
        assertFalse("a file not signed like the app is deleted", apk.exists());
        // No installer activity is started for a refused package.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A drop trip starting now that the server and the app both mark started ("S"). */
    public static void startTrip(String id) {
        // The trip is a drop trip ("D") whose start time is the current moment, in the pattern the
        // app parses, with English digits.
        Trip trip = new Trip();
        trip.setTitle(id);
        trip.setTripType("D");
        trip.setStartTime(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
        TripStatus status = new TripStatus();
        status.setId(id);
        status.setTripId(id);
        // Status "S" goes both into the trip-status table and into the TRIP_STATUS preference map.
        status.setStatus("S");
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertTrip(trip);
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertTripStatus(status);
        // The stored map holds only this trip, replacing any earlier map.
        java.util.HashMap<String, String> local = new java.util.HashMap<>();
        local.put(id, "S");
        PreferenceStore.putHashMap(PrefKey.TRIP_STATUS.toString(), local);
    }

    /**
     * Collects radio buttons depth-first in view order, descending through every ViewGroup and
     * stopping at each RadioButton.
     */
    static java.util.List<RadioButton> radios(android.view.View root) {
        java.util.List<RadioButton> found = new java.util.ArrayList<>();
        if (root instanceof RadioButton) {
            found.add((RadioButton) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(radios(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
