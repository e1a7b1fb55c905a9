/*
 * Runs the driver sign-in screen, which switches between three panels in one layout: the login
 * form, a forgot-PIN form that requests an OTP, and a form that sets a new PIN with that OTP. Taps
 * arrive in onClick, which validates the fields, shows the loader and calls TripSheetApi with this
 * activity as the listener. Results come back through onStatusChanged for login and onTripUpdated
 * for the OTP and PIN steps, and each of these hides the loader first. A login that reports driver
 * details ends in navigateToTripList, which stores device data and login flags, starts push
 * registration and replaces this screen with the trip list. Panel visibility is the screen's
 * state, and onBackPressed and the callbacks move between panels by toggling it.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.PushyRegistrar;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.listeners.TripListener;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetDataBase;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.mvp.appdata.AppData;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;
import com.scottyab.rootbeer.RootBeer;

import async.tasks.AsyncCallback;
import async.tasks.AsyncExecutor;
import async.tasks.AsyncTask2;

import java.util.Date;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

/**
 * Implements the listener and view interfaces so TripSheetApi calls can report back to this
 * instance, and View.OnClickListener so one method serves all its own buttons.
 */
public class TripSheetLoginActivity extends BaseActivity implements TripListener, View.OnClickListener ,TripSheetView{

    static {
        // Runs once when the class loads, and the returned logger is discarded.
        TripLogger.getLogger(BaseActivity.class);
    }

    /**
     * Inputs for the login panel: the number must be exactly 10 characters and the PIN must pass
     * TripHelper.isUsableString before a login request is sent.
     */
    private EditText mobileNumberEditText;
    private EditText pinEditText;

    /**
     * Public and static, so the dialog is reachable from outside this instance; showErrorDialog
     * replaces it with a new dialog on each call.
     */
    public static Dialog errorDialog;
    private Button loginButton;
    private Button signUpButton;
    private Button forgotPasswordButton;
    private Button sendOtpButton;
    private Button setPinButton;
    private EditText otpEditText;
    private EditText forgotMobileEditText;
    private EditText newPinEditText;
    private EditText confirmPinEditText;
    /**
     * The three panels toggled by the handlers below; onBackPressed hides the back arrow whenever
     * it returns to the login panel.
     */
    private RelativeLayout loginWindow;
    private RelativeLayout forgotPasswordWindow;
    private RelativeLayout pinWindow;
    CheckBox showHidePinCheckBox;
    private ImageButton backButton;
    /**
     * Overlay that showProgress and hideProgress toggle around each server request.
     */
    private RelativeLayout loader;
    private TextView resendOtpText;
    /**
     * Number passed in by the launching intent, used only to prefill the login field.
     */
    private String mobileNumberExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_activity);

        // Each input sits inside a TextInputLayout, and getEditText returns the inner field that
        // every later read and clear goes through.
        mobileNumberEditText = ((TextInputLayout) findViewById(R.id.edtMobileNumber)).getEditText();
        pinEditText = ((TextInputLayout) findViewById(R.id.edtPin)).getEditText();
        newPinEditText = ((TextInputLayout) findViewById(R.id.edtNewPin)).getEditText();
        confirmPinEditText = ((TextInputLayout) findViewById(R.id.edtConfirmPin)).getEditText();
        forgotMobileEditText = ((TextInputLayout) findViewById(R.id.edtMobileNumberForgotPassword)).getEditText();
        otpEditText = ((TextInputLayout) findViewById(R.id.edtOtp)).getEditText();
        loader = (RelativeLayout) findViewById(R.id.loader);
        loginButton = (Button) findViewById(R.id.btnLogin);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        // The label is parsed as HTML so that markup in the string resource renders on the button.
        signUpButton.setText(Html.fromHtml(getResources().getString(R.string.new_user_register_message)));
        forgotPasswordButton = (Button) findViewById(R.id.btnForgotPassword);
        sendOtpButton = (Button) findViewById(R.id.btnSendOtp);
        setPinButton = (Button) findViewById(R.id.btnSetPin);
        loginWindow = (RelativeLayout) findViewById(R.id.loginWindow);
        forgotPasswordWindow = (RelativeLayout) findViewById(R.id.forgotPasswordWindow);
        pinWindow = (RelativeLayout) findViewById(R.id.pinWindow);
        RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
        showHidePinCheckBox = (CheckBox) findViewById(R.id.chkShowHidePin);
        resendOtpText = (TextView) findViewById(R.id.txtResendOTP);

        // All seven clickable views share the single onClick handler, which dispatches on view id.
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        sendOtpButton.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        setPinButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // A launching intent can pass a number to prefill; the registration success message
        // appears only when both extras are present.
        if (getIntent().hasExtra("mobileNumber")) {
            if (getIntent().hasExtra("isRegister"))
                TripHelper.showSuccessDialog(this, "Successfully registered");

            mobileNumberExtra = getIntent().getStringExtra("mobileNumber");
            mobileNumberEditText.setText(mobileNumberExtra);
        }

        showHidePinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Shows the new PINs in plain text while checked, masks them otherwise.
                if (!isChecked) {
                    confirmPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    confirmPinEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPinEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Finishes a successful login and is called from onStatusChanged and onActivityResult. Push
     * registration is started but not awaited, the device data row is rewritten, and login flags
     * are saved. The trip list then replaces this screen.
     */
    private void navigateToTripList() {

        // Starts push registration in the background; this method carries on without waiting for
        // it.
        registerPushy();
        // Deletes every row through the vehicle DAO before the insert below, so the new AppData
        // row replaces any earlier one.
        TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao().deleteAll();
        AppData appData = new AppData();
        // Epoch milliseconds stored as a decimal string, so a long such as 123456789 becomes
        // "123456789".
        appData.setTimestamp(String.valueOf(new Date().getTime()));
        appData.setOsVersion(TripHelper.getOsVersion(this));
        appData.setAndroidId(TripHelper.readAndroidId(this));
        appData.setDeviceId(TripHelper.getDeviceIdentifier(this));
        appData.setAppVersion(TripHelper.getAppVersionName(this));
        // The version code is a fixed literal turned into text and is not read from package info
        // the way the version name above is.
        appData.setVersionCode(String.valueOf(80));
        TripSheetDataBase.getInstance(AppController.getInstance()).getVehicleDao().insert(appData);

        // Clears UPGRADE_LATER, marks the driver as registered and logged in, and saves the number
        // from the field, which still holds it because clearFields is not called on this path.
        PreferenceStore.putBoolean(PreferenceStore.PrefKey.UPGRADE_LATER.toString(), false);
        PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_REGISTERED.toString(), true);
        PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_LOGGED_IN.toString(), true);
        PreferenceStore.putString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), mobileNumberEditText.getText().toString());

        Intent intent = new Intent(this, TripListActivity.class);
        // CLEAR_TOP finishes any activities above an existing TripListActivity in the task, and
        // finish() removes this screen so back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Refresh", true);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new non-cancelable custom dialog on each call and stores it in the static
     * errorDialog. It is shown when the driver declines location consent on the normal login path,
     * and its only exit is the OK text.
     */
    private void showErrorDialog() {
        errorDialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.error_dialog);
        // Makes the window behind the layout transparent, so only the error_dialog views draw a
        // background.
        errorDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView txtTitle = (TextView) errorDialog.findViewById(R.id.txtTitle);
        txtTitle.setText(AppController.getInstance().getResources().getString(R.string.dialog_header));

        TextView txtMessage = (TextView) errorDialog.findViewById(R.id.txtMessage);
        txtMessage.setGravity(Gravity.LEFT);
        txtMessage.setText(AppController.getInstance().getResources().getString(R.string.background_location_message1));

        TextView txtConfirm = (TextView) errorDialog.findViewById(R.id.txtConfirm);
        txtConfirm.setText("OK");
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
            }

        });
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog.show();
    }



    /**
     * Empties all six inputs, including the login number and PIN. Called when back leaves a panel
     * and after a PIN reset succeeds.
     */
    private void clearFields() {
        otpEditText.setText("");
        forgotMobileEditText.setText("");
        newPinEditText.setText("");
        confirmPinEditText.setText("");
        pinEditText.setText("");
        mobileNumberEditText.setText("");
    }

    /**
     * Runs Pushy registration off the main thread through AsyncExecutor with the application
     * context, so the work is not tied to this activity, which navigateToTripList finishes right
     * after.
     */
    void registerPushy() {

        AsyncExecutor.execute(getApplicationContext(), new AsyncTask2<String>() {
            @Override
            public String doInBackground() throws Exception {
                // Cleared before trying, so a true value left from an earlier run does not remain
                // during this attempt.
                PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false);
                try {
                    String deviceToken = Pushy.register(getApplicationContext());
                    PreferenceStore.putString(PreferenceStore.PrefKey.PUSHY_ID_KEY.toString(),deviceToken);
                } catch (PushyException exc) {
                    exc.printStackTrace();
                }
                return "";
            }
        }, new AsyncCallback<String>() {

            // Sets the registration flag false again when the background work reports an exception
            // to this callback.
            @Override
            public void onError(Context context, Exception e) {
                PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_PUSHY_REGISTERED.toString(), false);
            }

            @Override
            public void onSuccess(Context context, String s) {
                // Runs after the background step and hands follow-up registration to
                // PushyRegistrar with the application context.
                PushyRegistrar pushyRegistrar = new PushyRegistrar();
                pushyRegistrar.register(getApplicationContext());
            }

        });
    }
    @Override
    public void hideProgress() {
        loader.setVisibility(View.GONE);
    }

    /**
     * Result of login-related requests. On success it saves the typed number, then completes login
     * if the title is "Driver Details" in any letter case, or otherwise asks TripSheetApi for the
     * driver profile with this activity as listener. On failure it shows the title and message it
     * received in an error dialog.
     */
    @Override
    public void onStatusChanged(boolean isSuccess, String title, String message) {
        hideProgress();
        if (isSuccess) {
            PreferenceStore.putString(PreferenceStore.PrefKey.TS_DRIVER_MOBILENUMBER.toString(), mobileNumberEditText.getText().toString());
            // On success the title must not be null, because equalsIgnoreCase is called on it.
            if (title.equalsIgnoreCase("Driver Details")){
                navigateToTripList();
            }else {
                TripSheetApi.fetchDriverProfile(this);
            }

        } else {
            TripHelper.showErrorDialog(TripSheetLoginActivity.this, title, message, getString(R.string.ok), null);

        }
    }
    @Override
    public void showProgress() {
        loader.setVisibility(View.VISIBLE);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records this instance as the current activity in the shared AppState on every start.
        AppState.currentActivity = this;

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Result of the send-OTP and reset-PIN requests. If an OTP was required or sent, the forgot
     * panel gives way to the set-PIN panel without clearing forgotMobileEditText, which set-PIN
     * and resend still read. If the PIN was set, all fields are cleared and the login panel
     * returns. Any other outcome shows an error and leaves the current panel in place.
     */
    @Override
    public void onTripUpdated(String title, String message, boolean isOtpRequired, boolean isOtpSent, boolean isPinSet) {
        hideProgress();
        if (isOtpRequired || isOtpSent) {
            TripHelper.showSuccessDialog(TripSheetLoginActivity.this, message);
            forgotPasswordWindow.setVisibility(View.GONE);
            pinWindow.setVisibility(View.VISIBLE);
        } else {
            if (isPinSet) {
                clearFields();
                TripHelper.showSuccessDialog(TripSheetLoginActivity.this, message);
                pinWindow.setVisibility(View.GONE);
                loginWindow.setVisibility(View.VISIBLE);
            } else {
                TripHelper.showErrorDialog(TripSheetLoginActivity.this, title, message, getString(R.string.ok), null);
            }
        }
    }

    /**
     * Handles every returned result the same way and ignores requestCode, resultCode and data.
     * Login completes only when the system reports this package as exempt from battery
     * optimization; otherwise a snackbar is shown and the screen stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PowerManager pm = (PowerManager)getSystemService(this.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
            navigateToTripList();
        } else {
            TripHelper.showSnackbar(getCurrentFocus(), "It is madatory to stop optimising the battery for use the routematic application","", "#df3d37");
        }

    }

    /**
     * Back moves toward the login panel before leaving. From forgot-PIN or set-PIN it returns to
     * login and clears every field. From login it clears the fields and lets the system handle
     * back, which normally finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (forgotPasswordWindow.getVisibility() == View.VISIBLE) {
            forgotPasswordWindow.setVisibility(View.GONE);
            loginWindow.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            clearFields();
        } else if (pinWindow.getVisibility() == View.VISIBLE) {
            clearFields();
            pinWindow.setVisibility(View.GONE);
            loginWindow.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            if (loginWindow.getVisibility() == View.VISIBLE) {
                backButton.setVisibility(View.GONE);
            }
            clearFields();
            super.onBackPressed();
        }
    }

    /**
     * Dispatches taps by view id, and most buttons first pass the tapped view to
     * TripHelper.disableTemporarily.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnLogin:
                // Numbers in the pending list get a root check before the login flow.
                if (AppState.pendingIds != null && AppState.pendingIds.contains(mobileNumberEditText.getText().toString())) {

                    // On a rooted device this number cannot log in: the warning's OK dismisses
                    // TripHelper's dialog and finishes the activity.
                    if (new RootBeer(TripSheetLoginActivity.this).isRooted()) {
                        TripHelper.showErrorDialog(TripSheetLoginActivity.this,
                                getResources().getString(R.string.shift_warning_title),
                                getResources().getString(R.string.shift_warning_jb),
                                getResources().getString(R.string.ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (TripHelper.errorDialog != null) {
                                            TripHelper.errorDialog.dismiss();
                                        }
                                        finish();
                                    }
                                });

                    } else {
                        TripHelper.disableTemporarily(v);
                        // Only exactly 10 characters pass, so "98765 43210" with its 11 characters
                        // is rejected; the length check on its own does not require digits.
                        if (TripHelper.isUsableString(mobileNumberEditText.getText().toString()) && mobileNumberEditText.getText().toString().length() == 10) {
                            if (TripHelper.isUsableString(pinEditText.getText().toString())) {

                                // Login waits for explicit consent to background location. The
                                // request is sent only from Accept, using the field values read
                                // when Accept is pressed, not when the button was tapped.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TripSheetLoginActivity.this);
                                alertDialog.setTitle(getResources().getString(R.string.app_name));
                                alertDialog.setTitle("Background Location Permission");
                                alertDialog.setMessage("Routematic collects your location data when you are signed in even if the app is in the background or closed. The data is used for tracking your Routematic trips and for generating the billing for the trip.");
                                alertDialog.setCancelable(false);
                                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                alertDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showProgress();
                                        TripSheetApi.loginDriver(getApplicationContext(), "TripSheetLogin", mobileNumberEditText.getText().
                                                toString(), pinEditText.getText().toString(), TripSheetLoginActivity.this);

                                    }
                                });

                                // Decline sends nothing and shows a second non-cancelable notice,
                                // whose OK only dismisses it and leaves the login panel unchanged.
                                alertDialog.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TripSheetLoginActivity.this);
                                        alertDialog.setTitle(getResources().getString(R.string.app_name));
                                        alertDialog.setTitle("Background Location Permission Declined");
                                        alertDialog.setMessage("You have declined background location permission to Routematic. To continue using Routematic app, please sign in again and agree to background location permission access. ");
                                        alertDialog.setCancelable(false);
                                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.dismiss();

                                            }
                                        });
                                        AlertDialog alert = alertDialog.create();

                                        alert.show();

                                    }
                                });

                                alertDialog.create().show();

                            } else {
                                TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.login_title),
                                        getString(R.string.invalid_pin_message), getString(R.string.sc_ok), null);
                            }
                        } else {
                            TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.login_title),
                                    getString(R.string.registration_invalid_mobile_message), getString(R.string.sc_ok), null);
                        }
                    }
                } else {
                    // Same validation as the pending branch, but with no root check and a consent
                    // dialog built from string resources.
                    TripHelper.disableTemporarily(v);
                    if (TripHelper.isUsableString(mobileNumberEditText.getText().toString()) && mobileNumberEditText.getText().toString().length() == 10) {
                        if (TripHelper.isUsableString(pinEditText.getText().toString())) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TripSheetLoginActivity.this);
                            alertDialog.setTitle(AppController.getInstance().getResources().getString(R.string.dialog_header));
                            alertDialog.setMessage(AppController.getInstance().getResources().getString(R.string.background_location_message));
                            alertDialog.setCancelable(false);
                            // Accept does not dismiss the dialog itself, since an AlertDialog
                            // closes on its own when one of its buttons is clicked.
                            alertDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    showProgress();
                                    TripSheetApi.loginDriver(getApplicationContext(), "TripSheetLogin", mobileNumberEditText.getText().
                                            toString(), pinEditText.getText().toString(), TripSheetLoginActivity.this);

                                }
                            });

                            alertDialog.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining shows the custom error dialog instead of sending a
                                    // login request.
                                    showErrorDialog();
                                }
                            });
                            AlertDialog alert = alertDialog.create();
                            alert.show();

                        } else {
                            TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.login_title),
                                    getString(R.string.invalid_pin_message), getString(R.string.sc_ok), null);
                        }
                    } else {
                        TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.login_title),
                                getString(R.string.registration_invalid_mobile_message), getString(R.string.sc_ok), null);
                    }
                }
                break;
            case R.id.btnSignUp:
                TripHelper.disableTemporarily(v);
                // Opens registration and finishes this screen, so back from there does not return
                // here.
                Intent intent = new Intent(TripSheetLoginActivity.this, TripSheetRegistrationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btnForgotPassword:
                TripHelper.disableTemporarily(v);
                // Switches to the forgot-PIN panel and shows the back arrow used to return.
                forgotPasswordWindow.setVisibility(View.VISIBLE);
                loginWindow.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSendOtp:
                TripHelper.disableTemporarily(v);
                // Applies the same 10-character rule as login to the forgot-PIN number, and the
                // response comes back through onTripUpdated.
                if (TripHelper.isUsableString(forgotMobileEditText.getText().toString()) && forgotMobileEditText.getText().toString().length() == 10) {
                    showProgress();
                    TripSheetApi.forgotPassword(TripSheetLoginActivity.this, "TripSheetLogin", forgotMobileEditText.getText().toString(), TripSheetLoginActivity.this);
                } else {
                    TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.forgot_password_title),
                            getString(R.string.registration_invalid_mobile_message), getString(R.string.sc_ok), null);
                }
                break;
            case R.id.btnSetPin:
                TripHelper.disableTemporarily(v);
                // Both PIN fields must be usable and equal: "1234" against "1243" fails with the
                // mismatch message, while an unusable field fails with the invalid-PIN message
                // first.
                if (TripHelper.isUsableString(confirmPinEditText.getText().toString()) && TripHelper.isUsableString(newPinEditText.getText().toString())) {
                    if (confirmPinEditText.getText().toString().equals(newPinEditText.getText().toString())) {
                        showProgress();
                        // The reset sends the number from the forgot-PIN panel, still filled
                        // because onTripUpdated does not clear it when switching panels, along
                        // with the confirmed PIN and the OTP.
                        TripSheetApi.resetPin(TripSheetLoginActivity.this, "TripSheetLogin", forgotMobileEditText.getText().toString(), confirmPinEditText.getText().toString(), otpEditText.getText().toString(), TripSheetLoginActivity.this);
                    } else {
                        TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.pin_title),
                                getString(R.string.not_same_pin_message), getString(R.string.sc_ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(TripSheetLoginActivity.this, getString(R.string.pin_title),
                            getString(R.string.invalid_pin_message), getString(R.string.sc_ok), null);
                }
                break;
            case R.id.txtResendOTP:
                // Resending reuses the send-OTP handler, so the number is checked again and the
                // same forgotPassword request is made.
                sendOtpButton.callOnClick();
                break;
        }
    }
}
