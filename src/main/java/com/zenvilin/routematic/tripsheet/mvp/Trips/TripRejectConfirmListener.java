/*
 * Yes handler of the swipe reject confirmation. It reads the Trip tagged on the swiped row and
 * calls TripSheetApi.rejectCheck with the title as trip id and the user id as account, then closes
 * the shared confirmation if it is still showing.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

class TripRejectConfirmListener implements View.OnClickListener {


	final TripRejectClickListener listener;
	final View view;

	TripRejectConfirmListener(TripRejectClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(View v) {

		// The tag is read when Yes is tapped, so it is whatever Trip that row view holds at that
		// moment.
		TripSheetApi.rejectCheck(listener.runnable.activity, "Check can Cancel trip",
				((Trip) view.getTag()).getTitle(),
				((Trip) view.getTag()).getUserId());

		if (TripHelper.confirmationDialog != null && TripHelper.confirmationDialog.isShowing()) {
			TripHelper.confirmationDialog.dismiss();
		}

	}
}
