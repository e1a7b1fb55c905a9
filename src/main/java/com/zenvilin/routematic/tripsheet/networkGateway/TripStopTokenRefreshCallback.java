/*
 * Once the token refresh completes, waits 2000 ms and then runs TripStopRetryRunnable, which
 * repeats the stop request with the TripStopCallback held in outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class TripStopTokenRefreshCallback implements CompletionListener {
    final TripStopCallback outer;

    TripStopTokenRefreshCallback(TripStopCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new TripStopRetryRunnable(this), 2000L);
    }
}
