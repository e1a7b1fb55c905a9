/*
 * Two callbacks: one reports a trip's new status with display flags, the other a status message.
 */
package com.zenvilin.routematic.tripsheet.listeners;

public interface TripListener {
    void onTripUpdated(String tripId, String tripStatus, boolean signatureCheck, boolean markAsGuest, boolean showOverlayMessage);
    void onStatusChanged(boolean showStatus, String statusMessage, String equipmentId);
}
