/*
 * Hosts both preview surfaces stacked at full size and shows only the one the current source
 * needs. It starts that source once the source is set and its surface exists, whichever of the two
 * happens second. Surface callbacks record availability and call start. startCameraSource and
 * startLegacyCamera stop the running source, store the new one, and start at once if the surface
 * is ready. After a start, the overlay receives the preview size in portrait order plus the
 * facing, and is then cleared.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Holds the camera preview: a surface view for CameraSource and a texture view for CameraSource2.
 * A source starts once its surface is available, and the overlay is told the preview size and
 * facing.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    private final AutoFitTextureView textureView;
    /**
     * Set and cleared by the surface callbacks. A source set while its flag is false waits for the
     * callback to start it.
     */
    private boolean surfaceAvailable, textureAvailable;
    private CameraSource cameraSource;
    private CameraSource2 cameraSource2;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag is cleared here; stopping the source is left to the owner calling
                // stop.
                surfaceAvailable = false;
            }
        });
        textureView = new AutoFitTextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                textureAvailable = true;
                startIfReady();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                textureAvailable = false;
                // Returning true lets the texture view release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(surfaceView);
        addView(textureView);
    }

    public void startCameraSource(CameraSource source, GraphicOverlay overlay) throws IOException {
        // Stops whichever source was running before the switch. cameraSource2 is kept, so start
        // still prefers cameraSource if both end up set.
        stop();
        this.cameraSource = source;
        this.overlay = overlay;
        surfaceView.setVisibility(View.VISIBLE);
        textureView.setVisibility(View.GONE);
        if (surfaceAvailable) {
            start();
        }
    }

    public void startLegacyCamera(CameraSource2 source, GraphicOverlay overlay) throws IOException {
        stop();
        // Cleared so that start falls through to the camera2 branch.
        this.cameraSource = null;
        this.cameraSource2 = source;
        this.overlay = overlay;
        textureView.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.GONE);
        if (textureAvailable) {
            start();
        }
    }

    private void startIfReady() {
        try {
            start();
        } catch (IOException e) {
            // A start triggered by a callback can only log its error, because the surface
            // callbacks cannot throw checked exceptions.
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    private void start() throws IOException {
        if (cameraSource != null && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            // Height is passed before width, so a 640 by 480 preview is reported to the overlay as
            // 480 by 640.
            overlay.setCameraInfo(cameraSource.getPreviewSize().height, cameraSource.getPreviewSize().width,
                    cameraSource.getCameraFacing());
            overlay.clear();
        } else if (cameraSource2 != null && textureAvailable) {
            cameraSource2.start(textureView);
            overlay.setCameraInfo(cameraSource2.getPreviewSize().getHeight(), cameraSource2.getPreviewSize().getWidth(),
                    cameraSource2.getCameraFacing());
            overlay.clear();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
        if (cameraSource2 != null) {
            cameraSource2.stop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Both children fill the whole view; visibility decides which one is seen.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
