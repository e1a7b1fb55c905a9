package com.zenvilin.routematic.tripsheet.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.e_2;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.helper.UploadScheduler;
import com.zenvilin.routematic.tripsheet.receivers.BootCompleteReceiver;

/**
 * Base for activities: it keeps the screen on, starts upload scheduling on create, and reacts to
 * startUpload broadcasts.
 */
public class BaseActivity extends e_2 {
    protected static TripLogger LOG = TripLogger.getLogger(BaseActivity.class);


    private d_2 alertDialog;
    private UploadScheduler uploader;
    BootCompleteReceiver bootReceiver;
    e.i.a.a database;
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new database object is built on every broadcast, before the action is checked.
            database = new e.i.a.a(AppController.getInstance());
            // overspeed and gpsEnabledStartService are ignored here. Only startUpload triggers
            // work.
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
        // The screen stays on for as long as any subclass activity is visible.
        BaseActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        startUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bootReceiver != null) unregisterReceiver(bootReceiver);
        if (uploadReceiver != null) d.m.a.a.b(this).d(uploadReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.tripsLoaded = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs on every stop, including when another activity covers this one.
        TripHelper.clearState();
    }

    protected void configureServiceNotification() {
        GPSService.lastStatusDetail = "Fleetway Service";
        GPSService.lastStatusText = "";
        GPSService.lastStatusCode = R.drawable.ic_launcher;
    }

    protected void showAlertDialog(String title, String dialogMessage, String buttonText) {
        // An existing dialog is dismissed first, so this activity shows at most one at a time.
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Showing a dialog on the window of a finishing or destroyed activity can fail, so no
        // dialog is built then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        d_2.a builder = new d_2.a(this);
        builder.m(getResources().getString(R.string.app_name));
        builder.m(title);
        builder.h(dialogMessage);
        builder.d(false);
        builder.f(android.R.drawable.ic_dialog_alert);
        builder.k(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialog = builder.a();
        alertDialog.show();
    }

    protected void startUpload() {
        // The scheduler is created once per activity instance and reused. start() runs on every
        // call, including repeated broadcasts.
        if (uploader == null) {
            uploader = new UploadScheduler(this);
        }
        uploader.start();
    }
}
