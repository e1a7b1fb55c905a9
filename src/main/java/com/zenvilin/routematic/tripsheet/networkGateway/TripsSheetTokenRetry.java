package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the trip sheet request two seconds after the token was refreshed.
 */
class TripsSheetTokenRetry implements CompletionListener {

    final TripsSheetErrorListener owner;

    TripsSheetTokenRetry(TripsSheetErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // The Handler is tied to the calling thread's looper. The upload restarts 2000 ms after
        // the refresh completes.
        new Handler().postDelayed(new TripsSheetRetryRunnable(this), 2000);
    }
}
