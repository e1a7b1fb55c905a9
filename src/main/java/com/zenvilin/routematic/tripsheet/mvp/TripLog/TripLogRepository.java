/*
 * Storage contract for the trip log: each kind of record (trips, the monthly summary, accounts and
 * filter options) has a varargs insert, a read and a delete, and trips can also be read by a month
 * value string.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import java.util.List;

public interface TripLogRepository {

    public void insertTrip(TripRecord... trips);
    public void insertSummary(MonthlySummary... summaries);

    public void insertAccount(AccountDetails... accountDetails);

    public void insertFilter(FilterOption... filterOptions);

    public List<AccountDetails> getAccounts();

    public List<FilterOption> getFilterOptions();

    public List<TripRecord> getTripsByFilter(String monthValue);

    public List<TripRecord> getTrips();

    public MonthlySummary getSummary();
    public void deleteTrips();

    public void deleteFilters();

    public void deleteSummary();

    public void deleteAccounts();

}
