/*
 * Called when a token refresh for device registration finishes. After two seconds on a Handler it
 * posts PushyRegisterRetryRunnable, which registers again with the stored token.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class PushyRegisterTokenRefreshListener implements CompletionListener {

    final PushyRegisterCallback subscriber;

    PushyRegisterTokenRefreshListener(PushyRegisterCallback subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        Handler handler = new Handler();
        handler.postDelayed(new PushyRegisterRetryRunnable(this), 2000L);
    }
}
