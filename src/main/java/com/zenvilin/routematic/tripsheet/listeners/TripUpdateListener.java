/*
 * Single callback reporting a trip's status and which kinds of update occurred.
 */
package com.zenvilin.routematic.tripsheet.listeners;

public interface TripUpdateListener {
    void onTripChanged(String tripId, String tripStatus, boolean tripUpdate, boolean tripDetailsUpdate, boolean isMessage);
}
