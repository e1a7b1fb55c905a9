// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionOriginRequest;

public final class GoogleDirection {
    private GoogleDirection() {
    }

    public static DirectionOriginRequest withServerKey(String apiKey) {
        return new DirectionOriginRequest(apiKey);
    }
}
