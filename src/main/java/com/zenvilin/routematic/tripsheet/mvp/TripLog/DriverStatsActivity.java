/*
 * Shows a driver's trip statistics for one of the four most recent months: a tab strip of months,
 * distance and absence figures with a pie chart of performed versus changed trips, a trip list,
 * and a bottom filter dialog for account and trip status. Once accounts are read, selecting the
 * newest month tab triggers loadMonth, which asks the presenter for that month's summary and past
 * trips. Results come back through showTrips, showEmpty and showMessage, which read the local
 * TripSheetDataBase and update views on the UI thread. The selected month, account and driver id
 * are held in fields that the tab, refresh and filter paths all reuse. Filter choices are staged
 * in tempDriverTags and pendingAccountName, and they only take effect when Apply is pressed.
 */
package com.zenvilin.routematic.tripsheet.mvp.TripLog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.activities.BaseActivity;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DriverStatsActivity extends BaseActivity implements TripLogView, TabLayout.OnTabSelectedListener, TripSheetView {

    RecyclerView recyclerView;

    TabLayout tabLayout;
    /**
     * Holds the selected month and year as "MON_YEAR", for example "MAR_" followed by the year. It
     * stays null until a tab is selected, and the refresh listener checks for that.
     */
    private String selectedMonthYear;
    /**
     * Tab keys in the same "MON_YEAR" form, built oldest first by showProgress2 and turned into
     * tabs by addMonthTabs.
     */
    ArrayList<String> monthYearTabs = new ArrayList<>();
    /**
     * Three-letter month names in calendar order, so indexOf gives the zero-based month number
     * that is sent to the presenter (JAN gives 0 and DEC gives 11).
     */
    ArrayList<String> monthNames = new ArrayList<>();
    private RelativeLayout loaderLayout;
    private TripLogPresenter presenter;
    TripLogAdapter tripAdapter;
    TextView tripKmsText, totalKmsText, absentDaysText, noTripsText, adjKmsText, tripKmsTitle, adjKmsTitle;
    PieChart pieChart;
    LinearLayout summaryLayout, absentDaysLayout, runningInfoLayout;
    RelativeLayout pieChartLayout;
    boolean hasData = false;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Shared formatter that always prints two decimals, so 12.3 is shown as "12.30".
     */
    private static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    Menu optionsMenu;
    private androidx.appcompat.app.AlertDialog filterDialog;
    /**
     * Holds a single account name. The first entry decides whether the summary section may be
     * shown.
     */
    ArrayList<String> selectedAccountNames = new ArrayList<>();
    /**
     * Trip-status filter values currently applied to the list. They are cleared whenever the
     * month, the account or the no-trips state changes.
     */
    ArrayList<String> appliedDriverTags = new ArrayList<>();
    /**
     * pendingAccountName and pendingDriverId hold an account picked in the dialog but not yet
     * applied. selectedAccountName and selectedDriverId are passed to every presenter load.
     */
    String pendingAccountName, pendingDriverId, selectedAccountName, selectedDriverId;
    boolean hasPendingAccount = false, isRoutematic = false;
    CheckBox selectAllCheckBox;
    /**
     * Working copy of status filter values edited while the dialog is open. Apply copies it into
     * appliedDriverTags, and both Apply and Cancel empty it.
     */
    ArrayList<String> tempDriverTags = new ArrayList<>();
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_stats);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(this);

        // Pull-to-refresh stops the spinner at once and shows the loader layout instead, so
        // loading progress is shown in only one place.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TripHelper.disableTemporarily(swipeRefresh);
                swipeRefresh.setRefreshing(false);
                showProgress();
                if (TripHelper.isMobileDataEnabled() && TripHelper.isOnline(AppController.getInstance())) {
                    // With no month selected yet, the initial active-trip load is repeated.
                    // Otherwise the summary and trip list are reloaded for the current month,
                    // account and driver, with the year and zero-based month index taken from
                    // selectedMonthYear.
                    if (selectedMonthYear == null) {
                        presenter.loadActiveTrips();
                    } else {
                        presenter.loadSummary(selectedDriverId == null ? "" : selectedDriverId.toString(), selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
                        presenter.loadPastTrips(selectedDriverId != null ? selectedDriverId.toString() : "", selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
                    }
                } else {
                    // When TripHelper reports no mobile data or no connectivity, nothing is
                    // requested and the network-failure dialog is shown.
                    showMessage(getResources().getString(R.string.sc_network_connect_failure_message));
                }

            }
        });

        Bundle analyticBundle = new Bundle();
        analyticBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "DriverStats");
        firebaseAnalytics.logEvent("screenview", analyticBundle);

        // The presenter receives this activity as its view, and refreshView starts the load
        // sequence that ends in the view callbacks below.
        presenter = new TripLogPresenter(this);
        presenter.refreshView();

    }

    @Override
    public void hideProgress() {
        // Load paths call showProgress before a request and hideProgress when results arrive.
        loaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before the activity is attached, so resources
        // resolve in the app's chosen locale.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void showProgress2() {

        pieChart = findViewById(R.id.piechart);
        absentDaysText = findViewById(R.id.txtAbsentDays);
        tripKmsText = findViewById(R.id.txtTripKms);
        adjKmsText = findViewById(R.id.txtAdjKms);
        totalKmsText = findViewById(R.id.txtTotalKms);
        recyclerView = findViewById(R.id.recyclerView);
        noTripsText = findViewById(R.id.txtNoTrips);
        summaryLayout = findViewById(R.id.layoutSummary);
        absentDaysLayout = findViewById(R.id.layoutAbsentDays);
        runningInfoLayout = findViewById(R.id.layoutRunningInfo);
        pieChartLayout = findViewById(R.id.layoutPieChart);
        loaderLayout = findViewById(R.id.loader);
        TextView totalKmsTitle = findViewById(R.id.txtTotalKmsTitle);
        adjKmsTitle = findViewById(R.id.txtAdjKmsTitle);
        tripKmsTitle = findViewById(R.id.txtTripKmsTitle);

        monthNames.add("JAN");
        monthNames.add("FEB");
        monthNames.add("MAR");
        monthNames.add("APR");
        monthNames.add("MAY");
        monthNames.add("JUN");
        monthNames.add("JUL");
        monthNames.add("AUG");
        monthNames.add("SEP");
        monthNames.add("OCT");
        monthNames.add("NOV");
        monthNames.add("DEC");

        // Clears the previous keys and tabs so that running this again does not add tabs twice.
        if (monthYearTabs != null && monthYearTabs.size() > 0) {
            monthYearTabs.clear();
        }

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }

        showProgress();

        // Counts i from 3 down to 0, producing the month three months back first and the current
        // month last. Calendar.add handles the year change. For example, when the current month is
        // FEB the keys are NOV and DEC of the previous year, then JAN and FEB.
        for (int i = 3; i >= 0; i--) {

            Calendar current = Calendar.getInstance();
            current.add(Calendar.MONTH, -i);
            int m = current.get(Calendar.MONTH);
            int y = current.get(Calendar.YEAR);
            monthYearTabs.add(String.valueOf(monthNames.get(m) + "_" + String.valueOf(y)));
        }

        presenter.loadActiveTrips();
    }

    @Override
    public void hideProgress2() {

        final List<AccountDetails> accounts = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getAccounts();
        if (accounts == null || accounts.size() == 0) {
            showMessage("");
            return;
        }

        // Menu and view changes are posted with runOnUiThread, so this callback may be invoked
        // from a worker thread.
        runOnUiThread(new java.lang.Runnable() {
            public void run() {

                // The menu may not be created yet. In that case the filter item keeps the
                // visibility it has in its menu resource.
                if (optionsMenu != null) {
                    optionsMenu.findItem(R.id.action_filter).setVisible(true);
                }

                selectedAccountNames.add(accounts.get(0).getAccountName());
                selectedAccountName = accounts.get(0).getAccountName();
                // A null driver id is stored as "" so that later toString calls and radio tags
                // never receive null.
                selectedDriverId = accounts.get(0).getCapi() == null ? "" : accounts.get(0).getCapi();
                if (accounts.get(0).getAccountName().equalsIgnoreCase("Routematic")) {
                    summaryLayout.setVisibility(View.VISIBLE);
                }
                else {
                    summaryLayout.setVisibility(View.GONE);
                }

                // Tabs are added unselected. Selecting the last one, the current month, fires
                // onTabSelected once, which loads that month.
                addMonthTabs(monthYearTabs);
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();

            }
        });
    }

    @Override
    public void showMessage(final String Message) {
        runOnUiThread(new java.lang.Runnable() {
            public void run() {
                hideProgress();
                if (Message.equalsIgnoreCase("No Trips")) {
                    showNoTrips();
                } else if (Message.equalsIgnoreCase("No Summary")) {
                    clearSummary();
                }
                else {
                    TripHelper.showErrorDialog(DriverStatsActivity.this, getResources().getString(R.string.sc_network_connect_failure_title), Message.equalsIgnoreCase("") ? getResources().getString(R.string.sc_network_connect_failure_message) : Message, getResources().getString(R.string.sc_ok), null);
                }
            }
        });
    }

    /**
     * Splits each "MON_YEAR" key so the tab shows the month name and carries the year as its tag.
     * onTabSelected joins the two back together.
     */
    public void addMonthTabs(ArrayList<String> monthYears) {

        for (String monthYear : monthYears) {
            String name = monthYear.split("_")[0];
            String year = monthYear.split("_")[1];
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(name);
            tab.setTag(year);
            tabLayout.addTab(tab, false);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    /**
     * Also drops any applied status filter so a later filter session starts empty.
     */
    public void showNoTrips() {
        noTripsText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        appliedDriverTags.clear();
    }

    /**
     * Fills the summary section from the stored MonthlySummary. A null field or the text "null"
     * hides that row. Distances are rounded to two decimals, and -1 marks a distance that is
     * absent.
     */
    private void updateSummary() {

        MonthlySummary summary = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getSummary();

        double d1 = -1, d2 = -1, d3 = -1;

        if (summary == null || summary.getTripDistance() == null || summary.getTripDistance().equalsIgnoreCase("null")) {
            tripKmsText.setVisibility(View.GONE);
            tripKmsTitle.setVisibility(View.GONE);
        } else {
            // Rounds to two decimals by scaling. For example, 12.346 becomes 1234.6, Math.round
            // gives 1235, and dividing gives 12.35.
            d1 = Math.round(Double.parseDouble(summary.getTripDistance()) * 100.0) / 100.0;
            tripKmsText.setText(String.valueOf(twoDecimalFormat.format(d1)));
            tripKmsText.setVisibility(View.VISIBLE);
            tripKmsTitle.setVisibility(View.VISIBLE);
            hasData = true;
        }

        if (summary == null || summary.getAdjustedDistance() == null || summary.getAdjustedDistance().equalsIgnoreCase("null")) {
            adjKmsText.setVisibility(View.GONE);
            adjKmsTitle.setVisibility(View.GONE);
        } else {
            d2 = Math.round(Double.parseDouble(summary.getAdjustedDistance()) * 100.0) / 100.0;
            adjKmsText.setText("Adj. Kms: " + twoDecimalFormat.format(d2));
            adjKmsText.setVisibility(View.VISIBLE);
            adjKmsTitle.setVisibility(View.VISIBLE);
            hasData = true;
        }

        if (summary == null || summary.getAbsentDays() == null || summary.getAbsentDays().equalsIgnoreCase("null")) {
            absentDaysLayout.setVisibility(View.GONE);
        } else {
            absentDaysText.setText(summary.getAbsentDays());
            absentDaysLayout.setVisibility(View.VISIBLE);
            hasData = true;
        }

        // The running total is shown if at least one distance exists, and a missing distance
        // counts as 0. For example, a trip distance of 12.35 with no adjusted distance gives a
        // total of "12.35".
        if (d1 != -1 || d2 != -1) {
            if (d1 == -1) d1 = 0;
            if (d2 == -1) d2 = 0;
            d3 = d1 + d2;
            String total = twoDecimalFormat.format(d3);
            runningInfoLayout.setVisibility(View.VISIBLE);
            totalKmsText.setText(total);
        } else {
            runningInfoLayout.setVisibility(View.GONE);
        }

        List<PieEntry> entries = new ArrayList<>();

        // Counts that are "0" or "null" are skipped, so the chart has only non-empty slices and is
        // hidden when both are empty.
        if (summary != null && summary.getTripsPerformed() != null && !summary.getTripsPerformed().equalsIgnoreCase("null") && !summary.getTripsPerformed().equalsIgnoreCase("0")) {
            entries.add(new PieEntry(Float.parseFloat(summary.getTripsPerformed()), getResources().getString(R.string.log_performed)));
        }
        if (summary != null && summary.getTripsChanged() != null && !summary.getTripsChanged().equalsIgnoreCase("null") && !summary.getTripsChanged().equalsIgnoreCase("0")) {
            entries.add(new PieEntry(Float.parseFloat(summary.getTripsChanged()), getResources().getString(R.string.log_changed)));
        }

        if (!entries.isEmpty() && entries.size() > 0) {

            hasData = true;
            pieChartLayout.setVisibility(View.VISIBLE);

            PieDataSet dataSet = new PieDataSet(entries, "");

            // Colours are applied in entry order, so when only changed trips exist that slice
            // takes the first colour.
            dataSet.setColors(Color.parseColor("#0071bd"), Color.parseColor("#32B77E"));

            dataSet.setSliceSpace(2f);

            ChartData<IPieDataSet> data = new PieData(dataSet);
            data.setDrawValues(false);
            pieChart.setData(data);

            pieChart.setUsePercentValues(false);
            pieChart.setDrawHoleEnabled(false);
            pieChart.setDrawSlicesUnderHole(false);
            pieChart.setDrawEntryLabels(false);
            pieChart.getDescription().setEnabled(false);

            pieChart.getLegend().setEnabled(true);

            pieChart.getLegend().setXEntrySpace(5f);
            pieChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            pieChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            pieChart.setRotationEnabled(false);

            pieChart.animateXY(1400, 1400);
        } else {
            pieChartLayout.setVisibility(View.GONE);
        }

        // The summary is visible only when some figure or chart was filled and the first selected
        // account is named "Routematic", ignoring case.
        if (hasData && selectedAccountNames.get(0).equalsIgnoreCase("Routematic")) {
            summaryLayout.setVisibility(View.VISIBLE);
        } else {
            summaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the figure texts to zero and empties the chart without changing any visibility. This
     * is the "No Summary" response.
     */
    private void clearSummary() {
        absentDaysText.setText("0");
        tripKmsText.setText("0.0");
        adjKmsText.setText("0.0");
        totalKmsText.setText("0.0");
        pieChart.clear();
    }

    /**
     * Rebuilds selectedMonthYear from a tab's text and year tag, drops the applied status filter,
     * and requests both the summary and the trip list for the current account and driver.
     */
    public void loadMonth(String monthName, String monthYear) {

        appliedDriverTags.clear();
        this.selectedMonthYear = monthName + "_" + monthYear;
        showProgress();
        presenter.loadSummary(selectedDriverId == null ? "" : selectedDriverId.toString(), selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
        presenter.loadPastTrips(selectedDriverId != null ? selectedDriverId.toString() : "", selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
    }

    @Override
    public void showTrips() {

        runOnUiThread(new java.lang.Runnable() {
            public void run() {
                loadTrips(false);
                hideProgress();                }
        });
    }

    @Override
    public void showEmpty() {

        runOnUiThread(new java.lang.Runnable() {
            public void run() {
                updateSummary();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        tab.select();
        loadMonth(tab.getText().toString(), String.valueOf(tab.getTag()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes this screen through AppState while it is in the foreground, and onStop resets
        // detailsLoaded.
        AppState.detailsLoaded = true;
        AppState.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppState.detailsLoaded = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When filter is true, trips come from getFilteredTrips. Otherwise all stored trips are used.
     * An empty result hides the list and shows the no-trips text, and a fresh adapter is created
     * on every load.
     */
    private void loadTrips(boolean filter) {

        List<TripRecord> trips = null;

        if (filter) {
            trips = getFilteredTrips();
        }
        else {
            trips = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getTrips();
        }

        if (trips == null || trips.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noTripsText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noTripsText.setVisibility(View.GONE);
            tripAdapter = new TripLogAdapter(getApplicationContext(), trips);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(tripAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.driver_stats_filter, menu);
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Passes the filter item to TripHelper.disableTemporarily before opening the
                // dialog.
                TripHelper.disableTemporarily(findViewById(R.id.action_filter));
                showFilterDialog();
                return true;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a full-screen bottom dialog with one radio button per stored account and one checkbox
     * per trip-status option. An account choice is staged in pending fields, and status choices
     * are staged in tempDriverTags. Apply either reloads everything for a new account or filters
     * the current list locally.
     */
    private void showFilterDialog() {

        hasPendingAccount = false;
        isRoutematic = false;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DriverStatsActivity.this, R.style.AppCompatAlertDialogStyle);
        View dialogView = LayoutInflater.from(DriverStatsActivity.this).inflate(R.layout.filter_dialog, null);
        builder.setView(dialogView);
        filterDialog = builder.create();
        filterDialog.getWindow().setGravity(Gravity.BOTTOM);
        filterDialog.setCancelable(false);
        filterDialog.setCanceledOnTouchOutside(true);
        Window window = filterDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtCancel = (TextView) dialogView.findViewById(R.id.txtCancel);
        TextView txtApplyFilter = (TextView) dialogView.findViewById(R.id.txtApplyFilter);
        selectAllCheckBox = (CheckBox) dialogView.findViewById(R.id.chkSelectAll);

        LayoutInflater inflater = (LayoutInflater) DriverStatsActivity.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final LinearLayout accountsLayout = (LinearLayout) dialogView.findViewById(R.id.layoutAccounts);
        if (accountsLayout.getChildCount() > 0) {
            accountsLayout.removeAllViews();
        }

        // Each radio button sits inside its own inflated layout, so RadioGroup does not make them
        // mutually exclusive. The click handler below unchecks all of them by hand.
        RadioGroup accountRadioGroup = new RadioGroup(this);

        final List<AccountDetails> accounts = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getAccounts();

        for (int k = 0; k < accounts.size(); k++) {

            View v2 = inflater.inflate(R.layout.view_radio, null);
            final RadioButton radioButton = v2.findViewById(R.id.filterRadio);
            radioButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf"));
            radioButton.setText(accounts.get(k).getAccountName());
            radioButton.setTag(accounts.get(k).getCapi() == null ? "" : accounts.get(k).getCapi());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            accountRadioGroup.addView(v2);

            // Pre-checks the account that is currently selected.
            if (selectedAccountNames.contains(radioButton.getText().toString())) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < accountsLayout.getChildCount(); i++) {
                        if (accountsLayout.getChildAt(i) instanceof RadioGroup) {
                            for (int j = 0; j < ((RadioGroup) accountsLayout.getChildAt(i)).getChildCount(); j++) {
                                // Walks RadioGroup to wrapper to first child, which assumes the
                                // view_radio root is a LinearLayout whose first child is the
                                // RadioButton.
                                if (((LinearLayout)((RadioGroup) accountsLayout.getChildAt(i)).getChildAt(j)).getChildAt(0) instanceof RadioButton) {
                                    RadioButton rb = (RadioButton) ((LinearLayout)((RadioGroup) accountsLayout.getChildAt(i)).getChildAt(j)).getChildAt(0);
                                    rb.setChecked(false);
                                }
                            }
                        }
                    }
                    ((RadioButton)v).setChecked(true);
                    // Only records the choice. Nothing is reloaded until Apply is pressed.
                    hasPendingAccount = true;
                    pendingAccountName = radioButton.getText().toString();
                    pendingDriverId = radioButton.getTag().toString();
                }
            });
        }

        accountsLayout.addView(accountRadioGroup);

        final LinearLayout tripStatusLayout = (LinearLayout) dialogView.findViewById(R.id.layoutTripStatus);

        // The working set is seeded from the applied filters only when it is empty, so reopening
        // after Apply or Cancel starts from the applied state.
        if (tempDriverTags != null && tempDriverTags.size() == 0) {
            tempDriverTags.addAll(appliedDriverTags);
        }

        // Draws the status checkboxes before the select-all listener is attached, so the
        // select-all state set while drawing does not trigger it.
        populateStatusFilters(tripStatusLayout, inflater);

        if (!filterDialog.isShowing() && !isFinishing()) {
            filterDialog.show();
        }

        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking select-all fills the working set with every option value. Unchecking
                // clears the set only when it held every option. When populateStatusFilters
                // unchecks select-all because a single box was cleared, the remaining choices are
                // kept.
                if (b) {
                    if (tempDriverTags != null) {
                        tempDriverTags.clear();
                        List<FilterOption> options = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getFilterOptions();
                        for (FilterOption op : options) {
                            tempDriverTags.add(op.getFilterValue());
                        }
                    }
                } else {
                    if (tempDriverTags != null && tempDriverTags.size() == TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getFilterOptions().size()) {
                        tempDriverTags.clear();
                    }
                }

                // Redraws the checkboxes so they match the changed working set.
                populateStatusFilters(tripStatusLayout, inflater);
            }
        });

        txtApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the staged status choices and empties the working set.
                if (appliedDriverTags != null) {
                    appliedDriverTags.clear();
                    appliedDriverTags.addAll(tempDriverTags);
                    tempDriverTags.clear();
                }

                if (filterDialog.isShowing() && !DriverStatsActivity.this.isFinishing()) {
                    filterDialog.dismiss();
                }

                // A new account choice, even the same account picked again, discards the status
                // filter and reloads the summary and trips from the presenter for that account and
                // the current month. Otherwise the stored trips are filtered locally.
                if (hasPendingAccount) {
                    if (!selectedAccountNames.contains(pendingAccountName)) {
                        selectedAccountNames.clear();
                        selectedAccountNames.add(pendingAccountName);
                    }

                    if (pendingAccountName.equalsIgnoreCase("Routematic")) {
                        isRoutematic = true;
                    } else {
                        isRoutematic = false;
                    }
                    appliedDriverTags.clear();

                    selectedAccountName = pendingAccountName;
                    selectedDriverId = pendingDriverId;
                    pendingAccountName = "";
                    pendingDriverId = "";
                    if (isRoutematic) {
                        summaryLayout.setVisibility(View.VISIBLE);
                    } else {
                        summaryLayout.setVisibility(View.GONE);
                    }
                    showProgress();
                    presenter.loadSummary(selectedDriverId == null ? "" : selectedDriverId.toString(), selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
                    presenter.loadPastTrips(selectedDriverId != null ? selectedDriverId.toString() : "", selectedMonthYear.split("_")[1], String.valueOf(monthNames.indexOf(selectedMonthYear.split("_")[0])), selectedAccountName.toString());
                } else {
                    loadTrips(true);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Discards the staged choices, so the next dialog is seeded again from the applied
                // filters.
                if (tempDriverTags != null) {
                    tempDriverTags.clear();
                }
                if (filterDialog.isShowing() && !DriverStatsActivity.this.isFinishing()) {
                    filterDialog.dismiss();
                }
            }
        });

        // Sets the dialog window to match the parent in both directions after it is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window2 = filterDialog.getWindow();
        lp.copyFrom(window2.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window2.setAttributes(lp);
    }

    /**
     * Rebuilds the status checkboxes from the stored filter options. Each box is checked from
     * tempDriverTags before its listener is attached, so drawing does not change the set.
     * Select-all is kept checked only while every option is selected.
     */
    private void populateStatusFilters(LinearLayout layout, LayoutInflater inflater) {

        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }

        final List<FilterOption> options = TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getFilterOptions();

        for (int i = 0; i < options.size(); i++) {

            View v2 = inflater.inflate(R.layout.view_checkbox, null);
            final CheckBox checkBox = v2.findViewById(R.id.filterCheckBox);
            checkBox.setTextAppearance(this, R.style.MyCheckBox);
            checkBox.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf"));
            checkBox.setText(options.get(i).getDisplayName());
            checkBox.setTag(options.get(i).getFilterValue());
            checkBox.setGravity(Gravity.CENTER_VERTICAL);

            if (tempDriverTags.contains(checkBox.getTag().toString())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            if (tempDriverTags.size() == options.size()) {
                selectAllCheckBox.setChecked(true);
            }
            else {
                selectAllCheckBox.setChecked(false);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Toggles membership by tag instead of using the new checked state, so each
                    // click adds or removes that option's value once.
                    if (!tempDriverTags.contains(checkBox.getTag().toString())) {
                        tempDriverTags.add(checkBox.getTag().toString());
                    } else {
                        tempDriverTags.remove(checkBox.getTag().toString());
                    }

                    if (tempDriverTags.size() == options.size()) {
                        selectAllCheckBox.setChecked(true);
                    }
                    else {
                        selectAllCheckBox.setChecked(false);
                    }
                }
            });
            View divider = v2.findViewById(R.id.viewDivider);

            // hide the divider below the last option
            i++;
            if (i >= options.size()) {
                divider.setVisibility(View.GONE);
            }
            --i;
            layout.addView(v2);
        }
    }

    /**
     * With no applied status filters, returns every stored trip. Otherwise it appends the DAO
     * results for each applied value, in the order the values were applied.
     */
    private List<TripRecord> getFilteredTrips() {

        List<TripRecord> trips = new ArrayList<>();

        if (appliedDriverTags.size() == 0) {
            return TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getTrips();
        }

        for (String tag : appliedDriverTags) {
            trips.addAll(TripSheetDataBase.getInstance(AppController.getInstance()).getTripLogDao().getTripsByFilter(tag));
        }

        return trips;
    }
}
