/*
 * Turns push messages carrying trip events into local records, app-wide signals and a
 * notification. onReceive binds a GpsConnection and waits 3 seconds, then normalises the intent's
 * message through TripHelper.parseStatusResponse. It reads the Status and the event code of the
 * first data entry. Only when Status is 200 and the driver is logged in does it dispatch: nt and
 * lt go to addTrip, ut to updateTrip and rt to removeTrip. Each handler parses data[0].data into a
 * Trip and publishes through the DataManager, using the context and locationHelper fields that
 * onReceive set.
 */
package com.zenvilin.routematic.tripsheet.receivers;

import android.app.LauncherActivity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.delivery.DeliveryData;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.networkGateway.RetrofitClient;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.pushy.sdk.Pushy;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    private static String TAG = "Push Receiver";
    protected static TripLogger logger = TripLogger.getLogger(PushReceiver.class);
    /**
     * Replaced and bound on each broadcast; addTrip and removeTrip read its latitude and longitude
     * three seconds later, when the delayed task runs.
     */
    private GpsConnection locationHelper;
    /**
     * Set in onReceive and used by showNotification for resources, the pending intent and the
     * notification service.
     */
    private Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        locationHelper = new GpsConnection();
        locationHelper.bind();

        logger.logInfo(TAG, "Push Received");
        this.context = context;

        // Created on the thread running onReceive, normally the main thread, so the delayed task
        // runs on that thread's looper.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String inputJson=intent.getStringExtra("message");
                String modifiedJson= TripHelper.parseStatusResponse(inputJson);

                try {
                    JSONObject obj = new JSONObject(modifiedJson);
                    // getString turns a numeric Status into text, so both 200 and "200" pass the
                    // check below.
                    String status = obj.getString("Status");

                    JSONObject jsonObject = new JSONObject(modifiedJson);
                    // A missing or empty data array or a missing e field throws JSONException; the
                    // catch below then drops the push, leaving only a stack trace.
                    String act = jsonObject.getJSONArray("data").getJSONObject(0).getString("e").toLowerCase();

                    if (status.equals("200") && PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(),false)) {
                        MediaPlayer.create(context,R.raw.trip_alert3);
                        // Codes are compared in lower case; lt takes the same path as nt, and any
                        // other code is ignored.
                        switch (act) {
                            case "nt":
                                addTrip(modifiedJson);
                                break;
                            case "ut":
                                updateTrip(modifiedJson);
                                break;
                            case "rt":
                                removeTrip(modifiedJson);
                                break;
                            case "lt":
                                addTrip(modifiedJson);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 3000);

    }

    /**
     * Parses the trip, shows its notification, stores one DP event per trip and publishes
     * EventActions.addTrip with the trip title. P and D trips whose rmcAbsent is 1 also send an
     * EventActions.newTrip signal first.
     */
    private void addTrip(String json) {
        Log.e("Add Trip",json);
        try {


            JSONObject jsonObject = new JSONObject(json);
            String dataEvent = jsonObject.getJSONArray("data").getJSONObject(0).getJSONObject("data").toString();

            Trip trip = RetrofitClient.getGson().fromJson(dataEvent, Trip.class);

            showNotification(trip);

            //sending event data to local data base
            if (TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().getEvent(trip.getTitle(), "DP") == null) {
                DeliveryData deliveryData = new DeliveryData();
                deliveryData.setId(new Date().getTime());
                // Joins title and timestamp with '#': title T1 gives "T1#" followed by the current
                // timestamp.
                deliveryData.setEventId(trip.getTitle() + "#" + TripHelper.getCurrentTimestamp());
                deliveryData.setDetail("NT - New Trips" + " - " + "TID:" + trip.getTitle());
                deliveryData.setUrl(trip.getUserId());
                deliveryData.setDriverPin(trip.getDriverName());
                deliveryData.setEventType("DP");
                deliveryData.setTripId(trip.getTitle());
                // Stored as "latitude,longitude" taken from the bound GpsConnection.
                deliveryData.setGeoCode(String.valueOf(locationHelper.getLatitude()) + "," + String.valueOf(locationHelper.getLongitude()));
                deliveryData.setEventTime(TripHelper.getCurrentTimestamp());
                // Keeps only the text before the first space of the timestamp as the event date.
                deliveryData.setEventDate(TripHelper.getCurrentTimestamp().split(" ")[0]);
                deliveryData.setSynced(false);
                TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().insert(deliveryData);
            }




            if ((trip.getTripType().equalsIgnoreCase("P") || trip.getTripType().equalsIgnoreCase("D")) &&

                    trip.getRmcAbsent().equalsIgnoreCase("1")) {

                // Comma-joined in a fixed order: title, userId, comments, type, start time, origin
                // name. Title T1, user U9 and type P give "T1,U9,<comments>,P,<start>,<origin>",
                // so a reader must split in this order.
                String nsd = trip.getTitle() + "," + trip.getUserId() + "," + trip.getComments() + "," + trip.getTripType() + ","+ trip.getStartTime() +","+trip.getOriginName();
                AppController.getInstance().getDataManager().setValues(EventActions.newTrip, nsd);
            }

            // Published for every added trip, after any newTrip signal.
            AppController.getInstance().getDataManager().setValues(EventActions.addTrip, trip.getTitle());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores one R event per trip title, clears the trip's reject status through TripHelper and
     * publishes EventActions.removeTrip; it shows no notification.
     */
    private void removeTrip(String json) {

        Log.e("Remove Trip",json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataEvent = jsonObject.getJSONArray("data").getJSONObject(0).getJSONObject("data").toString();

            Trip trip = RetrofitClient.getGson().fromJson(dataEvent, Trip.class);

            if (TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().getEvent(trip.getTitle(), "R") == null) {
                DeliveryData deliveryData = new DeliveryData();
                deliveryData.setId(new Date().getTime());
                deliveryData.setEventId(trip.getTitle() + "#" + TripHelper.getCurrentTimestamp());
                deliveryData.setDetail("RT - Remove Trips" + " - " + "TID:" + trip.getTitle());
                deliveryData.setUrl(trip.getUserId());
                deliveryData.setDriverPin(trip.getDriverName());
                deliveryData.setEventType("R");
                deliveryData.setTripId(trip.getTitle());
                deliveryData.setGeoCode(String.valueOf(locationHelper.getLatitude()) + "," + String.valueOf(locationHelper.getLongitude()));
                deliveryData.setEventTime(TripHelper.getCurrentTimestamp());
                deliveryData.setEventDate(TripHelper.getCurrentTimestamp().split(" ")[0]);
                deliveryData.setSynced(false);
                TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().insert(deliveryData);
            }
            TripHelper.removeTripRejectStatus(trip.getTitle());
            AppController.getInstance().getDataManager().setValues(EventActions.removeTrip, trip.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Writes nothing locally and only publishes EventActions.updateTrip with the trip title.
     */
    private void updateTrip(String json) {

        Log.e("Update Trip",json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String dataEvent = jsonObject.getJSONArray("data").getJSONObject(0).getJSONObject("data").toString();

            Trip trip = RetrofitClient.getGson().fromJson(dataEvent, Trip.class);
            AppController.getInstance().getDataManager().setValues(EventActions.updateTrip, trip.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The title is the trip's comments plus a label for its type, and the text is the formatted
     * trip time. The new notification replaces any this app is showing.
     */
    private void showNotification(Trip noti) {

        String date, header, content;
        String tripTypeString = "";

        // P and L trips show their end time, while D and any other type show their start time;
        // type D, for example, gets the label " - LOGOUT".
        if(noti.getTripType().equalsIgnoreCase("P")){
            date = noti.getEndTime();
            tripTypeString = " - LOGIN";
        }else if(noti.getTripType().equalsIgnoreCase("D")){
            date = noti.getStartTime();
            tripTypeString = " - LOGOUT";
        }else if(noti.getTripType().equalsIgnoreCase("L")){
            date = noti.getEndTime();
            tripTypeString = " - LINK TRIP";
        }else {
            date = noti.getStartTime();
            tripTypeString = " - SHUTTLE";
        }
        String EXPECTED_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
        String TARGET_TIME_FORMAT = "h:mm a";
        String TARGET_DATE_FORMAT = "dd MMM";
        String tripTime = "N/A";
        // Parses dd-MM-yyyy HH:mm:ss and rewrites it as day, short English month, two spaces and
        // 12-hour time, so a time of 14:30:00 ends as "2:30 PM". A parse failure or a null time
        // leaves "N/A".
        try {
            DateFormat inputFormat = new SimpleDateFormat(EXPECTED_DATE_FORMAT, Locale.getDefault());
            Date d = inputFormat.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat(TARGET_TIME_FORMAT, Locale.ENGLISH);
            tripTime = formatter.format(d);
            formatter = new SimpleDateFormat(TARGET_DATE_FORMAT, Locale.ENGLISH);
            tripTime = formatter.format(d) + "  " + tripTime;
        }catch (Exception e){    }


        header = noti.getComments() + tripTypeString;
        content = "Date : " + tripTime;


        // Refers by name to the raw resource trip_alert3 in this package.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/trip_alert3");

        PendingIntent contentIntent;
        Intent intent;
        // A tap opens the trip list when the driver is logged in, and LauncherActivity otherwise.
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(),false)) {
            intent = new Intent(context.getApplicationContext(), TripListActivity.class);
        } else {
            intent = new Intent(context.getApplicationContext(), LauncherActivity.class);
        }

        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK clears
        // the task's existing activities first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // For the same target activity, request code 0 with FLAG_UPDATE_CURRENT reuses the
        // existing PendingIntent and updates its extras. FLAG_IMMUTABLE meets the Android 12 and
        // later rule that each PendingIntent declare its mutability.
        contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(header)
                .setContentText(content)
                .setLights(-65536, 1000, 1000)
                .setVibrate(new long[]{0, 400, 250, 400})
                .setSound(sound)
                .setContentIntent(contentIntent);

        // Gives the notification a channel, which Android 8 and later require before showing it.
        Pushy.setNotificationChannel(notification, context);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app is showing, and the fixed id 2 below makes each new
        // trip alert replace the last one.
        mNotificationManager.cancelAll();

        mNotificationManager.notify(2, notification.build());
    }

}
