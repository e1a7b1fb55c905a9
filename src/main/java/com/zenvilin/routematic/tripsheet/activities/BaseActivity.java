/*
 * Serves as a base activity that keeps the screen on, lifts StrictMode thread checks, and starts
 * the upload scheduler on creation and whenever a local startUpload broadcast arrives. The
 * receiver is registered in onCreate and removed in onDestroy. onResume and onStop set and clear
 * shared app state. It also offers a helper that shows one alert dialog at a time.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.helper.UploadScheduler;
import com.zenvilin.routematic.tripsheet.helper.VoiceAlert;
import com.zenvilin.routematic.tripsheet.receivers.BootCompleteReceiver;

public class BaseActivity extends AppCompatActivity {
    protected static TripLogger LOG = TripLogger.getLogger(BaseActivity.class);


    private AlertDialog alertDialog;
    private UploadScheduler uploader;
    BootCompleteReceiver bootReceiver;
    VoiceAlert database;
    /**
     * intent.getAction() must not be null, or equalsIgnoreCase throws; only an action equal to
     * EventActions.startUpload, ignoring case, triggers an upload.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            database = new VoiceAlert(AppController.getInstance());
            if (intent.getAction().equalsIgnoreCase(EventActions.overspeed))
                return;
            else if (intent.getAction().equalsIgnoreCase(EventActions.gpsEnabledStartService)) {
                return;
            } else {
                if (intent.getAction().equalsIgnoreCase(EventActions.startUpload)) {
                    startUpload();
                    Log.e("Upload started", "Upload started");
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Local broadcasts stay inside this app's process; this registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, new IntentFilter(EventActions.startUpload));
        // Each creation of a subclass activity starts an upload at once, without waiting for a
        // broadcast.
        startUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps unregisterReceiver from being called when bootReceiver was never
        // assigned.
        if (bootReceiver != null) unregisterReceiver(bootReceiver);
        if (uploadReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This static flag is set again each time any subclass returns to the foreground.
        AppState.tripsLoaded = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TripHelper.clearState();
    }

    protected void configureServiceNotification() {
        // These are static fields on GPSService, so the values apply to the whole process, not
        // just this activity.
        GPSService.lastStatusDetail = "Fleetway Service";
        GPSService.lastStatusText = "";
        GPSService.lastStatusCode = R.drawable.ic_launcher;
    }

    protected void showAlertDialog(String title, String dialogMessage, String buttonText) {
        // Only one dialog is tracked: one still showing is dismissed before a new one replaces it.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Showing a dialog on a finishing or destroyed activity fails with a window error, so the
        // method returns without showing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setTitle(title);
        builder.setMessage(dialogMessage);
        // Not cancelable, so only the button closes it.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    protected void startUpload() {
        // The scheduler is created once per activity instance and reused, so onCreate and the
        // receiver both call start on the same object.
        if (uploader == null) {
            uploader = new UploadScheduler(this);
        }
        uploader.start();
    }
}
