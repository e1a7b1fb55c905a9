/*
 * Handles a failed Volley request made with a user key. The context must be a TripSheetView,
 * because progress is hidden first on every path. A missing network response clears trip state and
 * posts a network-failure message. A 401 refreshes the token with the user key and lets
 * VolleyRetryListener continue. Any other status clears state, resets preferences and restarts
 * TripSheetLoginActivity.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.activities.TripSheetLoginActivity;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

final class VolleyErrorListener implements Response.ErrorListener {
    final Context context;
    final String userKey;

    VolleyErrorListener(Context context, String userKey) {
        this.context = context;
        this.userKey = userKey;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((TripSheetView) this.context).hideProgress();
        // A null error and an error without networkResponse are treated the same, as no reply from
        // the server.
        if (volleyError == null || volleyError.networkResponse == null) {
            TripHelper.clearState();
            // Title and message are joined by an underscore: title "A" with message "B" gives
            // "A_B".
            AppController.getInstance().getDataManager().setValues(EventActions.showMessage, this.context.getString(R.string.sc_network_connect_failure_title) + "_" + this.context.getString(R.string.sc_network_connect_failure_message));
        } else if (volleyError.networkResponse.statusCode == 401) {
            TripSheetApi.retryCount++;
            // The user key is passed to refreshToken here, where the other handlers pass an empty
            // string.
            TripSheetApi.refreshToken(this.context, this.userKey, new VolleyRetryListener(this));
        } else {
            TripHelper.clearState();
            TripSheetApi.resetPreferences();
            Intent intent = new Intent().setClass(this.context, TripSheetLoginActivity.class);
            // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the login
            // screen becomes the only activity, and NEW_TASK also lets a non-activity context
            // start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Intent.ACTION_MAIN);
            this.context.startActivity(intent);
        }
    }
}
