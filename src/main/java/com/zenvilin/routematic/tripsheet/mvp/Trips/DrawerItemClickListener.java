/*
 * Reacts to a tap on a drawer row by closing the drawer, then 280 ms later on the main thread
 * hands the tapped position to DrawerItemSelectRunnable, which acts on that entry.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {


	final TripListActivity activity;
	/**
	 * Holds the NameCount entries in the same order as the drawer's adapter, so a click position
	 * indexes the tapped entry directly.
	 */
	final ArrayList items;

	DrawerItemClickListener(TripListActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.drawerLayout.closeDrawers();
		(new Handler()).postDelayed(new DrawerItemSelectRunnable(this, position), 280L);
	}
}
