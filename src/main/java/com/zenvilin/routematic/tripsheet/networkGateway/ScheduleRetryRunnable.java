package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Runs after a token refresh. It repeats fetchShuttleData with the callback, trip and account URL
 * kept by TripDataSubscriber.
 */
class ScheduleRetryRunnable implements Runnable {

    final ScheduleRetryRefreshListener refreshListener;

    ScheduleRetryRunnable(ScheduleRetryRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        TripDataSubscriber subscriber = refreshListener.subscriber;
        TripSheetApi.fetchShuttleData(subscriber.callback, subscriber.tripId, subscriber.accountUrl);
    }
}
