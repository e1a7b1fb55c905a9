/*
 * Re-sends one driver event by handing the failed observer's stored context and event to
 * TripSheetApi.syncDriverEvents2.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class EventSyncRetryRunnable implements Runnable {
	final EventSyncRetryListener listener;

	EventSyncRetryRunnable(EventSyncRetryListener retryListener) {
		this.listener = retryListener;
	}

	@Override
	public void run() {
		EventSyncObserver eventSyncObserver = this.listener.observer;
		TripSheetApi.syncDriverEvents2(eventSyncObserver.context, eventSyncObserver.event);
	}
}
