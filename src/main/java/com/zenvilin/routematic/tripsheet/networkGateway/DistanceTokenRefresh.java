package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Runs when the token refresh for a distance request completes and posts DistanceRetryRunnable
 * to run 2000 ms later.
 */
class DistanceTokenRefresh implements CompletionListener {
    final DistanceCallback outer;

    DistanceTokenRefresh(DistanceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        // Retry the request after a short delay
        new Handler().postDelayed(new DistanceRetryRunnable(this), 2000L);
    }
}
