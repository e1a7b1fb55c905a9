/*
 * Re-sends the shuttle stop through shuttleStop2, using the trip, account URL, position, distance
 * and status saved on the TripStopCallback, reached through outer.outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class TripStopRetryRunnable implements Runnable {
    final TripStopTokenRefreshCallback outer;

    TripStopRetryRunnable(TripStopTokenRefreshCallback tokenRefreshCallback) {
        this.outer = tokenRefreshCallback;
    }

    @Override
    public void run() {
        TripSheetApi.shuttleStop2(outer.outer.context, outer.outer.tripId,
                outer.outer.accountUrl, outer.outer.latitude, outer.outer.longitude, outer.outer.distance, outer.outer.status);
    }
}
