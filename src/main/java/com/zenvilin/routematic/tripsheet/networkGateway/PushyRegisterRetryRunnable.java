/*
 * Repeats device registration after a token refresh by calling registerPushy2 with the context and
 * token stored in the PushyRegisterCallback that got the 401.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class PushyRegisterRetryRunnable implements Runnable {

    final PushyRegisterTokenRefreshListener listener;

    PushyRegisterRetryRunnable(PushyRegisterTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PushyRegisterCallback subscriber = this.listener.subscriber;
        TripSheetApi.registerPushy2(subscriber.context, subscriber.token);
    }
}
