/*
 * Handles a failed delivery-status request by setting the shared deliverySyncing flag and logging
 * the error. Only an HTTP 401 leads to a token refresh, after which DeliveryTokenRefreshListener
 * re-sends the delivery for eventId.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;
import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeliveryErrorListener implements Response.ErrorListener {
    final Context context;
    final String eventId;

    DeliveryErrorListener(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TripSheetApi.deliverySyncing = true;
        TripSheetApi.AppLog.d("VMA", "TS Delivery API Error Response= " + error.getMessage());
        NetworkResponse response = error.networkResponse;
        // A missing response, such as a timeout, or any status other than 401 stops here with no
        // retry and no dialog.
        if (response != null && response.statusCode == 401) {
            TripSheetApi.retryCount++;
            // The context is cast to Activity, so this listener must be created with an Activity.
            TripSheetApi.refreshToken((Activity) this.context, "", new DeliveryTokenRefreshListener(this));
        }
    }
}
