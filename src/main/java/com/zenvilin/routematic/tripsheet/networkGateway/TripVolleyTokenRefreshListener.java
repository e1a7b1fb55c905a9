/*
 * Called when a token refresh for the addGuard request finishes. After two seconds on a Handler it
 * posts TripVolleyRetryRunnable, which sends the request again with the stored arguments.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class TripVolleyTokenRefreshListener implements CompletionListener {

    final TripVolleyErrorListener subscriber;

    TripVolleyTokenRefreshListener(TripVolleyErrorListener subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new TripVolleyRetryRunnable(this), 2000L);
    }
}
