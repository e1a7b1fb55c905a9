/*
 * Plain holder for one selectable shift entry: a label, pickup and drop times as text, and
 * selected and enabled flags. Both flags start false and are set independently of each other and
 * of the times.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

public class ShiftSelection {
    /**
     * The times are stored as given, and no format is checked here.
     */
    private String pickupTime;
    private String dropTime;
    private String label;
    private boolean selected;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getDropTime() {
        return dropTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean isSelected) { this.selected = isSelected; }

    public void setEnabled(boolean isEnabled) { this.enabled = isEnabled; }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }
}
