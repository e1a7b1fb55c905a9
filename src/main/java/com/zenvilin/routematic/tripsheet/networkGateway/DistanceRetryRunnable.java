/*
 * Repeats a total-distance request. The DistanceCallback is read from the DistanceTokenRefresh
 * only when run() executes, and fetchTotalDistance then builds a fresh request and a fresh
 * DistanceCallback from the same values.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class DistanceRetryRunnable implements Runnable {
	final DistanceTokenRefresh listener;

	DistanceRetryRunnable(DistanceTokenRefresh tokenRefresh) {
		this.listener = tokenRefresh;
	}

	/**
	 * Repeats fetchTotalDistance with every value the DistanceCallback kept, including both of its
	 * callbacks.
	 */
	@Override
	public void run() {
		DistanceCallback distanceCallback = this.listener.outer;
		TripSheetApi.fetchTotalDistance(distanceCallback.context, distanceCallback.tripId, distanceCallback.latitude, distanceCallback.longitude, distanceCallback.distance, distanceCallback.linkTrip, distanceCallback.distanceView, distanceCallback.distanceListener);
	}
}
