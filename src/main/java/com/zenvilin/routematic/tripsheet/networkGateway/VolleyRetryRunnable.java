/*
 * After the refresh and delay, calls TripSheetApi.logout with the context and user key kept by the
 * VolleyErrorListener that received the 401.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class VolleyRetryRunnable implements Runnable {
    final VolleyRetryListener listener;

    VolleyRetryRunnable(VolleyRetryListener volleyRetryListener) {
        this.listener = volleyRetryListener;
    }

    @Override
    public void run() {
        VolleyErrorListener volleyErrorListener = this.listener.errorListener;
        TripSheetApi.logout(volleyErrorListener.context, volleyErrorListener.userKey);
    }
}
