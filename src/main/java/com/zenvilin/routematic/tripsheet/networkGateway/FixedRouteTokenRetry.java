package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the fixed route start request two seconds after the token was refreshed.
 */
class FixedRouteTokenRetry implements CompletionListener {

    final FixedRouteStartCallback owner;

    FixedRouteTokenRetry(FixedRouteStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // This must be called on a thread with a looper, because new Handler() binds to it. The
        // replay waits 2000 ms.
        new Handler().postDelayed(new FixedRouteRetryRunnable(this), 2000);
    }
}
