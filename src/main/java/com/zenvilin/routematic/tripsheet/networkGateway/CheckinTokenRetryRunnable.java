/*
 * Repeats a shuttle employee check-in. When run, it takes the CheckinCallback held by its listener
 * and passes the stored context and values back to TripSheetApi, which enqueues a new callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class CheckinTokenRetryRunnable implements Runnable {

    final CheckinTokenRefreshListener listener;

    CheckinTokenRetryRunnable(CheckinTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CheckinCallback subscriber = this.listener.subscriber;

        // Repeats the check-in with the original five strings and context.
        TripSheetApi.shuttleEmployeeCheckin2(subscriber.context, subscriber.tripId, subscriber.ticketNo, subscriber.status, subscriber.latitude, subscriber.longitude);
    }
}
