/*
 * Routes a tap on an employee row to a dialog. The row's ShiftInfo is looked up by its adapter
 * position, and the trip and trip info come from the ShiftUpdateTask that installed this listener.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.view.View;

import com.zenvilin.routematic.tripsheet.helper.TripHelper;

class ShiftItemClickListener implements View.OnClickListener {

    private final ShiftUpdateTask shiftUpdateTask;

    ShiftItemClickListener(ShiftUpdateTask shiftUpdateTask) {
        this.shiftUpdateTask = shiftUpdateTask;
    }

    @Override
    public void onClick(View view) {
        TripHelper.disableTemporarily(view);
        int itemPosition = shiftUpdateTask.activity.employeeList.getChildAdapterPosition(view);
        // A negative position means the tapped view has no adapter item, so the tap is ignored.
        if (itemPosition < 0)
            return;
        if (shiftUpdateTask.activity.shiftItems.get(itemPosition).isFlag2()) {
            shiftUpdateTask.activity.showDetailDialog(shiftUpdateTask.activity.shiftItems.get(itemPosition), shiftUpdateTask.shiftTripInfo);
        } else if (shiftUpdateTask.trip.getTripType().equalsIgnoreCase("P") && TripHelper.computeTripStatus(shiftUpdateTask.activity.tripDate).equalsIgnoreCase("S") &&
                shiftUpdateTask.activity.shiftItems.get(itemPosition).getType().equalsIgnoreCase("E")) {
            // Reached only when the trip type is "P", TripHelper.computeTripStatus gives "S" for
            // the trip date and the row type is "E", all ignoring case. Otherwise a row without
            // flag2 does nothing.
            shiftUpdateTask.activity.showCardDialog(shiftUpdateTask.activity.shiftItems.get(itemPosition), shiftUpdateTask.shiftTripInfo);
        }
    }

}
