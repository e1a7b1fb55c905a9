/*
 * Handles a failed driver check-in or check-out request. On 401 it increments
 * TripSheetApi.retryCount and refreshes the token with tripId, passing itself to
 * RetryTripTokenRefreshCallback. Any other status shows a generic error under a title chosen by
 * checkin. When no response arrives, it shows the connection failure dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

final class DriverCheckInErrorListener implements Response.ErrorListener {

    final Context context;
    final String tripId;
    final View view;
    final boolean checkin;

    DriverCheckInErrorListener(Context context, String tripId, View view, boolean checkin) {
        this.context = context;
        this.tripId = tripId;
        this.view = view;
        this.checkin = checkin;
    }

    /**
     * Here the context itself is cast to TripSheetView, so the caller must pass a Context that
     * implements it. error is read without a null check, so it must be non-null.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) context).hideProgress();
        TripSheetApi.logger.trace("Error Trace: ", "Driver Check In Checkout");
        TripSheetApi.logger.debug("VMA", "Driver Check In Checkout" + error.getMessage());
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.statusCode == 401) {
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(context, tripId, new RetryTripTokenRefreshCallback(this));
            } else {
                TripHelper.showErrorDialog(context, checkin ? "Driver Checkin" : "Driver Checkout", context.getString(R.string.generic_error), "OK", null);
            }
        } else {
            TripHelper.showErrorDialog(context, context.getString(R.string.sc_network_connect_failure_title), context.getString(R.string.sc_network_connect_failure_message), "OK", null);
        }
    }
}
