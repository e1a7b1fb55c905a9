/*
 * Shows one shuttle trip as a timeline of a start row, one row per stop and an end row, and drives
 * the trip through start, per-stop reach, skip and leave, and stop. The view callbacks
 * showLoading, hideLoading and showError switch between the loader, the data and the no-trip
 * screen. hideLoading reads the trip, its info and its stops from the local database and rebuilds
 * both the adapter and the shiftItems list that every row action indexes into. Row taps open
 * dialogs whose buttons check mobile data and GPS, and for start and reach a 500 metre distance to
 * a stop, before calling TripSheetApi, which reports stop results back through the
 * FixedRouteListener methods. Trip status lives in TripHelper keyed by trip id and is read fresh
 * at each check, while a Timer reloads the trip periodically and is cancelled in onPause, onStop
 * and onDestroy and recreated in onResume.
 */
package com.zenvilin.routematic.tripsheet.mvp.Shuttle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.zenvilin.routematic.tripsheet.FaceDetection.DetectFaceActivity;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.activities.BaseActivity;
import com.zenvilin.routematic.tripsheet.activities.QRCodeScanner;
import com.zenvilin.routematic.tripsheet.activities.WaypointsDirectionActivity;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftInfo;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.mvp.Trips.SessionHeaderDecoration;
import com.zenvilin.routematic.tripsheet.mvp.Trips.Trip;
import com.zenvilin.routematic.tripsheet.navigationOverlay.NavigationWidgetService;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PoiStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import ts.swipebutton.SwipeButton;
import ts.swipebutton.OnActiveListener;

/**
 * Serves as the view for the shuttle presenter and as the listener that TripSheetApi calls after
 * stop actions. The fields below are shared between the dialogs, the refresh timer and those
 * callbacks.
 */
public class ShuttleActivity extends BaseActivity implements ShuttleView, TripSheetView, TripSheetApi.FixedRouteListener {

    private ShuttlePresenter presenter;
    private Toolbar toolbar;
    private String tripId;
    private String accountUrl;
    private Button scanTicketButton;
    private Button boardingDetailsButton;
    private TextView tripIdView, shiftTimeView,companyNameView,tripTypeView;
    private TextView refreshView;
    private LinearLayout noTripLayout,dataLayout,notificationLayout;
    private RecyclerView recyclerView;
    private ShuttleEmployeeAdapter shuttleAdapter;
    private RelativeLayout loaderLayout;
    private SwipeRefreshLayout swipeRefresh;
    private Timer timer;
    /**
     * Set to false whenever a lifecycle method cancels the timer, and back to true only when a
     * timer task actually runs. onResume reads false as the sign that a fresh timer is needed.
     */
    private boolean schedulerActive = true;
    private GpsConnection locationTracker;
    /**
     * Rebuilt by buildShiftItems on each hideLoading that has stops. Its order is start row, one
     * row per stop, end row, so index 1 is always the first stop and size() - 2 the last.
     */
    List<ShiftInfo> shiftItems;
    /**
     * Holds the address of the previous row seen by the boarding-list header callback;
     * isGroupStart both reads and writes it as it walks the rows.
     */
    String selectedGroup;
    /**
     * Adapter position of the last tapped timeline row. It is stored before the flag2 check, so
     * onReached can reopen the dialog for the same row.
     */
    private int selectedPosition = 0;
    /**
     * Kept across the overlay-permission round trip so onActivityResult can resume navigation to
     * the same "lat,lng" destination.
     */
    private String navigationDestination;

    /**
     * Last GPS fix and its distance in metres to a stop, kept as strings because they are sent to
     * the server as text. They change only when updateDistance runs with GPS on, so any call that
     * doesn't refresh them sends the previous values, or "0.0", "0.0", "0" before any fix.
     */
    private String latitude = "0.0", longitude = "0.0", distance = "0";


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper's locale before anything reads resources, so
        // every getResources string in this activity comes from that locale.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    public void showLoading() {
        companyNameView = findViewById(R.id.txtCompanyName);
        companyNameView.setSelected(true);
        tripTypeView = findViewById(R.id.txtTripType);
        tripIdView = findViewById(R.id.txtTripId);
        shiftTimeView = findViewById(R.id.txtShiftTime);
        boardingDetailsButton = findViewById(R.id.btnShowBoardingDetails);
        scanTicketButton = findViewById(R.id.btnScanTicket);
        noTripLayout = findViewById(R.id.noTripLayout);
        dataLayout = findViewById(R.id.dataLayout);
        notificationLayout = findViewById(R.id.notificationLayout);
        refreshView = findViewById(R.id.refreshData);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShuttleActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        companyNameView.setOnClickListener(v -> {
            TripHelper.disableTemporarily(v);
            openWaypoints("shuttle");
        });
        // Scanning needs mobile data first and GPS second; each missing one gets its own dialog
        // and the scanner stays closed.
        scanTicketButton.setOnClickListener(v -> {
            if (TripHelper.isMobileDataEnabled()) {
                if (TripHelper.isGpsEnabled(getApplicationContext())) {
                    openQrScanner();
                } else {
                    TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                }
            }else{
                TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
            }
        });
        // A manual retry from the no-trip screen hides that screen and reloads through the
        // presenter; hideLoading or showError then takes the loader down again.
        refreshView.setOnClickListener(v -> {
            noTripLayout.setVisibility(View.GONE);
            showProgress();
            presenter.loadShuttles(tripId, accountUrl);
        });
        boardingDetailsButton.setOnClickListener(v -> {
            showBoardingList();
        });
        showProgress();
        schedulePeriodicRefresh();
    }

    private void openQrScanner() {
        // The scanner result comes back under request code 1001, which onActivityResult answers by
        // reloading the trip.
        Intent intent = new Intent(ShuttleActivity.this, QRCodeScanner.class);
        intent.putExtra("tripId", tripId);
        startActivityForResult(intent, 1001);
    }


    /**
     * Reads the current fix from locationTracker and asks TripHelper for the distance to point,
     * given as "lat,lng". When GPS is off nothing is updated and the three fields keep their last
     * values.
     */
    private void updateDistance(String point) {
        if (TripHelper.isGpsEnabled(getApplicationContext())) {
            latitude = String.valueOf(locationTracker.getLatitude());
            longitude = String.valueOf(locationTracker.getLongitude());
            distance = TripHelper.distanceMetersText(latitude + "," + longitude, point);
        }
    }

    /**
     * Builds the timeline rows: an ST start row, one PT row per stop in the order given, then an
     * ET end row. With 3 stops it returns 5 rows: position 0 is ST, 1 to 3 are the stops, 4 is ET.
     * flag2 false makes a row ignore taps, and flag1 true makes a tap open the read-only card
     * instead of an action dialog.
     */
    private List<ShiftInfo> buildShiftItems(Trip trip, List<ShuttleStop> shuttlePoints) {
        // Also replaces the shiftItems field. The click handler, startTrip, stopTrip and
        // onReached index into this list, so it must stay in step with the adapter
        // built from it.
        shiftItems = new ArrayList<>();
        // The start time is stored under tripId + "ST"; an empty string means no time was
        // recorded, so the title falls back to the plain "started" text.
        String tripStartTime = TripHelper.getEmployeePoiTime(tripId + "ST");
        ShiftInfo shiftStart = new ShiftInfo();
        shiftStart.setCode(getResources().getString(R.string.shift_sc_start_trip));
        shiftStart.setType("ST");
        // The start row ignores taps at status C or E. At S or C it is marked done and shows the
        // started text; at any other status it shows the planned start time in 12-hour form.
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
            shiftStart.setFlag2(false);
        } else {
            shiftStart.setFlag2(true);
        }
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("S") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C")) {
            shiftStart.setFlag1(true);
            shiftStart.setTitle(tripStartTime.equalsIgnoreCase("") ? getResources().getString(R.string.shift_trip_started) : getResources().getString(R.string.shift_trip_started_at, tripStartTime));
        } else {
            shiftStart.setFlag1(false);
            shiftStart.setTitle(TripHelper.formatTime12h(trip.getStartTime()));
        }
        shiftItems.add(shiftStart);
        // The per-stop status and time are stored under the key tripId + the stop's route index.
        for (ShuttleStop item : shuttlePoints) {
            String poiTime = TripHelper.getEmployeePoiTime(tripId + item.getRouteIndex());
            int poiStatus = TripHelper.getEmployeePoiStatus(tripId + item.getRouteIndex());
            ShiftInfo shiftInfo = new ShiftInfo();
            shiftInfo.setType("PT");
            // Integer.parseInt throws NumberFormatException when a route index is not a decimal
            // integer.
            shiftInfo.setIndex(Integer.parseInt(item.getRouteIndex()));
            shiftInfo.setCode(item.getName());
            shiftInfo.setMode(item.getLatitude() + "," + item.getLongitude());
            // The planned time has its "T" replaced by a space before formatting and is then
            // overwritten when the stop's stored status is reached, skipped or proceeded. Reached
            // rows keep flag1 false, so a tap still opens the action dialog, while skipped and
            // proceeded rows get flag1 true and only show the card.
            shiftInfo.setTitle(TripHelper.formatTimeFromDateTime(item.getPlannedTime().replace("T", " ")));
            shiftInfo.setFlag1(false);
            if (poiStatus == PoiStatus.POI_STATUS_REACHED.getValue()) {
                shiftInfo.setTitle(poiTime.equalsIgnoreCase("") ? getResources().getString(R.string.shift_status_reached) : getResources().getString(R.string.shift_status_reached_at, poiTime));
                shiftInfo.setFlag1(false);
            } else if (poiStatus == PoiStatus.POI_STATUS_SKIPPED.getValue()) {
                shiftInfo.setTitle(poiTime.equalsIgnoreCase("") ? getResources().getString(R.string.shift_status_skipped) : getResources().getString(R.string.shift_status_skipped_at, poiTime));
                shiftInfo.setFlag1(true);
            } else if (poiStatus == PoiStatus.POI_STATUS_PROCEEDED.getValue()) {
                shiftInfo.setTitle(poiTime.equalsIgnoreCase("") ? getResources().getString(R.string.shift_status_proceeded) : getResources().getString(R.string.shift_status_proceeded_at, poiTime));
                shiftInfo.setFlag1(true);
            }
            if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
                shiftInfo.setFlag2(false);
            } else {
                shiftInfo.setFlag2(true);
            }
            shiftItems.add(shiftInfo);
        }
        // The end row is marked done and shows the stop time only at status C. It ignores taps at
        // "0", C or E, and "0" is the status from which the swipe dialog begins a start.
        String tripStopTime = TripHelper.getEmployeePoiTime(tripId + "ET");
        ShiftInfo shiftStop = new ShiftInfo();
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C")) {
            shiftStop.setFlag1(true);
            shiftStop.setTitle(tripStopTime.equalsIgnoreCase("") ? getResources().getString(R.string.shift_trip_stopped) : getResources().getString(R.string.shift_trip_stopped_at, tripStopTime));
        } else {
            shiftStop.setFlag1(false);
            shiftStop.setTitle(TripHelper.formatTime12h(trip.getEndTime()));
        }
        shiftStop.setCode(getResources().getString(R.string.shift_sc_stop_trip));
        shiftStop.setType("ET");
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
            shiftStop.setFlag2(false);
        } else {
            shiftStop.setFlag2(true);
        }
        shiftItems.add(shiftStop);
        return shiftItems;
    }

    /**
     * Both are sent with the start request in startTripOnServer. declarationId stays "0" unless a
     * declaration response supplies one.
     */
    String pendingRemarks = "" ;
    String declarationId = "0";
    /**
     * Decides whether a declaration must be accepted before the trip starts. Without a trip
     * config, or with declarations disabled, the trip starts at once. Otherwise the device must
     * have mobile data and be online; the declaration is then fetched and either shown for
     * acceptance or skipped straight to the start. When offline, only a toast appears and the trip
     * stays unstarted.
     */
    private void fetchDeclaration(Trip metaTripSheet) {
        if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId,accountUrl) != null && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId,accountUrl).isDeclarationEnabled()){
            if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
                String startLocation = metaTripSheet.getStartTime();
                // The trip date becomes a date-time string by replacing "T" with a space and
                // dropping everything from the first "+", which removes an offset suffix, before
                // TripHelper formats it day-month-year.
                String startTime = TripHelper.formatDateTimeDmy(TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getTripInfo(tripId).getTripDate().replace("T"," ").split("\\+")[0]);

                TripSheetApi.fetchDeclaration(this, tripId, accountUrl, startLocation, startTime, new ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        String declaration ;
                        JSONObject dataObject = null ;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if(jsonObject.has("Data"))
                                dataObject = jsonObject.getJSONObject("Data");
                            // A missing Data object, or a Text equal to the literal "null", means
                            // there is nothing to accept, so the trip starts directly. A missing
                            // Text, DeclarationId or TCAcceptDisclaimer key raises JSONException,
                            // which also falls through to starting.
                            if (dataObject != null && !dataObject.getString("Text").equals("null") && dataObject.getString("Text") != null) {
                                declarationId = dataObject.getString("DeclarationId");
                                declaration = dataObject.getString("Text");
                                showDeclarationDialog(declaration,dataObject.getString("TCAcceptDisclaimer"),metaTripSheet);
                            }else {
                                startTripOnServer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            startTripOnServer();
                        }

                        Log.e("Parse Time- declaration", String.valueOf(new Date()));
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            } else {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }else {
            startTripOnServer();
        }

    }


    /**
     * Returns the callback that SessionHeaderDecoration uses to split boarding rows into groups by
     * address. isGroupStart compares each row with selectedGroup, which the previous call wrote,
     * so it relies on rows being asked in order. Addresses A, A, B give true, false, true; row 0
     * always starts a group, and matching ignores case.
     */
    private SessionHeaderDecoration.SessionHeaderCallback createHeaderProvider(List<ShuttleEmployee> items) {
        return new SessionHeaderDecoration.SessionHeaderCallback() {
            // A new header starts whenever the address differs from the previous row's
            @Override
            public boolean isGroupStart(int i) {
                if (i != 0 && items.get(i).getAddress().equalsIgnoreCase(selectedGroup)) {
                    return false;
                }
                selectedGroup = items.get(i).getAddress();
                return true;
            }

            @Override
            public CharSequence getGroupTitle(int i) {
                return items.get(i).getAddress();
            }
        };
    }

    /**
     * Shows this trip's employees from the local database in a full-screen bottom dialog with
     * address headers, or an error dialog when the trip has none.
     */
    private void showBoardingList() {
        if(TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getEmployees(tripId).size()==0){
            TripHelper.showErrorDialog(ShuttleActivity.this, "Error", getResources().getString(R.string.shuttle_no_employees), getResources().getString(R.string.sc_ok), null);

        }else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShuttleActivity.this, R.style.AppCompatAlertDialogStyle);
            View layoutView = LayoutInflater.from(ShuttleActivity.this).inflate(R.layout.shuttle_boarding_list, null);
            dialogBuilder.setView(layoutView);
            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Back press closes the list but a tap outside does not.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imgClose = layoutView.findViewById(R.id.imgBack);
            RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerView);
            imgClose.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShuttleActivity.this);
            recyclerView.setLayoutManager(linearLayoutManager);
            ShuttleAdapter shuttleAdapter = new ShuttleAdapter(ShuttleActivity.this, TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getEmployees(tripId), tripId);
            recyclerView.setAdapter(shuttleAdapter);
            recyclerView.addItemDecoration(new SessionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.header), true, createHeaderProvider(TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getEmployees(tripId))));
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
            if (!alertDialog.isShowing() && !isFinishing()) {
                alertDialog.show();
            }
            // The full-screen size is applied after show: the window's current attributes are
            // copied first, so only width and height change.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = alertDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }


    /**
     * Renders the declaration HTML in a WebView with a checkbox labelled by tncMessage. The
     * capture button starts the trip only while the box is ticked. Cancelling the dialog leaves
     * the trip unstarted.
     */
    private void showDeclarationDialog(String declaration, String tncMessage, Trip metaTripSheet) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View layoutView = LayoutInflater.from(this).inflate(R.layout.declaration_layout, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button captureDeclaration = layoutView.findViewById(R.id.btnCapture);
        LinearLayout actionLayout = layoutView.findViewById(R.id.layoutAction);
        WebView webView = layoutView.findViewById(R.id.webView);
        CheckBox checkBox = layoutView.findViewById(R.id.acceptCheckbox);
        checkBox.setText(tncMessage);
        webView.getSettings().setJavaScriptEnabled(true);
        String base64String = declaration;
        // The HTML is loaded from the string with a placeholder base URL and no history URL. The
        // action row is made visible only once onPageFinished fires.
        webView.loadDataWithBaseURL("x-data://base", base64String, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                actionLayout.setVisibility(View.VISIBLE);
            }
        });
        // Keeps the capture button's enabled state and its blue or grey background in step with
        // the tick.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    captureDeclaration.setEnabled(true);
                    captureDeclaration.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
                } else {
                    captureDeclaration.setEnabled(false);
                    captureDeclaration.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                }
            }
        });
        // The click checks the tick again before dismissing and starting; without it, a toast asks
        // the driver to accept first.
        captureDeclaration.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                alertDialog.dismiss();
                startTripOnServer();
            } else {
                Toast.makeText(ShuttleActivity.this, getResources().getString(R.string.accept_tnc), Toast.LENGTH_SHORT).show();
            }
        });
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    /**
     * Read-only card for rows with flag1 true, showing the row's code as the name and its title as
     * the time, with the gender icon hidden. Back press won't close it, but a tap outside or the
     * close icon will.
     */
    private void showEmployeeCard(ShiftInfo shiftInfo) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShuttleActivity.this, R.style.AppCompatAlertDialogStyle);
        View layoutView = LayoutInflater.from(ShuttleActivity.this).inflate(R.layout.default_card_dialog, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView closeView = layoutView.findViewById(R.id.imgClose);
        ImageView imageView = layoutView.findViewById(R.id.imgGender);
        TextView employeeName = layoutView.findViewById(R.id.txtEmployeeName);
        TextView employeeTime = layoutView.findViewById(R.id.txtTime);
        employeeName.setText(shiftInfo.getCode());
        employeeTime.setText(shiftInfo.getTitle());
        imageView.setVisibility(View.GONE);
        closeView.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void hideLoading() {
        Trip metaTripSheet = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        ShuttleTripInfo tripInfo = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getTripInfo(tripId);
        List<ShuttleStop> tripStops = TripSheetDataBase.getInstance(AppController.getInstance()).getShuttleDao().getShuttleStops(tripId);
        // runOnUiThread runs the block at once when called on the UI thread and otherwise queues
        // it.
        runOnUiThread(() -> {
            hideProgress();
            if (tripInfo != null) {
                dataLayout.setVisibility(View.VISIBLE);
                noTripLayout.setVisibility(View.GONE);
                companyNameView.setText(tripInfo.getCompanyName());
                tripTypeView.setText(getResources().getString(R.string.shuttle_trip));
                tripIdView.setText(getResources().getString(R.string.trip_id) + tripId);
                shiftTimeView.setText(TripHelper.formatTimeFromDateTime(metaTripSheet.getStartTime()) + " - " + TripHelper.formatTimeFromDateTime(metaTripSheet.getEndTime()));
            }
            // Scanning and the boarding list are hidden once the status is C or E and shown for
            // every other status, including before the start.
            if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
                scanTicketButton.setVisibility(View.GONE);
                boardingDetailsButton.setVisibility(View.GONE);
            } else {
                scanTicketButton.setVisibility(View.VISIBLE);
                boardingDetailsButton.setVisibility(View.VISIBLE);
            }
            if (tripStops!= null && tripStops.size() > 0) {
                shuttleAdapter = new ShuttleEmployeeAdapter(ShuttleActivity.this, buildShiftItems(metaTripSheet,tripStops), tripId);
                recyclerView.setAdapter(shuttleAdapter);
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.scheduleLayoutAnimation();
                // Routes a tap: positions below 0 (a row with no adapter position) and rows with
                // flag2 false are ignored; done rows open the card; ST and ET open the swipe
                // dialog, with tripStop true only for ET; stop rows open the action dialog.
                shuttleAdapter.setOnItemClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (position < 0)
                        return;
                    selectedPosition = position;
                    if (!shiftItems.get(position).isFlag2()) {
                        return;
                    }
                    TripHelper.disableTemporarily(v);
                    if (shiftItems.get(position).isFlag1()) {
                        showEmployeeCard(shiftItems.get(position));
                    } else {
                        if (shiftItems.get(position).getType().equalsIgnoreCase("ST") || shiftItems.get(position).getType().equalsIgnoreCase("ET")) {
                            showStartStopDialog(!shiftItems.get(position).getType().equalsIgnoreCase("ST"));
                        } else {
                            showPointActionDialog(shiftItems.get(position));
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirms a start or stop by swipe. On swipe the button is toggled back, then mobile data and
     * GPS are checked in turn. With both present, a status of "0" or "null" leads into
     * checkPendingTrips for a start and a stop dialog runs stopTrip; a start dialog at any other
     * status only closes.
     */
    private void showStartStopDialog(boolean tripStop) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShuttleActivity.this, R.style.AppCompatAlertDialogStyle);
        View layoutView = LayoutInflater.from(ShuttleActivity.this).inflate(R.layout.layout_start_stop_trip, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SwipeButton swipeButton = layoutView.findViewById(R.id.btnStart);
        TextView txtTripAction = layoutView.findViewById(R.id.txtTripAction);
        TextView txtMessage = layoutView.findViewById(R.id.txtMessage);
        if (tripStop) {
            txtTripAction.setText(getResources().getString(R.string.shift_sc_stop_trip));
            txtMessage.setText("You are about to stop the trip.");
        } else {
            txtTripAction.setText(getResources().getString(R.string.shift_sc_start_trip));
            txtMessage.setText("You are about to start the trip.");
        }
        swipeButton.setOnActiveListener(new OnActiveListener() {
            @Override
            public void onActive() {
                swipeButton.toggleState();
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(ShuttleActivity.this)) {
                        alertDialog.dismiss();
                        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("null")) {
                            checkPendingTrips();
                        }
                        if (tripStop) {
                            stopTrip();
                        }
                    } else {
                        TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                    }
                }else{
                    TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
                }
            }
        });
        if (tripStop) {
            // The themed getDrawable overload exists from API 21; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 21) {
                swipeButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout, getTheme()));
            } else {
                swipeButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout));
            }
        }
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    // Reloads the trip right away and then every ten minutes
    private void schedulePeriodicRefresh() {
        // Timer runs its task on its own background thread, so the reload is moved to the UI
        // thread. Setting schedulerActive here marks the timer as live for onResume.
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    schedulerActive = true;
                    Log.e("Schduler", "called");
                    presenter.loadShuttles(tripId, accountUrl);
                });
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 6000 * 100);
    }

    @Override
    public void onSkipped() {
        hideLoading();
    }

    @Override
    public void onProceeded() {
        hideLoading();
    }

    @Override
    public void onReached() {
        hideLoading();
        showPointActionDialog(shiftItems.get(selectedPosition));
    }

    /**
     * Offers navigate, reach, skip and leave for one stop. Stop status 0 shows reach and skip. Any
     * other status hides them and shows leave, except for proceeded or skipped stops, where leave
     * is hidden too; a reached stop therefore offers only leave and navigation.
     */
    private void showPointActionDialog(ShiftInfo shiftInfo) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShuttleActivity.this, R.style.AppCompatAlertDialogStyle);
        View layoutView = LayoutInflater.from(ShuttleActivity.this).inflate(R.layout.shuttle_point_action_dialog, null);
        dialogBuilder.setView(layoutView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView closeView = layoutView.findViewById(R.id.imgClose);
        TextView employeeName = layoutView.findViewById(R.id.txtEmployeeName);
        TextView location = layoutView.findViewById(R.id.txtLocation);
        TextView locationTitle = layoutView.findViewById(R.id.txtLocationTitle);
        TextView shiftTime = layoutView.findViewById(R.id.txtTime);
        Button reachButton = layoutView.findViewById(R.id.btnLocationReach);
        Button leaveButton = layoutView.findViewById(R.id.btnLeave);
        Button skipButton = layoutView.findViewById(R.id.btnSkip);
        LinearLayout navigationLayout = layoutView.findViewById(R.id.layoutNavigate);
        RelativeLayout relativeLayout = layoutView.findViewById(R.id.layoutLocationDetails);
        location.setText(shiftInfo.getCode());
        employeeName.setText(shiftInfo.getCode());
        shiftTime.setText(shiftInfo.getTitle());
        // The status key is tripId followed by the row's index, the same form buildShiftItems
        // reads: trip id "T1" with index 3 gives "T13".
        int poiStatus = TripHelper.getEmployeePoiStatus(tripId + shiftInfo.getIndex());
        if(poiStatus==0){
            reachButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.VISIBLE);
        }else{
            reachButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            if(poiStatus==PoiStatus.POI_STATUS_PROCEEDED.getValue() || poiStatus==PoiStatus.POI_STATUS_SKIPPED.getValue()){
                leaveButton.setVisibility(View.GONE);
            }else{
                leaveButton.setVisibility(View.VISIBLE);
            }
        }
        // The dialog closes either way, but navigation starts only with mobile data on and the
        // device online.
        navigationLayout.setOnClickListener(v -> {
            alertDialog.dismiss();
            if(TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())){
                startNavigation(shiftInfo.getMode());
            }
        });
        // Reach refreshes the fix and measures the distance to this stop. Under 500 metres it
        // sends reach with the stop index, so "320" is sent and "650" gets the refusal dialog. The
        // activity passes itself as the listener for the result.
        reachButton.setOnClickListener(v -> {
            TripHelper.disableTemporarily(v);
            alertDialog.dismiss();
            if(TripHelper.isMobileDataEnabled()) {
                if (TripHelper.isGpsEnabled(this)) {
                    updateDistance(shiftInfo.getMode());
                    if(Float.parseFloat(distance)<500){
                        TripSheetApi.shuttleReach2(ShuttleActivity.this, tripId, latitude, longitude, distance, String.valueOf(shiftInfo.getIndex()), ShuttleActivity.this);
                    }else{
                        TripHelper.showErrorDialog(ShuttleActivity.this, "Shuttle Reach", "You can not press reach 500 meters away from the nodal point", getResources().getString(R.string.ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                }
            }else{
                TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
            }
        });
        // Skip doesn't refresh the position; it sends whatever latitude, longitude and distance
        // were stored last.
        skipButton.setOnClickListener(v -> {
            TripHelper.disableTemporarily(v);
            alertDialog.dismiss();
            if(TripHelper.isMobileDataEnabled()) {
                if (TripHelper.isGpsEnabled(this)) {
                    TripSheetApi.shuttleSkip2(ShuttleActivity.this, tripId, latitude, longitude, distance, String.valueOf(shiftInfo.getIndex()), ShuttleActivity.this);
                } else {
                    TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                }
            }else{
                TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
            }
        });
        // Leave has no data or GPS gate of its own; updateDistance refreshes the position only
        // when GPS is on.
        leaveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            updateDistance(shiftInfo.getMode());
            TripSheetApi.shuttleLeave2(ShuttleActivity.this, tripId, latitude, longitude, distance, String.valueOf(shiftInfo.getIndex()), ShuttleActivity.this);
        });
        closeView.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * From API 22 the map is opened together with the NavigationWidgetService overlay. Below API
     * 23 no runtime grant is needed, so both start at once; from 23 without the grant, the
     * settings screen is opened first. Below API 22 only the map opens.
     */
    public void startNavigation(String destination) {
        navigationDestination = destination;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP_MR1){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                openMapNavigation(destination);
                startService(new Intent(this, NavigationWidgetService.class));
            }else {
                // The result comes back under OVERLAY_PERMISSION_REQ_CODE. If granted, it retries
                // with the overlay; otherwise it opens the map alone.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), WaypointsDirectionActivity.OVERLAY_PERMISSION_REQ_CODE);
            }
        }else{
            openMapNavigation(destination);
        }

    }

    /**
     * Marks the trip S and clears the start-time key locally before sending, so hideLoading at
     * once shows the start row as done. It then sends the start with position, distance, "1",
     * declarationId, the current timestamp and pendingRemarks, and calls
     * DetectFaceActivity.startIfAsked with false, where stopTrip passes true.
     */
    public void startTripOnServer() {
        TripHelper.setTripStatus("S", tripId);
        TripHelper.setEmployeePoiTime(tripId + "ST","");
        hideLoading();
        TripSheetApi.shuttleStart2(this, tripId, accountUrl, latitude, longitude, distance, "1",declarationId, TripHelper.getCurrentTimestamp(),pendingRemarks);
        DetectFaceActivity.startIfAsked(ShuttleActivity.this, tripId, accountUrl, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner result reloads the trip whatever the result code.
        if (requestCode == 1001) {
            presenter.loadShuttles(tripId, accountUrl);
        }else if (requestCode == WaypointsDirectionActivity.OVERLAY_PERMISSION_REQ_CODE) {
            // Below API 23 an overlay result does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startNavigation(navigationDestination);
                } else {
                    openMapNavigation(navigationDestination);
                }
            }
        }else if (requestCode == 12555) {
            if ((TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") || TripHelper.computeTripStatus(tripId).equalsIgnoreCase("null")) && data!=null && data.getStringExtra("isMask").equalsIgnoreCase("yes")) {
                checkPendingTrips();
            }
        }
    }

    /**
     * Yes finishes the activity and no just closes; both close the dialog through
     * TripHelper.confirmationDialog, the one showConfirmationDialog holds.
     */
    private void confirmCloseTrip() {
        TripHelper.showConfirmationDialog(ShuttleActivity.this, false, getResources().getString(R.string.shift_sc_close_trip), getResources().getString(R.string.shift_sc_close_trip_message),
                getResources().getString(R.string.sc_yes), getResources().getString(R.string.sc_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHelper.confirmationDialog.dismiss();
                    }
                });
    }

    /**
     * Checks the other stored trips before starting this one. Any trip at status S blocks the
     * start with an alert. If the first of the "0" trips after TripHelper.sortTripsByTime is a
     * different trip, the driver must confirm before starting out of order; otherwise startTrip
     * runs directly.
     */
    private void checkPendingTrips() {
        List<Trip> inactiveTrips = new ArrayList<>();
        boolean isTripActive = false;
        List<Trip> tripList = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips();
        for (int i = 0; i < tripList.size(); i++) {
            Trip trip = tripList.get(i);
            // A trip's title is used as its trip id, both for the status lookup and for the
            // comparison with tripId.
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("0")) {
                inactiveTrips.add(trip);
            }
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("S")) {
                isTripActive = true;
            }
        }
        List<Trip> sortedInactiveTrips = TripHelper.sortTripsByTime(inactiveTrips);
        if (isTripActive) {
            TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.shift_new_trip_start_alert_title), getResources().getString(R.string.shift_new_trip_start_alert_message), getResources().getString(R.string.sc_ok), null);
        } else if (!sortedInactiveTrips.isEmpty() && !sortedInactiveTrips.get(0).getTitle().equalsIgnoreCase(tripId)) {
            TripHelper.showConfirmationDialog(ShuttleActivity.this, false, getResources().getString(R.string.shift_warning_title), getResources().getString(R.string.shift_new_trip_start_alert_message1),
                    getResources().getString(R.string.sc_yes), getResources().getString(R.string.sc_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TripHelper.confirmationDialog.dismiss();
                            startTrip();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TripHelper.confirmationDialog.dismiss();
                        }
                    });
        } else {
            startTrip();
        }
    }

    /**
     * Gates the start in order: mobile data, GPS, a distance under 500 metres to the first stop at
     * index 1, then TripHelper's time window around the planned start, then data and GPS again,
     * and finally the declaration step. A distance of "499.9" passes, while "500" is refused.
     */
    private void startTrip() {
        if (!TripHelper.isMobileDataEnabled()) {
            TripHelper.showAlertDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok));
        } else {
            if (!TripHelper.isGpsEnabled(getApplicationContext())) {
                TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
            } else {
                updateDistance(shiftItems.get(1).getMode());
                if (Float.parseFloat(distance) >= 500) {
                    TripHelper.showErrorDialog(ShuttleActivity.this, "Start Trip", "You can not start the trip 500 meters away from the nodal point", getResources().getString(R.string.sc_ok), null);
                } else if (TripHelper.checkTripTimeWindow(tripId, TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId).getStartTime(), "", 0)) {
                    if (!TripHelper.isMobileDataEnabled()) {
                        TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
                    } else {
                        if (!TripHelper.isGpsEnabled(getApplicationContext())) {
                            TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                        } else {
                            Trip metaTripSheet = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
                            fetchDeclaration(metaTripSheet);
                        }
                    }
                } else {
                    TripHelper.showErrorDialog(ShuttleActivity.this, getString(R.string.shift_sc_start_trip),
                            getString(R.string.sc_cannot_start_trip2), getString(R.string.sc_ok), null);
                }
            }
        }
    }

    private void stopTrip() {
        // The stop is measured against the last stop, at size() - 2: 4 stops give 6 rows, so index
        // 4.
        updateDistance(shiftItems.get(shiftItems.size() - 2).getMode());
        if(TripHelper.isMobileDataEnabled()) {
            if (TripHelper.isGpsEnabled(getApplicationContext())) {
                // Status C and the cleared end-time key are stored before the request. The
                // activity then returns result code 555 and finishes right after sending and
                // calling startIfAsked with true.
                TripHelper.setTripStatus("C", tripId);
                TripHelper.setEmployeePoiTime(tripId + "ET","");
                TripSheetApi.shuttleStop2(ShuttleActivity.this, tripId, accountUrl, latitude, longitude, distance, "1");
                DetectFaceActivity.startIfAsked(ShuttleActivity.this, tripId, accountUrl, true);
                setResult(555);
                ShuttleActivity.this.finish();
            } else {
                TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
            }
        }else{
            TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuttl_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        loaderLayout = findViewById(R.id.loader);
        tripId = getIntent().getStringExtra("tripId");
        accountUrl = getIntent().getStringExtra("accountUrl");
        presenter = new TripDataPresenter(this);
        presenter.start();
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is cleared at once. The loader overlay shown by
                        // showProgress takes its place while loading.
                        swipeRefresh.setRefreshing(false);
                        showProgress();
                        presenter.loadShuttles(tripId, accountUrl);
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        // A cancelled Timer can't schedule again, so onResume always goes through
        // schedulePeriodicRefresh, which builds a new one.
        if (timer != null) {
            schedulerActive = false;
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // This will invoke the same code as your back button
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        if (timer != null) {
            schedulerActive = false;
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GPS tracker is created and bound on the first resume only; later resumes reuse it.
        if (locationTracker == null) {
            locationTracker = new GpsConnection();
            locationTracker.bind();
        }
        // Restarts only when a timer had been made and then stopped; before showLoading has run,
        // timer is null and nothing starts.
        if (timer != null && !schedulerActive) {
            schedulePeriodicRefresh();
        }
    }

    @Override
    protected void onStop() {
        if (timer != null) {
            schedulerActive = false;
            timer.cancel();
        }
        super.onStop();
    }

    // Hides the loader overlay
    @Override
    public void hideProgress() {
        loaderLayout.setVisibility(View.GONE);
    }

    // Shows the loader overlay
    @Override
    public void showProgress() {
        loaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String s) {
        runOnUiThread(() -> {
            hideProgress();
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                dataLayout.setVisibility(View.VISIBLE);
                TripHelper.showSnackbar(notificationLayout, s, "", "#FF7272");
            } else {
                dataLayout.setVisibility(View.GONE);
                noTripLayout.setVisibility(View.VISIBLE);
            }
            Log.e("Error", s);
        });
    }

    /**
     * Opens the directions screen for this trip with a location tag; the company name click passes
     * "shuttle".
     */
    public void openWaypoints(String waypoint) {
        Intent intent = new Intent(this, WaypointsDirectionActivity.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("location",waypoint);
        startActivity(intent);

    }

    /**
     * Splits "lat,lng" and launches a navigation URI in the Google Maps app, so "12.5,77.5"
     * becomes "google.navigation:q=12.5,77.5". Any text containing "null" returns without
     * launching, and null or empty input navigates to 0.0,0.0. The local latitude and longitude
     * hide the fields, which stay unchanged.
     */
    private void openMapNavigation(String geoData) {
        String latitude = "0.0", longitude = "0.0";
        if (geoData != null && !geoData.isEmpty()) {
            if (geoData.contains("null")) {
                return;
            } else {
                latitude = geoData.split(",")[0];
                longitude = geoData.split(",")[1];
            }
        }
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
        Intent i = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        i.setPackage("com.google.android.apps.maps");
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("S")) {
            TripHelper.showErrorDialog(ShuttleActivity.this, getResources().getString(R.string.sc_trip_ongoing), getResources().getString(R.string.sc_trip_ongoing_msg), getResources().getString(R.string.sc_ok), null);
        } else {
            confirmCloseTrip();
        }
    }
}
