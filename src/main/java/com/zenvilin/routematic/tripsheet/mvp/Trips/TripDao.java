package com.zenvilin.routematic.tripsheet.mvp.Trips;

import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;

import java.util.List;

/**
 * Trip ids are passed as String, although Trip.tripId is a long, so callers convert before each
 * lookup, update or delete.
 */
public interface TripDao {

    public List<Trip> getAllTrips();

    public List<Trip> getPendingTrips();

    public void updateStatus(final String trip_id, final String status);

    public void insertTrips(final Trip... trips);

    /**
     * Takes the same (trip_id, status) arguments as updateStatus.
     */
    public void updateTrip(final String trip_id, final String status);

    public void deleteTrip(final String trip_id);

    public void clearTrips();

    public Trip getTrip(final String trip_id);

    public void insertPhotos(final TripPhoto... photos);

    public TripPhoto getPhoto(final String status, final String file_name);

    /**
     * Stops are read and deleted by the same key string.
     */
    public List<TripStop> getStops(final String key);

    public void insertStops(final TripStop... stops);

    public void deleteStops(final String key);

    public void insertUsers(final TripSheetInfo... users);

    public TripSheetInfo getCurrentUser();

    public void clearAll();

    public String getSetting(final String name);

    public void clearSettings();

    /**
     * Routes are inserted and deleted as TripStatus values.
     */
    public void insertRoutes(final TripStatus... routes);

    public void deleteRoutes(final TripStatus... routes);

}
