/*
 * Handles the Yes button of the reject confirmation opened from the new-trip dialog. It asks the
 * server through TripSheetApi.rejectCheck whether the owning RejectTripClickListener's trip can be
 * cancelled, then closes the shared confirmation dialog.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

class CancelTripClickListener implements View.OnClickListener {


	final RejectTripClickListener listener;

	CancelTripClickListener(RejectTripClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

		TripSheetApi.rejectCheck(listener.activity, "Check can Cancel trip", listener.tripId, listener.accountUrl);

		// The dialog is held in a static TripHelper field, so it is checked for null and for being
		// visible before it is dismissed.
		if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
			TripHelper.confirmationDialog.dismiss();
		}
	}
}
