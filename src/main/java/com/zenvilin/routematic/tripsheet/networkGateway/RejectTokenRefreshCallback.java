/*
 * Once the token refresh completes, waits 2000 ms and then runs RejectRetryRunnable, which repeats
 * the check with the RejectErrorListener held in outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class RejectTokenRefreshCallback implements CompletionListener {
    final RejectErrorListener outer;

    RejectTokenRefreshCallback(RejectErrorListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new RejectRetryRunnable(this), 2000L);
    }
}
