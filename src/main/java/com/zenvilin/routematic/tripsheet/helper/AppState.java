/*
 * Process-wide state kept in public static fields that any code can read or overwrite, with no
 * locking.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.app.Activity;

import java.util.List;

public class AppState {
    public static boolean syncing = false;
    public static long lastSync = 0;
    public static String modeE = "E";
    public static String modeG = "G";
    public static int pendingCount;
    public static String statusMessage = "";
    public static Activity currentActivity;
    public static List<String> pendingIds;
    /**
     * UploadScheduler reads tripsLoaded, detailsLoaded and currentActivity to decide whether to
     * run its periodic work.
     */
    public static boolean tripsLoaded = false;
    public static boolean detailsLoaded = false;
    public static boolean isScreenActive = false;
    public static long lastActionTime = 0;

}
