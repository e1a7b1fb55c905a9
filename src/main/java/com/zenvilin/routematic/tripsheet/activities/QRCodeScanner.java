/*
 * Checks shuttle passengers into a trip by ticket number, read from a QR scan or typed into a text
 * field. Each ticket goes through submitTicket, which needs mobile data and GPS and looks the
 * ticket up in the local shuttle table for tripId. If the ticket is found, submitTicket sends the
 * check-in with the latest coordinates through TripSheetApi. Outcomes come back as data-manager
 * events handled in update(), which plays a sound and shows a snackbar. The camera runs from
 * onResume to onPause, and the observer subscription from onResume to onStop.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.Result;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.GpsConnection;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;

import java.util.Observable;
import java.util.Observer;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRCodeScanner extends BaseActivity implements ZXingScannerView.ResultHandler, Observer {

    private Toolbar toolbar;
    GpsConnection gpsTracker;
    FrameLayout scannerContainer;
    Button scanButton;
    EditText ticketEditText;
    /**
     * The coordinates stay "0.0" until updateLocation reads them with GPS on. tripId stays null
     * when the intent has no tripId extra.
     */
    String tripId, latitude = "0.0", longitude = "0.0";
    ZXingScannerView scannerView;
    /**
     * A ticket not found locally is kept here with awaitingSecondScan set, and the next
     * refreshTripDetails event retries it once through handleResult(null).
     */
    String fallbackCode = "";
    boolean awaitingSecondScan = false;

    /**
     * Only a ticket present in the local shuttle table is sent. The first unknown ticket is kept
     * silently for a retry. Any unknown ticket submitted while one is waiting clears the flag and
     * shows Invalid Ticket. For example, if A is missing, a refresh event arrives and A is still
     * missing, the error is shown.
     */
    private void submitTicket(String ticketNo) {

        updateLocation();
        if (TripHelper.isMobileDataEnabled()) {

            if (TripHelper.isGpsEnabled(getApplicationContext())) {

                if (TripSheetDataBase.getInstance(AppController.getInstance())
                    .getShuttleDao().findTicket(tripId, ticketNo) != null) {
                    ticketEditText.setText("");
                    TripSheetApi.shuttleEmployeeCheckin2(this, tripId, ticketNo, "1", latitude, longitude);

                } else if (!awaitingSecondScan) {
                    fallbackCode = ticketNo;
                    awaitingSecondScan = true;
                } else {
                    ticketEditText.setText("");
                    awaitingSecondScan=false;
                    TripHelper.showErrorDialog(this, "Employee Check-in", "Invalid Ticket", "OK", null);
                }

            } else {
                TripHelper.showErrorDialog(this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok),
                        null);
            }

        } else {
            TripHelper.showErrorDialog(this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok),
                    null);
        }

        // Runs on every path because ZXingScannerView pauses its preview after each decode;
        // without this call no further codes would be read.
        scannerView.resumeCameraPreview(this);

    }

    private void updateLocation() {

        if (TripHelper.isGpsEnabled(getApplicationContext())) {
            latitude = String.valueOf(gpsTracker.getLatitude());
            longitude = String.valueOf(gpsTracker.getLongitude());
        }
    }

    /**
     * A null result comes from update() and means the waiting fallbackCode is retried.
     */
    @Override
    public void handleResult(Result rawResult) {
        TripHelper.disableTemporarily(scannerView);

        if (rawResult == null) {
            submitTicket(fallbackCode);
        } else {
            submitTicket(rawResult.getText());
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale so this screen's strings use the chosen
        // language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        if (getIntent().hasExtra("tripId"))
            tripId = getIntent().getStringExtra("tripId");

        scannerContainer = (FrameLayout) findViewById(R.id.scannerView);
        TextInputLayout edtTicket = (TextInputLayout) findViewById(R.id.edtTicket);
        ticketEditText = edtTicket.getEditText();
        scanButton = (Button) findViewById(R.id.btnScanTicket);
        // The scanner view is created in code and added into the FrameLayout with id scannerView.
        scannerView = new ZXingScannerView(getApplicationContext());
        scannerContainer.addView(scannerView);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TripHelper.isMobileDataEnabled()) {

                    if (TripHelper.isGpsEnabled(getApplicationContext())) {

                        // Empty or whitespace-only input shows an error instead of submitting.
                        if (!ticketEditText.getText().toString().trim().isEmpty()) {
                            submitTicket(ticketEditText.getText().toString());
                        } else {
                            TripHelper.showErrorDialog(
                                    QRCodeScanner.this,
                                    "Invalid ticket",
                                    "Please enter the ticket number",
                                    getResources().getString(R.string.sc_ok), null);
                        }

                    } else {
                        TripHelper.showErrorDialog(QRCodeScanner.this, getResources().getString(R.string.title_gps), getResources().getString(R.string.message_gps), getResources().getString(R.string.sc_ok),
                                null);
                    }

                } else {
                    TripHelper.showErrorDialog(QRCodeScanner.this, getResources().getString(R.string.title_internet), getResources().getString(R.string.message_internet), getResources().getString(R.string.sc_ok),
                            null);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscription is removed in onStop. The GPS tracker is created and bound only once
        // for each activity instance.
        AppController.getInstance().getDataManager().addObserver(this);

        if (gpsTracker == null) {
            gpsTracker = new GpsConnection();
            gpsTracker.bind();
        }


        // The result handler is set before startCamera so that decoded codes reach handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        scannerView.stopCamera();
        AppController.getInstance().getDataManager().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {

        // The event key is read from the shared data manager. Success and failure play different
        // sounds, and each MediaPlayer is released when playback completes.
        if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.shuttleCheckinSuccess)) {

            TripHelper.showSnackbar(getWindow().getDecorView(), AppController.getInstance().getDataManager().getValue(), "", "#3EA055");
            MediaPlayer mp = MediaPlayer.create(this, R.raw.correct_scan);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        } else if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.shuttleCheckinFailed)) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.incorrect_scan);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            TripHelper.showSnackbar(getWindow().getDecorView(), AppController.getInstance().getDataManager().getValue(), "", "#3EA055");

        } else if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.refreshTripDetails)) {
            // A trip refresh while a ticket is waiting retries that ticket against the local
            // table.
            if (awaitingSecondScan) {
                handleResult(null);
            }
        } else if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.updateTrip)) {
            // Trip updates need no action on this screen

        } else if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.showMessage)) {
            // showMessage values have the form title_message split at underscores: "Alert_Done"
            // shows the title Alert and the message Done, and any further parts are dropped.
            String cxData[] = AppController.getInstance().getDataManager().getValue().split("_");
            TripHelper.showAlertDialog(this, cxData[0], cxData[1], this.getResources().getString(R.string.sc_ok));
        }
    }

}
