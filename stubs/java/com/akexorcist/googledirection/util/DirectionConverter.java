// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class DirectionConverter {
    private DirectionConverter() {
    }

    /** One polyline per step: walking steps in the walking width and colour, others in the transit ones. */
    public static ArrayList<PolylineOptions> createTransitPolyline(Context context, List<Step> stepList, int transitWidth,
                                                                   int transitColor, int walkingWidth, int walkingColor) {
        ArrayList<PolylineOptions> polylines = new ArrayList<>();
        for (Step step : stepList) {
            boolean walking = "WALKING".equalsIgnoreCase(step.getTravelMode());
            // Joins only the step's two ends, where the real converter draws the step's full
            // decoded path.
            polylines.add(new PolylineOptions().add(step.getStartLocation()).add(step.getEndLocation())
                    .width(walking ? walkingWidth : transitWidth).color(walking ? walkingColor : transitColor));
        }
        return polylines;
    }
}
