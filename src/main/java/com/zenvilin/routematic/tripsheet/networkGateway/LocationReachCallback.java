/*
 * Handles the reply to a location-reach event, and every outcome first hides the screen's progress
 * indicator. A 200 shows a success dialog, stores the reach value under REACH_PRESS_SET and
 * refreshes the screen. A 401 increments TripSheetApi.retryCount and refreshes the token through
 * LocationReachTokenRefreshListener. Any other code shows an error dialog. The TripScreenCallback
 * must also be a TripSheetView, because it is cast to one.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for sendTdLocationReach. It keeps reach and tripId so a 401 can resend the same event
 * after a token refresh.
 */
final class LocationReachCallback implements Callback<JsonObject> {

    /**
     * Used in two roles: cast to TripSheetView to hide progress, and called directly to refresh
     * the screen after success.
     */
    final TripSheetApi.TripScreenCallback callback;

    final Context context;
    final String reach;
    final String tripId;

    LocationReachCallback(TripSheetApi.TripScreenCallback callback, Context context, String reach, String tripId) {

        this.callback = callback;

        this.context = context;
        this.reach = reach;
        this.tripId = tripId;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        ((TripSheetView) callback).hideProgress();
        // A transport failure shows the network-failure strings, and no retry is scheduled.
        TripHelper.showErrorDialog(this.context,
                this.context.getString(R.string.network_connect_failure_title),
                this.context.getString(R.string.network_connect_failure_message),
                "OK", null);

    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ((TripSheetView) callback).hideProgress();
        TripSheetApi.logger.d(TripSheetApi.API_TAG, "Send Location Reach Event" + response);

        if (response.code() == 200) {
            TripHelper.showSuccessDialog(context, "Location reach event updated successfully");
            // A new one-element set is built from reach and written under REACH_PRESS_SET; for
            // example, reach "R1" writes {"R1"}.
            Set<String> pressedReach = new HashSet<>();
            pressedReach.add(reach);
            PreferenceStore.putStringSet(PreferenceStore.PrefKey.REACH_PRESS_SET.toString(), pressedReach);

            // The screen refresh runs only after the preference has been written.
            callback.refresh();

        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;

            // The second argument is empty. The listener keeps this callback so the retry can read
            // reach, tripId and the screen callback.
            TripSheetApi.refreshToken(context, "", new LocationReachTokenRefreshListener(this));

        } else {
            // The body is not read; a fixed message is shown for every status other than 200 or
            // 401.
            TripHelper.showErrorDialog(this.context,
                    "Location Reach",
                    "Unable to send the reach event Please try again",
                    "OK", null);
        }
    }
}
