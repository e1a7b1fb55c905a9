/*
 * Registers a mobile number for the trip sheet across two panels: a number panel that asks
 * TripSheetApi for an OTP, then a PIN panel that sends the OTP with a new PIN. onClick checks the
 * input, shows the loader and passes this activity to TripSheetApi as the listener. onTripChanged
 * receives each result, hides the loader, and then switches panels, shows an error, or records the
 * registration and opens the login screen. mobileNumber is copied from the phone field only when
 * an OTP request reports success, and the PIN step sends that copy, so an OTP request has to
 * succeed before a PIN can be set.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

import com.google.android.material.textfield.TextInputLayout;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.listeners.TripUpdateListener;
import com.zenvilin.routematic.tripsheet.mvp.TripSheetView;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

public class TripSheetRegistrationActivity extends BaseActivity implements TripUpdateListener, View.OnClickListener, TripSheetView {

    /**
     * Full-screen overlay shown by showProgress while a TripSheetApi request is in flight and
     * hidden again in onTripChanged.
     */
    private RelativeLayout loader;
    Button confirmButton;
    EditText phoneNumberField;
    EditText otpField;
    EditText newPinField;
    EditText confirmPinField;
    Button setPinButton;
    Button resendOtpButton;
    RelativeLayout pinWindow;
    RelativeLayout registerWindow;
    /**
     * The number captured when the OTP was sent; verifyRegistration sends this value, so editing
     * the phone field after going back does not change it until another OTP request succeeds.
     */
    String mobileNumber;
    ImageButton signInButton;
    CheckBox showHidePinCheckBox;
    private TextView resendOtpText;

    @Override
    public void hideProgress()
    {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loader.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the results of both requestOtp and verifyRegistration, checking isRegistered first,
     * then hasError, and treating anything else as a sent OTP; a result with isRegistered and
     * hasError both true still goes to login.
     */
    @Override
    public void onTripChanged(String title, String message, boolean isSuccess, boolean isRegistered, boolean hasError) {

        hideProgress();
        if (isRegistered) {
            // The flag is stored before navigating, and the login screen receives the number plus
            // the text "true" as its isRegister extra.
            PreferenceStore.putBoolean(PreferenceStore.PrefKey.IS_TS_REGISTERED.toString(), true);
            Intent intent = new Intent(TripSheetRegistrationActivity.this, com.zenvilin.routematic.tripsheet.activities.TripSheetLoginActivity.class);
            intent.putExtra("mobileNumber", mobileNumber);
            intent.putExtra("isRegister", "true");
            // FLAG_ACTIVITY_CLEAR_TOP together with finish() removes this screen, so Back from
            // login does not return to registration.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            TripSheetRegistrationActivity.this.finish();
        } else if (hasError) {
            TripHelper.showErrorDialog(TripSheetRegistrationActivity.this, title, message, getString(R.string.ok), null);
        } else {
            // The number is copied here, when the OTP step succeeds, rather than when Confirm is
            // pressed.
            mobileNumber = phoneNumberField.getText().toString();
            registerWindow.setVisibility(View.GONE);
            pinWindow.setVisibility(View.VISIBLE);
            TripHelper.showSuccessDialog(TripSheetRegistrationActivity.this, message);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void onBackPressed() {

        // On the PIN panel, Back returns to the number panel and clears the OTP and PIN fields
        // without leaving the screen; on the number panel it also clears the phone field and then
        // leaves through the default handling.
        if (pinWindow.getVisibility() == View.VISIBLE) {
            pinWindow.setVisibility(View.GONE);
            registerWindow.setVisibility(View.VISIBLE);
            confirmPinField.setText("");
            newPinField.setText("");
            otpField.setText("");
        } else {
            confirmPinField.setText("");
            newPinField.setText("");
            otpField.setText("");
            phoneNumberField.setText("");
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                TripHelper.disableTemporarily(v);
                // The length check counts characters of the raw text, so the number must be
                // exactly 10 characters after passing isUsableString.
                if (TripHelper.isUsableString(phoneNumberField.getText().toString()) && phoneNumberField.getText().toString().length() == 10) {
                    showProgress();
                    // The same fixed label is passed as the token to both requestOtp and
                    // verifyRegistration.
                    String token = "TripSheet Registration";
                    TripSheetApi.requestOtp(getApplicationContext(), token, phoneNumberField.getText().toString(), this);
                } else {
                    //Invalid Mobile Number
                    TripHelper.showErrorDialog(this, getString(R.string.registration_title), getString(R.string.registration_invalid_mobile_message), getString(R.string.sc_ok), null);
                }
                break;
            case R.id.btnSetPin:
                TripHelper.disableTemporarily(v);
                // The checks run in a fixed order: OTP present, both PINs present, then PINs
                // equal. The first one that fails picks the dialog, so an empty OTP with
                // mismatched PINs reports only the OTP error.
                if (TripHelper.isUsableString(otpField.getText().toString())) {
                    if (TripHelper.isUsableString(newPinField.getText().toString()) && TripHelper.isUsableString(confirmPinField.getText().toString())) {
                        if (newPinField.getText().toString().equals(confirmPinField.getText().toString())) {
                            showProgress();
                            String token = "TripSheet Registration";
                            // Sends the stored mobileNumber, not the phone field text, together
                            // with the new PIN and the OTP.
                            TripSheetApi.verifyRegistration(getApplicationContext(), token, mobileNumber, newPinField.getText().toString(), otpField.getText().toString(), this);

                        } else {
                            TripHelper.showErrorDialog(this, getString(R.string.pin_title), getString(R.string.not_same_pin_message), getString(R.string.sc_ok), null);
                        }
                    } else {
                        TripHelper.showErrorDialog(this, getString(R.string.pin_title), getString(R.string.invalid_pin_message), getString(R.string.sc_ok), null);
                    }
                } else {
                    TripHelper.showErrorDialog(this, getString(R.string.error), getString(R.string.invalid_otp_message), getString(R.string.sc_ok), null);
                }
                break;
            case R.id.btnSignIn:
                TripHelper.disableTemporarily(v);
                Intent intent = new Intent(this, com.zenvilin.routematic.tripsheet.activities.TripSheetLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.txtResendOTP:
                // Resending reuses the Confirm handler through callOnClick, so the same validation
                // and requestOtp call run on the phone field's current text.
                confirmButton.callOnClick();
                break;
            case R.id.btnResendOtp:
                startResendOtpTimer();
                confirmButton.callOnClick();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so it is called first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.register_activity);

        registerWindow = (RelativeLayout) findViewById(R.id.registerWindow);
        pinWindow = (RelativeLayout) findViewById(R.id.pinWindow);
        RelativeLayout footer = (RelativeLayout) findViewById(R.id.footer);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        setPinButton = (Button) findViewById(R.id.btnSetPin);
        resendOtpText = (TextView) findViewById(R.id.txtResendOTP);
        phoneNumberField = ((TextInputLayout) findViewById(R.id.edtPhoneNumber)).getEditText();
        otpField = ((TextInputLayout) findViewById(R.id.edtOtp)).getEditText();
        newPinField = ((TextInputLayout) findViewById(R.id.edtNewPin)).getEditText();
        confirmPinField = ((TextInputLayout) findViewById(R.id.edtConfirmPin)).getEditText();
        loader = (RelativeLayout) findViewById(R.id.loader);
        signInButton = (ImageButton) findViewById(R.id.btnSignIn);
        showHidePinCheckBox = (CheckBox) findViewById(R.id.chkShowHidePin);
        confirmButton.setOnClickListener(this);
        setPinButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        // One checkbox controls masking on both PIN fields: unchecked applies password masking and
        // checked shows the digits.
        showHidePinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    newPinField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPinField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPinField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPinField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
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
        // Records this activity as AppState.currentActivity every time it becomes visible.
        AppState.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Disables the resend button for 30 seconds and shows the remaining whole seconds once a
     * second; for example 14,600 ms left shows "14" because of integer division. When the timer
     * finishes, the label is restored and the button is enabled again.
     */
    public void startResendOtpTimer() {
        resendOtpButton.setEnabled(false);
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendOtpButton.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                resendOtpButton.setText(getString(R.string.resend_otp_text));
                resendOtpButton.setEnabled(true);
                Log.e("Enabled","True");
            }
        }.start();
    }
}
