/*
 * Once the token refresh completes, waits 2000 ms and then runs ShuttleProceedRetryRunnable, which
 * uses the ProceedCallback held in outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ProceedTokenRefreshCallback implements CompletionListener {
    final ProceedCallback outer;

    ProceedTokenRefreshCallback(ProceedCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new ShuttleProceedRetryRunnable(this), 2000L);
    }
}
