/*
 * Binds to GPSService through the application context and reads that service's last known
 * location. Binding completes asynchronously, so bind() must be called first. The getters return 0
 * or null until onServiceConnected has stored the service and set bound, and again after
 * onServiceDisconnected clears bound.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;

public class GpsConnection {
    GPSService service;
    boolean bound = false;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast succeeds only for the LocalBinder that GPSService returns; any other binder
            // throws ClassCastException.
            GPSService.LocalBinder binderBridge = (GPSService.LocalBinder) binder;
            service = binderBridge.getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // service stays assigned, so the getters rely on bound to stop using it.
            bound = false;
        }
    };

    public void bind() {
        Intent intent = new Intent(AppController.appContext, GPSService.class);
        AppController.appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public double getLatitude() {
        if (service != null && bound) {
            Location location = service.getLastLocation();
            if (location != null) {
                return location.getLatitude();
            }
        }
        // 0 is returned both when unbound and when no fix exists, so it cannot be told apart from
        // a real zero coordinate.
        return 0;
    }

    public Location getLocation() {
        if (service != null && bound) {
            return service.getLastLocation();
        }
        return null;
    }

    public double getLongitude() {
        if (service != null && bound) {
            Location location = service.getLastLocation();
            if (location != null) {
                return location.getLongitude();
            }
        }
        return 0;
    }
}
