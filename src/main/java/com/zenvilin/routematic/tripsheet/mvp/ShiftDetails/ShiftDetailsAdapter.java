/*
 * Lists one shift's passengers in a RecyclerView and runs PIN-based check-in or check-out for each
 * of them. Each row's button first checks mobile data and GPS, then opens a PIN dialog, or an OTP
 * dialog for a guard. A matching PIN writes a check-in or check-out Event to the local database,
 * hands it to TripSheetApi for sync, stores a ShiftSelection row and removes the passenger from
 * the list. The checkOutMode flag fixed at construction picks the dialogs and row labels, and the
 * enclosing dialog closes once the list is empty.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppConstants;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShiftDetailsAdapter extends RecyclerView.Adapter<ShiftDetailsAdapter.ShiftViewHolder> {
    /**
     * The constructor keeps the caller's list reference, not a copy, so removals after a
     * successful check-in or check-out also change the caller's list.
     */
    List<ShiftPassenger> employees = new ArrayList<>();
    /**
     * Supplies the route id used in event ids and preference keys, the trip type ("P" or "D") and
     * the call permission flag.
     */
    ShiftTripInfo shiftInfo;
    Context context;
    /**
     * When true, rows show check-out labels and the check-in time, hide the call link, and the
     * button opens the check-out dialog.
     */
    boolean checkOutMode;
    /**
     * Dismissed once the last passenger is removed. It may be null, and every use checks for that.
     */
    androidx.appcompat.app.AlertDialog parentDialog;
    /**
     * Number handed to TripSheetApi.callEmployee when the driver taps a row's call link.
     */
    String callNumber;
    /**
     * Both dialogs read the current latitude and longitude from this tracker on submit, to fill
     * the saved event and measure distance.
     */
    private GpsConnection locationTracker;

    /**
     * Binds the tracker here, once per adapter, so it is already running when a dialog reads its
     * coordinates.
     */
    public ShiftDetailsAdapter(Context context, List<ShiftPassenger> data, ShiftTripInfo shiftInfo, boolean checkOutMode, ShiftListener listener, androidx.appcompat.app.AlertDialog dialog, String callNumber) {
        this.employees = data;
        this.context = context;
        this.shiftInfo = shiftInfo;
        this.checkOutMode = checkOutMode;
        parentDialog = dialog;
        this.callNumber = callNumber;
        locationTracker = new GpsConnection();
        locationTracker.bind();
    }

    /**
     * Builds an unsynced Event and stores it locally, then picks a sync call from checkinStatus. A
     * blank status goes to the driver-event sync, "S" or "E" goes to the start/stop sync, and any
     * other value goes to the check-in/check-out sync. The "CI" and "CO" passed by the dialogs
     * therefore take the last route. The status is trimmed before comparing, so a null status
     * throws here.
     */
    private void saveTripRecord(String eventId, String empId, String driverNumber, String accountUrl, String tripId, String paymentType, int eventType, String checkinStatus, String lat, String lng, String timestamp, String distance) {

        Event event = new Event();
        event.setEventId(eventId);
        event.setEmpId(empId);
        event.setDriverNumber(driverNumber);
        event.setAccountUrl(accountUrl);
        event.setTripId(tripId);
        event.setProgramType(paymentType);
        event.setEventType(eventType);
        event.setEventLat(lat);
        event.setEventLong(lng);
        event.setEventTime(timestamp);
        event.setDistance(distance);
        event.setCheckinStatus(checkinStatus);
        // The same status string fills both the check-in and the start/stop status fields.
        event.setStartStopStatus(checkinStatus);
        // Geo code and location both hold the plain "lat,lng" text of the current fix.
        event.setGeoCode(lat + "," + lng);
        event.setLocation(lat + "," + lng);
        event.setIsSynced(false);
        // The event is saved before any sync call. The start/stop branch passes only the event id,
        // so it depends on the row already existing.
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().saveEvent(event);

        /**
         * Send trip record to syn with server
         */
        if(event.getCheckinStatus().trim().equalsIgnoreCase("")) {
            //just records driver event
            TripSheetApi.syncDriverEvents2(context ,event);
        }else if(event.getCheckinStatus().trim().equalsIgnoreCase("S") || event.getCheckinStatus().trim().equalsIgnoreCase("E")){
            TripSheetApi.syncStartStop2(context, event.getEventId());
        }else{
            //other are checkin
            TripSheetApi.syncCheckinCheckout2(context ,event);
        }


    }

    /**
     * Opens a non-cancelable PIN dialog, so it closes only through Cancel or a successful
     * check-in.
     */
    private void showCheckInDialog(final ShiftPassenger employee, final int position) {
        // custom dialog
        final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
        // The title feature must be requested before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.enter_pin_otp_dialog);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Check in " + employee.getEmployeeName());

        ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).setHint("Enter " + employee.getEmployeeName() + "'s pin to check-in");
        // The PIN field is taken from the TextInputLayout's own EditText and captured by the
        // submit listener.
        final EditText editText = ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).getEditText();

        ((TextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.btnSubmit)).setText("Submit");
        ((TextView) dialog.findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trip is looked up on each submit by the shift's route id. It supplies the
                // driver name, user id, title and payment type for the event.
                Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(shiftInfo.getRouteId());
                // Connectivity and GPS are checked again on submit because the dialog can stay
                // open after the row-level check passed.
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(context)) {
                        String enteredPin = editText.getText().toString();
                        boolean isPinMatch = isPinMatch(enteredPin, employee.getEmployeePin());
                        // The field is cleared after every attempt, whether the PIN matched or
                        // not.
                        editText.setText("");
                        if (isPinMatch) {
                            TripHelper.showSuccessDialog(context, "Employee check-in successful");
                            {
                                Log.d("jdoe checkin","start");
                                // Only one check-in event is kept per route and employee. If one
                                // already exists, nothing new is saved, but the preference key,
                                // shift row and list removal below still happen.
                                Event tripEvent = TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().findEvent(shiftInfo.getRouteId(), TripHelper.EventCode.CHECK_IN.getCode(), employee.getEmployeeId());
                                if (tripEvent == null) {
                                    Log.d("jdoe checkin", "IN");
                                    // The current fix is passed as "lat,lng" text, and distance is
                                    // measured to the employee's stored coordinates. Non-numeric
                                    // stored lat or lng makes parseDouble throw.
                                    String startLocation = String.valueOf(locationTracker.getLatitude()) + "," + String.valueOf(locationTracker.getLongitude());
                                    String distanceTravelled = TripHelper.computeDistanceText(context, startLocation, Double.parseDouble(employee.getLat()), Double.parseDouble(employee.getLng()));
                                    // The event id is the route id without dashes, plus the
                                    // employee id, plus the check-in code string. For example,
                                    // route "A-12" and employee "E7" give "A12E7" followed by the
                                    // code.
                                    String eventId = shiftInfo.getRouteId().replace("-", "") + employee.getEmployeeId() + TripHelper.EventCode.CHECK_IN.getCodeString();
                                    saveTripRecord(eventId, employee.getEmployeeId(), trip.getDriverName(), trip.getUserId(), trip.getTitle(), trip.getPaymentType(), TripHelper.EventCode.CHECK_IN.getCode(), "CI", String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude()), TripHelper.getCurrentTimestamp(), distanceTravelled);
                                }
                                Log.d("jdoe checkin","done");
                            }
                            // Writes an empty value under the trip title without dashes, plus the
                            // employee id, plus "CI". onBindViewHolder reads keys of the same
                            // shape but builds them from the route id.
                            TripHelper.setEmployeePoiTime(trip.getTitle().replace("-", "") + employee.getEmployeeId() + "CI", "");
                            // Records the check-in as a ShiftSelection. The label holds the
                            // employee id, dropTime holds the trip title and pickupTime holds the
                            // dash-free title plus the employee id. Enabled is false here and true
                            // after a check-out.
                            ShiftSelection shift = new ShiftSelection();
                            shift.setSelected(true);
                            shift.setEnabled(false);
                            shift.setLabel(employee.getEmployeeId());
                            shift.setDropTime(trip.getTitle());
                            shift.setPickupTime(trip.getTitle().replace("-", "") + employee.getEmployeeId());
                            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().saveShift(shift);
                            // Removes by the position captured at bind time. notifyDataSetChanged
                            // rebinds every row, so the remaining rows get listeners with their
                            // new positions.
                            employees.remove(position);
                            ShiftDetailsAdapter.this.notifyDataSetChanged();
                            // Closes the enclosing dialog after the last passenger leaves the
                            // list.
                            if (employees.size() == 0) {
                                if (parentDialog != null)
                                    parentDialog.dismiss();
                            }
                            dialog.dismiss();
                        } else {
                            // An empty entry gets a "Please enter the pin" message, and a
                            // non-empty wrong PIN gets the generic invalid-PIN text.
                            if (enteredPin.isEmpty()) {
                                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.msg_invalid_pin), "Please enter the pin", context.getResources().getString(R.string.ok), null);
                            } else
                                TripHelper.showErrorDialog(context, context.getResources().getString(R.string.msg_invalid_pin), context.getResources().getString(R.string.msg_invalid_pin_txt), context.getResources().getString(R.string.ok), null);

                        }
                    } else
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_gps), context.getResources().getString(R.string.message_gps), context.getResources().getString(R.string.sc_ok), null);
                } else
                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_internet), context.getResources().getString(R.string.message_internet), context.getResources().getString(R.string.sc_ok), null);
            }
        });
        dialog.show();
    }

    /**
     * Builds the check-out dialog. For a guard it asks for an OTP and shows Resend; for an
     * employee it asks for the stored PIN, and a match follows the same save-and-remove path as
     * check-in.
     */
    private void showCheckOutDialog(final ShiftPassenger employee, final int position, boolean isGuard) {
        // custom dialog
        final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.enter_pin_otp_dialog);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Loaded once when the dialog is built and shared by the resend and submit listeners.
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(shiftInfo.getRouteId());
        if (isGuard) {
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Check out Guard");
            ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).setHint("Enter Guard's OTP to check-out");
            ((TextView) dialog.findViewById(R.id.btnResendOtp)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.btnResendOtp)).setText("Resend OTP");
            // Uses the stored GUARD_NUMBER preference, or the passenger's contact number when that
            // preference is empty. The OTP request is sent here, before the dialog is shown.
            String guardNumber = PreferenceStore.getString(PrefKey.GUARD_NUMBER.toString(), "").equalsIgnoreCase("")?employee.getContactNo():PreferenceStore.getString(PrefKey.GUARD_NUMBER.toString(), "");
            TripSheetApi.addGuard(context, "", guardNumber, employee.getRouteId(), trip.getPaymentType(), trip.getUserId(), true, null);
        } else {
            ((TextView) dialog.findViewById(R.id.btnResendOtp)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Check out " + employee.getEmployeeName());
            ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).setHint("Enter " + employee.getEmployeeName() + "'s pin to check-out");
        }
        ((TextView) dialog.findViewById(R.id.btnSubmit)).setText("Submit");
        final EditText editText = ((TextInputLayout) dialog.findViewById(R.id.edtEmployeePin)).getEditText();
        ((TextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.btnResendOtp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend repeats the same addGuard request with the same number fallback, then
                // briefly shows the confirmation text.
                String guardNumber = PreferenceStore.getString(PrefKey.GUARD_NUMBER.toString(), "").equalsIgnoreCase("")?employee.getContactNo():PreferenceStore.getString(PrefKey.GUARD_NUMBER.toString(), "");
                TripSheetApi.addGuard(context, "", guardNumber, employee.getRouteId(), trip.getPaymentType(), trip.getUserId(), true, null);
                TripHelper.showAndAutoHide(((TextView) dialog.findViewById(R.id.txtOTPSent)));
                ((TextView) dialog.findViewById(R.id.txtOTPSent)).setText("OTP has been sent to the guard's mobile number");
            }
        });
        ((TextView) dialog.findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(context)) {
                        String enteredPin = editText.getText().toString();
                        // The guard path does no local check. It stores the entered OTP under
                        // GUARD_OTP and then calls checkOutGuard with both dialogs. It does not
                        // save an event or remove the row here.
                        if (isGuard) {
                            if (enteredPin.isEmpty()) {
                                TripHelper.showErrorDialog(context, "Check out guard", "Please enter a valid OTP", context.getResources().getString(R.string.ok), null);
                            } else {
                                PreferenceStore.putString(PrefKey.GUARD_OTP.toString(), enteredPin);
                                TripSheetApi.checkOutGuard(context, trip.getTitle(), "Check out guard", trip.getUserId(), dialog, parentDialog, null);
                            }
                        } else {
                            boolean isPinMatch = isPinMatch(enteredPin, employee.getEmployeePin());
                            if (isPinMatch) {
                                TripHelper.showSuccessDialog(context, "Employee check-out successful");
                                // Same one-per-employee rule as check-in, keyed on the check-out
                                // code.
                                if(TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().findEvent(shiftInfo.getRouteId(), TripHelper.EventCode.CHECK_OUT.getCode(), employee.getEmployeeId() ) == null) {
                                    String startLocation = String.valueOf(locationTracker.getLatitude()) + "," + String.valueOf(locationTracker.getLongitude());
                                    String distanceTravelled = TripHelper.computeDistanceText(context, startLocation, Double.parseDouble(employee.getLat()), Double.parseDouble(employee.getLng()));
                                    String eventId = shiftInfo.getRouteId().replace("-", "") + employee.getEmployeeId() + TripHelper.EventCode.CHECK_OUT.getCodeString();
                                    saveTripRecord(eventId, employee.getEmployeeId(), trip.getDriverName(), trip.getUserId(), trip.getTitle(), trip.getPaymentType(), TripHelper.EventCode.CHECK_OUT.getCode(), "CO", String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude()), TripHelper.getCurrentTimestamp(), distanceTravelled);
                                }

                                // Writes empty values under a per-employee "CO" key and a per-trip
                                // "DC" key, both built from the dash-free trip title.
                                TripHelper.setEmployeePoiTime(trip.getTitle().replace("-", "") + employee.getEmployeeId() + "CO", "");
                                ShiftSelection shift = new ShiftSelection();
                                shift.setSelected(true);
                                shift.setEnabled(true);
                                shift.setLabel(employee.getEmployeeId());
                                shift.setDropTime(trip.getTitle());
                                shift.setPickupTime(trip.getTitle().replace("-", "") + employee.getEmployeeId());
                                TripHelper.setEmployeePoiTime(trip.getTitle().replace("-", "") + "DC", "");
                                TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().saveShift(shift);
                                employees.remove(position);
                                ShiftDetailsAdapter.this.notifyDataSetChanged();
                                if (employees.size() == 0) {
                                    if (parentDialog != null)
                                        parentDialog.dismiss();
                                }
                                dialog.dismiss();
                            } else {
                                if (enteredPin.isEmpty()) {
                                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.msg_invalid_pin), "Please enter the pin", context.getResources().getString(R.string.ok), null);
                                } else
                                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.msg_invalid_pin), context.getResources().getString(R.string.msg_invalid_pin_txt), context.getResources().getString(R.string.ok), null);

                            }
                        }
                        // Cleared after every submission that passed the connectivity and GPS
                        // checks, on both the guard and employee paths.
                        editText.setText("");
                    } else
                        TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_gps), context.getResources().getString(R.string.message_gps), context.getResources().getString(R.string.sc_ok), null);
                } else
                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_internet), context.getResources().getString(R.string.message_internet), context.getResources().getString(R.string.sc_ok), null);
            }
        });
        dialog.show();
    }

    /**
     * Binds one passenger row. In check-out mode the time line shows the stored check-in time from
     * preferences and falls back to plain "Checked In" when the key is empty. Otherwise it shows
     * the pickup or drop label. The call link, icon and button listeners are set for both modes.
     */
    @Override
    public void onBindViewHolder(ShiftViewHolder holder, final int position) {
        if (checkOutMode) {
            boolean isGuard = employees.get(position).getEmployeeType().equalsIgnoreCase("G");
            if (isGuard) {
                holder.nameView.setText("Check-out Guard");
                // A guard's check-in time is stored per route, not per person: the dash-free route
                // id plus "GCI".
                if (TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + "GCI").equalsIgnoreCase("")) {
                    holder.timeView.setText("Checked In");
                } else {
                    holder.timeView.setText("Checked in at " + TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + "GCI"));
                }
            } else {
                holder.nameView.setText("Check-out " + employees.get(position).getEmployeeName());
                // Tries the key built from the upper-cased employee id first, then the one built
                // from the employee number. For example, route "R-5" and id "e9" give the key
                // "R5E9CI".
                if (TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + employees.get(position).getEmployeeId().toUpperCase(Locale.ENGLISH) + "CI").equalsIgnoreCase("")) {
                    if (TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + employees.get(position).getEmployeeNo().toUpperCase(Locale.ENGLISH) + "CI").equalsIgnoreCase(""))
                        holder.timeView.setText("Checked In");
                    else
                        holder.timeView.setText("Checked In at " + TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + employees.get(position).getEmployeeNo().toUpperCase(Locale.ENGLISH) + "CI"));
                } else

                    holder.timeView.setText("Checked In at " + TripHelper.getEmployeePoiTime(shiftInfo.getRouteId().replace("-", "") + employees.get(position).getEmployeeId().toUpperCase(Locale.ENGLISH) + "CI"));
            }
            // The call link is hidden only in check-out mode.
            holder.callView.setVisibility(View.GONE);
        } else {
            holder.callView.setVisibility(View.VISIBLE);
            holder.nameView.setText(employees.get(position).getEmployeeName());
            // Trip type "D" shows the drop label, and any other type shows the pickup label.
            if (shiftInfo.getTripType().equalsIgnoreCase("D")) {
                holder.timeView.setText(context.getResources().getString(R.string.shift_sc_drop));
            } else {
                holder.timeView.setText(context.getResources().getString(R.string.shift_pickup));
            }
        }
        holder.callView.setText(context.getResources().getString(R.string.shift_call) + employees.get(position).getEmployeeName());
        // A guard gets the security icon whatever its gender. Otherwise "m" in any case picks the
        // male icon, and every other value picks the female one.
        if (employees.get(position).getEmployeeType().equalsIgnoreCase("G")) {
            holder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_security));
        } else if (employees.get(position).getGender().equalsIgnoreCase("m")) {
            holder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_employee_male));
        } else
            holder.genderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.img_employee_female));
        if (checkOutMode) {
            holder.checkInButton.setText("Check-Out");

        } else {
            holder.checkInButton.setText("Check-In");
        }
        // Like the check-in button, this listener uses the bind-time position. The full rebind
        // after each removal keeps that position current.
        holder.callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls only when canCallEmployee is exactly 1. Any other value shows the
                // not-allowed alert.
                if (shiftInfo.getCanCallEmployee() == 1) {
                    TripSheetApi.callEmployee(context, employees.get(position).getEmployeeId(), employees.get(position).getRouteId(), callNumber);
                } else {

                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_call_employee),
                            context.getResources().getString(R.string.shift_call_employee_alert),
                            context.getResources().getString(R.string.sc_ok), null);

                }

            }
        });
        // Dispatches by passenger and trip. A guard always gets the OTP check-out dialog, even in
        // check-in mode. On pickup trips, check-out mode opens the PIN check-out dialog, and male
        // passengers check in directly. Other passengers check in only if isShiftEligible passes.
        // Other trip types follow checkOutMode alone.
        holder.checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TripHelper.isMobileDataEnabled()) {
                if (TripHelper.isGpsEnabled(context)) {
                if (employees.get(position).getEmployeeType().equalsIgnoreCase(AppConstants.EMPLOYEE_TYPE_GUARD))
                    showCheckOutDialog(employees.get(position), position, true);
                else if (shiftInfo.getTripType().equalsIgnoreCase("P")) {
                    if (checkOutMode) {
                        if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(employees.get(position).getRouteId()).getRmcAbsent().equalsIgnoreCase("1") || TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(employees.get(position).getRouteId()).getLocationStrict().equalsIgnoreCase("1"))
                            showCheckOutDialog(employees.get(position), position, false);
                        else
                            showCheckOutDialog(employees.get(position), position, false);
                    } else if(employees.get(position).getGender().equalsIgnoreCase("M")){
                         showCheckInDialog(employees.get(position), position);
                    }else{
                        if(TripHelper.isShiftEligible(employees.get(position),shiftInfo)){
                            showCheckInDialog(employees.get(position), position);
                        }else{
                            Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(shiftInfo.getRouteId());
                            // With FM security check "2" and half-day flag "1", a warning appears
                            // only when the route has no trip data. With "1" and "1", it appears
                            // only when the trip is not linked. In every other case the tap does
                            // nothing.
                            if(trip.getFmSecurityCheck().equalsIgnoreCase("2") &&
                                    trip.getHalfDayFlag().equalsIgnoreCase("1")){
                                if(!TripHelper.hasTripData(shiftInfo.getRouteId())){
                                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_warning_title),
                                            context.getResources().getString(R.string.shift_dark_hour_checkin_message),
                                            context.getResources().getString(R.string.sc_ok), null);
                                }
                            }else if(trip.getFmSecurityCheck().equalsIgnoreCase("1") &&
                                    trip.getHalfDayFlag().equalsIgnoreCase("1")){
                                if(!TripHelper.isTripLinked(shiftInfo.getRouteId())){
                                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.shift_warning_title),
                                            context.getResources().getString(R.string.shift_dark_hour_checkin_guard_message),
                                            context.getResources().getString(R.string.sc_ok), null);
                                }
                            }
                        }

                    }

                } else {
                    // Non-pickup trips, such as drops, skip the gender and eligibility checks.
                    if (checkOutMode)
                        showCheckOutDialog(employees.get(position), position, false);
                    else
                        showCheckInDialog(employees.get(position), position);
                }
                } else
                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_gps), context.getResources().getString(R.string.message_gps), context.getResources().getString(R.string.sc_ok), null);
                } else
                    TripHelper.showErrorDialog(context, context.getResources().getString(R.string.title_internet), context.getResources().getString(R.string.message_internet), context.getResources().getString(R.string.sc_ok), null);
            }
        });
    }

    @Override
    public ShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates each row without attaching it, since the RecyclerView adds it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wait_list_item, parent, false);
        ShiftViewHolder holder =  new ShiftViewHolder(v);
        // The row itself takes no clicks; only the call link and the check-in button respond.
        holder.itemView.setClickable(false);
        return holder;
    }

    /**
     * Exact, case-sensitive comparison. The entered text from getText().toString() is never null,
     * and a null stored PIN yields false.
     */
    public boolean isPinMatch(String enterePin, String storedPin) {
        return enterePin.equals(storedPin);
    }

    @Override
    public int getItemCount() {
        // Follows the live list, so each successful removal shrinks the count.
        return employees.size();
    }

    /**
     * Holds the view references looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ShiftViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, timeView, callView;
        TextView checkInButton;
        ImageView genderImage;

        public ShiftViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtEmployeeName);
            timeView = itemView.findViewById(R.id.txtTime);
            callView = itemView.findViewById(R.id.txtCallEmployee);
            checkInButton = itemView.findViewById(R.id.txtCheckin);
            genderImage = itemView.findViewById(R.id.imgGender);
        }
    }
}
