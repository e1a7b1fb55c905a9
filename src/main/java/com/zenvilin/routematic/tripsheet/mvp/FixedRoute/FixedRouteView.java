/*
 * Screen callbacks: loading state, a text message, data-ready notice.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

public interface FixedRouteView {
    void showLoading();
    void showMessage(String message);
    void onDataLoaded();
}
