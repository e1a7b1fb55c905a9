package com.zenvilin.routematic.tripsheet.networkGateway;

class FixedRouteRetryRunnable implements Runnable {
	final DistanceTokenRefresh listener;

	FixedRouteRetryRunnable(DistanceTokenRefresh tokenRefresh) {
		this.listener = tokenRefresh;
	}

	/**
	 * Repeats fetchTotalDistance with every value the DistanceCallback kept, including both of its
	 * callbacks.
	 */
	@Override
	public void run() {
		DistanceCallback distanceCallback = this.listener.callback;
		TripSheetApi.fetchTotalDistance(distanceCallback.context, distanceCallback.firstArg, distanceCallback.secondArg, distanceCallback.thirdArg, distanceCallback.fourthArg, distanceCallback.flag, distanceCallback.resultCallback, distanceCallback.tokenCallback);
	}
}
