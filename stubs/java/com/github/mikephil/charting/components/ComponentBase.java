/*
 * Stand-in for the MPAndroidChart chart library (not served by Maven Central; see README): only the
 * pie chart members the driver stats screen calls.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
