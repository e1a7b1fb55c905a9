/*
 * Handles the Retrofit response of a link trip start or stop and records progress in the
 * LINK_TRIP_START_STOP hash map kept by PreferenceStore, keyed by trip. On a 200 with Status "200"
 * it marks the trip and notifies the TripDistanceListener. A 401 counts a retry and refreshes the
 * token so LinkTripTokenRetry replays startOrStopTrip with the same values, and other codes show a
 * start or stop dialog chosen by isStart. Transport failures clear state and post an error action
 * through the data manager instead of a dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of a link trip start or stop request and stores the
 * trip state ("S" started, "C" completed).
 **/

final class LinkTripCallback implements Callback<JsonObject> {

    final Context context;
    /**
     * Chooses both the map value written on success and the dialog text on failure; true means
     * start.
     */
    final boolean isStart;
    final String tripKey;
    final String latitude;
    final String longitude;
    final String distance;
    final TripSheetApi.TripDistanceListener listener;

    /**
     * Parameter order differs from field order, so callers must pass isStart and tripKey first and
     * context fourth.
     */
    LinkTripCallback(boolean isStart, String tripKey, TripSheetApi.TripDistanceListener listener,
                     Context context, String latitude, String longitude, String distance) {
        this.isStart = isStart;
        this.tripKey = tripKey;
        this.listener = listener;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        TripHelper.clearState();
        AppController.getInstance().getDataManager().setValues(EventActions.errorAction,
                context.getString(R.string.network_connect_failure_message));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.logger.d(TripSheetApi.API_TAG, "Link Trips Start/Stop" + response);
        if (response.code() == 200) {

            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response.body().toString());
                // Here Status is read as a plain string, unlike the start and stop callbacks that
                // read a Status object; a missing or different Status skips all marking and
                // listener calls but still reaches clearState.
                if (responseJson.has("Status")
                        && responseJson.getString("Status").equalsIgnoreCase("200")) {

                    if (isStart) {
                        HashMap<String, String> map
                                = PreferenceStore.getHashMap(PreferenceStore.PrefKey.LINK_TRIP_START_STOP.toString(), null);
                        // A trip already in the map is not marked again, so a repeated start
                        // notifies the listener only once. When marking, this trip is added and
                        // the other trips' entries are kept.
                        if (map == null || !map.containsKey(tripKey)) {
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put(tripKey, "S");
                            PreferenceStore.putHashMap(PreferenceStore.PrefKey.LINK_TRIP_START_STOP.toString(), map);
                            listener.onTripStarted();
                        }

                    } else {
                        // Stopping always overwrites the entry, so a stop for a trip marked
                        // {"T1":"S"} yields {"T1":"C"}, and onTripStopped fires on every
                        // successful stop even when the trip was already "C".
                        HashMap<String, String> map
                                = PreferenceStore.getHashMap(PreferenceStore.PrefKey.LINK_TRIP_START_STOP.toString(), null);
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        map.put(tripKey, "C");
                        PreferenceStore.putHashMap(PreferenceStore.PrefKey.LINK_TRIP_START_STOP.toString(), map);
                        listener.onTripStopped();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after every 200, including when the body fails to parse, where the exception is
            // only printed.
            TripHelper.clearState();
        } else if (response.code() == 401) {
            // The 401 path leaves trip state untouched, unlike the other branches.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new LinkTripTokenRetry(this));
        } else {
            TripHelper.clearState();
            if (isStart) {
                TripHelper.showErrorDialog(context, "Link Trip Start",
                        "Unable to start trip..Please try again",
                        "OK", null);
            } else {
                TripHelper.showErrorDialog(context, "Link Trip Stop",
                        "Unable to stop trip..Please try again",
                        "OK", null);
            }
        }
    }
}
