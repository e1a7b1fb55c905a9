package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * The argument order differs from the field order: reachPoint receives context, tripId, latitude,
 * longitude, distance, index, then the listener.
 */
class FallbackRetryRunnable implements Runnable {

    final FallbackTokenRetry tokenRetry;

    FallbackRetryRunnable(FallbackTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        ReachEventCallback callback = tokenRetry.owner;
        TripSheetApi.reachPoint(callback.context,
                callback.tripId,
                callback.latitude,
                callback.longitude,
                callback.distance,
                callback.index,
                callback.listener);
    }
}
