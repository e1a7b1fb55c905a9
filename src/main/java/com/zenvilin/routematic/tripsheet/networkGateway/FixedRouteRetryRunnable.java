package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Replays startTrip with the context and the nine values held by the
 * FixedRouteStartCallback that received the 401.
 */
class FixedRouteRetryRunnable implements Runnable {

    final FixedRouteTokenRetry tokenRetry;

    FixedRouteRetryRunnable(FixedRouteTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        FixedRouteStartCallback callback = tokenRetry.owner;
        TripSheetApi.startTrip(callback.context,
                callback.tripId,
                callback.accountUrl,
                callback.latitude,
                callback.longitude,
                callback.distance,
                callback.status,
                callback.remarks,
                callback.time,
                callback.declarationId);
    }
}
