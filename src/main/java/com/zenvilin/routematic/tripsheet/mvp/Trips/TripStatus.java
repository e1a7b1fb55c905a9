/*
 * Holds a trip status record of id, trip id and status text, and reports an unset status as "0".
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

public class TripStatus {
    private String id;
    private String tripId;
    private String status;

    public String getId() {
        return id;
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Returns "0" when no status was set, so callers never receive null.
     */
    public String getStatus() {
        return status==null?"0":status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setStatus(String status) {
        // Stores the value as given, null included; only getStatus substitutes "0".
        this.status = status;
    }
}
