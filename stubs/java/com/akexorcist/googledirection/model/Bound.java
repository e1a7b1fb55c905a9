// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public final class Bound {
    private final Coordination southwest;
    private final Coordination northeast;

    Bound(LatLng southwest, LatLng northeast) {
        this.southwest = new Coordination(southwest);
        this.northeast = new Coordination(northeast);
    }

    public Coordination getSouthwestCoordination() {
        return southwest;
    }

    public Coordination getNortheastCoordination() {
        return northeast;
    }
}
