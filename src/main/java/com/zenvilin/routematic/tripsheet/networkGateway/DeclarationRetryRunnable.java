/*
 * Repeats a declaration fetch after a token refresh. It reads every argument from the
 * DeclarationDataSubscriber that got the 401 and passes that subscriber's original ResultCallback,
 * so the caller receives the new result.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

class DeclarationRetryRunnable implements Runnable {

    final DeclarationTokenRefreshListener listener;

    DeclarationRetryRunnable(DeclarationTokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DeclarationDataSubscriber subscriber = this.listener.subscriber;

        TripSheetApi.fetchDeclaration(subscriber.context, subscriber.tripId, subscriber.accountUrl, subscriber.startLocation, subscriber.startTime, subscriber.callback);
    }
}
