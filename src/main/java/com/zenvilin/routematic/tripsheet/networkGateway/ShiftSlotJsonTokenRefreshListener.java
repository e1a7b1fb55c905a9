/*
 * Runs when a token refresh for a slot update finishes. It waits 2000 ms on a Handler and then
 * posts ShiftSlotJsonRetryRunnable, which calls updateSlot again with the stored arguments.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ShiftSlotJsonTokenRefreshListener implements CompletionListener {

    final ShiftSlotJsonErrorListener subscriber;

    ShiftSlotJsonTokenRefreshListener(ShiftSlotJsonErrorListener subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new ShiftSlotJsonRetryRunnable(this), 2000L);
    }
}
