/*
 * Opens WaypointsDirectionActivity the way the driver does: it builds FixedRouteActivity for trip
 * RMFR-2001 with the TripScreens helpers, then taps the route name and builds the map screen from
 * the intent that tap started. The assertions read the text shown inside the map fragment's view
 * and the navigation intent. texts gathers the text of every TextView under a view, so the checks
 * do not depend on the layout. tearDown clears the database, because openMap can delete stored
 * stops.
 */
package com.zenvilin.routematic.tripsheet.activities;

import static com.zenvilin.routematic.tripsheet.TripScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.TripScreens;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WaypointsDirectionActivityTest {

    /**
     * Walks the tree depth-first and appends in visiting order, so the first entry is the first
     * TextView found; views that hold no text are skipped.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        TripScreens.clearDatabase();
    }

    /** Opens the fixed route's map from its screen, as the driver does by tapping the route name. */
    private static WaypointsDirectionActivity openMap(boolean withoutStops) throws InterruptedException {
        Intent intent = TripScreens.intentFor(FixedRouteActivity.class, TripScreens.loggedInWithTrips(), "RMFR-2001");
        // The device is placed at the first stop's coordinates.
        TripScreens.placeDevice(12.9784, 77.6408);
        FixedRouteActivity route = Robolectric.buildActivity(FixedRouteActivity.class, intent).setup().get();
        RecyclerView rows = route.findViewById(R.id.recyclerView);
        // Five rows mean the route has loaded; only then are stops deleted or the name tapped.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        if (withoutStops) {
            // Deleting after the load leaves the route screen filled while the map screen finds no
            // stored stops.
            TripSheetDataBase.getInstance(route).getFixedRouteDao().deleteStopsByTripId("RMFR-2001");
        }
        route.findViewById(R.id.txtCompanyName).performClick();
        return Robolectric.buildActivity(WaypointsDirectionActivity.class, shadowOf(route).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theRoutesStopsAndDirectionsShowOnTheMap() throws InterruptedException {
        WaypointsDirectionActivity map = openMap(false);
        assertEquals("KA01AB1234", ((TextView) map.findViewById(R.id.txt_vehicle_number)).getText().toString());
        List<String> shown = new ArrayList<>();
        // The map's contents arrive asynchronously; the list is emptied on each poll so text from
        // an earlier pass does not count.
        waitFor(() -> {
            shown.clear();
            texts(map.getSupportFragmentManager().findFragmentById(R.id.map).getView(), shown);
            return shown.contains("Indiranagar Metro 12.9784,77.6408");
        });
        assertTrue(shown.contains("Globex Campus, Whitefield 12.9698,77.75"));
        // The bounds label spans the stops: the smallest latitude 12.9569 and longitude 77.6408 up
        // to the largest latitude 12.9784 and longitude 77.75.
        assertTrue(shown.get(0).startsWith("Showing 12.9569,77.6408 to 12.9784,77.75"));

        // Start Navigation drives to the route's first stop.
        ShadowSettings.setCanDrawOverlays(true);
        map.findViewById(R.id.txt_start_navigation).performClick();
        // The navigation target is the first stop, 12.9784,77.6408.
        assertEquals("google.navigation:q=12.9784,77.6408", shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRouteWithNoStoredStopsAsksToTryAgain() throws InterruptedException {
        WaypointsDirectionActivity map = openMap(true);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            // The whole window is searched, since the message is not looked for inside the map
            // fragment.
            texts(map.getWindow().getDecorView(), shown);
            return shown.contains("Unable to find the routes. Please try again.");
        });
    }
}
