/*
 * Home screen listing the driver's trips. The presenter delivers trips to showTrips, which posts a
 * TripsLoadedRunnable to fill the RecyclerView with headers and then show the ongoing-trip card
 * with its live progress bar. Swipe-to-refresh, the refresh button, returns from trip screens
 * (request code 555), several data-manager events and a ten-minute timer all call
 * presenter.stop(). The activity observes the app data manager from onResume until onStop and
 * reacts to trip add, remove, accept, reject, new-trip, time-change and check-in events.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.Trackee.GPSService;
import com.zenvilin.routematic.tripsheet.activities.BaseActivity;
import com.zenvilin.routematic.tripsheet.activities.DriverProfileActivity;
import com.zenvilin.routematic.tripsheet.activities.SettingsActivity;
import com.zenvilin.routematic.tripsheet.adapter.DeliveryAdapter;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.model.NameCount;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteActivity;
import com.zenvilin.routematic.tripsheet.mvp.LinkTrip.LinkTripActivity;
import com.zenvilin.routematic.tripsheet.mvp.ShiftDetails.ShiftActivity;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripLog.DriverStatsActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import androidx.core.view.ViewCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TripListActivity extends BaseActivity implements TripsView, NavigationView.OnNavigationItemSelectedListener, Observer,TripSheetView {

    /**
     * The package-private fields are read and written by this package's helper listeners and
     * runnables, such as TripsLoadedRunnable, TripItemClickListener, ProgressPoller and the drawer
     * listeners.
     */
    RecyclerView tripsRecycler;
    LinearLayout tripsLayout;
    LinearLayout noTripLayout;
    DrawerLayout drawerLayout;
    /**
     * A new adapter is created each time a non-empty trip list is applied.
     */
    TripAdapter tripAdapter;
    CollapsingToolbarLayout collapsingToolbar;
    Toolbar toolbar;
    /**
     * Kept so that the next load can remove the previous decoration before adding a new one.
     */
    SessionHeaderDecoration headerDecoration;
    private ProgressBar progressBar;
    private TripsPresenter presenter;
    private ShimmerFrameLayout shimmerContainer;
    private RelativeLayout loader;
    private TextView refreshButton;
    private TextView versionText;
    private RelativeLayout checkinAlertLayout;
    private ImageView pickDropImage;
    private FrameLayout notificationLayout;
    private TextView tripIdText;
    private TextView companyName;
    private TextView shiftTimings;
    private TextView tripInfo;
    private TextView driverName;
    private ImageView checkinImage;
    private LinearLayout ongoingTripLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Created by startAutoUpdate and cancelled in onPause, onStop and onDestroy. A cancelled Timer
     * cannot be scheduled again, so a restart always creates a new one.
     */
    private Timer autoUpdateTimer;
    /**
     * Set to false by each lifecycle cancel and set back to true by the timer's own tick on the UI
     * thread, not at scheduling time.
     */
    private boolean isTimerRunning = true;
    /**
     * Set by showOngoingTrip when TripHelper reports an active trip and cleared when it reports
     * none. onResume restarts the countdown for it.
     */
    Trip ongoingTrip = null;
    /**
     * True for two seconds after the first back press. A second press in that window moves the
     * task to the background.
     */
    boolean exitPending = false;
    /**
     * Elapsed percentage of the ongoing trip. ProgressPoller writes it on its own thread and
     * ProgressUpdater reads it on the main thread.
     */
    float tripProgress = 0;
    /**
     * Created on the main thread together with the activity, so runnables that ProgressPoller
     * posts here run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Set by startTripCountdown as whole minutes from now to the trip end, and from start to end
     * in minutesTotal. ProgressPoller derives the percentage from both.
     */
    int minutesLeft = 0;
    int minutesTotal = 0;

    /**
     * Builds the header callback for SessionHeaderDecoration. It splits the list at
     * AppState.pendingCount, and each header's title is the notes of the trip where the group
     * starts.
     */
    final SessionHeaderDecoration.SessionHeaderCallback newHeaderAdapter(final List<Trip> trips1) {
        return new SessionHeaderDecoration.SessionHeaderCallback() {
            @Override
            public boolean isGroupStart(int position) {
                // && binds tighter than ||. Example: pendingCount 3 gives headers at positions 0
                // and 3. pendingCount 0 gives a single header at 0 through the second clause.
                return (position == 0) && (AppState.pendingCount != 0) || (position == AppState.pendingCount);


            }

            @Override
            public CharSequence getGroupTitle(int position) {
                return trips1.get(position).getNotes();
            }
        };
    }

    /**
     * Compares the drawer entry's name with the localized labels, ignoring case. A name that
     * matches none of them does nothing.
     */
    final void handleMenuAction(String itemName) {
        if (itemName.equalsIgnoreCase(getResources().getString(R.string.action_profile))) {
            startActivity(new Intent(this, DriverProfileActivity.class));
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.action_log))) {
            startActivity(new Intent(this, DriverStatsActivity.class));
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.action_settings))) {
            startActivity(new Intent(this, SettingsActivity.class));
            // Settings also finishes this activity, which removes it from the back stack.
            finish();
        }

    }

    /**
     * Chooses the screen for a trip. A title containing "RMFR" goes to the fixed-route screen
     * before the type is checked. Otherwise type P or D opens ShiftActivity, which is also the
     * only one given programType, S opens ShuttleActivity and L opens LinkTripActivity, all
     * compared case-insensitively. Every screen gets the title as tripId and the user id as
     * accountUrl and is started for result 555, so onActivityResult reacts on return. Any other
     * type only shows a toast.
     */
    final void openTrip(Trip trip)
    {
        if(trip.getTitle().contains("RMFR"))
        {
            Intent intent = new Intent(this, FixedRouteActivity.class);
            intent.putExtra("tripId", trip.getTitle());
            intent.putExtra("accountUrl",trip.getUserId());
            startActivityForResult(intent,555);
        }
        else if(trip.getTripType().equalsIgnoreCase("P")||trip.getTripType().equalsIgnoreCase("D")) {
            Intent tripIntent = new Intent(this, ShiftActivity.class);
            tripIntent.putExtra("tripId", trip.getTitle());
            tripIntent.putExtra("accountUrl",trip.getUserId());
            tripIntent.putExtra("programType", trip.getPaymentType());
            startActivityForResult(tripIntent,555);

        }
        else if(trip.getTripType().equalsIgnoreCase("S"))
        {
            Intent intent = new Intent(this, ShuttleActivity.class);
            intent.putExtra("tripId", trip.getTitle());
            intent.putExtra("accountUrl",trip.getUserId());
            startActivityForResult(intent,555);
        }else if(trip.getTripType().equalsIgnoreCase("L"))
        {
            Intent intent = new Intent(this, LinkTripActivity.class);
            intent.putExtra("tripId", trip.getTitle());
            intent.putExtra("accountUrl",trip.getUserId());
            startActivityForResult(intent,555);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Coming Soon", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When check-in/out is enabled, shows the check-in button and colours the status bar (API 21+)
     * and the action bar by state. Checked in uses newAppGreen and ic_output and hides the
     * check-in alert. Not checked in uses the cancel colour and ic_input and shows the alert. When
     * the feature is disabled, only the button is hidden and the colours stay as they were.
     */
    final void refreshCheckinState()
    {
        if(PreferenceStore.getBoolean(PrefKey.IS_CHECKIN_CHECKOUT_ENABLED.toString(), false))
        {
            checkinImage.setVisibility(View.VISIBLE);
            if(PreferenceStore.getBoolean(PrefKey.IS_DRIVER_CHECKED_IN.toString(), false))
            {
                // setStatusBarColor exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.newAppGreen));
                }

                checkinImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_output));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newAppGreen)));
                checkinAlertLayout.setVisibility(View.GONE);
            }
            else
            {
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.newConfirmationCancelColor));
                }

                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newConfirmationCancelColor)));
                checkinImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_input));
                checkinAlertLayout.setVisibility(View.VISIBLE);
            }
        }
        else
            checkinImage.setVisibility(View.GONE);
        // The drawer is rebuilt on every call, so its trip-log entry follows the current
        // IS_TRIPLOG_ENABLED value.
        setupDrawer();
    }
    /**
     * Builds the drawer entries in a fixed order: profile, then trip log only when
     * IS_TRIPLOG_ENABLED is set, then settings. The same list goes to both the adapter and
     * DrawerItemClickListener, so a click position maps to the entry that was shown.
     */
    private void setupDrawer()
    {
        ArrayList<NameCount> items= new ArrayList<NameCount>();
        items.add(new NameCount(getResources().getString(R.string.action_profile), R.drawable.ic_account_circle_black_24dp));
        if(PreferenceStore.getBoolean(PrefKey.IS_TRIPLOG_ENABLED.toString(), false))
            items.add(new NameCount(getResources().getString(R.string.action_log), R.drawable.ic_library_books_black_24dp));
        items.add(new NameCount(getResources().getString(R.string.action_settings), R.drawable.ic_settings_black_24dp));

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        ListView listView = (ListView) navigationView.findViewById(R.id.lst_menu_items);
        listView.setAdapter(new DeliveryAdapter(this, R.layout.custom_menu_drawer, items));
        listView.setOnItemClickListener(new DrawerItemClickListener(this, items));
    }

    /**
     * Shows a bottom-anchored offer for a new trip. The message is split on commas and read by
     * index: 0 trip id, 1 account id, 2 office text, 3 trip type, 4 a date-time shown as separate
     * date and time, 5 location text. A message with fewer than six fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private void showNewTripDialog(String message){
        String subData[] = message.split(",");
        final String tripId = subData[0];
        final String accountId = subData[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        View layout = LayoutInflater.from(this).inflate(R.layout.new_trip_dialog, null);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView closeImage = (ImageView) layout.findViewById(R.id.imgClose);
        ImageView tripTypeImage = (ImageView) layout.findViewById(R.id.imgTriptype);
        TextView dateText = (TextView) layout.findViewById(R.id.txtDate);
        TextView timeText = (TextView) layout.findViewById(R.id.txtTime);

        TextView locationText = (TextView) layout.findViewById(R.id.txtLocation);
        TextView tripTypeText = (TextView) layout.findViewById(R.id.txtTripType);
        TextView officeText = (TextView) layout.findViewById(R.id.txtOffice);
        Button accept = (Button) layout.findViewById(R.id.btnAccept);
        Button reject = (Button) layout.findViewById(R.id.btnReject);

        dateText.setText(TripHelper.formatDate(subData[4]));
        timeText.setText(TripHelper.formatTimeFromDateTime(subData[4]));
        locationText.setText(subData[5]);
        // Type "p" in any case is shown as a Login Trip with the login icon. Any other value is
        // shown as a Logout Trip.
        tripTypeText.setText(subData[3].equalsIgnoreCase("p")?"Login Trip":"Logout Trip");
        officeText.setText(subData[2]);
        tripTypeImage.setImageDrawable(subData[3].equalsIgnoreCase("p")?getResources().getDrawable(R.drawable.icon_login):getResources().getDrawable(R.drawable.icon_logout));

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Reject does not close this dialog. It opens the reject confirmation, and that
        // confirmation's Yes runs the cancel check.
        reject.setOnClickListener(new RejectTripClickListener(this, tripId, accountId));
        // Accept sends the acceptance for this trip and account and closes the offer at once.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TripSheetApi.acceptTrip(TripListActivity.this,"Accept Trip",tripId,accountId);
                dialog.dismiss();
            }
        });
        // The offer is not shown again if it is already visible, and it is not shown on a
        // finishing activity, where adding a window can fail with BadTokenException.
        if (!dialog.isShowing() && !this.isFinishing())
            dialog.show();
        TripHelper.styleDialog(dialog);

        // The window's current attributes are copied first so that only width and height change.
        // This is applied after show() so the offer spans the full screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }
    /**
     * Shows the card for the trip that TripHelper.findActiveTrip returns and sets AppState.syncing
     * to true, or hides the card and clears both syncing and ongoingTrip when there is none. The
     * icon and label come first from the title (RMADH or ADH), then from type D, P or S, and any
     * other type is shown as a link trip. The method starts the progress countdown, and tapping
     * the card opens the trip through openTrip.
     */
    final void showOngoingTrip()
    {
        Trip trip = TripHelper.findActiveTrip();

        if(trip!=null) {
            ongoingTrip = trip;
            if (ongoingTrip != null) {
                AppState.syncing = true;
                companyName.setText(trip.getComments());
                companyName.setSelected(true);
                tripIdText.setText(getResources().getString(R.string.trip_id) + trip.getTitle());
                shiftTimings.setText(TripHelper.formatShiftTime(ongoingTrip.getStartTime()) + " - " + TripHelper.formatShiftTime(ongoingTrip.getEndTime()));

                if(ongoingTrip.getTitle().contains("RMADH") || ongoingTrip.getTitle().contains("ADH"))
                {
                    pickDropImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_ns_adhoc));
                    tripInfo.setText(getResources().getString(R.string.nsa_trip));
                }
                else if (ongoingTrip.getTripType().equalsIgnoreCase("D")) {
                    pickDropImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_logout));
                    tripInfo.setText(getResources().getString(R.string.logout_trip));
                } else if (ongoingTrip.getTripType().equalsIgnoreCase("P")) {
                    pickDropImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_login));
                    tripInfo.setText(getResources().getString(R.string.login_trip));
                }  else if (ongoingTrip.getTripType().equalsIgnoreCase("S")) {
                    pickDropImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_shuttle));
                    tripInfo.setText(getResources().getString(R.string.shuttle_trip));
                }else {
                    pickDropImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_link_trip));
                    tripInfo.setText(getResources().getString(R.string.link_trip));
                }
                ongoingTripLayout.setVisibility(View.VISIBLE);
                noTripLayout.setVisibility(View.GONE);
                tripsLayout.setVisibility(View.VISIBLE);
                startTripCountdown(ongoingTrip, progressBar);
                // With only one stored trip, the collapsing toolbar is pinned and the list does
                // not nest-scroll.
                int size = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getAllTrips().size();
                if(size == 1) {
                    ViewCompat.setNestedScrollingEnabled(tripsRecycler, false);
                    AppBarLayout.LayoutParams params =
                            (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    params.setScrollFlags(0);//should not scroll
                    collapsingToolbar.setLayoutParams(params);
                }
                ongoingTripLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTrip(ongoingTrip);
                    }
                });


            }
        }
        else {

            AppState.syncing = false;
            ongoingTrip = null;
            ongoingTripLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Schedules a Timer that fires at once and then every ten minutes. Each tick moves to the UI
     * thread and calls presenter.stop() only when at least 600000 ms have passed since
     * AppState.lastSync, then stamps lastSync with the current time.
     */
    private void startAutoUpdate()
    {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isTimerRunning = true;
                        Log.e("Schduler","called");
                        Log.e("Schduler","called duration -> " + (new Date().getTime()-AppState.lastSync));
                        // 10 * 60 * 1000 = 600000 ms. When lastSync is 0, as onDestroy leaves it,
                        // the difference is the whole epoch time in milliseconds, so the first
                        // tick passes.
                        if(new Date().getTime()-AppState.lastSync>=10 * 60 * 1000){
                            AppState.lastSync = new Date().getTime();
                            presenter.stop();
                            Log.e("Schduler time -- ",AppState.lastSync+"");
                        }

                    }
                });

            }
        };



        int timeout = 10 * 60 * 1000;
        autoUpdateTimer = new  Timer();
        autoUpdateTimer.schedule(task, 0l, timeout);
    }
    /**
     * Hides both the list and the empty layout while the shimmer placeholder runs. It does nothing
     * until showEmptyState has found the shimmer view.
     */
    private void showLoader(){
        if(shimmerContainer!=null) {
            tripsLayout.setVisibility(View.GONE);
            noTripLayout.setVisibility(View.GONE);
            shimmerContainer.setVisibility(View.VISIBLE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shimmerContainer.startShimmer();
                }
            });
        }
    }
    /**
     * Stops the shimmer and re-enables swipe-to-refresh, which onRefresh disabled. runOnUiThread
     * lets callers on any thread use this, and on the UI thread it runs at once.
     */
    final void hideLoader(){
        if(shimmerContainer!=null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    if(swipeRefresh!=null)
                    swipeRefresh.setEnabled(true);
                }
            });
        }
    }
    /**
     * The full-screen loader overlay is separate from the shimmer placeholder that list loading
     * uses.
     */
    @Override
    public void hideProgress() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the start and end times as dd-MM-yyyy HH:mm:ss and stores the truncated whole minutes
     * left (end minus now) and the total minutes (end minus start). Example: a 09:00 to 10:00 trip
     * checked at 09:45 gives minutesLeft 15 and minutesTotal 60. A ProgressPoller thread is then
     * started. If parsing fails, the exception is printed and the poller still starts with the
     * previous minute values.
     */
    public void startTripCountdown(final Trip ongoingTrip, final ProgressBar progressBar) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            Date tripStartTime = format.parse(ongoingTrip.getStartTime());
            Date tripEndTime = format.parse(ongoingTrip.getEndTime());
            Date now = new Date();
            // get difference in milliseconds then convert to minutes
            long diff = tripEndTime.getTime() - now.getTime();
            minutesLeft = (int) TimeUnit.MILLISECONDS.toMinutes(diff);

            diff = tripEndTime.getTime() - tripStartTime.getTime();
            minutesTotal = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
            // Up to and including the start time, no poller is started and the bar keeps its
            // current value.
            if (now.getTime() <= tripStartTime.getTime()) {
                return;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        ProgressPoller task = new ProgressPoller(TripListActivity.this, progressBar);
        new Thread(task).start();
    }

    /**
     * The exact text "No Trips", in any case, switches to the empty layout with no snackbar. Any
     * other message keeps the list visible and shows the message in a red snackbar. In both cases
     * the loader is stopped and the check-in state is refreshed first.
     */
    @Override
    public void showError(String message) {
        hideLoader();
        refreshCheckinState();
        if (message.equalsIgnoreCase("No Trips")) {
            tripsLayout.setVisibility(View.GONE);
            noTripLayout.setVisibility(View.VISIBLE);
        } else {
            tripsLayout.setVisibility(View.VISIBLE);
            noTripLayout.setVisibility(View.GONE);
            TripHelper.showSnackbar(findViewById(R.id.drawer_layout), message, "", "#d94a47");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every getString in this class, including the labels that handleMenuAction compares,
        // reads from the context returned by LocaleHelper.applyLocale.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    /**
     * Finds the list, empty layout, refresh button and shimmer views, shows the stored
     * registration id or a registering placeholder, starts the shimmer and starts the ten-minute
     * timer. This is the only place that assigns refreshButton, noTripLayout and tripsRecycler.
     * onCreate sets a listener on refreshButton right after presenter.start(), so this method must
     * already have run by then.
     */
    @Override
    public void showEmptyState() {
        refreshButton = (TextView) findViewById(R.id.refreshTrips);
        noTripLayout = (LinearLayout) findViewById(R.id.noTripLayout);
        tripsRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        this.tripsRecycler.setLayoutManager(llm);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        versionText = (TextView) findViewById(R.id.txt_reg_version);
        TripHelper.checkRegistration();
        String regId = PreferenceStore.getString(PrefKey.VERAYU_REG_ID.toString(), "ser:" + TripHelper.getServerInfo(this) + " - registering device...");
        versionText.setText(regId);
        showLoader();
        startAutoUpdate();
    }

    /**
     * 555 is the request code that openTrip uses for every trip screen. Returning from any of them
     * calls presenter.stop(), whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==555)
        {
            presenter.stop();
        }
    }

    /**
     * Back first closes an open drawer. Otherwise the first press shows the exit hint and sets
     * exitPending for two seconds, and a second press within that time sends the task to the
     * background with moveTaskToBack instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (exitPending)
                moveTaskToBack(true);
            else {
                exitPending = true;
                TripHelper.showSnackbar(findViewById(R.id.drawer_layout), getResources().getString(R.string.exit_msg), "", "#4A4A4A");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);

            }
        }
    }

    //=================================================================== // Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Finds the views, sets an untitled toolbar and builds the drawer before the presenter is
        // created and started. The listeners are wired afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_sheet_home);
        Log.e("","oncreate called");

        checkinAlertLayout = (RelativeLayout)findViewById(R.id.layoutDriverCheckinAlert);
        notificationLayout = (FrameLayout) findViewById(R.id.layoutNBNotification);
        TextView notificationText = (TextView) findViewById(R.id.txtBadgeCount);
        TextView notificationInfoText = (TextView) findViewById(R.id.txtResumeTrip);
        tripIdText = (TextView) findViewById(R.id.txtTripId);
        companyName = (TextView) findViewById(R.id.txtCompanyName);
        pickDropImage = (ImageView) findViewById(R.id.imgPickDrop);
        shiftTimings = (TextView) findViewById(R.id.txtShiftTimings);
        tripInfo = (TextView) findViewById(R.id.txtTripInfo);
        driverName = (TextView) findViewById(R.id.txtDriverName);
        ongoingTripLayout = (LinearLayout) findViewById(R.id.layoutOngoingTrip);
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        tripsLayout =  (LinearLayout) findViewById(R.id.recyclerLayout);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);
        loader = (RelativeLayout) findViewById(R.id.loader);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        CoordinatorLayout parent = (CoordinatorLayout) findViewById(R.id.main_content);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        checkinImage =   (ImageView) findViewById(R.id.imgDriverCheckinCheckout);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupDrawer();

        presenter = new TripsPresenter2(this);
        presenter.start();
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh()
                    {
                        // The gesture is disabled and its spinner cleared at once while the
                        // shimmer acts as the indicator. hideLoader turns the gesture back on.
                        swipeRefresh.setEnabled(false);
                        swipeRefresh.setRefreshing(false);
                        showLoader();
                        presenter.stop();
                    }
                }
        );
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoader();
                presenter.stop();
            }
        });

        // The empty listener still makes the view clickable, so taps on it are consumed.
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        checkinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the opposite of the stored IS_DRIVER_CHECKED_IN flag, which is read at
                // the moment of the tap.
                if(PreferenceStore.getBoolean(PrefKey.IS_DRIVER_CHECKED_IN.toString(), false))
                    TripSheetApi.checkInOutDriver(TripListActivity.this,findViewById(R.id.drawer_layout),"",false);
                else
                    TripSheetApi.checkInOutDriver(TripListActivity.this,findViewById(R.id.drawer_layout),"",true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(autoUpdateTimer!=null) {
            isTimerRunning = false;
            autoUpdateTimer.cancel();
        }
        // Resetting lastSync to 0 makes the next activity's first timer tick call presenter.stop()
        // at once.
        AppState.lastSync = 0;
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // The timer is cancelled in onPause, onStop and onDestroy. Timer.cancel has no effect
        // after the first call, so the repeats do no harm.
        if(autoUpdateTimer!=null) {
            isTimerRunning = false;
            autoUpdateTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("","onresume called");
        // On each resume, GPSService is started if it is not running, and the time check and
        // upload are run again.
        configureServiceNotification();
        if(!TripHelper.isServiceRunning(AppController.getAppContext(), GPSService.class))
            startService(new Intent(this, GPSService.class));
        new TripHelper.TimeCheckTask().execute();
        startUpload();

        // Registered here and removed in onStop, so update runs only between those two callbacks.
        AppController.getInstance().getDataManager().addObserver(this);
        Log.e("Schduler resume ","autoUpdate : "+ autoUpdateTimer);
        Log.e("Schduler resume ","isTimerRunning : "+ isTimerRunning);
        // Restarts only a timer that showEmptyState created and a lifecycle callback cancelled.
        if(autoUpdateTimer!=null&&!isTimerRunning) {
            startAutoUpdate();
        }

        driverName.setText(PreferenceStore.getString(PrefKey.DRIVER_NAME.toString(), "Driver Name"));
        // Restarting the countdown recomputes minutesLeft from the current time after the screen
        // was away.
        if(ongoingTrip!=null)
            startTripCountdown(ongoingTrip,progressBar);
    }


    @Override
    protected void onStop() {
        if(autoUpdateTimer!=null) {
            isTimerRunning = false;
            autoUpdateTimer.cancel();
        }
        super.onStop();
        AppController.getInstance().getDataManager().deleteObserver(this);
        // The error dialog is dismissed only while its window exists and it is showing.
        if(TripHelper.errorDialog!=null&&TripHelper.errorDialog.getWindow()!=null&&TripHelper.errorDialog.isShowing())
            TripHelper.errorDialog.dismiss();
    }


    /**
     * Dispatches on the data manager's current key, compared ignoring case, and not on arg.
     * removeTrip deletes the trip's rows from the trip and shift-details tables and calls
     * presenter.stop(). addTrip calls presenter.stop() at once, while accept and reject call it
     * after two seconds. vpExistence refreshes the check-in state, changeTime shows a dialog that
     * leads to the date settings, and newTrip shows the offer from the comma-separated value.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.removeTrip))
        {
            String tripId = AppController.getInstance().getDataManager().getValue();
            Trip trip = TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId);
            // A trip id that is not stored is ignored, so nothing is deleted and presenter.stop()
            // is not called.
            if(trip==null)
                return;
            // The account id is read from the stored trip, so this lookup has to run before
            // deleteByTripId removes that row.
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteByTripAndAccount(tripId, TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().getTrip(tripId).getUserId());
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteByTripId(tripId);
            TripSheetDataBase.getInstance(AppController.getInstance()).getTripDao().deleteTripRecords(tripId);
            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteShiftDetails(tripId);
            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteShiftEntries(tripId);
            TripSheetDataBase.getInstance(AppController.getInstance()).getShiftDetailsDao().deleteShiftRecords(tripId);
            presenter.stop();
        }
        else if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.addTrip)){
            presenter.stop();
        }else if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.vpExistence)){
            refreshCheckinState();
        }else if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.tripAccepted)
                ||AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.tripRejected)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.stop();
                }
            }, 2000);
        }else if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.changeTime)){
            TripHelper.showErrorDialog(this, getResources().getString(R.string.wrong_time_title), getResources().getString(R.string.wrong_time_message), getResources().getString(R.string.wrong_time_action), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TripHelper.errorDialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);

                }
            });
        }else if(AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.newTrip)){
          String data = AppController.getInstance().getDataManager().getValue();
            showNewTripDialog(data);
        }
    }

    @Override
    public void showTrips(List<Trip> trips) {
        Log.e("Final Result", String.valueOf(trips.size()));
        // The trips are rendered through runOnUiThread, so the view work happens on the UI thread
        // whichever thread the presenter calls from.
        runOnUiThread(new TripsLoadedRunnable(this, trips));
    }

    /**
     * Returning false leaves menu items unselected. Drawer taps are handled by the ListView
     * listener set up in setupDrawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
