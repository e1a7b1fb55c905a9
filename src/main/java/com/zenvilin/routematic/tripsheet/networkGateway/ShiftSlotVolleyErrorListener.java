/*
 * Handles errors from a slot fetch and hides progress before anything else. A 401 increments
 * TripSheetApi.retryCount and goes through ShiftSlotTokenRefreshListener and
 * ShiftSlotRetryRunnable. Any other HTTP status shows the generic error under the slot-update
 * title without reading the body. When no HTTP response arrived, the network-failure dialog is
 * shown.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

/**
 * Error handler for fetchSlots. A 401 refreshes the token, passing tripId, then fetches the slots
 * again.
 */
final class ShiftSlotVolleyErrorListener implements Response.ErrorListener {

    /**
     * This object must also be a TripSheetView, because it is cast to hide progress.
     */
    final TripSheetApi.TripScreenCallback screenCallback;

    /**
     * These inputs are stored so ShiftSlotRetryRunnable can call fetchSlots with the same values.
     */
    final Context context;
    final String tripId;
    final String routeId;
    final String userId;

    ShiftSlotVolleyErrorListener(TripSheetApi.TripScreenCallback screenCallback, Context context, String tripId, String routeId, String userId) {
        this.screenCallback = screenCallback;

        this.context = context;
        this.tripId = tripId;
        this.routeId = routeId;
        this.userId = userId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) screenCallback).hideProgress();
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;

                // Unlike the slot-update handler, the stored context goes to refreshToken without
                // any cast.
                TripSheetApi.refreshToken(context, this.tripId, new ShiftSlotTokenRefreshListener(this));
            } else {

                // Every status other than 401 gets the same generic message, whatever the server
                // sent.
                TripHelper.showErrorDialog(context,
                        context.getResources().getString(R.string.shift_update_slot_title),
                        context.getResources().getString(R.string.generic_error),
                        context.getResources().getString(R.string.ok), null);
            }
        } else {

            // A missing network response means the request never got an HTTP reply.
            TripHelper.showErrorDialog(context,
                    context.getResources().getString(R.string.sc_network_connect_failure_title),
                    context.getResources().getString(R.string.sc_network_connect_failure_message),
                    context.getResources().getString(R.string.sc_ok), null);

        }
    }
}
