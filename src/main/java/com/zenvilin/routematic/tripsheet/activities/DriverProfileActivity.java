/*
 * Shows the signed-in driver's profile screen. On every resume a background thread fetches the
 * profile over HTTP and builds a TripStop whose name, address and status fields carry the driver's
 * name, image URL and vaccination status. It binds that stop on the UI thread, then fetches the
 * rating on the same thread and stores it in the stop's distance field. A 401, whether in the HTTP
 * status or in the body's code, refreshes the token and retries on a new thread five seconds
 * later. Between onResume and onStop the activity observes the data manager so it can show message
 * dialogs.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;
import com.zenvilin.routematic.tripsheet.model.TripStop;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.networkGateway.ApiPaths;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer receives data-manager events through update; TripSheetView's showProgress and
 * hideProgress toggle the loader overlay.
 */
public class DriverProfileActivity extends BaseActivity implements Observer, TripSheetView {
    private ImageView backImageView, driverImageView, driverBackgroundView;
    private RelativeLayout loaderLayout;
    private TextView driverNameText, driverNumberText, logoutText;
    private LinearLayout notificationLayout;

    /**
     * Blocks on network I/O, so it must run off the UI thread; onResume and the 401 retry both
     * start a new Thread for it, and every view change inside is posted through runOnUiThread.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadDriverProfile() {
        String url = RetrofitClient.baseUrl + "api/ts/driver/profile/v1";
        // The access token is read from the stored login session and sent as a Bearer header, so a
        // token refreshed by the retry path is picked up on the next call.
        String authorizationToken = "Bearer " + TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession().getAccessToken();
        Request.Builder builder1 = new Request.Builder();
        builder1.url(url);
        builder1.get();
        builder1.addHeader("Authorization", authorizationToken);
        builder1.addHeader("cache-control", "no-cache");
        final Request request = builder1.build();
        try {
            Response responseLogin = FirebasePerfOkHttpClient.execute(RetrofitClient.getHttpClient().newCall(request));
            // Parsing happens only on HTTP 200, and the body's own "code" field is checked as
            // well, so a request can still fail inside a 200 response.
            if (responseLogin != null && responseLogin.code() == 200) {
                JSONObject jsonObj = new JSONObject(responseLogin.body().string());
                Log.d("DevUser", jsonObj.toString());
                if (jsonObj.getString("code").equalsIgnoreCase("200")) {
                    TripStop sTripStop = null;
                    if (jsonObj.has("data")) {
                        if (jsonObj.getJSONArray("data").length() > 0) {
                            // Only the first element of the data array is used; any further
                            // profiles are ignored.
                            JSONObject stopsJSONObject = jsonObj.getJSONArray("data").getJSONObject(0);
                            sTripStop = new TripStop();
                            if (stopsJSONObject.has("name")) {
                                // A JSON null comes back from getString as the text "null", which
                                // is treated as missing: {"name":null} and {"name":" null "} both
                                // give "N/A", as does an absent key.
                                if (!stopsJSONObject.getString("name").trim().equalsIgnoreCase("null") && !stopsJSONObject.getString("name").trim().equalsIgnoreCase("null"))
                                    sTripStop.setName(stopsJSONObject.getString("name"));
                                else
                                    sTripStop.setName("N/A");
                            } else
                                sTripStop.setName("N/A");
                            // The image URL is kept in the stop's address field, and bindProfile
                            // reads it back from there to start the download.
                            if (stopsJSONObject.has("imageurl")) {
                                if (!stopsJSONObject.getString("imageurl").trim().equalsIgnoreCase("null") && !stopsJSONObject.getString("imageurl").trim().equalsIgnoreCase("null"))
                                    sTripStop.setAddress(stopsJSONObject.getString("imageurl"));
                                else
                                    sTripStop.setAddress("N/A");
                            } else
                                sTripStop.setAddress("N/A");
                            if (stopsJSONObject.has("vaccinationstatus")) {
                                if (!stopsJSONObject.getString("vaccinationstatus").trim().equalsIgnoreCase("null") && !stopsJSONObject.getString("vaccinationstatus").trim().equalsIgnoreCase("null"))
                                    sTripStop.setStatus(stopsJSONObject.getString("vaccinationstatus"));
                                else
                                    sTripStop.setStatus("N/A");
                            } else
                                sTripStop.setStatus("N/A");
                        } else {
                            // With an empty data array the address is "" so bindProfile skips the
                            // image download; the status is not set on this path.
                            sTripStop = new TripStop();
                            sTripStop.setAddress("");
                            sTripStop.setName("N/A");
                        }
                    } else {
                        sTripStop = new TripStop();
                        sTripStop.setAddress("");
                        sTripStop.setName("N/A");
                    }
                    // A final copy is needed because the lambda below cannot capture the
                    // reassigned sTripStop.
                    final TripStop finalSTripStop = sTripStop;
                    // Binding is posted to the UI thread while this background thread continues
                    // straight into loadRating, so the rating request runs after the profile
                    // request, never alongside it.
                    runOnUiThread(() -> bindProfile(finalSTripStop));
                    loadRating(finalSTripStop);
                } else if (jsonObj.getString("code").equalsIgnoreCase("401")) {
                    new TripStop().setName("401");
                    // The shared retry counter goes up before the refresh starts and goes back to
                    // 0 only when the refresh completes.
                    TripSheetApi.retryCount++;
                    // After the token refresh completes, the counter is reset and a Handler waits
                    // 5000 ms before clearing helper state and starting a fresh thread that
                    // repeats the whole profile request.
                    TripSheetApi.refreshToken(this, "", new CompletionListener() {
                        @Override
                        public void onComplete() {
                            TripSheetApi.retryCount = 0;
                            // Retry the profile request once the token has been refreshed
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TripHelper.clearState();
                                    new Thread(DriverProfileActivity.this::loadDriverProfile).start();
                                }
                            }, 5000);
                        }
                    });
                }
                System.out.println(responseLogin.toString());
            } else if (responseLogin.code() == 401) {
                new TripStop().setName("401");
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(this, "", new CompletionListener() {
                    @Override
                    public void onComplete() {
                        TripSheetApi.retryCount = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TripHelper.clearState();
                                new Thread(DriverProfileActivity.this::loadDriverProfile).start();
                            }
                        }, 5000);
                    }
                });
            } else
                runOnUiThread(() -> TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272"));
        } catch (JSONException e) {
            // A malformed body is only logged, so the screen keeps whatever it showed before.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures, unlike JSON failures, also tell the user through the snackbar.
            runOnUiThread(() -> TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272"));
        }
    }

    /**
     * Written only from runOnUiThread callbacks, because loadRating itself runs on a background
     * thread.
     */
    private RatingBar ratingBar;

    /**
     * Same threading rule as loadDriverProfile. Reads Status.Code and Data.Rating and stores the
     * rating as a float in the stop's distance field; for example, a Rating of 4.5 becomes
     * setDistance(4.5f) and the bar shows four and a half stars.
     */
    @SuppressLint("StaticFieldLeak")
    final void loadRating(final TripStop tripStop) {
        String url1 = ApiPaths.DRIVER_RATING;

        String authorizationToken = "Bearer " + TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession().getAccessToken();
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(RetrofitClient.baseUrl + url1);
        mBuilder.get();
        mBuilder.addHeader("Authorization", authorizationToken);
        final Request responseLogins = mBuilder.build();
        try {
            Response mResponse = FirebasePerfOkHttpClient.execute(RetrofitClient.getHttpClient().newCall(responseLogins));
            if (mResponse != null && mResponse.code() == 200) {
                JSONObject jsonObj = new JSONObject(mResponse.body().string());
                // The rating endpoint wraps its result in capitalised Status/Code/Data keys,
                // unlike the lowercase code/data of the profile response.
                JSONObject status=jsonObj.getJSONObject("Status");
                if (status.getString("Code").equalsIgnoreCase("200")) {
                    if (jsonObj.has("Data")) {
                            JSONObject stopsJSONObject = jsonObj.getJSONObject("Data");
                            // The call from loadDriverProfile passes a stop that is non-null on
                            // every path, and the retries reuse that same object.
                            if (tripStop != null) {
                                tripStop.setDistance((float) stopsJSONObject.getDouble("Rating"));
                                // The lambda reads getDistance when it runs, after setDistance has
                                // already stored the value.
                                runOnUiThread(() -> ratingBar.setRating(tripStop.getDistance()));
                            }
                    } else {
                        // Without a Data object the rating falls back to 0.
                        if (tripStop != null) {
                            tripStop.setDistance(0.0f);
                            runOnUiThread(() -> ratingBar.setRating(0));
                        }
                    }
                } else if (jsonObj.getString("code").equalsIgnoreCase("401")) {

                    TripSheetApi.retryCount++;
                    TripSheetApi.refreshToken(this, "", new CompletionListener() {
                        @Override
                        public void onComplete() {
                            TripSheetApi.retryCount = 0;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TripHelper.clearState();
                                    new Thread(() -> loadRating(tripStop)).start();
                                }
                            }, 5000);
                        }
                    });
                }
                System.out.println(mResponse.toString());
            } else if (mResponse.code() == 401) {
                // The bar is reset to 0 before refreshing, so no earlier rating is shown while the
                // retry is pending.
                if (tripStop != null) {
                    tripStop.setDistance(0.0f);
                    runOnUiThread(() -> ratingBar.setRating(0));
                }
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(this, "", new CompletionListener() {
                    @Override
                    public void onComplete() {
                        TripSheetApi.retryCount = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TripHelper.clearState();
                                // The retry passes the same TripStop, so the rating is written
                                // into the object that bindProfile already received.
                                new Thread(() -> loadRating(tripStop)).start();
                            }
                        }, 5000);
                    }
                });
            } else {
                runOnUiThread(() -> TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
            runOnUiThread(() -> TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272"));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the chosen locale before the activity uses it, so
        // layouts and strings inflated later resolve in that language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_profile);
        ratingBar = findViewById(R.id.rating);
        driverImageView = findViewById(R.id.driverImage);
        driverBackgroundView = findViewById(R.id.driverBackground);
        driverNameText = findViewById(R.id.etDriverName);
        driverNumberText = findViewById(R.id.etDriverNumber);
        notificationLayout = findViewById(R.id.notificationLayout);
        logoutText = findViewById(R.id.txtLogout);
        backImageView = findViewById(R.id.imgBack);
        loaderLayout = findViewById(R.id.loader);
        // The number comes from preferences with a fixed "+91 " prefix; with nothing stored it
        // reads "+91 N/A". It is set only in onCreate and is not refreshed on resume.
        driverNumberText.setText("+91 " + PreferenceStore.getString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), "N/A"));
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both connectivity checks must pass; otherwise only an error dialog appears and
                // no logout step runs.
                if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
                    // The activity-tracking flags are reset first, then the logout call is made,
                    // GPS tracking is stopped and the stored logged-in flag is cleared; this
                    // listener does not finish the activity.
                    AppState.isScreenActive = false;
                    AppState.lastActionTime = 0L;
                    TripSheetApi.logout(DriverProfileActivity.this, "");
                    stopService(new Intent(DriverProfileActivity.this, GPSService.class));
                    PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false);
                } else {
                    TripHelper.showErrorDialog(DriverProfileActivity.this, getResources().getString(R.string.sc_network_connect_failure_title), getResources().getString(R.string.sc_network_connect_failure_message), getResources().getString(R.string.sc_ok), null);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trip_sheet_home, menu);
        MenuItem item = menu.getItem(0);
        SpannableString s = new SpannableString(item.getTitle());
        // Each span covers characters 0 to 5 of the first menu item's title, so that title must be
        // at least six characters long or setSpan throws.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        // A factor of 1f leaves the text size unchanged; only the bold style and the white colour
        // change how the title looks.
        s.setSpan(new RelativeSizeSpan(1f), 0, 6, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newColorWhite)), 0, 6, 0);
        item.setTitle(s);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        // Touches a view, so callers must be on the UI thread.
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loaderLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.isScreenActive = true;
        AppState.currentActivity = this;
        // java.util.Observable ignores an observer it already holds, so repeated resumes without a
        // stop do not register this activity twice.
        AppController.getInstance().getDataManager().addObserver(this);
        // The profile is fetched again on every resume, off the UI thread, so the screen reflects
        // any change made elsewhere.
        new Thread(this::loadDriverProfile).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag set in onResume; the observer is removed here so no dialogs are raised
        // while the screen is hidden.
        AppState.isScreenActive = false;
        AppController.getInstance().getDataManager().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only showMessage events are handled. The value is split on "_" into a title and a
        // message: "Trip_Updated" gives title "Trip" and message "Updated", while "A_B_C" shows
        // only "A" and "B". A value with no underscore makes details[1] throw.
        if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.showMessage)) {
            String[] details = AppController.getInstance().getDataManager().getValue().split("_");
            TripHelper.showAlertDialog(this, details[0], details[1], getResources().getString(R.string.sc_ok));
        }
    }

    /**
     * Must run on the UI thread. The image loader starts only when the address is non-null, not
     * "N/A" and not blank.
     */
    public void bindProfile(TripStop profile) {
        if (profile.getAddress() != null) {
            if (!profile.getAddress().equalsIgnoreCase("N/A")) {
                if (profile.getAddress().trim().length() > 0) {
                    new ProfileImageLoader().execute(profile.getAddress());
                }
            }
        }
        driverNameText.setText(profile.getName());
        Log.d("DevUser 1", profile.getStatus());
        Log.d("DevUser 2", profile.getAddress());
        // Status is compared exactly and case-sensitively after trimming. "Not Vaccinated" hides
        // the badge view, the two other known values swap its drawable, and any other value leaves
        // it as it was.
        if (profile.getStatus().trim().equals("Not Vaccinated"))
            driverBackgroundView.setVisibility(View.GONE);
        else if (profile.getStatus().trim().equals("Partially Vaccinated"))
            driverBackgroundView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.partially_vaccine));
        else if (profile.getStatus().trim().equals("Fully Vaccinated"))
            driverBackgroundView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fully_vaccine));
    }

    /**
     * An inner class, so it reaches the activity's views and runOnUiThread directly. It announces
     * loading before the download, fetches and decodes the image on a worker thread, and sets it
     * on the UI thread afterwards.
     */
    public class ProfileImageLoader extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TripHelper.onMessageReceived(DriverProfileActivity.this, "Loading Image...");
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            // Stays null when any exception occurs or when decodeStream cannot decode the bytes;
            // onPostExecute then keeps the current image.
            Bitmap bitmap = null;
            try {
                URL ulrn = new URL(url[0]);
                // The connection is wrapped by Firebase Performance so the download is recorded
                // like the OkHttp calls.
                URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(ulrn.openConnection());
                InputStream is = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // doInBackground runs on a worker thread, so the snackbar is posted back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272");
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TripHelper.showSnackbar(notificationLayout, getResources().getString(R.string.sc_network_connect_failure_message), "", "#FF7272");
                    }
                });
            } catch (Throwable e) {
                // Any other failure leaves the image unloaded
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            // clearState runs on every completion, whether or not a bitmap was decoded.
            TripHelper.clearState();
            if (bmp != null) {
                driverImageView.setImageBitmap(bmp);
            }
        }
    }
}
