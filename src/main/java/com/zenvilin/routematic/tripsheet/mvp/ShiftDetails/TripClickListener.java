/*
 * Handles a tap on the footer installed by ShiftUpdateTask. It applies
 * TripHelper.disableTemporarily to the tapped view, then opens the sign-off dialog for that task's
 * trip.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class TripClickListener implements View.OnClickListener {

    private final ShiftUpdateTask shiftUpdateTask;

    TripClickListener(ShiftUpdateTask shiftUpdateTask) {
        this.shiftUpdateTask = shiftUpdateTask;
    }

    @Override
    public void onClick(View view) {
        TripHelper.disableTemporarily(view);
        shiftUpdateTask.activity.showSignoffDialog(shiftUpdateTask.trip);
    }

}
