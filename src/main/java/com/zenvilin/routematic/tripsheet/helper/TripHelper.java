/*
 * Gathers the static helpers the trip sheet screens share. They derive a trip's display status
 * ("0", "S", "C" or "E") from the server row, locally stored status maps and the clock. They push
 * unsynced events, deliveries and face images through TripSheetApi, measure distances between
 * "lat,lng" strings for geofence checks, convert date strings between several fixed formats, and
 * build dialogs that are kept in static fields. Statuses written by setTripStatus feed
 * computeTripStatus, which in turn drives findActiveTrip and sortTripsByTime. The static fields
 * hold the last dialogs, the voice alert, the connectivity notice flags and the throttle time, and
 * all of them are shared across the process.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.FaceDetection.FaceImageMetadata;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryData;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftPassenger;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftTripInfo;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripStop;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.mvp.report.TripReportDao;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;


import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members plus one nested task class and one enum, so all state lives in the
 * static fields below.
 */
public class TripHelper {

    /**
     * Logger used for info and error lines from the sync, time and registration helpers.
     */
    protected static TripLogger log = TripLogger.getLogger(TripHelper.class);
    /**
     * The last dialogs built by showConfirmDialog and showErrorDialog; each new call dismisses its
     * predecessor if that one is still on screen, then overwrites the field.
     */
    public static Dialog confirmDialog, errorDialog;
    /**
     * Make checkNetworkAndLocation post each connectivity message once per change: setting one
     * flag clears the other, so a repeat of the same state stays silent.
     */
    static boolean offlineNotified = false, onlineNotified = false;
    /**
     * Wall-clock time of the last full check in checkNetworkAndLocation; starting at 0 lets the
     * first call pass the 60-second throttle.
     */
    static long lastCheckMillis = 0;
    /**
     * Reset to a new array at the start of each buildShiftJson call and filled by
     * appendShiftEntry, so an array returned earlier is left untouched by the next build.
     */
    static JSONArray employeeShiftJson = new JSONArray();
    /**
     * Created on the first throttled check that passes its conditions and reused for every spoken
     * prompt after that.
     */
    static VoiceAlert alerts;
    /**
     * The dialog most recently built by showAlertDialog.
     */
    public static AlertDialog alertDialog;
    /**
     * Last value handed out by nextIdMillis; it is read and written only inside that synchronized
     * method.
     */
    static long lastIdMillis = 0;

    /** The current time in milliseconds, moved past the last one handed out, so that rows stored in one millisecond get distinct ids. */
    public static synchronized long nextIdMillis() {
        // Taking the larger of the clock and last + 1 keeps ids strictly rising: with the clock at
        // 1000 and a last id of 1000 the result is 1001, and if the clock steps back the ids keep
        // counting up from the last one.
        lastIdMillis = Math.max(new Date().getTime(), lastIdMillis + 1);
        return lastIdMillis;
    }

    private static boolean  isConnected() {
        return true;
    }
    /**
     * The dialog most recently built by showConfirmationDialog.
     */
    public static Dialog confirmationDialog ;

    /**
     * Prefixes "Bearer " to the access token of the login session stored in the trip database,
     * giving the value for an Authorization header.
     */
    public static String getAuthHeader(){
        TripSheetDataBase db = TripSheetDataBase.getInstance(AppController.getInstance());
        String authHeader = "Bearer " + db.getTripDao().getLoginSession().getAccessToken();
        return authHeader;
    }


    /**
     * Slides the view up into place over 500 ms and, 3 seconds later, slides it out again. The
     * no-argument Handler binds to the calling thread's Looper, so this must be called from a
     * Looper thread such as the UI thread; the Timer thread only posts a message, and the hide
     * runs back on that thread.
     */
    public static void showAndAutoHide(final View view) {
        @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                TripHelper.slideOutAndHide(view);
            }
        };
        view.setVisibility(View.VISIBLE);
        // The start offset is the view's current height, so a view that has not been laid out yet
        // (height 0) appears without any slide.
        TranslateAnimation animate = new
                TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // A new Timer, with its own thread, is created on every call; it fires once, after 3000
        // ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1).sendToTarget();
            }
        }, 3000);

    }

    /**
     * Upper-cases the first letter at the start and after each whitespace run; non-letters do not
     * use up the pending capital. "galaxy s22-ultra" becomes "Galaxy S22-ultra", and "1st" becomes
     * "1St" because the digit leaves the flag set. Null or empty input is returned as is.
     */
    private static String capitalizeWords(final String str) {
        if (TextUtils.isEmpty(str)) return str;

        final char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        final StringBuilder phrase = new StringBuilder();
        for (final char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Formats the current time in the device's zone with slashes ("yyyy/MM/dd HH:mm:ss"), unlike
     * the dash formats used elsewhere here; it returns "" only if formatting throws.
     */
    public static String getCurrentTimestamp() {
        //Current Date Time
        String date = "";
        try {
            SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
            date = s.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Sends every event whose synced flag is false, picking the endpoint by its trimmed check-in
     * status. An empty status goes to syncDriverEvents2, "S" or "E" (any case) goes to
     * syncStartStop2 with only the event id, and any other value goes to syncCheckinCheckout2. The
     * status must be non-null, because it is trimmed before it is compared.
     */
    public static void syncTripEvents(Context context) {
        List<Event> tripReportList;
        TripReportDao tripReportDao = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao();
        tripReportList = tripReportDao.getTripsBySynced(false);
        if (tripReportList != null && tripReportList.size() > 0) {
            log.logInfo("No of TripEvent", String.valueOf(tripReportList.size()));
            for (int i = 0; i < tripReportList.size(); i++) {
                Event tripReport = tripReportList.get(i);
                if (tripReport.getCheckinStatus().trim().equalsIgnoreCase("")) {

                    TripSheetApi.syncDriverEvents2(context, tripReport);

                } else if ((tripReport.getCheckinStatus().trim().equalsIgnoreCase("S"))
                        || (tripReport.getCheckinStatus().trim().equalsIgnoreCase("E"))) {
                    TripSheetApi.syncStartStop2(context, tripReport.getEventId());

                } else {
                    TripSheetApi.syncCheckinCheckout2(context, tripReport);
                }
                // Clearing after the last dispatch only empties the in-memory list; nothing in
                // this method changes the stored synced flags.
                if (i == tripReportList.size() - 1) {
                    tripReportList.clear();
                }
            }
        }
    }

     /**
      * Build.MODEL passed through capitalizeWords; the catch branch retries the same call.
      */
     public static String getDeviceModel() {
        final String deviceModel = Build.MODEL;
        try {
            return capitalizeWords(deviceModel);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return capitalizeWords(deviceModel);
        }
    }
    /**
     * Sends each stored delivery by event id. When 15 or more are pending, removePastEvents(true)
     * runs first, but the loop still walks the list fetched before that removal.
     */
    public static void syncDeliveryEvents(Context context) {
        List<DeliveryData> pendingEvents;
        TripSheetDataBase tripSheetDataBase = TripSheetDataBase.getInstance(AppController.getInstance());
        pendingEvents = tripSheetDataBase.getEmployeeDao().getAllDeliveries();
        if (pendingEvents != null && pendingEvents.size() > 0) {
            log.logInfo("No of Delivery Events", String.valueOf(pendingEvents.size()));
            if(pendingEvents.size() >= 15){
                log.logInfo("Trips Events","Removing past events");
                tripSheetDataBase.getEmployeeDao().removePastEvents(true);
            }
            for (int i = 0; i < pendingEvents.size(); i++) {
                DeliveryData myDelivery = pendingEvents.get(i);
                TripSheetApi.deliverTripStatus(context, myDelivery.getEventId());
                if (i == pendingEvents.size() - 1) {
                    pendingEvents.clear();
                }
            }
        }
    }

    /**
     * Build.MANUFACTURER passed through capitalizeWords; a failure is logged and the same call is
     * then tried once more outside the try.
     */
    public static String getDeviceManufacturer() {
        final String manufacturer = Build.MANUFACTURER;
        try {
            return capitalizeWords(manufacturer);
        } catch (final Exception ex) {
            log.logError("Device Name",ex.toString());
            ex.printStackTrace();
        }
        return capitalizeWords(manufacturer);
    }




    /**
     * Returns at once when there is no current activity, because startUpload is given that
     * activity. Each pending face image is sent with its trip id, its capi value, a stop flag that
     * is true when isStopDp equals "1", and true as the last argument.
     */
    public static void uploadEmployeeImages(Context context) {
        if (AppState.currentActivity == null)
            return;
        TripSheetDataBase tripSheetDataBase = TripSheetDataBase.getInstance(AppController.getInstance());

        for (FaceImageMetadata myImage : tripSheetDataBase.getShiftDetailsDao().getPendingFaceImages()) {
            TripSheetApi.startUpload(AppState.currentActivity, "Upload Image", myImage.getTripId(), myImage.getCapi(),
                    myImage.getIsStopDp().equalsIgnoreCase("1"), true);
        }
    }







    /**
     * Returns the first trip, in the order the DAO lists them, whose computed status is "S", or
     * null when none is. The trip's title is what gets passed to computeTripStatus as the trip id.
     */
    public static Trip findActiveTrip() {
        TripSheetDataBase tripSheetDataBase = TripSheetDataBase.getInstance(AppController.getInstance());
        Trip activeTrip = null;

        for (Trip trip : tripSheetDataBase.getTripDao().getAllTrips()) {
            String status = computeTripStatus(trip.getTitle());
            if (status.equalsIgnoreCase("S")) {
                activeTrip = trip;
                break;
            }
        }
        return activeTrip;
    }

    /**
     * Both arguments are "lat,lng" strings. Null, anything containing "null", or exactly "0.0,0.0"
     * gives 0, while any other malformed text throws from split or parseDouble. The result is the
     * Location.distanceTo distance in meters, for example about 1110 for two points 0.01 degrees
     * of latitude apart.
     */
    public static float distanceMeters(String latLong, String currentLatLong) {
        if (currentLatLong == null || currentLatLong.contains("null") || currentLatLong.equalsIgnoreCase("0.0,0.0")
                || latLong == null || latLong.contains("null") || latLong.equalsIgnoreCase("0.0,0.0")) {
            return 0.0f;
        } else {
            Location currentLoc = new Location("New Office1");
            currentLoc.setLatitude(Double.parseDouble(currentLatLong.split(",")[0]));
            currentLoc.setLongitude(Double.parseDouble(currentLatLong.split(",")[1]));

            Location poiLoc = new Location("New Office");
            poiLoc.setLatitude(Double.parseDouble(latLong.split(",")[0]));
            poiLoc.setLongitude(Double.parseDouble(latLong.split(",")[1]));

            return currentLoc.distanceTo(poiLoc);
        }
    }

    /**
     * For every passenger on the route, fetches that employee's events for the route and folds
     * them into one JSON object with appendShiftEntry. The returned array is the static field
     * itself.
     */
    public static JSONArray buildShiftJson(String routeId) {
        employeeShiftJson = new JSONArray();
        TripSheetDataBase tripSheetDataBase = TripSheetDataBase.getInstance(AppController.getInstance());
        TripReportDao tripDao = tripSheetDataBase.getTripReportDao();
        for (ShiftPassenger shiftPassenger : tripSheetDataBase.getShiftDetailsDao().getPassengers(routeId)) {
            String employeeId = shiftPassenger.getEmployeeId();
            List<Event> eventList = tripDao.getTripsBetween(routeId, employeeId);
            int employeeRouteIndex = shiftPassenger.getRouteIndex();
            appendShiftEntry(eventList, employeeId, employeeRouteIndex);
        }
        return employeeShiftJson;
    }

    /**
     * Returns the same ANDROID_ID value as getDeviceIdentifier.
     */
    public static String getServerInfo(Context context) {
      return readAndroidId(context);
    }

    /**
     * Reads the device's ANDROID_ID through readAndroidId.
     */
    public static String getDeviceIdentifier(final Context context) {
        return readAndroidId(context);
    }


    /**
     * Maps six two-letter language codes to three-letter ones, for example "ta" to "tam". The
     * lookup is case-sensitive, so "EN" or any unlisted code returns null. The map is rebuilt on
     * every call.
     */
    public static String toThreeLetterLanguage(final String code) {
        final Map<String, String> free = new HashMap<>();
        free.put("en", "eng");
        free.put("hi", "hin");
        free.put("mr", "mar");
        free.put("ta", "tam");
        free.put("kn", "kan");
        free.put("te", "tel");
        return free.get(code);
    }
    /**
     * Folds the events, in list order, into one object with empid and emprouteindex. Types 1 and 2
     * overwrite the reach fields, so the later one wins; type 3 fills them only when they are
     * still empty; 101 and 102 fill check-in and check-out fields; other types are ignored. For
     * example, [3 at 09:00, 1 at 09:05] gives a reach time of 09:05, while [1 at 09:05, 3 at
     * 09:10] also keeps 09:05. A JSONException drops the whole entry.
     */
    private static void appendShiftEntry(List<Event> eventList, String employeeId, int employeeRouteIndex) {
        JSONObject shiftEntry = new JSONObject();
        try {
            shiftEntry.put("empid", employeeId);
            shiftEntry.put("emprouteindex", String.valueOf(employeeRouteIndex));

            for(Event trip : eventList) {
                switch (trip.getEventType()) {
                    case 1:
                        shiftEntry.put("reachpoilat", trip.getEventLat());
                        shiftEntry.put("reachpoilng", trip.getEventLong());
                        shiftEntry.put("reachpoitime", trip.getEventTime());
                        break;

                    case 2:
                        shiftEntry.put("reachpoilat", trip.getEventLat());
                        shiftEntry.put("reachpoilng", trip.getEventLong());
                        shiftEntry.put("reachpoitime", trip.getEventTime());
                        break;

                    case 3:
                        if (!shiftEntry.has("reachpoilat")) {
                            shiftEntry.put("reachpoilat", trip.getEventLat());
                            shiftEntry.put("reachpoilng", trip.getEventLong());
                            shiftEntry.put("reachpoitime", trip.getEventTime());
                        }
                        break;

                    case 101:
                        shiftEntry.put("empcinlat", trip.getEventLat());
                        shiftEntry.put("empcinlng", trip.getEventLong());
                        shiftEntry.put("empcintime", trip.getEventTime());
                        break;

                    case 102:
                        shiftEntry.put("empcoutlat", trip.getEventLat());
                        shiftEntry.put("empcoutlng", trip.getEventLong());
                        shiftEntry.put("empcouttime", trip.getEventTime());
                        break;
                    default:
                        break;
                }
            }
            if (shiftEntry.length() > 0) employeeShiftJson.put(shiftEntry);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Looks up the trip id exactly as given (it is not upper-cased) in the stored TRIP_STATUS map.
     * When there is no map or no entry it returns the four-letter string "null" rather than a null
     * reference, and callers test for that string.
     */
    public static String getLocalTripStatus(String tripID) {
        HashMap<String, String> tripStatusMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_STATUS.toString(), null);
        Log.d("trip status set ", tripStatusMap != null ? tripStatusMap.toString() : "");
        if (tripStatusMap != null) {
            Log.d("----jvalue ", tripID + " -- " + tripStatusMap.containsKey(tripID));
            if (tripStatusMap != null && tripStatusMap.containsKey(tripID)) {
                Log.d("marlo getLocalTripStatus---- ", tripStatusMap.get(tripID));
                return tripStatusMap.get(tripID);
            }
        }


        return "null";
    }

    /**
     * Combines the server status, the local status and the clock into "0" (not started), "S"
     * (started), "C" (completed) or "E" (expired). A trip missing from the DAO gives "0". The
     * method reads the trip, the shift info and the server status from the database on every call.
     */
    public static String computeTripStatus(String tripId) {
        TripSheetDataBase tripSheetDataBase = TripSheetDataBase.getInstance(AppController.getInstance());
        Trip trip = tripSheetDataBase.getTripDao().getTrip(tripId);
        ShiftTripInfo shiftTrip = tripSheetDataBase.getShiftDetailsDao().getTripInfo(tripId);
        String defaultStatus = "0";
        if (trip == null) {
            return "0";
        }
        Log.d("marlo trip type ", tripId + " === " + trip.getTripType() + " === " + trip.getTitle());

        boolean isPickup = trip.getTripType().equalsIgnoreCase("P");
        boolean isTypeS = trip.getTripType().equalsIgnoreCase("S");
        String tripTime;
        // Types P, S and L measure expiry from the end time; every other type measures it from the
        // start time.
        if (!isPickup && !isTypeS && !trip.getTripType().equalsIgnoreCase("L")) {
            tripTime = trip.getStartTime();
        } else {
            tripTime = trip.getEndTime();
        }
        String serverStatus = tripSheetDataBase.getTripDao().getServerTripStatus(tripId);

        boolean isExpired;
        // Trips whose shift program type is "TD" never expire here; type L expires once its time
        // has passed; all others use the 60-minute (pickup) or 180-minute grace periods of
        // isTripExpired.
        if (shiftTrip != null && shiftTrip.getProgramType() != null && shiftTrip.getProgramType().equalsIgnoreCase("TD")) {
            isExpired = false;
        } else if (trip.getTripType().equalsIgnoreCase("L")) {
            isExpired = isTimeInPast(tripTime);
        } else {
            isExpired = isTripExpired(isPickup, tripTime);
        }
        Log.d("server status isExpired ::: ", isExpired + " <---> " + serverStatus);

        // With no server status row, expiry wins over any local status; otherwise a stored local
        // status is returned, or "0" when there is none.
        if (serverStatus == null) {
            if (isExpired) {
                return "E";
            }
            String localStatus = getLocalTripStatus(tripId);
            Log.d("Else local status ", tripId + " -=-=-= " + localStatus);
            return !localStatus.equalsIgnoreCase("null") ? localStatus : defaultStatus;
        }

        String localStatus = getLocalTripStatus(tripId);
        Log.d("marlo serverStatus ", serverStatus);
        Log.d("marlo localStatus ", tripId + " >>> " + localStatus);

        // Type L ignores both the server and the local status once a server row exists.
        if (trip.getTripType().equalsIgnoreCase("L")) {
            return isExpired ? "E" : "0";
        }

        // With server "C", a local "S" is returned as "S" and a missing or "C" local status gives
        // "C". Any other local value falls through: "0" then becomes "E", and "E" becomes "0".
        if (serverStatus.equalsIgnoreCase("C")) {
            if (localStatus.equalsIgnoreCase("S")) {
                return "S";
            }
            if (localStatus.equalsIgnoreCase("null") || localStatus.equalsIgnoreCase("C")) {
                return "C";
            }
        }

        // server status "0" or "S" combined with the locally stored status
        boolean serverActive = serverStatus.equalsIgnoreCase("0") || serverStatus.equalsIgnoreCase("S");
        // With server "0" or "S": no local status gives "E" or "0" by expiry, local "S" gives "S",
        // and local "C" gives "C" only once expired, else "S". For example, a pickup ending at
        // 10:00 with server "0" and local "C" reads "S" at 10:30 and "C" at 11:05.
        if (serverActive && localStatus.equalsIgnoreCase("null")) {
            return isExpired ? "E" : "0";
        }
        if (serverActive && localStatus.equalsIgnoreCase("S")) {
            return "S";
        }
        if (serverActive && localStatus.equalsIgnoreCase("C")) {
            return isExpired ? "C" : "S";
        }
        // Reached for any other combination; a local "0" maps to "E", and anything else falls back
        // to "0".
        if (localStatus.equalsIgnoreCase("0")) {
            return "E";
        }
        return "0";
    }


    /**
     * Dismisses the dialog 10 seconds later through a Handler bound to the calling thread's
     * Looper, so the caller must be on a Looper thread; nothing checks whether the dialog is still
     * attached at that point.
     */
    public static void dismissAfterDelay(Dialog dialog) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dialog.dismiss();
            }
        };

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1).sendToTarget();
            }
        }, 10000);
    }

    /**
     * Returns the user-visible OS release string from Build.VERSION.RELEASE.
     */
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }


    /**
     * Like distanceMeters, but it returns the text "1" instead of 0 when either point is missing,
     * and otherwise the distance in meters as float text, such as "1234.5677".
     */
    public static String distanceMetersText(String dest, String source) {
        if (dest == null || dest.contains("null") || dest.equalsIgnoreCase("0.0,0.0") || source == null || source.contains("null") || source.equalsIgnoreCase("0.0,0.0")) {
            return  "1";
        } else {
            Location sourceLoc = new Location("New Office1");
            sourceLoc.setLatitude(Double.parseDouble(source.split(",")[0]));
            sourceLoc.setLongitude(Double.parseDouble(source.split(",")[1]));

            Location destLoc = new Location("New Office2");
            destLoc.setLatitude(Double.parseDouble(dest.split(",")[0]));
            destLoc.setLongitude(Double.parseDouble(dest.split(",")[1]));

            return String.valueOf(sourceLoc.distanceTo(destLoc));
        }
    }

    /**
     * Parses the trip time in the device zone and returns true when it is at most 45 minutes away,
     * and also for any time already past. A trip 30 minutes ahead gives 1800 ≤ 2700 (true), one 2
     * hours ahead gives 7200 (false), and one 2 hours ago gives -7200 (true).
     */
    public static boolean isStartingSoon(String tripTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        Date tripDate = null;
        try {
            tripDate = sdf.parse(tripTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        int seconds = (int) ((tripDate.getTime() - now.getTime()) / 1000);
        return seconds <= 45 * 60;
    }

    /**
     * Calls the getMobileDataEnabled method declared on the ConnectivityManager's runtime class by
     * reflection; getDeclaredMethod does not search superclasses, and any failure along the way
     * gives false.
     */
    public static boolean isMobileDataEnabled() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Disables the view at once and re-enables it 3 seconds later through a Handler on the calling
     * thread's Looper, which blocks repeated taps during that time.
     */
    public static void disableTemporarily(final View view) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.setEnabled(true);
            }
        };

        Timer timer = new Timer();
        view.setEnabled(false);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1).sendToTarget();
            }
        }, 3000);

    }

    /**
     * If the route id has a trip passenger record, the answer comes from shouldShowTrip for that
     * route; otherwise the shift is eligible.
     */
    public static boolean isShiftEligible(ShiftPassenger passenger, ShiftTripInfo shiftTrip) {
        if (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findTripPassenger(shiftTrip.getRouteId()) != null) {
            return shouldShowTrip(passenger, shiftTrip.getRouteId());
        }
        return true;
    }

    /**
     * Hides the trip only when all of these hold: the passenger's gender is "F", the trip's
     * half-day flag is "1", its security check flag is not "0", and none of source check-in (entry
     * status 1 or isPassengerCheckedIn), a route entry, or a linked trip applies. A female
     * passenger on such a trip who is already checked in is still shown.
     */
    public static boolean shouldShowTrip(ShiftPassenger passenger, String tripId) {
        boolean isFemale = passenger.getGender().equalsIgnoreCase("F");
        Trip tripData = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        boolean isHalfDay = tripData.getHalfDayFlag().equalsIgnoreCase("1");
        boolean hasRouteEntry = (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findRouteEntry(passenger.getRouteIndex(), tripId) != null);
        boolean isLinked = isTripLinked(tripId);
        boolean secEnabled = !tripData.getFmSecurityCheck().equalsIgnoreCase("0");
        boolean sourceCheckIn = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getPassengerEntry(tripId, passenger.getEmployeeId()).getStatus() == 1 ||
                (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().isPassengerCheckedIn(tripId, passenger.getEmployeeId()));

        if (isFemale && isHalfDay && secEnabled && !(sourceCheckIn || hasRouteEntry || isLinked)) {
            return false;
        }
        return true;
    }

    /**
     * Now is formatted and re-parsed so that both sides lose their milliseconds and compare in
     * whole seconds. The result is true when now is strictly after the trip time, so the same
     * second counts as not past. An unparseable trip time leaves tripMillis at 0, which makes it
     * count as past.
     */
    public static boolean isTimeInPast(String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        String currentTime = sdf.format(new Date());

        long now = 0;
        long tripMillis;
        try {
            Date a = sdf.parse(currentTime);
            now = a.getTime();
            a = sdf.parse(serverTime);
            tripMillis = a.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            tripMillis = 0;
        }
        boolean later = (now - tripMillis > TimeUnit.MINUTES.toMillis(0));
        return later;
    }

    /**
     * Runs the server-time fetch off the UI thread, since getServerTime does blocking network I/O.
     * If getServerTime returns "" after a failure, isWithin15Minutes hits a parse error and
     * returns true, so no time-change event is posted.
     */
    public static class TimeCheckTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String serverTime = getServerTime();
            String deviceTime = getIndiaTimestamp();
            return isWithin15Minutes(serverTime, deviceTime);
        }

        /**
         * A false result means the India-time device clock and the server clock differ by more
         * than 15 minutes, and the changeTime event is posted with an empty value.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                AppController.getInstance().getDataManager().setValues(EventActions.changeTime, "");
            }
        }
    }

    /**
     * CHECK_IN and CHECK_OUT carry 101 and 102, the same numbers appendShiftEntry treats as
     * check-in and check-out event types.
     */
    public enum EventCode {
        CHECK_IN(101),
        CHECK_OUT(102),
        START_TRIP(1011),
        STOP_TRIP(1022);

        private int code;

        EventCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Decimal text of the code, for example "1011" for START_TRIP.
         */
        public String getCodeString() {
            return String.valueOf(code);
        }
    }

    /**
     * Keys are upper-cased, so "ab12" and "AB12" share one entry. The result is "false" unless
     * setTripAccepted stored "true".
     */
    public static String getTripAcceptStatus(final String tripId) {
        String tripID = tripId.toUpperCase();
        String status = "false";

        HashMap<String, String> tripAcceptStatusMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_ACCEPT_STATUS.toString(), null);
        if (tripAcceptStatusMap != null && tripAcceptStatusMap.containsKey(tripID)) {
            status = tripAcceptStatusMap.get(tripID);
        }
        return status;
    }

    /**
     * Works like getTripAcceptStatus, but reads the reject map, which setTripRejected fills and
     * removeTripRejectStatus clears.
     */
    public static String getTripRejectStatus(final String tripId) {
        String tripID = tripId.toUpperCase();
        String status = "false";

        HashMap<String, String> tripRejectStatusMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), null);
        if (tripRejectStatusMap != null && tripRejectStatusMap.containsKey(tripID)) {
            status = tripRejectStatusMap.get(tripID);
        }
        return status;
    }

    /**
     * Reads the whole accept map, adds this trip as "true" under its upper-cased id and writes the
     * whole map back; entries are not removed anywhere in this class.
     */
    public static void setTripAccepted(final String tripId) {
        String tripID = tripId.toUpperCase();

        HashMap<String, String> tripAcceptStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_ACCEPT_STATUS.toString(), null);
        if (tripAcceptStatus == null) {
            tripAcceptStatus = new HashMap<>();
        }

        tripAcceptStatus.put(tripID, "true");
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_ACCEPT_STATUS.toString(), tripAcceptStatus);
    }

    /**
     * Reads the whole reject map, adds the upper-cased id as "true" and writes it back;
     * removeTripRejectStatus undoes this.
     */
    public static void setTripRejected(final String tripId) {
        String tripID = tripId.toUpperCase();

        HashMap<String, String> tripRejectStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), null);
        if (tripRejectStatus == null) {
            tripRejectStatus = new HashMap<>();
        }

        tripRejectStatus.put(tripID, "true");
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), tripRejectStatus);
    }

    /**
     * Stores the status under the trip id exactly as given, matching the unaltered lookup in
     * getLocalTripStatus; a later call for the same id overwrites the earlier status.
     */
    public static void setTripStatus(String status, String tripId) {
        Log.d("marlo set trip status ", status + " - " + tripId);
        HashMap<String, String> tripStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_STATUS.toString(), null);
        if (tripStatus == null) {
            tripStatus = new HashMap<>();
        }
        tripStatus.put(tripId, status);
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_STATUS.toString(), tripStatus);
    }
    /**
     * Uses a raw map so that an int status can be stored; getEmployeePoiStatus reads the entry
     * back as a String and parses it.
     */
    public static void setEmployeePoiStatus(int status, String employeeID) {
        HashMap employeeStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_STATUS.toString(), null);
        if (employeeStatus == null) employeeStatus = new HashMap<>();
        employeeStatus.put(employeeID, status);
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_STATUS.toString(), employeeStatus);
    }


    /**
     * Sorts the caller's list in place and returns a new list copy; a null or empty input gives an
     * empty new list. Start times are parsed in the default zone without a fixed locale. Each
     * comparison computes both trips' statuses from the database, and a parse failure makes the
     * two trips compare as equal.
     */
    public static List<Trip> sortTripsByTime(List<Trip> tripList) {
        List<Trip> sortedTrips = new ArrayList<>();
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        if (tripList != null && tripList.size() > 0) {
            Collections.sort(tripList, new Comparator<Trip>() {
                public int compare(Trip obj1, Trip obj2) {
                    int result = 0;
                    try {
                        Date d1 = df.parse(obj1.getStartTime());
                        Date d2 = df.parse(obj2.getStartTime());
                        // Active trips come before completed and expired ones.
                        // Completed and expired trips are sorted newest first, the others oldest first
                        String status1 = computeTripStatus(obj1.getTitle());
                        String status2 = computeTripStatus(obj2.getTitle());
                        boolean done1 = status1.equalsIgnoreCase("C") || status1.equalsIgnoreCase("E");
                        boolean done2 = status2.equalsIgnoreCase("C") || status2.equalsIgnoreCase("E");
                        // For example, an open trip at 09:00, an open trip at 11:00, a completed
                        // trip at 10:00 and an expired trip at 08:00 come out in the order 09:00,
                        // 11:00, then 10:00, then 08:00.
                        if (done1 != done2) {
                            result = done1 ? 1 : -1;
                        } else if (done1) {
                            if (d1.getTime() - d2.getTime() > 0) {
                                result = -1;
                            } else if (d1.getTime() - d2.getTime() < 0) {
                                result = 1;
                            }
                        } else {
                            if (d1.getTime() - d2.getTime() > 0) {
                                result = 1;
                            } else if (d1.getTime() - d2.getTime() < 0) {
                                result = -1;
                            }
                        }
                        return result;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return 0;
                }
            });
            sortedTrips.addAll(tripList);
        }
        return sortedTrips;
    }




    /**
     * Decides whether the current time falls in the allowed window around the trip's reference
     * time. Any exception, such as a missing trip or an unparseable time, is logged and the method
     * returns true, and types other than S, D and P always pass. The trip row is fetched again for
     * each type test.
     */
    public static boolean checkTripTimeWindow(String tripID, String startTime, String stopTime, long validity) {
        try {
            String tripTime = startTime;

            // The first test is implied by the second, so only type P switches the reference time
            // to the stop time.
            if (!TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("S") && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("P")) {
                tripTime = stopTime;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            Date startA = sdf.parse(tripTime);

            //Current Time
            Date curTime = new Date();
            Date curA = curTime;

            long diff = startA.getTime() - curA.getTime();
            // Despite the name, this holds seconds until the reference time, and the 30*60-style
            // limits are minutes written as seconds.
            int hours = (int)(diff / 1000);
            // With no validity set, S and D trips pass from just under 30 minutes before the start
            // until just under 210 minutes after it, and P trips pass from just under 210 minutes
            // before until just under 60 minutes after. For example, a D trip at 10:00 passes at
            // 09:40 (1200 s) and fails at 09:20 (2400 s).
            if (validity <= 0) {
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("S") || TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("D")) {
                    if (hours >= 30 * 60 || hours <= -210 * 60) {
                        return false;
                    }
                }
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("P")) {
                    if (hours>=210*60||hours<=-60*60) {
                        return false;
                    }
                }
            } else {
                // With validity set, S and D trips fail only when they are more than validity
                // minutes ahead, with no limit on lateness. With validity 15, a 10:00 trip fails
                // at 09:40 because 20 minutes is more than 15. P trips keep the fixed window.
                if ((TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("S") || TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("D")) && diff > TimeUnit.MINUTES.toMillis(validity)) {
                    return false;
                }
                if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripID).getTripType().equalsIgnoreCase("P")) {
                    if (hours>=210*60||hours<=-60*60) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            log.logError("", e.toString());
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Compares now and the trip time in whole seconds in the device zone. A pickup expires more
     * than 60 minutes after its time and any other type more than 180 minutes after: a pickup at
     * 10:00 is not expired at exactly 11:00:00 but is at 11:00:01. An unparseable trip time leaves
     * startA at 0, which counts as expired.
     */
    public static boolean isTripExpired(boolean isPickup, String serverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        String currentTime = sdf.format(new Date());

        long diff= 0;
        long startA = 0;
        try {
            Date a = sdf.parse(currentTime);
            diff = a.getTime();
            a = sdf.parse(serverTime);
            startA = a.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        diff = diff - startA;
        if (isPickup) {
            if (diff > TimeUnit.MINUTES.toMillis(60)) return true;
        } else {
            if (diff > TimeUnit.MINUTES.toMillis(180)) return true;
        }
        return false;
    }

    /**
     * A missing source or destination counts as inside the fence. Otherwise the radius text is
     * parsed as meters, and the result is true when the distance is at most that value, the
     * boundary included.
     */
    public static boolean isWithinRadius(String geoFenceDist, String dest, String source) {
        if (source == null || source.contains("null") || source.equalsIgnoreCase("0.0,0.0") || dest == null || dest.contains("null") || dest.equalsIgnoreCase("0.0,0.0")) {
            return true;
        } else {
            Location sourceLoc = new Location("New Office1");
            sourceLoc.setLatitude(Double.parseDouble(source.split(",")[0]));
            sourceLoc.setLongitude(Double.parseDouble(source.split(",")[1]));

            Location destLoc = new Location("New Office");
            destLoc.setLatitude(Double.parseDouble(dest.split(",")[0]));
            destLoc.setLongitude(Double.parseDouble(dest.split(",")[1]));

            if (sourceLoc.distanceTo(destLoc) <= Float.parseFloat(geoFenceDist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the trip has both a trip passenger record and trip info (the isTripLinked test),
     * or when findPassengers(tripId, true) returns at least one passenger.
     */
    public static boolean hasTripData(String tripId) {
        boolean linked = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findTripPassenger(tripId) != null
                && TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getTripInfo(tripId) != null;
        boolean hasPassengers = TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findPassengers(tripId, true).size() > 0;
        return linked || hasPassengers;
    }

    /**
     * latLong must be "lat,lng", and unlike the other distance helpers this one has no guard for
     * missing values. The value in gpsSpeed is the distance in meters written by
     * Location.distanceBetween, returned as text.
     */
    public static String computeDistanceText(Context context, String latLong, double lat, double longi) {
        float gpsSpeed = 0.0f;
        float[] distanceBetween = new float[1];

        double lat1 = Double.parseDouble(latLong.split(",")[0]);
        double lng1 = Double.parseDouble(latLong.split(",")[1]);

        Location.distanceBetween(lat1, lng1, lat, longi, distanceBetween);
        gpsSpeed = distanceBetween[0];

        String distanceText = String.valueOf(gpsSpeed);
        return distanceText;
    }

    /**
     * A missing source position or a trip without stops counts as near. Otherwise the result is
     * true as soon as any stop lies within the radius in meters, and false if none does.
     */
    public static boolean isNearAnyStop(String geoFenceDist, String tripId, String source) {
        List<TripStop> stopList = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripStops(tripId);

        if (source == null || source.contains("null") || source.equalsIgnoreCase("0.0,0.0")
                || stopList == null || stopList.contains("null") || stopList.size() == 0) {
            return true;
        } else {
            Location srcLoc = new Location("Current Location");
            srcLoc.setLatitude(Double.parseDouble(source.split(",")[0]));
            srcLoc.setLongitude(Double.parseDouble(source.split(",")[1]));

            for (TripStop stopLocation : stopList) {
                Location destLoc = new Location("New Office");
                destLoc.setLatitude(Double.parseDouble(stopLocation.getLatitude()));
                destLoc.setLongitude(Double.parseDouble(stopLocation.getLongitude()));
                if (srcLoc.distanceTo(destLoc) <= Float.parseFloat(geoFenceDist)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On API 23 and later, it reports false without fine location permission, whatever the
     * provider state is; earlier versions query the GPS provider directly.
     */
    public static boolean isGpsEnabled(Context context) {
        boolean gps_enabled = false;
        int currentapiVersion = Build.VERSION.SDK_INT;
        LocationManager lm = (LocationManager) AppController.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                return gps_enabled;
            }
        } else {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return gps_enabled;
        }
        return false;
    }


    /**
     * Both strings use "yyyy-MM-dd HH:mm:ss" and are parsed in the same default zone, so the zone
     * cancels out when both come from the same zone, as getServerTime and getIndiaTimestamp do.
     * The 15-minute bound is inclusive: 10:00:00 against 10:15:00 passes and 10:15:01 fails. A
     * parse failure returns true.
     */
    public static boolean isWithin15Minutes(String serverTime, String deviceTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date d1 = df.parse(serverTime);
            Date d2 = df.parse(deviceTime);

            long diff = d2.getTime() - d1.getTime();
            return diff <= TimeUnit.MINUTES.toMillis(15) && diff >= -TimeUnit.MINUTES.toMillis(15);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs at most once per 60 seconds, and only while logged in and either syncing or checked in
     * as a driver; every other call returns false. It returns true only when mobile data is
     * reported enabled and the connection test passes, and it announces missing GPS or internet by
     * voice.
     */
    public static boolean checkNetworkAndLocation(Context context) {
        if (new Date().getTime() - lastCheckMillis >= 60000
                && PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false)
                && (AppState.syncing || PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_DRIVER_CHECKED_IN.toString(), false))) {
            // The timestamp is set before any check runs, so for the next 60 seconds every call
            // returns false whatever the network state is.
            lastCheckMillis = new Date().getTime();
            if (alerts == null) {
                alerts = new VoiceAlert(AppController.getInstance());
            }
            if (isMobileDataEnabled()) {
                if (!isGpsEnabled(context)) {
                    Log.e("Alert", "No GPS");
                    alerts.speak("Please enable your GPS");
                }
                if (!isConnected()) {
                    if (!offlineNotified) {
                        offlineNotified = true;
                        onlineNotified = false;
                        AppController.getInstance().getDataManager().setValues(EventActions.noInternet, context.getString(R.string.message_internet));
                    }
                    return false;
                }
                if (!onlineNotified) {
                    onlineNotified = true;
                    offlineNotified = false;
                    AppController.getInstance().getDataManager().setValues(EventActions.internetConnected, "You are connected to Internet");
                }
                return true;
            }
            // Reached when mobile data is reported off: only a spoken prompt is given, no event is
            // posted, the notice flags are unchanged and the result is false.
            if (!isGpsEnabled(context)) {
                Log.e("Alert", "No GPS & Iternet");
                alerts.speak("Please enable your internet and GPS");
            } else {
                Log.e("Alert", "No Internet");
                alerts.speak("Please Check your internet connection");
            }
        }
        return false;
    }

    /**
     * Not cancelable with back, so one of the two buttons must dismiss it. An empty cancelText
     * hides the cancel button. The dialog is kept in a static field, and one still on screen is
     * dismissed.
     */
    public static void showConfirmationDialog(Context context, boolean unusedFlag, String title, String subtitle, String okText,
                                              String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // The old dialog is dismissed before the field is overwritten, so a dialog still on screen
        // is not left without a reference.
        dismissIfOnScreen(confirmationDialog);
        confirmationDialog = new Dialog(context);
        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.setCancelable(false);
        confirmationDialog.setContentView(R.layout.confirmation_dialog);
        confirmationDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView tvTitle = confirmationDialog.findViewById(R.id.tv_title_dialog);
        tvTitle.setText(title);
        TextView tvSubtitle = confirmationDialog.findViewById(R.id.tv_subtitle_dialog);
        tvSubtitle.setText(subtitle);
        TextView btnCancel = confirmationDialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancelText);
        TextView btnOk = confirmationDialog.findViewById(R.id.btn_ok);
        btnOk.setText(okText);
        btnCancel.setOnClickListener(cancelListener);
        btnOk.setOnClickListener(okListener);
        // cancelText must be non-null; the button's text is set before it is hidden, so hiding has
        // no effect on the layout's other buttons.
        if (cancelText.equalsIgnoreCase("")) {
            btnCancel.setVisibility(View.GONE);
        }
        confirmationDialog.show();
    }

    /**
     * Current UTC time as "yyyy-MM-dd HH:mm:ss", with no zone marker in the text.
     */
    public static String getUtcTimestamp() {
        //Current Date Time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }


    /**
     * The stored map is keyed by whatever setEmployeePoiTime received as its empID, despite the
     * parameter name. The value is an "hh:mm a" time, or "" when there is no entry.
     */
    public static String getEmployeePoiTime(String tripID) {
        String poiTime = "";
        HashMap<String, String> employeePoiTimeMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_TIME.toString(), null);
        if (employeePoiTimeMap != null && employeePoiTimeMap.containsKey(tripID)) {
            poiTime = employeePoiTimeMap.get(tripID);
        }

        return poiTime;
    }

    /**
     * Removes the upper-cased id from the reject map; the map is written back whenever it exists,
     * even if nothing was removed.
     */
    public static void removeTripRejectStatus(final String tripId) {
        String tripID = tripId.toUpperCase();

        HashMap<String, String> tripRejectStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), null);
        if (tripRejectStatus != null ) {
            if (tripRejectStatus.containsKey(tripID)) {
                Log.e("Removed", "Trace Removed - " + tripID);
                tripRejectStatus.remove(tripID);
            }
            PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_REJECT_STATUS.toString(), tripRejectStatus);
        }

    }

    /**
     * ISO-style UTC stamp with a 'T' separator; the Z pattern letter writes the offset, which is
     * "+0000" in UTC.
     */
    public static String getUtcIsoTimestamp() {
        //Current Date Time
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
         }


    /**
     * Does blocking network I/O, so it must run off the UI thread, as TimeCheckTask does. It sends
     * a GET to the URL in the "tripsheet.time.url" system property (or the built-in default),
     * reads the response's HTTP Date header and reformats it in India time as "yyyy-MM-dd
     * HH:mm:ss". A non-200 reply closes the body and raises an IOException that is caught here, so
     * any failure yields "".
     */
    public static String getServerTime() {
        //yyyy-MM-dd HH:mm:ss
        String current = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(System.getProperty("tripsheet.time.url", "https://google.com/"));
            HttpResponse response;
            String serverTime;
            response = FirebasePerfHttpClient.execute(client, httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                serverTime =  response.getFirstHeader("Date").getValue();
                System.out.println("Server Time: " + serverTime);
                formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                // The Date header is in GMT text form; the deprecated Date(String) constructor
                // parses it, and the formatter's zone shifts the result to India time.
                current = formatter.format(new Date(serverTime));
            } else {
                response.getEntity().getContent().close();
                throw new IOException(statusLine.getReasonPhrase());
            }

        } catch (ClientProtocolException e) {
            log.logInfo("Response", e.getMessage());
        } catch (IOException e) {
            log.logInfo("Response", e.getMessage());
        }
        return current;
    }

    /**
     * Stores "  ser: v<version name>-<registration id>", with two leading spaces, under the
     * registration preference key; any exception, for example a missing session or version row, is
     * logged and the stored value is left as it was.
     */
    public static void checkRegistration() {
        try {
            String registrationId = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession().getRegistrationId();
            String versionName = TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao().getVersionInfo().getVersionName();
            String reg = "  ser: v" + versionName + "-" + registrationId;
            PreferenceStore.putString(PreferenceStore.PrefKey.VERAYU_REG_ID.toString(), reg);
        } catch (Exception e) {
            log.logError("Registration Text","bug encountered");
            e.printStackTrace();
        }
    }

    /**
     * Looks up a fixed package name rather than context.getPackageName(), returning "" when no
     * package with that name is installed.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo("com.zenvilin.routematic.tripsheet", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Adds the sequence number to the stored string set, creating the set on first use; adding a
     * number already present leaves the set unchanged.
     */
    public static void addSecuritySignOff(String seqNumber) {
        Set<String> securitySignOff = PreferenceStore.getStringSet(PreferenceStore.PrefKey.SECURITY_SIGN_OFF.toString(), null);
        if (securitySignOff == null) {
            Set<String> newSignOff = new HashSet<>();
            newSignOff.add(seqNumber);
            PreferenceStore.putStringSet(PreferenceStore.PrefKey.SECURITY_SIGN_OFF.toString(), newSignOff);
        } else {
            securitySignOff.add(seqNumber);
            PreferenceStore.putStringSet(PreferenceStore.PrefKey.SECURITY_SIGN_OFF.toString(), securitySignOff);
        }
    }

    /**
     * True only when the number was added by addSecuritySignOff; no stored set means false.
     */
    public static boolean isSignedOff(String seqNumber) {
        Set<String> securitySignOff = PreferenceStore.getStringSet(PreferenceStore.PrefKey.SECURITY_SIGN_OFF.toString(), null);
        if (securitySignOff != null) {
            if (securitySignOff.contains(seqNumber)) return true;
        }
        return false;
    }

    /**
     * Moves the view down by its own height over 500 ms, with fillAfter keeping the end offset,
     * and marks the view GONE in the same call.
     */
    public static void slideOutAndHide(View view) {

        TranslateAnimation animate = new
                TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    /**
     * A trip counts as linked only when it has both a trip passenger record and trip info in the
     * shift details tables.
     */
    public static boolean isTripLinked(String tripID) {

        return (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findTripPassenger(tripID) !=  null) &&  (TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().getTripInfo(tripID) != null);
    }

    /**
     * An empty poiTime is replaced with the current India timestamp. The stored value is the
     * "hh:mm a" form from formatTimeFromDateTime, so the input must be "yyyy-MM-dd HH:mm:ss": a
     * time part of 14:05:00 is stored as "02:05 PM", and an unparseable input is stored as "".
     */
    public static void setEmployeePoiTime(String empID, String poiTime) {
        Log.e("Set POI", empID + "," + poiTime);
        HashMap<String, String> employeePoiTime = PreferenceStore.getHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_TIME.toString(), null);
        if (employeePoiTime == null) {
            employeePoiTime = new HashMap<>();
        }
        poiTime = (poiTime.equalsIgnoreCase("")) ? getIndiaTimestamp() : poiTime;
        employeePoiTime.put(empID, formatTimeFromDateTime(poiTime));
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_TIME.toString(), employeePoiTime);
    }

    /**
     * Reshapes {"Status": s, "Data": {...}} into {"Status": s, "data": [{...}]}, wrapping the
     * single Data object in an array. A missing key or invalid JSON returns "".
     */
    public static String parseStatusResponse(String response) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject wrapped = new JSONObject();
            JSONObject source = new JSONObject(response);
            dataArray.put(source.getJSONObject("Data"));
            wrapped.put("Status", source.getString("Status"));
            wrapped.put("data", dataArray);
            log.logError("", wrapped.toString());
            return wrapped.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs the shell command "pm clear" on this app's own package; a failure to start it is only
     * logged.
     */
    public static void clearAppData(Context context) {
        try {
            String packageName = context.getPackageName();
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            log.logError("Delete App Data", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Matches services by fully qualified class name and returns the first match's foreground
     * flag, so a matching service running only in the background gives false. No match is logged
     * and also gives false.
     */
    public static boolean isServiceRunning(Context context, Class className) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.getName().equals(runningServiceInfo.service.getClassName())) {
                return runningServiceInfo.foreground;
            }
        }
        log.logInfo("isMyServiceRunning?", "false");
        return false;

    }

    /**
     * Rejects null, "" and "null" in any case; whitespace-only text such as " " counts as usable.
     */
    public static boolean isUsableString(String myString) {
        return !(myString == null || myString.equalsIgnoreCase("") || myString.equalsIgnoreCase("null"));
    }

    /**
     * Current India time in the same "yyyy-MM-dd HH:mm:ss" form that getServerTime produces, so
     * the two can be compared directly.
     */
    public static String getIndiaTimestamp() {
        //Current Date Time
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return sdf.format(new Date());
    }
    /**
     * Drops everything from the first '+' on, such as an offset suffix, and parses the rest with
     * the "IST" zone id. A parse failure returns null.
     */
    public static Date parseIstDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("IST"));
        Date parsed = null;
        try {
            parsed = formatter.parse(dateString.split("[+]")[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Converts "dd-MM-yyyy HH:mm:ss" into a zero-padded 12-hour time, so 07:05:00 becomes "07:05
     * AM"; null, "null" or "" gives "".
     */
    public static String formatTime12h(String dateTime) {
        if (dateTime != null && !dateTime.equalsIgnoreCase("null") && !dateTime.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            java.util.Date dateObj = null;
            try {
                dateObj = sdf.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(dateObj);
        }
        return "";
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" into "hh:mm a". On a parse failure, formatting the null date
     * throws, which is caught and gives "".
     */
    public static String formatTimeFromDateTime(String dateTime) {
        //Current Date Time
        String time = "";
        if (dateTime != null && !dateTime.equalsIgnoreCase("null") && !dateTime.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            java.util.Date dateObj = null;
            try {
                dateObj = sdf.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

            try {
                time = sdf.format(dateObj);
            } catch (Exception e) {
                time = "";
            }
        }

        return time;
    }

    /**
     * Reorders "yyyy-MM-dd HH:mm:ss" into "dd-MM-yyyy HH:mm:ss" with the time unchanged.
     */
    public static String formatDateTimeDmy(String dateTime) {
        String date;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        java.util.Date dateObj = null;
        try {
            dateObj = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

        date = sdf.format(dateObj);

        return date;
    }

    /**
     * Converts "dd-MM-yyyy HH:mm:ss" into an unpadded 12-hour time, so 07:05:00 becomes "7:05 AM".
     */
    public static String formatShiftTime(String iso8601ymdt) {
        String date;
        java.util.Date dateObj = null;

        String inputFormat = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            dateObj = sdf.parse(iso8601ymdt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String outputFormat = "h:mm a";
        sdf = new SimpleDateFormat(outputFormat, Locale.ENGLISH);

        date = sdf.format(dateObj);

        return date;
    }
    /**
     * Converts "dd-MM-yyyy HH:mm:ss" into a day, an English three-letter month and a year, as in
     * "05 Mar" followed by the year.
     */
    public static String formatDateShort(String iso8601ymdt) {
        String date;
        java.util.Date dateObj = null;

        String inputFormat = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            dateObj = sdf.parse(iso8601ymdt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String outputFormat = "dd MMM yyyy";
        sdf = new SimpleDateFormat(outputFormat, Locale.ENGLISH);

        date = sdf.format(dateObj);

        return date;
    }
    /**
     * Same output as formatDateShort, but the input is in "yyyy-MM-dd HH:mm:ss" order.
     */
    public static String formatDate(String iso8601ymdt) {
        String date;
        java.util.Date dateObj = null;

        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            dateObj = sdf.parse(iso8601ymdt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String outputFormat = "dd MMM yyyy";
        sdf = new SimpleDateFormat(outputFormat, Locale.ENGLISH);

        date = sdf.format(dateObj);

        return date;
    }
    /**
     * Writes the map back only when an entry was actually removed, unlike removeTripRejectStatus.
     */
    public static void removeEmployeePoiStatus(String empId) {
        HashMap<String, String> employeePoiStatus = PreferenceStore.getHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_STATUS.toString(), null);

        if (employeePoiStatus != null && employeePoiStatus.containsKey(empId)) {
            employeePoiStatus.remove(empId);
            PreferenceStore.putHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_STATUS.toString(), employeePoiStatus);
        }
    }

    /**
     * Looks up the employee-keyed POI status map and returns the parsed int, or 0 when there is no
     * entry.
     */
    public static int getEmployeePoiStatus(String tripID) {
        int poiStatus = 0;
        HashMap<String, String> employeePoiStatusMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.EMPLOYEE_POI_STATUS.toString(), null);
        if (employeePoiStatusMap != null && employeePoiStatusMap.containsKey(tripID)) {
            poiStatus = Integer.parseInt(employeePoiStatusMap.get(tripID));
        }
        return poiStatus;
    }

    /**
     * Not cancelable with back, so the single button, which dismisses, is the only way to close
     * it; the dialog is kept in the static alertDialog field.
     */
    public static void showAlertDialog(Context context, String title, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The color must be a string that Color.parseColor accepts, such as "#D32F2F"; the 3000 passed
     * to make is a duration in milliseconds. A null view shows nothing, and buttonText is not
     * used.
     */
    public static void showSnackbar(View view, String snackMessage, String buttonText, String color) {

        if (view != null) {
            Snackbar snackbar = Snackbar
                    .make(view, snackMessage, 3000);

            View sbView = snackbar.getView();
            if (sbView != null) {
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                sbView.setBackgroundColor(Color.parseColor(color));
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }

    /**
     * Cancelable, not kept in any field, and dismissed 2 seconds after it is shown through a
     * Handler on the calling thread's Looper.
     */
    public static void showSuccessDialog(Context context, String message) {
        Dialog successDialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setCancelable(true);
        successDialog.setContentView(R.layout.success_dialog);
        successDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView txtMessage = successDialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        successDialog.show();

        @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                successDialog.dismiss();
            }
        };

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1).sendToTarget();
            }
        }, 2000);
    }

    /**
     * With no listener the confirm button just dismisses. The cancel button always dismisses. The
     * new dialog replaces the one held in the static field, and one still on screen is dismissed.
     */
    public static void showConfirmDialog(Context context, String title, String message, String confirmText, View.OnClickListener confirmListener) {
        dismissIfOnScreen(confirmDialog);
        confirmDialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.confirm_dialog);
        confirmDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView txtMessage = confirmDialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        TextView txtTitle = confirmDialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        TextView txtConfirm = confirmDialog.findViewById(R.id.txtConfirm);
        txtConfirm.setText(confirmText);

        confirmDialog.show();
        // Both branches look up the confirm view by id again; the view named txtCancel here is the
        // confirm button, not the cancel one.
        if (confirmListener == null) {
            TextView txtCancel = confirmDialog.findViewById(R.id.txtConfirm);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        } else {
            TextView txtCancel = confirmDialog.findViewById(R.id.txtConfirm);
            txtCancel.setOnClickListener(confirmListener);
        }
        TextView cancel = confirmDialog.findViewById(R.id.txtCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }


    /**
     * Works like showConfirmDialog but wires no cancel button: with a null listener the confirm
     * button only dismisses, and otherwise the given listener must close the dialog.
     */
    public static void showErrorDialog(Context context, String title, String message, String confirmText, View.OnClickListener confirmListener) {
        dismissIfOnScreen(errorDialog);
        errorDialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.error_dialog);
        errorDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView txtMessage = errorDialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        TextView txtTitle = errorDialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        TextView txtConfirm = errorDialog.findViewById(R.id.txtConfirm);
        txtConfirm.setText(confirmText);

        errorDialog.show();
        if (confirmListener == null) {
            txtConfirm = errorDialog.findViewById(R.id.txtConfirm);
            txtConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                }
            });
        } else {
            txtConfirm = errorDialog.findViewById(R.id.txtConfirm);
            txtConfirm.setOnClickListener(confirmListener);
        }
    }

    public static void clearState() {
    }

    /**
     * A dialog left by a destroyed screen still reports isShowing but is no longer attached, and
     * dismissing it would throw, so only one still on screen is dismissed.
     */
    private static void dismissIfOnScreen(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow())
            dialog.dismiss();
    }

    /**
     * Clears the window background so the dialog's own layout shows. Call it after show().
     */
    public static void styleDialog(Dialog dialog) {
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Reads ANDROID_ID through the application context from AppController rather than through the
     * passed context.
     */
    public static String readAndroidId(Context context) {
        return Settings.Secure.getString(AppController.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static boolean isOnline(Context context) {
        boolean connected = isConnected();
        return connected;
    }

    public static void onMessageReceived(Context context, String message) {
    }

    public static  void handleStatusUpdate(Context context, boolean enabled, String notificationMessage) {
    }

}
