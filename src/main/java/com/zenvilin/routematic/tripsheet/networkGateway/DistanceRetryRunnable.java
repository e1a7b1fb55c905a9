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
		TripSheetApi.fetchTotalDistance(distanceCallback.context, distanceCallback.tripId, distanceCallback.employeeId, distanceCallback.routeId, distanceCallback.stopId, distanceCallback.showResult, distanceCallback.distanceView, distanceCallback.distanceListener);
	}
}
