/*
 * Stand-in for the Mobile Vision face API (play-services-vision): its FaceDetector runs only inside
 * the Play services app, which no test host has. The frame, detector, processor and tracker types
 * come from the served play-services-vision-common.
 */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {
    private final PointF position;
    private final int type;

    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public PointF getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
