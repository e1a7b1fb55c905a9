package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import java.util.List;

/**
 * Storage for shuttle data. Trips are found and deleted by tripKey, while shuttles and stops are
 * listed by tripId.
 */
public interface ShuttleRepository {

    void saveShuttles(ShuttleEmployee... employees);

    void saveStops(ShuttleStop... stops);

    void saveTripInfos(ShuttleTripInfo... infos);

    ShuttleTripInfo findTripInfo(String tripKey);

    ShuttleEmployee findShuttle(String tripId, String employeeId);

    List<ShuttleEmployee> loadShuttles(String tripId);

    List<ShuttleStop> loadStops(String tripId);

    void deleteShuttle(String tripKey);

    void clearStops(String tripKey);

    void clearTrips(String site);
}
