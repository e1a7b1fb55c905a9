/*
 * When a token refresh completes, posts SecuritySignOffRetryRunnable 2000 ms later through a
 * Handler bound to the calling thread's Looper, so the sign-off is not repeated at once.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class SecuritySignOffRefreshListener implements CompletionListener {

    final SecuritySignOffErrorListener errorListener;

    SecuritySignOffRefreshListener(SecuritySignOffErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new SecuritySignOffRetryRunnable(this), 2000);
    }
}
