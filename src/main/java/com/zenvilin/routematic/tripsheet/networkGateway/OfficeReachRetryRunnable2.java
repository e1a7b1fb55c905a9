/*
 * Repeats an office reach event. It reads the OfficeReachCallback2 from its listener when run()
 * executes and passes the stored values to TripSheetApi.sendOfficeReach, which enqueues a new
 * callback of that kind.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class OfficeReachRetryRunnable2 implements Runnable {

    final OfficeReachTokenRefreshListener listener;

    OfficeReachRetryRunnable2(OfficeReachTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OfficeReachCallback2 subscriber = this.listener.subscriber;
        // Resends the office reach with the same reach, trip, position, distance and callback as before.
        TripSheetApi.sendOfficeReach(subscriber.context, subscriber.reach, subscriber.tripId, subscriber.latitude, subscriber.longitude, subscriber.distance, subscriber.callback);
    }
}
