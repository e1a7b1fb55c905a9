/*
 * Repeats the fixed-route data fetch by reading the callback, trip id and account URL back from
 * the failed observer and passing them to TripSheetApi.fetchFixedRouteData.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class TripDataRetryRunnable implements Runnable {
	final TripDataRetryListener listener;

	TripDataRetryRunnable(TripDataRetryListener tripDataRetryListener) {
		this.listener = tripDataRetryListener;
	}

	@Override
	public void run() {
		TripDataObserver tripDataObserver = this.listener.observer;
		TripSheetApi.fetchFixedRouteData(tripDataObserver.callback, tripDataObserver.tripId, tripDataObserver.accountUrl);
	}
}
