/*
 * Volley error handler for a trip rejection. It hides progress on the context, which must be a
 * TripSheetView, then branches on the reply. A 401 refreshes the token, passing the tag;
 * RejectTokenRefreshCallback then posts RejectRetryRunnable, which calls rejectCheck. Other HTTP
 * statuses show the server's message from the body. No reply at all shows the network failure
 * dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

final class RejectErrorListener implements Response.ErrorListener {
    final Context context;
    final String tag;
    final String tripId;
    final String userId;

    RejectErrorListener(Context context, String tag, String tripId, String userId) {
        this.context = context;
        this.tag = tag;
        this.tripId = tripId;
        this.userId = userId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) this.context).hideProgress();
        // A null error takes the same network-failure path as a missing response.
        if (error != null && error.networkResponse != null) {
            NetworkResponse response = error.networkResponse;
            if (response.statusCode == 401) {
                TripSheetApi.retryCount++;
                // This flow passes tag as refreshToken's second argument.
                TripSheetApi.refreshToken(this.context, this.tag, new RejectTokenRefreshCallback(this));
                // This return keeps the 401 body from being parsed for a message.
                return;
            }
            try {
                // The message is either nested under "Status" or at the top level
                JSONObject jsonResponse = new JSONObject(new String(response.data));
                String message = "";
                // For example, {"Status":{"Message":"Trip started"}} gives "Trip started", and
                // {"Message":"Not allowed"} gives "Not allowed".
                if (jsonResponse.has("Status")) {
                    message = jsonResponse.getJSONObject("Status").getString("Message");
                } else {
                    message = jsonResponse.getString("Message");
                }
                TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.shift_reject_title),
                        message, this.context.getResources().getString(R.string.sc_ok), null);
            } catch (JSONException e) {
                // A body that is not JSON, or that lacks Message, is only logged and no dialog is
                // shown.
                e.printStackTrace();
            }
        } else {
            TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.sc_network_connect_failure_title),
                    this.context.getResources().getString(R.string.sc_network_connect_failure_message), this.context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
