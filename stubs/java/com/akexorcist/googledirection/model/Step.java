// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public final class Step {
    private final LatLng startLocation;
    private final LatLng endLocation;
    private final String travelMode;

    Step(LatLng startLocation, LatLng endLocation, String travelMode) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.travelMode = travelMode;
    }

    public LatLng getStartLocation() {
        return startLocation;
    }

    public LatLng getEndLocation() {
        return endLocation;
    }

    public String getTravelMode() {
        return travelMode;
    }
}
