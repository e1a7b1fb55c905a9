/*
 * Opens the tapped trip from the list only when mobile data is enabled and the device is online.
 * Otherwise it reports the network-failure message through the activity's showError.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class TripItemClickListener implements View.OnClickListener {

	final TripsLoadedRunnable runnable;

	TripItemClickListener(TripsLoadedRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(View view) {

		int itemPosition = runnable.activity.tripsRecycler.getChildAdapterPosition(view);
		// getChildAdapterPosition returns NO_POSITION (-1) for a view that is no longer bound to
		// an item, and the tap is then ignored.
		if (itemPosition < 0)
			return;
        if(TripHelper.isMobileDataEnabled()&&TripHelper.isOnline(AppController.getInstance()))
			runnable.activity.openTrip((Trip) runnable.trips.get(itemPosition));
        else
			runnable.activity.showError(runnable.activity.getResources().getString(R.string.sc_network_connect_failure_message));
	}
}
