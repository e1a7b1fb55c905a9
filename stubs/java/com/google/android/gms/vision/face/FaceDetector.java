/*
 * Stand-in for the Mobile Vision face API (play-services-vision): its FaceDetector runs only inside
 * the Play services app, which no test host has. The frame, detector, processor and tracker types
 * come from the served play-services-vision-common.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Has no face model: it reports one face, the middle half of each frame, so the tracking code that
 * follows the detector runs.
 */
public class FaceDetector extends Detector<Face> {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setClassificationType(int type) {
            // Builder options are ignored here, unlike the real detector's classification,
            // landmark, mode and tracking settings.
            return this;
        }

        public Builder setLandmarkType(int type) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentOnly) {
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        SparseArray<Face> faces = new SparseArray<>();
        // Always key 0; the real detector keys faces by tracking ID.
        faces.put(0, new Face(new PointF(width / 4f, height / 4f), width / 2f, height / 2f));
        return faces;
    }
}
