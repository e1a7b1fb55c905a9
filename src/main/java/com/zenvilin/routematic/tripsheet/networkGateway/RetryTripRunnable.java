package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Re-runs driver check-in or check-out, as chosen by checkin, for the same trip and view after a
 * token refresh.
 */
class RetryTripRunnable implements Runnable {
    final RetryTripTokenRefreshCallback outer;

    RetryTripRunnable(RetryTripTokenRefreshCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TripSheetApi.checkInOutDriver(outer.outer.context, outer.outer.view,
                outer.outer.tripId, outer.outer.checkin);
    }
}
