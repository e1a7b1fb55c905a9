/*
 * Runs under Robolectric, which creates the application named in the manifest. The tests check
 * that AppController exposes that instance and its context, that PreferenceStore round-trips
 * strings, booleans, ints and hash maps and empties on clear, and that the data manager tells
 * registered observers about key/value events. Both tests use process-wide singletons, so state
 * left by one can be seen by the other.
 */
package com.zenvilin.routematic.tripsheet;

import static org.junit.Assert.*;

import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void manifestApplicationOpensPreferences() {
        assertNotNull(AppController.getInstance());
        // The static context accessor must return the very same object as the instance's
        // application context.
        assertSame(AppController.getInstance().getApplicationContext(), AppController.getAppContext());

        PreferenceStore.clear(); // the store outlives each test; earlier ones leave their keys in it
        PreferenceStore.putString(PreferenceStore.PrefKey.DRIVER_NAME.toString(), "Ravi");
        PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), true);
        PreferenceStore.putInt(PreferenceStore.PrefKey.SPEED_LIMIT.toString(), 60);
        HashMap<String, String> map = new HashMap<>();
        map.put("trip", "T1");
        PreferenceStore.putHashMap(PreferenceStore.PrefKey.TRIP_STATUS.toString(), map);

        assertEquals("Ravi", PreferenceStore.getString(PreferenceStore.PrefKey.DRIVER_NAME.toString(), ""));
        assertTrue(PreferenceStore.getBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), false));
        assertEquals(60, PreferenceStore.getInt(PreferenceStore.PrefKey.SPEED_LIMIT.toString(), 0));
        // getHashMap returns an equal map for a key that was written, and null, not an empty map,
        // for a key never written.
        assertEquals(map, PreferenceStore.getHashMap(PreferenceStore.PrefKey.TRIP_STATUS.toString(), ""));
        assertNull(PreferenceStore.getHashMap(PreferenceStore.PrefKey.GUARD_OTP.toString(), ""));

        PreferenceStore.clear();
        // After clear, the default passed in comes back.
        assertEquals("", PreferenceStore.getString(PreferenceStore.PrefKey.DRIVER_NAME.toString(), ""));
    }

    @Test
    public void dataManagerTellsObserversTheEvent() {
        List<String> seen = new ArrayList<>();
        // The observer reads key and value from the data manager itself at notification time, not
        // from arg.
        Observer observer = (o, arg) -> seen.add(AppController.getInstance().getDataManager().getKey()
                + "=" + AppController.getInstance().getDataManager().getValue());
        AppController.getInstance().getDataManager().addObserver(observer);
        AppController.getInstance().getDataManager().setValues(EventActions.removeTrip, "T9");
        AppController.getInstance().getDataManager().deleteObserver(observer);
        // The observer is already removed, so this event must not reach it and seen keeps only the
        // removeTrip entry.
        AppController.getInstance().getDataManager().setValues(EventActions.addTrip, "T10");
        assertEquals(List.of(EventActions.removeTrip + "=T9"), seen);
    }
}
