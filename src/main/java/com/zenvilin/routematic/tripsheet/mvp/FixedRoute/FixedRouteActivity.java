/*
 * Shows one fixed-route trip as a tappable timeline and sends the driver's start, reach, skip,
 * leave and stop actions to the server. The rows are a start row, one row per stop and an end row.
 * The FixedRouteView callbacks do the work: showLoading binds the views and starts a periodic
 * refetch through the presenter, and onDataLoaded reads the trip, route and stops from the local
 * TripSheetDataBase and rebuilds the rows with buildShiftDetails. A row tap opens a dialog that
 * matches the row's flags. Those dialogs call TripSheetApi with this activity as the listener, and
 * onReached, onSkipped and onProceeded reload from the database. The fields tripId and accountUrl
 * come from the launching intent. The fields shiftDetails and latitude, longitude and
 * distanceToNode are shared by every action path.
 */
package com.zenvilin.routematic.tripsheet.mvp.FixedRoute;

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
import com.zenvilin.routematic.tripsheet.activities.WaypointsDirectionActivity;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.ResultCallback;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftInfo;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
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

/**
 * Passed as the listener to reachPoint, skipPoint and leavePoint, so their results arrive in
 * onReached, onSkipped and onProceeded.
 */
public class FixedRouteActivity extends BaseActivity implements FixedRouteView, TripSheetView, TripSheetApi.FixedRouteListener {
    private Toolbar toolbar;
    private FixedRoutePresenter presenter;
    private String tripId, accountUrl;
    private TextView companyNameView, tripTypeView, refreshView, tripIdView, shiftDateView, totalPaxView, shiftTimeView,registrationNoView,kmsView;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private RelativeLayout loaderLayout;
    private LinearLayout noTripLayout, dataLayout,notificationLayout;
    private Button showBoardingButton, scanTicketButton;
    private GpsConnection gpsConnection;
    private Timer refreshTimer;
    /**
     * Each timer tick sets this to true, and cancelling the timer in onPause, onStop or onDestroy
     * sets it to false. onResume restarts the timer only when one exists and this is false, so it
     * never builds a second schedule on top of a running one.
     */
    private boolean refreshAllowed = true;
    private FixedRouteAdapter shiftAdapter;
    /**
     * Rows in adapter order, replaced by every buildShiftDetails call. Index 0 is the start row,
     * index 1 the first stop, size-2 the last stop and the final index the end row. startTrip and
     * stopTrip rely on these positions.
     */
    List<ShiftInfo> shiftDetails;
    /**
     * Holds the "lat,lng" text of the stop being navigated to, so that onActivityResult can retry
     * after the overlay settings screen returns.
     */
    private String navigationUrl;
    /**
     * The row last tapped; onReached reopens the dialog for it after a reload.
     */
    private int selectedPosition = 0;
    /**
     * Both are sent with startTrip. declarationId stays "0" unless a declaration fetch returns an
     * id.
     */
    String remarks = "", declarationId = "0";
    /**
     * Kept as text because they are sent straight to the API. They change only when updateDistance
     * runs with GPS on; otherwise the previous values, or these defaults, are sent.
     */
    private String latitude = "0.0", longitude = "0.0", distanceToNode = "0";

    /**
     * Builds the row list in three steps: a start row, then one row per stop in list order, then
     * an end row. So three stops give five rows. On each row, flag2 decides whether a tap does
     * anything. flag1 decides between the read-only card (true) and an action dialog (false). type
     * "ST", "PT" or "ET" picks which action dialog opens.
     */
    private List<ShiftInfo> buildShiftDetails(Trip trip, List<FixedRouteStop> wayPointInfoList) {
        shiftDetails = new ArrayList<>();
        // A locally stored time keyed by tripId + "ST". An empty result means no time is recorded,
        // so the title is shown without a time.
        String dt = TripHelper.getEmployeePoiTime(tripId + "ST");
        ShiftInfo tripStart = new ShiftInfo();
        tripStart.setCode(getResources().getString(R.string.shift_sc_start_trip));
        tripStart.setType("ST");
        // The start row is not tappable once the trip status is "C" or "E". computeTripStatus is
        // called once per comparison.
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") ||
                TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
            tripStart.setFlag2(false);
        } else {
            tripStart.setFlag2(true);
        }
        // Status "S" (set by forceStartTrip) or "C" (set by stopTrip) means the trip has started,
        // so the row becomes a read-only card titled with the start time if one is stored.
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("S") ||
                TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C")) {
            tripStart.setFlag1(true);
            if (dt.equalsIgnoreCase("")) {
                tripStart.setTitle(getResources().getString(R.string.shift_trip_started));
            } else {
                tripStart.setTitle(getResources().getString(R.string.shift_trip_started_at, dt));
            }
        }
        else {
            // Before the start, the row shows the scheduled start time, and flag1 false lets a tap
            // open the start dialog.
            tripStart.setFlag1(false);
            tripStart.setTitle(TripHelper.formatTimeFromDateTime(trip.getStartTime()));
        }

        shiftDetails.add(tripStart);
        for (FixedRouteStop wayPointInfo : wayPointInfoList) {
            // Per-stop keys join tripId and the route index, so trip "T9" with route index "3"
            // reads the key "T93". A non-zero local status takes priority over anything the server
            // reports.
            dt = TripHelper.getEmployeePoiTime(tripId + wayPointInfo.getRouteIndex());
            int poiStatus = TripHelper.getEmployeePoiStatus(tripId + wayPointInfo.getRouteIndex());
            ShiftInfo empInfo = new ShiftInfo();
            empInfo.setType("PT");
            // The route index must be numeric text; it also becomes the stop id sent by
            // reachPoint, skipPoint and leavePoint.
            empInfo.setIndex(Integer.parseInt(wayPointInfo.getRouteIndex()));
            empInfo.setCode(wayPointInfo.getName());
            empInfo.setMode(wayPointInfo.getLatitude() + "," + wayPointInfo.getLongitude());
            // The ETA has "T" and lowercase "z" replaced by spaces before formatting. This becomes
            // the title for a stop with no status yet.
            empInfo.setTitle(TripHelper.formatTimeFromDateTime(wayPointInfo.getEta().replace("T", " ").replace("z", " ")));
            empInfo.setFlag1(false);
            // Without a locally stored status, take the one reported by the server
            if (poiStatus == 0) {
                if (wayPointInfo.isReached()) {
                    poiStatus = PoiStatus.POI_STATUS_REACHED.getValue();
                    // The server flags are checked in order. A reach time gives "reached", a leave
                    // time that is non-null and not the text "null" upgrades it to "proceeded",
                    // and a skip is checked last, so it wins over both.
                    dt = TripHelper.formatTimeFromDateTime(wayPointInfo.getReachTime().replace("T", " "));
                    if (wayPointInfo.getLeaveTime() != null && !wayPointInfo.getLeaveTime().equalsIgnoreCase("null")) {
                        poiStatus = PoiStatus.POI_STATUS_PROCEEDED.getValue();
                        dt = TripHelper.formatTimeFromDateTime(wayPointInfo.getLeaveTime().replace("T", " "));
                    }
                }
                if (wayPointInfo.isSkipped()) {
                    poiStatus = PoiStatus.POI_STATUS_SKIPPED.getValue();
                    dt = TripHelper.formatTimeFromDateTime(wayPointInfo.getSkipTime().replace("T", " "));
                }
            }
            // A reached stop keeps flag1 false, so a tap still opens the action dialog where Leave
            // is offered. Skipped and proceeded stops become read-only cards. Each title carries
            // its time when dt is not empty.
            if (poiStatus == PoiStatus.POI_STATUS_REACHED.getValue()) {
                if (dt.equalsIgnoreCase("")) {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_reached));
                } else {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_reached_at, dt));
                }
                empInfo.setFlag1(false);
            } else if (poiStatus == PoiStatus.POI_STATUS_SKIPPED.getValue()) {
                if (dt.equalsIgnoreCase("")) {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_skipped));
                } else {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_skipped_at, dt));
                }
                empInfo.setFlag1(true);
            } else if (poiStatus == PoiStatus.POI_STATUS_PROCEEDED.getValue()) {
                if (dt.equalsIgnoreCase("")) {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_proceeded));
                } else {
                    empInfo.setTitle(getResources().getString(R.string.shift_status_proceeded_at, dt));
                }
                empInfo.setFlag1(true);
            }
            // Stops are tappable only when the trip status is none of "0", "C" or "E".
            if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") ||
                    TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") ||
                    TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
                empInfo.setFlag2(false);
            } else {
                empInfo.setFlag2(true);
            }
            shiftDetails.add(empInfo);
        }

        // The end row reads its time from the local key tripId + "ET", which stopTrip writes.
        dt = TripHelper.getEmployeePoiTime(tripId + "ET");
        ShiftInfo tripEnd = new ShiftInfo();
        // Only status "C" marks the end row as stopped. In every other status it shows the
        // scheduled end time and stays an action row.
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C")) {
            tripEnd.setFlag1(true);
            if (dt.equalsIgnoreCase("")) {
                tripEnd.setTitle(getResources().getString(R.string.shift_trip_stopped));
            } else {
                tripEnd.setTitle(getResources().getString(R.string.shift_trip_stopped_at, dt));
            }
        }
        else {
            tripEnd.setFlag1(false);
            tripEnd.setTitle(TripHelper.formatTimeFromDateTime(trip.getEndTime()));
        }
        tripEnd.setCode(getResources().getString(R.string.shift_sc_stop_trip));
        tripEnd.setType("ET");
        // Same tappability rule as the stops, so before the start the end row cannot open the stop
        // dialog.
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") ||
                TripHelper.computeTripStatus(tripId).equalsIgnoreCase("C") ||
                TripHelper.computeTripStatus(tripId).equalsIgnoreCase("E")) {
            tripEnd.setFlag2(false);
        } else {
            tripEnd.setFlag2(true);
        }
        shiftDetails.add(tripEnd);
        return shiftDetails;
    }
    /**
     * The declaration step comes before the start. The trip config for tripId and accountUrl must
     * exist and have the declaration enabled; if not, the trip starts directly. If it is enabled
     * but the device is offline, only a toast shows and the trip does not start. If it is enabled
     * and online, the declaration is fetched and either shown or skipped.
     */
    private void checkDeclaration(final Trip trip) {
        if (TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, accountUrl) != null && TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTripConfig(tripId, accountUrl).isDeclarationEnabled()) {
            if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
                // The shift time sent here is the fixed route's shift time with "T" replaced by a
                // space and everything from the first "+" dropped, then reformatted by
                // formatDateTimeDmy.
                TripSheetApi.fetchDeclaration(this, tripId, accountUrl, trip.getStartTime(), TripHelper.formatDateTimeDmy(TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRoute(tripId).getShiftTime().replace("T", " ").split("\\+")[0]), new ResultCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        JSONObject jobj = null;
                        JSONObject result = null;
                        try {
                            jobj = new JSONObject(response.toString());
                            if (jobj.has("Data")) {
                                result = jobj.getJSONObject("Data");
                            }
                            // A "Data" object whose "Text" is not the literal text "null" means
                            // there is a declaration to accept. Its DeclarationId is kept for
                            // startTrip.
                            if (result != null && !result.getString("Text").equals("null") && result.getString("Text") != null) {
                                declarationId = result.getString("DeclarationId");
                                showDeclarationDialog(result.getString("Text"), result.getString("TCAcceptDisclaimer"), trip);
                            } else {
                                forceStartTrip();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            forceStartTrip();
                        }
                        Log.e("Parse Time- declaration", new Date() + "");
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            } else {
                Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            forceStartTrip();
        }
    }

    /**
     * The argument is the target's "lat,lng" text, not a distance. It refreshes the stored
     * coordinates from gpsConnection and turns the gap to the target into meters text, which
     * callers parse with Float.parseFloat. With GPS off, nothing changes and older values remain.
     */
    private void updateDistance(String distance) {
        if (TripHelper.isGpsEnabled(getApplicationContext())) {
            latitude = String.valueOf(gpsConnection.getLatitude());
            longitude = String.valueOf(gpsConnection.getLongitude());
            distanceToNode = TripHelper.distanceMetersText(latitude + "," + longitude, distance);
        }
    }
    /**
     * Shows the server's declaration HTML full screen, with a checkbox whose label is the check
     * text. The capture button is enabled and turned blue only while the box is ticked. Tapping it
     * checks the box again and then dismisses the dialog and calls forceStartTrip. Cancelling the
     * dialog leaves the trip unstarted.
     */
    private void showDeclarationDialog(String text, String check, Trip trip) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FixedRouteActivity.this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(FixedRouteActivity.this);
        View dialogView = inflater.inflate(R.layout.declaration_layout, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final LinearLayout actionLayout = (LinearLayout) dialogView.findViewById(R.id.layoutAction);
        final WebView declarationWebview = (WebView) dialogView.findViewById(R.id.webView);
        final Button btnCapture = (Button) dialogView.findViewById(R.id.btnCapture);
        CheckBox chkCheck = (CheckBox) dialogView.findViewById(R.id.acceptCheckbox);
        chkCheck.setText(check);
        declarationWebview.getSettings().setJavaScriptEnabled(true);
        // The declaration is loaded as an HTML string with JavaScript enabled, under a fixed base
        // URL.
        declarationWebview.loadDataWithBaseURL("x-data://base", text, "text/html", "UTF-8", null);
        declarationWebview.setWebViewClient(new WebViewClient() {
            // The accept controls become visible only once the page has finished loading.
            public void onPageFinished(WebView view, String url) {
                actionLayout.setVisibility(View.VISIBLE);
            }
        });
        chkCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    btnCapture.setEnabled(true);
                    btnCapture.setBackground(getResources().getDrawable(R.drawable.blue_button_bg));
                } else {
                    btnCapture.setEnabled(false);
                    btnCapture.setBackground(getResources().getDrawable(R.drawable.grey_button_bg));
                }
            }
        });
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkCheck.isChecked()) {
                    dialog.dismiss();
                    forceStartTrip();
                } else {
                    Toast.makeText(FixedRouteActivity.this, getResources().getString(R.string.accept_tnc), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // show() is skipped when the activity is finishing, because a dialog cannot attach to a
        // window that is going away.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        // The size is set after show(). The window's current attributes are copied and only width
        // and height are overridden, so this dialog fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * A read-only card for rows whose flag1 is true: it shows the row's code as the name and its
     * title as the time, with the gender image hidden. The only control is the close icon.
     */
    private void showEmployeeDialog(ShiftInfo empInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(FixedRouteActivity.this);
        View cardView = inflater.inflate(R.layout.default_card_dialog, null);
        builder.setView(cardView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView close = (ImageView) cardView.findViewById(R.id.imgClose);
        ImageView img = (ImageView) cardView.findViewById(R.id.imgGender);
        TextView name = (TextView) cardView.findViewById(R.id.txtEmployeeName);
        TextView time = (TextView) cardView.findViewById(R.id.txtTime);
        name.setText(empInfo.getCode());
        time.setText(empInfo.getTitle());
        img.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    /**
     * Asks before leaving. Yes dismisses the shared TripHelper.confirmationDialog and finishes the
     * activity; No only dismisses it.
     */
    private void confirmClose() {
        TripHelper.showConfirmationDialog(FixedRouteActivity.this, false, getResources().getString(R.string.shift_sc_close_trip), getResources().getString(R.string.shift_sc_close_trip_message), getResources().getString(R.string.sc_yes), getResources().getString(R.string.sc_no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripHelper.confirmationDialog.dismiss();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripHelper.confirmationDialog.dismiss();
            }
        });
    }

    /**
     * Action sheet for one stop. The buttons follow only the locally stored status for the stop.
     * With no status (0), Reach and Skip show. With "reached", only Leave shows. With "proceeded"
     * or "skipped", Reach and Skip are hidden and so is Leave. Each action dismisses the sheet
     * first, and the result comes back through this activity's listener methods.
     */
    private void showShuttlePointDialog(final ShiftInfo shiftInfo) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FixedRouteActivity.this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(FixedRouteActivity.this);
        View dialogView = inflater.inflate(R.layout.shuttle_point_action_dialog, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RelativeLayout layoutLocationDetails = (RelativeLayout) dialogView.findViewById(R.id.layoutLocationDetails);
        ImageView close = (ImageView) dialogView.findViewById(R.id.imgClose);
        TextView name = (TextView) dialogView.findViewById(R.id.txtEmployeeName);
        TextView title = (TextView) dialogView.findViewById(R.id.txtLocationTitle);
        TextView location = (TextView) dialogView.findViewById(R.id.txtLocation);
        TextView time = (TextView) dialogView.findViewById(R.id.txtTime);
        Button btnReach = (Button) dialogView.findViewById(R.id.btnLocationReach);
        Button btnSkip = (Button) dialogView.findViewById(R.id.btnSkip);
        Button btnLeave = (Button) dialogView.findViewById(R.id.btnLeave);
        LinearLayout navigationLayout = dialogView.findViewById(R.id.layoutNavigate);
        location.setText(shiftInfo.getCode());
        name.setText(shiftInfo.getCode());
        time.setText(shiftInfo.getTitle());
        // Uses the same tripId + index key that buildShiftDetails read for this row.
        int poiStatus = TripHelper.getEmployeePoiStatus(tripId + shiftInfo.getIndex());
        if (poiStatus == 0) {
            btnReach.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.VISIBLE);
        } else {
            btnReach.setVisibility(View.GONE);
            btnSkip.setVisibility(View.GONE);
            if (poiStatus == PoiStatus.POI_STATUS_PROCEEDED.getValue() || poiStatus == PoiStatus.POI_STATUS_SKIPPED.getValue()) {
                btnLeave.setVisibility(View.GONE);
            } else {
                btnLeave.setVisibility(View.VISIBLE);
            }
        }
        // Navigation starts only with mobile data on and the device online. Otherwise the sheet
        // just closes.
        navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
                    startNavigation(shiftInfo.getMode());
                }
            }
        });
        // Reach is checked in this order: mobile data, then GPS, then the distance limit. A fresh
        // GPS reading is taken before the distance test.
        btnReach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripHelper.disableTemporarily(v);
                dialog.dismiss();
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(FixedRouteActivity.this)) {
                        updateDistance(shiftInfo.getMode());
                        // Reach may only be marked within 500 meters of the nodal point
                        if (Float.parseFloat(distanceToNode) < 500.0F) {
                            showProgress();
                            // On success, onReached reloads the rows and reopens this sheet for
                            // selectedPosition, so the driver can go on to Leave.
                            TripSheetApi.reachPoint(FixedRouteActivity.this, tripId, latitude, longitude, distanceToNode, shiftInfo.getIndex() + "", FixedRouteActivity.this);
                        } else {
                            TripHelper.showErrorDialog(FixedRouteActivity.this, "Shuttle Reach", "You can not press reach 500 meters away from the nodal point", getResources().getString(R.string.ok), null);

                        }
                    } else {
                        TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);

                    }
                } else {
                    TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);

                }
            }
        });
        // Skip needs data and GPS but has no distance limit.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripHelper.disableTemporarily(v);
                dialog.dismiss();
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(FixedRouteActivity.this)) {
                        showProgress();
                        // Skip does not call updateDistance, so it sends the coordinates and
                        // distance from the most recent update, or the "0.0" and "0" defaults if
                        // none has run.
                        TripSheetApi.skipPoint(FixedRouteActivity.this, tripId, latitude, longitude, distanceToNode, shiftInfo.getIndex() + "", FixedRouteActivity.this);

                    } else {
                        TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);

                    }
                } else {
                    TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);

                }
            }
        });
        // Leave refreshes the position and sends at once, with no data, GPS or distance check
        // here.
        btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateDistance(shiftInfo.getMode());
                showProgress();
                TripSheetApi.leavePoint(FixedRouteActivity.this, tripId, latitude, longitude, distanceToNode, shiftInfo.getIndex() + "", FixedRouteActivity.this);

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Swipe-to-confirm sheet for the start row (isStop false) or the end row (isStop true). The
     * swipe is checked for mobile data, then GPS. A start goes through checkStartTrip only when
     * the status is "0" or "null", and a stop goes to stopTrip.
     */
    private void showStartStopDialog(boolean isStop) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FixedRouteActivity.this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(FixedRouteActivity.this);
        View dialogView = inflater.inflate(R.layout.layout_start_stop_trip, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txtTripAction = (TextView) dialogView.findViewById(R.id.txtTripAction);
        TextView txtMessage = (TextView) dialogView.findViewById(R.id.txtMessage);
        if (isStop) {
            txtTripAction.setText(getResources().getString(R.string.shift_sc_stop_trip));
            txtMessage.setText("You are about to stop the trip.");
        } else {
            txtTripAction.setText(getResources().getString(R.string.shift_sc_start_trip));
            txtMessage.setText("You are about to start the trip.");
        }
        SwipeButton swipeButton = (SwipeButton) dialogView.findViewById(R.id.btnStart);
        swipeButton.setOnActiveListener(new ts.swipebutton.OnActiveListener() {
            @Override
            public void onActive() {
                swipeButton.toggleState();
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(FixedRouteActivity.this)) {
                        dialog.dismiss();
                        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") ||
                                TripHelper.computeTripStatus(tripId).equalsIgnoreCase("null")
                        ) {
                            checkStartTrip();
                        }
                        if (isStop) {
                            stopTrip();
                        }
                    } else {
                        TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);

                }
            }

        });
        // The stop sheet uses the checkout background. The themed getDrawable overload is used
        // from Lollipop up.
        if (isStop) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                swipeButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout, getTheme()));

            } else {
                swipeButton.setButtonBackground(getResources().getDrawable(R.drawable.bg_checkout));
            }
        }
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    // Reloads the trip data right away and then every ten minutes
    private void startRefreshTimer() {
        // Timer tasks run on the Timer's own thread, so the fetch is posted to the main thread.
        // Each tick also sets refreshAllowed back to true.
        TimerTask refreshTask = new TimerTask() {
            public void run() {
                FixedRouteActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        refreshAllowed = true;
                        Log.e("Schduler", "called");
                        presenter.fetchTripData(tripId, accountUrl);

                    }
                });

            }
        };
        refreshTimer = new Timer();
        // The first run has no delay, so showLoading triggers an immediate fetch. Each call makes
        // a new Timer; the old one is cancelled in onPause, onStop or onDestroy.
        refreshTimer.schedule(refreshTask, 0, 600000L);
    }

    /**
     * Opens turn-by-turn navigation in the Google Maps app for "lat,lng" text. For "12.9,77.6", it
     * opens "google.navigation:q=12.9,77.6". Null or empty text falls back to 0.0,0.0, and text
     * containing "null" opens nothing.
     */
    private void openNavigation(String mode) {
        String lat = "0.0";
        String longi = "0.0";
        if (mode != null && !mode.isEmpty()) {
            if (mode.contains("null")) {
                return;
            }
            lat = mode.split(",")[0];
            longi = mode.split(",")[1];
        }
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + longi);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    /**
     * Checks all stored trips before a start. If any trip has status "S", an alert blocks the
     * start. Trips with status "0" are sorted by time. If the earliest of them is another trip,
     * the driver must confirm before this one starts. Otherwise startTrip runs directly.
     */
    private void checkStartTrip() {
        List<Trip> trips = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips();
        List<Trip> newTrips = new ArrayList<>();
        Boolean isStarted = false;
        for (int i = 0; i < trips.size(); i++) {
            Trip trip = trips.get(i);
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("0")) {
                newTrips.add(trip);
            }
            if (TripHelper.computeTripStatus(trip.getTitle()).equalsIgnoreCase("S")) {
                isStarted = true;
            }
        }
        newTrips = TripHelper.sortTripsByTime(newTrips);
        if (isStarted) {
            TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.shift_new_trip_start_alert_title), getResources().getString(R.string.shift_new_trip_start_alert_message), getResources().getString(R.string.sc_ok), null);
        } else if (!newTrips.isEmpty() && !newTrips.get(0).getTitle().equalsIgnoreCase(tripId)) {
            TripHelper.showConfirmationDialog(FixedRouteActivity.this, false, getResources().getString(R.string.shift_warning_title), getResources().getString(R.string.shift_new_trip_start_alert_message1), getResources().getString(R.string.sc_yes), getResources().getString(R.string.sc_no), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TripHelper.confirmationDialog.dismiss();
                    startTrip();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TripHelper.confirmationDialog.dismiss();
                }
            });
        } else {
            startTrip();
        }
    }
    /**
     * The order of checks is: mobile data, GPS, at most 500 meters from the first stop, then the
     * time window from checkTripTimeWindow. Only then does checkDeclaration run, with the stored
     * trip.
     */
    private void startTrip() {
        if (!TripHelper.isMobileDataEnabled()) {
            TripHelper.showAlertDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok));
        } else if (TripHelper.isGpsEnabled(getApplicationContext())) {
            // Position 1 is the first stop. The start row is tappable only after the rows are
            // built, and rows are built only when there is at least one stop.
            updateDistance(shiftDetails.get(1).getMode());
            // The test is strictly greater than, so "480" and "500" both pass, while "500.5" is
            // refused. Reach instead needs less than 500.
            if (Float.parseFloat(distanceToNode) > 500.0F) {
                TripHelper.showErrorDialog(FixedRouteActivity.this, "Start Trip", "You can not start the trip 500 meters away from the nodal point", getResources().getString(R.string.sc_ok), null);
            } else if (TripHelper.checkTripTimeWindow(tripId, TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId).getStartTime(), "", 0L)) {
                if (TripHelper.isMobileDataEnabled()) {
                    if (TripHelper.isGpsEnabled(getApplicationContext())) {
                        checkDeclaration(TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId));
                    } else {
                        TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);

                    }
                } else {
                    TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);

                }
            } else {
                TripHelper.showErrorDialog(FixedRouteActivity.this, getString(R.string.shift_sc_start_trip), getString(R.string.sc_cannot_start_trip2), getString(R.string.sc_ok), null);
            }
        } else {
            TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
        }
    }
    /**
     * Measures from the last stop at position size-2. The local status is set to "C" and the
     * end-time key is written before the API call, so the rows show the trip as stopped whatever
     * the server answers. The activity then offers the face check, sets result 555 and finishes.
     */
    private void stopTrip() {
        updateDistance(shiftDetails.get(shiftDetails.size() - 2).getMode());
        if (TripHelper.isMobileDataEnabled()) {
            if (TripHelper.isGpsEnabled(getApplicationContext())) {
                TripHelper.setTripStatus("C", tripId);
                TripHelper.setEmployeePoiTime(tripId + "ET", "");
                TripSheetApi.stopTrip(FixedRouteActivity.this, tripId, accountUrl, latitude, longitude, distanceToNode, "1");
                DetectFaceActivity.startIfAsked(FixedRouteActivity.this, tripId, accountUrl, true);
                setResult(555);
                finish();
            } else {
                TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok), null);
            }
        } else {
            TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok), null);
        }
    }

    @Override
    public void hideProgress() {
        loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the rows from the database so the skipped stop shows as read-only.
     */
    @Override
    public void onSkipped() {
        onDataLoaded();
    }

    @Override
    public void showProgress() {
        loaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call from any thread. If the list already has rows, they stay visible and the
     * message appears as a snackbar. With no rows, the no-trip layout is shown instead. The
     * message is also logged.
     */
    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                hideProgress();
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
                    dataLayout.setVisibility(View.VISIBLE);
                    TripHelper.showSnackbar(notificationLayout, msg,"","#FF7272");
                } else {
                    dataLayout.setVisibility(View.GONE);
                    noTripLayout.setVisibility(View.VISIBLE);
                }
                Log.e("Error", msg);
            }
        });
    }

    /**
     * Wraps the base context with LocaleHelper so resources resolve in the app's chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    /**
     * Binds the header and list views that onDataLoaded fills, so this must run before the first
     * onDataLoaded. Tapping the route name opens the waypoints screen, and the refresh text
     * refetches. The scan and boarding buttons stay hidden on this screen. It ends by starting the
     * refresh timer.
     */
    @Override
    public void showLoading() {
        companyNameView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtCompanyName);
        registrationNoView = (TextView) findViewById(R.id.txtRegistrationNo);
        kmsView = (TextView) findViewById(R.id.txtKms);
        tripTypeView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtTripType);
        tripIdView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtTripId);
        shiftDateView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtShiftDate);
        shiftTimeView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtShiftTime);
        totalPaxView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.txtTotalPax);
        showBoardingButton = (Button) findViewById(com.zenvilin.routematic.tripsheet.R.id.btnShowBoardingDetails);
        scanTicketButton = (Button) findViewById(com.zenvilin.routematic.tripsheet.R.id.btnScanTicket);
        noTripLayout = (LinearLayout) findViewById(com.zenvilin.routematic.tripsheet.R.id.noTripLayout);
        dataLayout = (LinearLayout) findViewById(com.zenvilin.routematic.tripsheet.R.id.dataLayout);
        notificationLayout = (LinearLayout) findViewById(com.zenvilin.routematic.tripsheet.R.id.notificationLayout);
        refreshView = (TextView) findViewById(com.zenvilin.routematic.tripsheet.R.id.refreshData);
        recyclerView = (RecyclerView) findViewById(com.zenvilin.routematic.tripsheet.R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        companyNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripHelper.disableTemporarily(view);
                openWaypoints("fixedroute");
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noTripLayout.setVisibility(View.GONE);
                showProgress();
                presenter.fetchTripData(tripId, accountUrl);
            }
        });
        scanTicketButton.setVisibility(View.GONE);
        showBoardingButton.setVisibility(View.GONE);
        showProgress();
        startRefreshTimer();
    }

    /**
     * The database is read on the calling thread, and the view updates are posted to the main
     * thread. Every call makes a new adapter over freshly built rows. If the stop list is null or
     * empty, the adapter is not replaced and the earlier rows stay on screen.
     */
    @Override
    public void onDataLoaded() {
        final Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
        final FixedRouteData fixedRouteData = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRoute(tripId);
        final List<FixedRouteStop> wayPointInfoList = TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().getFixedRouteStops(tripId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (fixedRouteData != null) {
                    dataLayout.setVisibility(View.VISIBLE);
                    noTripLayout.setVisibility(View.GONE);
                    companyNameView.setText(fixedRouteData.getRouteName());
                    companyNameView.setSelected(true);
                    if (trip != null) {
                        // Trip type "P" shows the login label and any other type the logout label.
                        // Without a stored trip, the fixed-route label is used and the shift time
                        // is left unchanged.
                        if (trip.getTripType().equalsIgnoreCase("P"))
                            tripTypeView.setText(getResources().getString(R.string.login_trip));
                        else
                            tripTypeView.setText(getResources().getString(R.string.logout_trip));
                    } else {
                        tripTypeView.setText(getResources().getString(R.string.fr_trip));
                    }
                    tripIdView.setText(getResources().getString(R.string.trip_id) + tripId);
                    totalPaxView.setVisibility(View.VISIBLE);
                    totalPaxView.setText("PAX: " + fixedRouteData.getPax());
                    if (trip != null) {
                        shiftTimeView.setText(TripHelper.formatTimeFromDateTime(trip.getStartTime()) + " - " + TripHelper.formatTimeFromDateTime(trip.getEndTime()));
                    }
                    shiftDateView.setText(TripHelper.formatDate(fixedRouteData.getShiftTime().replace("T", " ")));
                    registrationNoView.setText(fixedRouteData.getVehicleRegNo());
                    kmsView.setText(fixedRouteData.getTripKms()+" Km");
                }
                if (wayPointInfoList != null && wayPointInfoList.size() > 0) {
                    shiftAdapter = new FixedRouteAdapter(FixedRouteActivity.this, buildShiftDetails(trip, wayPointInfoList), tripId);
                    recyclerView.setAdapter(shiftAdapter);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    recyclerView.scheduleLayoutAnimation();
                    shiftAdapter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A negative position means the view is no longer bound to a row, so
                            // the tap is ignored. The position is saved before the flag2 check, so
                            // it is updated even for rows that cannot be tapped.
                            int itemPosition = recyclerView.getChildAdapterPosition(view);
                            if (itemPosition < 0)
                                return;
                            selectedPosition = itemPosition;
                            if (!shiftDetails.get(itemPosition).isFlag2())
                                return;
                            TripHelper.disableTemporarily(view);
                            // The dispatch is: flag1 true opens the read-only card, "ST" opens the
                            // start sheet, "ET" the stop sheet, and any other type the stop action
                            // sheet.
                            if (shiftDetails.get(itemPosition).isFlag1()) {
                                showEmployeeDialog(shiftDetails.get(itemPosition));
                            } else if (shiftDetails.get(itemPosition).getType().equalsIgnoreCase("ST") ||
                                    shiftDetails.get(itemPosition).getType().equalsIgnoreCase("ET"))
                                showStartStopDialog(!shiftDetails.get(itemPosition).getType().equalsIgnoreCase("ST"));
                            else
                                showShuttlePointDialog(shiftDetails.get(itemPosition));
                        }
                    });
                }

            }
        });
    }

    /**
     * The target is remembered for the OVERLAY_PERMISSION_REQ_CODE result. On API 23+ without
     * overlay permission, the settings screen opens first. Otherwise maps opens and the overlay
     * service starts. Below API 22, maps opens with no overlay service.
     */
    public void startNavigation(String url) {
        this.navigationUrl = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The navigation overlay needs the draw-over-other-apps permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(FixedRouteActivity.this)) {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), WaypointsDirectionActivity.OVERLAY_PERMISSION_REQ_CODE);
            } else {
                // Maps opens first, then the overlay service is started next to it.
                openNavigation(url);
                startService(new Intent(FixedRouteActivity.this, NavigationWidgetService.class));
            }
        } else {
            openNavigation(url);
        }

    }



    @Override
    public void onProceeded() {
        // Rebuilds the rows so the stop shows as proceeded and becomes read-only.
        onDataLoaded();
    }

    @Override
    public void onReached() {
        onDataLoaded();
        // When this runs on the main thread, the runOnUiThread call inside onDataLoaded runs at
        // once, so the sheet reads the rebuilt row at the same position.
        showShuttlePointDialog(shiftDetails.get(selectedPosition));
    }

    /**
     * Runs after any declaration has been accepted or skipped. The local status becomes "S" and
     * the start key tripId + "ST" is written with an empty argument. The rows are then rebuilt so
     * stops and the end row become tappable. Finally the start is sent with the last position,
     * remarks, the current timestamp and declarationId, and the face check is offered.
     */
    public void forceStartTrip() {
        TripHelper.setTripStatus("S", tripId);
        TripHelper.setEmployeePoiTime(tripId + "ST", "");
        onDataLoaded();
        TripSheetApi.startTrip(FixedRouteActivity.this, tripId, accountUrl, latitude, longitude, distanceToNode, "1", remarks, TripHelper.getCurrentTimestamp(), declarationId);
        DetectFaceActivity.startIfAsked(FixedRouteActivity.this, tripId, accountUrl, false);
    }

    /**
     * 1001 refetches data. OVERLAY_PERMISSION_REQ_CODE is the return from the overlay settings: if
     * granted, navigation is retried with the overlay; otherwise maps opens alone. 12555 starts the
     * trip only when it has not started and the "isMask" extra is "yes".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            presenter.fetchTripData(tripId, accountUrl);
        }
        if (requestCode == WaypointsDirectionActivity.OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startNavigation(navigationUrl);
                } else {
                    openNavigation(navigationUrl);
                }
            }
        }
        if (requestCode == 12555) {
            // Re-enters the start check only when the trip has not started yet ("0" or "null") and
            // the returned intent marks the extra "isMask" as "yes".
            if ((TripHelper.computeTripStatus(tripId).equalsIgnoreCase("0") ||
                    TripHelper.computeTripStatus(tripId).equalsIgnoreCase("null")) && data != null && data.getStringExtra("isMask").equalsIgnoreCase("yes")) {
                checkStartTrip();
            }
        }
    }

    /**
     * A started trip (status "S") cannot be left this way; an alert explains why. In any other
     * status the driver is asked to confirm closing.
     */
    @Override
    public void onBackPressed() {
        if (TripHelper.computeTripStatus(tripId).equalsIgnoreCase("S")) {
            TripHelper.showErrorDialog(FixedRouteActivity.this, getResources().getString(R.string.sc_trip_ongoing), getResources().getString(R.string.sc_trip_ongoing_msg), getResources().getString(R.string.sc_ok), null);

        } else {
            confirmClose();
        }
    }

    /**
     * The trip id and account URL are read from the intent before the presenter starts, because
     * every fetch uses them. A pull-to-refresh hides the swipe spinner at once and shows the
     * full-screen loader instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuttl_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        loaderLayout = (RelativeLayout) findViewById(R.id.loader);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        tripId = getIntent().getStringExtra("tripId");
        accountUrl = getIntent().getStringExtra("accountUrl");
        presenter =  new FixedRoutePresenterImpl(this);
        presenter.start();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                showProgress();
                presenter.fetchTripData(tripId, accountUrl);

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no tick posts a fetch to a destroyed activity.
        if (refreshTimer != null) {
            refreshAllowed = false;
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same check as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Refetching stops while the screen is not in front. refreshAllowed false lets onResume
        // know it must restart the timer.
        if (refreshTimer != null) {
            refreshAllowed = false;
            refreshTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GPS connection is created and bound once, on the first resume, and reused
        // afterwards.
        if (gpsConnection == null) {
            gpsConnection = new GpsConnection();
            gpsConnection.bind();
        }
        // The timer is restarted only after a cancel. Before showLoading has created the first
        // timer, nothing starts here.
        if (refreshTimer != null && !refreshAllowed) {
            startRefreshTimer();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling an already cancelled Timer has no effect, so reaching this after onPause is
        // harmless.
        if (refreshTimer != null) {
            refreshAllowed = false;
            refreshTimer.cancel();
        }
        super.onStop();
    }

    /**
     * Opens the waypoints screen for this trip. The location tag is passed as an extra, and
     * showLoading passes "fixedroute".
     */
    public void openWaypoints(String location) {
        Intent intent = new Intent(FixedRouteActivity.this,  WaypointsDirectionActivity.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("location", location);
        startActivity(intent);
    }
}
