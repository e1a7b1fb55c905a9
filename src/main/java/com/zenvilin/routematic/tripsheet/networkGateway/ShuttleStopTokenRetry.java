package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the shuttle stop request two seconds after the token was refreshed.
 */
class ShuttleStopTokenRetry implements CompletionListener {

    final ShuttleStopCallback owner;

    ShuttleStopTokenRetry(ShuttleStopCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // new Handler() uses the calling thread's looper. The stop request is replayed on that
        // thread after 2000 ms.
        new Handler().postDelayed(new ShuttleStopRetryRunnable(this), 2000);
    }
}
