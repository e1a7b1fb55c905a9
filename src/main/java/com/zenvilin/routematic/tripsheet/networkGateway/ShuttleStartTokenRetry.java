package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the shuttle start request two seconds after the token was refreshed.
 */
class ShuttleStartTokenRetry implements CompletionListener {

    final ShuttleStartCallback owner;

    ShuttleStartTokenRetry(ShuttleStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // new Handler() takes the calling thread's looper, and the replay runs on that thread
        // after 2000 ms.
        new Handler().postDelayed(new ShuttleStartRetryRunnable(this), 2000);
    }
}
