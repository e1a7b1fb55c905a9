/*
 * Drives the start-photo flow end to end under Robolectric against the backend helper. The test
 * signs in, stores a trip photo config with the start photo enabled, fakes a front camera and a
 * bound GPSService, and opens DetectFaceActivity through startIfAsked from a plain activity. It
 * then fires the preview surface callbacks and the capture button. Finally it checks the result
 * returned, that the backend recorded an image for the trip, and that the local face record is
 * gone. tearDown deletes the trip's rows and signs out, so later tests start clean.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signIn;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.signOut;
import static com.zenvilin.routematic.tripsheet.activities.DriverScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripPhoto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The driver's photo at a trip's start, as a trip screen opens it when the trip's config asks. */
@RunWith(RobolectricTestRunner.class)
public class DetectFaceActivityTest {
    /**
     * The trip id shared by the config, the backend check and teardown.
     */
    static final String TRIP = "RMP-1001";

    @After
    public void tearDown() {
        // Deletes by the same account URL the test builds as capi; both come from
        // StubServer.url().
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteByTripAndAccount(TRIP, StubServer.url() + "accounts/acme/");
        signOut();
    }

    @Test
    public void theStartPhotoIsTakenStoredAndUploaded() throws Exception {
        signIn();
        String capi = StubServer.url() + "accounts/acme/";
        TripPhoto config = new TripPhoto();
        config.setFilePath("1");
        config.setFileName(TRIP);
        config.setCapi(capi);
        config.setStartPhotoEnabled(true);
        config.setImageType("jpg");
        config.setImageResolution("640,480");
        // The config must be in the database before startIfAsked runs, because that is where the
        // trip's wish for a start photo is read.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().insertTripConfig(config);
        // Permissions are granted on the application's shadow, so every activity sees camera and
        // storage as granted and no prompt gets in the way.
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 as front-facing.
        ShadowCamera.addCameraInfo(0, front);

        GPSService tracker = Robolectric.buildService(GPSService.class).create().get();
        // Any bindService to GPSService now hands back this service instance's binder.
        shadowOf(AppController.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(AppController.getInstance(), GPSService.class), tracker.onBind(null));

        Activity tripScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects the last argument, false, to come back as the isStop extra "false" in
        // the result.
        DetectFaceActivity.startIfAsked(tripScreen, TRIP, capi, false);
        // startIfAsked only records the intent on the shadow; the test builds the activity itself
        // from that intent.
        Intent opened = shadowOf(tripScreen).getNextStartedActivity();
        DetectFaceActivity screen = Robolectric.buildActivity(DetectFaceActivity.class, opened).setup().get();

        // The preview's first child is expected to be the SurfaceView; its fake holder never
        // creates a surface by itself, so the callbacks are called by hand to start the preview
        // before capture.
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.findViewById(R.id.preview)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        screen.findViewById(R.id.btnCapture).performClick();
        // Capture finishes the activity asynchronously, so the test polls until the activity is
        // finishing.
        waitFor(() -> screen.isFinishing());
        // 585 is the exact result code the test expects.
        assertEquals(585, shadowOf(screen).getResultCode());
        assertEquals("false", shadowOf(screen).getResultIntent().getStringExtra("isStop"));
        // The upload runs in the background, so the test polls the backend state until an image
        // with this trip id appears.
        waitFor(() -> {
            for (JsonElement image : StubServer.state().getAsJsonArray("images")) {
                if (image.getAsJsonObject().get("tripid").getAsString().equals(TRIP)) return true;
            }
            return false;
        });
        // Sent once: the uploaded photo's record is removed.
        waitFor(() -> TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getFaceRecord(TRIP + "start") == null);
    }
}
