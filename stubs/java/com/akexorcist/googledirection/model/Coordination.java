// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public final class Coordination {
    private final LatLng latLng;

    Coordination(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getCoordination() {
        return latLng;
    }
}
