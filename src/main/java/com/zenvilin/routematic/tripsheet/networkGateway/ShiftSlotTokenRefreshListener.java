/*
 * Called when a token refresh for a slot fetch finishes. After 2000 ms on a Handler it posts
 * ShiftSlotRetryRunnable, which fetches the slots again with the stored arguments.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ShiftSlotTokenRefreshListener implements CompletionListener {

    final ShiftSlotVolleyErrorListener subscriber;

    ShiftSlotTokenRefreshListener(ShiftSlotVolleyErrorListener subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new ShiftSlotRetryRunnable(this), 2000L);
    }
}
