// Stand-in for the Google Direction library (com.akexorcist.googledirection), which no registry
// serves; the Directions web service it calls cannot be reached here either. The stand-in plans the
// route itself: straight legs from the origin through each waypoint to the destination.
package com.akexorcist.googledirection.model;

import java.util.Collections;
import java.util.List;

public final class Leg {
    private final List<Step> stepList;

    Leg(Step step) {
        // Always one straight step, unlike the service's turn-by-turn steps.
        stepList = Collections.singletonList(step);
    }

    public List<Step> getStepList() {
        return stepList;
    }
}
