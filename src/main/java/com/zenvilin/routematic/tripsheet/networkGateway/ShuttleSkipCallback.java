/*
 * Handles the Retrofit reply to a shuttle skip event. On HTTP 200 with a body Status.Code of "200"
 * it shows the server's message, marks the stop's POI status as skipped, clears its POI time and
 * notifies the FixedRouteListener. On 401 it increments retryCount and refreshes the token through
 * ShuttleSkipRefreshListener. After 2000 ms that listener runs ShuttleSkipRetryRunnable, which
 * calls shuttleSkip2 again with the fields kept here. Other statuses and transport failures show
 * error dialogs.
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

final class ShuttleSkipCallback implements Callback<JsonObject> {

    /**
     * latitude, longitude and distance are not read in this class except to be handed back to
     * shuttleSkip2 on a retry.
     */
    final Context context;
    final String tripId;
    final String index;
    final TripSheetApi.FixedRouteListener listener;
    final String latitude;
    final String longitude;
    final String distance;

    ShuttleSkipCallback(Context context, String tripId, String index, TripSheetApi.FixedRouteListener listener, String latitude, String longitude, String distance) {
        this.context = context;
        this.tripId = tripId;
        this.index = index;
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Retrofit calls this only for transport failures with no HTTP response. HTTP error
        // statuses arrive in onResponse instead.
        TripHelper.showErrorDialog(context, "Shuttle Skip", context.getString(R.string.network_connect_failure_message), "OK", null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.logger.debug(TripSheetApi.API_TAG, "Send Office Reach Event" + response);
        // HTTP 200 alone is not success. The body's Status.Code must also equal "200", compared as
        // a case-insensitive string. Any other code inside a 200 changes nothing and shows the
        // skip error dialog.
        if (response.code() == 200) {
            try {
                // The Gson body is re-parsed as org.json through its string form. If Status has no
                // Code, nothing happens. A JSONException only prints a trace. In both cases no
                // dialog appears and the listener is not called.
                JSONObject jobj = new JSONObject(response.body().toString());
                if (jobj.getJSONObject("Status").has("Code")) {
                    if (jobj.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                        TripHelper.showSuccessDialog(context, jobj.getJSONObject("Status").getString("Message"));
                        // POI status and time are keyed by tripId and index joined with
                        // no separator, for example "T12" + "7" gives "T127". The time is
                        // cleared to "".
                        TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_SKIPPED.getValue(), tripId + index);
                        TripHelper.setEmployeePoiTime(tripId + index, "");
                        listener.onSkipped();
                    } else {
                        TripHelper.showErrorDialog(context, "Shuttle Skip", "Unable to send the skip event..Please try again", "OK", null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else if (response.code() == 401) {
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(context, "", new ShuttleSkipRefreshListener(this));
        } else {
            TripHelper.showErrorDialog(context, "Shuttle Skip", "Unable to send the skip event..Please try again", "OK", null);
        }
    }
}
