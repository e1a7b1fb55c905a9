/*
 * Holds the TripDataRefreshListener it was given. run() takes its TripDataObserver2 and calls
 * fetchTripData, which raises tripDataFetching again and subscribes a new observer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

/**
 * Runs after a token refresh. It calls fetchTripData again with the callback, shift, driver and
 * vehicle kept by TripDataObserver2.
 */
class TripDataRetryRunnable2 implements Runnable {

    final TripDataRefreshListener refreshListener;

    TripDataRetryRunnable2(TripDataRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        TripDataObserver2 observer = refreshListener.observer;
        TripSheetApi.fetchTripData(observer.callback, observer.shiftId, observer.driverId, observer.vehicleId);
    }
}
