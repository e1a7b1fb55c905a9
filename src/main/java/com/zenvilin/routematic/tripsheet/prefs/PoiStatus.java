/*
 * Stop states with integer codes; POI_STATUS_NO_SHOW_SERVER uses -1, outside the 0 to 4 range of
 * the others.
 */
package com.zenvilin.routematic.tripsheet.prefs;

public enum PoiStatus {

    POI_STATUS_UNKNOWN(0),
    POI_STATUS_REACHED(1),
    POI_STATUS_SKIPPED(2),
    POI_STATUS_PROCEEDED(3),
    POI_STATUS_NO_SHOW(4),
    POI_STATUS_NO_SHOW_SERVER(-1);

    private int value;

    PoiStatus(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
