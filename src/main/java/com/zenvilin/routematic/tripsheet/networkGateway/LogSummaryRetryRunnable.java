/*
 * Repeats a log-summary fetch by reading the callback, driver id, year, month index and account
 * name back from the failed observer and passing them to TripSheetApi.fetchSummary.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class LogSummaryRetryRunnable implements Runnable {
	final LogSummaryRetryListener listener;

	LogSummaryRetryRunnable(LogSummaryRetryListener logSummaryRetryListener) {
		this.listener = logSummaryRetryListener;
	}

	@Override
	public void run() {
		LogSummaryObserver logSummaryObserver = this.listener.observer;
		TripSheetApi.fetchSummary(logSummaryObserver.callback, logSummaryObserver.driverId, logSummaryObserver.year, logSummaryObserver.monthIndex, logSummaryObserver.accountName);
	}
}
