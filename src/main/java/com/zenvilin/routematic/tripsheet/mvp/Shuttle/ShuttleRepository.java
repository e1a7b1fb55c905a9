/*
 * Storage contract for shuttle employees, stops and trip info: varargs saves, lookups by trip key
 * or trip id, and deletes by trip key or by site.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import java.util.List;

public interface ShuttleRepository {

    void saveShuttles(ShuttleEmployee... employees);

    void saveStops(ShuttleStop... stops);

    void saveTripInfos(ShuttleTripInfo... infos);

    ShuttleTripInfo getTripInfo(String tripKey);

    ShuttleEmployee findTicket(String tripId, String employeeId);

    List<ShuttleEmployee> getEmployees(String tripId);

    List<ShuttleStop> getShuttleStops(String tripId);

    void deleteShuttle(String tripKey);

    void clearStops(String tripKey);

    void clearTrips(String site);
}
