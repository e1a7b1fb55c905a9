/*
 * Progress is hidden before any branch runs. For HTTP errors other than 401, a body with a
 * "Status" object produces a dialog. The dialog shows Status.Message, or the default slot-update
 * failure text if Message is absent. A body without "Status" shows nothing, and an unparsable body
 * is only printed. When there is no network response at all, the network-failure dialog is shown.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;
import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error handler for updateSlot. A 401 refreshes the token, passing tripId, then resends the same
 * update.
 */
final class ShiftSlotJsonErrorListener implements Response.ErrorListener {

    /**
     * This object must also be a TripSheetView, because it is cast to hide progress.
     */
    final TripSheetApi.TripScreenCallback screenCallback;
    /**
     * These fields are exactly the updateSlot arguments, stored so ShiftSlotJsonRetryRunnable can
     * send the same update again.
     */
    final Context context;
    final String tripId;
    final String routeId;
    final String userId;
    final String slot;

    ShiftSlotJsonErrorListener(TripSheetApi.TripScreenCallback screenCallback, Context context, String tripId, String routeId, String userId, String slot) {
        this.screenCallback = screenCallback;
        this.context = context;
        this.tripId = tripId;
        this.routeId = routeId;
        this.userId = userId;
        this.slot = slot;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) screenCallback).hideProgress();

        NetworkResponse networkResponse = error.networkResponse;

        if (networkResponse != null) {
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;

                // Here the context must be an Activity, because it is cast to one before
                // refreshToken is called.
                TripSheetApi.refreshToken((Activity) this.context, this.tripId, new ShiftSlotJsonTokenRefreshListener(this));
            } else {

                try {
                    // The body bytes are decoded with the platform default charset and parsed
                    // twice. For example, {"Status":{"Message":"Slot full"}} gives a Status object
                    // with Message "Slot full". {"Status":{}} gives a Status with no Message, so
                    // the default text is used. {"error":"x"} gives null, and no dialog appears.
                    JSONObject res = new JSONObject(new String(networkResponse.data)).has("Status") ? new JSONObject(new String(networkResponse.data)).getJSONObject("Status") : null;
                    String setverMessage;
                    if (res != null) {
                        if (res.has("Message")) {
                            setverMessage = res.getString("Message");
                        } else
                            setverMessage = this.context.getResources().getString(R.string.shift_update_slot_fail_message);
                        // The dialog appears only when a Status object was found.
                        TripHelper.showErrorDialog(this.context,
                                this.context.getResources().getString(R.string.shift_update_slot_title),
                                setverMessage,
                                this.context.getResources().getString(R.string.ok), null);
                    }
                } catch (JSONException jex) {
                    jex.printStackTrace();
                }
            }
        } else {
            // A null networkResponse means no HTTP reply arrived, so the network-failure strings
            // are used.
            TripHelper.showErrorDialog(this.context,
                    this.context.getString(R.string.sc_network_connect_failure_title),
                    this.context.getString(R.string.sc_network_connect_failure_message),
                    this.context.getResources().getString(R.string.sc_ok), null);

        }
    }
}
