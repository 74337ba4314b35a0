/*
 * Collects a first name, last name and mobile number and checks them locally. It then sends the
 * number to the server's verifyMobile query on a request queue that is built the first time and
 * reused, passing the reply to ResponseHandler2 and failures to PostSplashErrorHandler. onCreate
 * wires the views and listeners and can prefill the number from the launching intent's "mobile"
 * extra. onClick handles the submit button and the layout that opens a web page. The layout must
 * contain the submit button and the mobile field, because those two are used without null checks.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;
import app.dispatch.TaskRunner;



import app.adapters.PostSplashClickHandler;
import app.adapters.PostSplashErrorHandler;
import app.adapters.InputWatcher;
import app.adapters.ResponseHandler2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibeno.app.R;

import toast.ToastHelper;

import locale.LocaleWrapper;





import net.SignedRequest;

import urls.UrlHelper;

public class PostSplashActivity extends BaseActivity implements View.OnClickListener {

    public Button submitButton;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText mobileField;
    public EditText secondaryField;
    public TextView statusText;
    public boolean pendingFlag = false;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TaskRunner progressDialog = null;

    public RelativeLayout youtubeLayout;

    /**
     * Created on the first submit and reused for later ones, so repeated taps share one queue.
     */
    public RequestQueue requestQueue;
    public String requestUrl;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleWrapper before the activity uses it, so resources are
        // resolved through the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order and stop at the first failure with a toast: first name, then
        // last name, then mobile length.
        if (v == submitButton) {

            if (firstNameField == null || firstNameField.getText().toString().trim().isEmpty()) {
                ToastHelper.make(getApplicationContext(), 0, "Please enter your first name")
                        .show();
                return;
            }
            if (lastNameField == null || lastNameField.getText().toString().trim().isEmpty()) {
                ToastHelper.make(getApplicationContext(), 0, "Please enter your last name")
                        .show();
                return;
            }
            // Length is taken after trimming, so "9876543210" passes, while "98765 43210" (11
            // characters) or a 9-character entry is rejected.
            if (mobileField.getText().toString().trim().length() != 10) {
                ToastHelper.make(getApplicationContext(), 0, "Please enter a 10 digit number")
                        .show();
                return;
            }

            if (!mobileField.getText().toString().equals("")) {

                LoadingDialog loadingDialog = new LoadingDialog(this, 15);
                loadingDialog.setMessage("Please wait...");
                loadingDialog.show();
                loadingDialog.prepare();

                String mobileInput = mobileField.getText().toString();
                String url = getString(R.string.api_base);
                String query = "verifyMobile&mobile=";
                // The raw field text, not the trimmed one, is percent-encoded with Uri.encode and
                // then joined to the base URL and the verifyMobile query.
                requestUrl = (UrlHelper.concat(url, query, Uri.encode(mobileInput)));

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }

                ApiRequest stringRequest = new SignedRequest(requestUrl
                        , new ResponseHandler2(this, mobileInput, loadingDialog, 10)
                        , new PostSplashErrorHandler(this, 0));

                // Volley's DefaultRetryPolicy arguments are the initial timeout in milliseconds,
                // the retry count and the backoff multiplier: here 0 ms, one retry and multiplier
                // 1.
                stringRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                requestQueue.add(stringRequest);

            } else {
                ToastHelper.make(getApplicationContext(), 0, "Please enter your mobile number")
                        .show();
            }
        }

        if (v == youtubeLayout) {
            Uri webpage = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_splash);

        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);

        mobileField = findViewById(R.id.mfield);
        // The mobile and secondary fields get separate InputWatcher instances, told apart only by
        // the code passed (0 or 1).
        mobileField.addTextChangedListener(new InputWatcher(this, DEFAULT_CODE));

        firstNameField = findViewById(R.id.user_fname);
        lastNameField = findViewById(R.id.user_lname);
        secondaryField = findViewById(R.id.sfield);
        statusText = findViewById(R.id.status);

        // findViewById returns null when the id is absent from the inflated layout, so optional
        // views are checked before listeners are attached.
        if (secondaryField != null) {
            secondaryField.addTextChangedListener(new InputWatcher(this, 1));
        }

        youtubeLayout = findViewById(R.id.yt_layout);
        if (youtubeLayout != null) {
            youtubeLayout.setOnClickListener(this);
        }

        // One PostSplashClickHandler instance with code 0 serves both the login and close buttons,
        // while the dialog close button gets its own instance with code 1.
        PostSplashClickHandler okButtonHandlers = new PostSplashClickHandler(this, DEFAULT_CODE);
        View submitBtn = findViewById(R.id.btn_login);
        View closeBtn = findViewById(R.id.btn_close);
        if (submitBtn != null) submitBtn.setOnClickListener(okButtonHandlers);
        if (closeBtn != null) closeBtn.setOnClickListener(okButtonHandlers);

        View dialogCloseButton = findViewById(R.id.md_close);

        if (dialogCloseButton != null) {
            dialogCloseButton.setOnClickListener(new PostSplashClickHandler(this, 1));
        }

        getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String loginMobile = extras.getString("mobile");
            // A non-empty "mobile" extra fills the field, moves the cursor to the end of the text
            // and reveals the status indicator if the layout has one.
            if (loginMobile != null && !loginMobile.isEmpty()) {
                mobileField.setText(loginMobile);
                mobileField.setSelection(mobileField.getText().length());
                View statusIndicator = findViewById(R.id.status_indi);
                if (statusIndicator != null) statusIndicator.setVisibility(View.VISIBLE);
            }
        }

    }
}
