package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

/**
 * A shift trip and its mode, as ShiftDao.getShiftTrip reads it. Mode "TD" marks a trip that never
 * expires; ShiftActivity keeps the mode as its shiftId.
 */
public class ShiftTrip {
    private String tripId;

    private String tripMode;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripMode() {
        return tripMode;
    }

    public void setTripMode(String tripMode) {
        this.tripMode = tripMode;
    }
}
