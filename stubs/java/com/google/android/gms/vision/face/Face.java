/*
 * Stand-in for the Mobile Vision face API (play-services-vision): its FaceDetector runs only inside
 * the Play services app, which no test host has. The frame, detector, processor and tracker types
 * come from the served play-services-vision-common.
 */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class Face {
    public static final float UNCOMPUTED_PROBABILITY = -1f;

    private final PointF position;
    private final float width;
    private final float height;

    public Face(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEulerY() {
        // Always 0; the real Face reports head rotation in degrees.
        return 0f;
    }

    public float getEulerZ() {
        return 0f;
    }

    /** No landmark model in this stand-in. */
    public List<Landmark> getLandmarks() {
        return Collections.emptyList();
    }

    public float getIsLeftEyeOpenProbability() {
        // Always uncomputed; the real Face computes these when classification is on.
        return UNCOMPUTED_PROBABILITY;
    }

    public float getIsRightEyeOpenProbability() {
        return UNCOMPUTED_PROBABILITY;
    }

    public float getIsSmilingProbability() {
        return UNCOMPUTED_PROBABILITY;
    }
}
