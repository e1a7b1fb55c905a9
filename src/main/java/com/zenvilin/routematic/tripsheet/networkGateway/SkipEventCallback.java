/*
 * Handles the Retrofit reply to a fixed-route skip request. On HTTP 200 with Status.Code "200", it
 * shows the server's message, stores the skipped POI status and an empty time under the
 * tripId+index key, and calls onSkipped. Other 200 bodies, and other codes except 401, show a
 * retry dialog. A 401 refreshes the token so that SkipRetryRunnable can call skipPoint again with
 * the stored trip, point and position values. The listener is also used as a TripSheetView to hide
 * progress.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SkipEventCallback implements Callback<JsonObject> {
    final Context context;
    final String tripId;
    /**
     * Besides FixedRouteListener, this object must be a TripSheetView, because it is cast to hide
     * progress on every path except 401.
     */
    final TripSheetApi.FixedRouteListener listener;
    final String index;
    final String latitude;
    final String longitude;
    /**
     * latitude, longitude and distance are not read here. They are kept so that the retry can pass
     * them to skipPoint unchanged.
     */
    final String distance;

    SkipEventCallback(TripSheetApi.FixedRouteListener fixedRouteListener, Context context, String tripId, String index, String latitude, String longitude, String distance) {
        this.listener = fixedRouteListener;
        this.context = context;
        this.tripId = tripId;
        this.index = index;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        ((TripSheetView) this.listener).hideProgress();
        // Only transport failures with no HTTP reply come here. A reply with an error code goes to
        // onResponse.
        TripHelper.showErrorDialog(this.context, "Fixed Route", this.context.getString(R.string.network_connect_failure_message), "OK", null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.logger.d(TripSheetApi.API_TAG, "Send Office Reach Event" + response);
        if (response.code() == 200) {
            ((TripSheetView) this.listener).hideProgress();
            try {
                JSONObject jsonObject = new JSONObject(response.body().toString());
                // A Status without Code gets the error dialog. A missing Status object or a
                // non-JSON body throws JSONException, which is only printed, so no dialog is
                // shown.
                if (jsonObject.getJSONObject("Status").has("Code") && jsonObject.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                    TripHelper.showSuccessDialog(this.context, jsonObject.getJSONObject("Status").getString("Message"));
                    // The key is tripId + index joined, e.g. "12" + "7" gives "127".
                    TripHelper.setEmployeePoiStatus(PoiStatus.POI_STATUS_SKIPPED.getValue(), this.tripId + this.index);
                    TripHelper.setEmployeePoiTime(this.tripId + this.index, "");
                    // This is called only after the skipped status and time are written, so the
                    // listener can read the updated POI state.
                    this.listener.onSkipped();
                } else {
                    TripHelper.showErrorDialog(this.context, "Fixed Route", "Unable to send the skip event..Please try again", "OK", null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (response.code() == 401) {
            // Token expired: refresh it, then send the event again
            TripSheetApi.retryCount++;
            // hideProgress is not called on this path.
            TripSheetApi.refreshToken(this.context, "", new SkipRetryListener(this));
        } else {
            ((TripSheetView) this.listener).hideProgress();
            // Any code other than 200 or 401, e.g. 404, hides progress and asks the user to try
            // the skip again.
            TripHelper.showErrorDialog(this.context, "Fixed Route", "Unable to send the skip event..Please try again", "OK", null);
        }
    }
}
