/*
 * Stand-in for the Crashlytics crash reporter (not served by the registries reached here): keeps
 * the user identifier it is given and sends no reports.
 */
package com.crashlytics.android;

public class Crashlytics {
    private static String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
