/*
 * Handles the server's reply to a check on whether a trip can be rejected. It first hides the
 * progress indicator, so the context must also be a TripSheetView, and then parses the JSON body.
 * A Status of "200" opens a confirmation dialog showing the server's Description. Its confirm
 * button is a RejectConfirmClickListener that holds this object and reads tag, tripId and userId
 * from it to send the rejection. Any other Status shows an error dialog with the Description
 * instead.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import org.json.JSONException;
import org.json.JSONObject;

final class CanRejectResponseListener implements Response.Listener<String> {
    /**
     * Kept only so RejectConfirmClickListener can build the reject request from them; this class
     * itself does not read them.
     */
    final Context context;
    final String tag;
    final String tripId;
    final String userId;

    CanRejectResponseListener(Context context, String tag, String tripId, String userId) {
        this.context = context;
        this.tag = tag;
        this.tripId = tripId;
        this.userId = userId;
    }

    @Override
    public void onResponse(String response) {
        ((TripSheetView) this.context).hideProgress();
        try {
            Log.e("TS Can Reject Response", response);
            JSONObject jsonResponse = new JSONObject(response);
            // getString throws if either key is missing, which jumps to the catch block, so no
            // dialog appears at all.
            String status = jsonResponse.getString("Status");
            String description = jsonResponse.getString("Description");
            // Compared as text, so a Status of "200" passes whether it arrives as a JSON string or
            // a number.
            if (status.equalsIgnoreCase("200")) {
                TripHelper.showConfirmationDialog(this.context, false,
                        this.context.getResources().getString(R.string.shift_reject_title), description,
                        this.context.getResources().getString(R.string.sc_yes) + ", " + this.context.getResources().getString(R.string.shift_reject_title),
                        this.context.getResources().getString(R.string.sc_no) + ", " + this.context.getResources().getString(R.string.sc_cancel),
                        new RejectConfirmClickListener(this), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel button only dismisses the dialog that TripHelper
                                // keeps in its static field; the null check covers the case where
                                // none is stored.
                                Dialog dialog = TripHelper.confirmationDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
            } else {
                TripHelper.showErrorDialog(this.context, this.context.getResources().getString(R.string.shift_reject_title),
                        description, this.context.getResources().getString(R.string.sc_ok), null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
