// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.request;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class DirectionDestinationRequest {
    private final String apiKey;
    private final LatLng origin;
    private final List<LatLng> waypoints = new ArrayList<>();

    DirectionDestinationRequest(String apiKey, LatLng origin) {
        this.apiKey = apiKey;
        this.origin = origin;
    }

    public DirectionDestinationRequest and(List<LatLng> waypoints) {
        this.waypoints.addAll(waypoints);
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        List<LatLng> points = new ArrayList<>();
        points.add(origin);
        points.addAll(waypoints);
        points.add(destination);
        return new DirectionRequest(apiKey, points);
    }
}
