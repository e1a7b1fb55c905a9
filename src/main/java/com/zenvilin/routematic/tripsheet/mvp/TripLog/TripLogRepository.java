package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import java.util.List;

/**
 * Storage for trip log data. Save methods take varargs, so one record, several, or an array can be
 * passed.
 */
public interface TripLogRepository {

    public void saveTrips(TripRecord... trips);
    public void saveSummaries(MonthlySummary... summaries);

    public void saveAccounts(AccountDetails... accountDetails);

    public void saveFilters(FilterOption... filterOptions);

    public List<AccountDetails> getAccounts();

    public List<FilterOption> getFilters();

    public List<TripRecord> getTripsByMonth(String monthValue);

    public List<TripRecord> getAllTrips();

    public MonthlySummary getSummary();
    public void clearTrips();

    public void clearFilters();

    public void clearAll();
    public void syncTrips();
}
