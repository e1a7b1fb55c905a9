/*
 * Drives the app's push and boot receivers with the broadcasts Android would deliver, under
 * Robolectric. The first test opens the logged-in trip list and sends push messages built by push
 * through the "pushy.me" action. It then checks the shown notification, the new-trip dialog, the
 * stored trips and deliveries, and the order of keys the data manager reports to an observer. The
 * second test sends ACTION_BOOT_COMPLETED and checks that GPSService's static status fields are
 * reset.
 */
package com.zenvilin.routematic.tripsheet.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivityTest;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivityTest.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The push and boot receivers as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Wraps the action code and raw trip JSON in the envelope the receiver reads: Status "200",
     * with the trip under Data.data. trip is spliced in unquoted, so it must itself be a JSON
     * object.
     */
    static void push(String action, String trip) {
        AppController.getInstance().sendBroadcast(new Intent("pushy.me")
                .putExtra("message", "{\"Status\":\"200\",\"Data\":{\"e\":\"" + action + "\",\"data\":" + trip + "}}"));
        // Moves the main looper's clock on 3.1 s and runs whatever falls due, so work the receiver
        // posts within that span is done before the caller asserts.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
    }

    Screen screen;

    @After
    public void closeList() {
        // screen is null in bootResetsTheServiceStatus, which opens no list.
        if (screen != null) screen.close();
    }

    @Test
    public void pushesAddUpdateAndRemoveTrips() throws Exception {
        screen = new TripListActivityTest.Screen().loggedIn();
        // Robolectric binds no service by itself: hand GpsConnection the binder GPSService gives.
        shadowOf(AppController.getInstance()).setComponentNameAndServiceForBindService(
                new ComponentName(AppController.getInstance(), GPSService.class), Robolectric.buildService(GPSService.class).get().onBind(null));
        // The list opens only after the binder is registered, so any bindService call it makes
        // while opening gets GPSService's binder.
        screen.open();
        String trip = "{\"ti\":\"RMP-1009\",\"tt\":\"P\",\"u\":\"acme\",\"cm\":\"Night shift\",\"on\":\"Acme Park\","
                + "\"st\":\"05-01-2030 21:30:00\",\"et\":\"05-01-2030 22:30:00\",\"rmcabs\":\"1\"}";
        List<String> events = new ArrayList<>();
        // Reads the key when the observer is notified, so events keeps the order of updates.
        Observer observer = (o, arg) -> events.add(AppController.getInstance().getDataManager().getKey());
        AppController.getInstance().getDataManager().addObserver(observer);

        screen.reloads(5, () -> push("nt", trip));
        NotificationManager manager = (NotificationManager) AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(2);
        assertEquals("Night shift - LOGIN", shadowOf(shown).getContentTitle().toString());
        // The expected time is the trip's et of 22:30, not its 21:30 st.
        assertEquals("Date : 05 Jan  10:30 PM", shadowOf(shown).getContentText().toString());
        assertTrue(screen.newTripDialogShown());

        // The update push comes between the new-trip and removal pushes, as update_trip does in
        // the expected events.
        push("ut", trip);
        // The server stops listing a trip before it pushes its removal.
        TripListActivityTest.post("api/rm/ts/trip/reject/v1", "tripid=RMP-1001", screen.token);
        screen.reloads(4, () -> push("rt", "{\"ti\":\"RMP-1001\",\"tt\":\"P\",\"u\":\"acme\"}"));
        // The rt payload carries little beyond the id; the trip must be gone from the local table
        // afterwards.
        assertNull(TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip("RMP-1001"));
        // The observer is removed before the repeat push, so that push adds nothing to events.
        AppController.getInstance().getDataManager().deleteObserver(observer);
        // subList(0, 4) checks only the first four keys, so later notifications are allowed. It
        // throws if fewer than four arrived.
        assertEquals(List.of("new_trip", "add_trip", "update_trip", "remove_trip"), events.subList(0, 4));

        // The same new-trip push again stores no second delivery event for the trip.
        push("nt", trip);
        // Only rows matching both the trip id and event type "DP" are counted, so deliveries of
        // other types or trips are left out.
        assertEquals(1, TripSheetDataBase.getInstance(AppController.getInstance()).getEmployeeDao().getAllDeliveries().stream()
                .filter(d -> d.getTripId().equals("RMP-1009") && d.getEventType().equals("DP")).count());
    }

    @Test
    public void bootResetsTheServiceStatus() {
        // Both fields are set to other values first, so the asserts prove that the boot broadcast
        // wrote them.
        GPSService.lastStatusDetail = "Trip RMP-1001 running";
        GPSService.lastStatusCode = 0;
        AppController.getInstance().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs only the tasks already due, without moving the clock.
        ShadowLooper.idleMainLooper();
        assertEquals("Fleetapp Service", GPSService.lastStatusDetail);
        assertEquals(R.drawable.ic_launcher, GPSService.lastStatusCode);
    }
}
