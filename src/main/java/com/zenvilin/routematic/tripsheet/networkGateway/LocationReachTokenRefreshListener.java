/*
 * Called when a token refresh for a location-reach event finishes. After a 2000 ms delay on a
 * Handler it posts LocationReachRetryRunnable, which sends the stored event again.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class LocationReachTokenRefreshListener implements CompletionListener {

    final LocationReachCallback subscriber;

    LocationReachTokenRefreshListener(LocationReachCallback subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new LocationReachRetryRunnable(this), 2000L);
    }
}
