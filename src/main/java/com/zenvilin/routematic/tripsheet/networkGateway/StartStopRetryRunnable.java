/*
 * Re-sends a start or stop event by passing the failed observer's stored context and event id to
 * TripSheetApi.syncStartStop2.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class StartStopRetryRunnable implements Runnable {
	final StartStopRetryListener listener;

	StartStopRetryRunnable(StartStopRetryListener startStopRetryListener) {
		this.listener = startStopRetryListener;
	}

	@Override
	public void run() {
		StartStopSyncObserver startStopSyncObserver = this.listener.observer;
		TripSheetApi.syncStartStop2(startStopSyncObserver.context, startStopSyncObserver.eventId);
	}
}
