/*
 * Handles a failed Volley employee-call request. A 401 raises the shared TripSheetApi.retryCount
 * and asks for a token refresh with an EmployeeCallTokenRetry, which later replays the call from
 * this listener's stored fields. Any other status, or a missing response, clears trip state and
 * shows an error dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

final class EmployeeCallErrorListener implements Response.ErrorListener {

    /**
     * Kept so EmployeeCallRetryRunnable can pass the same context, employee, route and number back
     * into TripSheetApi.callEmployee.
     */
    final Context context;
    final String employeeId;
    final String routeId;
    final String callNumber;

    EmployeeCallErrorListener(Context context, String employeeId, String routeId, String callNumber) {
        this.context = context;
        this.employeeId = employeeId;
        this.routeId = routeId;
        this.callNumber = callNumber;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;
                // This passes "Call Employee" as the second refreshToken argument, where the other
                // handlers pass "" or a stored value.
                TripSheetApi.refreshToken(context, "Call Employee", new EmployeeCallTokenRetry(this));
            } else {
                TripHelper.clearState();
                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_sc_emp_call_title),
                        context.getResources().getString(R.string.resp_txt4), "OK", null);
            }
        } else {
            // A null networkResponse means no HTTP status came back at all, so the connectivity
            // message is shown instead of the call-specific one.
            TripHelper.clearState();
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.sc_network_connect_failure_title),
                    context.getResources().getString(R.string.sc_network_connect_failure_message), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
