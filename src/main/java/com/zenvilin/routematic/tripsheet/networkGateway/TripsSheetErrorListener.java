/*
 * Handles a failed Volley trip sheet upload. It first marks the shared upload flag as idle and,
 * unless silent, clears trip state, then chooses by status. A 401 counts a retry and refreshes the
 * token with the stored tag so TripsSheetTokenRetry can replay startUpload. A 400 or other status
 * has its message read from the body and posted as a showMessage event, and a missing response
 * posts the connectivity message. The silent flag suppresses every posted message but not the
 * refresh.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class TripsSheetErrorListener implements Response.ErrorListener {

    /**
     * When true, no showMessage event is posted and trip state is not cleared; the retry passes it
     * on so a replayed upload stays silent.
     */
    final boolean silent;
    final Activity activity;
    final String tag;
    final String tripId;
    final String capi;
    final boolean isStop;

    TripsSheetErrorListener(boolean silent, Activity activity,
                            String tag, String tripId, String capi,
                            boolean isStop) {
        this.silent = silent;
        this.activity  = activity;
        this.tag = tag;
        this.tripId = tripId;
        this.capi = capi;
        this.isStop = isStop;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Reset before any branch, so the flag is cleared on every error path, including the 401
        // retry.
        TripSheetApi.uploadInProgress = false;
        if (!silent) {
            TripHelper.clearState();
        }
        if (error != null && error.networkResponse != null) {
            String errMessage;

            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;
                // This passes tag to refreshToken, where the other handlers pass a fixed
                // string.
                TripSheetApi.refreshToken(activity, tag, new TripsSheetTokenRetry(this));
            } else if (networkResponse.statusCode == 400) {
                // A 400 body is read with lowercase keys, "status" then "message"; for example
                // {"status":{"message":"Trip closed"}} posts "Trips Sheet_Trip closed". A body
                // without those keys falls to the catch and posts the connectivity text.
                try {
                    JSONObject obj = new JSONObject(new String(error.networkResponse.data));
                    JSONObject jsonObjectStatus = obj.getJSONObject("status");
                    errMessage = jsonObjectStatus.getString("message");

                    if (!silent) {
                        AppController.getInstance().getDataManager().setValues(EventActions.showMessage, "Trips Sheet_" + errMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!silent) {
                        // The connectivity fallback joins title and message with "_", the same
                        // shape as the "Trips Sheet_" messages.
                        AppController.getInstance().getDataManager().setValues(EventActions.showMessage,
                                activity.getString(R.string.sc_network_connect_failure_title) + "_"
                                        + activity.getString(R.string.sc_network_connect_failure_message));
                    }
                }
            } else {
                try {
                    JSONObject obj = new JSONObject(new String(error.networkResponse.data));
                    // Other statuses use capitalized keys: a "Status" object with "Message", or a
                    // top-level "Message" when Status is absent.
                    if (obj.has("Status")) {
                        JSONObject jsonObjectStatus = obj.getJSONObject(("Status"));
                        errMessage = jsonObjectStatus.getString(("Message"));
                    } else {
                        errMessage = obj.getString(("Message"));
                    }
                    if (!silent) {
                        AppController.getInstance().getDataManager().setValues(EventActions.showMessage, "Trips Sheet_" + errMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!silent) {
                        AppController.getInstance().getDataManager().setValues(EventActions.showMessage,
                                activity.getString(R.string.sc_network_connect_failure_title) + "_"
                                        + activity.getString(R.string.sc_network_connect_failure_message));
                    }
                }
            }
        } else {
            if (!silent) {
                AppController.getInstance().getDataManager().setValues(EventActions.showMessage,
                        activity.getString(R.string.sc_network_connect_failure_title) + "_"
                                + activity.getString(R.string.sc_network_connect_failure_message));
            }
        }
    }
}
