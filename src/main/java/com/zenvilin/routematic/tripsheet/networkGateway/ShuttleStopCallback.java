/*
 * Handles the Retrofit response of a shuttle trip stop. On a 200 it checks the body's Status code,
 * shows the shuttle_stop dialog when the code is not 200 or the body cannot be read, and then
 * clears trip state. A 401 counts a retry and refreshes the token so ShuttleStopTokenRetry replays
 * stopTrip with the stored values. Other statuses and transport failures show the dialog without
 * clearing state.
 */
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

final class ShuttleStopCallback implements Callback<JsonObject> {

    final Context context;
    final String tripId;
    final String accountUrl;
    final String latitude;
    final String longitude;
    final String distance;
    final String status;

    ShuttleStopCallback(Context context, String tripId, String accountUrl,
                                String latitude, String longitude, String distance, String status) {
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
        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                context.getResources().getString(R.string.shuttle_stop), context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response.body().toString());

                // A missing "Status" object throws JSONException and lands in the catch; a Status
                // without "Code" shows nothing but still reaches clearState.
                if (responseJson.getJSONObject("Status").has("Code")) {
                    if (responseJson.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    } else {
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                                context.getResources().getString(R.string.shuttle_stop), context.getResources().getString(R.string.sc_ok), null);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                        context.getResources().getString(R.string.shuttle_stop), context.getResources().getString(R.string.sc_ok), null);
            }
            // Clearing happens after every 200, whether the stop was confirmed, rejected by Code,
            // or unparsable, so a rejected stop on a 200 still resets state.
            TripHelper.clearState();
        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new ShuttleStopTokenRetry(this));
        } else {
            // For example a 500 lands here and shows the dialog, but trip state is kept because
            // clearState runs only on the 200 branch.
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.shuttle_stop), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
