/*
 * Repeats the addGuard call after a token refresh, using every argument, including checkout and
 * the screen callback, from the TripVolleyErrorListener that got the 401.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class TripVolleyRetryRunnable implements Runnable {

    final TripVolleyTokenRefreshListener listener;

    TripVolleyRetryRunnable(TripVolleyTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TripVolleyErrorListener subscriber = this.listener.subscriber;
        TripSheetApi.addGuard(subscriber.context, subscriber.tag, subscriber.guardNumber, subscriber.routeId, subscriber.paymentType, subscriber.userId, subscriber.checkout, subscriber.screenCallback);
    }
}
