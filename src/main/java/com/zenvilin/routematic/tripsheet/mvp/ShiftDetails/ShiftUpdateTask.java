/*
 * Fills the shift details screen. It may first apply a pending employee selection, then hides the
 * shimmer and contentLayout2, shows detailsLayout, writes the trip header, rebuilds the list
 * adapter and sets the visibility of the menu, footer and panic icons. It changes ShiftActivity
 * fields and views directly, so it must run on the UI thread. The listeners it installs keep this
 * task to reach the trip and trip info.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.view.View;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;

import java.util.List;

class ShiftUpdateTask implements Runnable {

    final ShiftActivity activity;

    final Trip trip;

    final ShiftTripInfo shiftTripInfo;

    final ShiftPassenger passenger;

    final List passengers;

    ShiftUpdateTask(ShiftActivity activity, Trip trip, ShiftTripInfo shiftTripInfo, ShiftPassenger passenger, List passengers) {
        this.activity = activity;
        this.trip = trip;
        this.shiftTripInfo = shiftTripInfo;
        this.passenger = passenger;
        this.passengers = passengers;
    }

    @Override
    public void run() {
        // A pending employee is applied only once
        if (!activity.addingEmployee && !activity.pendingEmployee.equalsIgnoreCase("")) {
            // Set before onEmployeeSelected is called, so a later or re-entrant run skips this
            // block.
            activity.addingEmployee = true;
            // Passes the stored employee name for the trip date and pending id, or "" when no
            // record is found.
            activity.onEmployeeSelected(TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findShiftRecord(activity.tripDate, activity.pendingEmployee) != null ?
                    TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().findShiftRecord(activity.tripDate, activity.pendingEmployee).getEmployeeName() : "");
        }
        activity.hideShimmer();
        activity.contentLayout2.setVisibility(View.GONE);
        activity.detailsLayout.setVisibility(View.VISIBLE);
        // With a null trip or trip info, the header, menu and footer are left as they were, but
        // the list and panic icon are still updated.
        if (trip != null && shiftTripInfo != null) {
            activity.companyNameView.setText(shiftTripInfo.getRouteName());
            activity.countView.setText(TripHelper.formatDateShort(shiftTripInfo.getShiftTime()));
            activity.dateView.setText(activity.getResources().getString(trip.getTripType().equalsIgnoreCase("P") ? R.string.login_trip : R.string.logout_trip));
            activity.tripIdView.setText(activity.getResources().getString(R.string.trip_id) + activity.tripDate);
            // A null shiftId still shows the distance; only "TD", in any case, hides it.
            if (activity.shiftId == null || !activity.shiftId.equalsIgnoreCase("TD")) {
                activity.distanceView.setText(shiftTripInfo.getTotalDistance() + " Km");
            }
            activity.slotView.setText(shiftTripInfo.getVehicleRegNo());
            activity.employeeNameView.setText(TripHelper.formatTimeFromDateTime(trip.getStartTime()) + " - " + TripHelper.formatTimeFromDateTime(trip.getEndTime()));
            // The menu shows only when no passenger is given and the status is neither "E" nor
            // "C".
            if (passenger != null || TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("E") || TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("C")) {
                activity.menuImage.setVisibility(View.GONE);
            } else {
                activity.menuImage.setVisibility(View.VISIBLE);
            }
            // The footer shows for status "S", or for trip type "D" when the status is neither "C"
            // nor "E", but never once the trip date is signed off. For example, a "D" trip with
            // status "S" that is already signed off hides it.
            if ((TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("S") || (trip.getTripType().equalsIgnoreCase("D")
                    && !TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("C") && !TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("E"))) && !TripHelper.isSignedOff(activity.tripDate)) {
                activity.footerTextView.setVisibility(View.VISIBLE);
            } else {
                activity.footerTextView.setVisibility(View.GONE);
            }
            activity.footerTextView.setOnClickListener(new TripClickListener(this));
        }
        // A new adapter replaces the old one on every run, and the item listener is attached only
        // after the adapter is set.
        activity.presenter2 = new ShiftDetailsAdapter2(activity, activity.buildShiftItems(passengers, shiftTripInfo, passenger), activity.tripDate);
        activity.employeeList.setAdapter(activity.presenter2);
        activity.employeeList.getAdapter().notifyDataSetChanged();
        activity.employeeList.scheduleLayoutAnimation();
        activity.presenter2.setOnItemClickListener(new ShiftItemClickListener(this));
        // The panic icon needs status "S" and a null shiftId, so any shiftId hides it.
        if (TripHelper.computeTripStatus(activity.tripDate).equalsIgnoreCase("S") && activity.shiftId == null) {
            activity.panicImage.setVisibility(View.VISIBLE);
        } else {
            activity.panicImage.setVisibility(View.GONE);
        }
    }

}
