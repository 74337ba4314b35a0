/*
 * Collects a deposit proof (amount, reference number and payment screenshot) from a logged-in user
 * and posts it to the server's "fundrequest" endpoint. onCreate reads loginPrefs and
 * settingsPrefs, sends anyone without a login to LoginActivity, binds the form and registers the
 * image-picker launcher. onClick routes the picker, clear and submit buttons; submit checks the
 * inputs in a fixed order, shows a LoadingDialog and starts a multipart upload. The screenshotUri
 * field links picking, clearing and submitting: the clear button resets it and submission refuses
 * to go on while it is null. handleSubmitResponse turns a JSON reply into a success or error
 * dialog.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import input.content.ActionDispatcher;

import app.adapters.SubmitProofCallback;
import app.adapters.SubmitProofTask;
import app.adapters.PhoneNumberWatcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mibeno.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.mibeno.app.network.PrefsBridge;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;
import net.SignedRequest;

import org.json.JSONObject;

import locale.LocaleWrapper;




import urls.UrlHelper;

public class SubmitProofActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    // ── Views ──────────────────────────────────────────────────────────────────
    public EditText amountInput, referenceInput;
    public LinearLayout screenshotPicker;
    public TextView uploadLabel;
    public View clearScreenshotButton;
    public LinearLayout submitButton;
    public TextView balanceText;
    public ScrollView scrollView;

    // ── State ──────────────────────────────────────────────────────────────────
    public Uri screenshotUri = null;
    /**
     * walletBalance holds the raw string saved under the "wbalanace" key and is only formatted for
     * display; minDeposit stays a string and is parsed with Integer.parseInt each time the amount
     * is checked.
     */
    public String uid, walletBalance, minDeposit;

    // ── SharedPrefs ────────────────────────────────────────────────────────────
    public SharedPreferences loginPrefs;

    // ── Requests ───────────────────────────────────────────────────────────────
    public RequestQueue requestQueue;

    // ── Image picker launcher ──────────────────────────────────────────────────
    public ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Every Context this activity uses goes through LocaleWrapper, so resources and strings
     * resolve against the wrapped configuration instead of the raw one.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleWrapper.wrap(context));
    }

    // ══════════════════════════════════════════════════════════════════════════
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_proof);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvCustomTitle = findViewById(R.id.tvToolbarTitle);
        if (tvCustomTitle != null) tvCustomTitle.setText("Submit Payment Proof");
        setSupportActionBar(toolbar);

        // Both values come from the same "loginPrefs" file that the login check below reads. "0"
        // is the fallback balance when the key is missing.
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        uid = loginPrefs.getString("uid", null);
        walletBalance = loginPrefs.getString("wbalanace", "0");

        String loggedIn = loginPrefs.getString("is_logged_in", null);
        // A missing flag, a flag of "0" or a missing uid all count as logged out. The return skips
        // view binding, so no later line runs on an activity that is already finishing.
        if (loggedIn == null || loggedIn.equals("0") || uid == null) {
            startActivity(new Intent(SubmitProofActivity.this, LoginActivity.class));
            finish();
            return;
        }

        // ── Minimum deposit from settingsPrefs ──
        SharedPreferences settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        minDeposit = settingsPrefs.getString("min_deposit", null);
        // A missing or empty setting falls back to 100, so the amount check always has a number to
        // compare against.
        if (minDeposit == null || minDeposit.isEmpty()) minDeposit = "100";

        // ── Bind views ──
        amountInput = findViewById(R.id.amountInput);
        referenceInput = findViewById(R.id.referenceInput);
        screenshotPicker = findViewById(R.id.screenshotPicker);
        uploadLabel = findViewById(R.id.uploadLabel);
        clearScreenshotButton = findViewById(R.id.clearScreenshotButton);
        TextView amountHint = findViewById(R.id.amountHint);
        submitButton = findViewById(R.id.submitButton);
        balanceText = findViewById(R.id.tvWalletBalance);
        scrollView = findViewById(R.id.scrollView);

        // balanceText is checked for null because the layout may lack tvWalletBalance; the other
        // views are used without a check.
        if (balanceText != null) balanceText.setText(BaseActivity.formatAmount(walletBalance));

        // ── Listeners ──
        screenshotPicker.setOnClickListener(this);
        clearScreenshotButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        referenceInput.addTextChangedListener(
                new PhoneNumberWatcher(referenceInput));

        // ── Pre-fill amount if passed in ──
        Bundle extras = getIntent().getExtras();
        // The caller may pass an "amount" extra to fill in the form. An empty string and a missing
        // key both leave the field as it is.
        if (extras != null) {
            String prefilledAmount = extras.getString("amount", "");
            if (!prefilledAmount.isEmpty()) amountInput.setText(prefilledAmount);
        }

        // ── Register image picker ──
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(this, 9));
    }

    // ══════════════════════════════════════════════════════════════════════════
    @Override
    public void onClick(View view) {

        // ── Open image picker ──
        if (view == screenshotPicker) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            try {
                // launch can throw if no activity can handle the intent. The catch turns that into
                // an error dialog instead of a crash.
                pickImageLauncher.launch(Intent.createChooser(intent, "Select payment screenshot"));
            } catch (Exception e) {
                DialogHelper.error(SubmitProofActivity.this, "Picker Error",
                        "Could not open the image picker. Please try again.").show();
            }
            return;
        }

        // ── Clear screenshot ──
        if (view == clearScreenshotButton) {
            // Clearing only resets local state: the URI, the clear button's visibility and the
            // label text. The next submit will then stop at the screenshot check.
            screenshotUri = null;
            clearScreenshotButton.setVisibility(View.GONE);
            uploadLabel.setText("Upload screenshot");
            return;
        }

        // ── Submit ──
        if (view == submitButton) {
            // Every non-digit is removed, so "Rs. 1,500" becomes "1500" and an input with no
            // digits becomes "" and is caught by the empty check.
            String amtRaw = amountInput.getText().toString().replaceAll("\\D+", "");
            // The reference is reduced to digits in the same way, so "UTR 4321-9876" is sent as
            // "43219876".
            String refnoRaw = referenceInput.getText().toString().replaceAll("\\D+", "");

            // The checks run in this order (amount present, amount parses, amount at least
            // minDeposit, reference present, screenshot attached). The first failure shows its
            // dialog and ends the click.
            if (amtRaw.isEmpty()) {
                DialogHelper.error(SubmitProofActivity.this,
                        "\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8  /  Enter Amount",
                        "Minimum deposit amount is Rs. " + minDeposit).show();
                return;
            }

            int amount;
            try {
                // Digits alone can still overflow an int. "99999999999" is all digits but is
                // larger than Integer.MAX_VALUE, so parseInt throws and the "Wrong Amount" dialog
                // is shown.
                amount = Integer.parseInt(amtRaw);
            } catch (NumberFormatException e) {
                DialogHelper.error(SubmitProofActivity.this,
                        "\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09ad\u09c1\u09b2  /  Wrong Amount",
                        "Please enter a valid number.").show();
                return;
            }
            // With minDeposit "100", an entry of "50" stops here, while "100" passes because the
            // comparison is strictly less-than.
            if (amount < Integer.parseInt(minDeposit)) {
                DialogHelper.error(SubmitProofActivity.this,
                        "\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u0995\u09ae  /  Amount Too Low",
                        "Minimum deposit amount is Rs. " + minDeposit).show();
                return;
            }

            if (refnoRaw.isEmpty()) {
                DialogHelper.error(SubmitProofActivity.this,
                        "\u09a8\u09ae\u09cd\u09ac\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8  /  Reference Required",
                        "Please enter the UPI reference / UTR number from your payment app, "
                                + "or your mobile number  either one works.").show();
                return;
            }

            if (screenshotUri == null) {
                DialogHelper.error(SubmitProofActivity.this,
                        "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09a6\u09bf\u09a8  /  Screenshot Required",
                        "Please attach a screenshot of your payment from the UPI app "
                                + "so the admin can verify your deposit.").show();
                return;
            }

            // The dialog is shown before any network work starts. The upload-init failure path
            // below dismisses it, and for a started upload the dialog is handed to the observer
            // passed to subscribe.
            LoadingDialog progressDialog = new LoadingDialog(SubmitProofActivity.this, 15);
            progressDialog.setMessage("Submitting...");
            progressDialog.prepare();
            progressDialog.show();

            // The base URL comes from the str_url string resource, and endpoint names are joined
            // onto it.
            String baseUrl = getString(R.string.str_url);

            if (screenshotUri == null) {
                // Request without a screenshot: parameters go into the URL
                StringBuilder urlBuilder = UrlHelper.builder(baseUrl, "fundrequest&uid=");
                String encodedUid = "";
                if (uid != null) {
                    try {
                        encodedUid = URLEncoder.encode(uid, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        encodedUid = uid;
                    }
                }
                urlBuilder.append(encodedUid).append("&point=");
                try {
                    amtRaw = URLEncoder.encode(amtRaw, "UTF-8");
                } catch (UnsupportedEncodingException e) {}
                urlBuilder.append(amtRaw).append("&txnno=");
                try {
                    refnoRaw = URLEncoder.encode(refnoRaw, "UTF-8");
                } catch (UnsupportedEncodingException e) {}
                String submitProofUrl = UrlHelper.appendAndBuild(urlBuilder, refnoRaw, "&refno=&auto=0");
                Log.d("ffres", "submit-proof (no screenshot) callUrl=" + submitProofUrl);
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                ApiRequest proofRequest = new SignedRequest(submitProofUrl,
                        new SubmitProofCallback(this, progressDialog),
                        new SubmitProofCallback(this, progressDialog));
                proofRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                requestQueue.add(proofRequest);
            } else {
                // Multipart upload with the screenshot attached
                String submitProofUrl = UrlHelper.concat(baseUrl, "fundrequest");
                android.util.Log.d("ffres", "submit-proof (multipart) callUrl=" + submitProofUrl);
                try {
                    final MultipartUploadRequest multipartRequest =
                            new MultipartUploadRequest(this, submitProofUrl);
                    // The screenshot is added from its content URI string under the form field
                    // "filename".
                    multipartRequest.addFileToUpload(screenshotUri.toString(), "filename");
                    // uid cannot be null here because onCreate returned early without it. The
                    // empty-string fallback only keeps addParameter from receiving null.
                    multipartRequest.addParameter("uid", uid != null ? uid : "");
                    // point and txnno carry the digit-only strings built at the top of submit, so
                    // "Rs. 1,500" is sent as "1500". refno is always empty and auto is always "0"
                    // on this path.
                    multipartRequest.addParameter("point", amtRaw);
                    multipartRequest.addParameter("txnno", refnoRaw);
                    multipartRequest.addParameter("refno", "");
                    multipartRequest.addParameter("auto", "0");
                    String appKey = "";
                    // If the app_secret_key resource cannot be read, the catch leaves appKey as ""
                    // and neither the parameter nor the X-App-Key header is added.
                    try { appKey = getString(R.string.app_secret_key); } catch (Throwable e) {}
                    if (appKey != null && !appKey.isEmpty()) {
                        multipartRequest.addParameter("appkey", appKey);
                        multipartRequest.addHeader("X-App-Key", appKey);
                    }
                    // sid is added only when PrefsBridge returns a non-empty value. Otherwise the
                    // request goes out without it.
                    String sid = PrefsBridge.readSid();
                    if (sid != null && !sid.isEmpty()) {
                        multipartRequest.addParameter("sid", sid);
                    }
                    // In the upload-service library, subscribe starts the upload and ties its
                    // callbacks to this activity's lifecycle. The LoadingDialog built around
                    // progressDialog receives those progress, success and error callbacks.
                    multipartRequest.subscribe(this,
                            this,
                            new LoadingDialog(this, progressDialog, 12));
                } catch (Exception e) {
                    // Any exception while building or starting the upload dismisses the spinner
                    // first, so the user is not left behind a dialog that would never close.
                    progressDialog.dismiss();
                    android.util.Log.e("ffres", "submit-proof upload init failed", e);
                    DialogHelper.error(SubmitProofActivity.this,
                            "Something Went Wrong", "Please try again in a moment.").show();
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    public final void handleSubmitResponse(JSONObject response) {
        try {
            // An empty or absent "errorCode" means success. The "response" text is used as the
            // dialog message on either outcome, with a fixed message when it is empty.
            String errorCode = response.optString("errorCode", "");
            String errorMsg = response.optString("response", "");

            if (errorCode.isEmpty()) {
                DialogHelper successDialog = DialogHelper.success(SubmitProofActivity.this,
                        "\u099c\u09ae\u09be \u09b8\u09ab\u09b2  /  Request Submitted",
                        errorMsg.isEmpty() ?
                                "Your payment proof has been submitted. Admin will verify and credit your wallet." : errorMsg
                );
                // The success dialog's positive button runs a SubmitProofTask bound to this
                // activity.
                successDialog.positiveAction = new SubmitProofTask(SubmitProofActivity.this, 1);
                successDialog.show();

            } else {
                DialogHelper.error(SubmitProofActivity.this,
                        "Something Happened",
                        errorMsg.isEmpty() ? "Please try again." : errorMsg
                ).show();
            }

        } catch (Exception e) {
            // Any exception thrown while building either dialog ends in one generic error dialog
            // instead of escaping the caller.
            DialogHelper.error(SubmitProofActivity.this,
                    "Something Went Wrong", "Please try again in a moment.").show();
        }
    }
}
