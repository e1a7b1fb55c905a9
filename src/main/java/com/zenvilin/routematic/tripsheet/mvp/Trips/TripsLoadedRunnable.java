/*
 * Applies a loaded trip list on the UI thread. It stops the loader, refreshes the check-in state,
 * then either rebuilds the adapter and header decoration or shows the empty layout, and finally
 * updates the ongoing-trip card. It also connects the adapter's row tap, swipe and action
 * callbacks to listeners that read the activity and trips back through this runnable.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;

import androidx.core.view.ViewCompat;

import java.util.List;

class TripsLoadedRunnable implements Runnable {


	final TripListActivity activity;
	final List trips;

	TripsLoadedRunnable(TripListActivity activity, List trips) {
		this.activity = activity;
		this.trips = trips;
	}

	@Override
	public void run() {
		activity.hideLoader();
		activity.refreshCheckinState();
		if (trips != null && trips.size() > 0) {
			// Toolbar collapsing depends on how many trips are stored in the database, not on the
			// size of the passed list. More than one lets the toolbar scroll away, and one or none
			// pins it.
			int size = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips().size();
			if (size > 1) {
				ViewCompat.setNestedScrollingEnabled(activity.tripsRecycler, true);
				AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) activity.collapsingToolbar.getLayoutParams();
				params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);//should scroll
				activity.collapsingToolbar.setLayoutParams(params);
			} else {
				ViewCompat.setNestedScrollingEnabled(activity.tripsRecycler, false);
				AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) activity.collapsingToolbar.getLayoutParams();
				params.setScrollFlags(0);//should not scroll
				activity.collapsingToolbar.setLayoutParams(params);
			}
			if (activity.tripsRecycler != null) {
				// RecyclerView keeps every decoration added to it, so the previous one is removed
				// first to avoid drawing headers twice.
				if (activity.headerDecoration != null)
					activity.tripsRecycler.removeItemDecoration(activity.headerDecoration);
			}
			activity.tripsLayout.setVisibility(View.VISIBLE);
			activity.noTripLayout.setVisibility(View.GONE);
			activity.tripAdapter = new TripAdapter(activity, trips);
			activity.tripsRecycler.setAdapter(activity.tripAdapter);

			// The header callback reads notes from this same list, so its positions match the
			// adapter's.
			activity.headerDecoration = new SessionHeaderDecoration(activity.getResources().getDimensionPixelSize(R.dimen.header), true, activity.newHeaderAdapter(trips));
			activity.tripsRecycler.addItemDecoration(activity.headerDecoration);
			activity.tripsRecycler.getAdapter().notifyDataSetChanged();
			activity.tripsRecycler.scheduleLayoutAnimation();
			// TripItemClickListener indexes this runnable's trips by adapter position, which
			// relies on this list being the one just given to the adapter.
			activity.tripAdapter.setOnItemClickListener(new TripItemClickListener(this));
			activity.tripAdapter.setOnItemSwipeListener(new TripRejectClickListener(this));
			activity.tripAdapter.setOnActionClickListener(new TripCancelClickListener(this));
		} else {
			activity.tripsLayout.setVisibility(View.GONE);
			activity.noTripLayout.setVisibility(View.VISIBLE);
		}
		// Runs in both branches, so the ongoing-trip card is updated even when the list is empty.
		activity.showOngoingTrip();
	}
}
