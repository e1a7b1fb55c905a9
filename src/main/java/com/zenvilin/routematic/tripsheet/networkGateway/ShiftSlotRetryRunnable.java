/*
 * Fetches the slots again after a token refresh. It calls fetchSlots with the context, trip,
 * route, user and screen callback stored in the ShiftSlotVolleyErrorListener that got the 401.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class ShiftSlotRetryRunnable implements Runnable {

    final ShiftSlotTokenRefreshListener listener;

    ShiftSlotRetryRunnable(ShiftSlotTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShiftSlotVolleyErrorListener subscriber = this.listener.subscriber;

        TripSheetApi.fetchSlots(subscriber.context, subscriber.tripId, subscriber.routeId, subscriber.userId, subscriber.screenCallback);
    }
}
