/*
 * Callbacks the trip log screen offers for messages, a progress indicator, the empty state and the
 * trip list.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import androidx.annotation.NonNull;

public interface TripLogView {
    void showMessage(@NonNull final String message);

    void showProgress2();

    void hideProgress2();

    void showEmpty();

    void showTrips();
}
