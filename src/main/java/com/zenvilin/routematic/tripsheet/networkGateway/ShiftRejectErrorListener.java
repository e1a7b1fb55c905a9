/*
 * Handles a failed trip reject request sent through TripSheetApi.rejectTrip, and first clears
 * TripHelper's state. On 401 it increments retryCount and refreshes the token through
 * ShiftRejectRefreshListener. After 2000 ms that listener runs ShiftRejectRetryRunnable, which
 * resends rejectTrip with the same values. Other statuses show the server's Message under
 * shift_reject_title, and a missing error or response shows the connection failure dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ShiftRejectErrorListener implements Response.ErrorListener {

    /**
     * Kept so ShiftRejectRetryRunnable can resend rejectTrip with the same context, tag, trip id
     * and user id.
     */
    final Context context;
    final String tag;
    final String tripId;
    final String userId;

    ShiftRejectErrorListener(Context context, String tag, String tripId, String userId) {
        this.context = context;
        this.tag = tag;
        this.tripId = tripId;
        this.userId = userId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // State is cleared on every error before any branch runs, including the 401 that will
        // retry.
        TripHelper.clearState();
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                int statusCode = response.statusCode;
                if (statusCode == 401) {
                    TripSheetApi.retryCount++;
                    // tag is passed as refreshToken's second argument.
                    TripSheetApi.refreshToken(context, tag, new ShiftRejectRefreshListener(this));
                    // Returning here, and again after the else, leaves the final dialog only for a
                    // null error or response. A 401 shows no dialog from this listener.
                    return;
                } else {
                    try {
                        String json = new String(response.data);
                        JSONObject jobj = new JSONObject(json);
                        String message;
                        // Keys here are capitalised, "Status" and "Message". A body using other
                        // casing throws, prints a trace and shows the generic failure dialog.
                        if (jobj.has("Status")) {
                            message = jobj.getJSONObject("Status").getString("Message");
                        } else {
                            message = jobj.getString("Message");
                        }
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_reject_title), message, context.getResources().getString(R.string.sc_ok), null);
                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.sc_network_connect_failure_title), context.getResources().getString(R.string.sc_network_connect_failure_message), context.getResources().getString(R.string.sc_ok), null);
                    }
                }
                return;
            }
        }
        // Reached only when error or its networkResponse is null.
        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.sc_network_connect_failure_title), context.getResources().getString(R.string.sc_network_connect_failure_message), context.getResources().getString(R.string.sc_ok), null);
    }
}
