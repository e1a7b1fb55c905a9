/*
 * Drives the shuttle screen for one trip: it loads with a boarding list, starts behind a
 * declaration, stops are reached, left and skipped, and the trip stops. open places the device at
 * the first stop, builds the screen and waits for five rows. Row 0 starts the trip, rows 1 to 3
 * are stops and row 4 stops the trip. Each action is checked on the server's shuttle record and in
 * TripHelper's per-stop status. tearDown clears the database after each test.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import static com.zenvilin.routematic.tripsheet.TripScreens.serverTrip;
import static com.zenvilin.routematic.tripsheet.TripScreens.tapInDialog;
import static com.zenvilin.routematic.tripsheet.TripScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.TripScreens;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShuttleActivityTest {

    private static final String TRIP = "RMS-3001";
    private ShuttleActivity screen;
    private RecyclerView rows;

    /** Opens the trip as the trip list does, with the device at the first stop. */
    private void open() throws InterruptedException {
        Intent intent = TripScreens.intentFor(ShuttleActivity.class, TripScreens.loggedInWithTrips(), TRIP);
        TripScreens.placeDevice(12.9352, 77.6245);
        screen = Robolectric.buildActivity(ShuttleActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.recyclerView);
        // Five rows: the start row, three stops and the stop row at position 4.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
    }

    private static void tapRow(RecyclerView list, int position) {
        // An exact 480x4000 layout binds a view holder for every row before the tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private JsonObject stop(int index) {
        // The index is zero-based into the server's Stop array, one below the row position,
        // because row 0 is the start row. For example, row 1 is stop(0).
        return TripScreens.serverRecord("shuttles", TRIP).getAsJsonArray("Stop").get(index).getAsJsonObject();
    }

    /** Start row, swipe, go ahead of the earlier trip, accept the account's declaration. */
    private void start() throws InterruptedException {
        tapRow(rows, 0);
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));
        // The confirmation for going ahead of an earlier trip is accepted only if it is showing.
        // The declaration dialog is then waited for, accepted and captured, and the method returns
        // once the server reports "S".
        if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
            TripHelper.confirmationDialog.findViewById(R.id.btn_ok).performClick();
        }
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.acceptCheckbox) != null);
        tapInDialog(R.id.acceptCheckbox);
        tapInDialog(R.id.btnCapture);
        waitFor(() -> "S".equals(serverTrip(TRIP).get("status").getAsString()));
    }

    @After
    public void tearDown() throws InterruptedException {
        TripScreens.clearDatabase();
    }

    @Test
    public void theShuttleLoadsWithItsBoardingList() throws InterruptedException {
        open();
        assertEquals("Koramangala - Globex Campus", ((TextView) screen.findViewById(R.id.txtCompanyName)).getText().toString());

        screen.findViewById(R.id.btnShowBoardingDetails).performClick();
        RecyclerView boarding = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, boarding.getAdapter().getItemCount());
    }

    @Test
    public void theShuttleStartsStopsAreWorkedAndItStops() throws InterruptedException {
        open();
        start();
        // Accepting the declaration sends its id with the start.
        assertEquals("11", serverTrip(TRIP).get("declarationId").getAsString());

        tapRow(rows, 1);
        tapInDialog(R.id.btnLocationReach);
        // Stop status is stored under the trip id followed by the row number, so row 1 is TRIP +
        // "1".
        waitFor(() -> TripHelper.getEmployeePoiStatus(TRIP + "1") == PoiStatus.POI_STATUS_REACHED.getValue());
        assertEquals("1", stop(0).get("ReachStatus").getAsString());
        tapInDialog(R.id.btnLeave);
        waitFor(() -> TripHelper.getEmployeePoiStatus(TRIP + "1") == PoiStatus.POI_STATUS_PROCEEDED.getValue());
        assertEquals("1", stop(0).get("LeaveStatus").getAsString());
        tapRow(rows, 2);
        tapInDialog(R.id.btnSkip);
        waitFor(() -> TripHelper.getEmployeePoiStatus(TRIP + "2") == PoiStatus.POI_STATUS_SKIPPED.getValue());
        assertEquals("1", stop(1).get("SkipStatus").getAsString());

        tapRow(rows, 4);
        // Swiping btnStart in row 4's dialog stops the trip. The screen then finishes with result
        // code 555.
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));
        waitFor(() -> "C".equals(serverTrip(TRIP).get("status").getAsString()));
        assertTrue(screen.isFinishing());
        assertEquals(555, shadowOf(screen).getResultCode());
    }
}
