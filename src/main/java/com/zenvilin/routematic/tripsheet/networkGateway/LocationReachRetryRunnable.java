package com.zenvilin.routematic.tripsheet.networkGateway;

class LocationReachRetryRunnable implements Runnable {

    final LocationReachTokenRefreshListener listener;

    LocationReachRetryRunnable(LocationReachTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LocationReachCallback subscriber = this.listener.subscriber;
        // Resends the location reach with the same reach, tripId and callback.
        TripSheetApi.sendTdLocationReach(subscriber.context, subscriber.reach, subscriber.tripId, subscriber.callback);
    }
}
