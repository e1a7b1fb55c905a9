package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the link trip request two seconds after the token was refreshed.
 */
class LinkTripTokenRetry implements CompletionListener {

    final LinkTripCallback owner;

    LinkTripTokenRetry(LinkTripCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // new Handler() binds to the calling thread's looper, so onComplete must run on a thread
        // that has one.
        new Handler().postDelayed(new LinkTripRetryRunnable(this), 2000);
    }
}
