// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Route {
    private final Bound bound;
    private final List<Leg> legList = new ArrayList<>();

    Route(List<LatLng> points, String travelMode) {
        // The bound and the legs come only from the given points, whereas the real library reads
        // both from the service.
        double south = 90, west = 180, north = -90, east = -180;
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
            if (i > 0) {
                legList.add(new Leg(new Step(points.get(i - 1), p, travelMode)));
            }
        }
        bound = new Bound(new LatLng(south, west), new LatLng(north, east));
    }

    public Bound getBound() {
        return bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
