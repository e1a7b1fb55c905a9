/*
 * Swipe handler for a trip row. It shows the same reject Yes/No confirmation as the row action
 * button and passes the swiped row view to TripRejectConfirmListener, so Yes can read that row's
 * Trip tag. No only closes the confirmation.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class TripRejectClickListener implements View.OnClickListener {


	final TripsLoadedRunnable runnable;

	TripRejectClickListener(TripsLoadedRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(final View view) {

		TripHelper.showConfirmationDialog(runnable.activity, false, runnable.activity.getResources().getString(R.string.shift_reject_title),
				runnable.activity.getResources().getString(R.string.shift_reject_confirmation_message),
				runnable.activity.getResources().getString(R.string.sc_yes),
				runnable.activity.getResources().getString(R.string.sc_no),
				new TripRejectConfirmListener(this, view),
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
