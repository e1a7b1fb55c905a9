/*
 * Shift trip screen built around the stored trip and its shift rows. onCreate reads the trip id,
 * account URL and program type from the intent, wires the views, starts the presenter and asks it
 * for fresh data. The presenter answers through showShifts, hideLoading, showError and the
 * progress calls, and showShifts hands rows to ShiftUpdateTask on the UI thread. Row builders read
 * check-in state from stored selections, so every dialog dismissal and refresh redraws through
 * hideLoading from the database. Starting or stopping the trip writes an event, syncs it and
 * updates the stored status.
 */
package com.zenvilin.routematic.tripsheet.mvp.ShiftDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.FaceDetection.DetectFaceActivity;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.activities.BaseActivity;
import com.zenvilin.routematic.tripsheet.helper.AppConstants;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.mvp.events.Event;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one pick-up (P) or drop (D) shift trip. It shows the stored copy of the shift at once,
 * fetches it again through ShiftDetailsPresenter, and lists the start, guard, passenger, office
 * and stop rows. A tapped row opens the check-in / check-out list of its passengers, or starts or
 * stops the trip; the menu rejects the trip.
 */
public class ShiftActivity extends BaseActivity implements ShiftView, TripSheetView, TripSheetApi.TripScreenCallback {

    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShimmerFrameLayout shimmerContainer;
    private ShiftDetailsPresenter presenter;
    ShiftDetailsAdapter2 presenter2;
    /** The trip id (the trip's title), the key of every stored shift row. */
    String tripDate;
    String accountUrl;
    /** The trip's program type ("TD" or null when the trip has none), as the trip list passes it. */
    String shiftId;
    String pendingEmployee = "";
    boolean addingEmployee;
    List<ShiftInfo> shiftItems;
    View contentLayout2, detailsLayout;
    TextView companyNameView, countView, dateView, tripIdView, distanceView, slotView, employeeNameView, footerTextView;
    ImageView menuImage, panicImage;
    RecyclerView employeeList;
    private GpsConnection locationTracker;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so an action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Extras missing from the intent leave these fields null, yet tripDate is used as the
        // database key throughout.
        tripDate = getIntent().getStringExtra("tripId");
        accountUrl = getIntent().getStringExtra("accountUrl");
        shiftId = getIntent().getStringExtra("programType");
        initViews();
        // The presenter must exist before loadShiftDetails, which calls it directly.
        presenter = new ShiftDetailsPresenter(this);
        presenter.start();
        loadShiftDetails();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once; the shimmer placeholder covers the fetch
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                loadShiftDetails();
            }
        });
    }

    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        contentLayout2 = findViewById(R.id.txtNoData);
        detailsLayout = findViewById(R.id.layoutShiftDetails);
        companyNameView = findViewById(R.id.txtCompanyName);
        countView = findViewById(R.id.txtShiftDate);
        dateView = findViewById(R.id.txtTripType);
        tripIdView = findViewById(R.id.txtTripId);
        distanceView = findViewById(R.id.txtDistance);
        slotView = findViewById(R.id.txtVehicleNo);
        employeeNameView = findViewById(R.id.txtShiftTime);
        footerTextView = findViewById(R.id.txtSignOff);
        menuImage = findViewById(R.id.imgMenu);
        panicImage = findViewById(R.id.imgPanic);
        employeeList = findViewById(R.id.recyclerView);
        employeeList.setLayoutManager(new LinearLayoutManager(this));
        // The trip may be missing from the database; the reject listener then uses the account URL
        // from the intent.
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        menuImage.setOnClickListener(new RejectClickListener(this, tripDate, trip != null ? trip.getUserId() : accountUrl));
        // Bound once for the whole screen; startStopTrip reads its latitude and longitude when
        // writing an event.
        locationTracker = new GpsConnection();
        locationTracker.bind();
    }

    private ShiftDao shiftDao() {
        return TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao();
    }

    /** Fetches the shift from the server; offline, the presenter shows the stored copy. */
    private void loadShiftDetails() {
        // Without a stored trip, the driver name and vehicle id go to the presenter as empty
        // strings.
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        showShimmer();
        presenter.onCheckResult(tripDate, trip != null ? trip.getDriverName() : "", trip != null ? trip.getVehicleId() : "");
    }

    /** Shows the stored copy of the shift, if one is stored. */
    @Override
    public void hideLoading() {
        // With no stored passengers nothing on screen changes, including the shimmer.
        List<ShiftPassenger> passengers = shiftDao().getPassengers(tripDate);
        if (passengers != null && passengers.size() > 0) {
            showShifts(passengers, shiftDao().getTripInfo(tripDate));
        }
    }

    /** May be called off the main thread (the presenter parses in the background). */
    @Override
    public void showShifts(List<ShiftPassenger> list, ShiftTripInfo shiftInfo) {
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        // Views may only be touched on the UI thread, so the update is posted there; the trip is
        // read here, on the calling thread.
        runOnUiThread(new ShiftUpdateTask(this, trip, shiftInfo, null, list));
    }

    @Override
    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideShimmer();
                // The no-data panel replaces the details only when nothing has been listed yet.
                // Rows already shown stay visible under the error snackbar.
                if (employeeList.getAdapter() == null || employeeList.getAdapter().getItemCount() == 0) {
                    detailsLayout.setVisibility(View.GONE);
                    contentLayout2.setVisibility(View.VISIBLE);
                }
                TripHelper.showSnackbar(findViewById(R.id.swipe_refresh_layout), message, "", "#FF7272");
            }
        });
    }

    void showShimmer() {
        shimmerContainer.setVisibility(View.VISIBLE);
        shimmerContainer.startShimmer();
    }

    void hideShimmer() {
        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }

    /**
     * One row per passenger in route order (the presenter puts the guard first and the office
     * last on pick-ups, first on drops), between the start and stop rows. A row is detailed
     * (flag2) while the trip runs and someone on it is still to be checked in or out; done rows
     * (flag1) are greyed. The start row is detailed until the trip starts, the stop row while it
     * runs. With a single passenger given, only that passenger is listed.
     */
    List<ShiftInfo> buildShiftItems(List<ShiftPassenger> passengers, ShiftTripInfo shiftTripInfo, ShiftPassenger passenger) {
        shiftItems = new ArrayList<>();
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        // "S" and "C" are the running and completed codes that startStopTrip stores. The start row
        // can be acted on only while the status is "0".
        String status = TripHelper.computeTripStatus(tripDate);
        boolean running = status.equalsIgnoreCase("S");
        // Without a stored trip, the rows are built as for a pick-up.
        boolean pickup = trip == null || trip.getTripType().equalsIgnoreCase("P");
        if (passenger == null && trip != null) {
            // The start row counts as done once the trip runs or has completed. Both start and
            // stop rows are left out when the trip is not stored.
            shiftItems.add(tripRow("ST", R.string.shift_sc_start_trip, trip.getStartTime(), running || status.equalsIgnoreCase("C"), status.equalsIgnoreCase("0")));
        }
        for (ShiftPassenger p : passengers) {
            if (passenger != null && !p.getEmployeeId().equals(passenger.getEmployeeId())) {
                continue;
            }
            ShiftInfo item = new ShiftInfo();
            item.setType(p.getEmployeeType());
            // Fields are crossed over: the employee name goes into code, the id into name, gender
            // into mode and the ETA into title. showCardDialog, showDetailDialog and
            // onEmployeeSelected all read them back this way.
            item.setCode(p.getEmployeeName());
            item.setName(p.getEmployeeId());
            item.setMode(p.getGender());
            item.setIndex(p.getRouteIndex());
            item.setCount(p.getNumberOfSeats());
            item.setTotal(p.getNumberOfComfySeats());
            item.setTitle(p.getEta());
            item.setAddress("");
            if (p.getEmployeeType().equalsIgnoreCase("E")) {
                ShiftSelection selection = shiftDao().getSelection(tripDate, p.getEmployeeId());
                // isSelected marks check-in and isEnabled marks check-out, the same reading
                // officePassengers uses.
                boolean checkedIn = selection != null && selection.isSelected();
                boolean checkedOut = selection != null && selection.isEnabled();
                // Checked-out wins over checked-in in the subtitle; with neither, the passenger's
                // address is shown.
                item.setAddress(checkedOut ? getString(R.string.shift_status_checked_out) : checkedIn ? getString(R.string.shift_status_checked_in) : p.getAddress());
                // Example on a running drop: an employee checked in but not out gets flag1 false
                // and flag2 true. One not yet checked in gets flag2 false, because (pickup ||
                // checkedIn) is false.
                item.setFlag1(pickup ? checkedIn : checkedOut);
                item.setFlag2(running && !item.isFlag1() && (pickup || checkedIn));
            } else if (p.getEmployeeType().equalsIgnoreCase("DC")) {
                // Uses the stored office location, or the generic office string when the info is
                // missing or empty. The row's time is the trip's end on a pick-up and its start on
                // a drop.
                item.setCode(shiftTripInfo != null && !shiftTripInfo.getOfficeLocation().isEmpty() ? shiftTripInfo.getOfficeLocation() : getString(R.string.shift_office));
                item.setTitle(trip == null ? "" : pickup ? trip.getEndTime() : trip.getStartTime());
                // The office row stays actionable while anyone is still to be handled there.
                item.setFlag2(running && officePassengers(passengers, pickup).size() > 0);
            } else if (p.getEmployeeType().equalsIgnoreCase(AppConstants.EMPLOYEE_TYPE_GUARD)) {
                // A guard row is actionable for the whole running trip.
                item.setFlag2(running);
            }
            shiftItems.add(item);
        }
        if (passenger == null && trip != null) {
            // The stop row is done only after completion and actionable only while the trip runs.
            shiftItems.add(tripRow("ET", R.string.shift_sc_stop_trip, trip.getEndTime(), status.equalsIgnoreCase("C"), running));
        }
        return shiftItems;
    }

    /**
     * type tags the row for showDetailDialog ("ST" start, "ET" stop); name is a string resource id
     * that becomes the label.
     */
    private ShiftInfo tripRow(String type, int name, String time, boolean done, boolean actionable) {
        ShiftInfo item = new ShiftInfo();
        item.setType(type);
        item.setCode(getString(name));
        item.setTitle(time);
        item.setAddress("");
        item.setFlag1(done);
        item.setFlag2(actionable);
        return item;
    }

    /**
     * Who is handled at the office: on a pick-up the employees checked in and not yet out, on a
     * drop those not yet checked in.
     */
    private List<ShiftPassenger> officePassengers(List<ShiftPassenger> passengers, boolean pickup) {
        List<ShiftPassenger> list = new ArrayList<>();
        for (ShiftPassenger p : passengers) {
            if (!p.getEmployeeType().equalsIgnoreCase("E")) {
                continue;
            }
            ShiftSelection selection = shiftDao().getSelection(tripDate, p.getEmployeeId());
            boolean checkedIn = selection != null && selection.isSelected();
            boolean checkedOut = selection != null && selection.isEnabled();
            // Example: on a pick-up, an employee checked in and not out is listed. On a drop, only
            // those with no check-in are listed, whatever their check-out flag.
            if (pickup ? checkedIn && !checkedOut : !checkedIn) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * The check-in / check-out list of a row: the office row lists everyone handled there, an
     * employee or guard row that one person. Check-out is for the guard, for the office of a
     * pick-up and for each stop of a drop. Closing it redraws the screen from the stored rows.
     * The start and stop rows ask to start or stop the trip instead.
     */
    void showDetailDialog(ShiftInfo item, ShiftTripInfo shiftTripInfo) {
        if (item.getType().equalsIgnoreCase("ST") || item.getType().equalsIgnoreCase("ET")) {
            showStartStopDialog(item.getType().equalsIgnoreCase("ET"));
            return;
        }
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        boolean pickup = trip == null || trip.getTripType().equalsIgnoreCase("P");
        List<ShiftPassenger> passengers = shiftDao().getPassengers(tripDate);
        List<ShiftPassenger> list = new ArrayList<>();
        boolean checkOut;
        if (item.getType().equalsIgnoreCase("DC")) {
            list = officePassengers(passengers, pickup);
            checkOut = pickup;
        } else {
            // Matches by employee id, which buildShiftItems stored in the row's name field.
            for (ShiftPassenger p : passengers) {
                if (p.getEmployeeId().equals(item.getName())) {
                    list.add(p);
                }
            }
            checkOut = item.getType().equalsIgnoreCase(AppConstants.EMPLOYEE_TYPE_GUARD) || !pickup;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.shift_detail_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        ((TextView) view.findViewById(R.id.txtTitle)).setText(item.getCode());
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every dismissal, by the close button or a touch outside, redraws from the database, so
        // changes made through the adapter appear on the main list.
        dialog.setOnDismissListener(d -> hideLoading());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The driver contact is an empty string when no trip info is stored.
        recyclerView.setAdapter(new ShiftDetailsAdapter(this, list, shiftTripInfo, checkOut, presenter, dialog,
                shiftTripInfo != null ? shiftTripInfo.getDriverContactNo() : ""));
        showBottomDialog(dialog);
    }

    /** Read-only card of a row that needs no action. */
    void showCardDialog(ShiftInfo item, ShiftTripInfo shiftTripInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.default_card_dialog, null);
        builder.setView(view);
        // The card shows the row's address if it has one, otherwise its time in 12-hour form.
        // Gender "m", in any case, picks the male picture, and any other value the female one.
        final AlertDialog dialog = builder.create();
        ((TextView) view.findViewById(R.id.txtEmployeeName)).setText(item.getCode());
        ((TextView) view.findViewById(R.id.txtTime)).setText(item.getAddress().isEmpty() ? TripHelper.formatTime12h(item.getTitle()) : item.getAddress());
        ((ImageView) view.findViewById(R.id.imgGender)).setImageResource(item.getMode().equalsIgnoreCase("m") ? R.drawable.img_employee_male : R.drawable.img_employee_female);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showBottomDialog(dialog);
    }

    private void showBottomDialog(AlertDialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Showing is skipped while the activity is finishing, but the sizing below still runs.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        // Copies the window's attributes after show and widens the dialog to the full screen
        // width, with the height wrapping its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /** Asks, then signs the trip off with the security desk, naming the trip's guard. */
    void showSignoffDialog(final Trip trip) {
        TripHelper.showConfirmationDialog(this, false, getString(R.string.shift_sign_off), getString(R.string.shift_sign_off_message),
                getString(R.string.sc_yes), getString(R.string.sc_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                        ShiftTripInfo info = shiftDao().getTripInfo(tripDate);
                        ShiftPassenger guard = new ShiftPassenger();
                        // The last passenger of type G is taken as the guard. With none, the
                        // fields of a fresh ShiftPassenger are sent.
                        for (ShiftPassenger p : shiftDao().getPassengers(tripDate)) {
                            if (p.getEmployeeType().equalsIgnoreCase(AppConstants.EMPLOYEE_TYPE_GUARD)) {
                                guard = p;
                            }
                        }
                        showProgress();
                        // Without stored trip info, the trip id is sent as the route id and the
                        // vehicle and driver fields are empty. The reply comes back through the
                        // TripScreenCallback this activity implements.
                        TripSheetApi.signOffSecurity(ShiftActivity.this, trip.getDriverName(), tripDate, info != null ? info.getRouteId() : tripDate,
                                info != null ? info.getVehicleRegNo() : "", info != null ? info.getDriverName() : "", info != null ? info.getDriverContactNo() : "",
                                guard.getEmployeeName(), guard.getContactNo(), guard.getEmployeeId(), TripHelper.getCurrentTimestamp(), "", ShiftActivity.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                    }
                });
    }

    /** Asks, then starts or stops the trip once network and GPS are on. */
    void showStartStopDialog(final boolean isStop) {
        TripHelper.showConfirmationDialog(this, false, getString(isStop ? R.string.shift_sc_stop_trip : R.string.shift_sc_start_trip),
                getString(isStop ? R.string.shift_stop_trip_message : R.string.shift_start_trip_message), getString(R.string.sc_yes), getString(R.string.sc_no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                        // Mobile data is checked before GPS, so with both off only the internet
                        // dialog appears.
                        if (!TripHelper.isMobileDataEnabled()) {
                            TripHelper.showErrorDialog(ShiftActivity.this, getString(R.string.title_internet), getString(R.string.message_internet), getString(R.string.sc_ok), null);
                        } else if (!TripHelper.isGpsEnabled(ShiftActivity.this)) {
                            TripHelper.showErrorDialog(ShiftActivity.this, getString(R.string.title_gps), getString(R.string.message_gps), getString(R.string.sc_ok), null);
                        } else {
                            startStopTrip(isStop);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                    }
                });
    }

    /**
     * Saves the start ("S") or stop ("E") event and syncs it, stores the status "S" (running) or
     * "C" (completed), on start makes sure the GPS service that tracks the running trip runs, and
     * asks for the photo when the trip's config does. A stopped trip closes the screen with
     * result 555.
     */
    private void startStopTrip(boolean isStop) {
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripDate);
        TripHelper.EventCode code = isStop ? TripHelper.EventCode.STOP_TRIP : TripHelper.EventCode.START_TRIP;
        // An event is written only if none with this code exists for the trip, so a repeated start
        // or stop does not duplicate it. The status, service and photo steps still run every time.
        if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().findEvent(tripDate, code.getCode(), "") == null) {
            // The coordinates are whatever the GPS connection holds now. They are written as
            // strings and repeated as "lat,lng" in the geo code and location fields.
            String lat = String.valueOf(locationTracker.getLatitude());
            String lng = String.valueOf(locationTracker.getLongitude());
            Event event = new Event();
            // The id is the trip id with hyphens removed, followed by the event's code string,
            // giving one id per trip and event type.
            event.setEventId(tripDate.replace("-", "") + code.getCodeString());
            event.setEmpId("");
            // Requires the trip to be stored, since the driver, account and payment type come from
            // it.
            event.setDriverNumber(trip.getDriverName());
            event.setAccountUrl(trip.getUserId());
            event.setTripId(tripDate);
            event.setProgramType(trip.getPaymentType());
            event.setEventType(code.getCode());
            event.setEventLat(lat);
            event.setEventLong(lng);
            event.setEventTime(TripHelper.getCurrentTimestamp());
            event.setDistance("0");
            event.setCheckinStatus(isStop ? "E" : "S");
            event.setStartStopStatus(isStop ? "E" : "S");
            event.setGeoCode(lat + "," + lng);
            event.setLocation(lat + "," + lng);
            // Saved as unsynced before syncStartStop2 sends it by id, so the stored row exists
            // whether or not the send succeeds.
            event.setIsSynced(false);
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripReportDao().saveEvent(event);
            TripSheetApi.syncStartStop2(this, event.getEventId());
        }
        TripHelper.setTripStatus(isStop ? "C" : "S", tripDate);
        // Checked first so that an already running service is left alone.
        if (!isStop && !TripHelper.isServiceRunning(AppController.getAppContext(), GPSService.class)) {
            startService(new Intent(this, GPSService.class));
        }
        DetectFaceActivity.startIfAsked(this, tripDate, accountUrl, isStop);
        if (isStop) {
            setResult(555);
            finish();
        } else {
            // After a start the screen stays open and redraws from the stored rows, now with
            // status "S".
            hideLoading();
        }
    }

    /** Scrolls to the row of the employee with this code. */
    void onEmployeeSelected(String code) {
        if (shiftItems == null) {
            return;
        }
        for (int i = 0; i < shiftItems.size(); i++) {
            // Compares, ignoring case, against each row's code, which holds the employee name for
            // passenger rows and the label for other rows; the first match wins.
            if (shiftItems.get(i).getCode().equalsIgnoreCase(code)) {
                employeeList.scrollToPosition(i);
                return;
            }
        }
    }

    @Override
    public void refresh() {
        // A refresh request from the presenter redraws from the database without fetching.
        hideLoading();
    }

    @Override
    public void showAlert(String title, String message, String action, boolean isSuccess) {
        if (isSuccess) {
            TripHelper.showSuccessDialog(this, message);
        } else {
            TripHelper.showErrorDialog(this, title, message, getString(R.string.sc_ok), null);
        }
    }

    /** Called when a server reply arrives: the placeholder goes. */
    @Override
    public void hideProgress() {
        hideShimmer();
    }

    @Override
    public void showProgress() {
        showShimmer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
