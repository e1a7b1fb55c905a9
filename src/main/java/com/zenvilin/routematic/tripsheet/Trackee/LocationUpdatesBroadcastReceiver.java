/*
 * Rebuilds a Location from a broadcast whose extras carry latitude, longitude, speed, altitude,
 * accuracy and time as strings. It sends an in-app overspeed event when the speed reaches the
 * configured limit. After that check it rewrites the speed from m/s to km/h and logs the location.
 */
package com.zenvilin.routematic.tripsheet.Trackee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {

            Location newLocation = new Location("newloc");
            // Each extra is parsed from text; a missing or non-numeric extra makes the parse throw
            // out of onReceive.
            double latitude = Double.valueOf(intent.getStringExtra("latitude"));
            double longitude = Double.valueOf(intent.getStringExtra("longitude"));
            float speed = Float.valueOf(intent.getStringExtra("speed"));
            double altitude = Double.valueOf(intent.getStringExtra("altitude"));
            float accuracy = Float.valueOf(intent.getStringExtra("accuracy"));
            long time = Long.valueOf(intent.getStringExtra("time"));


            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);
            newLocation.setSpeed(speed);
            newLocation.setAltitude(altitude);
            newLocation.setAccuracy(accuracy);
            newLocation.setTime(time);

            float OVERSPEED_THRESHOLD =
                    Float.parseFloat(PreferenceStore.getString(PreferenceStore.PrefKey.SPEED_LIMIT.toString(), "60"));
            // Same rule as GPSService: 16.7 m/s is 60.12 km/h, which is enough for the default
            // limit of 60.
            if (newLocation.getSpeed() * 3.6 >= OVERSPEED_THRESHOLD){
                Intent intentOverspeed = new Intent();
                intentOverspeed.setAction(EventActions.overspeed);
                LocalBroadcastManager.getInstance(AppController.getInstance()).sendBroadcast(intentOverspeed);
            }
            // Scales the parsed speed rather than getSpeed, so the factor is applied only once.
            newLocation.setSpeed((float)(speed * 3.6));
            Log.e("New Location",String.valueOf(newLocation));
        }
    }
}
