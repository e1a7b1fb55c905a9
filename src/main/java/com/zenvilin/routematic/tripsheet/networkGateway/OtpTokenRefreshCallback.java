/*
 * Once the token refresh completes, waits 2000 ms and then runs OtpValidationRetryRunnable, which
 * reaches the OtpValidationErrorListener's stored values through outer.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class OtpTokenRefreshCallback implements CompletionListener {
    final OtpValidationErrorListener outer;

    OtpTokenRefreshCallback(OtpValidationErrorListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new OtpValidationRetryRunnable(this), 2000L);
    }
}
