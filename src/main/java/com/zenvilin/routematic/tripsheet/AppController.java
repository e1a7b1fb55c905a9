/*
 * Sets up process-wide state when the application starts. onCreate keeps this instance and its
 * application context in static fields, opens the preference store, and on Android 8.0 and later
 * creates a low-importance notification channel. Code elsewhere reaches this state through
 * getInstance and getAppContext, which both return null until onCreate has run.
 */
package com.zenvilin.routematic.tripsheet;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zenvilin.routematic.tripsheet.helper.ValueObservable;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

/**
 * The application named in the manifest. It opens the preferences before any screen runs and
 * holds the one observable that screens, services and receivers post events to.
 */
public class AppController extends Application {

    /**
     * Assigned only in onCreate, so it is null before the application object has been created.
     */
    private static AppController instance;
    public static Context appContext;
    private final ValueObservable dataManager = new ValueObservable();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Must run before any screen reads preferences, because LocaleHelper.applyLocale already
        // reads them from an activity's attachBaseContext.
        PreferenceStore.init(this);
        // The channel of GPSService's foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("routematicServiceChannel", "Fleet Service", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public ValueObservable getDataManager() {
        return dataManager;
    }
}
