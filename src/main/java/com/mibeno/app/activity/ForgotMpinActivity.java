/*
 * Resets the user's MPIN in two steps. sendOtp checks for a 10-character mobile number and queues
 * a signed verifyMobile request, whose response goes to a ResponseHandler2 holding that number. A
 * click on submit then checks the typed OTP against sentOtp and checks the two four-digit MPIN
 * entries against each other. submitReset then posts mobileNumber, the OTP and the new MPIN as
 * form fields to resetMpinByOtp. One RequestQueue is created on first use and shared by both
 * requests, and it and the resend timer are released in onDestroy.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;



import app.adapters.ForgotMpinListener;
import app.adapters.MpinResetCallback;
import app.adapters.MpinTextWatcher;
import app.adapters.ResponseHandler2;

import app.ui.listeners.ViewClickDispatcher;

import net.FormEncodedRequest;
import net.SignedRequest;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mibeno.app.R;

import urls.UrlHelper;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.HashMap;

import toast.ToastHelper;

import locale.LocaleWrapper;



/** Forgot MPIN, verified by OTP: mobile -> OTP + new MPIN. */
public class ForgotMpinActivity extends BaseActivity implements View.OnClickListener {

    public ScrollView scrollView;
    public View mobileSection;
    public View otpSection;
    public View errorLayout;
    public TextView titleText;
    public TextView errorText;
    public EditText mobileInput;
    public EditText otpInput;
    public OtpTextView newMpinView;
    public OtpTextView confirmMpinView;
    public Button sendOtpButton;
    public Button submitButton;
    public ImageView closeButton;
    public TextView resendButton;

    public CountDownTimer resendTimer;
    public RequestQueue requestQueue;
    /**
     * sentOtp and mobileNumber start empty and are only read in this class; while sentOtp is
     * empty, any 6-digit entry fails the match check in onClick.
     */
    public String sentOtp = "";
    public String mobileNumber = "";
    public boolean otpSent = false;

    @Override
    public void attachBaseContext(final Context newBase) {
        // The wrapped context replaces the base before onCreate loads any layout or strings.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);

        scrollView       = findViewById(R.id.scrollview);
        mobileSection    = findViewById(R.id.mobile_section);
        otpSection       = findViewById(R.id.otp_section);
        errorLayout      = findViewById(R.id.error_layout);
        titleText        = findViewById(R.id.title_text);
        errorText        = findViewById(R.id.tvError);
        mobileInput      = findViewById(R.id.etMobile);
        otpInput         = findViewById(R.id.etOtp);
        newMpinView      = findViewById(R.id.otpViewNew);
        confirmMpinView  = findViewById(R.id.otpViewConfirm);
        sendOtpButton    = findViewById(R.id.btnSendOtp);
        submitButton     = findViewById(R.id.btnSubmit);
        closeButton      = findViewById(R.id.btnClose);
        resendButton     = findViewById(R.id.btnResendOtp);

        // The close button gets its own dispatcher, so onClick only sees the other three buttons,
        // which register this activity.
        closeButton.setOnClickListener(new ViewClickDispatcher(this, 4));
        sendOtpButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        mobileInput.addTextChangedListener(new MpinTextWatcher(this,0));
        otpInput.addTextChangedListener(new MpinTextWatcher(this,1));

        newMpinView.setOtpListener(new ForgotMpinListener(this,0));

        confirmMpinView.setOtpListener(new ForgotMpinListener(this,1));

        // Pre-fill mobile if passed in
        Bundle extras = getIntent().getExtras();
        // An empty or missing "mobile" extra leaves the field blank; setSelection puts the cursor
        // after the pre-filled number.
        if (extras != null) {
            String prefill = extras.getString("mobile");
            if (prefill != null && !prefill.isEmpty()) {
                mobileInput.setText(prefill);
                mobileInput.setSelection(prefill.length());
            }
        }
    }

    public void sendOtp() {

        String mobile = mobileInput.getText().toString().trim();
        // Only length is checked: 9 or 11 characters after trimming show a toast and nothing is
        // sent.
        if (mobile.length() != 10) {
            ToastHelper.make(this,0,"Please enter a valid 10-digit mobile number").show();
            return;
        }

        LoadingDialog progressDialog = new LoadingDialog(this, 15);
        progressDialog.setMessage("Sending OTP...");
        progressDialog.prepare();
        progressDialog.show();
        String url = getString(R.string.urlmain) + "verifyMobile&mobile=" + mobile;
        // The queue is created once and reused by submitReset and by resends.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        SignedRequest req = new SignedRequest(url,
                new ResponseHandler2(this, mobile, progressDialog, 0),
                new MpinResetCallback(this, progressDialog,2));
        // Volley's DefaultRetryPolicy arguments are initial timeout in ms, maximum retries and
        // backoff multiplier: here 0, 1 and 1.
        req.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        requestQueue.add(req);
    }

    /**
     * Both callbacks share the progress dialog shown here, and the request carries mobileNumber,
     * not the text now in the mobile field.
     */
    private void submitReset(String otp, String newMpin) {
        LoadingDialog progressDialog = new LoadingDialog(this, 15);
        progressDialog.setMessage("Resetting MPIN...");
        progressDialog.prepare();
        progressDialog.show();
        String url = UrlHelper.concat(getString(R.string.urlmain),"resetMpinByOtp");
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("otp", otp);
        params.put("password", newMpin);

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        FormEncodedRequest req = new FormEncodedRequest(url, params,
                new MpinResetCallback(this,progressDialog,0),
                new MpinResetCallback(this, progressDialog,1));
        req.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        requestQueue.add(req);
    }

    public void showError(String msg) {
        errorText.setText(msg);
        // The error stays visible until a submit passes every check in onClick, which hides it.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == sendOtpButton) {
            sendOtp();

        } else if (v == submitButton) {
            // Checks run in order and the first failure wins: OTP "12345" shows the 6-digit
            // message before the MPINs are looked at, and a 6-digit OTP that differs from sentOtp
            // stops before MPIN length is checked.
            String enteredOtp = otpInput.getText().toString().trim();
            String newMpin    = newMpinView.getOTP();
            String confMpin   = confirmMpinView.getOTP();

            if (enteredOtp.length() != 6) { showError("Please enter the 6-digit OTP"); return; }
            if (!enteredOtp.equals(sentOtp)) { showError("OTP didn't match. Please try again."); return; }
            if (newMpin.length() != 4 || confMpin.length() != 4) { showError("Please enter both MPIN fields"); return; }
            if (!newMpin.equals(confMpin))  { showError("New MPIN and Confirm MPIN do not match"); return; }

            errorLayout.setVisibility(View.GONE);
            submitReset(enteredOtp, newMpin);

        } else if (v == resendButton && resendButton.isEnabled()) {
            // A click that reaches this branch while the resend button is disabled does nothing.
            sendOtp();
        }
    }

    @Override
    public void onDestroy() {
        // Fields are cleared after cancel and stop so nothing left here points at them once the
        // activity is destroyed.
        if (resendTimer != null) { resendTimer.cancel(); resendTimer=null; }
        if (requestQueue != null) { requestQueue.stop(); requestQueue = null; }
        super.onDestroy();
    }
}
