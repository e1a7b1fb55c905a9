/*
 * Checks that the trip-log repository from the shared TripSheetDataBase stores past trips,
 * accounts, filter options and a monthly summary, and returns them through its queries. It also
 * checks that the matching delete calls empty each of those tables. Every write, read and delete
 * goes through one repository instance in a single method, in the order shown.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripLogDaoTest {

    @Test
    public void pastTripsAccountsFiltersAndSummaryAreStoredAndCleared() {
        TripLogRepository dao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao();
        // TripLogPresenter clears each table, then stores what the server sent.
        TripRecord done = new TripRecord();
        done.setSourceId("1");
        done.setTripStatus("C");
        TripRecord late = new TripRecord();
        late.setSourceId("2");
        late.setTripStatus("L");
        // Clearing trips before inserting makes the count asserted below exactly the two rows
        // added here.
        dao.deleteTrips();
        dao.insertTrip(done);
        dao.insertTrip(late);
        AccountDetails account = new AccountDetails();
        account.setUserId("3");
        account.setAccountName("Acme");
        dao.insertAccount(account);
        FilterOption filter = new FilterOption();
        filter.setOptionId("4");
        filter.setFilterValue("C");
        dao.insertFilter(filter);
        MonthlySummary summary = new MonthlySummary();
        summary.setSummaryId("5");
        summary.setTripsPerformed("12");
        dao.insertSummary(summary);

        assertEquals(2, dao.getTrips().size());
        // The stored filter value "C" is fed back as the query argument, so the first match must
        // be source id "1", the trip stored with status "C", not the "L" trip.
        assertEquals("1", dao.getTripsByFilter(dao.getFilterOptions().get(0).getFilterValue()).get(0).getSourceId());
        assertEquals("Acme", dao.getAccounts().get(0).getAccountName());
        assertEquals("12", dao.getSummary().getTripsPerformed());

        dao.deleteTrips();
        dao.deleteAccounts();
        dao.deleteFilters();
        dao.deleteSummary();
        assertEquals(0, dao.getTrips().size());
        assertEquals(0, dao.getAccounts().size());
        assertEquals(0, dao.getFilterOptions().size());
        // getSummary returns a single object rather than a list, so an empty table shows up as
        // null instead of a size of zero.
        assertNull(dao.getSummary());
    }
}
