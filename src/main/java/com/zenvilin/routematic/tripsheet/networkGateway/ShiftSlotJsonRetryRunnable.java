/*
 * Repeats the slot update after a token refresh. It calls updateSlot with every argument from the
 * ShiftSlotJsonErrorListener that got the 401, including its screen callback.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class ShiftSlotJsonRetryRunnable implements Runnable {

    final ShiftSlotJsonTokenRefreshListener listener;

    ShiftSlotJsonRetryRunnable(ShiftSlotJsonTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShiftSlotJsonErrorListener subscriber = this.listener.subscriber;
        TripSheetApi.updateSlot(subscriber.context, subscriber.tripId, subscriber.routeId, subscriber.userId, subscriber.slot, subscriber.screenCallback);
    }
}
