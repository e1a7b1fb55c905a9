/*
 * Once the token refresh completes, waits 2000 ms and then runs DeliveryRetryRunnable, which
 * re-sends the delivery status using the DeliveryErrorListener held in outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class DeliveryTokenRefreshListener implements CompletionListener {
    final DeliveryErrorListener outer;

    DeliveryTokenRefreshListener(DeliveryErrorListener outer) {
        this.outer = outer;
    }


    @Override
    public void onComplete() {
        // The no-argument Handler uses the Looper of the thread that calls onComplete, so the
        // retry runs on that thread.
        new Handler().postDelayed(new DeliveryRetryRunnable(this), 2000L);
    }
}
