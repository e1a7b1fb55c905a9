/*
 * Drives the link-trip screen under Robolectric, from the intent the trip list builds through
 * start, stop and navigation, and checks the trip record on the server, the stored preferences and
 * the activities the screen launches. Every test calls open first, which builds the screen and
 * waits for its three rows. swipeRow then lays the list out, taps one row and swipes the start
 * control in the dialog that row opens. Row 0 starts the trip, row 2 stops it and row 1 offers
 * navigation. tearDown empties the database after each test, so the next one begins with no stored
 * trips.
 */
package com.zenvilin.routematic.tripsheet.mvp.LinkTrip;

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

import com.zenvilin.routematic.tripsheet.FaceDetection.DetectFaceActivity;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.TripScreens;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LinkTripActivityTest {

    /**
     * The same id goes into the intent and is used by serverTrip to read the server's record of
     * this trip.
     */
    private static final String TRIP = "RML-4001";
    private LinkTripActivity screen;
    private RecyclerView rows;

    /** Opens the link trip as the trip list does, with the device at the trip point. */
    private void open() throws InterruptedException {
        Intent intent = TripScreens.intentFor(LinkTripActivity.class, TripScreens.loggedInWithTrips(), TRIP);
        // The device position is set before setup() runs the activity lifecycle, so it is already
        // in place when the screen starts.
        TripScreens.placeDevice(13.1986, 77.7066);
        screen = Robolectric.buildActivity(LinkTripActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.recyclerView);
        // The wait is for exactly three items because the callers index rows 0 to 2, and those
        // rows exist only once the adapter is filled.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    private void swipeRow(int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. An exact
        // 480x2000 pass binds all three rows, so findViewHolderForAdapterPosition does not return
        // null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row tap opens a dialog, and btnStart is looked up in the latest dialog, so the swipe
        // must come after the tap.
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));
    }

    @After
    public void tearDown() throws InterruptedException {
        TripScreens.clearDatabase();
    }

    /**
     * Before the start, a completed entry for another trip is stored in the LINK_TRIP_START_STOP
     * map. It still reads "C" after the start, so starting this trip adds to that map rather than
     * replacing it.
     */
    @Test
    public void theTripStartsAndStopsThroughTheDistanceFetchWhenTheCabWasAbsent() throws InterruptedException {
        open();
        // An earlier link trip's completed state stays when this one starts.
        PreferenceStore.putHashMap(PrefKey.LINK_TRIP_START_STOP.toString(), new HashMap<>(Map.of("RML-4000", "C")));
        swipeRow(0);
        // The screen's own mode turning "S" marks the end of the start; only then is the server
        // status read.
        waitFor(() -> "S".equals(screen.startStopMode));
        assertEquals("S", serverTrip(TRIP).get("status").getAsString());
        assertEquals("C", PreferenceStore.getHashMap(PrefKey.LINK_TRIP_START_STOP.toString(), null).get("RML-4000"));
        // The start photo intent is checked before the stop, because each call to
        // getNextStartedActivity takes the oldest queued intent.
        assertPhoto(false);

        swipeRow(2);
        waitFor(screen::isFinishing);
        assertEquals(555, shadowOf(screen).getResultCode());
        assertEquals("C", serverTrip(TRIP).get("status").getAsString());
        assertTrue(serverTrip(TRIP).has("distance"));
        assertPhoto(true);
    }

    /** The trip's config asks for a photo at start and stop. */
    private void assertPhoto(boolean atStop) {
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetectFaceActivity.class.getName(), photo.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing isStop extra fails the
        // check instead of passing.
        assertEquals(atStop, photo.getBooleanExtra("isStop", !atStop));
    }

    @Test
    public void aSecondStartIsRefusedWhileAnotherTripRuns() throws InterruptedException {
        open();
        // Another trip is marked started in TripHelper first. The start swipe then shows the error
        // dialog, and the server status stays "0".
        TripHelper.setTripStatus("S", "RMFR-2001");
        swipeRow(0);

        assertEquals("You cannot start this trip because you have an earlier trip to finish",
                ((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("0", serverTrip(TRIP).get("status").getAsString());
    }

    @Test
    public void theTripPointIsReachedWithNavigation() throws InterruptedException {
        open();
        // This is the same layout pass as swipeRow, followed by a plain tap, because row 1 opens a
        // dialog with a navigation entry instead of a start control.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        tapInDialog(R.id.layoutNavigate);

        Intent maps = shadowOf(screen).getNextStartedActivity();
        // The navigation query carries the same latitude and longitude that open placed the device
        // at.
        assertEquals("google.navigation:q=13.1986,77.7066", maps.getDataString());
    }
}
