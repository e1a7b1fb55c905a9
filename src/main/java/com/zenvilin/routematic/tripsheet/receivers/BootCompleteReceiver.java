/*
 * On the broadcast it logs receipt and resets GPSService's three static status fields: a default
 * detail text, an empty status text and the launcher icon. It reads nothing from the intent and
 * does not start GPSService.
 */
package com.zenvilin.routematic.tripsheet.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;

public class BootCompleteReceiver extends BroadcastReceiver {
    static {
        TripLogger.getLogger(BootCompleteReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Boot complete received", "true");

        GPSService.lastStatusDetail = "Fleetapp Service";
        GPSService.lastStatusText = "";
        GPSService.lastStatusCode = R.drawable.ic_launcher;
    }
}
