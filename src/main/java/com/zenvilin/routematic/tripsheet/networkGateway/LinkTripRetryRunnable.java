/*
 * Runs after a token refresh and repeats the link trip start or stop by handing the values held in
 * the LinkTripCallback that got the 401 to startOrStopTrip.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class LinkTripRetryRunnable implements Runnable {

    final LinkTripTokenRetry tokenRetry;

    LinkTripRetryRunnable(LinkTripTokenRetry tokenRetry) {
        this.tokenRetry = tokenRetry;
    }

    @Override
    public void run() {
        LinkTripCallback callback = tokenRetry.owner;
        TripSheetApi.startOrStopTrip(callback.context,
                callback.isStart,
                callback.tripKey,
                callback.latitude,
                callback.longitude,
                callback.distance,
                callback.listener);
    }
}
