// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Direction {
    private final List<Route> routeList = new ArrayList<>();

    public Direction(List<LatLng> points, String travelMode) {
        // With fewer than two points no route is added, so isOK gives false.
        if (points.size() >= 2) {
            routeList.add(new Route(points, travelMode));
        }
    }

    /** OK when a route was found, as the web service's status "OK". */
    public boolean isOK() {
        return !routeList.isEmpty();
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
