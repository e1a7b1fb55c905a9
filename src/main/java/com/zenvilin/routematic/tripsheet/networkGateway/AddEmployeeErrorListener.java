/*
 * Handles a failed employee request that is retried through TripSheetApi.validateEmployee, using a
 * Context, employee number, mobile, name and supervisor id. On 401 it increments the shared
 * retryCount and calls refreshToken with AddEmployeeRefreshListener. After 2000 ms that listener
 * runs AddEmployeeRetryRunnable, which repeats validateEmployee with the kept fields. Other
 * statuses show the server's message from the JSON body, and a missing error or response shows the
 * connection failure dialog.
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

final class AddEmployeeErrorListener implements Response.ErrorListener {

    /**
     * Held so AddEmployeeRetryRunnable can rebuild the same validateEmployee call. The constructor
     * takes mobile before name, which matches that call's order.
     */
    final TripSheetApi.TripScreenCallback callback;
    final Context context;
    final String employeeNumber;
    final String employeeMobile;
    final String employeeName;
    final String supervisorId;

    AddEmployeeErrorListener(TripSheetApi.TripScreenCallback callback, Context context, String employeeNumber, String employeeMobile, String employeeName, String supervisorId) {
        this.callback = callback;
        this.context = context;
        this.employeeNumber = employeeNumber;
        this.employeeMobile = employeeMobile;
        this.employeeName = employeeName;
        this.supervisorId = supervisorId;
    }

    /**
     * callback is cast to TripSheetView before anything else, so it must implement that view.
     * Progress is hidden even when a 401 is about to trigger a retry.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((TripSheetView) callback).hideProgress();
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                String errorMessage = context.getString(R.string.generic_error);
                int statusCode = response.statusCode;
                if (statusCode == 401) {
                    TripSheetApi.retryCount++;
                    TripSheetApi.refreshToken(context, "", new AddEmployeeRefreshListener(this));
                } else {
                    try {
                        String json = new String(response.data);
                        JSONObject jobj = new JSONObject(json);
                        // The message may sit under {"status":{"message":…}} or at the top level
                        // as "message". Keys are lowercase here. A non-JSON body or a missing key
                        // prints a trace and shows the connection failure dialog.
                        if (jobj.has("status")) {
                            errorMessage = jobj.getJSONObject("status").getString("message");
                        } else {
                            errorMessage = jobj.getString("message");
                        }
                        // The title is a literal here, not a string resource.
                        TripHelper.showErrorDialog(context, "Add EMployee", errorMessage, "OK", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TripHelper.showErrorDialog(context, context.getString(R.string.sc_network_connect_failure_title), context.getString(R.string.sc_network_connect_failure_message), "OK", null);
                    }
                }
                // Stops here once any HTTP response has been handled, so the closing connection
                // failure dialog appears only when no response arrived.
                return;
            }
        }
        TripHelper.showErrorDialog(context, context.getString(R.string.sc_network_connect_failure_title), context.getString(R.string.sc_network_connect_failure_message), "OK", null);
    }
}
