/*
 * Yes handler of the row-action reject confirmation. It takes the Trip stored as the tag of the
 * row view captured at click time and sends its title as trip id and its user id as account to
 * TripSheetApi.rejectCheck. It then closes the shared confirmation.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

class TripCancelConfirmListener implements View.OnClickListener {

	final TripCancelClickListener listener;
	final View view;

	TripCancelConfirmListener(TripCancelClickListener listener, View view) {

		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(View v) {

		// v is the Yes button, so the Trip is read from the captured row view instead.
		TripSheetApi.rejectCheck(listener.runnable.activity, "Check can Cancel trip",
				((Trip) view.getTag()).getTitle(),
				((Trip) view.getTag()).getUserId());

		if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
			TripHelper.confirmationDialog.dismiss();
		}

	}
}
