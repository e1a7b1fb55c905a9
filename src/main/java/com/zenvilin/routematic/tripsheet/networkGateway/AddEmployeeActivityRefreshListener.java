/*
 * Links a finished token refresh to the add-employee retry. onComplete posts an
 * AddEmployeeActivityRetryRunnable with a 2000 ms delay through a Handler bound to the calling
 * thread's Looper, so that thread must have one.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class AddEmployeeActivityRefreshListener implements CompletionListener {

    final AddEmployeeActivityErrorListener errorListener;

    AddEmployeeActivityRefreshListener(AddEmployeeActivityErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new AddEmployeeActivityRetryRunnable(this), 2000);
    }
}
