/*
 * A view that draws a set of Graphic objects over the camera preview. The set may change from any
 * thread: each change is made under lock, and postInvalidate queues a redraw. onDraw takes the
 * same lock, derives the preview-to-view scale from the canvas size and the preview size passed to
 * setCameraInfo, and draws every graphic. Graphic subclasses map preview coordinates through
 * scaleX/Y and translateX/Y, and the x axis is mirrored when facing is 1.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View {
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;
    // 0 = back camera, 1 = front camera
    private int facing = 0;
    private final Object lock = new Object();
    private int previewWidth;
    private int previewHeight;
    /**
     * A HashSet, so adding the same graphic twice keeps one entry, and drawing order is not
     * defined.
     */
    private Set<Graphic> graphics;
    public GraphicOverlay(Context c, AttributeSet attributeSet) {
        super(c, attributeSet);
        graphics = new HashSet<>();
    }

    public static abstract class Graphic {
        private GraphicOverlay overlayGraphic;

        public Graphic(GraphicOverlay p_overlayGraphic) {
            overlayGraphic = p_overlayGraphic;
        }
        public abstract void draw(Canvas canvas);
        public void postInvalidate() {
            overlayGraphic.postInvalidate();
        }

        public float scaleX(float horizontal) {
            return horizontal * overlayGraphic.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlayGraphic.heightScaleFactor;
        }

        // The front camera preview is mirrored horizontally.
        public float translateX(float x) {
            // With a preview 640 wide on a 1080-wide view, x = 100 scales to 168.75 and mirrors to
            // 1080 - 168.75 = 911.25.
            if(overlayGraphic.facing==1) {
                return overlayGraphic.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        public float translateY(float y) {
            return scaleY(y);
        }
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic g) {
        synchronized (lock) {
            graphics.add(g);
        }
        postInvalidate();
    }

    public void remove(Graphic g) {
        synchronized (lock) {
            graphics.remove(g);
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Until a non-zero preview size arrives, the factors keep their last values, which
            // start at 1. A 640x480 preview on a 1080x810 canvas gives 1.6875 on each axis.
            if ((previewWidth != 0) && (previewHeight != 0)) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }
            for(Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
