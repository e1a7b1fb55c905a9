/*
 * Repeats TripSheetApi.shuttleSkip2 with values from the ShuttleSkipCallback. In that call index
 * comes after distance, while the callback's constructor takes it second.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class ShuttleSkipRetryRunnable implements Runnable {

    final ShuttleSkipRefreshListener listener;

    ShuttleSkipRetryRunnable(ShuttleSkipRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShuttleSkipCallback callback = listener.callback;
        TripSheetApi.shuttleSkip2(callback.context, callback.tripId, callback.latitude, callback.longitude, callback.distance, callback.index, callback.listener);
    }
}
