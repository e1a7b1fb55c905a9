/*
 * Click handler for the Reject button of the new-trip dialog. It opens the shared Yes/No reject
 * confirmation through TripHelper. Yes goes to a CancelTripClickListener, which reads this
 * object's activity, trip id and account URL. No only closes the confirmation.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class RejectTripClickListener implements View.OnClickListener {

	final TripListActivity activity;
	final String tripId;
	final String accountUrl;

	RejectTripClickListener(TripListActivity activity, String tripId, String accountUrl) {
		this.activity = activity;
		this.tripId = tripId;
		this.accountUrl = accountUrl;
	}

	@Override
	public void onClick(View view) {

		TripHelper.showConfirmationDialog(activity, false, activity.getResources().getString(R.string.shift_reject_title),
				activity.getResources().getString(R.string.shift_reject_confirmation_message),
				activity.getResources().getString(R.string.sc_yes),
				activity.getResources().getString(R.string.sc_no),
				new CancelTripClickListener(this),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Nothing is sent to the server on No; the confirmation is closed if it is
						// still showing.
						if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
							TripHelper.confirmationDialog.dismiss();
						}
					}
				});
	}
}
