// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.config;

public final class GoogleDirectionConfiguration {
    private static final GoogleDirectionConfiguration INSTANCE = new GoogleDirectionConfiguration();
    private boolean logEnabled;

    public static GoogleDirectionConfiguration getInstance() {
        return INSTANCE;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
