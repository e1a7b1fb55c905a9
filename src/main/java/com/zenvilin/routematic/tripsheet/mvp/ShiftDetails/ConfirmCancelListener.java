/*
 * Handles the yes button of the reject confirmation. It sends a reject check for the trip and
 * employee held by the RejectClickListener that created it, then closes the shared confirmation
 * dialog.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.app.Dialog;
import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

class ConfirmCancelListener implements View.OnClickListener {
    private final RejectClickListener rejectClickListener;

    ConfirmCancelListener(RejectClickListener rejectClickListener) {
        this.rejectClickListener = rejectClickListener;
    }

    @Override
    public void onClick(View v) {
        TripSheetApi.rejectCheck(rejectClickListener.activity, "Check can Cancel trip", rejectClickListener.tripId, rejectClickListener.employeeId);
        Dialog confirmationDialog = TripHelper.confirmationDialog;
        // The dialog is a static field in TripHelper, so it is checked for null and visibility
        // before it is dismissed.
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            TripHelper.confirmationDialog.dismiss();
        }
    }
}
