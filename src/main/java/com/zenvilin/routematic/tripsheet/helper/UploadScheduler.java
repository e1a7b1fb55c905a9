/*
 * Runs periodic background sync. start() creates a Timer that checks network and location on each
 * tick and, when online, posts a message to a main-looper Handler that calls uploadEvents on the
 * main thread. uploadEvents does nothing unless IS_TS_LOGGED_IN is true, and it limits uploads of
 * pending trip reports, deliveries and face images to once per 60 seconds. While an activity is
 * recorded and details are loaded, it also pushes a periodicUpdate event at most every 10 minutes.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class UploadScheduler {
    private int intervalMillis = 5000;
    private Context context;
    private Timer timer;
    /**
     * Held in memory only, so a new instance uploads on its first qualifying tick.
     */
    long lastUploadMillis = 0;



    private void uploadEvents() {
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false)) {
            if (new Date().getTime() - lastUploadMillis >= 60000) {
                Log.e("Event upload", "uploading");
                // Stamped before syncing, so a sync that fails still waits the full 60 s; with a
                // stamp at 100000 ms, a tick at 150000 skips and one at 160000 uploads.
                lastUploadMillis = new Date().getTime();

                int pendingTripReportCount = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().getTripsBySynced(false).size();
                if(pendingTripReportCount>0){
                    TripHelper.syncTripEvents(context);
                }
                int pendingEmployeeCount = TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().getAllDeliveries().size();
                if(pendingEmployeeCount>0){
                    TripHelper.syncDeliveryEvents(context);
                }
                int pendingEmployeeImageCount = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getPendingFaceImages().size();
                // Face images are sent only while AppState.currentActivity is set.
                if(pendingEmployeeImageCount>0 && AppState.currentActivity!=null){
                    TripHelper.uploadEmployeeImages(context);
                }
            }
            if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false) && AppState.tripsLoaded && !AppState.detailsLoaded) {
                // Values are read but not acted upon.
                long now = new Date().getTime();
                long lastFetchTimeMillis = Long.parseLong(PreferenceStore.getString(PreferenceStore.PrefKey.PERIODIC_TRIP_FETCH.toString(), "0"));
            }

            if (AppState.currentActivity!=null) {
                if (AppState.detailsLoaded) {
                    long now = new Date().getTime();
                    long lastDetailsTimeMillis = Long.parseLong(PreferenceStore.getString(PreferenceStore.PrefKey.PERIODIC_TRIP_DETAILS_FETCH.toString(), "0"));
                    // 600000 ms is 10 minutes; the stored value defaults to "0", so the first
                    // check passes, and a non-numeric value throws NumberFormatException.
                    if (now - lastDetailsTimeMillis >= 600000) {
                        // The time is persisted, so this 10-minute gap survives a restart, unlike
                        // lastUploadMillis.
                        PreferenceStore.putString(PreferenceStore.PrefKey.PERIODIC_TRIP_DETAILS_FETCH.toString(), String.valueOf(new Date().getTime()));
                        AppController.getInstance().getDataManager().setValues(EventActions.periodicUpdate, "");
                    }
                }
            }
        }
    }

    TimerTask timerTask;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            uploadEvents();
        }
    };

    public UploadScheduler(Context context) {
        this.context = context;
    }

    public void start() {
        Log.e("Event Upload", "Started");
        // A second call to start() leaves the existing timer alone, so ticks are not doubled.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    boolean trackingEnabled = PreferenceStore.getBoolean(PreferenceStore.PrefKey.sensor_logging_enabled.toString(), false);
                    TripHelper.checkNetworkAndLocation(context);
                    if (TripHelper.isOnline(context)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            };
            // First run after 1 ms, then every intervalMillis (5000 ms) on the Timer's background
            // thread.
            timer.schedule(timerTask, 1, intervalMillis);
        }
    }


}
