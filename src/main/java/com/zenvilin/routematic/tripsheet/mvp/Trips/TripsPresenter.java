/*
 * Presenter contract with only two calls, start and stop.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

public interface TripsPresenter {
    void start();
    void stop();

}
