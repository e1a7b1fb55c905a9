/*
 * Handles a failed security sign-off request and keeps every request argument plus the callback so
 * a 401 can repeat the call. On 401 it increments TripSheetApi.retryCount and calls refreshToken
 * with employeeId and a SecuritySignOffRefreshListener. After 2000 ms that listener runs
 * SecuritySignOffRetryRunnable, which calls signOffSecurity again. Other statuses show a generic
 * error titled Security SignOff, and no response shows the connection failure dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

final class SecuritySignOffErrorListener implements Response.ErrorListener {

    final TripSheetApi.TripScreenCallback callback;
    final Activity activity;
    final String employeeId;
    final String tripId;
    final String routeId;
    final String vehicleNumber;
    final String driverName;
    final String driverMobile;
    final String guardName;
    final String guardMobile;
    final String securityId;
    final String dateTime;
    final String remarks;

    SecuritySignOffErrorListener(TripSheetApi.TripScreenCallback callback, Activity activity, String employeeId, String tripId, String routeId, String vehicleNumber, String driverName, String driverMobile, String guardName, String guardMobile, String securityId, String dateTime, String remarks) {
        this.callback = callback;
        this.activity = activity;
        this.employeeId = employeeId;
        this.tripId = tripId;
        this.routeId = routeId;
        this.vehicleNumber = vehicleNumber;
        this.driverName = driverName;
        this.driverMobile = driverMobile;
        this.guardName = guardName;
        this.guardMobile = guardMobile;
        this.securityId = securityId;
        this.dateTime = dateTime;
        this.remarks = remarks;
    }

    /**
     * error is logged before any null check, so it must be non-null. callback must implement
     * TripSheetView for the cast that hides progress.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        TripSheetApi.logger.debug("VMA", "Security Signoff" + error.getMessage());
        ((TripSheetView) callback).hideProgress();
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.statusCode == 401) {
                TripSheetApi.retryCount++;
                // Unlike the add-employee listeners, this passes employeeId rather than an empty
                // string as refreshToken's second argument.
                TripSheetApi.refreshToken(activity, employeeId, new SecuritySignOffRefreshListener(this));
            } else {
                TripHelper.showErrorDialog(activity, "Security SignOff", activity.getString(R.string.generic_error), "OK", null);
            }
        } else {
            TripHelper.showErrorDialog(activity, activity.getString(R.string.sc_network_connect_failure_title), activity.getString(R.string.sc_network_connect_failure_message), "OK", null);
        }
    }
}
