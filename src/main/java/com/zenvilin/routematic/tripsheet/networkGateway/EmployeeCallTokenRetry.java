package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

/**
 * Repeats the employee call request two seconds after the token was refreshed.
 */
class EmployeeCallTokenRetry implements CompletionListener {

    final EmployeeCallErrorListener owner;

    EmployeeCallTokenRetry(EmployeeCallErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // The Handler binds to the calling thread's looper, so the call is retried on that thread
        // after 2000 ms.
        new Handler().postDelayed(new EmployeeCallRetryRunnable(this), 2000);
    }
}
