package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the reach event request two seconds after the token was refreshed.
 */
class FallbackTokenRetry implements CompletionListener {

    final ReachEventCallback owner;

    FallbackTokenRetry(ReachEventCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // new Handler() binds to the calling thread's looper. The reach event is resent after 2000
        // ms.
        new Handler().postDelayed(new FallbackRetryRunnable(this), 2000);
    }
}
