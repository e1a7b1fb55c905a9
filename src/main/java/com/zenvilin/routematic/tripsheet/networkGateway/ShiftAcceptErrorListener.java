/*
 * Handles a failed trip accept request sent through TripSheetApi.acceptTrip, and first clears
 * TripHelper's state. On 401 it increments retryCount and refreshes the token with tag, passing a
 * ShiftAcceptRefreshListener. After 2000 ms that listener runs ShiftAcceptRetryRunnable, which
 * resends acceptTrip. Other statuses show the server's Message under shift_accept_title, and a
 * missing error or response shows the connection failure dialog.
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

final class ShiftAcceptErrorListener implements Response.ErrorListener {

    /**
     * Kept so ShiftAcceptRetryRunnable can resend acceptTrip with the same context, tag, trip id
     * and user id.
     */
    final Context context;
    final String tag;
    final String tripId;
    final String userId;

    ShiftAcceptErrorListener(Context context, String tag, String tripId, String userId) {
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
                    TripSheetApi.refreshToken(context, tag, new ShiftAcceptRefreshListener(this));
                    // This return, together with the one after the else, keeps the closing dialog
                    // from appearing once an HTTP response has been handled. A 401 shows no dialog
                    // from this listener.
                    return;
                } else {
                    try {
                        String json = new String(response.data);
                        JSONObject jobj = new JSONObject(json);
                        String message;
                        // Keys must be capitalised, "Status" and "Message". On a JSONException
                        // a trace is printed and the connection failure dialog appears.
                        if (jobj.has("Status")) {
                            message = jobj.getJSONObject("Status").getString("Message");
                        } else {
                            message = jobj.getString("Message");
                        }
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_accept_title), message, context.getResources().getString(R.string.sc_ok), null);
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
