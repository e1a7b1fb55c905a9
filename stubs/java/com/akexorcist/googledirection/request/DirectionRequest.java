// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration;
import com.akexorcist.googledirection.model.Direction;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class DirectionRequest {
    private final String apiKey;
    private final List<LatLng> points;
    private boolean alternatives;
    private String transportMode = "driving";

    DirectionRequest(String apiKey, List<LatLng> points) {
        this.apiKey = apiKey;
        this.points = points;
    }

    public DirectionRequest alternativeRoute(boolean alternatives) {
        // Stored but never read, so only one route comes back; the real library asks the service
        // for alternatives.
        this.alternatives = alternatives;
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    /** Plans the route and answers on the main thread, as the web call would. */
    public void execute(final DirectionCallback callback) {
        if (GoogleDirectionConfiguration.getInstance().isLogEnabled()) {
            Log.d("GoogleDirection", "Route through " + points.size() + " points, mode " + transportMode);
        }
        // No web call is made, apiKey is unused, and onDirectionFailure is never called.
        final Direction direction = new Direction(points, transportMode.toUpperCase());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction);
            }
        });
    }
}
