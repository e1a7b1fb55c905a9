/*
 * Main-thread step for ProgressPoller that writes the activity's current trip percentage into the
 * progress bar, truncating the float to an int.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

class ProgressUpdater implements Runnable {

   final ProgressPoller poller;

   ProgressUpdater(ProgressPoller poller) {
       this.poller = poller;
    }

   @Override
   public void run() {
        poller.bar.setProgress((int) poller.activity.tripProgress);
    }
}
