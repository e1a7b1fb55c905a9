/*
 * Handles the Retrofit response of a fixed route trip start. A 200 whose Status code is 200 is
 * accepted silently, and a 401 counts a retry and refreshes the token so FixedRouteTokenRetry can
 * replay startTrip from the fields held here. Other outcomes show the shuttle_start error dialog,
 * and transport failures in onFailure show the same dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FixedRouteStartCallback implements Callback<JsonObject> {

    /**
     * The nine strings are kept so FixedRouteRetryRunnable can rebuild the identical startTrip
     * call; it passes them in this field order.
     */
    final Context context;
    final String tripId;
    final String accountUrl;
    final String latitude;
    final String longitude;
    final String distance;
    final String status;
    final String remarks;
    final String time;
    final String declarationId;

    FixedRouteStartCallback(Context context, String tripId,
                            String accountUrl, String latitude,
                            String longitude, String distance, String status,
                            String remarks, String time, String declarationId) {
        this.context  = context;
        this.tripId = tripId;
        this.accountUrl = accountUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.status = status;
        this.remarks = remarks;
        this.time = time;
        this.declarationId = declarationId;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Logged at error level under a fixed tag whatever the outcome, with the Response object
        // appended to the text.
        Log.e("MAINTAG","fixedroute started"+response);
        // With a 200, the dialog shows if the body fails to parse, has no "Status" object, or its
        // Status code is not 200.
        // No path here clears trip state.
        if (response.code() == 200) {
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response.body().toString());

                // If "Status" exists but has no "Code", neither branch runs and no dialog appears;
                // the Code is read as a string and compared ignoring case.
                if (responseJson.getJSONObject("Status").has("Code")) {
                    if (responseJson.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    } else {
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                                context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                        context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
            }

        } else if (response.code() == 401) {
            // Only the 401 branch reaches refreshToken; the retry count it raises is the static
            // counter shared with the other handlers in this package.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new FixedRouteTokenRetry(this));
        } else {
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
