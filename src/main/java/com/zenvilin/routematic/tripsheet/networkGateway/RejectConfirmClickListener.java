/*
 * Confirm button of the can-reject dialog. It sends rejectTrip with the context, tag, trip and
 * user saved on the CanRejectResponseListener, then closes the confirmation dialog.
 */
package com.zenvilin.routematic.tripsheet.networkGateway;

import android.app.Dialog;
import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class RejectConfirmClickListener implements View.OnClickListener {
    final CanRejectResponseListener outer;

    RejectConfirmClickListener(CanRejectResponseListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        TripSheetApi.rejectTrip(outer.context, outer.tag,
                outer.tripId, outer.userId);
        // The request is sent before the dialog is dismissed; the dialog is read from TripHelper's
        // static field, which may be null.
        Dialog dialog = TripHelper.confirmationDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
