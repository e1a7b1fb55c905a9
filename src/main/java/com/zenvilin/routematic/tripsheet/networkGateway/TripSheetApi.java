/*
 * Every server call the app makes starts here as a static method. Login and token calls go through
 * Retrofit to the login URL, and trip lists plus fixed-route, shuttle and link-trip actions go
 * through ApiInterface. Screen actions such as accept, reject, guard OTP and uploads are posted as
 * JSON on one shared Volley queue. Bodies are built by body() from name/value pairs and the
 * Authorization header is fetched as each call is built; Rx calls run on the io scheduler and
 * deliver on the main thread. Each call's callback class keeps its arguments, so a retry runnable
 * can call the same method again after refreshToken.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.activities.TripSheetLoginActivity;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryData;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.listeners.CompletionListener;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.listeners.TripUpdateListener;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetInfo;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripDao;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripStatus;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * The one gateway to the trip-sheet server. Each call builds its request from ApiInterface (Retrofit)
 * or ApiPaths (Volley) and hands the answer to the callback, observer or listener class kept for it
 * in this package; those classes refresh the token on a 401 and repeat the call through here.
 */
public class TripSheetApi {

    public static final String API_TAG = "TripSheetApi";
    /**
     * One shared Logger; AppLog.d forwards to it as well.
     */
    public static final Logger logger = new Logger();
    /** Counts token refreshes asked for in a row; refreshToken gives up past MAX_RETRIES. */
    public static int retryCount = 0;
    /**
     * Compared with a strict greater-than, so a refresh still runs at retryCount 3 and is given up
     * at 4.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Static flags that other code can read to tell a call of that kind was sent. deliverySyncing
     * and uploadInProgress are lowered here when their call succeeds.
     */
    public static boolean tripDataFetching, driverEventsSyncing, startStopSyncing, checkinSyncing, deliverySyncing, uploadInProgress;

    /**
     * Created on the first send and then shared by every Volley request.
     */
    private static RequestQueue requestQueue;

    /** A screen that is told to reload or to show a message after a call. */
    public interface TripScreenCallback {
        void refresh();

        void showAlert(String title, String message, String action, boolean isSuccess);
    }

    /** A screen that shows the outcome of a distance or guard OTP call. */
    public interface TripDistanceView {
        void showMessage(String message);

        void showOtpMessage(String title, String message, String action, boolean isError);
    }

    /** Told when a link trip was started or stopped on the server. */
    public interface TripDistanceListener {
        void onTripStarted();

        void onTripStopped();
    }

    /** The link-trip screen's listener. */
    public interface TripActionListener extends TripDistanceListener {
    }

    /** Told when a shuttle stop was reached or left. */
    public interface TripEventListener {
        void onReached();

        void onProceeded();
    }

    /** Told when a fixed-route or shuttle stop was reached, skipped or left. */
    public interface FixedRouteListener extends TripEventListener {
        void onSkipped();
    }

    /**
     * Each method passes the message through String.valueOf, so a null message is logged as the
     * text null rather than handed to Log as null. trace logs at verbose level.
     */
    public static class Logger {
        public void d(String tag, String message) {
            Log.d(tag, String.valueOf(message));
        }

        public void debug(String tag, String message) {
            Log.d(tag, String.valueOf(message));
        }

        public void trace(String tag, String message) {
            Log.v(tag, String.valueOf(message));
        }

        public void info(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }

        public void error(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static class AppLog {
        public static void d(String tag, String message) {
            logger.d(tag, message);
        }
    }

    // ---- plumbing ------------------------------------------------------------------------------

    private static ApiInterface api() {
        // Creates a new ApiInterface proxy for every call from the Retrofit instance for the base
        // URL.
        return RetrofitClient.getRetrofit(RetrofitClient.baseUrl).create(ApiInterface.class);
    }

    private static String auth() {
        // TripHelper is asked anew for every request, so a repeated call uses whatever header it
        // gives at that time.
        return TripHelper.getAuthHeader();
    }

    private static String mobileNumber() {
        // The driver's stored mobile number, or an empty string before login has stored one.
        return PreferenceStore.getString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), "");
    }

    /** A JSON body from name, value pairs. */
    private static JsonObject body(String... pairs) {
        JsonObject body = new JsonObject();
        // Reads names and values in pairs. An odd last name is dropped and a repeated name keeps
        // its last value, so body("A","1","A","2","B") gives {"A":"2"}.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            body.addProperty(pairs[i], pairs[i + 1]);
        }
        return body;
    }

    private static <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        // The request runs on the io scheduler and its results arrive on the main thread, so
        // observers may update views directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** Passes a fetch straight to its callback; used where no observer class is kept for the call. */
    private static Observer<JsonObject> toCallback(final ResultCallback<JsonObject> callback, final String failMessage) {
        return new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonObject response) {
                // Each response is handed over as is, with no check of any status inside it.
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                // The caller gets the fixed failMessage, never the exception's text, which goes
                // only to the log.
                logger.error(API_TAG, failMessage + ": " + e);
                callback.onError(failMessage);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /** Sends a JSON body to an ApiPaths path (resolved against the base URL like Retrofit does). */
    private static void send(Context context, int method, String path, final JsonObject body, final boolean authorized,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A path without a leading slash is placed after the last slash of the base URL's path;
        // one with a leading slash replaces that path entirely.
        String url = HttpUrl.get(RetrofitClient.baseUrl).resolve(path).toString();
        // Read once here, so the request keeps this header even if the stored token changes before
        // the request is sent.
        final String authHeader = authorized ? auth() : null;
        StringRequest request = new StringRequest(method, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Calls sent with authorized false, such as the registration and PIN requests,
                // carry no Authorization header.
                if (authHeader != null) {
                    headers.put("Authorization", authHeader);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // A null body, as for the features GET, sends no content.
                return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        // Passing the application context ties the shared queue to the application rather than to
        // whichever screen sends first.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    /** The "Message" of a reply, under "Status" or at the top level, in either case. */
    private static String message(String response, String fallback) {
        // {"Status":{"Message":"Saved"}} gives Saved, {"message":""} gives the fallback, and a
        // body that is not a JSON object also gives the fallback.
        try {
            JSONObject json = new JSONObject(response);
            // A "Status" object is preferred over "status"; with neither, the message is looked
            // for at the top level.
            JSONObject status = json.optJSONObject("Status") != null ? json.getJSONObject("Status") : json.optJSONObject("status");
            JSONObject holder = status != null ? status : json;
            // "Message" wins over "message", and an empty result is replaced by the fallback.
            String message = holder.has("Message") ? holder.getString("Message") : holder.optString("message", fallback);
            return message.isEmpty() ? fallback : message;
        } catch (JSONException e) {
            return fallback;
        }
    }

    /**
     * Builds the Volley error handler shared by the registration and PIN requests.
     */
    private static Response.ErrorListener failure(final Context context, final String title, final ResultFlags flags, final Object listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A reply with a body shows the server's message, falling back to generic_error.
                // No reply at all, such as a timeout or no connection, shows the network failure
                // text.
                String text = context.getString(R.string.generic_error);
                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    text = message(new String(error.networkResponse.data, StandardCharsets.UTF_8), text);
                } else {
                    text = context.getString(R.string.sc_network_connect_failure_message);
                }
                // The result always reaches the screen as a failure.
                flags.deliver(listener, title, text, false);
            }
        };
    }

    /** How a registration or PIN result reaches its screen. */
    private interface ResultFlags {
        /**
         * Each constant below casts the listener to its own type and maps the success flag onto
         * that listener's last three arguments.
         */
        void deliver(Object listener, String title, String message, boolean success);
    }

    /**
     * Success passes the flags true, false, false, and failure passes false, false, true.
     */
    private static final ResultFlags REGISTRATION_OTP = new ResultFlags() {
        public void deliver(Object listener, String title, String message, boolean success) {
            ((TripUpdateListener) listener).onTripChanged(title, message, success, false, !success);
        }
    };

    /**
     * Success passes true, true, false and failure passes false, false, true; it differs from
     * REGISTRATION_OTP only in the second flag on success.
     */
    private static final ResultFlags REGISTRATION = new ResultFlags() {
        public void deliver(Object listener, String title, String message, boolean success) {
            ((TripUpdateListener) listener).onTripChanged(title, message, success, success, !success);
        }
    };

    /**
     * Only the middle flag follows success; the first and last are always false.
     */
    private static final ResultFlags FORGOT_PIN = new ResultFlags() {
        public void deliver(Object listener, String title, String message, boolean success) {
            ((TripListener) listener).onTripUpdated(title, message, false, success, false);
        }
    };

    /**
     * Only the last flag follows success; the other two are always false.
     */
    private static final ResultFlags RESET_PIN = new ResultFlags() {
        public void deliver(Object listener, String title, String message, boolean success) {
            ((TripListener) listener).onTripUpdated(title, message, false, false, success);
        }
    };

    /**
     * POSTs without authorization. The reply's message, or an empty string, is passed on as a
     * success, and any error goes through failure().
     */
    private static void request(Context context, String path, JsonObject body, final String title,
                                final ResultFlags flags, final Object listener) {
        send(context, Request.Method.POST, path, body, false, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any reply Volley delivers as a response counts as success here; its body is read
                // only for the message.
                flags.deliver(listener, title, message(response, ""), true);
            }
        }, failure(context, title, flags, listener));
    }

    // ---- session ---------------------------------------------------------------------------------

    /**
     * Trades the stored refresh token for a new access token at the login server, stores both and
     * tells the listener, which repeats its call; a failed refresh tells it too, and the repeated
     * call reports its own failure. Past MAX_RETRIES refreshes in a row it gives up and resets the
     * count.
     */
    public static void refreshToken(final Context context, final String tag, final CompletionListener listener) {
        // This branch returns without calling the listener, so the call that asked for the refresh
        // is not repeated.
        if (retryCount > MAX_RETRIES) {
            logger.error(API_TAG, "Token refresh given up: " + tag);
            retryCount = 0;
            return;
        }
        // Reads the session through the application instance, not through the context passed in.
        TripSheetInfo session = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession();
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        // With no stored session an empty refresh token is sent.
        params.put("refresh_token", session == null ? "" : session.getRefreshToken());
        params.put("client_secret", RetrofitClient.clientSecret);
        // Token calls use the login URL's Retrofit instance, not the base URL that api() uses.
        subscribe(RetrofitClient.getRetrofit(RetrofitClient.loginUrl).create(ApiInterface.class).login(params), new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonObject response) {
                // The session is saved before the listener runs, so the repeated call finds the
                // new tokens already stored.
                saveSession(response);
                listener.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                logger.error(API_TAG, "Token refresh failed for " + tag + ": " + e);
                listener.onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static String text(JsonObject json, String name) {
        // A missing or JSON null field becomes an empty string; a reply without trackee_id stores
        // "".
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** Keeps the token answer as the one login session (the AccessToken row). */
    private static void saveSession(JsonObject response) {
        TripSheetInfo session = new TripSheetInfo();
        String registrationId = text(response, "registration_id");
        // Falls back to the stored mobile number when the reply has no registration id, which is
        // why loginDriver stores the number first.
        session.setRegistrationId(registrationId.isEmpty() ? mobileNumber() : registrationId);
        session.setAccessToken(text(response, "access_token"));
        session.setRefreshToken(text(response, "refresh_token"));
        session.setTrackeeId(text(response, "trackee_id"));
        session.setAccountUrl(text(response, "account_url"));
        TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());
        // Deleting before inserting keeps exactly one session row.
        db.getTripDao().deleteLoginSession();
        db.getTripDao().insertUsers(session);
    }

    /**
     * Trades the mobile number and PIN for tokens at the login server. Success stores the number,
     * the session and the logged-in flag and reports true with no message; failure reports false
     * with a message.
     */
    public static void loginDriver(final Context context, final String tag, final String mobile, String pin, final TripListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", mobile);
        params.put("password", pin);
        params.put("client_secret", RetrofitClient.clientSecret);
        subscribe(RetrofitClient.getRetrofit(RetrofitClient.loginUrl).create(ApiInterface.class).login(params), new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JsonObject response) {
                // Stored before saveSession, whose registration-id fallback reads this preference.
                PreferenceStore.putString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), mobile);
                saveSession(response);
                // A successful login starts the refresh count again from zero.
                retryCount = 0;
                PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), true);
                listener.onStatusChanged(true, tag, "");
            }

            @Override
            public void onError(Throwable e) {
                String text = context.getString(R.string.generic_error);
                // An HTTP error with a body shows the server's message, while one without a body
                // keeps generic_error. Any other error, such as no connection, shows the network
                // failure text, and a body that cannot be read also keeps generic_error.
                if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
                    try {
                        text = message(((HttpException) e).response().errorBody().string(), text);
                    } catch (IOException ignored) {
                    }
                } else if (!(e instanceof HttpException)) {
                    text = context.getString(R.string.sc_network_connect_failure_message);
                }
                listener.onStatusChanged(false, tag, text);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The session row lives in the database rather than in preferences, so it is deleted
     * separately after the preferences are cleared.
     */
    public static void resetPreferences() {
        PreferenceStore.clear();
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteLoginSession();
    }

    /** Logs out at the server; then, like a failed logout, clears the session and opens login. */
    public static void logout(final Context context, String userKey) {
        // context must also be a TripSheetView, since the success path casts it to hide the
        // progress view.
        send(context, Request.Method.POST, ApiPaths.logoutPath, body("MobileNumber", mobileNumber()), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) context).hideProgress();
                // On success: hide progress, clear shared state, wipe preferences and session,
                // then open login.
                TripHelper.clearState();
                resetPreferences();
                Intent intent = new Intent().setClass(context, TripSheetLoginActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, so back cannot
                // return to a signed-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                context.startActivity(intent);
            }
        }, new VolleyErrorListener(context, userKey));
    }

    /**
     * requestOtp and verifyRegistration report through TripUpdateListener, and forgotPassword and
     * resetPin through TripListener. Each one only picks the path, the body and the ResultFlags.
     */
    public static void requestOtp(Context context, String tag, String mobile, TripUpdateListener listener) {
        request(context, ApiPaths.registrationOtpPath, body("MobileNumber", mobile), tag, REGISTRATION_OTP, listener);
    }

    public static void verifyRegistration(Context context, String tag, String mobile, String pin, String otp, TripUpdateListener listener) {
        request(context, ApiPaths.registrationPath, body("MobileNumber", mobile, "Pin", pin, "Otp", otp), tag, REGISTRATION, listener);
    }

    public static void forgotPassword(Context context, String tag, String mobile, TripListener listener) {
        request(context, ApiPaths.forgotPasswordOtpPath, body("MobileNumber", mobile), tag, FORGOT_PIN, listener);
    }

    public static void resetPin(Context context, String tag, String mobile, String pin, String otp, TripListener listener) {
        request(context, ApiPaths.resetPasswordPath, body("MobileNumber", mobile, "Pin", pin, "Otp", otp), tag, RESET_PIN, listener);
    }

    /** context is the login screen, which is also the TripListener told of the result. */
    public static void fetchDriverProfile(final Context context) {
        api().getDriverProfile(mobileNumber(), auth()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                boolean ok = response.code() == 200 && response.body() != null;
                // The name is stored only when data is a non-empty array whose first entry has a
                // name; a 200 reply without one still counts as success.
                if (ok && response.body().has("data") && response.body().getAsJsonArray("data").size() > 0) {
                    JsonObject profile = response.body().getAsJsonArray("data").get(0).getAsJsonObject();
                    if (profile.has("name")) {
                        PreferenceStore.putString(PreferenceStore.PrefKey.DRIVER_NAME.toString(), profile.get("name").getAsString());
                    }
                }
                ((TripListener) context).onStatusChanged(ok, "Driver Details", ok ? "" : context.getString(R.string.generic_error));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ((TripListener) context).onStatusChanged(false, "Driver Details", context.getString(R.string.sc_network_connect_failure_message));
            }
        });
    }

    /** Stores each boolean flag the server lists (under "Features") by a preference key's name. */
    public static void fetchFeatures(String mobile) {
        // The mobile number is appended as mobilenumber=<number> straight onto featuresPath; no
        // separator is added here.
        send(AppController.getInstance(), Request.Method.GET, ApiPaths.featuresPath + "mobilenumber=" + mobile, null, true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Without a Features object the top-level keys are scanned instead.
                    JSONObject features = json.optJSONObject("Features") != null ? json.getJSONObject("Features") : json;
                    for (Iterator<String> keys = features.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = features.get(key);
                        for (PreferenceStore.PrefKey prefKey : PreferenceStore.PrefKey.values()) {
                            // A key is stored only if some PrefKey has exactly that name and the
                            // value is a JSON boolean; a flag sent as "true" in quotes is skipped.
                            if (prefKey.toString().equals(key) && value instanceof Boolean) {
                                PreferenceStore.putBoolean(key, (Boolean) value);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object is only logged; nothing is stored.
                    logger.error(API_TAG, "Features: " + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logger.error(API_TAG, "Features: " + error);
            }
        });
    }

    public static void registerPushy2(Context context, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", TripHelper.getDeviceIdentifier(context));
        // The registration id comes from preferences and is empty when none is stored.
        params.put("registrationId", PreferenceStore.getString(PreferenceStore.PrefKey.PUSHY_ID_KEY.toString(), ""));
        params.put("mobileNumber", mobileNumber());
        // The token argument is not among these params; it goes to PushyRegisterCallback together
        // with them.
        api().registerPushy(params).enqueue(new PushyRegisterCallback(params, context, token));
    }

    /** Asks for the newest version; a newer one is announced with its forced flag ("1") as value. */
    public static void checkUpgradeVersion(final Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(TripHelper.getAppVersionName(context)));
        params.put("mobileNumber", mobileNumber());
        api().checkForUpgrade(params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                JSONObject body = response.body();
                // Nothing is stored unless the reply is a 200 with upgradeAvailable true; an
                // absent flag reads as false.
                if (response.code() == 200 && body != null && body.optBoolean("upgradeAvailable")) {
                    PreferenceStore.putString(PreferenceStore.PrefKey.APP_UPGRADE_URL.toString(), body.optString("url"));
                    PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_APP_UPGRADE_PENDING.toString(), true);
                    // The forced value goes out as a string, "0" when the reply omits it.
                    AppController.getInstance().getDataManager().setValues(EventActions.upgradeApplication, body.optString("forced", "0"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                logger.error(API_TAG, "Upgrade check: " + t);
            }
        });
    }

    // ---- trip lists ------------------------------------------------------------------------------

    public static void fetchTrips(ResultCallback<JsonObject> callback) {
        subscribe(api().getTrips(body("MobileNumber", mobileNumber()), auth()),
                toCallback(callback, AppController.getInstance().getString(R.string.trip_data_fetch_fail)));
    }

    public static void fetchTripStatuses(ResultCallback<JsonObject> callback) {
        // Each stored trip's title is sent as its id; with no stored trips, TripIds is an empty
        // array.
        JsonArray ids = new JsonArray();
        for (Trip trip : TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips()) {
            ids.add(trip.getTitle());
        }
        JsonObject request = body("MobileNumber", mobileNumber());
        request.add("TripIds", ids);
        // doOnNext comes before subscribe's scheduler switch, so statuses are written on the io
        // thread before the callback sees the reply on the main thread. An exception while writing
        // ends in toCallback's onError.
        subscribe(api().getTripStatus(request, auth()).doOnNext(TripSheetApi::storeTripStatuses),
                toCallback(callback, AppController.getInstance().getString(R.string.trip_data_fetch_fail)));
    }

    /** Keeps each trip's server status in the TripStatus table, where TripHelper.computeTripStatus reads it. */
    private static void storeTripStatuses(JsonObject response) {
        // A reply without a Data array changes nothing.
        if (!response.has("Data") || !response.get("Data").isJsonArray()) {
            return;
        }
        TripDao tripDao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao();
        for (JsonElement element : response.getAsJsonArray("Data")) {
            JsonObject entry = element.getAsJsonObject();
            TripStatus tripStatus = new TripStatus();
            // The trip id serves as both row id and trip id, so each trip keeps one status row
            // that later fetches update.
            tripStatus.setId(entry.get("tripid").getAsString());
            tripStatus.setTripId(entry.get("tripid").getAsString());
            tripStatus.setStatus(entry.get("status").getAsString());
            // Inserts the first status for a trip and updates that row afterwards.
            if (tripDao.getServerTripStatus(tripStatus.getTripId()) == null) {
                tripDao.insertTripStatus(tripStatus);
            } else {
                tripDao.updateTripStatus(tripStatus);
            }
        }
    }

    public static void fetchTripConfig(ResultCallback<JsonObject> callback) {
        subscribe(api().getTripConfig(body("MobileNumber", mobileNumber()), auth()),
                toCallback(callback, AppController.getInstance().getString(R.string.trip_data_fetch_fail)));
    }

    public static void fetchAccounts(ResultCallback<JsonObject> callback) {
        // A failed account fetch reports log_trip_fetch_fail rather than the trip-data message.
        subscribe(api().getAccounts(body("MobileNumber", mobileNumber()), auth()),
                toCallback(callback, AppController.getInstance().getString(R.string.log_trip_fetch_fail)));
    }

    /** The trip log's month: driver, year, month index (0-11) and account name, as DriverStatsActivity passes them. */
    public static void fetchPastTrips(ResultCallback callback, String driverId, String year, String monthIndex, String accountName) {
        // Unlike the other fetches, the path is passed here, and LogTripObserver keeps all four
        // filter values alongside the callback.
        subscribe(api().getPastTrips("api/rm/ts/driverstats/trips/v2", body("DriverId", driverId, "Year", year,
                "MonthIndex", monthIndex, "AccountName", accountName), auth()),
                new LogTripObserver(callback, driverId, year, monthIndex, accountName));
    }

    public static void fetchSummary(ResultCallback callback, String driverId, String year, String monthIndex, String accountName) {
        // Same request shape as fetchPastTrips, sent to the summary path and handled by
        // LogSummaryObserver.
        subscribe(api().getSummary("api/rm/ts/driverstats/summary/v2", body("DriverId", driverId, "Year", year,
                "MonthIndex", monthIndex, "AccountName", accountName), auth()),
                new LogSummaryObserver(callback, driverId, year, monthIndex, accountName));
    }

    public static void fetchTripData(ResultCallback callback, String shiftId, String driverId, String vehicleId) {
        // Raised before the request goes out. TripDataRetryRunnable2 repeats the call through
        // here, which raises it again.
        tripDataFetching = true;
        // The shift id is sent under the TripId name.
        subscribe(api().getTripData(body("TripId", shiftId, "DriverId", driverId, "VehicleId", vehicleId), auth()),
                new TripDataObserver2(callback, shiftId, driverId, vehicleId));
    }

    public static void fetchShuttleData(ResultCallback callback, String tripId, String accountUrl) {
        // TripDataSubscriber keeps the trip id and account URL together with the callback.
        subscribe(api().getShuttleData(body("TripId", tripId, "AccountUrl", accountUrl), auth()),
                new TripDataSubscriber(callback, tripId, accountUrl));
    }

    public static void fetchFixedRouteData(ResultCallback callback, String tripId, String accountUrl) {
        // The trip id and account URL go as separate arguments here rather than in a JSON body.
        subscribe(api().getFixedRouteData(tripId, accountUrl, auth()), new TripDataObserver(callback, tripId, accountUrl));
    }

    public static void fetchDeclaration(Context context, String tripId, String accountUrl, String startLocation, String startTime, ResultCallback callback) {
        // DeclarationDataSubscriber keeps the context and all four values beside the callback.
        subscribe(api().getDeclaration(body("TripId", tripId, "AccountUrl", accountUrl, "StartLocation", startLocation,
                "StartTime", startTime), auth()),
                new DeclarationDataSubscriber(callback, context, tripId, accountUrl, startLocation, startTime));
    }

    // ---- trip actions (Volley) -------------------------------------------------------------------

    public static void acceptTrip(final Context context, String tag, final String tripId, String userId) {
        // On success, stored state is cleared, the trip is marked accepted, and the server's
        // message or shift_accept_title is shown. The data manager is then told tripAccepted with
        // the trip id.
        send(context, Request.Method.POST, ApiPaths.acceptTripPath, body("TripId", tripId, "UserId", userId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TripHelper.clearState();
                TripHelper.setTripAccepted(tripId);
                TripHelper.showSuccessDialog(context, message(response, context.getString(R.string.shift_accept_title)));
                AppController.getInstance().getDataManager().setValues(EventActions.tripAccepted, tripId);
            }
        }, new ShiftAcceptErrorListener(context, tag, tripId, userId));
    }

    /** Asks whether the trip may be rejected; CanRejectResponseListener then asks the user. */
    public static void rejectCheck(Context context, String tag, String tripId, String userId) {
        send(context, Request.Method.POST, ApiPaths.canRejectTripPath, body("TripId", tripId, "UserId", userId), true,
                new CanRejectResponseListener(context, tag, tripId, userId), new RejectErrorListener(context, tag, tripId, userId));
    }

    public static void rejectTrip(final Context context, String tag, final String tripId, String userId) {
        // The same sequence as acceptTrip, using the rejected marker, shift_reject_title and
        // tripRejected.
        send(context, Request.Method.POST, ApiPaths.rejectTripPath, body("TripId", tripId, "UserId", userId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TripHelper.clearState();
                TripHelper.setTripRejected(tripId);
                TripHelper.showSuccessDialog(context, message(response, context.getString(R.string.shift_reject_title)));
                AppController.getInstance().getDataManager().setValues(EventActions.tripRejected, tripId);
            }
        }, new ShiftRejectErrorListener(context, tag, tripId, userId));
    }

    public static void callEmployee(final Context context, String employeeId, String routeId, String callNumber) {
        // Success clears state and shows the server's message, or shift_sc_emp_call_title when
        // there is none.
        send(context, Request.Method.POST, ApiPaths.callEmployeePath, body("EmployeeId", employeeId, "RouteId", routeId,
                "CallNumber", callNumber), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TripHelper.clearState();
                TripHelper.showSuccessDialog(context, message(response, context.getString(R.string.shift_sc_emp_call_title)));
            }
        }, new EmployeeCallErrorListener(context, employeeId, routeId, callNumber));
    }

    /** Sends the guard an OTP: the check-out one when checkout is set, else the check-in one. */
    public static void addGuard(final Context context, String tag, String guardNumber, String routeId, String paymentType, String userId,
                                boolean checkout, final TripScreenCallback callback) {
        // routeId is sent under the TripId name.
        send(context, Request.Method.POST, checkout ? ApiPaths.sendCheckoutOtpPath : ApiPaths.sendOtpPath, body("GuardNumber", guardNumber,
                "TripId", routeId, "PaymentType", paymentType, "UserId", userId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TripHelper.clearState();
                // callback may be null; a success then does nothing beyond clearing state.
                if (callback != null) {
                    callback.showAlert("", message(response, ""), "", true);
                }
            }
        }, new TripVolleyErrorListener(callback, context, tag, guardNumber, routeId, paymentType, userId, checkout));
    }

    public static void checkInGuard(Activity activity, String tripId, String employeeId, String guardNumber, String otp, String paymentType,
                                    String userId, final TripDistanceView view) {
        // view must also be a TripSheetView, since success casts it to hide progress; the message
        // goes to showOtpMessage with isError false.
        send(activity, Request.Method.POST, ApiPaths.guardCheckinPath, body("TripId", tripId, "EmployeeId", employeeId, "GuardNumber", guardNumber,
                "Otp", otp, "PaymentType", paymentType, "UserId", userId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) view).hideProgress();
                TripHelper.clearState();
                view.showOtpMessage("", message(response, ""), "", false);
            }
        }, new OtpErrorListener(view, activity, tripId, employeeId, guardNumber, otp, paymentType, userId));
    }

    /** Checks the guard out with the number and OTP the screens stored in GUARD_NUMBER and GUARD_OTP. */
    public static void checkOutGuard(final Context context, String tripId, String tag, String userId, final Dialog dialog,
                                     final AlertDialog alertDialog, final TripDistanceView view) {
        // The guard number and OTP are read from preferences each time this runs, so a repeat
        // through OtpValidationRetryRunnable sends whatever is stored then.
        send(context, Request.Method.POST, ApiPaths.guardCheckoutPath, body("TripId", tripId, "UserId", userId,
                "GuardNumber", PreferenceStore.getString(PreferenceStore.PrefKey.GUARD_NUMBER.toString(), ""),
                "Otp", PreferenceStore.getString(PreferenceStore.PrefKey.GUARD_OTP.toString(), "")), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TripHelper.clearState();
                // Either dialog may be null; any that are present are dismissed before the message
                // is shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String text = message(response, "");
                // The message appears in a success dialog and also on the view when one was given.
                TripHelper.showSuccessDialog(context, text);
                if (view != null) {
                    view.showMessage(text);
                }
            }
        }, new OtpValidationErrorListener(view, context, tag, tripId, userId, dialog, alertDialog));
    }

    public static void checkInOutDriver(final Context context, View view, String tripId, final boolean checkin) {
        // checkin picks the check-in or check-out path, and the same flag is stored and broadcast
        // on success.
        send(context, Request.Method.POST, checkin ? ApiPaths.driverCheckinPath : ApiPaths.driverCheckoutPath,
                body("MobileNumber", mobileNumber(), "TripId", tripId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) context).hideProgress();
                PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_DRIVER_CHECKED_IN.toString(), checkin);
                // vpExistence is broadcast as the text true or false.
                AppController.getInstance().getDataManager().setValues(EventActions.vpExistence, String.valueOf(checkin));
            }
        }, new DriverCheckInErrorListener(context, tripId, view, checkin));
    }

    public static void signOffSecurity(Activity activity, String employeeId, final String tripId, String routeId, String vehicleNumber,
                                       String driverName, String driverMobile, String guardName, String guardMobile, String securityId,
                                       String dateTime, String remarks, final TripScreenCallback callback) {
        // Every field goes into the body as given. callback must also be a TripSheetView for the
        // progress view to be hidden.
        send(activity, Request.Method.POST, ApiPaths.processSecuritySignoffPath, body("EmployeeId", employeeId, "TripId", tripId,
                "RouteId", routeId, "VehicleNumber", vehicleNumber, "DriverName", driverName, "DriverMobile", driverMobile,
                "GuardName", guardName, "GuardMobile", guardMobile, "SecurityId", securityId, "DateTime", dateTime,
                "Remarks", remarks), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) callback).hideProgress();
                // The sign-off is recorded locally and broadcast before the screen refreshes.
                TripHelper.addSecuritySignOff(tripId);
                AppController.getInstance().getDataManager().setValues(EventActions.securitySignoff, tripId);
                callback.refresh();
            }
        }, new SecuritySignOffErrorListener(callback, activity, employeeId, tripId, routeId, vehicleNumber, driverName, driverMobile,
                guardName, guardMobile, securityId, dateTime, remarks));
    }

    public static void validateEmployee(Context context, String employeeNumber, String employeeMobile, String employeeName,
                                        String supervisorId, final TripScreenCallback callback) {
        // callback must also be a TripSheetView; the server's message is shown as a success alert.
        send(context, Request.Method.POST, ApiPaths.validateEmployeePath, body("EmployeeNumber", employeeNumber, "EmployeeMobile", employeeMobile,
                "EmployeeName", employeeName, "SupervisorId", supervisorId), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) callback).hideProgress();
                callback.showAlert("", message(response, ""), "", true);
            }
        }, new AddEmployeeErrorListener(callback, context, employeeNumber, employeeMobile, employeeName, supervisorId));
    }

    public static void addEmployee(Activity activity, String employeeNumber, String employeeName, String employeeMobile, String supervisorId,
                                   String designation, String department, String siteId, boolean supervisor, final TripScreenCallback callback) {
        // supervisor picks the path and both paths get the same body; success only hides progress
        // and refreshes.
        send(activity, Request.Method.POST, supervisor ? ApiPaths.addEmployeeBySupervisorPath : ApiPaths.addEmployeeByEmployeePath,
                body("EmployeeNumber", employeeNumber, "EmployeeName", employeeName, "EmployeeMobile", employeeMobile,
                        "SupervisorId", supervisorId, "Designation", designation, "Department", department, "SiteId", siteId), true,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) callback).hideProgress();
                        callback.refresh();
                    }
                }, new AddEmployeeActivityErrorListener(callback, activity, employeeNumber, employeeName, employeeMobile, supervisorId,
                        designation, department, siteId, supervisor));
    }

    public static void fetchSlots(Context context, String tripId, String routeId, String userId, final TripScreenCallback callback) {
        // The reply's content is not read; success only hides progress and refreshes the screen.
        send(context, Request.Method.POST, ApiPaths.pSlotPath, body("TripId", tripId, "RouteId", routeId, "UserId", userId), true,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) callback).hideProgress();
                        callback.refresh();
                    }
                }, new ShiftSlotVolleyErrorListener(callback, context, tripId, routeId, userId));
    }

    public static void updateSlot(Context context, String tripId, String routeId, String userId, String slot, final TripScreenCallback callback) {
        // Same success handling as fetchSlots, with the chosen slot added to the body.
        send(context, Request.Method.POST, ApiPaths.parkingSlotPath, body("TripId", tripId, "RouteId", routeId, "UserId", userId,
                "Slot", slot), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((com.zenvilin.routematic.tripsheet.mvp.TripSheetView) callback).hideProgress();
                callback.refresh();
            }
        }, new ShiftSlotJsonErrorListener(callback, context, tripId, routeId, userId, slot));
    }

    /** Reports one stored delivery event as a trip-sheet event and marks it synced. */
    public static void deliverTripStatus(final Context context, final String eventId) {
        final TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());
        DeliveryData delivery = db.getEmployeeDao().findByEventId(eventId);
        // With no stored delivery for the id, returns before deliverySyncing is raised.
        if (delivery == null) {
            return;
        }
        deliverySyncing = true;
        send(context, Request.Method.POST, ApiPaths.tripsheetEventPath, body("EventId", eventId, "TripId", delivery.getTripId(),
                "EventType", delivery.getEventType(), "GeoCode", delivery.getGeoCode(), "EventTime", delivery.getEventTime(),
                "Detail", delivery.getDetail()), true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliverySyncing = false;
                // The row is marked synced only after the server accepts the event.
                db.getEmployeeDao().updateSynced(eventId, true);
            }
        }, new DeliveryErrorListener(context, eventId));
    }

    /** Uploads the face photo stored for the trip's start or stop with its metadata. */
    public static void startUpload(final Activity activity, String tag, String tripId, String capi, boolean isStop, final boolean silent) {
        // Face records are keyed by the trip id plus start or stop, so T42stop holds the stop
        // photo of trip T42.
        FaceImageMetadata image = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao()
                .getFaceRecord(tripId + (isStop ? "stop" : "start"));
        if (image == null) {
            return;
        }
        String photo = "";
        try {
            // The photo is Base64 without line breaks. If the file cannot be read, the upload
            // still goes out with an empty Image.
            photo = Base64.encodeToString(Files.readAllBytes(new File(image.getImageUrl()).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            logger.error(API_TAG, "Image read: " + e);
        }
        // Raised only once a record was found; the early return above leaves it unchanged.
        uploadInProgress = true;
        send(activity, Request.Method.POST, isStop ? ApiPaths.stopTripPath : ApiPaths.startTripPath, body("TripId", tripId, "Capi", capi,
                "IsStop", isStop ? "1" : "0", "ImageName", image.getImageName(), "MetaData", image.getMetaData(), "Image", photo), true,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        uploadInProgress = false;
                        // Deleting the record after success keeps the same photo from being
                        // uploaded again.
                        TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteFaceRecord(image.getId());
                        // A silent upload leaves the shared state alone.
                        if (!silent) {
                            TripHelper.clearState();
                        }
                    }
                }, new TripsSheetErrorListener(silent, activity, tag, tripId, capi, isStop));
    }

    // ---- fixed route (Retrofit) ------------------------------------------------------------------

    public static void startTrip(Context context, String tripId, String accountUrl, String latitude, String longitude, String distance,
                                 String status, String remarks, String time, String declarationId) {
        // FixedRouteStartCallback receives every value that is sent in the body.
        api().fixedRouteStart(body("TripId", tripId, "AccountUrl", accountUrl, "Latitude", latitude, "Longitude", longitude,
                "Distance", distance, "Status", status, "Remarks", remarks, "Time", time, "DeclarationId", declarationId), auth())
                .enqueue(new FixedRouteStartCallback(context, tripId, accountUrl, latitude, longitude, distance, status, remarks, time, declarationId));
    }

    public static void stopTrip(Context context, String tripId, String accountUrl, String latitude, String longitude, String distance, String status) {
        // The fixed-route stop is handled by ShuttleStopCallback.
        api().fixedRouteStop(body("TripId", tripId, "AccountUrl", accountUrl, "Latitude", latitude, "Longitude", longitude,
                "Distance", distance, "Status", status), auth())
                .enqueue(new ShuttleStopCallback(context, tripId, accountUrl, latitude, longitude, distance, status));
    }

    /**
     * Shared by the reach, skip and leave calls of both fixed routes and shuttles, so all six send
     * the same five fields.
     */
    private static JsonObject pointBody(String tripId, String latitude, String longitude, String distance, String index) {
        return body("TripId", tripId, "Latitude", latitude, "Longitude", longitude, "Distance", distance, "Index", index);
    }

    public static void reachPoint(Context context, String tripId, String latitude, String longitude, String distance, String index, FixedRouteListener listener) {
        // Reach, skip and leave use ReachEventCallback, SkipEventCallback and
        // ProceedEventCallback, each given the listener and the values sent.
        api().fixedRouteReach(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new ReachEventCallback(listener, context, tripId, index, latitude, longitude, distance));
    }

    public static void skipPoint(Context context, String tripId, String latitude, String longitude, String distance, String index, FixedRouteListener listener) {
        api().fixedRouteSkip(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new SkipEventCallback(listener, context, tripId, index, latitude, longitude, distance));
    }

    public static void leavePoint(Context context, String tripId, String latitude, String longitude, String distance, String index, FixedRouteListener listener) {
        api().fixedRouteLeave(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new ProceedEventCallback(listener, context, tripId, index, latitude, longitude, distance));
    }

    // ---- shuttle (Retrofit) ----------------------------------------------------------------------

    public static void shuttleStart2(Context context, String tripId, String accountUrl, String latitude, String longitude, String distance,
                                     String status, String declarationId, String time, String remarks) {
        // Body and callback take the same kinds of values as startTrip, with declaration id, time
        // and remarks in a different order.
        api().shuttleStart(body("TripId", tripId, "AccountUrl", accountUrl, "Latitude", latitude, "Longitude", longitude,
                "Distance", distance, "Status", status, "DeclarationId", declarationId, "Time", time, "Remarks", remarks), auth())
                .enqueue(new ShuttleStartCallback(context, tripId, accountUrl, latitude, longitude, distance, status, declarationId, time, remarks));
    }

    public static void shuttleStop2(Context context, String tripId, String accountUrl, String latitude, String longitude, String distance, String status) {
        api().shuttleStop(body("TripId", tripId, "AccountUrl", accountUrl, "Latitude", latitude, "Longitude", longitude,
                "Distance", distance, "Status", status), auth())
                .enqueue(new TripStopCallback(context, tripId, accountUrl, latitude, longitude, distance, status));
    }

    public static void shuttleReach2(Context context, String tripId, String latitude, String longitude, String distance, String index, TripEventListener listener) {
        api().shuttleReach(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new OfficeReachCallback(context, tripId, index, listener, latitude, longitude, distance));
    }

    public static void shuttleSkip2(Context context, String tripId, String latitude, String longitude, String distance, String index, FixedRouteListener listener) {
        // Only the shuttle skip needs a FixedRouteListener; shuttle reach and leave take a
        // TripEventListener.
        api().shuttleSkip(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new ShuttleSkipCallback(context, tripId, index, listener, latitude, longitude, distance));
    }

    public static void shuttleLeave2(Context context, String tripId, String latitude, String longitude, String distance, String index, TripEventListener listener) {
        api().shuttleLeave(pointBody(tripId, latitude, longitude, distance, index), auth())
                .enqueue(new ProceedCallback(context, tripId, index, listener, latitude, longitude, distance));
    }

    public static void shuttleEmployeeCheckin2(Context context, String tripId, String ticketNo, String status, String latitude, String longitude) {
        // The ticket number is sent under the TicketId name. CheckinCallback keeps every value for
        // CheckinTokenRetryRunnable.
        api().shuttleEmployeeCheckin(body("TripId", tripId, "TicketId", ticketNo, "Status", status, "Latitude", latitude,
                "Longitude", longitude), auth())
                .enqueue(new CheckinCallback(context, tripId, ticketNo, status, latitude, longitude));
    }

    public static void sendOfficeReach(Context context, String reach, String tripId, String latitude, String longitude, String distance,
                                       TripScreenCallback callback) {
        // OfficeReachCallback2 keeps the screen callback and every value, which
        // OfficeReachRetryRunnable2 passes back here.
        api().sendOfficeReachEvent(body("Reach", reach, "TripId", tripId, "Latitude", latitude, "Longitude", longitude,
                "Distance", distance), auth())
                .enqueue(new OfficeReachCallback2(callback, context, reach, tripId, latitude, longitude, distance));
    }

    public static void sendTdLocationReach(Context context, String reach, String tripId, TripScreenCallback callback) {
        // Only the reach value and the trip id are sent.
        api().sendTDLocationReachEvent(body("Reach", reach, "TripId", tripId), auth())
                .enqueue(new LocationReachCallback(callback, context, reach, tripId));
    }

    // ---- link trip (Retrofit) --------------------------------------------------------------------

    public static void startOrStopTrip(Context context, boolean isStart, String tripId, String latitude, String longitude, String distance,
                                       TripDistanceListener listener) {
        // Time is taken at the moment of this call. One LinkTripCallback handles both start and
        // stop and is told which by isStart.
        JsonObject request = body("TripId", tripId, "Latitude", latitude, "Longitude", longitude, "Distance", distance,
                "Time", TripHelper.getCurrentTimestamp());
        (isStart ? api().linkTripStart(request, auth()) : api().linkTripStop(request, auth()))
                .enqueue(new LinkTripCallback(isStart, tripId, listener, context, latitude, longitude, distance));
    }

    /** Stops a trip by its travelled distance: a link trip's when linkTrip is set, else a shift trip's. */
    public static void fetchTotalDistance(Context context, String tripId, String latitude, String longitude, String distance, boolean linkTrip,
                                          TripDistanceView view, TripDistanceListener listener) {
        // linkTrip chooses the link-trip or the shift distance endpoint. DistanceCallback keeps
        // every value, which DistanceRetryRunnable passes back here.
        JsonObject request = body("TripId", tripId, "Latitude", latitude, "Longitude", longitude, "Distance", distance);
        (linkTrip ? api().getLinkTotalDistance(request, auth()) : api().getTotalDistance(request, auth()))
                .enqueue(new DistanceCallback(view, listener, context, tripId, latitude, longitude, distance, linkTrip));
    }

    // ---- event syncs (Rx) ------------------------------------------------------------------------

    private static Map<String, String> eventParams(Event event) {
        // Every field goes out as text, with the event type converted through String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("eventId", event.getEventId());
        params.put("tripId", event.getTripId());
        params.put("empId", event.getEmpId());
        params.put("driverNumber", event.getDriverNumber());
        params.put("accountUrl", event.getAccountUrl());
        params.put("eventType", String.valueOf(event.getEventType()));
        params.put("lat", event.getEventLat());
        params.put("lng", event.getEventLong());
        params.put("time", event.getEventTime());
        params.put("distance", event.getDistance());
        params.put("status", event.getCheckinStatus());
        // Null values are removed through the iterator, which allows removal during the loop; an
        // event without an empId sends no empId key.
        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == null) {
                it.remove();
            }
        }
        return params;
    }

    public static void syncDriverEvents2(Context context, Event event) {
        // Unlike the other syncs, the whole Event is serialized with RetrofitClient's Gson, so the
        // JSON names follow that Gson's field naming.
        driverEventsSyncing = true;
        subscribe(api().syncDriverEvents(RetrofitClient.getGson().toJsonTree(event).getAsJsonObject(), auth()),
                new EventSyncObserver(event, context));
    }

    public static void syncStartStop2(Context context, String eventId) {
        // A missing event returns before startStopSyncing is raised.
        Event event = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().getEvent(eventId);
        if (event == null) {
            return;
        }
        startStopSyncing = true;
        // StartStopSyncObserver keeps only the event id, not the Event itself.
        subscribe(api().syncStartStop(eventParams(event), auth()), new StartStopSyncObserver(eventId, context));
    }

    public static void syncCheckinCheckout2(Context context, Event event) {
        // The flag is raised on every call, as this method has no early return.
        checkinSyncing = true;
        subscribe(api().syncCheckinCheckout(eventParams(event), auth()), new CheckinSyncObserver(event, context));
    }
}
