package com.zenvilin.routematic.tripsheet.networkGateway;

class ProceedRetryRunnable implements Runnable {
	final ProceedRetryListener listener;

	ProceedRetryRunnable(ProceedRetryListener proceedRetryListener) {
		this.listener = proceedRetryListener;
	}

	/**
	 * The stored parts go out as first, third, fourth, fifth, second, not in field order. Keep
	 * this order if either signature changes.
	 */
	@Override
	public void run() {
		ProceedEventCallback proceedEventCallback = this.listener.callback;
		TripSheetApi.leavePoint(proceedEventCallback.context, proceedEventCallback.firstPart, proceedEventCallback.thirdPart, proceedEventCallback.fourthPart, proceedEventCallback.fifthPart, proceedEventCallback.secondPart, proceedEventCallback.listener);
	}
}
