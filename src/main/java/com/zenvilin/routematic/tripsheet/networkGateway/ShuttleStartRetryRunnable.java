/*
 * Runs after a token refresh and repeats the shuttle start by passing shuttleStart2 the context
 * and nine values held by the ShuttleStartCallback that got the 401, keeping its order of status,
 * declarationId, time and remarks.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class ShuttleStartRetryRunnable implements Runnable {

    final ShuttleStartTokenRetry tokenRetry;

    ShuttleStartRetryRunnable(ShuttleStartTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        ShuttleStartCallback callback = tokenRetry.owner;
        TripSheetApi.shuttleStart2(callback.context,
                callback.tripId,
                callback.accountUrl,
                callback.latitude,
                callback.longitude,
                callback.distance,
                callback.status,
                callback.declarationId,
                callback.time,
                callback.remarks);
    }
}
