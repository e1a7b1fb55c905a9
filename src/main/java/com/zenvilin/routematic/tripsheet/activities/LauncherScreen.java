/*
 * Decides where the app goes at launch. onCreate applies a pending CLEAR_DATA wipe, registers with
 * Pushy if that has not been done, and starts a Firebase Remote Config fetch. Startup then
 * continues only from the fetch's completion listener. That listener stores tracking, logging and
 * declaration settings in PreferenceStore, then shows the clear-data dialog, shows the update
 * dialog or calls continueStartup. From continueStartup the steps run in order: permissions,
 * initServices, ensureLanguageSelected, then routeByLoginState, which opens registration, login or
 * the trip list. When no language is set, the activity observes the app's data manager and resumes
 * routing from update().
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.PermissionHelper;
import com.zenvilin.routematic.tripsheet.helper.PushyRegistrar;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

/**
 * Implements Observer so that update() can receive the languageSelected event posted while
 * SelectLanguage is in front.
 */
public class LauncherScreen extends AppCompatActivity implements Observer {


    /**
     * Performance trace around the remote config fetch; it is started in fetchRemoteConfig and
     * stopped on the failed-fetch, clear-data and no-update paths.
     */
    Trace fetchTrace;
   /**
    * Created in requestPermissions. onRequestPermissionsResult dereferences it without a check, so
    * it must be set before any permission result arrives.
    */
   private PermissionHelper permissionRequester;

    /**
     * The clear-data dialog and its inflated view are kept in fields because the click listeners
     * set up in showClearDataDialog refer to them.
     */
    AlertDialog dialog;
    View dialogView;

    /**
     * Chooses the next screen from two PreferenceStore flags. Not registered opens registration,
     * registered but logged out opens login, and logged in opens the trip list only when the
     * stored trip sheet is complete.
     */
    private void routeByLoginState() {
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_REGISTERED.toString(), false)) {

            if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false)) {
                if (isTripSheetDataComplete()) {
                    openTripList();
                } else {
                    // An incomplete trip sheet clears the login flag. The recursive call then
                    // reads IS_TS_LOGGED_IN as false and opens the login screen, so the recursion
                    // goes only one level deep.
                    PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false);
                    routeByLoginState();
                }
            } else {
                Intent intent = new Intent(this, TripSheetLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // finish removes the launcher from the back stack, so Back from login does not
                // return here.
                finish();
            }

        } else {
            openRegistration();
        }
    }

    private void openRegistration() {
        Intent intent = new Intent(this, TripSheetRegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * An empty language string means no language has been chosen yet. This activity then
     * subscribes to the data manager and opens SelectLanguage without finishing, so routing
     * resumes in update() when the languageSelected event arrives; otherwise it routes at once.
     */
    private void ensureLanguageSelected() {

        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("")) {
            // The subscription is made before SelectLanguage starts and is removed in onDestroy.
            AppController.getInstance().getDataManager().addObserver(this);
            Intent intent = new Intent(this, SelectLanguage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            routeByLoginState();
        }
    }

    /**
     * Builds a full-screen dialog from dialog_clear_reset, anchored to the bottom, that lets the
     * user wipe app data when remote config asks for it. Its back image is hidden.
     */
    private void showClearDataDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(LauncherScreen.this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(LauncherScreen.this);
        dialogView = inflater.inflate(R.layout.dialog_clear_reset, null);
        alert.setView(dialogView);
        dialog = alert.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false); // dialog can be cancelled by a
        // click outside it ? no.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Skips showing the dialog when the activity is already finishing, because a window cannot
        // be added for a dying activity.
        if (!isFinishing())
            dialog.show();

        ImageView imgBack = (ImageView) dialogView.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.GONE);
        Button btnClear = (Button) dialogView.findViewById(R.id.btnClear);
        TextView txtApply = (TextView) dialogView.findViewById(R.id.txtApply);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Data may be cleared only when no trip is active; while a trip runs, an error
                // dialog is shown instead.
                if (TripHelper.findActiveTrip() == null) {

                    TripHelper.showConfirmationDialog(LauncherScreen.this, false, getResources().getString(R.string.set_clear_data_title),
                        getResources().getString(R.string.set_clear_data_message), getResources().getString(R.string.set_clear_data_reset_action)
                      ,  getResources().getString(R.string.sc_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The confirmation dialog is held in a static TripHelper field, so
                                // it is dismissed through that field before clearAppData runs.
                                TripHelper.confirmationDialog.dismiss();
                                TripHelper.clearAppData(LauncherScreen.this);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TripHelper.confirmationDialog.dismiss();
                            }
                        });

                } else {
                    TripHelper.showErrorDialog(LauncherScreen.this, getResources().getString(R.string.set_clear_data), getResources().getString(R.string.set_trip_running),
                        getString(R.string.ok), null);
                }
            }
        });

        // The window is widened to MATCH_PARENT in both directions after show(); this is what
        // makes the dialog fill the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Runs once the remote config step lets startup proceed. It applies a pending CLEAR_DATA wipe
     * and turns sensor logging off. From API 23, where runtime permissions exist, it then waits on
     * the permission check; on older versions it calls initServices directly.
     */
    private void continueStartup() {
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.CLEAR_DATA.toString(), false)) {
            TripHelper.clearAppData(this);
        }

        PreferenceStore.putBoolean(PreferenceStore.PrefKey.sensor_logging_enabled.toString(), false);


        // To Request Permissions
        if (Build.VERSION.SDK_INT >= 23)
            requestPermissions();
        else
            initServices();
    }

    /**
     * Starts Crashlytics tagged with the device's Android ID and starts Pushy listening with
     * direct connectivity, then moves on to the language check. It is reached only after
     * permissions are granted, or directly on pre-23 devices.
     */
    private void initServices() {
        Fabric.with(LauncherScreen.this, new com.crashlytics.android.Crashlytics());
        com.crashlytics.android.Crashlytics.setUserIdentifier(TripHelper.readAndroidId(this));

        Pushy.toggleDirectConnectivity(true, this);
        Pushy.listen(this);
        ensureLanguageSelected();
    }


    /**
     * Builds the required permission list. When checkPermissions returns true, services start at
     * once; otherwise startup waits for onRequestPermissionsResult.
     */
    private void requestPermissions() {

        permissionRequester = new PermissionHelper() {
            @Override
            public List<String> getRequiredPermissions() {
                List<String> permissionList = new ArrayList<>();

                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
               permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Background location is a separate runtime permission only from Android 10
                    // (Q); below that it is not requested. From Android 11 it cannot be requested
                    // together with foreground permissions, so it is not added there either.
                    permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
                permissionList.add(Manifest.permission.CAMERA);
                return permissionList;


            }
        };

        if (permissionRequester.checkPermissions(this)) {
            initServices();
        }
    }

    /**
     * Returns true only when the current trip sheet exists and its route name, shift time and
     * vehicle registration number are each non-null, non-empty and not the text "null" in any
     * case. For example, a route name of "NULL" counts as missing and sends the user back to
     * login.
     */
    private boolean isTripSheetDataComplete() {
        TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());
        TripSheetInfo tripSheetInfo = db.getTripDao().getCurrentTripSheet();

        if (tripSheetInfo == null ||
            tripSheetInfo.getRouteName() == null ||
            tripSheetInfo.getRouteName().equalsIgnoreCase("null") ||
            tripSheetInfo.getRouteName().length() == 0 ||

            tripSheetInfo.getShiftTime() == null ||
            tripSheetInfo.getShiftTime().equalsIgnoreCase("null") ||
            tripSheetInfo.getShiftTime().length() == 0 ||

            tripSheetInfo.getVehicleRegNo() == null ||
            tripSheetInfo.getVehicleRegNo().equalsIgnoreCase("null") ||
            tripSheetInfo.getVehicleRegNo().length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Resets UPGRADE_LATER, opens the trip list and finishes the launcher.
     */
    private void openTripList() {

        PreferenceStore.putBoolean(PreferenceStore.PrefKey.UPGRADE_LATER.toString(), false);
        Intent intent = new Intent(this, TripListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * NEW_TASK lets the viewer for the store URL from the update dialog open as its own task.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Registers the device with Pushy on a background thread and stores the token under
     * PUSHY_ID_KEY. A PushyException is caught and printed, so the task returns an empty token and
     * onSuccess still runs PushyRegistrar.
     */
    void registerPushy() {
        AsyncExecutor.execute(this, new AsyncTask2<String>() {

            @Override
            @Nullable
            public String doInBackground() throws Exception {

                String deviceToken = "";

                // Assign a unique token to this device
                try {
                    deviceToken = Pushy.register(LauncherScreen.this);
                    // Save token locally
                    PreferenceStore.putString(PreferenceStore.PrefKey.PUSHY_ID_KEY.toString(), deviceToken);
                } catch (PushyException exc) {
                    // Handle registration errors here
                    exc.printStackTrace();
                }
                return deviceToken;
            }
        }, new AsyncCallback<String>() {

            // Task finished successfully
            @Override
            public void onSuccess(Context context, String result) {
                new PushyRegistrar().register(LauncherScreen.this);
            }

            // Task failed with an exception
            @Override
            public void onError(Context context, Exception error) {
            }
        });

    }


    /**
     * A result for request code 101 re-runs requestPermissions, so startup can go on if the
     * permissions are now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101)
            requestPermissions();


    }


    /**
     * Only starts the process: navigation is driven by the completion listener in
     * fetchRemoteConfig, not by this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher_screen);

                Button btnDrive = (Button) findViewById(R.id.btnDrive);

        // CLEAR_DATA is checked here, in onResume and in continueStartup, so a pending wipe is
        // applied at each of these points while the flag stays set.
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.CLEAR_DATA.toString(), false)) {
            TripHelper.clearAppData(this);
        }


        // Register for push notifications
        if (!PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false)) {
            registerPushy();
        }
        fetchRemoteConfig();
    }

    /**
     * Removes the data-manager subscription that ensureLanguageSelected may have added;
     * java.util.Observable ignores removal of an observer it does not hold.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.getInstance().getDataManager().deleteObserver(this);
    }

    /**
     * Forwards the result to permissionRequester. Services start only when the grant array is
     * non-empty and every entry is granted; a single denial, or the empty array of a cancelled
     * request, leaves startup waiting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // If request is cancelled, the result arrays are empty.
        if (permissions == null)
            return;

        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults == null || grantResults.length <= 0)
            return;

        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }

        initServices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tripsLoaded is true only while this activity is between onResume and onStop.
        AppState.tripsLoaded = true;
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.CLEAR_DATA.toString(), false)) {
            TripHelper.clearAppData(this);
        }

        new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppState.tripsLoaded = false;
    }


    /**
     * Assigned in fetchRemoteConfig. getRemoteString reads it, so it must be set before that
     * method is called.
     */
    FirebaseRemoteConfig remoteConfig;

    /**
     * Sets local defaults and fetches remote values. On success it activates them, stores
     * tracking, logging, side-load, mask and declaration settings, and then chooses between the
     * clear-data dialog, the update dialog and continueStartup. A failed fetch goes straight to
     * continueStartup.
     */
    public void fetchRemoteConfig() {


        fetchTrace = com.google.firebase.perf.FirebasePerformance.getInstance().newTrace("remote_config_fetch_trace");
        fetchTrace.start();

        // Default values for the remote config keys
        final HashMap<String, Object> map = new HashMap<>();

        // Remote Config returns these defaults for keys the server does not provide, and
        // getRemoteString also falls back to this map when a value is empty.
        map.put("update_title", "Update Available");
        map.put("update_description", "A new version of the application is available please click below to update the latest version.");
        map.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.zenvilin.routematic.tripsheet&hl=en");
        map.put("latest_version", "80");
        map.put("force_update_required", true);
        map.put("skip_build_number", 0);
        map.put("is_bugfender_enabled", false);
        map.put("bugfender_key", "");
        map.put("sampling_duration",30);
        map.put("upload_duration",2);
        map.put("is_jailbroken_allowed", "");
        map.put("side_load_enabled", false);
        map.put("force_clear_data", false);
        map.put("clear_data_key", "");
        map.put("start_trip_declaration", "");
        map.put("start_trip_common_message", false);
        map.put("mask_detection_status", "");


        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(configSettings.build());

        remoteConfig.setDefaults(map);


        // fetch(1) sets a cache expiry of one second, so cached values are reused only within a
        // second of the last fetch.
        remoteConfig
            .fetch(1)
            .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {

                // Fetch completed
                @Override
                public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {


                    if (task.isSuccessful()) {

                        // After config data is successfully fetched, it must be activated before newly fetched values are returned.
                        remoteConfig.activateFetched();

                        // The durations are stored as ints, so a remote value that is not a plain
                        // integer makes parseInt throw inside this listener.
                        PreferenceStore.putInt(PreferenceStore.PrefKey.TRACKING_SAMPLING_DURATION.toString(), Integer.parseInt(getRemoteString("sampling_duration", map)));
                        PreferenceStore.putInt(PreferenceStore.PrefKey.TRACKING_UPLOAD_DURATION.toString(), Integer.parseInt(getRemoteString("upload_duration", map)));
                        Log.e("Sampling duration", String.valueOf(PreferenceStore.getInt(PreferenceStore.PrefKey.TRACKING_SAMPLING_DURATION.toString(), 30)));
                        Gson gson = new Gson();
                        Type listType = new com.google.gson.reflect.TypeToken<List<String>>() {
                        }.getType();
                        // The is_jailbroken_allowed value is parsed as a JSON array of strings
                        // into AppState.pendingIds; Gson returns null for an empty string.
                        AppState.pendingIds = gson.fromJson(getRemoteString("is_jailbroken_allowed", map), listType);

                        boolean forceClearData = Boolean.parseBoolean(getRemoteString("force_clear_data", map));
                        String clearDataKey = getRemoteString("clear_data_key", map);

                        String title = getRemoteString("update_title", map);
                        String description = getRemoteString("update_description", map);
                        final String storeUrl = getRemoteString("force_update_store_url", map);
                        String declaration = getRemoteString("start_trip_declaration", map);

                        PreferenceStore.putString(PreferenceStore.PrefKey.DECLARATION_ACCOUNTS.toString(), declaration);
                        PreferenceStore.putString(PreferenceStore.PrefKey.DECLARATION_COMMON_MESSAGE.toString(), getRemoteString("start_trip_common_message", map));


                        String masking=getRemoteString("mask_detection_status", map);
                        int buildNumber = Integer.parseInt(getRemoteString("skip_build_number", map));
                        boolean required = Boolean.parseBoolean(getRemoteString("force_update_required", map));
                        int latestVersion = Integer.parseInt(getRemoteString("latest_version", map));

                        boolean bugfenderEnabled = Boolean.parseBoolean(getRemoteString("is_bugfender_enabled", map));
                        String bugfenderKey = getRemoteString("bugfender_key", map);

                        boolean sidLoadEnabled = Boolean.parseBoolean(getRemoteString("side_load_enabled", map));

                        PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_BUGFENDER_ENABLED.toString(),bugfenderEnabled);
                        PreferenceStore.putString(PreferenceStore.PrefKey.BUGFENDER_KEY.toString(),bugfenderKey);
                        PreferenceStore.putBoolean(PreferenceStore.PrefKey.SIDE_LOAD_ENABLED.toString(),sidLoadEnabled);

                        PreferenceStore.putString(PreferenceStore.PrefKey.MASK_DETECTION.toString(),masking);


                        //Check if clearing is enabled for all or only for the matching driver number
                        if (forceClearData) {

                            // A clear_data_key of "null" in any case applies the wipe prompt to
                            // every device. Any other key applies it only when it equals the
                            // stored driver mobile number, ignoring case. Either match returns
                            // before the update check, so startup stops at the dialog.
                            if (clearDataKey.equalsIgnoreCase("null")) {
                                fetchTrace.stop();
                                showClearDataDialog();
                                return;
                            } else {
                                String driverNo = PreferenceStore.getString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), "");
                                if (driverNo.equalsIgnoreCase(clearDataKey)) {
                                    fetchTrace.stop();
                                    showClearDataDialog();
                                    return;
                                }
                            }
                        }


                        // Proceed to launch the app
                        if (latestVersion > 80 && buildNumber != 80) {
                            // The update prompt appears only when latest_version is above 80 and
                            // skip_build_number is not 80. For example, latest 81 with skip 0
                            // shows it, while latest 81 with skip 80, or latest 80 with any skip,
                            // goes straight to continueStartup.
                            AlertDialog.Builder builder = new AlertDialog.Builder(LauncherScreen.this);

                            builder.setTitle(title);
                            builder.setMessage(description);
                            builder.setCancelable(false);
                            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Update opens the store URL and does not call
                                    // continueStartup.
                                    openUrl(storeUrl);
                                }
                            });

                            // When force_update_required is true the negative label is empty, and
                            // AlertDialog hides a button with no text, which leaves Update as the
                            // only choice.
                            builder.setNegativeButton(required ? "" : "No, thanks", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    continueStartup();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            fetchTrace.stop();
                            continueStartup();
                        }
                    } else {
                        fetchTrace.stop();
                        continueStartup();
                    }
                }
            });
    }


    @Override
    public void update(Observable observable, Object o) {
        // Acts only on the languageSelected event. Its value has the form code_flag: "en_true"
        // finishes this activity and "en_false" resumes routing. A value without an underscore
        // makes index 1 throw.
        if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.languageSelected)) {

            String languageCode = AppController.getInstance().getDataManager().getValue();

            languageCode = languageCode.split("_")[0];
            if (Boolean.parseBoolean(AppController.getInstance().getDataManager().getValue().split("_")[1])) {

                finish();
            } else {
                routeByLoginState();
            }

        }
    }

    /**
     * Returns the remote string for key, or the entry from map, cast to String, when the remote
     * value is empty.
     */
    public String getRemoteString(final String key, final HashMap<String, Object> map) {
        String data = remoteConfig.getString(key);
        if (TextUtils.isEmpty(data)) {
            data = (String) map.get(key);
        }
        return data;
    }
}
