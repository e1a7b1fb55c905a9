/*
 * When a token refresh completes, posts ShuttleSkipRetryRunnable 2000 ms later on a Handler bound
 * to the calling thread's Looper.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ShuttleSkipRefreshListener implements CompletionListener {

    final ShuttleSkipCallback callback;

    ShuttleSkipRefreshListener(ShuttleSkipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new ShuttleSkipRetryRunnable(this), 2000);
    }
}
