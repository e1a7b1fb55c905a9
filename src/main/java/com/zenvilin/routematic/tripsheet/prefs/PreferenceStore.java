/*
 * Static wrapper over one SharedPreferences file named TRIPSHEETPREFS. init must run before other
 * calls: every put, clear and the int, string and map getters use prefs directly, while getBoolean
 * and getStringSet fall back when it is null. Writes use commit, so each one blocks until saved,
 * and hash maps are stored as JSON strings through Gson.
 */
package com.zenvilin.routematic.tripsheet.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Set;

public class PreferenceStore {

    public static SharedPreferences prefs;

    /**
     * Synchronized and null-checked, so only the first context's preferences are kept and later
     * calls do nothing.
     */
    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("TRIPSHEETPREFS", Context.MODE_PRIVATE);
        }
    }

    /**
     * Removes every key, so IS_TS_LOGGED_IN then reads false and UploadScheduler stops syncing.
     */
    public static void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        // Before init this returns null rather than defaultValue.
        if (prefs != null) {
            return prefs.getStringSet(key, defaultValue);
        } else {
            return null;
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Before init this returns false even when defaultValue is true.
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        } else {
            return false;
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        // With no null check, this throws NullPointerException before init.
        return prefs.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putHashMap(String key, HashMap<String, String> value) {
        Gson gson = new Gson();
        // Stored as a JSON object string, for example {"a":"1"}.
        String hashMapString = gson.toJson(value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, hashMapString);
        editor.commit();
    }

    public static HashMap<String, String> getHashMap(String key, String defaultValue) {
        Gson gson = new Gson();
        // A missing key yields "", for which Gson returns null, so callers get null rather than an
        // empty map.
        String storedHashMapString = prefs.getString(key, "");
        HashMap<String, String> mHashMap = gson.fromJson(storedHashMapString, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return mHashMap;
    }


    /**
     * Keys are passed through toString(), which for an enum is the constant name, so
     * IS_TS_LOGGED_IN is stored under "IS_TS_LOGGED_IN"; renaming a constant loses its stored
     * value.
     */
    public enum PrefKey {
        SS_DISABLED, MASK_DETECTION, DECLARATION_COMMON_MESSAGE, DECLARATION_ACCOUNTS,
        SIDE_LOAD_ENABLED, SELECTED_LANGUAGE, CLEAR_DATA, IS_TRIPLOG_ENABLED, IS_NOTICEBOARD_ENABLED,
        DRIVER_NAME, SECURITY_SIGN_OFF, EMPLOYEE_POI_STATUS, EMPLOYEE_POI_TIME, EMPLOYEE_CHECKIN_STATUS,
        TRACKING_SAMPLING_DURATION, TRACKING_UPLOAD_DURATION, LINK_TRIP_START_STOP, TRIP_STATUS,
        IS_PUSHY_REGISTERED, IS_BUGFENDER_ENABLED, BUGFENDER_KEY, REACH_PRESS_SET, sensor_logging_enabled,
        SPEED_LIMIT, PERIODIC_TRIP_FETCH, PERIODIC_TRIP_DETAILS_FETCH, IS_APP_KILLED, UPGRADE_LATER,
        APP_UPGRADE_URL, PUSHY_ID_KEY, DRIVER_NUMBER, VERAYU_REG_ID, APP_STATE, IS_APP_UPGRADE_PENDING,
        IS_DRIVER_CHECKED_IN, IS_CHECKIN_CHECKOUT_ENABLED, IS_TS_REGISTERED, IS_TS_LOGGED_IN, TS_DRIVER_MOBILENUMBER,
        GUARD_OTP, GUARD_NUMBER, OTP_TOKEN,IMAGE_UPLOAD_URL,META_FILE_UPLOAD_URL,TRIP_ACCEPT_STATUS,TRIP_REJECT_STATUS
    }

}
