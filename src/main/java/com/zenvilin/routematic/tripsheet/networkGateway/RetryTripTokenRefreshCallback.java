/*
 * Once the token refresh for a DriverCheckInErrorListener completes, waits 2000 ms and then runs
 * RetryTripRunnable, which reruns check-in or check-out with that listener's values.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class RetryTripTokenRefreshCallback implements CompletionListener {
    final DriverCheckInErrorListener outer;

    RetryTripTokenRefreshCallback(DriverCheckInErrorListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new RetryTripRunnable(this), 2000L);
    }
}
