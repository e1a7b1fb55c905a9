package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley error handler for the OTP check. A 401 triggers a token refresh and a delayed replay of
 * the same call.
 */
final class OtpErrorListener implements Response.ErrorListener {

    final TripSheetApi.TripDistanceView tripView;
    final Activity activity;
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;
    final String value6;

    OtpErrorListener(TripSheetApi.TripDistanceView tripView, Activity activity,
                     String value1,
                     String value2, String value3, String value4,
                     String value5, String value6) {
        this.tripView = tripView;
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) tripView).hideProgress();

        // A null error, or one without a network response, ends here with no message shown and no
        // state cleared.
        if (error != null && error.networkResponse != null) {

            String errMessage = activity.getString(R.string.generic_error);
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(activity, "", new OtpTokenRetry(this));
            } else {
                TripHelper.clearState();
                try {
                    // The body may nest the message under "Status" or give it at the top level. A
                    // body that is not JSON skips the OTP message.
                    JSONObject obj = new JSONObject(new String(error.networkResponse.data));
                    if (obj.has("Status")) {
                        JSONObject jsonObjectStatus = obj.getJSONObject(("Status"));
                        errMessage = jsonObjectStatus.getString(("Message"));
                    } else {
                        errMessage = obj.getString(("Message"));
                    }
                    tripView.showOtpMessage("", "Please enter a valid OTP", "", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
