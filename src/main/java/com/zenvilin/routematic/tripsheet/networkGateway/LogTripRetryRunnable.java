/*
 * Repeats TripSheetApi.fetchPastTrips with the callback, driver, year, month index and account
 * name kept by the LogTripObserver behind refreshListener.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class LogTripRetryRunnable implements Runnable {

    final LogTripRefreshListener refreshListener;

    LogTripRetryRunnable(LogTripRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        LogTripObserver observer = refreshListener.observer;

        TripSheetApi.fetchPastTrips(observer.callback, observer.driverId, observer.year, observer.monthIndex, observer.accountName);
    }
}
