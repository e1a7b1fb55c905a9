package com.zenvilin.routematic.tripsheet.networkGateway;

class ProceedRetryRunnable implements Runnable {
	final ProceedRetryListener listener;

	ProceedRetryRunnable(ProceedRetryListener proceedRetryListener) {
		this.listener = proceedRetryListener;
	}

	/**
	 * The stored values go out as tripId, latitude, longitude, distance, index, not in field order. Keep
	 * this order if either signature changes.
	 */
	@Override
	public void run() {
		ProceedEventCallback proceedEventCallback = this.listener.callback;
		TripSheetApi.leavePoint(proceedEventCallback.context, proceedEventCallback.tripId, proceedEventCallback.latitude, proceedEventCallback.longitude, proceedEventCallback.distance, proceedEventCallback.index, proceedEventCallback.listener);
	}
}
