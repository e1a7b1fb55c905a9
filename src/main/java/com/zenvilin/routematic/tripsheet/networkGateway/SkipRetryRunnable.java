package com.zenvilin.routematic.tripsheet.networkGateway;

class SkipRetryRunnable implements Runnable {
	final SkipRetryListener listener;

	SkipRetryRunnable(SkipRetryListener skipRetryListener) {
		this.listener = skipRetryListener;
	}

	/**
	 * Fields go out as tripId, latitude, longitude, distance, index, not in field order. Keep this order if
	 * either signature changes.
	 */
	@Override
	public void run() {
		SkipEventCallback skipEventCallback = this.listener.callback;
		TripSheetApi.skipPoint(skipEventCallback.context, skipEventCallback.tripId, skipEventCallback.latitude, skipEventCallback.longitude, skipEventCallback.distance, skipEventCallback.index, skipEventCallback.listener);
	}
}
