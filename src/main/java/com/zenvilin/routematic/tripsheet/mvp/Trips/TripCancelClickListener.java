/*
 * Handles the action button on a trip row. It shows the reject Yes/No confirmation and on Yes
 * passes the tapped row view to TripCancelConfirmListener, which reads the Trip from the view's
 * tag. The view parameter is final so it can be handed on in this way.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class TripCancelClickListener implements View.OnClickListener {


	final TripsLoadedRunnable runnable;

	TripCancelClickListener(TripsLoadedRunnable runnable) {

		this.runnable = runnable;
	}

	@Override
	public void onClick(final View view) {
		// Uses the same title, message and button strings as the swipe and new-trip reject paths,
		// so all three confirmations look the same.
		TripHelper.showConfirmationDialog(runnable.activity, false, runnable.activity.getResources().getString(R.string.shift_reject_title),
				runnable.activity.getResources().getString(R.string.shift_reject_confirmation_message),
				runnable.activity.getResources().getString(R.string.sc_yes),
				runnable.activity.getResources().getString(R.string.sc_no),
				new TripCancelConfirmListener(this, view),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
							TripHelper.confirmationDialog.dismiss();
						}
					}
				});
	}
}
