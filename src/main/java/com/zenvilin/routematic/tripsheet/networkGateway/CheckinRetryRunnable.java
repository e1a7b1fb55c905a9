/*
 * Re-sends a check-in or check-out event by taking the context and event kept by the failed
 * observer and passing both to TripSheetApi.syncCheckinCheckout2.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class CheckinRetryRunnable implements Runnable {
	final CheckinRetryListener listener;

	CheckinRetryRunnable(CheckinRetryListener checkinRetryListener) {
		this.listener = checkinRetryListener;
	}

	@Override
	public void run() {
		CheckinSyncObserver checkinSyncObserver = this.listener.observer;
		TripSheetApi.syncCheckinCheckout2(checkinSyncObserver.context, checkinSyncObserver.event);
	}
}
