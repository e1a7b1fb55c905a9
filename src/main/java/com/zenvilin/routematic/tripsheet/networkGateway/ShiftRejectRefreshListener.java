/*
 * When a token refresh completes, posts ShiftRejectRetryRunnable after 2000 ms on a Handler tied
 * to the calling thread's Looper, which that thread must have.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ShiftRejectRefreshListener implements CompletionListener {

    final ShiftRejectErrorListener errorListener;

    ShiftRejectRefreshListener(ShiftRejectErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new ShiftRejectRetryRunnable(this), 2000);
    }
}
