/*
 * When the token refresh completes, posts a SkipRetryRunnable to run two seconds later on a
 * Handler using the calling thread's Looper.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class SkipRetryListener implements CompletionListener {
	final SkipEventCallback callback;

	SkipRetryListener(SkipEventCallback skipEventCallback) {
		this.callback = skipEventCallback;
	}

	@Override
	public void onComplete() {
        // Token refreshed; retry after a short delay
        new Handler().postDelayed(new SkipRetryRunnable(this), 2000);
	}
}
