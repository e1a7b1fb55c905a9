/*
 * Retrofit callback for the shuttle "proceed" event at one stop of a trip. It follows the same
 * path as OfficeReachCallback, but on success stores the proceeded status and calls onProceeded.
 * TripHelper.clearState runs on every outcome except a 401. A 401 instead refreshes the token and
 * retries through ProceedTokenRefreshCallback and ShuttleProceedRetryRunnable, so the state
 * survives until the retried reply arrives.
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

final class ProceedCallback implements Callback<JsonObject> {
    final Context context;
    final String tripId;
    final String index;
    final TripSheetApi.TripEventListener eventListener;
    final String latitude;
    final String longitude;
    final String distance;

    ProceedCallback(Context context, String tripId, String index, TripSheetApi.TripEventListener eventListener, String latitude, String longitude, String distance) {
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
        // State is cleared even when no reply arrived.
        TripHelper.clearState();
        TripHelper.showErrorDialog(this.context, "Shuttle Proceed", this.context.getString(R.string.network_connect_failure_message), "OK", null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.AppLog.d(TripSheetApi.API_TAG, "Send Office Reach Event" + response);
        if (response.code() == 200) {
            try {
                JSONObject jsonResponse = new JSONObject(response.body().toString());
                // has() runs first, so a missing Code gives the error dialog rather than an
                // exception.
                if (jsonResponse.getJSONObject("Status").has("Code") && jsonResponse.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    TripHelper.showSuccessDialog(this.context, jsonResponse.getJSONObject("Status").getString("Message"));
                    // Uses the same tripId+index key as OfficeReachCallback, so this
                    // overwrites the reached status with proceeded.
                    TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_PROCEEDED.getValue(), this.tripId + this.index);
                    TripHelper.setEmployeePoiTime(this.tripId + this.index, "");
                    // eventListener is used without a null check, so a proceed call must supply
                    // one.
                    this.eventListener.onProceeded();
                } else {
                    TripHelper.showErrorDialog(this.context, "Shuttle Proceed", "Unable to send the proceed event..Please try again", "OK", null);
                }
            } catch (JSONException e) {
                // A parse failure is only logged; control still reaches clearState below.
                e.printStackTrace();
            }
            // Placed after the try block, so every HTTP 200 clears state, whether the body
            // reported success, failure or could not be parsed.
            TripHelper.clearState();
        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;
            // clearState is skipped here so the state is still present when the retried request
            // completes.
            TripSheetApi.refreshToken(this.context, "", new ProceedTokenRefreshCallback(this));
        } else {
            TripHelper.clearState();
            TripHelper.showErrorDialog(this.context, "Shuttle Proceed", "Unable to send the proceed event..Please try again", "OK", null);
        }
    }
}
