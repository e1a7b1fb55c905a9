/*
 * Tests the fixed-route trip screen under Robolectric on SDK 35, using the TripScreens helpers for
 * login data, device location, server records and dialogs. Each test opens trip RMFR-2001 with the
 * device at a given point and waits for its five rows. It then works the screen by tapping rows,
 * swiping start buttons and tapping dialog buttons. Results are checked both in the app's local
 * status through TripHelper and in the server's record RMR-2001. tearDown clears the database
 * after each test.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

import static com.zenvilin.routematic.tripsheet.TripScreens.serverTrip;
import static com.zenvilin.routematic.tripsheet.TripScreens.tapInDialog;
import static com.zenvilin.routematic.tripsheet.TripScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.TripScreens;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.navigationOverlay.NavigationWidgetService;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FixedRouteActivityTest {

    private static final String TRIP = "RMFR-2001";
    private FixedRouteActivity screen;
    private RecyclerView rows;

    /** Opens the trip as the trip list does, with the device at the given place. */
    private void open(double latitude, double longitude) throws InterruptedException {
        Intent intent = TripScreens.intentFor(FixedRouteActivity.class, TripScreens.loggedInWithTrips(), TRIP);
        // The device is placed before the activity is built, so the screen's first location read
        // sees this point.
        TripScreens.placeDevice(latitude, longitude);
        screen = Robolectric.buildActivity(FixedRouteActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.recyclerView);
        // The rows load asynchronously; five is the route's row count, with row 0 as the start and
        // row 4 as the last.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
    }

    private void tapRow(int position) {
        // A RecyclerView creates no row views until it is measured and laid out; a 4000-pixel
        // height lets all five rows get view holders, so the lookup below finds the tapped one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private JsonObject waypoint(int index) {
        // Waypoints are indexed one below the rows: row 1's stop is waypoint 0, and row 2's is
        // waypoint 1.
        return TripScreens.serverRecord("fixedRoutes", "RMR-2001").getAsJsonArray("Waypoints").get(index).getAsJsonObject();
    }

    /** Start row, the swipe, then the account's declaration, accepted. */
    private void start() throws InterruptedException {
        askToStart();
        acceptDeclaration();
    }

    private void askToStart() throws InterruptedException {
        tapRow(0);
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));
        // The start waits on the declaration dialog, which only appears after the server answers.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.acceptCheckbox) != null);
    }

    private void acceptDeclaration() throws InterruptedException {
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.acceptCheckbox)).setChecked(true);
        tapInDialog(R.id.btnCapture);
        // The start counts only once the server's record shows status "S".
        waitFor(() -> "S".equals(serverTrip("RMR-2001").get("status").getAsString()));
    }

    @After
    public void tearDown() throws InterruptedException {
        TripScreens.clearDatabase();
    }

    @Test
    public void theRouteLoadsAndStartsAtItsFirstStop() throws InterruptedException {
        // This point is close enough to the first stop for the start to be allowed.
        open(12.9784, 77.6408);
        assertEquals("Indiranagar - Whitefield", ((TextView) screen.findViewById(R.id.txtCompanyName)).getText().toString());

        start();
        assertEquals("S", TripHelper.computeTripStatus(TRIP));
        // Accepting the declaration sends its id, which the server stores as "11".
        assertEquals("11", serverTrip("RMR-2001").get("declarationId").getAsString());
    }

    @Test
    public void aDeclarationAskedForWithAnExpiredTokenComesBeforeTheStart() throws InterruptedException {
        open(12.9784, 77.6408);
        // Tokens expire before the start, yet the declaration is still asked for first and the
        // trip stays unstarted until it is accepted.
        StubServer.expireTokens();
        askToStart();
        assertNotEquals("S", TripHelper.computeTripStatus(TRIP));
        acceptDeclaration();
        assertEquals("11", serverTrip("RMR-2001").get("declarationId").getAsString());
    }

    @Test
    public void aStartFarFromTheFirstStopIsRefused() throws InterruptedException {
        // This point is far from the first stop, so the swipe is refused with the 500 m message.
        open(12.9716, 77.5946);
        tapRow(0);
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));

        assertEquals("You can not start the trip 500 meters away from the nodal point",
                ((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString());
        // The refused start leaves the server's status at "0".
        assertEquals("0", serverTrip("RMR-2001").get("status").getAsString());
    }

    @Test
    public void stopsAreReachedLeftAndSkippedThenTheTripStops() throws InterruptedException {
        open(12.9784, 77.6408);
        start();

        tapRow(1);
        tapInDialog(R.id.btnLocationReach);
        // Reaching reopens the stop's card, where only Leave is left.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnLeave) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnLeave).getVisibility() == View.VISIBLE);
        assertTrue(waypoint(0).get("IsReached").getAsBoolean());
        tapInDialog(R.id.btnLeave);
        // Local stop status is keyed by trip id followed by row number, e.g. "RMFR-20011" for row
        // 1.
        waitFor(() -> TripHelper.getEmployeePoiStatus(TRIP + "1") == PoiStatus.POI_STATUS_PROCEEDED.getValue());
        assertFalse(waypoint(0).get("LeaveTime").getAsString().isEmpty());

        tapRow(2);
        tapInDialog(R.id.btnSkip);
        waitFor(() -> TripHelper.getEmployeePoiStatus(TRIP + "2") == PoiStatus.POI_STATUS_SKIPPED.getValue());
        assertTrue(waypoint(1).get("IsSkipped").getAsBoolean());

        // Swiping start on the last row stops the trip: the server marks it "C" and the screen
        // finishes with result code 555.
        tapRow(4);
        TripScreens.swipe(ShadowDialog.getLatestDialog().findViewById(R.id.btnStart));
        waitFor(() -> "C".equals(serverTrip("RMR-2001").get("status").getAsString()));
        assertTrue(screen.isFinishing());
        assertEquals(555, shadowOf(screen).getResultCode());
    }

    @Test
    public void navigationToAStopOpensMapsWithTheOverlay() throws InterruptedException {
        // Overlay permission is granted so that starting navigation also starts the overlay widget
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        open(12.9784, 77.6408);
        start();

        tapRow(2);
        tapInDialog(R.id.layoutNavigate);

        Intent maps = shadowOf(screen).getNextStartedActivity();
        // Row 2's stop is waypoint 1, and its coordinates are passed to Google Maps as a
        // navigation query.
        assertEquals("google.navigation:q=12.9569,77.7011", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        Intent service;
        // Other services may have been started first, so started services are drained until the
        // overlay service appears.
        do {
            service = shadowOf(screen).getNextStartedService();
        } while (!NavigationWidgetService.class.getName().equals(service.getComponent().getClassName()));
    }
}
