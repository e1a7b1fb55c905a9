/*
 * After a token refresh, calls rejectCheck rather than rejectTrip, using the context, tag, trip
 * and user stored on RejectErrorListener.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class RejectRetryRunnable implements Runnable {
    final RejectTokenRefreshCallback outer;

    RejectRetryRunnable(RejectTokenRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TripSheetApi.rejectCheck(outer.outer.context, outer.outer.tag,
                outer.outer.tripId, outer.outer.userId);
    }
}
