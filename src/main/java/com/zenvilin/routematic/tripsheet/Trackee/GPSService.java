/*
 * Runs a foreground service that receives high-accuracy fused location fixes, speaks an overspeed
 * warning during an active trip, and stores throttled samples with battery and cell details in a
 * local Room table. Fixes arrive on the main looper through locationCallback into
 * onLocationChanged, which converts speed to km/h and passes at most one fix per sampling interval
 * to saveLocation. saveLocation inserts the row in a background task. Once enough rows are
 * pending, uploadPendingLocations flags up to 15 of them, joins them into one packet string and
 * hands them to uploadLocations. uploadLocations posts the batch as a form: a 200 reply deletes
 * the batch's rows, while another status code or a caught I/O failure flags them back to pending.
 * SyncState timestamps and the cell-identity fields are shared between calls.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.babylon.certificatetransparency.CTHostnameVerifierBuilder;
import com.babylon.certificatetransparency.cache.AndroidDiskCache;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.koushikdutta.async.http.BasicNameValuePair;
import com.koushikdutta.async.http.NameValuePair;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.SyncState;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.VoiceAlert;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.receivers.AlarmReceiver;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

/**
 * A started service: onStartCommand begins location updates and promotes it to the foreground,
 * onDestroy removes the updates and both receivers, and binding through LocalBinder hands
 * in-process clients this same instance.
 */
public class GPSService extends Service {

    private final IBinder binder = new LocalBinder();

    public static String lastStatusText;
    public static String lastStatusDetail;
    public static int lastStatusCode;


    public class LocalBinder extends Binder {
        public GPSService getService() {
            return GPSService.this;
        }
    }

    private LocationRequest locationRequest;

    public int samplingIntervalSeconds;
    public int fastestIntervalSeconds;

    AlarmReceiver alarmReceiver;
    LocationUpdatesBroadcastReceiver locationUpdatesReceiver;
    Location lastLocation;
    VoiceAlert voiceAlert = null;

    /**
     * Wall-clock time in milliseconds of the last spoken overspeed alert; onLocationChanged keeps
     * alerts at least 5000 ms apart, and the initial 0 lets the first one through.
     */
    long lastOverspeedAlertTime = 0;

    /**
     * Counts overspeed fixes that passed every other check; it changes only inside the overspeed
     * branch, so slower fixes in between don't reset it.
     */
    int overspeedCount = 0;

    /**
     * The same instance goes to requestLocationUpdates and to removeLocationUpdates in onDestroy;
     * removal matches by callback, so replacing this field would leave updates running.
     */
    LocationCallback locationCallback

            = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Only the newest fix of each delivered result reaches onLocationChanged.
            Log.e("GPS", locationResult.getLastLocation().toString());
            onLocationChanged(locationResult.getLastLocation());
        }
    };

    /**
     * Last known cell identity. saveLocation overwrites these only when an operator string or a
     * GSM cell is available, so otherwise a new sample repeats the previous values, or 0 before
     * any were read.
     */
    int mcc = 0, mnc = 0, cellId = 0, lac = 0;

    /**
     * Joins the entity's cell fields with colons, so mcc 123, mnc 45, lac 678 and cid 9012 give
     * 123:45:678:9012.
     */
    private String formatRecordHeader(LocationEntity location) {
        return (location.mcc + ":" + location.mnc + ":" + location.lac + ":" + location.cid);
    }

    /**
     * A null entity yields an empty packet, which uploadPendingLocations skips when joining.
     */
    private String buildPacket(LocationEntity location) {
        if (location == null) {
            return "";
        }
        // The timestamp is formatted in UTC and the two halves are joined with the colons dropped,
        // giving 12 digits ddMMyyHHmmss; a time of 14:05:09 ends the string with 140509.
        long time_ms = location.time;
        SimpleDateFormat sdf1 = new SimpleDateFormat("ddMMyy HH:mm:ss", Locale.ENGLISH);
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateTimeUTC = sdf1.format(new Date(time_ms));
        String DateStr = dateTimeUTC.split(" ")[0];
        String TimeStr = dateTimeUTC.split(" ")[1].replace(":", "");
        DateStr = DateStr + TimeStr;
        // Layout is header:lat,lng,speed,accuracy,0,lastFetchTime,ss, then a space and the
        // timestamp; speed is the stored value, which onLocationChanged has already turned into
        // km/h.
        String packet = formatRecordHeader(location) + ":" + location.lat + "," + location.lng + "," + location.speed + "," + location.accuracy + "," + "0,"
                + SyncState.lastFetchTime + "," + location.ss + " " +
                DateStr;
        Log.e("Packet", packet);
        return packet;
    }

    private void uploadPendingLocations() {
        // Room is built without allowMainThreadQueries, so these DAO calls must stay off the main
        // thread; saveLocation calls this from its background task.
        List<LocationEntity> pendingLocations = LocationDataBase.getInstance(getApplicationContext()).locationDao().getUploaded(false);
        List<LocationEntity> locationsToUpload = new ArrayList<>();
        int count = 0;
        // Takes at most 15 pending rows in the order the DAO returns them; with 40 pending, 15 go
        // now and the rest wait for a later call.
        for (LocationEntity location : pendingLocations) {
            if (count >= 15) {
                break;
            }
            count++;
            locationsToUpload.add(location);
            // Each row is flagged and written before the network call, so a later
            // getUploaded(false) no longer returns it while this batch is out; the delete after a
            // 200 or revertUploaded settles it.
            location.isUploaded = true;
            LocationDataBase.getInstance(getApplicationContext()).locationDao().update(location);
        }

        String packetsStr = "";
        int startIntent = -1;
        // Each packet is put in front of the text built so far with a pipe between, so rows A, B,
        // C yield C|B|A.
        for (int i = 0; i < locationsToUpload.size(); i++) {
            if (startIntent < 0)
                startIntent = i;
            String currentPacket = buildPacket(locationsToUpload.get(i));
            if (packetsStr.length() > 0 && currentPacket.length() > 0) {
                currentPacket += "|";
            }
            packetsStr = currentPacket + packetsStr;
        }
        // With no pending rows nothing is sent and no request is made.
        if (packetsStr.length() > 0) {
            uploadLocations(packetsStr, "0", locationsToUpload);
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body: each name and value is percent-encoded as
     * UTF-8 and the pairs are joined with ampersands, so data "a|b c" becomes data=a%7Cb+c; an
     * empty list gives an empty string.
     */
    private String encodeForm(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (NameValuePair pair : params) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    private void configureLocationRequest() {
        // The interval comes from the sampling preference in seconds, 30 when unset;
        // onLocationChanged throttles saves with the same preference.
        samplingIntervalSeconds = PreferenceStore.getInt(PreferenceStore.PrefKey.TRACKING_SAMPLING_DURATION.toString(), 30);
        Log.e("interval",String.valueOf(samplingIntervalSeconds));

        // Integer division: 30 and 31 both give 15, and a setting of 1 gives 0.
        fastestIntervalSeconds = samplingIntervalSeconds / 2;

        locationRequest = new LocationRequest();

        // LocationRequest takes milliseconds, hence the factor of 1000.
        locationRequest.setInterval(samplingIntervalSeconds * 1000);
        locationRequest.setFastestInterval(fastestIntervalSeconds * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // This receiver handles broadcasts with the action below; the field keeps it so onDestroy
        // can unregister it.
        IntentFilter filter = new IntentFilter("com.zenvilin.routematic.tripsheet.locupdate");
        locationUpdatesReceiver = new LocationUpdatesBroadcastReceiver();
        // From API 33 the not-exported flag keeps broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(locationUpdatesReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(locationUpdatesReceiver, filter);
        }

        IntentFilter filter2 = new IntentFilter();
        alarmReceiver = new AlarmReceiver();

        // Kept in a field so that onDestroy's unregisterReceiver call has a matching registration.
        registerReceiver(alarmReceiver, filter2);


        configureLocationRequest();

        Log.e("GPS", "startLocationUpdate");
        // Callbacks run on the main looper, so onLocationChanged runs on the main thread with the
        // interval and accuracy set up just above.
        new FusedLocationProviderClient(this)
                .requestLocationUpdates(locationRequest,
                        locationCallback, getMainLooper());
    }

    /**
     * Never returns null: before the first fix it returns a fresh Location at 0,0, so callers must
     * treat that point as no fix.
     */
    public Location getLastLocation() {
        Location tmp = new Location("gps");
        tmp.setLatitude(0);
        tmp.setLongitude(0);
        return (lastLocation != null) ? lastLocation : tmp;
    }

    private void saveLocation(final Location location) {
        Context applicationContext = this.getApplicationContext();
        float battery;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver just returns the sticky battery intent without registering
        // anything.
        Intent someIntent = applicationContext.registerReceiver(null, ifilter);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            BatteryManager bm = (BatteryManager) getApplicationContext().getSystemService(BATTERY_SERVICE);
            // From API 23 the capacity property is read; a result of 0 falls back to the sticky
            // intent's EXTRA_LEVEL, and -1 is stored when that extra is absent.
            battery = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (battery == 0) {
                battery = someIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            }
        } else {
            battery = someIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tm.getNetworkOperator();

        // Without either location permission the method returns before the cell location is read,
        // and nothing is saved for this fix.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        } else {
            return;
        }
        GsmCellLocation cellLocation = (tm != null && tm.getCellLocation() instanceof GsmCellLocation) ? (GsmCellLocation) tm.getCellLocation() : null;

        // The operator string starts with a three-digit MCC and the rest is the MNC, so 12345
        // gives mcc 123 and mnc 45.
        if (networkOperator != null && networkOperator != null && networkOperator.length() > 0) {
            mcc = Integer.valueOf(networkOperator.substring(0, 3));
            mnc = Integer.valueOf(networkOperator.substring(3));
        }

        // Only a GSM cell updates cellId and lac; with other cell types the previous values stay.
        if (cellLocation != null) {
            cellId = cellLocation.getCid();
            lac = cellLocation.getLac();
        }
        // battery is assigned in several branches, so it is not effectively final; the anonymous
        // task can only capture this copy.
        float battery1 = battery;
        AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                    @Override
                    public String doInBackground() throws Exception {
                        // The row time is the clock at insert, not the fix time. It is also the
                        // table's primary key, so samples saved in one millisecond get distinct ones.
                        LocationDataBase.getInstance(getApplicationContext()).locationDao()
                                .insert(new LocationEntity(
                                        location.getLatitude(), location.getLongitude(), location.getSpeed(),
                                        location.getAccuracy(),
                                        TripHelper.nextIdMillis(), mcc, mnc, lac, cellId, 0, battery1,
                                        true, false));
                        String packetStr = new Date() + ":" + location.getLatitude() + "," + location.getLongitude() + "\n";

                        TripHelper.handleStatusUpdate(getApplicationContext(), true, packetStr);
                        Log.e("Room DB", String.valueOf(LocationDataBase.getInstance(getApplicationContext()).locationDao().getUploaded(false).size()));
                        // An upload starts once the pending count reaches the upload preference, 2
                        // when unset: from an empty table, the first sample leaves 1 pending and
                        // waits, and the second makes 2 and triggers uploadPendingLocations.
                        if (LocationDataBase.getInstance(getApplicationContext()).locationDao().getUploaded(false).size() >= PreferenceStore.getInt(PreferenceStore.PrefKey.TRACKING_UPLOAD_DURATION.toString(), 2)) {
                            try {
                                // A runtime failure during the upload, such as a missing login
                                // session, calls updateUploadStatus(true, false) and is rethrown
                                // so onError logs it; checked I/O failures are handled inside
                                // uploadLocations.
                                uploadPendingLocations();
                            } catch (RuntimeException e) {
                                LocationDataBase.getInstance(getApplicationContext()).locationDao().updateUploadStatus(true, false);
                                throw e;
                            }
                        }
                        return "";
                    }
                },

                new AsyncCallback<String>() {
                    @Override
                    public void onSuccess(Context context, String s) {
                        Log.e("inserted", "room size :" + s);

                    }

                    @Override
                    public void onError(Context context, Exception e) {
                        Log.e("Room DB", "save or upload failed", e);
                    }
                }
        );

    }

    /** Puts one batch's rows back to pending; rows that another upload has flagged stay flagged. */
    private void revertUploaded(List<LocationEntity> batch) {
        // Changes the same entity objects that uploadPendingLocations flagged and writes them back
        // in one update call.
        for (LocationEntity location : batch)
            location.isUploaded = false;
        LocationDataBase.getInstance(getApplicationContext()).locationDao().update(batch.toArray(new LocationEntity[0]));
    }

    /**
     * Posts packets as a form. Only HTTP 200 deletes the batch's rows. Any other code, and every
     * caught I/O exception, puts them back to pending. Rows of another batch are left alone.
     */
    private void uploadLocations(final String packets, String battery, final List<LocationEntity> batch) {
        // Recorded when an attempt starts, whether or not it succeeds.
        SyncState.lastUploadTime = new Date().getTime();
        String imeiNumber = TripHelper.readAndroidId(AppController.getAppContext());
        String imsi = TripHelper.getDeviceIdentifier(AppController.getAppContext());
        // A system property with this name replaces the default endpoint.
        String urlStr = System.getProperty("tripsheet.tracking.url", "https://app.tracking.example/lib/process_location_update.php");
        URL url;
        try {
            url = new URL(urlStr);
            final HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // For HTTPS, the existing hostname verifier is wrapped in a certificate-transparency
            // check for the listed host patterns, with its data cached on disk.
            if (conn instanceof HttpsURLConnection) {
                CTHostnameVerifierBuilder builder = new CTHostnameVerifierBuilder(((HttpsURLConnection) conn).getHostnameVerifier());
                builder.setDiskCache(new AndroidDiskCache(this));
                builder.includeHost("*.fleet.example");
                builder.includeHost("*.tracking.example");
                ((HttpsURLConnection) conn).setHostnameVerifier(builder.build());
            }
            // Read timeout is 10 s and connect timeout is 15 s; hitting either throws an
            // IOException, which reverts the batch.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            List<NameValuePair> postParams = new ArrayList<NameValuePair>();

            postParams.add(new BasicNameValuePair("data", packets));
            postParams.add(new BasicNameValuePair("imei", imeiNumber));
            postParams.add(new BasicNameValuePair("imsi", imsi));
            // Requires a login session row, since getTrackeeId is called on the result directly.
            postParams.add(new BasicNameValuePair("trackeeid", TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getLoginSession().getTrackeeId()));
            // tag is 1 when any packet text contains this marker, otherwise 0.
            if (packets.contains("PBID0001")) {
                postParams.add(new BasicNameValuePair("tag", "1"));
            } else {
                postParams.add(new BasicNameValuePair("tag", "0"));
            }
            // The only caller passes "0" for the battery.
            postParams.add(new BasicNameValuePair("batt", battery));

            // getOutputStream opens the connection; the body must be written and closed before
            // getResponseCode sends it and reads the status.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            writer.write(encodeForm(postParams));
            writer.flush();
            writer.close();
            os.close();
            int httpcode = conn.getResponseCode();
            Log.e("Upload response", conn.getResponseMessage());
            // Only 200 counts as success; any other code, 201 or 204 included, takes the revert
            // branch.
            if (httpcode == HttpsURLConnection.HTTP_OK) {
                Log.e("New Location Uploaded", "Uploaded");
                TripHelper.handleStatusUpdate(getApplicationContext(), false, new Date() + ":" + packets + "\n");
                new Date().getTime();
                //Remove the uploaded items from DB
                AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                            @Override
                            public String doInBackground() throws Exception {
                                try {
                                    LocationDataBase.getInstance(getApplicationContext()).locationDao().delete(batch.toArray(new LocationEntity[0]));
                                    return "";
                                } catch (Exception e) {
                                    throw e;
                                }
                            }
                        },

                        new AsyncCallback<String>() {
                            @Override
                            public void onError(Context context, Exception e) {
                                conn.disconnect();
                            }

                            @Override
                            public void onSuccess(Context context, String s) {
                                conn.disconnect();
                            }
                        }
                );


            } else {
                Log.e("New Location upload", "error");
                TripHelper.handleStatusUpdate(getApplicationContext(), false, new Date() + " " + packets);
                new Date().getTime();

                // A status other than 200 puts the batch back to pending so a later call sends it
                // again.
                AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                            @Override
                            public String doInBackground() throws Exception {
                                try {
                                    revertUploaded(batch);
                                    return "";
                                } catch (Exception e) {
                                    throw e;
                                }
                            }
                        },

                        new AsyncCallback<String>() {
                            @Override
                            public void onError(Context context, Exception e) {
                                conn.disconnect();
                            }

                            @Override
                            public void onSuccess(Context context, String s) {
                                Log.e("New Location Reverted", "Reverted");
                                conn.disconnect();
                            }
                        }
                );

            }

            conn.connect();

        } catch (MalformedURLException e1) {
            // MalformedURLException, UnsupportedEncodingException and ProtocolException all extend
            // IOException, so they must be caught before the IOException clause; each branch
            // reverts the batch the same way.
            e1.printStackTrace();
            AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            try {
                                revertUploaded(batch);
                                return "";
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    },

                    new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(Context context, String s) {
                            Log.e("New Location Reverted", "Reverted");
                        }

                        @Override
                        public void onError(Context context, Exception e) {
                        }

                    }
            );
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            try {
                                revertUploaded(batch);
                                return "";
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    },

                    new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(Context context, String s) {
                            Log.e("New Location Reverted", "Reverted");
                        }

                        @Override
                        public void onError(Context context, Exception e) {

                        }
                    }
            );
        } catch (ProtocolException e3) {
            e3.printStackTrace();
            AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            try {
                                revertUploaded(batch);
                                return "";
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    },

                    new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(Context context, String s) {
                            Log.e("New Location Reverted", "Reverted");
                        }

                        @Override
                        public void onError(Context context, Exception e) {

                        }
                    }
            );
        } catch (IOException e4) {
            // Any other I/O failure, including timeouts and refused connections, also reverts the
            // batch.
            e4.printStackTrace();
            AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
                        @Override
                        public String doInBackground() throws Exception {
                            try {
                                revertUploaded(batch);
                                return "";
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    },

                    new AsyncCallback<String>() {
                        @Override
                        public void onSuccess(Context context, String s) {
                            Log.e("New Location Reverted", "Reverted");
                        }

                        @Override
                        public void onError(Context context, Exception e) {
                        }
                    }
            );
        }
    }


    /**
     * Runs for each delivered fix: it stores the fix as lastLocation, may speak an overspeed
     * warning, then saves at most one fix per sampling interval.
     */
    public void onLocationChanged(Location location) {
        Log.e("Mocked location", location.getLatitude() + "," + location.getLongitude());
        lastLocation = location;
        Trip activeTrip = TripHelper.findActiveTrip();
        Log.i("Speed", "Speed" + location.getSpeed());
        float OVERSPEED_THRESHOLD =
                Float.parseFloat(PreferenceStore.getString(PreferenceStore.PrefKey.SPEED_LIMIT.toString(), "60"));
        // getSpeed is in m/s and times 3.6 gives km/h: 17 m/s is 61.2 km/h, which meets the
        // default limit of 60. The check also needs a current activity, an active trip and 5000 ms
        // since the last alert.
        if (location.getSpeed() * 3.6 >= OVERSPEED_THRESHOLD &&
                AppState.currentActivity != null && activeTrip != null
                && new Date().getTime() - lastOverspeedAlertTime >= 5000) {
            // The first three qualifying fixes only bump the counter and return early, which also
            // skips saving them; the fourth, with the count at 3, resets it and speaks.
            if (overspeedCount < 3) {
                overspeedCount++;
                return;
            }
            overspeedCount = 0;
            lastOverspeedAlertTime = new Date().getTime();

            if (voiceAlert == null) {
                voiceAlert = new VoiceAlert(AppController.getInstance());
            }
            voiceAlert.speak("you are overspeeding, slow down immediately");
        }
        // From here the fix carries km/h, and since lastLocation is the same object, both it and
        // the saved row hold km/h rather than m/s.
        location.setSpeed((float) (location.getSpeed() * 3.6));
        // A throttle shared through SyncState: with the default of 30, a fix 20 s after the last
        // save returns here and one 30 s after is saved; a time of 0 means nothing has been saved
        // yet.
        if (SyncState.lastSyncTime != 0 &&
                new Date().getTime() - SyncState.lastSyncTime < PreferenceStore.getInt(PreferenceStore.PrefKey.TRACKING_SAMPLING_DURATION.toString(), 30) * 1000) {
            return;
        }
        SyncState.lastSyncTime = new Date().getTime();
        saveLocation(location);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A new client can still remove the updates, because removal matches on locationCallback.
        new FusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        // The null checks cover a destroy that happens before onStartCommand has registered the
        // receivers.
        if (locationUpdatesReceiver != null)
            unregisterReceiver(locationUpdatesReceiver);

        if (alarmReceiver != null)
            unregisterReceiver(alarmReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("GPS", "onStartCommand");
        Notification notification;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "routematicServiceChannel");
        notificationBuilder.setContentTitle("Fleet Service");
        notificationBuilder.setContentText("");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notification = notificationBuilder.build();
        startLocationUpdates();

        // A service started through startForegroundService, as onTaskRemoved does on API 26 and
        // up, must call startForeground promptly; here it uses notification id 1.
        startForeground(1, notification);


        // The default Service result is START_STICKY for current targets, so the system may
        // recreate the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The service restarts only when the logged-in preference is true; otherwise removing the
        // task is left to the default handling.
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false)) {
            // From API 26, starting the service from the background must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), GPSService.class));
            } else {
                startService(new Intent(getApplicationContext(), GPSService.class));
            }
        }
        super.onTaskRemoved(rootIntent);
    }
}
