/*
 * Screen callbacks that show and hide a progress indicator.
 */
package com.zenvilin.routematic.tripsheet.mvp;

public interface TripSheetView {
    void hideProgress();
    void showProgress();
}
