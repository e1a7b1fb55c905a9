/*
 * Opens a confirmation dialog before a shift is rejected. The yes button is a
 * ConfirmCancelListener that reads this object's activity, trip id and employee id; the no button
 * only closes the dialog.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.app.Dialog;
import android.view.View;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class RejectClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible so that ConfirmCancelListener can read the activity, trip
     * id and employee id when the reject is confirmed.
     */
    final ShiftActivity activity;

    final String tripId;

    final String employeeId;

    RejectClickListener(ShiftActivity activity, String tripId, String employeeId) {
        this.activity = activity;
        this.tripId = tripId;
        this.employeeId = employeeId;
    }

    @Override
    public void onClick(View view) {
        // The title, message and button labels come from string resources, so they follow the
        // app's locale.
        TripHelper.showConfirmationDialog(activity, false,
                activity.getResources().getString(R.string.shift_reject_title),
                activity.getResources().getString(R.string.shift_reject_confirmation_message),
                activity.getResources().getString(R.string.sc_yes), activity.getResources().getString(R.string.sc_no),
                new ConfirmCancelListener(this),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The no button only dismisses the shared dialog, so nothing is sent for
                        // the trip.
                        Dialog confirmationDialog = TripHelper.confirmationDialog;
                        if (confirmationDialog != null && confirmationDialog.isShowing()) {
                            TripHelper.confirmationDialog.dismiss();
                        }
                    }
                });
    }

}
