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
                callback.value1,
                callback.value2,
                callback.value3,
                callback.value4,
                callback.value5,
                callback.value6,
                callback.value7,
                callback.value8,
                callback.value9);
    }
}
