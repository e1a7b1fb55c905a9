/*
 * Contract for starting the shuttle screen and loading shuttles by date and driver.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

public interface ShuttlePresenter {

    void start();

    public void loadShuttles(String tripDate, String driverId);
}
