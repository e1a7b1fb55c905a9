package com.zenvilin.routematic.tripsheet.networkGateway;

class SkipRetryRunnable implements Runnable {
	final SkipRetryListener listener;

	SkipRetryRunnable(SkipRetryListener skipRetryListener) {
		this.listener = skipRetryListener;
	}

	/**
	 * Fields go out as first, third, fourth, fifth, second, not in field order. Keep this order if
	 * either signature changes.
	 */
	@Override
	public void run() {
		SkipEventCallback skipEventCallback = this.listener.callback;
		TripSheetApi.skipPoint(skipEventCallback.context, skipEventCallback.firstPart, skipEventCallback.thirdPart, skipEventCallback.fourthPart, skipEventCallback.fifthPart, skipEventCallback.secondPart, skipEventCallback.listener);
	}
}
