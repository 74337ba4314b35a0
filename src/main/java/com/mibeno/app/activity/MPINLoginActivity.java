/*
 * Signs a returning user in with an MPIN, or with a fingerprint prompt where biometrics are
 * usable. onCreate reads the stored mobile number and logged-in flag from the loginPrefs file,
 * wires the buttons and MPIN field to helper listener objects, and shows the fingerprint view only
 * when both biometric checks pass. The login button copies the typed MPIN into mpin and calls
 * loginWithMpin, which posts it with the stored mobile number through a Volley queue that is
 * created on first use and stopped in onDestroy. After login, offerFingerprintEnrollment either
 * opens the main screen at once or asks whether to enable fingerprint login.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;

import app.dispatch.TaskRunner;

import prompt.PromptHelper;



import dialogs.DialogHelper;

import app.adapters.FingerprintAuthCallback;
import app.adapters.LoginClickHandler;
import app.adapters.MpinLoginResponder;
import app.adapters.MpinLoginRunner;

import app.history.OtpCallback;

import net.FormEncodedRequest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.mibeno.app.R;

import util.DateFormatHelper;

import urls.UrlHelper;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.HashMap;
import java.util.concurrent.Executor;

import locale.LocaleWrapper;





/**
 * MPIN login screen shown to returning users.
 */
public class MPINLoginActivity extends BaseActivity implements View.OnClickListener, OtpCallback {


    public Button loginButton;
    public View fingerprintView;
    public TextView forgotMpinText;

    public static final int DEFAULT_FLAG = 0;


    /**
     * Holds the stored is_logged_in string, read once in onCreate; onResume treats null or "0" as
     * signed out.
     */
    public String isLoggedIn;
    public String loggedMobile;

    public ImageView visibilityToggle;

    public RequestQueue requestQueue;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public OtpTextView mpinInput;
    public String mpin;

    /**
     * Starts true, so the MPIN begins masked.
     */
    public boolean mpinMasked = true;

    // Executor for the fingerprint prompt
    public Executor mainExecutor;

    // Recursively makes every TextView under the given view bold.
    public static void makeTextBold(View view) {
        // ViewGroups are walked child by child; leaves that are not TextViews (or subclasses such
        // as Button and EditText) are left alone.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                makeTextBold(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Style 1 is Typeface.BOLD; passing the current typeface keeps its family and only
            // changes the style.
            textView.setTypeface(textView.getTypeface(), 1);
        }
    }

    // Recursively applies the transformation method to every TextView under the given view.
    public static void applyTransformation(View view, PasswordTransformationMethod method) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTransformation(group.getChildAt(i), method);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTransformationMethod(method);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context is wrapped before super receives it, so resources loaded later by this
        // activity go through the LocaleWrapper context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mpinlogin);

        forgotMpinText = findViewById(R.id.forgotMpinText);
        loginButton = findViewById(R.id.loginButton);
        fingerprintView = findViewById(R.id.fingerprintView);

        loginButton.setOnClickListener(this);
        forgotMpinText.setOnClickListener(this);

        // Guard against a missing view.
        View btnCreateUsername = findViewById(R.id.btnCreateUsername);
        // Only some layouts have this view, so the listener is attached only when it is found.
        if (btnCreateUsername != null) {
            btnCreateUsername.setOnClickListener(new LoginClickHandler(this, 0));
        }

        mpinInput = findViewById(R.id.otp_mpin);
        final OtpTextView mpinRef = mpinInput;
        // post queues the runner on the UI thread, so it runs after onCreate returns rather than
        // during view setup.
        mpinRef.post(new MpinLoginRunner(this, 0));

        // MPIN visibility toggle (eye icon)
        visibilityToggle = findViewById(R.id.togglemask);
        if (visibilityToggle != null) {
            visibilityToggle.setOnClickListener(new LoginClickHandler(this, 1));
        }

        prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        // Either value is null when nothing has been saved yet; loggedMobile is later sent as
        // uname without a further check.
        loggedMobile = prefs.getString("logged_mobile", null);
        isLoggedIn = prefs.getString("is_logged_in", null);

        mpinInput.setOtpListener(new PromptHelper(this, 19));

        mainExecutor = ContextCompat.getMainExecutor(this);

        BiometricManager fingerprintPermissionChecker = BiometricManager.from(this);
        boolean fingerprintPermissionGranted = fingerprintPermissionChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
        boolean fingerprintAvailable = DateFormatHelper.hasFingerprintHardware(this);

        // Both the BIOMETRIC_WEAK check and the hardware helper must agree; if either fails, the
        // view is GONE and takes no layout space.
        if (fingerprintPermissionGranted && fingerprintAvailable) {
            fingerprintView.setVisibility(View.VISIBLE);
            fingerprintView.setOnClickListener(new LoginClickHandler(this, 2));
            fingerprintView.post(new MpinLoginRunner(this, 1));
        } else {
            fingerprintView.setVisibility(View.GONE);
        }
    }











    @Override
    public final void onResume() {
        super.onResume();

        // check for network connectivity
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(this, NoConnectionActivity.class));
        }


        // Uses the flag read in onCreate, so a change to the preference while this screen is
        // paused is seen only after the activity is recreated; finish removes this screen so back
        // does not return to it.
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    //onClickButton method
    @Override
    public void onClick(View v) {
        // The two branches test different views, so at most one runs per click.
        if (v == loginButton) {
            // Login uses the MPIN credential, sent as `pwd`.
            mpin = mpinInput.getOTP();
            loginWithMpin();
        }
        // forgot MPIN pressed
        if (v == forgotMpinText) {


            Intent intent = new Intent(this, ForgotMpinActivity.class);

            // pass the stored mobile number along when there is one
            if (loggedMobile != null && !loggedMobile.isEmpty()) {
                intent.putExtra("mobile", loggedMobile);
            }

            startActivity(intent);
        }
    }

    @Override
    public final void onResult(String result) {
        // Only the exact string "1" opens the reset screen; a null result would throw here.
        if ((result.equals("1"))) {
            startActivity(new Intent(MPINLoginActivity.this, ResetPassActivity.class));
        }
    }


    /**
     * POSTs the stored mobile number and the entered MPIN to the login
     * endpoint; {@link MpinLoginResponder} handles the response.
     */
    public final void loginWithMpin() {
        // UI Elements
        final LoadingDialog loader = new LoadingDialog(this, 15);
        loader.setMessage("Please wait...");
        loader.show();

        // UrlHelper.concat appends the "login" path to the v2 API base string.
        String url = UrlHelper.concat(getString(R.string.url_api_v2), "login");

        HashMap<String, String> params = new HashMap<>();
        params.put("uname", loggedMobile);
        params.put("pwd", mpin);
        params.put("appver", "new");

        // The queue is created on first login and reused by later attempts until onDestroy stops
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        // Success and error are handled by separate instances of the same responder class, each
        // holding the loader shown above.
        ApiRequest postReq = new FormEncodedRequest(url, params,
                new MpinLoginResponder(MPINLoginActivity.this, loader),
                new MpinLoginResponder(MPINLoginActivity.this, loader));

        // Arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
        postReq.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        requestQueue.add(postReq);
    }




    public final void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish takes this screen off the back stack, so back from the main screen does not
        // return to the MPIN entry.
        finish();
    }

    /**
     * After a successful login, offers to enable fingerprint sign-in.
     * Goes straight to the main screen when biometrics aren't available
     * or when {@link DateFormatHelper#hasFingerprintHardware} reports true.
     */
    public final void offerFingerprintEnrollment(final String mpin) {

        // Biometric check first — go on silently if it fails.
        BiometricManager permissionChecker = BiometricManager.from(this);
        // Any result other than BIOMETRIC_SUCCESS, such as no enrolled fingerprints, skips the
        // offer and goes straight on.
        if (permissionChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
            openMainScreen();
            return;
        }
        if (DateFormatHelper.hasFingerprintHardware(this)) {
            openMainScreen();
            return;
        }

        DialogHelper dialog = DialogHelper.error(this, "Enable Fingerprint Login?", "Use your fingerprint for faster, more secure logins next time. Your MPIN is stored encrypted on this device.");
        dialog.setPositiveText("Enable");
        dialog.setNegativeText("Not now");
        // The runner and task objects receive this activity, and the positive one also receives
        // the MPIN passed in.
        dialog.negativeAction = new MpinLoginRunner(this, 2);
        dialog.positiveAction = new TaskRunner(this, mpin, 3);
        dialog.show();
    }




    // ---------- Biometric / Fingerprint login ----------

    public final void showBiometricPrompt() {
        BiometricPrompt biometricPrompt = new BiometricPrompt(MPINLoginActivity.this, mainExecutor,
                new FingerprintAuthCallback(this));

        BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
        promptInfo.setTitle("Login with Fingerprint");
        promptInfo.setSubtitle("Place your finger on the sensor to unlock");
        promptInfo.setNegativeButtonText("Use MPIN");
        // 255 is the value of BiometricManager.Authenticators.BIOMETRIC_WEAK, the same class
        // checked in onCreate; since device credential is not allowed, the negative button text
        // set above is required.
        promptInfo.setAllowedAuthenticators(255);

        biometricPrompt.authenticate(promptInfo.build());
    }

}
