/*
 * View contract offering three outcomes: a trip list, an empty state, or an error message.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import java.util.List;

public interface TripsView {
    void showTrips(final List<Trip> tripList);
    void showEmptyState();
    void showError(final String errorMsg);
}
