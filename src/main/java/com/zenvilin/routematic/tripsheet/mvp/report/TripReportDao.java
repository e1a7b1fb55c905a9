/*
 * Storage contract for Event records. It saves one or many records at once, finds them by trip id,
 * by sync state or between two date strings, and marks them synced.
 */
package com.zenvilin.routematic.tripsheet.mvp.report;

import com.zenvilin.routematic.tripsheet.mvp.events.Event;

import java.util.List;

/**
 * Trips are handled as Event records, each looked up by a string trip id.
 */
public interface TripReportDao {

    public Event getEvent(String tripId);

    void saveEvent(Event... event);

    void updateSyncStatus(boolean synced, String tripId);

    public List<Event> getTripsBySynced(boolean isSynced);

    public List<Event> getTripsBetween(String startDate, String endDate);

    public void markSynced(String tripId);

   public Event findEvent(String tripId, int distance, String place);
}
