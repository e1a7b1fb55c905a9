/*
 * When a token refresh completes, posts ShiftAcceptRetryRunnable after 2000 ms on a Handler tied
 * to the calling thread's Looper, which that thread must have.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ShiftAcceptRefreshListener implements CompletionListener {

    final ShiftAcceptErrorListener errorListener;

    ShiftAcceptRefreshListener(ShiftAcceptErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new ShiftAcceptRetryRunnable(this), 2000);
    }
}
