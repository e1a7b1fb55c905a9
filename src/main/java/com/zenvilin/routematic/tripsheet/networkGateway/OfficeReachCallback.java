/*
 * Retrofit callback for a shuttle "office reach" event at one stop of a trip, identified by tripId
 * and index. On an HTTP 200 whose body Status.Code is "200", it shows the server message, stores
 * the stop as reached with an empty time in TripHelper, and calls onReached. Any other body code
 * shows a retry prompt. A 401 refreshes the token; OfficeReachTokenRefreshCallback then posts
 * OfficeReachRetryRunnable, which calls shuttleReach2 with the fields stored here.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class OfficeReachCallback implements Callback<JsonObject> {
    final Context context;
    final String tripId;
    final String index;
    final TripSheetApi.TripEventListener eventListener;
    final String latitude;
    final String longitude;
    final String distance;

    OfficeReachCallback(Context context, String tripId, String index, TripSheetApi.TripEventListener eventListener, String latitude, String longitude, String distance) {
        this.context = context;
        this.tripId = tripId;
        this.index = index;
        this.eventListener = eventListener;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure shows the network message with no automatic retry.
        TripHelper.showErrorDialog(this.context, "Shuttle Reach", this.context.getString(R.string.network_connect_failure_message), "OK", null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.AppLog.d(TripSheetApi.API_TAG, "Send Office Reach Event" + response);
        if (response.code() == 200) {
            try {
                JSONObject jsonResponse = new JSONObject(response.body().toString());
                // has() runs before getString, so a missing Code falls to the error dialog rather
                // than throwing.
                if (jsonResponse.getJSONObject("Status").has("Code") && jsonResponse.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    TripHelper.showSuccessDialog(this.context, jsonResponse.getJSONObject("Status").getString("Message"));
                    // The preference key is tripId followed directly by index with no
                    // separator, so "T12" and "7" give "T127". ProceedCallback builds the same
                    // key.
                    TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_REACHED.getValue(), this.tripId + this.index);
                    // The stored time for the same key is reset to an empty string.
                    TripHelper.setEmployeePoiTime(this.tripId + this.index, "");
                    // The listener is called only after the status is stored, so it sees the
                    // reached state; eventListener is used without a null check, so callers must
                    // supply one.
                    this.eventListener.onReached();
                } else {
                    TripHelper.showErrorDialog(this.context, "Shuttle Reach", "Unable to send the reach event..Please try again", "OK", null);
                }
            } catch (JSONException e) {
                // A body without a "Status" object ends here with only a log and no dialog.
                e.printStackTrace();
            }
        } else if (response.code() == 401) {
            // No dialog is shown here; the retry's own response decides what the user sees.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(this.context, "", new OfficeReachTokenRefreshCallback(this));
        } else {
            TripHelper.showErrorDialog(this.context, "Shuttle Reach", "Unable to send the reach event..Please try again", "OK", null);
        }
    }
}
