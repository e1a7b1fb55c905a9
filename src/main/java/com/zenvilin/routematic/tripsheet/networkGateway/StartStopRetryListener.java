/*
 * After the token refresh completes, schedules a StartStopRetryRunnable two seconds later on a
 * Handler bound to the Looper of the thread that delivers the completion.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class StartStopRetryListener implements CompletionListener {
	final StartStopSyncObserver observer;

	StartStopRetryListener(StartStopSyncObserver startStopSyncObserver) {
		this.observer = startStopSyncObserver;
	}

	@Override
	public void onComplete() {
        // Token refreshed; retry after a short delay
        new Handler().postDelayed(new StartStopRetryRunnable(this), 2000);
	}
}
