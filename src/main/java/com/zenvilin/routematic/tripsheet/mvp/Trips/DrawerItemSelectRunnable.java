/*
 * Runs after the drawer-close delay and passes the name of the NameCount at the tapped position to
 * TripListActivity.handleMenuAction, which compares it with the localized menu labels.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import com.zenvilin.routematic.tripsheet.model.NameCount;

class DrawerItemSelectRunnable implements Runnable {


	final DrawerItemClickListener listener;
	final int position;

	DrawerItemSelectRunnable(DrawerItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		listener.activity.handleMenuAction(((NameCount) listener.items.get(position)).getName());
	}
}
