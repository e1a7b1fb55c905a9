/*
 * Volley error handler for validating a guard check-out OTP. It hides progress on the distance
 * view when one was given, then branches on the HTTP response. A 401 refreshes the token, passing
 * the tag, and OtpTokenRefreshCallback schedules a retry. Any other HTTP status shows the OTP
 * failure dialog. No response at all shows the network failure dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

final class OtpValidationErrorListener implements Response.ErrorListener {
    final TripSheetApi.TripDistanceView distanceView;
    final Context context;
    final String tag;
    final String tripId;
    final String userId;
    /**
     * Not read in this class; OtpTokenRefreshCallback can reach it through its outer field.
     */
    final Dialog dialog;
    final AlertDialog alertDialog;

    OtpValidationErrorListener(TripSheetApi.TripDistanceView tripDistanceView, Context context, String tag, String tripId, String userId, Dialog dialog, AlertDialog alertDialog) {
        this.distanceView = tripDistanceView;
        this.context = context;
        this.tag = tag;
        this.tripId = tripId;
        this.userId = userId;
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.distanceView != null) {
            ((TripSheetView) this.distanceView).hideProgress();
        }
        // Null when no HTTP reply arrived, for example on a timeout or when there is no
        // connection.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.statusCode == 401) {
                TripSheetApi.retryCount++;
                // This flow passes the tag as refreshToken's second argument. Returning here keeps
                // the OTP error dialog from also appearing.
                TripSheetApi.refreshToken(this.context, this.tag, new OtpTokenRefreshCallback(this));
                return;
            }
            TripHelper.showErrorDialog(this.context, "Check out guard", "Unable to validate OTP. Try resend OTP or contact support", "OK", null);
            // This return keeps the network-failure dialog below from also appearing.
            return;
        }
        TripHelper.showErrorDialog(this.context, this.context.getString(R.string.sc_network_connect_failure_title), this.context.getString(R.string.network_connect_failure_message), "OK", null);
    }
}
