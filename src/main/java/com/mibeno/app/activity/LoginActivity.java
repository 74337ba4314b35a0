/*
 * Signs a user in with a mobile number and a PIN typed into an OTP-style field. Both are sent as a
 * form-encoded request to the base URL plus "login". onCreate binds the views, wires click and
 * text listeners, prefills the number from a "mobile" intent extra and opens loginPrefs. onClick
 * builds the login request with a loading dialog, and RequestChecker and TaskCallback instances
 * receive the request's outcome. verifyMobileOnServer sends a signed request for one number
 * through the same lazily created Volley queue. onResume redirects to NoConnectionActivity
 * whenever the device reports no connection.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;

import tasks.ActivityTask;

import checks.RequestChecker;



import input.content.ActionDispatcher;

import app.adapters.TaskCallback;
import app.adapters.LoginScreenClickListener;
import app.adapters.InputWatcher2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibeno.app.R;

import urls.UrlHelper;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.HashMap;

import net.FormEncodedRequest;
import net.SignedRequest;

import locale.LocaleWrapper;





public class LoginActivity extends BaseActivity implements View.OnClickListener {

    public RequestQueue requestQueue;

    public Button loginButton;
    public Button signUpButton;
    public TextView forgotMpinText;
    public EditText mobileInput;
    public OtpTextView otpInput;
    public ImageView togglePasswordIcon;
    public View errorBanner;
    public View otpContainer;
    public TextView subtitleText;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public boolean autoFillEnabled = true;
    public boolean loginInProgress = false;

    /** Asks the server to verify the given mobile number. */
    public static void verifyMobileOnServer(final LoginActivity ctx, final String mobileNumber) {
        // The mobile number is joined onto the URL directly after verifyMobile&mobile= by
        // UrlHelper.concat.
        String url = UrlHelper.concat(ctx.getString(R.string.setup), "verifyMobile&mobile=", mobileNumber);

        // The activity's queue is created here if no login tap has created it yet, so both request
        // paths share one queue.
        if (ctx.requestQueue == null) {
            ctx.requestQueue = Volley.newRequestQueue(ctx);
        }

        ApiRequest mobileRequest = new SignedRequest(
                url,
                new TaskCallback(ctx, mobileNumber, 1),
                new ActionDispatcher(ctx, 3)
        );

        // Volley's arguments are the initial timeout in milliseconds, the maximum number of
        // retries and the backoff multiplier. This sets a zero timeout, one retry and a multiplier
        // of 1.
        mobileRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        ctx.requestQueue.add(mobileRequest);
    }

    /** Makes every TextView inside the given view bold. */
    public static void makeTextBold(View view) {
        // Recurses through nested groups so that TextViews at any depth are reached. EditText is a
        // TextView subclass, so input fields are bolded as well, and other views are left alone.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                makeTextBold(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    /** Applies the transformation method to every TextView inside the given view. */
    public static void applyTransformationMethod(View view, PasswordTransformationMethod method) {
        // Uses the same recursive walk as makeTextBold. Since EditText extends TextView, every
        // input field inside the view is masked too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTransformationMethod(group.getChildAt(i), method);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTransformationMethod(method);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);

        forgotMpinText = findViewById(R.id.forgotMpinText);
        forgotMpinText.setOnClickListener(this);
        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(this);

        mobileInput = findViewById(R.id.mobileInput);
        otpInput = findViewById(R.id.otpView);

        togglePasswordIcon = findViewById(R.id.togglePasswordIcon);
        togglePasswordIcon.setOnClickListener(new LoginScreenClickListener(this, 0));

        errorBanner = findViewById(R.id.errorMessage);
        otpContainer = findViewById(R.id.otpContainer);
        subtitleText = findViewById(R.id.mpinInstruction);

        TextView changeMobileLink = findViewById(R.id.changeMpinLink);
        if (changeMobileLink != null) {
            changeMobileLink.setOnClickListener(new LoginScreenClickListener(this, 1));
        }

        // Posting defers the task until the OTP view is attached and the current setup has
        // finished.
        otpInput.post(new ActivityTask(this, 9));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String mobile = extras.getString("mobile");
            // A non-empty mobile extra fills the field with the cursor at its end and shows the
            // error banner. A null or empty extra leaves the screen untouched.
            if (mobile != null && !mobile.isEmpty()) {
                mobileInput.setText(mobile);
                mobileInput.setSelection(mobileInput.getText().length());
                otpInput.requestFocusOTP();
                if (errorBanner != null) errorBanner.setVisibility(View.VISIBLE);
            }
        }

        mobileInput.requestFocus();
        mobileInput.addTextChangedListener(new InputWatcher2(this, 0));

        prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        prefs.getString("is_logged_in", null);
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            final LoadingDialog loadingDialog = new LoadingDialog(this, 15);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.prepare();
            loadingDialog.show();

            // The PIN comes from the OTP view's collected digits, not from an EditText.
            String uname = mobileInput.getText().toString();
            String pwd = otpInput.getOTP();
            String baseUrl = getString(R.string.setup);
            getString(R.string.key);

            String loginUrl = baseUrl + "login";

            HashMap<String, String> params = new HashMap<>();
            params.put("uname", uname);
            params.put("pwd", pwd);
            // appver is always sent as the literal string "new".
            params.put("appver", "new");

            // The queue is created on first use and reused by later taps, including one
            // made by verifyMobileOnServer.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            ApiRequest request = new FormEncodedRequest(
                    loginUrl,
                    params,
                    new RequestChecker(this, uname, loadingDialog, 5),
                    new TaskCallback(this, loadingDialog, 0));
            // Uses the same zero-timeout, single-retry policy as verifyMobileOnServer.
            request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(request);
        } else if (v == signUpButton) {
            Intent intent = new Intent(this, PostSplashActivity.class);
            startActivity(intent);
        } else if (v == null) {
            Intent intent = new Intent(this, MPINLoginActivity.class);
            startActivity(intent);
        } else if (v == forgotMpinText) {
            Intent intent = new Intent(this, ForgotMpinActivity.class);
            // The number is trimmed, and a non-empty result is passed to ForgotMpinActivity as the
            // "mobile" extra. A blank field sends no extra.
            String prefillMobile = mobileInput.getText().toString().trim();
            if (!prefillMobile.isEmpty()) intent.putExtra("mobile", prefillMobile);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back to this screen while offline also
        // redirects to NoConnectionActivity.
        if (!BaseActivity.isConnected(getApplicationContext())) {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }
    }
}
