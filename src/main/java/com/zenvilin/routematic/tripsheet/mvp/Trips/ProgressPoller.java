/*
 * Background loop that recomputes the ongoing trip's elapsed percentage every 20 ms and posts a
 * ProgressUpdater to the activity's main-thread handler so the bar is redrawn on the UI thread.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.widget.ProgressBar;

class ProgressPoller implements Runnable {

    final ProgressBar bar;
    final TripListActivity activity;

    ProgressPoller(TripListActivity activity, ProgressBar bar) {
      this.activity = activity;
      this.bar = bar;
    }

    @Override
    public void run() {
        while (activity.tripProgress <100) {
            // Example: minutesTotal 60 and minutesLeft 15 give (60 - 15) / 60 * 100 = 75. The
            // float cast keeps the division from truncating to 0.
            activity.tripProgress = ((activity.minutesTotal - activity.minutesLeft)/ (float)activity.minutesTotal)*100;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.post(new ProgressUpdater(this));
        }

    }
}
