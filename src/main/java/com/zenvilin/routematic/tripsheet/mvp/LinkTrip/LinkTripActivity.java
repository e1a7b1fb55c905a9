/*
 * Shows one linked trip as three steps (start, reach location and stop) and lets the driver act on
 * them. loadTripData reads the trip from the local database and the trip's mode from a preference
 * map. buildShiftItems then turns both into rows for ShiftDetailsAdapter. A row click goes through
 * handleShiftItemClick to a swipe dialog, a status card or a navigation dialog. A completed swipe
 * runs startTrip or stopTrip, which check network, GPS and location before calling TripSheetApi,
 * and the server reply returns through onTripStarted or onTripStopped. tripId must be read from
 * the intent before initViews, and the GPS tracker exists only after onResume.
 */
package com.zenvilin.routematic.tripsheet.mvp.LinkTrip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.FaceDetection.DetectFaceActivity;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.activities.BaseActivity;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftInfo;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ts.swipebutton.SwipeButton;

public class LinkTripActivity extends BaseActivity implements TripSheetApi.TripActionListener,TripSheetView {

    private Toolbar toolbar;
    /**
     * Trip key read from the intent extra "tripId"; every database lookup, preference lookup and
     * API call on this screen uses it.
     */
    private String tripId;
    /**
     * Read from the intent extra "accountUrl" and only passed on to
     * DetectFaceActivity.startIfAsked after a start or a stop.
     */
    private String accountUrl;
    private TextView companyNameText, tripTypeText, tripIdText, shiftDateText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private GpsConnection locationTracker;
    private ShiftDetailsAdapter adapter;
    /**
     * Per-trip mode taken from the LINK_TRIP_START_STOP preference map, or "0" when the map or the
     * key is missing. Only "0", "S" and "C" are tested: "S" marks the start row done, and "C"
     * marks all three rows done.
     */
    String startStopMode;
    /**
     * Rows currently shown. buildShiftItems rebuilds this list on each load, and the adapter holds
     * the same list, so a click position indexes straight into it.
     */
    List<ShiftInfo> shiftDetailsList;
    /**
     * Kept in a field so the close button's listener can dismiss the dialog built in
     * showReachOfficeDialog.
     */
    AlertDialog reachOfficeDialog;

    /**
     * Picks the action for a tapped row from its type and the current mode. In mode "0" the start
     * row's flag1 is false, so tapping it opens the start swipe. In mode "S" the start row opens
     * its status card, and the stop row, whose flag1 is false, opens the stop swipe. In mode "C"
     * the start and stop rows do nothing. The reach row opens its navigation dialog in every mode.
     */
    private void handleShiftItemClick(ShiftInfo shift) {
        String type = shift.getType();
        switch (type) {
            case "ST":
                if (startStopMode.equalsIgnoreCase("0")) {
                    if (!shift.isFlag1()) {
                        showStartStopDialog(false);
                    } else {
                        showEmployeeCard(shift);
                    }
                } else if (startStopMode.equalsIgnoreCase("S")) {
                    showEmployeeCard(shift);
                }
                break;
            case "ET":
                if (startStopMode.equalsIgnoreCase("S")) {
                    if (!shift.isFlag1()) {
                        showStartStopDialog(true);
                    } else {
                        showEmployeeCard(shift);
                    }
                }
                break;
            case "DC":
                showReachOfficeDialog(shift);
                break;
        }
    }

    /**
     * Returns three rows in fixed order: start at position 0, reach at 1 and stop at 2. It also
     * stores the new list in shiftDetailsList for the click handler. A null trip gives an empty
     * list, so the screen shows no rows. It must run after startStopMode is set, because each
     * row's flag1 comes from that mode.
     */
    private List<ShiftInfo> buildShiftItems(Trip trip) {
        shiftDetailsList = new ArrayList<>();
        if (trip == null) {
            return shiftDetailsList;
        }

        ShiftInfo startItem = new ShiftInfo();
        startItem.setCode(getResources().getString(R.string.shift_sc_start_trip));
        startItem.setTitle(TripHelper.formatTime12h(trip.getStartTime()));
        startItem.setType("ST");
        // The start row counts as done once the mode is "S" or "C", compared ignoring case.
        startItem.setFlag1(startStopMode.equalsIgnoreCase("S") || startStopMode.equalsIgnoreCase("C"));
        shiftDetailsList.add(startItem);

        ShiftInfo reachItem = new ShiftInfo();
        reachItem.setCode("Reach location");
        reachItem.setType("DC");
        // Packs the origin name and coordinates as name_lat,lon. The navigate button later keeps
        // the second part of a split on underscores, so "Office_12.9,77.6" yields "12.9,77.6".
        reachItem.setMode(trip.getOriginName() + "_" + trip.getLatitude() + "," + trip.getLongitude());
        reachItem.setTitle(TripHelper.formatTime12h(trip.getEndTime()));
        // The reach and stop rows count as done only in mode "C".
        reachItem.setFlag1(startStopMode.equalsIgnoreCase("C"));
        shiftDetailsList.add(reachItem);

        ShiftInfo stopItem = new ShiftInfo();
        stopItem.setCode(getResources().getString(R.string.shift_sc_stop_trip));
        stopItem.setType("ET");
        stopItem.setTitle(TripHelper.formatTime12h(trip.getEndTime()));
        stopItem.setFlag1(startStopMode.equalsIgnoreCase("C"));
        shiftDetailsList.add(stopItem);

        return shiftDetailsList;
    }


    /********* Show Dialogs *******/
    private void showEmployeeCard(ShiftInfo shift) {
        // Builds a bottom-anchored card that shows the row's code and a status word chosen from
        // its type: DC, ST and ET each have their own text, and any other type gets an empty
        // string. The gender icon is hidden.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.default_card_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = (ImageView) view.findViewById(R.id.imgClose);
        ImageView genderIcon = (ImageView) view.findViewById(R.id.imgGender);
        TextView employeeNameText = (TextView) view.findViewById(R.id.txtEmployeeName);
        TextView tripStatus = (TextView) view.findViewById(R.id.txtTime);

        employeeNameText.setText(shift.getCode());
        if (shift.getType().equalsIgnoreCase("DC")) {
            tripStatus.setText("Reached");
        } else if (shift.getType().equalsIgnoreCase("ST")) {
            tripStatus.setText("Trip started");
        } else if (shift.getType().equalsIgnoreCase("ET")) {
            tripStatus.setText("Trip Ended");
        } else {
            tripStatus.setText("");
        }
        genderIcon.setVisibility(View.GONE);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shows the dialog only while the activity is not finishing, since showing a dialog on a
        // finishing activity's window can fail.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }

        // The size is applied after show() so it replaces the window's default dialog size: full
        // screen width, height wrapped to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Builds the dialog for the reach row. It shows the row's code, "Reach at" followed by the
     * row's title time, and a navigate area that starts navigation to the coordinates packed into
     * the row's mode. The SOS area and the reach button are hidden.
     */
    private void showReachOfficeDialog(ShiftInfo shift) {
        TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.reach_office_dialog, null);
        builder.setView(view);
        reachOfficeDialog = builder.create();
        reachOfficeDialog.getWindow().setGravity(Gravity.BOTTOM);
        reachOfficeDialog.setCancelable(false);
        reachOfficeDialog.setCanceledOnTouchOutside(true);
        reachOfficeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        reachOfficeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = (ImageView) view.findViewById(R.id.imgClose);
        TextView txtEmployeeName = (TextView) view.findViewById(R.id.txtEmployeeName);
        TextView txtLocationTitle = (TextView) view.findViewById(R.id.txtLocationTitle);
        TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
        TextView txtLocation = (TextView) view.findViewById(R.id.txtLocation);
        TextView txtLocationReach = (TextView) view.findViewById(R.id.btnLocationReach);
        RelativeLayout sosLayout = (RelativeLayout) view.findViewById(R.id.layoutParkingLocation);
        LinearLayout navigateLayout = (LinearLayout) view.findViewById(R.id.layoutNavigate);
        txtEmployeeName.setText(shift.getCode());
        txtLocationTitle.setText("Location");
        txtLocation.setText("Please press navigate");
        txtTime.setText("Reach at " + shift.getTitle());
        sosLayout.setVisibility(View.GONE);
        txtLocationReach.setVisibility(View.GONE);
        navigateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps only "lat,lon" from name_lat,lon for openNavigation.
                openNavigation(shift.getMode().split("_")[1]);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reachOfficeDialog.dismiss();
            }
        });

        if (!reachOfficeDialog.isShowing() && !isFinishing()) {
            reachOfficeDialog.show();
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = reachOfficeDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Builds a full-screen swipe dialog, where isStop picks stopTrip over startTrip and gives the
     * button the checkout background. The dialog closes only when a swipe finds both mobile data
     * and GPS on. Otherwise it stays open behind an error dialog, so the driver can swipe again.
     */
    private void showStartStopDialog(boolean isStop) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this, R.style.AppCompatAlertDialogStyle);

        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_start_stop_trip, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        final SwipeButton startButton = (SwipeButton) view.findViewById(R.id.btnStart);
        startButton.setOnActiveListener(new ts.swipebutton.OnActiveListener() {
            @Override
            public void onActive() {
                startButton.toggleState();
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(LinkTripActivity.this)) {
                        dialog.dismiss();
                        if (isStop) {
                            stopTrip();
                        } else {
                            startTrip();
                        }
                    } else {
                        TripHelper.showErrorDialog(LinkTripActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps),
                                getResources().getString(R.string.sc_ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(LinkTripActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet),
                            getResources().getString(R.string.sc_ok), null);
                }

            }
        });

        if (isStop) {
            // The two-argument getDrawable needs API 21, so older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout, getTheme()));
            } else {
                startButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout));
            }
        }

        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the cards, this dialog also fills the full screen height.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }
    /**
     * Navigation
     **/

    private void openNavigation(String latLon) {
        // Expects "lat,lon", so "12.9,77.6" gives q=12.9,77.6. A null or empty argument falls back
        // to 0.0,0.0. Text containing "null", which is what string concatenation writes for a null
        // coordinate, returns without opening anything.
        String lat = "0.0";
        String lon = "0.0";
        if (latLon != null && !latLon.isEmpty()) {
            if (latLon.contains("null")) {
                return;
            }
            lat = latLon.split(",")[0];
            lon = latLon.split(",")[1];
        }
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricts the intent to the Google Maps package, which handles the google.navigation URI
        // as turn-by-turn guidance.
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    /**
     * Refuses to start when any stored trip's status, computed from its title, is "S". Otherwise
     * it checks mobile data, GPS and the trip's start-time window. It then sends the start request
     * with the current position and its distance to the trip's coordinates.
     */
    private void startTrip() {
        boolean upcomingTrip = false;
        List<Trip> mTrips = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips();
        for (Trip trip : mTrips) {
            // Stops scanning at the first trip whose status is "S"; one match is enough to block.
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("S")) {
                upcomingTrip = true;
                break;
            }
        }
        if (upcomingTrip) {
            TripHelper.showErrorDialog(LinkTripActivity.this, "Upcoming Trip Alert", "You cannot start this trip because you have an earlier trip to finish", getString(R.string.sc_ok), null);
            return;
        }
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        if (!TripHelper.isMobileDataEnabled()) {
            TripHelper.showAlertDialog(this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet),
                    getResources().getString(R.string.sc_ok));
            return;
        } else if (TripHelper.isGpsEnabled(getApplicationContext())) {
            // The window check uses the trip's start time. A false result shows the cannot-start
            // message instead of sending anything.
            if (TripHelper.checkTripTimeWindow(tripId, trip.getStartTime(), "", 0L)) {
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(getApplicationContext())) {
                        String tripStartDistance = TripHelper.distanceMetersText(locationTracker.getLatitude() + "," + locationTracker.getLongitude(),
                                trip.getLatitude() + "," + trip.getLongitude());
                        // Passes this activity as listener, so a server reply comes back through
                        // onTripStarted or onTripStopped.
                        TripSheetApi.startOrStopTrip(this, true, tripId, String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude()), tripStartDistance, this);
                    } else {
                        TripHelper.showErrorDialog(this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps),
                                getResources().getString(R.string.sc_ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet),
                            getResources().getString(R.string.sc_ok), null);
                }

            } else {
                TripHelper.showErrorDialog(this, getResources().getString(R.string.shift_sc_start_trip), getResources().getString(R.string.sc_cannot_start_trip2),
                        getResources().getString(R.string.sc_ok), null);
            }

        } else {
            TripHelper.showErrorDialog(this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps),
                    getResources().getString(R.string.sc_ok), null);
            return;
        }

    }

    private void stopTrip() {
        Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        if (trip.getRmcAbsent().equalsIgnoreCase("1")) {
            // Trips with rmcAbsent "1" skip the network, GPS and 500 m checks. They go straight to
            // fetchTotalDistance with the distance from the trip location to the current position.
            String distance = String.valueOf(TripHelper.distanceMeters(trip.getLatitude() + "," + trip.getLongitude(), String.valueOf(locationTracker.getLatitude()) + "," + String.valueOf(locationTracker.getLongitude())));
            TripSheetApi.fetchTotalDistance(this, tripId, String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude()), distance,
                    true, null, this);
            return;
        }
        // Other trips need mobile data and GPS, and are stopped only within 500 of the trip
        // coordinates. For example, a distance text of "320" is sent to the server, while "500" or
        // more sends nothing.
        if (TripHelper.isMobileDataEnabled()) {
            if (TripHelper.isGpsEnabled(getApplicationContext())) {
                String tripEndDistance = TripHelper.distanceMetersText(locationTracker.getLatitude() + "," + locationTracker.getLongitude(),
                        trip.getLatitude() + "," + trip.getLongitude());
                // The limit is inclusive: exactly 500 also blocks the stop.
                if (Float.parseFloat(tripEndDistance) >= Float.parseFloat("500")) {
                    // The refusal is posted through the data manager under errorAction rather than
                    // shown as a dialog, and no request is made.
                    AppController.getInstance().getDataManager().setValues(EventActions.errorAction, "You can not stop the trip 500 meters away from the office location");
                    return;
                } else {
                    // This call passes the application context where startTrip passes the
                    // activity. The reply still reaches this screen because this activity is given
                    // as the listener.
                    TripSheetApi.startOrStopTrip(getApplicationContext(), false, tripId, String.valueOf(locationTracker.getLatitude()), String.valueOf(locationTracker.getLongitude()),
                            tripEndDistance, this);
                }
            } else {
                TripHelper.showAlertDialog(this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps),
                        getResources().getString(R.string.sc_ok));
            }
        } else {
            TripHelper.showAlertDialog(this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet),
                    getResources().getString(R.string.sc_ok));
        }

    }


    /**
     * Called when the server confirms the start. It reloads the trip and rows from storage, then
     * calls DetectFaceActivity.startIfAsked with false for a start.
     */
    @Override
    public void onTripStarted() {
        loadTripData();
        DetectFaceActivity.startIfAsked(this, tripId, accountUrl, false);
    }

    /**
     * Called after a confirmed stop. It calls DetectFaceActivity.startIfAsked with true, returns
     * result code 555 to the caller and closes this screen.
     */
    @Override
    public void onTripStopped() {
        DetectFaceActivity.startIfAsked(this, tripId, accountUrl, true);
        setResult(555);
        finish();
    }

    @Override
    public void hideProgress() {

    }
    @Override
    public void showProgress() {

    }

    /**
     * Wraps the base context through LocaleHelper, so this screen resolves its resources in the
     * locale that helper applies.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    /**
     * Binds the header text views and the list, then loads the data once. tripId must already be
     * set.
     */
    public void initViews() {

        companyNameText = (TextView) findViewById(R.id.txtCompanyName);
        tripTypeText = (TextView) findViewById(R.id.txtTripType);
        tripIdText = (TextView) findViewById(R.id.txtTripId);
        shiftDateText = (TextView) findViewById(R.id.txtShiftDate);
        Button showBoardingDetailsButton = (Button) findViewById(R.id.btnShowBoardingDetails);
        Button scanTicketButton = (Button) findViewById(R.id.btnScanTicket);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        loadTripData();


    }

    public void loadTripData() {
        // The database and preference reads run on the calling thread; only the view updates are
        // posted to the UI thread.
        final Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);

        // For example, a map {"T1": "S"} with tripId "T1" gives mode "S", and a missing map or key
        // gives "0".
        HashMap<String, String> startstopMap = PreferenceStore.getHashMap(PreferenceStore.PrefKey.LINK_TRIP_START_STOP.toString(), null);
        if (startstopMap != null && startstopMap.containsKey(tripId)) {
            startStopMode = startstopMap.get(tripId);
        } else {
            startStopMode = "0";
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header is filled only when the trip is found. The list is rebuilt either way
                // and is empty when the trip is missing.
                if (trip != null) {
                    companyNameText.setText(trip.getUserId());
                    tripTypeText.setText(getResources().getString(R.string.link_trip));
                    tripIdText.setText(getResources().getString(R.string.trip_id) + tripId);
                    shiftDateText.setText(TripHelper.formatTimeFromDateTime(trip.getStartTime()) + " - " + TripHelper.formatTimeFromDateTime(trip.getEndTime()));

                }
                // A new adapter is created on every load, so the click listener has to be set
                // again each time.
                adapter = new ShiftDetailsAdapter(LinkTripActivity.this, buildShiftItems(trip), tripId);
                recyclerView.setAdapter(adapter);
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.scheduleLayoutAnimation();

                adapter.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gets the tapped row's adapter position. NO_POSITION (-1) means the view
                        // is no longer bound, and the tap is then ignored.
                        int pos = recyclerView.getChildAdapterPosition(v);
                        if (pos < 0)
                            return;
                        handleShiftItemClick(shiftDetailsList.get(pos));

                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12555 is handled. A result whose "isMask" extra equals "yes", in any
        // case, runs startTrip again.
        if (requestCode == 12555) {
            if (data != null) {
                if (data.getStringExtra("isMask").equalsIgnoreCase("yes")) {
                    startTrip();
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_trip_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // tripId and accountUrl are read before initViews, because loadTripData looks the trip up
        // by tripId.
        tripId = getIntent().getStringExtra("tripId");
        accountUrl = getIntent().getStringExtra("accountUrl");
        initViews();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, because the reload reads local storage only.
                swipeRefreshLayout.setRefreshing(false);
                loadTripData();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tracker is created and bound on the first resume. startTrip and stopTrip read
        // coordinates from it, so they rely on onResume having run.
        if (locationTracker == null) {
            locationTracker = new GpsConnection();
            locationTracker.bind();
        }
    }


}
