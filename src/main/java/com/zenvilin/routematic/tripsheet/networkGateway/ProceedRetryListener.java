package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ProceedRetryListener implements CompletionListener {
	final ProceedEventCallback callback;

	ProceedRetryListener(ProceedEventCallback proceedEventCallback) {
		this.callback = proceedEventCallback;
	}

	/**
	 * new Handler() uses the calling thread's Looper, so this must run on one. The resend waits
	 * 2000 ms.
	 */
	@Override
	public void onComplete() {
        // Token refreshed; retry after a short delay
        new Handler().postDelayed(new ProceedRetryRunnable(this), 2000);
	}
}
