/*
 * Handles a failed add-employee request that was sent with an Activity, and keeps every argument
 * of that request so it can be repeated unchanged. On HTTP 401 it increments the shared
 * TripSheetApi.retryCount and calls refreshToken with an AddEmployeeActivityRefreshListener. That
 * listener waits 2000 ms, then AddEmployeeActivityRetryRunnable calls TripSheetApi.addEmployee
 * again with these fields. Any other status shows the server's message, and a missing error or
 * response shows the connection failure dialog.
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

final class AddEmployeeActivityErrorListener implements Response.ErrorListener {

    /**
     * AddEmployeeActivityRetryRunnable reads these fields and passes them back to
     * TripSheetApi.addEmployee, so they must stay in step with that method's parameters.
     */
    final TripSheetApi.TripScreenCallback callback;
    final Activity activity;
    final String employeeNumber;
    final String employeeName;
    final String employeeMobile;
    final String supervisorId;
    final String designation;
    final String department;
    final String siteId;
    final boolean supervisor;

    AddEmployeeActivityErrorListener(TripSheetApi.TripScreenCallback callback, Activity activity, String employeeNumber, String employeeName, String employeeMobile, String supervisorId, String designation, String department, String siteId, boolean supervisor) {
        this.callback = callback;
        this.activity = activity;
        this.employeeNumber = employeeNumber;
        this.employeeName = employeeName;
        this.employeeMobile = employeeMobile;
        this.supervisorId = supervisorId;
        this.designation = designation;
        this.department = department;
        this.siteId = siteId;
        this.supervisor = supervisor;
    }

    /**
     * callback is cast to TripSheetView before any check, so it must implement that view. Progress
     * is hidden on every path, including the 401 path that goes on to retry.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) callback).hideProgress();
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                String errorMessage = activity.getString(R.string.generic_error);
                int statusCode = response.statusCode;
                if (statusCode == 401) {
                    TripSheetApi.retryCount++;
                    // The retry does not start here. It starts only when refreshToken calls the
                    // listener's onComplete, and an empty string is passed as refreshToken's
                    // second argument.
                    TripSheetApi.refreshToken(activity, "", new AddEmployeeActivityRefreshListener(this));
                } else {
                    try {
                        // new String(byte[]) decodes the body with the platform default charset.
                        String json = new String(response.data);
                        JSONObject jobj = new JSONObject(json);
                        // Lowercase keys are expected here: "status.message", or a top-level
                        // "message". If parsing fails or a key is missing, a trace is printed and
                        // the connection failure dialog appears.
                        if (jobj.has("status")) {
                            errorMessage = jobj.getJSONObject("status").getString("message");
                        } else {
                            errorMessage = jobj.getString("message");
                        }
                        TripHelper.showErrorDialog(activity, "Add Employee", errorMessage, "OK", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TripHelper.showErrorDialog(activity, activity.getString(R.string.sc_network_connect_failure_title), activity.getString(R.string.sc_network_connect_failure_message), "OK", null);
                    }
                }
                // Returning here means the closing dialog below appears only when no HTTP response
                // came back. This covers the 401 case too, which shows nothing while the refresh
                // runs.
                return;
            }
        }
        // Reached when error or its networkResponse is null, that is, when no HTTP status reached
        // the client.
        TripHelper.showErrorDialog(activity, activity.getString(R.string.sc_network_connect_failure_title), activity.getString(R.string.sc_network_connect_failure_message), "OK", null);
    }
}
