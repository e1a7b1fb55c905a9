/*
 * Actions the fixed-route screen asks of its presenter: loading, fetching.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

public interface FixedRoutePresenter {
    void start();
    void fetchTripData(String code, String title);
}
