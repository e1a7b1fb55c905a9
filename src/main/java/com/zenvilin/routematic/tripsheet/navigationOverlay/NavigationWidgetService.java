/*
 * Shows a small floating widget over other apps while the service runs. onCreate inflates the
 * overlay layout, adds it as an overlay window against the left edge, and wires its two images.
 * The close image only stops the service, while the profile image first moves this app's tasks to
 * the front and then stops it. Stopping leads to onDestroy, which removes the window using the
 * view and window manager kept from onCreate.
 */
package com.zenvilin.routematic.tripsheet.navigationOverlay;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;

import java.util.List;

public class NavigationWidgetService extends Service {
    protected static TripLogger logger = TripLogger.getLogger(NavigationWidgetService.class);
    /**
     * Set in onCreate and needed again in onDestroy to remove the overlay window.
     */
    private WindowManager windowManager;
    private View overlayView;

    /**
     * Bringing the app to the front
     */
    protected void bringAppToFront() {
        // Lists up to Integer.MAX_VALUE running tasks and logs each one. Every task whose base
        // activity's short string contains this app's package name is moved to the front, so if
        // several match, the last one moved ends up on top.
        if (Build.VERSION.SDK_INT >= 11) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rs = am.getRunningTasks(Integer.MAX_VALUE);

            for (int i = 0; i < rs.size(); i++) {
                logger.logInfo("Executed app", "Application executed : "
                        + rs.get(i).baseActivity.toShortString() + "\t\t ID: "
                        + rs.get(i).id);
                if (rs.get(i).baseActivity.toShortString().contains(
                        "com.zenvilin.routematic.tripsheet")) {
                    am.moveTaskToFront(rs.get(i).id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayView = inflater.inflate(R.layout.navigation_overlay,null);
        int LAYOUT_FLAG;
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps; older releases use TYPE_SYSTEM_ALERT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // FLAG_NOT_FOCUSABLE keeps key input with whatever app is underneath, and touches outside
        // the widget also pass through to it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // x and y are offsets from the gravity anchor, so zeros keep the widget flush with the
        // left edge and vertically centred.
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        params.x = 0;
        params.y = 0;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayView, params);

        ImageView closeBtn = overlayView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopSelf leads to onDestroy, which takes the overlay off the screen.
                stopSelf();
            }
        });

        ImageView profilePic = overlayView.findViewById(R.id.chat_head_profile_iv);
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is brought forward before the service stops, so the widget disappears as
                // the app appears.
                bringAppToFront();
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        logger.logError("Service Destroyed", "destroyed");
        super.onDestroy();
        // The null check skips removal if inflation never produced a view.
        if (overlayView != null) windowManager.removeView(overlayView);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and runs only while started.
        return null;
    }
}
