/*
 * Drives the app's first-run and sign-in screens under Robolectric against StubServer, and checks
 * which dialog appears and which activity starts next. setUp resets the static state these screens
 * share (stub server records, PreferenceStore, TripHelper.errorDialog, AppState.pendingIds) and
 * fixes the device's ANDROID_ID, so each test starts from the same point; tearDown clears the
 * remoteconfig.* system properties some tests set. waitFor lets main-thread callbacks from network
 * replies run before a condition is checked, and the other helpers fill fields or read dialogs.
 * Each test sets preferences, database rows or properties before it launches a screen, because
 * those choose where the launcher goes.
 */
package com.zenvilin.routematic.tripsheet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.scottyab.rootbeer.RootBeer;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.StubServer;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.FixedRoute.FixedRouteData;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore.PrefKey;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start of the app as a driver meets it: LauncherScreen, language, registration and login. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    // The data file's registered driver (PIN 1234), a known driver without a PIN, and its OTP.
    static final String DRIVER = "9876543210";
    /**
     * The stub accepts this PIN for DRIVER; the login test uses "9999" as a PIN it refuses.
     */
    static final String PIN = "1234";
    static final String NEW_DRIVER = "9123456780";
    /**
     * The OTP the stub accepts for NEW_DRIVER and for the forgot-PIN flow; "0000" is used as one
     * it refuses.
     */
    static final String OTP = "4321";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Reset after start so records changed by an earlier test do not carry over, such as
        // forgotPin changing DRIVER's PIN to 5678, which would make the later login with 1234
        // fail.
        StubServer.reset();
        // prefs is static, so it is cleared before init to give each test a store bound to its own
        // application.
        PreferenceStore.prefs = null;
        PreferenceStore.init(AppController.getInstance());
        // Tests wait for errorDialog to be non-null and showing, so a dialog left from an earlier
        // test would end that wait at once.
        TripHelper.errorDialog = null;
        // The root-check test waits for pendingIds to become non-null, so it must start as null.
        AppState.pendingIds = null;
        // A fixed ANDROID_ID keeps the device id the app reads the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2a1b2c3d4");
    }

    @After
    public void tearDown() {
        // A set system property lasts for the whole JVM, so it is cleared here or later tests
        // would see it.
        System.clearProperty("remoteconfig.latest_version");
        System.clearProperty("remoteconfig.force_clear_data");
        System.clearProperty("remoteconfig.clear_data_key");
        System.clearProperty("remoteconfig.is_jailbroken_allowed");
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give roughly ten seconds before the AssertionError.
        for (int i = 0; i < 500; i++) {
            // Runs the tasks queued on the main looper, including callbacks that network threads
            // posted back.
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after idle so that results delivered by those callbacks count in
            // this round.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    static void type(Activity activity, int id, String text) {
        // The ids name TextInputLayout wrappers, so the text is set on the EditText inside them.
        EditText field = ((TextInputLayout) activity.findViewById(id)).getEditText();
        field.setText(text);
    }

    static String errorShown() {
        // Reads the message view of the shared error dialog; callers must first make sure
        // errorDialog is set.
        return ((TextView) TripHelper.errorDialog.findViewById(R.id.txtMessage)).getText().toString();
    }

    static String dialogTitle(AlertDialog dialog) {
        // Uses the AppCompat title id, so it works only for androidx AlertDialog instances.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static Class<?> nextScreen(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call returns the next recorded
        // start, or null when none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    static void grantAll() {
        // Granting storage, fine and background location and camera together lets screens that
        // check any of them continue without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.CAMERA);
    }

    @Test
    public void firstStartAsksPermissionsThenLanguageThenRegistration() throws Exception {
        LauncherScreen launcher = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog permissions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("App Permissions Required", dialogTitle(permissions));

        // Granted before the click so that when the launcher gets control back it finds the
        // permissions already held.
        grantAll();
        permissions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts another screen; sending RESULT_OK back stands for the driver
        // returning from it, after which the launcher goes on to SelectLanguage.
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(SelectLanguage.class, nextScreen(launcher));

        // Robolectric does not run started intents, so the language screen is built directly.
        SelectLanguage language = Robolectric.buildActivity(SelectLanguage.class).setup().get();
        language.findViewById(R.id.txtTamil).performClick();
        language.findViewById(R.id.btnSelectLanguage).performClick();
        assertEquals("ta", LocaleHelper.getLanguage(language));
        // Robolectric records activity starts application-wide, so the launcher's shadow also
        // returns the screen that SelectLanguage started.
        assertEquals(TripSheetRegistrationActivity.class, nextScreen(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void registrationTakesPhoneThenOtpAndPinAndRefusesAWrongOtp() throws Exception {
        TripSheetRegistrationActivity screen = Robolectric.buildActivity(TripSheetRegistrationActivity.class).setup().get();
        type(screen, R.id.edtPhoneNumber, NEW_DRIVER);
        screen.findViewById(R.id.btnConfirm).performClick();
        // The PIN window becomes visible only after the server has accepted the phone number.
        waitFor(() -> screen.findViewById(R.id.pinWindow).getVisibility() == View.VISIBLE);

        // The PINs match, so the refusal that follows comes from the wrong OTP and not from a PIN
        // mismatch.
        type(screen, R.id.edtOtp, "0000");
        type(screen, R.id.edtNewPin, "2468");
        type(screen, R.id.edtConfirmPin, "2468");
        screen.findViewById(R.id.btnSetPin).performClick();
        waitFor(() -> TripHelper.errorDialog != null && TripHelper.errorDialog.isShowing());
        assertEquals("Invalid OTP", errorShown());

        // Only the OTP changes; the PIN fields still hold 2468.
        type(screen, R.id.edtOtp, OTP);
        screen.findViewById(R.id.btnSetPin).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(TripSheetLoginActivity.class, shadowOf(login).getIntentClass());
        assertEquals(NEW_DRIVER, login.getStringExtra("mobileNumber"));
        assertTrue(PreferenceStore.getBoolean(PrefKey.IS_TS_REGISTERED.toString(), false));
    }

    @Test
    public void loginAsksConsentThenStoresAppDataRegistersPushAndOpensTripList() throws Exception {
        TripSheetLoginActivity screen = Robolectric.buildActivity(TripSheetLoginActivity.class).setup().get();
        type(screen, R.id.edtMobileNumber, DRIVER);
        // "9999" is not DRIVER's PIN, so the first login must be refused.
        type(screen, R.id.edtPin, "9999");
        screen.findViewById(R.id.btnLogin).performClick();
        // The consent dialog is read without waiting, which shows that it is raised on the click
        // itself, before any request is sent.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_header), dialogTitle(consent));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> TripHelper.errorDialog != null && TripHelper.errorDialog.isShowing());
        assertEquals("Mobile number or PIN is wrong", errorShown());

        type(screen, R.id.edtPin, PIN);
        // Every login press raises the consent dialog again, so it is accepted again on the next
        // line.
        screen.findViewById(R.id.btnLogin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(TripListActivity.class, nextScreen(screen));
        assertTrue(PreferenceStore.getBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), false));
        assertEquals(DRIVER, PreferenceStore.getString(PrefKey.TS_DRIVER_MOBILENUMBER.toString(), ""));
        assertEquals("Ravi Kumar", PreferenceStore.getString(PrefKey.DRIVER_NAME.toString(), ""));
        // The version code and name come from the login reply and are stored in the database.
        assertEquals("80", TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao().getVersionInfo().getVersionCode());
        assertEquals("1.0", TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao().getVersionInfo().getVersionName());
        // Push registration reaches the server asynchronously, so the test waits until the stub's
        // state holds the stored push id.
        waitFor(() -> StubServer.state().toString().contains(PreferenceStore.getString(PrefKey.PUSHY_ID_KEY.toString(), "-")));
    }

    @Test
    public void loginOfANumberUnderRootCheckIsRefusedOnARootedDevice() throws Exception {
        // The property is a JSON array of mobile numbers that are subject to the root check;
        // DRIVER is the only entry.
        System.setProperty("remoteconfig.is_jailbroken_allowed", "[\"" + DRIVER + "\"]");
        Robolectric.buildActivity(LauncherScreen.class).setup();
        // Logging in is held back until the launcher has set AppState.pendingIds.
        waitFor(() -> AppState.pendingIds != null);
        TripSheetLoginActivity screen = Robolectric.buildActivity(TripSheetLoginActivity.class).setup().get();
        type(screen, R.id.edtMobileNumber, DRIVER);
        type(screen, R.id.edtPin, PIN);
        screen.findViewById(R.id.btnLogin).performClick();
        // The outcome depends on whether RootBeer finds the test host rooted, so both branches are
        // asserted.
        if (new RootBeer(screen).isRooted()) {
            assertEquals(screen.getString(R.string.shift_warning_jb), errorShown());
            TripHelper.errorDialog.findViewById(R.id.txtConfirm).performClick();
            assertTrue(screen.isFinishing());
        } else {
            // On a host that is not rooted, login goes on to the background location dialog.
            assertEquals("Background Location Permission", dialogTitle((AlertDialog) ShadowDialog.getLatestDialog()));
        }
    }

    @Test
    public void forgotPinSendsOtpAndResetsThePin() throws Exception {
        TripSheetLoginActivity screen = Robolectric.buildActivity(TripSheetLoginActivity.class).setup().get();
        screen.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forgotPasswordWindow).getVisibility());
        type(screen, R.id.edtMobileNumberForgotPassword, DRIVER);
        screen.findViewById(R.id.btnSendOtp).performClick();
        // The PIN window is shown only once the OTP has been sent.
        waitFor(() -> screen.findViewById(R.id.pinWindow).getVisibility() == View.VISIBLE);

        type(screen, R.id.edtOtp, OTP);
        type(screen, R.id.edtNewPin, "5678");
        type(screen, R.id.edtConfirmPin, "5678");
        screen.findViewById(R.id.btnSetPin).performClick();
        waitFor(() -> screen.findViewById(R.id.loginWindow).getVisibility() == View.VISIBLE);
        // The stub's state records the new PIN; the reset in setUp brings back 1234 for the other
        // tests.
        assertTrue(StubServer.state().toString().contains("\"pin\":\"5678\""));
    }

    @Test
    public void loggedInDriverGoesToTheTripListOnlyWithACompleteTripSheet() throws Exception {
        // Permissions and language are set first so that they do not stop the launcher, leaving
        // the login state and the trip sheet to decide the route.
        grantAll();
        PreferenceStore.putString(PrefKey.SELECTED_LANGUAGE.toString(), "en");
        PreferenceStore.putBoolean(PrefKey.IS_TS_REGISTERED.toString(), true);
        PreferenceStore.putBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true);
        // With the tables empty, the logged-in flag alone is not enough: the launcher sends the
        // driver to login.
        TripSheetDataBase.getInstance(AppController.getInstance()).clearAllTables();
        LauncherScreen launcher = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(TripSheetLoginActivity.class, nextScreen(launcher));
        // The default of true means the assertion passes only if the launcher wrote false.
        assertFalse(PreferenceStore.getBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true));

        // A single stored fixed-route row is enough for the next launch to open the trip list.
        FixedRouteData sheet = new FixedRouteData();
        sheet.setId("1765789200000");
        sheet.setRouteName("Whitefield Loop");
        sheet.setShiftTime("2026-12-15T09:00:00");
        sheet.setVehicleRegNo("KA01AB1234");
        TripSheetDataBase.getInstance(AppController.getInstance()).getFixedRouteDao().insertData(sheet);
        // Set again because the first launch cleared it.
        PreferenceStore.putBoolean(PrefKey.IS_TS_LOGGED_IN.toString(), true);
        LauncherScreen relaunched = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(() -> shadowOf(relaunched).peekNextStartedActivity() != null);
        assertEquals(TripListActivity.class, nextScreen(relaunched));
    }

    @Test
    public void remoteConfigPromptsToClearDataAndToUpdate() throws Exception {
        grantAll();
        System.setProperty("remoteconfig.force_clear_data", "true");
        System.setProperty("remoteconfig.clear_data_key", "null");
        LauncherScreen launcher = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The clear button only opens a confirmation dialog; nothing is started until it is
        // confirmed, as the next assertions show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClear).performClick();
        assertEquals(launcher.getString(R.string.set_clear_data_title),
                ((TextView) TripHelper.confirmationDialog.findViewById(R.id.tv_title_dialog)).getText().toString());
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());
        // Cancel closes the confirmation without starting anything.
        TripHelper.confirmationDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(TripHelper.confirmationDialog.isShowing());

        // The clear-data flag is dropped so that the second launch reaches the version check.
        System.clearProperty("remoteconfig.force_clear_data");
        // With 81 as the latest version, the launcher shows the update dialog.
        System.setProperty("remoteconfig.latest_version", "81");
        LauncherScreen outdated = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update Available", dialogTitle(update));
        // The negative button is hidden, so the dialog offers no way to skip the update.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens a VIEW intent for this package's store listing.
        Intent store = shadowOf(outdated).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.zenvilin.routematic.tripsheet"));
    }
}
