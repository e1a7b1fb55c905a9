/*
 * When a token refresh completes, posts LogTripRetryRunnable after 2000 ms on a Handler tied to
 * the calling thread's Looper.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class LogTripRefreshListener implements CompletionListener {

    final LogTripObserver observer;

    LogTripRefreshListener(LogTripObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new LogTripRetryRunnable(this), 2000);
    }
}
