/*
 * Handles errors for the request that TripVolleyRetryRunnable repeats through addGuard. The screen
 * callback may be null, and every use of it checks for that. A 401 increments
 * TripSheetApi.retryCount and refreshes the token through TripVolleyTokenRefreshListener. Other
 * HTTP errors clear state and show the server message in an alert. A null error, or an error with
 * no network response, clears state and publishes a showMessage event.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

final class TripVolleyErrorListener implements Response.ErrorListener {

    final TripSheetApi.TripScreenCallback screenCallback;

    final Context context;
    final String tag;
    final String guardNumber;
    final String routeId;
    final String paymentType;
    final String userId;
    /**
     * All of these are the addGuard arguments, stored so TripVolleyRetryRunnable can repeat the
     * call.
     */
    final boolean checkout;

    TripVolleyErrorListener(TripSheetApi.TripScreenCallback screenCallback, Context context, String tag, String guardNumber, String routeId, String paymentType, String userId, boolean checkout) {
        this.screenCallback = screenCallback;

        this.context = context;
        this.tag = tag;
        this.guardNumber = guardNumber;
        this.routeId = routeId;
        this.paymentType = paymentType;
        this.userId = userId;
        this.checkout = checkout;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (screenCallback != null)
            ((TripSheetView) screenCallback).hideProgress();
        if (error != null) {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {

                // This is the default text; it is replaced by the server message when the body
                // parses.
                String s = context.getString(R.string.generic_error);

                // The 401 path does not clear state; only the other HTTP errors do.
                if (networkResponse.statusCode == 401) {
                    TripSheetApi.retryCount++;

                    TripSheetApi.refreshToken(context, "", new TripVolleyTokenRefreshListener(this));
                } else {
                    TripHelper.clearState();
                    try {
                        // The body bytes are decoded with the platform default charset. The keys
                        // here are lower-case "status" and "message".
                        JSONObject obj = new JSONObject(new String(networkResponse.data));

                        // {"status":{"message":"Guard exists"}} gives "Guard exists", and
                        // {"message":"X"} gives "X". A body without the needed "message" throws
                        // JSONException, and the catch below then alerts with the generic error.
                        if (obj.has("status")) {
                            obj = obj.getJSONObject("status");
                            s = obj.getString("message");
                        } else {
                            s = obj.getString("message");
                        }

                        if (screenCallback != null)
                            screenCallback.showAlert("", s, "", false);

                    } catch (JSONException e) {
                        e.printStackTrace();

                        if (screenCallback != null)
                            screenCallback.showAlert("", context.getString(R.string.generic_error), "", false);

                    }
                }
                // Returning here stops the HTTP cases from falling through to the network-failure
                // handling below.
                return;
            }
        }
        // Reached only when the error is null or has no network response.
        TripHelper.clearState();

        // The title and message are joined with an underscore into one event value; for example,
        // "T" and "M" give "T_M".
        AppController.getInstance().getDataManager().setValues(EventActions.showMessage, context.getString(R.string.sc_network_connect_failure_title) + '_' + context.getString(R.string.sc_network_connect_failure_message));
    }
}
