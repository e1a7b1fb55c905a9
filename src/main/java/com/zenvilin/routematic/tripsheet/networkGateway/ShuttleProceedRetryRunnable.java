/*
 * Holds the ProceedTokenRefreshCallback it was given. run() reads the stored trip, position,
 * distance, index and listener through it and calls shuttleLeave2, which enqueues a new
 * ProceedCallback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Repeats the shuttle proceed event after a token refresh, using the fields captured by
 * ProceedCallback.
 */
class ShuttleProceedRetryRunnable implements Runnable {
    final ProceedTokenRefreshCallback outer;

    ShuttleProceedRetryRunnable(ProceedTokenRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TripSheetApi.shuttleLeave2(outer.outer.context, outer.outer.tripId, outer.outer.latitude,
                outer.outer.longitude, outer.outer.distance, outer.outer.index, outer.outer.eventListener);
    }
}
