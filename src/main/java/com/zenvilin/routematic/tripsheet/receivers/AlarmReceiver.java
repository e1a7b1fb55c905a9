/*
 * On each broadcast it takes a partial wake lock and releases it at once, so the CPU is held awake
 * only between those two calls; it reads nothing from the intent and starts no other work.
 */
package com.zenvilin.routematic.tripsheet.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"MY:LOCK");
        wakeLock.acquire();
        wakeLock.release();
    }
}
