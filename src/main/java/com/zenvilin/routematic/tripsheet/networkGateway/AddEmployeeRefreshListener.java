/*
 * When a token refresh completes, onComplete posts AddEmployeeRetryRunnable after 2000 ms on a
 * Handler tied to the calling thread's Looper, so that thread needs one.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class AddEmployeeRefreshListener implements CompletionListener {

    final AddEmployeeErrorListener errorListener;

    AddEmployeeRefreshListener(AddEmployeeErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new AddEmployeeRetryRunnable(this), 2000);
    }
}
