/*
 * Runs when a token refresh for an office-reach event finishes. It waits 2000 ms on a Handler and
 * then posts OfficeReachRetryRunnable2, which holds this listener and the original callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class OfficeReachTokenRefreshListener implements CompletionListener {

    final OfficeReachCallback2 subscriber;

    OfficeReachTokenRefreshListener(OfficeReachCallback2 subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new OfficeReachRetryRunnable2(this), 2000L);
    }
}
