/*
 * When a token refresh completes, schedules ScheduleRetryRunnable 2000 ms later on a Handler bound
 * to the calling thread's Looper. The runnable carries the TripDataSubscriber whose fetch is to be
 * repeated.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.os.Handler;

import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;

class ScheduleRetryRefreshListener implements CompletionListener {

    final TripDataSubscriber subscriber;

    ScheduleRetryRefreshListener(TripDataSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete() {
        new Handler().postDelayed(new ScheduleRetryRunnable(this), 2000);
    }
}
