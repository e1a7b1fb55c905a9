/*
 * Schedules a TripDataRetryRunnable two seconds after the token refresh completes, on a Handler
 * tied to the calling thread's Looper.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class TripDataRetryListener implements CompletionListener {
	final TripDataObserver observer;

	TripDataRetryListener(TripDataObserver tripDataObserver) {
		this.observer = tripDataObserver;
	}

	@Override
	public void onComplete() {
        // Token refreshed; retry after a short delay
        new Handler().postDelayed(new TripDataRetryRunnable(this), 2000);
	}
}
