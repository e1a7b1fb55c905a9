/*
 * Drives a camera through camera2 for the face screens, on devices above the legacy hardware
 * level. isSupported picks the camera id and fixes the preview at 640 by 480. start then spins up
 * a handler thread, builds two image readers and opens the camera asynchronously; onOpened creates
 * a session over the texture, the frame reader and the picture reader. All camera callbacks and
 * both reader listeners run on that one thread. takePicture works only once the session is
 * configured, and stop tears everything down in reverse order.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera source over the camera2 API: shows the preview on a texture view, feeds the luminance of
 * each preview frame to the detector, and takes a JPEG picture as an Image.
 */
@TargetApi(21)
public class CameraSource2 {

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(Image picture);
    }

    public static class Builder {
        private final CameraSource2 source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource2(context, detector);
        }

        /** 0 back, 1 front. */
        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        /** A CaptureRequest.CONTROL_AF_MODE_* value. */
        public Builder setFocusMode(int focusMode) {
            source.focusMode = focusMode;
            return this;
        }

        /** A CaptureRequest.CONTROL_AE_MODE_* value. */
        public Builder setFlashMode(int flashMode) {
            source.flashMode = flashMode;
            return this;
        }

        public CameraSource2 build() {
            return source;
        }
    }

    private final CameraManager manager;
    private final Detector<?> detector;
    /**
     * focusMode and flashMode go unchanged into the repeating preview request, and they stay 0
     * unless the builder sets them.
     */
    private int facing, focusMode, flashMode;
    private String cameraId;
    private Size previewSize;
    private CameraDevice device;
    private CameraCaptureSession session;
    private ImageReader frameReader, pictureReader;
    private HandlerThread thread;
    private Handler handler;

    private CameraSource2(Context context, Detector<?> detector) {
        this.manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.detector = detector;
    }

    public int getCameraFacing() {
        return facing;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /** True when a camera with the requested facing runs camera2 above the legacy level. */
    public boolean isSupported() {
        // Only facing 1 maps to the front lens; every other value searches for a back lens.
        int lensFacing = facing == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer level = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                // Picks the first id, in the manager's order, whose lens matches and whose
                // reported level is not legacy. A missing level counts as unsupported.
                if (Integer.valueOf(lensFacing).equals(c.get(CameraCharacteristics.LENS_FACING)) && level != null
                        && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    cameraId = id;
                    // A fixed size rather than one read from the camera's stream configurations.
                    // The readers, the texture buffer and the overlay all use it.
                    previewSize = new Size(640, 480);
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // Errors while reading characteristics make the device report as unsupported.
            return false;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public void start(final AutoFitTextureView view) throws IOException {
        if (cameraId == null && !isSupported()) {
            throw new IOException("No camera2 camera facing " + facing);
        }
        thread = new HandlerThread("CameraSource2");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Width and height are swapped, so for a 640 by 480 stream the view is sized 480 wide by
        // 640 high.
        view.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
        // Two buffers let the reader hold one image while the next arrives. acquireLatestImage
        // drops older images, so slow detection skips frames instead of queuing them.
        frameReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        frameReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            ByteBuffer luma = image.getPlanes()[0].getBuffer();
            // NV21 needs width*height*3/2 bytes, which is 460800 for 640 by 480. Only the Y plane
            // is copied, up to 307200 bytes, so the chroma part stays zero and the detector sees
            // luminance only.
            byte[] nv21 = new byte[image.getWidth() * image.getHeight() * 3 / 2];
            luma.get(nv21, 0, Math.min(luma.remaining(), image.getWidth() * image.getHeight()));
            detector.receiveFrame(new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(nv21), image.getWidth(), image.getHeight(), ImageFormat.NV21).build());
            // The image must be closed, or the two-image reader stops delivering frames.
            image.close();
        }, handler);
        pictureReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.JPEG, 1);
        try {
            // Opening is asynchronous, so start returns before the camera is open. Failures after
            // this point only close the device; they never reach the caller.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    // Requires the view's surface texture to exist; CameraSourcePreview starts
                    // this source only after the texture is available.
                    startSession(view.getSurfaceTexture());
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                }
            }, handler);
        } catch (CameraAccessException e) {
            throw new IOException(e);
        }
    }

    private void startSession(SurfaceTexture texture) {
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        final Surface preview = new Surface(texture);
        try {
            // All three surfaces are declared when the session is created, because a capture
            // request can only target surfaces the session was configured with.
            device.createCaptureSession(Arrays.asList(preview, frameReader.getSurface(), pictureReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession captureSession) {
                            session = captureSession;
                            try {
                                // The repeating preview request targets only the preview and the
                                // frame reader. The picture reader is reached only by the single
                                // capture in takePicture.
                                CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                request.addTarget(preview);
                                request.addTarget(frameReader.getSurface());
                                request.set(CaptureRequest.CONTROL_AF_MODE, focusMode);
                                request.set(CaptureRequest.CONTROL_AE_MODE, flashMode);
                                session.setRepeatingRequest(request.build(), null, handler);
                            } catch (CameraAccessException e) {
                                // Any failure to configure or start the session tears everything
                                // down through stop. That leaves session null, so takePicture then
                                // does nothing.
                                stop();
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession captureSession) {
                            stop();
                        }
                    }, handler);
        } catch (CameraAccessException e) {
            stop();
        }
    }

    public void takePicture(final ShutterCallback shutter, final PictureCallback picture) {
        // Before onConfigured has run, or after stop, there is no session and neither callback
        // fires.
        if (session == null) {
            return;
        }
        // The listener is replaced on every call, so only the latest callback receives a picture.
        // The image is closed as soon as the callback returns, so the callback must copy whatever
        // it needs.
        pictureReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image != null) {
                picture.onPictureTaken(image);
                image.close();
            }
        }, handler);
        try {
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(pictureReader.getSurface());
            // The shutter callback fires when the still capture starts, before the JPEG reaches
            // the reader.
            session.capture(request.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureStarted(CameraCaptureSession s, CaptureRequest r, long timestamp, long frame) {
                    shutter.onShutter();
                }
            }, handler);
        } catch (CameraAccessException e) {
            stop();
        }
    }

    /**
     * Closes in reverse order of creation: session, device, readers, then the handler thread.
     * quitSafely lets the thread finish messages already queued.
     */
    public void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (frameReader != null) {
            frameReader.close();
            pictureReader.close();
            frameReader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }

    public void release() {
        stop();
    }
}
