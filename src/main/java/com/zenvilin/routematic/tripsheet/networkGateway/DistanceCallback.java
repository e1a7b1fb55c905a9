/*
 * Retrofit callback for a trip distance request that serves a view, a listener, or both; either
 * one may be null. Each outcome first hides the progress indicator on whichever is present. An
 * HTTP 200 whose body Status.Code is "200" shows the server message on the view and tells the
 * listener the trip stopped. A 401 refreshes the token, and DistanceTokenRefresh then schedules a
 * retry through this object, which it holds as outer. Any other HTTP code shows the stop-trip
 * error dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DistanceCallback implements Callback<JsonObject> {
    final TripSheetApi.TripDistanceView distanceView;
    final TripSheetApi.TripDistanceListener distanceListener;
    final Context context;
    /**
     * The request values from tripId through linkTrip stay on this object so the retry chain can
     * reach them through DistanceTokenRefresh's outer field.
     */
    final String tripId;
    final String latitude;
    final String longitude;
    final String distance;
    final boolean linkTrip;

    DistanceCallback(TripSheetApi.TripDistanceView tripDistanceView, TripSheetApi.TripDistanceListener listener, Context context, String tripId, String latitude, String longitude, String distance, boolean linkTrip) {
        this.distanceView = tripDistanceView;
        this.distanceListener = listener;
        this.context = context;
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.linkTrip = linkTrip;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Both the view and the listener are cast to TripSheetView, so whatever is passed for
        // either must also implement it.
        if (this.distanceView != null) {
            ((TripSheetView) this.distanceView).hideProgress();
        }
        if (this.distanceListener != null) {
            ((TripSheetView) this.distanceListener).hideProgress();
        }
        // Reached on transport failures such as no connection, where no HTTP code exists.
        TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.sc_network_connect_failure_title),
                this.context.getResources().getString(R.string.sc_network_connect_failure_message), this.context.getResources().getString(R.string.sc_ok), null);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        TripSheetApi.AppLog.d(TripSheetApi.API_TAG, "Total Distance" + response);
        if (this.distanceView != null) {
            ((TripSheetView) this.distanceView).hideProgress();
        }
        if (this.distanceListener != null) {
            ((TripSheetView) this.distanceListener).hideProgress();
        }
        // This checks the HTTP status only; the application status inside the body is checked
        // separately below.
        if (response.code() == 200) {
            try {
                // The Gson body is turned back into text so org.json can parse it.
                JSONObject jsonResponse = new JSONObject(response.body().toString());
                // A Status without a Code, or with a Code other than "200", ends silently with
                // progress hidden and no message shown.
                if (jsonResponse.getJSONObject("Status").has("Code")) {
                    if (jsonResponse.getJSONObject("Status").getString("Code").equalsIgnoreCase("200")) {
                        if (this.distanceView != null) {
                            this.distanceView.showMessage(jsonResponse.getJSONObject("Status").getString("Message"));
                        }
                        if (this.distanceListener != null) {
                            this.distanceListener.onTripStopped();
                        }
                    }
                }
            } catch (JSONException e) {
                // A body without a "Status" object also lands here and is only logged.
                e.printStackTrace();
            }
        } else if (response.code() == 401) {
            // Token expired: refresh it and retry
            TripSheetApi.retryCount++;
            TripSheetApi.refreshToken(this.context, "", new DistanceTokenRefresh(this));
        } else {
            // For example, a 500 reply shows this dialog and schedules no retry.
            TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.shift_sc_stop_trip), this.context.getResources().getString(R.string.shift_trip_distance_message), this.context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
