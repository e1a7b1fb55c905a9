package com.zenvilin.routematic.tripsheet.mvp.report;

import com.zenvilin.routematic.tripsheet.mvp.events.Event;

import java.util.List;

/**
 * Trips are handled as Event records, each looked up by a string trip id.
 */
public interface TripReportDao {

    public Event getTrip(String tripId);

    void saveTrips(Event... event);

    void setSynced(boolean synced, String tripId);

    public List<Event> getTripsBySynced(boolean isSynced);

    public List<Event> getTripsBetween(String startDate, String endDate);

    public void deleteTrip(String tripId);

   public Event createTrip(String tripId, int distance, String place);
}
