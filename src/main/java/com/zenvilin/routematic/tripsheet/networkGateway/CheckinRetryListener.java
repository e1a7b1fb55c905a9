/*
 * Waits for a token refresh to finish, then schedules a ProceedRetryRunnable-style retry, here a
 * CheckinRetryRunnable, two seconds later on a Handler bound to the calling thread's Looper.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class CheckinRetryListener implements CompletionListener {
	final CheckinSyncObserver observer;

	CheckinRetryListener(CheckinSyncObserver checkinSyncObserver) {
		this.observer = checkinSyncObserver;
	}

	@Override
	public void onComplete() {
        // Token refreshed; retry after a short delay
        new Handler().postDelayed(new CheckinRetryRunnable(this), 2000);
	}
}
