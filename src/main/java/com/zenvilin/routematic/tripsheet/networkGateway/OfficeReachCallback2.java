/*
 * Handles the reply to an office-reach event, and every outcome hides progress first. A 200 shows
 * a success dialog, writes the reach value under REACH_PRESS_SET and calls refresh on the screen
 * callback. A 401 increments TripSheetApi.retryCount and starts a token refresh with an
 * OfficeReachTokenRefreshListener, which posts OfficeReachRetryRunnable2 after two seconds. Other
 * codes and transport failures show an error dialog.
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

final class OfficeReachCallback2 implements Callback<JsonObject> {

    /**
     * This object must also implement TripSheetView, because both callback methods cast it to hide
     * progress.
     */
    final TripSheetApi.TripScreenCallback callback;

    /**
     * These request inputs are stored so code holding this callback after a 401 can send the event
     * again.
     */
    final Context context;
    final String reach;
    final String tripId;
    final String latitude;
    final String longitude;
    final String distance;

    OfficeReachCallback2(TripSheetApi.TripScreenCallback callback, Context context, String reach, String tripId, String latitude, String longitude, String distance) {

        this.callback = callback;

        this.context = context;
        this.reach = reach;
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {

        ((TripSheetView) callback).hideProgress();
        // A transport failure shows the network-failure title and message, and no retry is
        // scheduled.
        TripHelper.showErrorDialog(this.context,
                this.context.getString(R.string.network_connect_failure_title),
                this.context.getString(R.string.network_connect_failure_message),
                "OK", null);

    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ((TripSheetView) callback).hideProgress();
        TripSheetApi.logger.d(TripSheetApi.API_TAG, "Send Office Reach Event" + response);

        if (response.code() == 200) {
            TripHelper.showSuccessDialog(context, "Office reach event updated successfully");

            // The set holds only this reach; for example, reach "OFF" writes {"OFF"} under the
            // key.
            Set<String> pressedReach = new HashSet<>();
            pressedReach.add(reach);
            PreferenceStore.putStringSet(PreferenceStore.PrefKey.REACH_PRESS_SET.toString(), pressedReach);

            // The screen refresh runs only after the preference has been written.
            callback.refresh();

        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;

            // The second argument is empty. The listener keeps this callback so its fields are
            // available when the retry runs.
            TripSheetApi.refreshToken(context, "", new OfficeReachTokenRefreshListener(this));

        } else {
            // The response body is ignored, and the same fixed text appears for every status other
            // than 200 or 401.
            TripHelper.showErrorDialog(this.context,
                    "Office Reach",
                    "Unable to send the reach event Please try again",
                    "OK", null);
        }
    }
}
