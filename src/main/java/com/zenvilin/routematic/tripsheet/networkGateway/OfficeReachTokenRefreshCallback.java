/*
 * Once the token refresh completes, waits 2000 ms and then runs OfficeReachRetryRunnable, which
 * repeats the reach request with the OfficeReachCallback held in outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class OfficeReachTokenRefreshCallback implements CompletionListener {
    final OfficeReachCallback outer;

    OfficeReachTokenRefreshCallback(OfficeReachCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new OfficeReachRetryRunnable(this), 2000L);
    }
}
