/*
 * Process-wide sync timestamps held as public static fields and shared without locking.
 */
package com.zenvilin.routematic.tripsheet.helper;

public class SyncState {
    public static String lastFetchTime = "0";
    public static long lastUploadTime = 0;
    public static long lastSyncTime = 0;

}
