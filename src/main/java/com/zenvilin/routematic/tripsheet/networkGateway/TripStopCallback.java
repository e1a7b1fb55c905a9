package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the shuttle stop request. Every HTTP 200 clears the trip state unless its
 * body reports a failure status code, which shows the shuttle stop error dialog instead. A 401
 * refreshes the token and retries without clearing it. Any other code shows the shuttle stop error
 * dialog.
 */
final class TripStopCallback implements Callback<JsonObject> {
    final Context context;
    final String tripId;
    final String accountUrl;
    final String latitude;
    final String longitude;
    final String distance;
    final String status;

    TripStopCallback(Context context, String tripId, String accountUrl, String latitude, String longitude, String distance, String status) {
        this.context = context;
        this.tripId = tripId;
        this.accountUrl = accountUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.status = status;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.error),
                this.context.getResources().getString(R.string.shuttle_stop), this.context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            try {
                JSONObject jsonResponse = new JSONObject(response.body().toString());
                if (jsonResponse.getJSONObject("Status").has("Code")) {
                    if (!jsonResponse.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                        TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.error),
                                this.context.getResources().getString(R.string.shuttle_stop), this.context.getResources().getString(R.string.sc_ok), null);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that cannot be parsed, or one without a Status object, shows the error
                // dialog here but still reaches the state clear below.
                TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.error),
                        this.context.getResources().getString(R.string.shuttle_stop), this.context.getResources().getString(R.string.sc_ok), null);
            }
            // This sits outside the try block, so it runs for every 200 whether or not parsing
            // succeeded, unless the body reported a failure status code.
            TripHelper.clearState();
        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;
            // Only the 200 branch clears state, so the state is left untouched while the token is
            // refreshed.
            TripSheetApi.refreshToken(this.context, "", new TripStopTokenRefreshCallback(this));
        } else {
            TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.error),
                    this.context.getResources().getString(R.string.shuttle_stop), this.context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
