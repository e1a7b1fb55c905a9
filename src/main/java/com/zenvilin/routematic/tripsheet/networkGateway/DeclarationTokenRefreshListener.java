/*
 * Called when a token refresh for a declaration fetch finishes. It waits 2000 ms on a Handler and
 * then runs DeclarationRetryRunnable; the no-argument Handler uses the looper of the thread
 * calling onComplete.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class DeclarationTokenRefreshListener implements CompletionListener {

    final DeclarationDataSubscriber subscriber;

    DeclarationTokenRefreshListener(DeclarationDataSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new DeclarationRetryRunnable(this), 2000L);
    }
}
