/*
 * Shared setup for the trip screen tests, built on StubServer and the app's own login and
 * trip-list code. loggedInWithTrips resets the server, preferences and database, turns on mobile
 * data, location permission and the GPS provider, logs in, and returns the trips the presenter
 * delivers. intentFor turns one of those trips into a screen intent, and placeDevice supplies a
 * running GPSService with a fix. The remaining helpers drive the UI, read the server's state and
 * clean up. waitFor is the sync point between the main looper and background work.
 */
package com.zenvilin.routematic.tripsheet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripsPresenter2;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripsView;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the trip screens: a logged-in driver with the trip list loaded as the trip list
 * screen loads it, the intent it opens a trip screen with, a device position, and gestures.
 */
public final class TripScreens {

    /**
     * Holds only static helpers, so no instance is ever created.
     */
    private TripScreens() {
    }

    /** Fresh server and preferences, data and GPS on, the driver logged in and the trips loaded. */
    public static List<Trip> loggedInWithTrips() throws InterruptedException {
        // Resets the server state, the API retry counter, the preferences and every table, so that
        // each test logs in from the same starting point.
        StubServer.reset();
        TripSheetApi.retryCount = 0;
        PreferenceStore.init(AppController.getInstance());
        PreferenceStore.clear();
        Context app = AppController.getInstance();
        TripSheetDataBase.getInstance(app).clearAllTables();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Maps the default data subscription to this TelephonyManager and enables data, so
        // mobile-data checks read through that subscription see data on.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(true);
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<String> login = new ArrayList<>();
        // Login runs asynchronously. The wait ends on the first onStatusChanged call, whether
        // login succeeded or failed, because only the message is collected.
        TripSheetApi.loginDriver(app, "TripSheetLogin", "9876543210", "1234", new TripListener() {
            public void onTripUpdated(String a, String b, boolean c, boolean d, boolean e) {
            }

            public void onStatusChanged(boolean ok, String message, String id) {
                login.add(message);
            }
        });
        waitFor(() -> !login.isEmpty());
        final List<Trip> trips = new ArrayList<>();
        // The view collects the trips handed to showTrips. If the presenter shows the empty state
        // or an error instead, the list stays empty and waitFor fails after 30 s.
        new TripsPresenter2(new TripsView() {
            public void showTrips(List<Trip> list) {
                trips.addAll(list);
            }

            public void showEmptyState() {
            }

            public void showError(String message) {
            }
        }).stop();
        waitFor(() -> !trips.isEmpty());
        return trips;
    }

    /** The intent the trip list opens a trip's screen with. */
    public static Intent intentFor(Class<? extends Activity> screen, List<Trip> trips, String tripId) {
        // Trips are matched by title. The intent carries the title as tripId and the trip's user
        // id as accountUrl. An unknown id fails with the id as the message.
        for (Trip trip : trips) {
            if (trip.getTitle().equals(tripId)) {
                return new Intent(AppController.getInstance(), screen).putExtra("tripId", trip.getTitle()).putExtra("accountUrl", trip.getUserId());
            }
        }
        throw new AssertionError(tripId);
    }

    /** The device's GPS fix, as the GPS service hands it to the screens. */
    public static void placeDevice(double latitude, double longitude) {
        // Starts the service before the fix is simulated, so its location listener is registered
        // when the fix arrives.
        GPSService service = Robolectric.buildService(GPSService.class).create().startCommand(0, 1).get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) AppController.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Any later bindService call for GPSService receives this instance's binder, so screens
        // built afterwards see the fix above.
        shadowOf(AppController.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(AppController.getInstance(), GPSService.class), service.onBind(null));
    }

    /** Idles the main looper (its clock too) until done holds, for up to 30 s of real time. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock 100 ms ahead, running anything due, then sleeps
        // 20 ms of real time so worker threads can progress. The final assertTrue checks the
        // condition once more, so a timeout fails with "timed out".
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps a view in the dialog shown last. */
    public static void tapInDialog(int id) {
        // Takes the latest dialog of the whole app, not of one activity. The idle afterwards runs
        // whatever the click posted to the main thread.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a swipe button's knob from its start to its far end. */
    public static void swipe(View button) {
        long t = SystemClock.uptimeMillis();
        // The knob moves from x 0 to x 2000 at y 10, with events 50 ms apart. An x of 2000 is used
        // as the far end, so the width of the button is not read.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2000, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 2000, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's record of a trip (status, accepted, waypoints ...). */
    public static JsonObject serverTrip(String tripId) {
        // Trips are matched on data.ti. The whole server record is returned, not only its data
        // object.
        for (JsonElement trip : StubServer.state().getAsJsonArray("trips")) {
            if (trip.getAsJsonObject().getAsJsonObject("data").get("ti").getAsString().equals(tripId)) {
                return trip.getAsJsonObject();
            }
        }
        throw new AssertionError(tripId);
    }

    /** An entry of one of the server's tables by its key, e.g. ("shuttles", "RMS-3001"). */
    public static JsonObject serverRecord(String table, String key) {
        // There is no check here: a missing table or key gives null or an exception from Gson
        // rather than an AssertionError.
        return StubServer.state().getAsJsonObject(table).getAsJsonObject(key);
    }

    /**
     * Lets the success dialogs close (their timer thread dismisses them 2 s after they show) and
     * leaves the database empty, so nothing of this test reaches the tests that follow in this JVM.
     */
    public static void clearDatabase() throws InterruptedException {
        // Idles the main looper repeatedly for 2.5 s of real time, longer than the 2 s dismiss
        // timer, so the timer's dismiss runs before the tables are cleared.
        for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TripSheetDataBase.getInstance(AppController.getInstance()).clearAllTables();
    }
}
