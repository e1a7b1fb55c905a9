/*
 * Writes info and error messages to Android's Log under a tag built from a class name; null
 * messages are dropped.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.util.Log;

public final class TripLogger {
    private String tag;

    private boolean enabled = true;

    private TripLogger(String tag, boolean enabled) {
        // Keeps the part after the last dot, so a.b.Foo becomes Foo and a nested class keeps its
        // Outer$Inner form; a name without a dot is kept whole.
        this.tag = tag.substring(tag.lastIndexOf('.') + 1);
    }

    public static TripLogger getLogger(Class<?> cls) {
        return createLogger(cls, false);
    }

    public static TripLogger createLogger(Class<?> cls, boolean enabled) {

        if (cls == null) {
            // A null class is rejected here, before getName could be called on it.
            throw new NullPointerException();
        }

        return new TripLogger(cls.getName(), enabled);
    }

    public void logError(String methodName, String message) {
        if (message != null) {
            if (message.contains("exception")) {
            }
            if (enabled && message != null) {
                Log.e(tag, message);
            }
        }
    }

    public void logInfo(String methodName, String message) {
        if (message != null) {
            if (message.contains("exception")) {
            }
            if (enabled && message != null) {
                Log.i(tag, message);
            }
        }
    }



}
