/*
 * A full-screen selfie screen for a trip's start or stop. It asks for camera permission and then
 * storage permission, then opens the front camera with a face detector whose trackers draw the
 * prominent face on a GraphicOverlay. A button press takes one picture, which flows through
 * saveBitmap and then processCapturedImage. The picture is written to
 * TripSheet/selfie_<start|stop>_<tripId>.<type> on external storage, read back, scaled to the trip
 * config's resolution, rotated on API 21 and up, and written back to the same path. Its metadata
 * is then stored in the local database, the upload is started, result 585 is returned and the
 * screen finishes.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.Manifest;
import android.app.Activity;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.gson.Gson;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripPhoto;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DetectFaceActivity extends AppCompatActivity {
    protected static TripLogger logger = TripLogger.getLogger(DetectFaceActivity.class);
    /**
     * tripId, capi and isStop come from the launching intent. tripId and capi select the trip
     * config row that every image type and resolution lookup below reads.
     */
    String tripId;
    String capi;
    GpsConnection locationTracker;
    private Context appContext;
    private CameraSourcePreview cameraPreview;
    private CameraSource cameraSource = null;
    private CameraSource2 cameraSource2 = null;
    private GraphicOverlay graphicOverlay;
    private Button captureButton;
    private FaceDetector faceDetector = null;
    private FaceGraphic faceGraphic;
    /**
     * Set only in onPause, so onResume restarts the camera after a pause and not on the first
     * resume. The first start comes from the permission path in onCreate.
     */
    private boolean paused = false;
    private boolean preferFrontCamera = true;
    /**
     * Chooses "stop" or "start" in the file name, the metadata id and name, and the result extra.
     */
    boolean isStop = false;
    /**
     * Set to true on API 21 and up once both permissions are granted, and cleared when
     * CameraSource2 reports itself unsupported. It chooses which source, start path and callback
     * pair are used.
     */
    private boolean useCamera2 = false;
    /**
     * False from the capture press until the upload has been queued or saving has failed. While it
     * is false, the back key is refused.
     */
    boolean uploadFinished = true;
    /**
     * Set by saveBitmap once the file is written. buildUploadRequest reads it for the image URL
     * and type.
     */
    String capturedPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_face_detection);

        appContext = getApplicationContext();

        captureButton = (Button) findViewById(R.id.btnCapture);
        cameraPreview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.faceOverlay);

        tripId = getIntent().getStringExtra("tripId");
        capi = getIntent().getStringExtra("capi");
        isStop = getIntent().getBooleanExtra("isStop", false);

        // Without Play Services, no camera starts and no capture listener is attached, so the
        // screen stays idle.
        if (checkPlayServices()) {
            requestCameraPermissions();

            captureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before the picture is taken, so a second press cannot
                    // start another capture. It is enabled again only by the camera2 picture
                    // callback or by the failure path in saveBitmap; otherwise the screen
                    // finishes.
                    uploadFinished = false;
                    captureButton.setText("Uploading image...");
                    captureButton.setEnabled(false);

                    if (useCamera2) {
                        if (cameraSource2 != null) {
                            cameraSource2.takePicture(shutterCallback2, pictureCallback2);
                        }
                    } else {
                        if (cameraSource != null) {
                            cameraSource.takePicture(shutterCallback, pictureCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens this screen at a trip's start or stop when the trip's config asks for a photo there.
     */
    public static void startIfAsked(Activity activity, String tripId, String capi, boolean isStop) {
        TripPhoto config = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi);
        // A null config means this trip has no photo settings, so nothing opens. 585 is also the
        // result code that processCapturedImage sets, so the caller can match both.
        if (config != null && (isStop ? config.isStopPhotoEnabled() : config.isStartPhotoEnabled())) {
            activity.startActivityForResult(new Intent(activity, DetectFaceActivity.class).putExtra("tripId", tripId)
                    .putExtra("capi", capi).putExtra("isStop", isStop), 585);
        }
    }

    // Google Play Services should be installed, but just in case
    private boolean checkPlayServices() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int result = api.isGooglePlayServicesAvailable(appContext);
        // Only SUCCESS returns true. For a user-resolvable error, the Play Services dialog is
        // shown, but the method still returns false.
        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (api.isUserResolvableError(result)) {
                api.getErrorDialog(this, result, 2404).show();
            }
            return false;
        }
    }

    /**
     * Builds a fresh face detector and a back-camera source, then starts the preview. With
     * useCamera2, CameraSource2 is tried first. If it is unsupported, useCamera2 is cleared and
     * the method re-enters through preferFrontCamera, which now takes the legacy CameraSource
     * branch, so the retry happens only once.
     */
    private void startCameraBack() {

        FaceDetector.Builder builder = new FaceDetector.Builder(appContext);
        builder.setClassificationType(1);
        builder.setLandmarkType(1);
        builder.setMode(0);
        builder.setProminentFaceOnly(true);
        builder.setTrackingEnabled(true);

        faceDetector = builder.build();

        // The processor is attached only when the detector is operational. Otherwise no trackers
        // are ever created and no face is drawn, though the preview still starts.
        if (faceDetector.isOperational()) {
            faceDetector.setProcessor(new MultiProcessor.Builder<>(new GraphicFaceTrackerFactory()).build());
        }

        if (useCamera2) {
            CameraSource2.Builder builder2 = new CameraSource2.Builder(appContext, faceDetector);
            // facing 0 selects the back camera
            builder2.setFacing(0);
            builder2.setFocusMode(2);
            builder2.setFlashMode(1);
            cameraSource2 = builder2.build();
            if (cameraSource2.isSupported()) {
                startCameraSource();
            } else {
                useCamera2 = false;
                if (preferFrontCamera) {
                    startCameraFront();
                } else {
                    startCameraBack();
                }
            }
        } else {
            CameraSource.Builder builder2 = new CameraSource.Builder(appContext, faceDetector);
            builder2.setFacing(0);
            builder2.setRequestedFps(30.0f);
            cameraSource = builder2.build();
            startCameraSource();
        }
    }

    /**
     * Same as startCameraBack but with facing 1. This is the path requestCameraPermissions takes
     * once both permissions are granted.
     */
    private void startCameraFront() {
        FaceDetector.Builder builder = new FaceDetector.Builder(appContext);
        builder.setClassificationType(1);
        builder.setLandmarkType(1);
        builder.setMode(0);
        builder.setProminentFaceOnly(true);
        builder.setTrackingEnabled(true);

        faceDetector = builder.build();

        if (faceDetector.isOperational()) {
            faceDetector.setProcessor(new MultiProcessor.Builder<>(new GraphicFaceTrackerFactory()).build());
        }

        if (useCamera2) {
            CameraSource2.Builder builder2 = new CameraSource2.Builder(appContext, faceDetector);
            // facing 1 selects the front camera
            builder2.setFacing(1);
            builder2.setFocusMode(2);
            builder2.setFlashMode(1);
            cameraSource2 = builder2.build();
            if (cameraSource2.isSupported()) {
                startCameraSource();
            } else {
                useCamera2 = false;
                if (preferFrontCamera) {
                    startCameraFront();
                } else {
                    startCameraBack();
                }
            }
        } else {
            CameraSource.Builder builder2 = new CameraSource.Builder(appContext, faceDetector);
            builder2.setFacing(1);
            builder2.setRequestedFps(30.0f);
            cameraSource = builder2.build();
            startCameraSource();
        }
    }

    /**
     * Both shutter callbacks only log the event.
     */
    final CameraSource.ShutterCallback shutterCallback = new CameraSource.ShutterCallback() {
        @Override
        public void onShutter() {
            logger.logInfo("Selfie Camera", "Shutter Callback!");
        }
    };

    /**
     * The legacy source delivers a Bitmap, which goes straight to saveBitmap.
     */
    final CameraSource.PictureCallback pictureCallback = new CameraSource.PictureCallback() {
        @Override
        public void onPictureTaken(Bitmap picture) {
            logger.logInfo("Selfie Camera", "Taken picture is here!");
            saveBitmap(picture);
        }
    };

    final CameraSource2.ShutterCallback shutterCallback2 = new CameraSource2.ShutterCallback() {
        @Override
        @TargetApi(21)
        public void onShutter() {
            logger.logInfo("Selfie Camera", "Shutter Callback for CAMERA2");
        }
    };

    final CameraSource2.PictureCallback pictureCallback2 = new CameraSource2.PictureCallback() {
        @Override
        @TargetApi(21)
        public void onPictureTaken(Image picture) {
            logger.logInfo("Selfie Camera", "Taken picture is here!");
            // The button is enabled again through runOnUiThread because view changes must run on
            // the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    captureButton.setEnabled(true);
                }
            });
            // Copies the whole first plane into a byte array and decodes it with BitmapFactory as
            // a compressed image. A null decode result makes compress in saveBitmap throw, and its
            // catch then enables the button again.
            ByteBuffer buffer = picture.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.capacity()];
            buffer.get(data);
            Bitmap bitmapPicture = BitmapFactory.decodeByteArray(data, 0, data.length, null);
            saveBitmap(bitmapPicture);
        }
    };

    /**
     * Collects the upload fields for the captured file. The id is tripId plus the action, so
     * tripId "T7" at a stop gives "T7stop", and a retake for the same trip and action gets the
     * same id.
     */
    private FaceImageMetadata buildUploadRequest() {
        FaceImageMetadata metadata;
        String action = "";
        if (isStop) {
            action = "stop";
        } else {
            action = "start";
        }
        metadata = new FaceImageMetadata();
        metadata.setId(tripId + action);
        metadata.setTripId(tripId);
        metadata.setTimeTaken(TripHelper.getIndiaTimestamp());
        metadata.setImageUrl(capturedPath);
        // The type is the text after the first dot of capturedPath. For example,
        // ".../selfie_start_T7.jpg" gives "jpg".
        metadata.setImageType(capturedPath.split("\\.")[1]);
        // Uses the GpsConnection bound in onResume and is sent as "latitude,longitude".
        metadata.setGeoCode(String.valueOf(locationTracker.getLatitude() + "," + locationTracker.getLongitude()));
        metadata.setCapi(capi);
        metadata.setOsVersion(TripHelper.getOsVersion(this));
        metadata.setTripsheetVersion(TripHelper.getAppVersionName(this));
        metadata.setDeviceModel(TripHelper.getDeviceModel());
        metadata.setDriverNumber(PreferenceStore.getString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), ""));
        metadata.setImageName("selfie_" + action + "_" + tripId + "." + TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageType());
        metadata.setImageResolution(TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageResolution());
        metadata.setIsStopDp(isStop ? "1" : "0");
        // The JSON is built before setMetaData is called. Gson skips null fields by default, so
        // the stored JSON holds every other field but not itself.
        Gson gson = new Gson();
        String json = gson.toJson(metadata);
        metadata.setMetaData(json);
        return metadata;
    }

    /**
     * The permission chain checks camera first, then storage, and opens the front camera only when
     * both are held. Each grant re-enters this method through onRequestPermissionsResult, so the
     * next check runs.
     */
    private void requestCameraPermissions() {
        if (ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(appContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                useCamera2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
                startCameraFront();
            } else {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            }
        } else {
            // Request codes 200 (camera) and 201 (storage) are matched in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // When the camera is granted, the chain re-runs to check storage next. When it is denied,
        // the screen closes.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCameraPermissions();
            } else {
                finish();
            }
        }

        // A storage denial does nothing, so the screen stays open with no camera running.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCameraPermissions();
            }
        }
    }

    /**
     * Rotates the whole bitmap into a new, filtered bitmap. For 90 or 270 degrees the sides swap,
     * so 360x480 becomes 480x360.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.tripsLoaded = true;
        // A GpsConnection is bound on the first resume; its coordinates go into the upload
        // metadata.
        if (locationTracker == null) {
            locationTracker = new GpsConnection();
            locationTracker.bind();
        }
        // After a pause, the camera2 path rebuilds the detector and the source from scratch. The
        // legacy path restarts the existing cameraSource, if there is one.
        if (paused) {
            if (useCamera2) {
                if (preferFrontCamera) {
                    startCameraFront();
                } else {
                    startCameraBack();
                }
            } else {
                startCameraSource();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        stopCameraSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.tripsLoaded = false;
        // The preview is stopped before the detector that feeds the trackers is released.
        stopCameraSource();
        if (faceDetector != null) {
            faceDetector.release();
        }
    }

    /**
     * If the start throws IOException, the source is released and set to null. Later capture
     * presses and resumes then skip it.
     */
    private void startCameraSource() {
        if (useCamera2) {
            if (cameraSource2 != null) {
                try {
                    cameraPreview.startLegacyCamera(cameraSource2, graphicOverlay);
                } catch (IOException ex) {
                    logger.logError("Selfie Camera", "Unable to start camera source 2." + ex);
                    cameraSource2.release();
                    cameraSource2 = null;
                }
            }
        } else {
            if (cameraSource != null) {
                try {
                    cameraPreview.startCameraSource(cameraSource, graphicOverlay);
                } catch (IOException ex) {
                    logger.logError("Selfie Camera", "Unable to start camera source." + ex);
                    cameraSource.release();
                    cameraSource = null;
                }
            }
        }
    }

    private void stopCameraSource() {
        cameraPreview.stop();
    }

    /**
     * MultiProcessor asks this factory for one tracker per new face it reports.
     */
    private class GraphicFaceTrackerFactory
            implements MultiProcessor.Factory<Face> {
        @Override
        public Tracker<Face> create(
                Face face) {
            return new GraphicFaceTracker(graphicOverlay);
        }
    }

    private class GraphicFaceTracker
            extends Tracker<Face> {
        private GraphicOverlay graphicOverlay;

        GraphicFaceTracker(GraphicOverlay overlay) {
            graphicOverlay = overlay;
            // Each new tracker replaces the activity-wide faceGraphic field, so the callbacks of
            // every tracker act on the latest graphic.
            faceGraphic = new FaceGraphic(overlay, appContext);
        }

        // Tracking finished: drop the face graphic from the overlay.
        @Override
        public void onDone() {
            faceGraphic.clear();
            graphicOverlay.remove(faceGraphic);
        }

        // Face missing in the current frame: clear the overlay.
        @Override
        public void onMissing(Detector.Detections<Face>
                              detections) {
            faceGraphic.clear();
            graphicOverlay.remove(faceGraphic);
            // onMissing also empties the whole overlay, not just this face's graphic.
            graphicOverlay.clear();
        }

        // New face found.
        @Override
        public void onNewItem(int faceId, Face face) {
            faceGraphic.setFaceId(faceId);
        }

        // Face updated: show it at its new position.
        @Override
        public void onUpdate(Detector.Detections<Face>
                              detectionResults, Face face) {
            // Runs on every update. The overlay keeps its graphics in a set, so adding the same
            // graphic again keeps just one copy.
            graphicOverlay.add(faceGraphic);
            faceGraphic.setFace(face);
        }
    }

    /**
     * This is the last capture step and must run after capturedPath is set, because
     * buildUploadRequest reads it. It reads the saved file, scales it to fit the config resolution
     * while keeping its shape, rotates it and overwrites the same path. It then stores the
     * metadata, starts the upload and finishes with result 585. It returns the path it wrote.
     */
    public String processCapturedImage(String imagePath) {
        int inWidth, inHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading any pixels. The
        // returned bitmap is null and is overwritten below.
        options.inJustDecodeBounds = true;
        Bitmap unscaledBitmap = BitmapFactory.decodeFile(imagePath, options);
        inHeight = options.outHeight;
        inWidth = options.outWidth;
        // The resolution string is "width,height": index 0 is the width limit and index 1 is the
        // height limit, whatever the variable names say. For example, "640,480".
        float widthHeightRatio = Float.parseFloat(TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageResolution().split(",")[1]);
        float widthWidthRatio = Float.parseFloat(TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageResolution().split(",")[0]);

        int actualHeight = inHeight;
        int actualWidth = inWidth;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = widthWidthRatio / widthHeightRatio;

        // Scaling happens only when a side exceeds its limit, and the side that overflows more
        // sets the scale. For a 3000x4000 image and "640,480", imgRatio 0.75 < maxRatio 1.333, so
        // the scale is 480/4000 = 0.12, giving 360x480.
        if (actualHeight > widthHeightRatio || actualWidth > widthWidthRatio) {
            if (imgRatio < maxRatio) {
                imgRatio = widthHeightRatio / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) widthHeightRatio;
            } else if (imgRatio > maxRatio) {
                imgRatio = widthWidthRatio / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) widthWidthRatio;
            } else {
                actualHeight = (int) widthHeightRatio;
                actualWidth = (int) widthWidthRatio;
            }
        }
        // For the example, the sample size is 8, so the second decode yields about 375x500 instead
        // of the full 3000x4000.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KiB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
            unscaledBitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode, outWidth and outHeight hold the subsampled size, so these
        // ratios map it onto the target. For example, 375x500 to 360x480 gives 0.96 on each axis.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // The canvas scales about the centre of the target, and the bitmap is drawn centred on
        // that same point, so after scaling it covers the target bitmap.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(unscaledBitmap, middleX - unscaledBitmap.getWidth() / 2, middleY - unscaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Turned by 270 degrees only on API 21 and up, which swaps the stored width and
            // height. On older versions the image is saved unrotated.
            scaledBitmap = rotateBitmap(scaledBitmap, 270);
        }

        FileOutputStream out = null;
        String filename = getSelfieFilePath();
        try {
            out = new FileOutputStream(filename);
            String imgType = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageType();
            // "jpg" and "png" choose the format at quality 100, a value PNG ignores. Any other
            // type writes no image data.
            if (imgType.equalsIgnoreCase("jpg")) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else if (imgType.equalsIgnoreCase("png")) {
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The metadata row is saved locally before the upload starts. Setting uploadFinished lets
        // the back key work again.
        FaceImageMetadata metadata = buildUploadRequest();
        TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().insert(metadata);
        uploadFinished = true;
        TripSheetApi.startUpload(this, "Upload Image", metadata.getTripId(), metadata.getCapi(), isStop, true);
        Intent intent = new Intent();
        intent.putExtra("isStop", isStop ? "true" : "false");
        // The result code matches the request code used in startIfAsked. isStop is returned as the
        // string "true" or "false".
        setResult(585, intent);
        finish();
        return filename;
    }

    /**
     * Builds the same path that saveBitmap writes for the same config type, so the processed image
     * replaces the raw capture.
     */
    public String getSelfieFilePath() {
        String action = "";
        if (isStop) {
            action = "stop";
        } else {
            action = "start";
        }
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/TripSheet");
        File imageFile = new File(myDir.getAbsolutePath() +
                "/selfie_" + action + "_" + tripId + "." + TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageType());
        return imageFile.getAbsolutePath();
    }

    /**
     * Builds the MediaStore row for the gallery entry. BUCKET_ID is the hash of the lowercased
     * full path and BUCKET_DISPLAY_NAME is the lowercased file name. The MIME type is always
     * image/jpeg, whatever the configured type.
     */
    public ContentValues buildImageValues(File imageFile) {
        ContentValues imageValues = new ContentValues();
        String action = "";
        if (isStop) {
            action = "stop";
        } else {
            action = "start";
        }
        imageValues.put(MediaStore.Images.Media.TITLE, "TripSheet");
        imageValues.put(MediaStore.Images.Media.DISPLAY_NAME, "selfie_" + action + "_" + tripId + "." + TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageType());
        imageValues.put(MediaStore.Images.Media.DESCRIPTION, "App Image");
        imageValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        imageValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        imageValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

        String path = imageFile.toString().toLowerCase();
        String name = imageFile.getName().toLowerCase();
        imageValues.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        imageValues.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);

        // The size is read when this runs, after processCapturedImage has rewritten the file.
        imageValues.put("_size", imageFile.length());

        imageValues.put("_data", imageFile.getAbsolutePath());

        return imageValues;
    }

    @Override
    public void onBackPressed() {
        // While a capture is still being processed, the key only shows a message.
        if (uploadFinished) {
            super.onBackPressed();
        } else {
            TripHelper.showSnackbar(getWindow().getDecorView(), "Processing image... Please wait...",
                    "", "#d94a47");
        }
    }

    /**
     * Runs from a picture callback and is where the processing chain starts. Any exception is
     * caught here, including one from a null bitmap, a missing trip config or a failed write, and
     * uploadFinished and the button are then reset on the UI thread so the user can try again.
     */
    void saveBitmap(Bitmap bitmap) {
        try {
            String file_path = Environment.getExternalStorageDirectory().toString() +
                    "/TripSheet";
            String action = "";
            if (isStop) {
                action = "stop";
            } else {
                action = "start";
            }
            File dir = new File(file_path);
            if (!dir.exists())
                dir.mkdirs();
            String imgType = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, capi).getImageType();
            File file = new File(dir, "selfie_" + action + "_" + tripId + "." + imgType);
            // A retake for the same trip and action replaces the earlier file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            if (imgType.equalsIgnoreCase("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            } else if (imgType.equalsIgnoreCase("png")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            }

            fOut.flush();
            fOut.close();

            // Must be set before processCapturedImage runs, because its metadata step reads this
            // path.
            capturedPath = file.getAbsolutePath();

            processCapturedImage(capturedPath);

            // The gallery entry comes after the upload is started: Android 10 and later refuse its
            // _data column, and that refusal must not stop the photo's upload.
            ContentValues imageValues = buildImageValues(file);
            ContentResolver resolver = getContentResolver();
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageValues);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadFinished = true;
                    captureButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Works on the source size that the bounds-only decode left in options. It starts from the
     * rounded source-to-target ratio of the less shrunk side.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = Math.round((float) height / reqHeight);
            int halfWidth = Math.round((float) width / reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        // The sample size then grows until the decoded pixel count is at most twice the target
        // area. For 4000x3000 into 4000x100, the start is min(30, 1) = 1; the limit is 800,000,
        // and 12,000,000 / 16 = 750,000 stops it at 4.
        float requiredPixels = reqWidth * reqHeight * 2;

        final float totalPixels = width * height;

        while ((totalPixels / (inSampleSize * inSampleSize)) > requiredPixels) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
