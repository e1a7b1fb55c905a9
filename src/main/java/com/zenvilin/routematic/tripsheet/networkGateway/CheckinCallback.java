/*
 * Handles the server's reply to a check-in request. A 200 reply whose body has Status.Code "200"
 * shows the server message in a success dialog, publishes it as a check-in success event and
 * clears a stored point-of-interest time. Other replies show an error dialog or publish a failure
 * event. A 401 instead increments the shared TripSheetApi.retryCount and starts a token refresh,
 * passing a CheckinTokenRefreshListener that holds this object. TripHelper.clearState runs on
 * every path except the 401 one.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CheckinCallback implements Callback<JsonObject> {

    /**
     * These request inputs are stored so that code holding this callback after a 401 can still
     * read them.
     */
    final Context context;
    final String tripId;
    final String ticketNo;
    final String status;
    final String latitude;
    final String longitude;

    CheckinCallback(Context context, String tripId, String ticketNo, String status, String latitude, String longitude) {
        this.context = context;
        this.tripId = tripId;
        this.ticketNo = ticketNo;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure means no HTTP reply arrived. State is cleared and the failure event
        // carries the network-failure string, not a server message.
        TripHelper.clearState();

        AppController.getInstance().getDataManager().setValues(EventActions.shuttleCheckinFailed, context.getString(R.string.network_connect_failure_message));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Log.e(TripSheetApi.API_TAG, "Send Office Reach Event" + response);
        if (response.code() == 200) {
            try {
                // The Gson body is turned into a string and parsed again as an org.json
                // JSONObject. If "Status" is missing, getJSONObject throws JSONException, which is
                // only printed: no dialog and no event appear, but clearState below still runs.
                JSONObject response1 = new JSONObject(response.body().toString());
                // Code is read as a string and compared ignoring case. A Status without "Code", or
                // with any other value, goes to the error dialog.
                if (response1.getJSONObject("Status").has("Code") && response1.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    TripHelper.showSuccessDialog(context, response1.getJSONObject("Status").getString("Message"));
                    AppController.getInstance().getDataManager().setValues(EventActions.shuttleCheckinSuccess, response1.getJSONObject("Status").getString("Message"));
                    // The key is tripId without hyphens, then ticketNo, then "CI", e.g. tripId
                    // "12-34" and ticketNo "X" give "1234XCI".
                    TripHelper.setEmployeePoiTime(tripId.replace("-", "") + ticketNo + "CI", "");
                } else {
                    TripHelper.showErrorDialog(context, "Employee Chekck-in", response1.getJSONObject("Status").getString("Message"), "OK", null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after the try, whether or not parsing succeeded.
            TripHelper.clearState();

        } else if (response.code() == 401) {
            // retryCount is a static counter on TripSheetApi, and every 401 handler in this
            // package increments it.
            TripSheetApi.retryCount++;

            // The second argument is empty. The listener keeps this callback so the later retry
            // step can rebuild the request from its fields.
            TripSheetApi.refreshToken(context, "", new CheckinTokenRefreshListener(this));

        } else {
            TripHelper.clearState();

            // Any status other than 200 or 401 publishes fixed failure text without reading the
            // body.
            AppController.getInstance().getDataManager().setValues(EventActions.shuttleCheckinFailed, "Unable to checkin..Please try again");
        }
    }
}
