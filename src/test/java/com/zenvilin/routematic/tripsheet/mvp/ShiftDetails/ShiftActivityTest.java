/*
 * Exercises the shift screen for one pick-up trip against StubServer: fetching and offline reuse
 * of the shift, starting and stopping the trip, PIN and OTP check-in and check-out, calling an
 * employee, and rejecting the trip. setUp resets the server, preferences and tables, grants
 * location, binds GPSService, turns mobile data on, logs the driver in and stores the Trip row
 * that the screen is opened for. open starts ShiftActivity with the trip list's extras and waits
 * for the employee list. tapAction, submit and startStop push taps through the dialogs and idle
 * the main looper after each one so posted work runs. Results are read back from the server's JSON
 * state and from the ShiftDao tables.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The shift screen started as the trip list starts it, against the stand-in backend: pick-up trip
 * RMP-1001 with employees E-1001 (F, PIN 5821) and E-1002 (M, PIN 7310), a checked-in guard and
 * the office.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShiftActivityTest {

    /**
     * This id is shared by the stored Trip row, the intent extra and serverEmployee's lookup.
     */
    private static final String TRIP = "RMP-1001";

    /**
     * Kept as a field so a test can switch mobile data off later and reopen the screen as if
     * offline.
     */
    private TelephonyManager telephony;

    @Before
    public void setUp() throws InterruptedException {
        StubServer.start();
        // The server is started, then reset, so each test sees fresh server state before the login
        // below.
        StubServer.reset();
        Context app = AppController.getInstance();
        PreferenceStore.clear();
        // All tables are emptied so shift rows stored by an earlier test cannot be shown in place
        // of a fresh fetch.
        TripSheetDataBase.getInstance(app).clearAllTables();
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // bindService for GPSService is answered with the binder of a service built here, so the
        // screen's binding gets a real connection.
        shadowOf(AppController.getInstance()).setComponentNameAndServiceForBindService(new ComponentName(app, GPSService.class),
                Robolectric.buildService(GPSService.class).get().onBind(null));
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The manager is registered for the default data subscription, and data is switched on, so
        // lookups by that subscription id find this same object with data enabled.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(true);
        // A one-element array is used because the anonymous listener can only change a variable it
        // captures through a slot like this.
        final boolean[] loggedIn = {false};
        TripSheetApi.loginDriver(app, "Login", "9876543210", "1234", new TripListener() {
            public void onTripUpdated(String tripId, String tripStatus, boolean signatureCheck, boolean markAsGuest, boolean showOverlayMessage) {
            }

            public void onStatusChanged(boolean showStatus, String statusMessage, String equipmentId) {
                // Login completion arrives through onStatusChanged, and showStatus being true is
                // taken to mean the driver is logged in.
                loggedIn[0] = showStatus;
            }
        });
        // No trip is inserted until the login has completed.
        waitFor(() -> loggedIn[0]);
        // Start and end times are stored as text in this day-first pattern, with an English
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        Trip trip = new Trip();
        trip.setTitle(TRIP);
        trip.setTripType("P");
        trip.setUserId("acme");
        trip.setPaymentType("Regular");
        trip.setDriverName("9876543210");
        trip.setVehicleId("V-77");
        trip.setFmSecurityCheck("1");
        trip.setHalfDayFlag("0");
        // The start is 1,800,000 ms (30 minutes) after now and the end is 5,400,000 ms (90
        // minutes) after now, which puts the trip half an hour ahead with a one-hour span.
        trip.setStartTime(format.format(new Date(System.currentTimeMillis() + 1800000)));
        trip.setEndTime(format.format(new Date(System.currentTimeMillis() + 5400000)));
        TripSheetDataBase.getInstance(app).getTripDao().insertTrip(trip);
    }

    /**
     * Polls up to 300 times. Each round moves the paused main looper on by 100 ms of simulated
     * time and sleeps 20 ms of real time so work on other threads can post back. The worst case is
     * 30 s simulated and 6 s real. The condition is then checked once more, so meeting it in the
     * last round still passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** As TripListActivity.openTrip starts it, then waits for the fetched shift to show. */
    private ShiftActivity open() throws InterruptedException {
        // These extras match the ones the trip list passes when it opens a trip.
        Intent intent = new Intent(AppController.getInstance(), ShiftActivity.class);
        intent.putExtra("tripId", TRIP);
        intent.putExtra("accountUrl", "acme");
        intent.putExtra("programType", "Regular");
        ShiftActivity activity = Robolectric.buildActivity(ShiftActivity.class, intent).setup().get();
        // Returns only once the adapter holds rows, so callers can index shiftItems and the list
        // straight away.
        waitFor(() -> activity.employeeList.getAdapter() != null && activity.employeeList.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080x6000 measure and layout binds view holders for all rows, so the row at the
        // requested position is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives the position of the first item whose code equals the name. This assumes shiftItems
     * follows the adapter's order, and the thrown AssertionError names the missing row.
     */
    private static int rowOf(ShiftActivity activity, String name) {
        for (int i = 0; i < activity.shiftItems.size(); i++) {
            if (name.equals(activity.shiftItems.get(i).getCode())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /** Taps the row, then the check-in / check-out button of the first person in its list. */
    private static void tapAction(ShiftActivity activity, String rowName) {
        row(activity.employeeList, rowOf(activity, rowName)).performClick();
        // Idling runs the click's posted work, so the people dialog exists before getLatestDialog
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Only the first person in the row's dialog is acted on.
        row(people, 0).findViewById(R.id.txtCheckin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(Dialog dialog, String pin) {
        ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).getEditText().setText(pin);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Idling lets the PIN check finish before the caller asks whether the dialog is still
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject serverEmployee(String id) {
        // Searches only the first route's EmployeeList for this trip, and throws if the id is
        // absent.
        for (JsonElement e : StubServer.state().getAsJsonObject("shifts").getAsJsonObject(TRIP).getAsJsonArray("RouteList")
                .get(0).getAsJsonObject().getAsJsonArray("EmployeeList")) {
            if (e.getAsJsonObject().get("EmployeeID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * True as soon as any event of that kind appears in the server's event list; order and count
     * are not checked.
     */
    private static boolean serverRecorded(String kind) {
        for (JsonElement e : StubServer.state().getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                return true;
            }
        }
        return false;
    }

    private static ShiftDao dao() {
        return TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao();
    }

    /**
     * The first open fetches and stores four passengers. With data off and the server reset, a
     * second open must still show the same company and the same number of rows.
     */
    @Test
    public void theFetchedShiftIsStoredAndShownAndOfflineTheStoredCopyIs() throws InterruptedException {
        ShiftActivity activity = open();
        assertEquals("Bellandur - Tech Park", activity.companyNameView.getText().toString());
        assertEquals(4, dao().getPassengers(TRIP).size());
        TextView title = row(activity.employeeList, rowOf(activity, "Vikram Rao")).findViewById(R.id.txtCardTitle);
        assertTrue(title.getText().toString().endsWith("Vikram Rao"));

        shadowOf(telephony).setDataEnabled(false);
        // Resetting wipes the server's state, so matching content on the second screen can only
        // come from the stored copy.
        StubServer.reset();
        ShiftActivity offline = open();
        assertEquals("Bellandur - Tech Park", offline.companyNameView.getText().toString());
        assertEquals(activity.shiftItems.size(), offline.employeeList.getAdapter().getItemCount());
    }

    /** Taps the start or stop row and confirms. */
    private static void startStop(ShiftActivity activity, int row) {
        // The row is found by the text of the given string resource, and the shared confirmation
        // dialog is then accepted.
        row(activity.employeeList, rowOf(activity, activity.getString(row))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TripHelper.confirmationDialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartRowStartsTheTripSoCheckInOpensAndTheStopRowStopsIt() throws InterruptedException {
        ShiftActivity activity = open();
        // Before the start, the employee's flag2 is false.
        assertFalse(activity.shiftItems.get(rowOf(activity, "Vikram Rao")).isFlag2());
        startStop(activity, R.string.shift_sc_start_trip);
        waitFor(() -> serverRecorded("start"));
        assertEquals("S", TripHelper.computeTripStatus(TRIP));
        tapAction(activity, "Vikram Rao");
        submit(ShadowDialog.getLatestDialog(), "7310");
        // After the start, E-1002's PIN check-in is accepted and stored as selected.
        assertTrue(dao().getSelection(TRIP, "E-1002").isSelected());

        startStop(activity, R.string.shift_sc_stop_trip);
        waitFor(() -> serverRecorded("stop"));
        assertEquals("C", TripHelper.computeTripStatus(TRIP));
        // Stopping the trip makes the activity finish itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkInTakesTheEmployeesPinOnlyAndIsSavedSyncedAndStored() throws InterruptedException {
        // The trip is marked started before the screen opens, so check-in is available without
        // using the start row.
        TripHelper.setTripStatus("S", TRIP);
        ShiftActivity activity = open();
        // A woman, with the guard checked in: her check-in passes the security check first.
        tapAction(activity, "Anita Sharma");
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        submit(pinDialog, "1111");
        // A wrong PIN keeps the dialog open and writes nothing: no selection and no CHECK_IN event
        // in the trip report.
        assertTrue(pinDialog.isShowing());
        assertFalse(dao().getSelection(TRIP, "E-1001").isSelected());
        assertNull(TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().findEvent(TRIP, TripHelper.EventCode.CHECK_IN.getCode(), "E-1001"));

        submit(pinDialog, "5821");
        assertFalse(pinDialog.isShowing());
        assertTrue(dao().getSelection(TRIP, "E-1001").isSelected());
        // The saved event is synced: the server marks the employee in.
        waitFor(() -> serverEmployee("E-1001").get("Status").getAsInt() == 1);
    }

    @Test
    public void checkOutAtTheOfficeTakesThePinAndIsSyncedAndStored() throws InterruptedException {
        TripHelper.setTripStatus("S", TRIP);
        ShiftActivity activity = open();
        tapAction(activity, "Vikram Rao");
        submit(ShadowDialog.getLatestDialog(), "7310");

        // The office row's action checks out its first person, E-1002, with the same PIN. It is
        // stored as enabled, and the server status moves to 2, where check-in gives 1.
        tapAction(activity, "Acme Tech Park");
        submit(ShadowDialog.getLatestDialog(), "7310");
        assertTrue(dao().getSelection(TRIP, "E-1002").isEnabled());
        waitFor(() -> serverEmployee("E-1002").get("Status").getAsInt() == 2);
    }

    @Test
    public void theGuardIsCheckedOutWithTheOtpSentToHim() throws InterruptedException {
        TripHelper.setTripStatus("S", TRIP);
        ShiftActivity activity = open();
        tapAction(activity, "Security Guard");
        // The OTP is taken from the first entry in the server's otps map, so exactly one OTP is
        // expected to have been issued.
        waitFor(() -> StubServer.state().getAsJsonObject("otps").size() > 0);
        String otp = StubServer.state().getAsJsonObject("otps").entrySet().iterator().next().getValue().getAsString();
        submit(ShadowDialog.getLatestDialog(), otp);
        waitFor(() -> serverEmployee("G-0009").get("Status").getAsInt() == 2);
    }

    @Test
    public void anEmployeeIsCalledFromTheDriversNumber() throws InterruptedException {
        TripHelper.setTripStatus("S", TRIP);
        ShiftActivity activity = open();
        row(activity.employeeList, rowOf(activity, "Anita Sharma")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView people = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        row(people, 0).findViewById(R.id.txtCallEmployee).performClick();
        // Exactly one call is expected. It names the employee and comes from the driver's number
        // used at login.
        waitFor(() -> StubServer.state().getAsJsonArray("calls").size() == 1);
        JsonObject call = StubServer.state().getAsJsonArray("calls").get(0).getAsJsonObject();
        assertEquals("E-1001", call.get("empid").getAsString());
        assertEquals("9876543210", call.get("from").getAsString());
    }

    @Test
    public void theTripIsRejectedFromTheMenuAfterBothConfirmations() throws InterruptedException {
        ShiftActivity activity = open();
        // Both confirmations use the TripHelper.confirmationDialog field. Waiting for the
        // reference to change separates the second dialog from the first before it is accepted.
        activity.menuImage.performClick();
        TripHelper.confirmationDialog.findViewById(R.id.btn_ok).performClick();
        Dialog first = TripHelper.confirmationDialog;
        waitFor(() -> TripHelper.confirmationDialog != first);
        TripHelper.confirmationDialog.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> serverRecorded("reject"));
    }
}
