/*
 * Drives a camera through the platform Camera API for the face screens. The Builder sets facing
 * and frame rate before build. start opens the matching camera, asks for NV21 preview and attaches
 * the holder; it then routes every preview frame to the detector and keeps it as lastFrame.
 * takePicture needs a started camera and restarts the preview after the capture. stop and release
 * free the camera so that start can run again, and the synchronized methods share the camera field
 * with the picture callback.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Camera source over the platform Camera API: shows the preview on a surface, feeds each preview
 * frame to the detector, and takes a picture as a bitmap.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(Bitmap picture);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        /** 0 back, 1 front, as Camera.CameraInfo numbers them. */
        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    private final Detector<?> detector;
    private int facing;
    /**
     * Defaults to 30 frames a second; start matches it against ranges the camera reports in
     * thousandths of a frame.
     */
    private float requestedFps = 30f;
    private Camera camera;
    private Camera.Size previewSize;
    private byte[] lastFrame;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public int getCameraFacing() {
        return facing;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = Camera.open(findCamera());
        if (camera == null) {
            throw new IOException("No camera facing " + facing);
        }
        Camera.Parameters parameters = camera.getParameters();
        // Supported ranges are scaled by 1000, so 30f becomes 30000. Every range that contains
        // that value is applied in turn, so the last one listed wins; with no match the camera
        // keeps its own default range.
        int fps = (int) (requestedFps * 1000);
        for (int[] range : parameters.getSupportedPreviewFpsRange()) {
            if (range[0] <= fps && fps <= range[1]) {
                parameters.setPreviewFpsRange(range[0], range[1]);
            }
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // Read back from the camera because no size is requested; detector frames and the fallback
        // picture are both sized from this value.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (data == null || previewSize == null) {
                    return;
                }
                // Stored by reference for the takePicture fallback.
                lastFrame = data;
                // Rotation codes 3 and 1 are the Frame constants for 270 and 90 degrees, so
                // front-camera frames are turned the opposite way from back-camera frames.
                detector.receiveFrame(new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                        .setRotation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 3 : 1)
                        .build());
            }
        });
        camera.startPreview();
    }

    /**
     * Returns the index of the first camera whose facing equals the builder's value. With no such
     * camera, start fails with an IOException before anything is opened.
     */
    private int findCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        throw new IOException("No camera facing " + facing);
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // Clearing the callback before release stops further frames from reaching the
            // detector.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
    }

    /**
     * Hands the JPEG the camera takes to the callback as a bitmap; where the camera gives no
     * decodable JPEG, the last preview frame is used.
     */
    public synchronized void takePicture(final ShutterCallback shutter, final PictureCallback picture) {
        // Without a started camera the call does nothing, and neither callback runs.
        if (camera == null) {
            return;
        }
        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                shutter.onShutter();
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // Fallback path: the last NV21 preview frame is compressed to JPEG at quality 90
                // over the whole preview rectangle, then decoded. If no frame has arrived yet, the
                // callback receives null.
                if (bitmap == null && lastFrame != null) {
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    new YuvImage(lastFrame, ImageFormat.NV21, previewSize.width, previewSize.height, null)
                            .compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 90, jpeg);
                    bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
                }
                // The preview is restarted only if this camera is still the open one, because stop
                // may have run while the picture was being taken.
                synchronized (CameraSource.this) {
                    if (CameraSource.this.camera == camera) {
                        camera.startPreview();
                    }
                }
                picture.onPictureTaken(bitmap);
            }
        });
    }
}
