package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Replays stopTrip with the context and the six values kept by the ShuttleStopCallback that
 * got the 401.
 */
class ShuttleStopRetryRunnable implements Runnable {

    final ShuttleStopTokenRetry tokenRetry;

    ShuttleStopRetryRunnable(ShuttleStopTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        ShuttleStopCallback callback = tokenRetry.owner;
        TripSheetApi.stopTrip(callback.context,
                callback.tripId, callback.accountUrl,
                callback.latitude, callback.longitude,
                callback.distance, callback.status);
    }
}
