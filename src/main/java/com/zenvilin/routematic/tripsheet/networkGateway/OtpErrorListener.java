/*
 * Handles a failed Volley OTP check-in request for a guard, and it hides the progress view first.
 * A 401 then counts a retry and refreshes the token so OtpTokenRetry replays checkInGuard with the
 * stored values. Other statuses clear trip state and ask the view to show an invalid OTP message.
 */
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

final class OtpErrorListener implements Response.ErrorListener {

    final TripSheetApi.TripDistanceView tripView;
    final Activity activity;
    final String tripId;
    final String employeeId;
    final String guardNumber;
    final String otp;
    final String paymentType;
    final String userId;

    OtpErrorListener(TripSheetApi.TripDistanceView tripView, Activity activity,
                     String tripId,
                     String employeeId, String guardNumber, String otp,
                     String paymentType, String userId) {
        this.tripView = tripView;
        this.activity = activity;
        this.tripId = tripId;
        this.employeeId = employeeId;
        this.guardNumber = guardNumber;
        this.otp = otp;
        this.paymentType = paymentType;
        this.userId = userId;
    }

    /**
     * tripView must also be a TripSheetView, since it is cast to one to hide progress before any
     * other step; otherwise the cast throws.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) tripView).hideProgress();

        // With no error or no HTTP response, only the progress view is hidden and nothing else is
        // shown.
        if (error != null && error.networkResponse != null) {

            String errMessage = activity.getString(R.string.generic_error);
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;
                TripSheetApi.refreshToken(activity, "", new OtpTokenRetry(this));
            } else {
                TripHelper.clearState();
                try {
                    // The invalid OTP message is reached only if the body parses as JSON and the
                    // Message lookup succeeds; on a JSONException the trace is printed and the
                    // user sees no message.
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
