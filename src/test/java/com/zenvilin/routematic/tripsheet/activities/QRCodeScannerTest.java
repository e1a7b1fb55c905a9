/*
 * Checks passengers in on shuttle RMS-3001, once by typing a ticket and once by a scan result, and
 * confirms each check-in in StubServer's record. It uses the TripScreens helpers to log in, load
 * trips, place the device and open the shuttle screen, then opens the scanner from the intent the
 * shuttle screen started. tearDown waits out the success dialogs and empties the database for the
 * tests that follow.
 */
package com.zenvilin.routematic.tripsheet.activities;

import static com.zenvilin.routematic.tripsheet.TripScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.TripScreens;
import com.zenvilin.routematic.tripsheet.mvp.Shuttle.ShuttleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QRCodeScannerTest {

    private static JsonArray tickets() {
        // Tickets of the first stop of shuttle RMS-3001 as the server holds them. The test expects
        // T-9001 at index 0 and T-9002 at index 1.
        return TripScreens.serverRecord("shuttles", "RMS-3001").getAsJsonArray("Stop").get(0).getAsJsonObject().getAsJsonArray("Ticket");
    }

    @After
    public void tearDown() throws InterruptedException {
        TripScreens.clearDatabase();
    }

    @Test
    public void aTypedAndAScannedTicketCheckPassengersIn() throws InterruptedException {
        // Every data source gets media info of 100 ms duration and 0 preparation delay, so any
        // MediaPlayer the screens create finds media info for its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent intent = TripScreens.intentFor(ShuttleActivity.class, TripScreens.loggedInWithTrips(), "RMS-3001");
        // Placed before the shuttle screen is built, so the GPS service binding it receives
        // already has this fix.
        TripScreens.placeDevice(12.9352, 77.6245);
        ShuttleActivity shuttle = Robolectric.buildActivity(ShuttleActivity.class, intent).setup().get();
        RecyclerView rows = shuttle.findViewById(R.id.recyclerView);
        // The wait ends only when the adapter exists and holds exactly 5 rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        shuttle.findViewById(R.id.btnScanTicket).performClick();
        // Builds the scanner from the intent the scan button started, so it receives the extras
        // the shuttle screen passed.
        QRCodeScanner scanner = Robolectric.buildActivity(QRCodeScanner.class, shadowOf(shuttle).getNextStartedActivity()).setup().get();

        ((TextInputLayout) scanner.findViewById(R.id.edtTicket)).getEditText().setText("T-9001");
        // Sends the typed ticket. The wait succeeds only when the server marks ticket index 0 as
        // CheckedIn.
        scanner.findViewById(R.id.btnScanTicket).performClick();
        waitFor(() -> "CheckedIn".equals(tickets().get(0).getAsJsonObject().get("EmployeeStatus").getAsString()));

        // Calls the scan callback directly with a QR result, so the camera is never used.
        scanner.handleResult(new Result("T-9002", null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> "CheckedIn".equals(tickets().get(1).getAsJsonObject().get("EmployeeStatus").getAsString()));
        // After both check-ins, the stop's count on the server is the string "2", not a number.
        assertEquals("2", TripScreens.serverRecord("shuttles", "RMS-3001").getAsJsonArray("Stop").get(0).getAsJsonObject().get("CheckInCount").getAsString());
    }
}
