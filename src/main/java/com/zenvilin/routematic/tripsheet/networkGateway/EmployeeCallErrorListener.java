package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

/**
 * Volley error handler for the employee call. Trip state is cleared on every outcome except a 401,
 * which retries instead.
 */
final class EmployeeCallErrorListener implements Response.ErrorListener {

    final Context context;
    final String value1;
    final String value2;
    final String value3;

    EmployeeCallErrorListener(Context context, String value1, String value2, String value3) {
        this.context = context;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // error must be non-null here. Only a missing network response is treated as a connection
        // failure.
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            if (networkResponse.statusCode == 401) {
                TripSheetApi.retryCount++;
                // This passes "Call Employee" as the second refreshToken argument, where the other
                // handlers pass "" or value1.
                TripSheetApi.refreshToken(context, "Call Employee", new EmployeeCallTokenRetry(this));
            } else {
                TripHelper.clearState();
                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_sc_emp_call_title),
                        context.getResources().getString(R.string.resp_txt4), "OK", null);
            }
        } else {
            TripHelper.clearState();
            TripHelper.showErrorDialog(context, context.getResources().getString(R.string.sc_network_connect_failure_title),
                    context.getResources().getString(R.string.sc_network_connect_failure_message), context.getResources().getString(R.string.sc_ok), null);
        }
    }
}
