package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the OTP request two seconds after the token was refreshed.
 */
class OtpTokenRetry implements CompletionListener {

    final OtpErrorListener owner;

    OtpTokenRetry(OtpErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // The Handler uses the current thread's looper, so onComplete must be called on such a
        // thread.
        new Handler().postDelayed(new OtpRetryRunnable(this), 2000);
    }
}
