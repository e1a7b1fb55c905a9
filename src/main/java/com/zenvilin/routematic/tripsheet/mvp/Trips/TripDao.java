/*
 * Persistence contract for trip data and related rows: Trip records, TripPhoto config rows looked
 * up by status and file name, TripStop lists grouped under a string key, TripSheetInfo session
 * records and TripStatus rows. Trip ids travel as String here, although Trip stores its id as a
 * long. Insert methods take varargs, so one call can store zero or more rows.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;

import java.util.List;

public interface TripDao {

    public List<Trip> getAllTrips();

    public List<Trip> getPendingTrips();

    public void deleteByTripAndAccount(final String trip_id, final String status);

    public void insertTrip(final Trip... trips);

    /**
     * Takes the same (trip_id, status) arguments as deleteByTripAndAccount.
     */
    public void updateTripCapi(final String trip_id, final String status);

    public void deleteTripRecords(final String trip_id);

    public void deleteAllTrips();

    public Trip getTrip(final String trip_id);

    public void insertTripConfig(final TripPhoto... photos);

    /**
     * TripPhoto.getFileName returns "" for an unset name, so such rows can only be matched with an
     * empty file_name.
     */
    public TripPhoto getTripConfig(final String status, final String file_name);

    /**
     * The same key selects the stops returned here and the rows removed by deleteByTripId.
     */
    public List<TripStop> getTripStops(final String key);

    public void insertStop(final TripStop... stops);

    public void deleteByTripId(final String key);

    public void insertUsers(final TripSheetInfo... users);

    public TripSheetInfo getLoginSession();

    public TripSheetInfo getCurrentTripSheet();

    public void deleteLoginSession();

    public String getServerTripStatus(final String name);

    public void deleteAllStops();

    /**
     * TripStatus rows are inserted, and updated by id.
     */
    public void updateTripStatus(final TripStatus... routes);

    public void insertTripStatus(final TripStatus... routes);

}
