/*
 * Handles the Retrofit response of a shuttle trip start. A 200 whose Status code is 200 is
 * accepted with no further action, and a 401 counts a retry and refreshes the token so
 * ShuttleStartTokenRetry replays shuttleStart2 from the fields held here. Any other status, or a
 * transport failure, shows the shuttle_start error dialog. Both callbacks log the result at error
 * level.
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

final class ShuttleStartCallback implements Callback<JsonObject> {

    final Context context;
    final String tripId;
    final String accountUrl;
    final String latitude;
    final String longitude;
    final String distance;
    final String status;
    /**
     * The last four fields come in the order status, declarationId, time, remarks, which
     * ShuttleStartRetryRunnable keeps when it calls shuttleStart2; FixedRouteStartCallback orders
     * the same names differently.
     */
    final String declarationId;
    final String time;
    final String remarks;

    ShuttleStartCallback(Context context, String tripId,
                         String accountUrl, String latitude,
                         String longitude, String distance,
                         String status, String declarationId,
                         String time, String remarks) {
        this.context = context;
        this.tripId = tripId;
        this.accountUrl = accountUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.status = status;
        this.declarationId = declarationId;
        this.time = time;
        this.remarks = remarks;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The Throwable is only logged; the dialog text is the fixed shuttle_start resource.
        Log.e("Shuttle start", "Send Office Reach Event" + t);

        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e("Shuttle start", "Send Office Reach Event" + response);
        // With a 200, the dialog appears when parsing the body or reading its "Status" object
        // throws, or when its Status code is not 200. No path here clears trip state.
        if (response.code() == 200) {
            JSONObject responseJson;
            try {
                responseJson = new JSONObject(response.body().toString());

                // When "Status" exists but lacks "Code", neither branch runs and no dialog
                // appears.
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
            // The static retryCount is shared with the other handlers in this package, so each 401
            // from any of them raises the same counter.
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new ShuttleStartTokenRetry(this));
        } else {
            // Any status other than 200 and 401, for example 500, lands here and shows the same
            // dialog as a failed parse.
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.shuttle_start), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
