/*
 * Opens the driver stats screen after signing in and checks its month tabs, the selected account
 * and the trip log rows loaded for the current month. shownTripIds reads the stored trip ids that
 * the screen has written. tearDown waits for the separate summary load and a quiet period, empties
 * the trip log tables, then signs out.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signIn;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signOut;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The driver stats screen as the drawer's trip log item opens it. */
@RunWith(RobolectricTestRunner.class)
public class DriverStatsActivityTest {

    /**
     * Gives the ids of trips in the trip log table in sorted order, so they compare with a set
     * regardless of insert order.
     */
    static Set<String> shownTripIds() {
        // A set: the tab selection loads the month more than once, and the loads may interleave.
        Set<String> ids = new TreeSet<>();
        for (TripRecord trip : TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getTrips()) {
            ids.add(trip.getTripId());
        }
        return ids;
    }

    @Test
    public void monthTabsEndAtThisMonthAndShowTheFirstAccountsTrips() throws Exception {
        signIn();
        DriverStatsActivity screen = Robolectric.buildActivity(DriverStatsActivity.class).setup().get();
        // Only the selected month, the last tab, is loaded, so no other month's answer hides its trips.
        waitFor(() -> screen.tripAdapter != null && Set.of("RMP-0901", "RMD-0902").equals(shownTripIds())
                && screen.recyclerView.getVisibility() == View.VISIBLE);
        // Four month tabs, with the last one, at index 3, selected.
        assertEquals(4, screen.tabLayout.getTabCount());
        // The tab label is the current month's English short name in upper case.
        String thisMonth = new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date()).toUpperCase(Locale.ENGLISH);
        assertEquals(thisMonth, screen.tabLayout.getTabAt(3).getText().toString());
        assertEquals(3, screen.tabLayout.getSelectedTabPosition());
        assertEquals("Acme Technologies", screen.selectedAccountName);
        TripLogRepository dao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao();
        // Waits until at least one stored filter option matches stored trips.
        waitFor(() -> dao.getFilterOptions().stream().anyMatch(f -> !dao.getTripsByFilter(f.getFilterValue()).isEmpty()));
    }

    @After
    public void tearDown() throws Exception {
        // The month's trips and summary load separately; let both land before the tables are emptied.
        TripLogRepository dao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao();
        waitFor(() -> dao.getSummary() != null);
        // After the summary exists, a further 1.5 s of real time passes, so loads still running
        // finish before the deletes.
        long quiet = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > quiet);
        dao.deleteTrips();
        dao.deleteAccounts();
        dao.deleteFilters();
        dao.deleteSummary();
        // Signing out comes last, after the tables are emptied.
        signOut();
    }
}
