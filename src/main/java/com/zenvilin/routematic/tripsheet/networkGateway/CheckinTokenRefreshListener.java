/*
 * Runs when a token refresh for a check-in finishes. After two seconds it posts a
 * CheckinTokenRetryRunnable that holds this listener, and the runnable reaches the original
 * CheckinCallback through the subscriber field.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class CheckinTokenRefreshListener implements CompletionListener {

    final CheckinCallback subscriber;

    CheckinTokenRefreshListener(CheckinCallback subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new CheckinTokenRetryRunnable(this), 2000L);
    }
}
