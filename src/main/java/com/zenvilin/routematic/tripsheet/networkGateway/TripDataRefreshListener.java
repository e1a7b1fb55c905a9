/*
 * When a token refresh completes, posts TripDataRetryRunnable2 2000 ms later on a Handler tied to
 * the calling thread's Looper. It carries the observer whose fetch failed.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class TripDataRefreshListener implements CompletionListener {

    final TripDataObserver2 observer;

    TripDataRefreshListener(TripDataObserver2 observer) {
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new TripDataRetryRunnable2(this), 2000);
    }
}
