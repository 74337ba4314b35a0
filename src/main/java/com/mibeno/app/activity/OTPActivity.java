package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import app.adapters.OtpResponseListener;
import app.adapters.ResendTimer;
import app.adapters.SmsReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mibeno.app.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import util.PermissionHelper;

import net.SignedRequest;

import urls.UrlHelper;

import locale.LocaleWrapper;


/**
 * OTP verification screen.
 */
public class OTPActivity extends BaseActivity implements View.OnClickListener {


    // variables
    public TextView resendButton;
    public Button verifyButton;
    public EditText otpInput;

    public String expectedOtp;
    public String mobile;
    public String newUser;
    public String uid;

    public String firstName;
    public String lastName;
    public String referralCode;


    public static final int DEFAULT_CODE = 0;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;



    public RequestQueue requestQueue;

    /**
     * BroadcastReceiver registered for SMS Retriever broadcasts.
     */
    public SmsReceiver smsReceiver;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        Bundle extras = getIntent().getExtras();

        // get the otp codes and phone number from registration screen
        expectedOtp = extras.getString("otpcode");
        mobile = extras.getString("mobile");

        newUser = extras.getString("newuser");
        uid = extras.getString("uid");
        firstName = extras.getString("fname");
        lastName = extras.getString("lname");
        referralCode = extras.getString("rfcode");

        // verify button
        verifyButton = findViewById(R.id.activation_button);
        verifyButton.setOnClickListener(this);

        // resend the otp button
        resendButton = findViewById(R.id.resend_otp);
        resendButton.setOnClickListener(this);

        // otp code input field
        otpInput = findViewById(R.id.activation_code);
        // Auto-focus the field.
        otpInput.requestFocus();

        // get the shared pref files
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        prefs.getString("is_logged_in", null);

        // Start the resend cooldown on entry.
        startResendCountdown();

        try {
            PermissionHelper.request(this);
        } catch (Throwable ignored) {

        }


        try {
            SmsRetrieverClient client = SmsRetriever.getClient(this);
            client.startSmsRetriever();
            smsReceiver = new SmsReceiver(this, 0);
            registerReceiver(smsReceiver,
                    new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION, null, 2);
        } catch (Throwable ignored) {

        }
    }






    public CountDownTimer resendTimer;

    public final void startResendCountdown() {
        if (resendButton == null) return;
        if (resendTimer != null) resendTimer.cancel();
        resendButton.setEnabled(false);
        resendButton.setTextColor(0xFF8B95A5);
        resendTimer = new ResendTimer(this, 1).start();
    }

    @Override
    public final void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception ignored) {
                // Already unregistered or never registered — safe to ignore.
            }
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // check for network connectivity
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(this, NoConnectionActivity.class));
        }
    }




    /**
     * Checks the entered OTP against the expected code. New users continue
     * to MPIN setup; returning users get their session stored and go to the
     * main screen.
     */
    public final void verifyOtp() {
        // Read typed value into a local so the comparison reads naturally.
        String enteredOtp = otpInput.getText().toString();
        if (enteredOtp.equals(expectedOtp)) {
            if ("yes".equals(newUser)) {
                // New users go through MPIN setup before they can enter.
                Intent intent = new Intent(OTPActivity.this, MpinSetupActivity.class);
                // set all data over intent
                intent.putExtra("fname", firstName);
                intent.putExtra("lname", lastName);
                intent.putExtra("mobile", mobile); // send the mobile number over intent
                intent.putExtra("rfcode", referralCode); // send referral code over intent
                startActivity(intent);
                finish();
            } else {
                // Returning user — persist the session.
                prefsEditor = prefs.edit();
                prefsEditor.putString("is_logged_in", "1");

                // get mobile number, user ID
                prefsEditor.putString("logged_mobile", mobile);
                prefsEditor.putString("uid", uid);
                prefsEditor.apply();

                // remember that this device has registered before
                getSharedPreferences("onboardingPrefs", MODE_PRIVATE)
                        .edit().putBoolean("has_ever_registered", true).apply();

                Intent intent = new Intent(OTPActivity.this, MainActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
            }
        } else {
            DialogHelper dialog = DialogHelper.error(this, "Invalid OTP!", "Please check the OTP code again");
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // activation pressed
        if (v == verifyButton) {
            verifyOtp();
        }
        // Resend pressed — only active once the cooldown has elapsed
        else if (v == resendButton && resendButton.isEnabled()) {
            final LoadingDialog loader = new LoadingDialog(this, 15);
            loader.setMessage("Sending OTP...");
            loader.prepare();
            loader.show();

            String endpointUrl = UrlHelper.builder(getString(R.string.url_api_v2), "verifyMobile&mobile=")
                    .append(mobile).toString();
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            ApiRequest req = new SignedRequest(endpointUrl,
                    new OtpResponseListener(OTPActivity.this, loader),
                    new OtpResponseListener(OTPActivity.this, loader));
            req.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(req);
        }
    }


}
