/*
 * Drives TripListActivity end to end against StubServer. The Screen helper logs a driver in
 * through TripSheetApi, opens the activity and idles the main looper until the adapter shows five
 * trips. Each test then clicks rows, buttons, menu items or dialogs and checks one of three
 * things: the server record through serverTrip or StubServer.state, the preference flags, or the
 * next started activity. Static state such as the TripHelper dialogs, AppState.lastSync, the
 * preference store and the database is reset in loggedIn and cleared again in close, so no test
 * sees another's session or trips.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.activities.DriverProfileActivity;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteActivity;
import com.zenvilin.routematic.tripsheet.mvp.LinkTrip.LinkTripActivity;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftActivity;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The trip list as the driver sees it after login, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TripListActivityTest {

    /** A logged-in driver's trip list, driven as a person would. */
    public static class Screen {
        /**
         * Access token of this login, read from the stored session row; post sends it as the
         * bearer to act as another client of the same driver.
         */
        public String token;
        public TripListActivity activity;
        /**
         * Kept so close can take the activity through pause, stop and destroy.
         */
        ActivityController<TripListActivity> controller;

        /** Logs the driver in through the app's own login call, with mobile data on. */
        public Screen loggedIn() throws Exception {
            StubServer.start();
            // Resetting right after start gives every login the same server state, which is what
            // open's wait for five rows depends on.
            StubServer.reset();
            Context app = AppController.getInstance();
            PreferenceStore.clear();
            // The tables are cleared before login, so the session row read after the wait is the
            // one this login stored.
            TripSheetDataBase.getInstance(app).clearAllTables();
            AppState.lastSync = 0; // as in a new process
            TripHelper.errorDialog = null; // an earlier test's screen may have left its dialog here
            TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            // The shadow manager is registered for the default data subscription before data is
            // enabled, so a lookup by that subscription id returns this same manager with data on.
            shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
            shadowOf(phone).setDataEnabled(true);
            // A one-element array lets the anonymous listener set a flag that the waitFor lambda
            // reads, because locals captured by inner classes must be effectively final.
            final boolean[] in = {false};
            TripSheetApi.loginDriver(app, "Login", "9876543210", "1234", new TripListener() {
                public void onTripUpdated(String tripId, String tripStatus, boolean signatureCheck, boolean markAsGuest, boolean showOverlayMessage) {
                }

                public void onStatusChanged(boolean showStatus, String statusMessage, String equipmentId) {
                    // Login success arrives as showStatus; a failed login leaves the flag false
                    // and waitFor fails after 15 seconds.
                    in[0] = showStatus;
                }
            });
            waitFor(() -> in[0]);
            // The token is read only after the wait, once login has stored its session row.
            token = TripSheetDataBase.getInstance(app).getTripDao().getLoginSession().getAccessToken();
            // The activity is opened without going through a login screen, so the logged-in flag
            // and the check-in flag that checksTheDriverInAndOut uses are set here by hand.
            PreferenceStore.putBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true);
            PreferenceStore.putBoolean(PrefKey.IS_CHECKIN_CHECKOUT_ENABLED.toString(), true);
            return this;
        }

        /** Opens the screen and waits for the first load of the driver's five trips. */
        public Screen open() {
            // setup takes the activity to the resumed state; the trip load it starts finishes
            // later, hence the wait for rows.
            controller = Robolectric.buildActivity(TripListActivity.class).setup();
            activity = controller.get();
            waitForRows(5);
            return this;
        }

        /** Leaves the screen and logs out, so later tests find no session or trips of this one. */
        public void close() {
            // The database and preferences are cleared only after the activity is destroyed, so
            // nothing the screen still does is left behind for the next test.
            controller.pause().stop().destroy();
            TripSheetDataBase.getInstance(AppController.getInstance()).clearAllTables();
            PreferenceStore.clear();
        }

        public void waitForRows(int count) {
            // A row count alone is not enough: the recycler must also be bound to that same
            // adapter, so that row can lay it out and find its view holders.
            waitFor(() -> activity.tripAdapter != null && activity.tripAdapter.getItemCount() == count
                    && activity.tripsRecycler.getAdapter() == activity.tripAdapter);
        }

        /** Runs what makes the list load again, and waits until it shows count rows anew. */
        public void reloads(int count, Runnable action) {
            // Waiting for a different adapter instance, not just the count, keeps a list that
            // already had count rows from passing before the reload ends; a refresh from 5 rows to
            // 5 rows needs exactly this.
            TripAdapter before = activity.tripAdapter;
            action.run();
            waitFor(() -> activity.tripAdapter != before && activity.tripAdapter.getItemCount() == count);
        }

        /** The row showing the trip titled id. */
        public View row(String id) {
            // Measuring and laying out a 1080 by 10000 pixel area by hand binds view holders for
            // the rows. findViewHolderForAdapterPosition returns null for any row that has not
            // been laid out.
            activity.tripsRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            activity.tripsRecycler.layout(0, 0, 1080, 10000);
            for (int i = 0; i < activity.tripAdapter.getItemCount(); i++) {
                // Rows are matched by trip title in the adapter's own list, and the index found
                // there is the adapter position used for the view holder.
                if (activity.tripAdapter.trips.get(i).getTitle().equals(id)) {
                    return activity.tripsRecycler.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            // An unknown title fails with the title as the message.
            throw new AssertionError(id);
        }

        public boolean newTripDialogShown() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog counts only when it is showing and contains btnAccept, so a
            // confirmation or error dialog does not match.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnAccept) != null;
        }
    }

    /** POSTs a form to the stand-in backend, as the fleet's other clients would. */
    public static String post(String path, String form, String bearer) throws Exception {
        // The path is appended straight to StubServer.url(), so callers pass it without a leading
        // slash, as in api/v2/driver/tripsheetevent.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null bearer sends the request with no Authorization header.
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a refused post fails
        // the test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Each round idles the main looper for 20 ms and sleeps 20 ms of real time, so posted
     * main-thread work and background requests can both progress. It fails with an AssertionError
     * once 15 seconds of wall-clock time have passed.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a failure rather than being swallowed and looping on.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Finds a trip by the ti field inside its data object and returns the whole server record, so
     * tests can check accepted, rejected or status fields kept beside data.
     */
    static JsonObject serverTrip(String id) {
        for (JsonElement t : StubServer.state().getAsJsonArray("trips")) {
            if (t.getAsJsonObject().getAsJsonObject("data").get("ti").getAsString().equals(id)) return t.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Waits for TripHelper.confirmationDialog to show, then presses btn_ok; calling it twice
     * answers two successive confirmations.
     */
    static void clickYes() {
        waitFor(() -> TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing());
        Dialog dialog = TripHelper.confirmationDialog;
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    Screen screen;
    TripListActivity activity;

    @Before
    public void openList() throws Exception {
        screen = new Screen().loggedIn().open();
        activity = screen.activity;
    }

    @After
    public void closeList() {
        // screen stays null when loggedIn or open threw, so close runs only after a complete
        // setup.
        if (screen != null) screen.close();
    }

    @Test
    public void loadsAndRefreshesTripsWithStopsAndConfigs() {
        View row = screen.row("RMP-1001");
        assertEquals("Trip ID: RMP-1001", ((TextView) row.findViewById(R.id.txtTripId)).getText().toString());
        assertEquals(activity.getString(R.string.home_upcoming), activity.tripAdapter.trips.get(0).getNotes());
        TripDao dao = TripSheetDataBase.getInstance(activity).getTripDao();
        // Fixed-route titles are stored with RMFR; each trip keeps its stops and its config.
        assertTrue(dao.getTrip("RMFR-2001") != null);
        assertEquals(1, dao.getTripStops("RMP-1001").size());
        // The config is looked up with the trip's stored user id as the account value, the same
        // pair getTripConfig is keyed by.
        assertTrue(dao.getTripConfig("RMP-1001", dao.getTrip("RMP-1001").getUserId()).isEnabled());
        // Both the accept and reject actions are visible on a trip that has not been answered yet.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtReject).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtAccept).getVisibility());

        // A refresh stores the same trips and configs over the old ones.
        screen.reloads(5, () -> activity.findViewById(R.id.refreshTrips).performClick());
    }

    @Test
    public void acceptsATrip() {
        // Accept asks for no confirmation; the wait ends once the server's record for the trip
        // gains an accepted field.
        screen.row("RMP-1001").findViewById(R.id.txtAccept).performClick();
        waitFor(() -> serverTrip("RMP-1001").has("accepted"));
    }

    @Test
    public void rejectsATripAfterTheCanRejectCheck() {
        screen.row("RMP-1001").findViewById(R.id.txtReject).performClick();
        // The first yes answers the reject confirmation and the second answers the dialog shown
        // after the can-reject check.
        clickYes();
        clickYes();
        // The app has taken the answer, so it cannot land in the next test and mark the trip rejected there.
        waitFor(() -> TripHelper.getTripRejectStatus("RMP-1001").equals("true"));
        assertTrue(serverTrip("RMP-1001").has("rejected"));
    }

    @Test
    public void aTripRejectedHereStaysOutWhileTheServerStillListsIt() {
        // The server lists the fixed-route trip as RMR-2001, not last; the app rejected it as RMFR-2001.
        TripHelper.setTripRejected("RMFR-2001");
        // Four rows rather than five show that the locally rejected trip is left out even though
        // the server still returns it.
        screen.reloads(4, () -> activity.findViewById(R.id.refreshTrips).performClick());
        // The reject mark is still set after the refresh, so reloading does not clear it.
        assertEquals("true", TripHelper.getTripRejectStatus("RMFR-2001"));
    }

    @Test
    public void aRejectTheServerRefusesShowsItsReason() throws Exception {
        View row = screen.row("RMP-1001");
        // Posting status S for this trip as another client makes the server hold it as started
        // before the app tries to reject it.
        post("api/v2/driver/tripsheetevent", "tripid=RMP-1001&status=S", screen.token);
        row.findViewById(R.id.txtReject).performClick();
        clickYes();
        waitFor(() -> TripHelper.errorDialog != null && TripHelper.errorDialog.isShowing());
        assertTrue(((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString().contains("already started"));
        // The refused reject leaves no rejected field on the server record.
        assertFalse(serverTrip("RMP-1001").has("rejected"));
    }

    @Test
    public void checksTheDriverInAndOut() {
        View toggle = activity.findViewById(R.id.imgDriverCheckinCheckout);
        // The check-in alert shows while the driver is not checked in and is gone once check-in
        // succeeds.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutDriverCheckinAlert).getVisibility());
        toggle.performClick();
        // Defaulting to false means a missing key cannot pass as checked in.
        waitFor(() -> PreferenceStore.getBoolean(PrefKey.IS_DRIVER_CHECKED_IN.toString(), false));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutDriverCheckinAlert).getVisibility());
        toggle.performClick();
        // Here the default is true, so a missing key cannot pass as checked out.
        waitFor(() -> !PreferenceStore.getBoolean(PrefKey.IS_DRIVER_CHECKED_IN.toString(), true));
        // The server state is searched as text for the checkout record's name rather than through
        // a specific field.
        assertTrue(StubServer.state().toString().contains("driverCheckout"));
    }

    @Test
    public void opensEachTripByItsType() {
        // Each pair gives a trip title and the activity its row must open.
        String[][] cases = {{"RMP-1001", ShiftActivity.class.getName()}, {"RMD-1002", ShiftActivity.class.getName()},
                {"RMFR-2001", FixedRouteActivity.class.getName()}, {"RMS-3001", ShuttleActivity.class.getName()},
                {"RML-4001", LinkTripActivity.class.getName()}};
        for (String[] c : cases) {
            screen.row(c[0]).findViewById(R.id.linear_layout_tripdata).performClick();
            // The intent returned here is removed from the shadow's record, so each round reads
            // the start made by its own click.
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(c[1], next.getComponent().getClassName());
            // The trip title is passed on as the tripId extra.
            assertEquals(c[0], next.getStringExtra("tripId"));
        }
    }

    @Test
    public void drawerOpensTheProfile() {
        ListView menu = activity.findViewById(R.id.lst_menu_items);
        // A row view built from the menu's own adapter is passed to performItemClick, which calls
        // the list's item click listener for position 0.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // Idling 300 ms of looper time lets work that the click posts with a delay run before the
        // started activity is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(DriverProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongDeviceTimeAsksForTheDateSettings() {
        // The data manager's changeTime event shows TripHelper.errorDialog at once, so the
        // assertion right after needs no wait.
        AppController.getInstance().getDataManager().setValues(EventActions.changeTime, "");
        assertTrue(TripHelper.errorDialog.isShowing());
        TripHelper.errorDialog.findViewById(R.id.txtConfirm).performClick();
        // Confirming the dialog opens the system date settings screen by its intent action.
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

}
