/*
 * Edits the user's bank payout details and shows any KYC document images that are on file.
 * onCreate reads the saved account details from loginPrefs and an update count from settingsPrefs.
 * It fills the form, locks the fields when the count is 2 or more, warns when it is 1, attaches
 * BankTextWatcher instances and loads the KYC images with Glide. onClick checks the form in a
 * fixed order and sends an "updatebank" request with URL-encoded values, using ProfileSaveCallback
 * for success and TaskCallback for errors. The ifscValid field links the IFSC input to saving: the
 * save check refuses to send while it is false.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import app.adapters.ClickAction;
import app.adapters.ProfileSaveCallback;
import app.adapters.BankTextWatcher;
import app.adapters.TaskCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.mibeno.app.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Locale;

import net.SignedRequest;




public class UpdateBankActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    // ── Views ──────────────────────────────────────────────────────────────────
    public EditText holderNameInput, accountNumberInput, confirmAccountInput, ifscInput;
    public Button saveButton;
    public ProgressBar progressBar;
    public TextView aadhaarLabel, panLabel, kycStatusLabel;
    public RelativeLayout bankFormLayout;
    public TextView editNoticeText, mismatchText;
    public ScrollView scrollView;

    // ── State ──────────────────────────────────────────────────────────────────
    public String uid, isLoggedIn, updateUrl;
    public String bankName;
    public String bankAccountNumber, bankIfsc, bankHolderName;
    /**
     * It starts false, so the "Invalid IFSC" warning blocks saving until the flag becomes true.
     */
    public boolean ifscValid = false;

    // ── SharedPrefs ────────────────────────────────────────────────────────────
    public SharedPreferences loginPrefs;

    // ── Requests ───────────────────────────────────────────────────────────────
    public RequestQueue requestQueue;

    // ══════════════════════════════════════════════════════════════════════════
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bank);

        // ── Toolbar ──
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvCustomTitle = findViewById(R.id.tvToolbarTitle);
        if (tvCustomTitle != null) tvCustomTitle.setText("Update Bank Account");

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // ── SharedPrefs ──
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // The balance is parsed as a double, truncated to int and grouped with US separators, so
        // "12345.67" shows as "12,345". A non-numeric value is shown raw.
        TextView tvWalletBalance = findViewById(R.id.tvWalletBalance);
        if (tvWalletBalance != null) {
            String rawBal = loginPrefs.getString("wbalanace", "0");
            try {
                double d = Double.parseDouble(rawBal);
                tvWalletBalance.setText(NumberFormat.getNumberInstance(Locale.US).format((int) d));
            } catch (Exception e) { tvWalletBalance.setText(rawBal); }
        }
        isLoggedIn = loginPrefs.getString("is_logged_in", null);
        uid = loginPrefs.getString("uid", null);
        loginPrefs.getString("logged_mobile", null);
        bankName = loginPrefs.getString("bankname", null);
        bankAccountNumber = loginPrefs.getString("bankaccno", null);
        bankIfsc = loginPrefs.getString("bankifsc", null);
        bankHolderName = loginPrefs.getString("bankaccholder", null);
        loginPrefs.getString("is_acc_updated", "");

        // ── Load bank update count ──
        SharedPreferences settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        int updateCount = 0;
        // A non-numeric count falls back to 0, which leaves the form editable with no warning.
        try { updateCount = Integer.parseInt(settingsPrefs.getString("bank_update_count", "0")); }
        catch (NumberFormatException ignored) {}

        // ── Redirect if not logged in ──
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            startActivity(new Intent(UpdateBankActivity.this, LoginActivity.class));
        }

        // ── Bind views ──
        holderNameInput = findViewById(R.id.holderNameInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        confirmAccountInput = findViewById(R.id.confirmAccountInput);
        ifscInput = findViewById(R.id.ifscInput);
        saveButton = findViewById(R.id.saveButton);
        progressBar = findViewById(R.id.progressBar);
        aadhaarLabel = findViewById(R.id.aadhaarLabel);
        panLabel = findViewById(R.id.panLabel);
        kycStatusLabel = findViewById(R.id.kycStatusLabel);
        bankFormLayout = findViewById(R.id.bankFormLayout);
        editNoticeText = findViewById(R.id.editNoticeText);
        mismatchText = findViewById(R.id.mismatchText);
        scrollView = findViewById(R.id.bankScrollView);

        // ── IFSC watcher ──
        ifscInput.addTextChangedListener(new BankTextWatcher(this, 1));

        // ── Pre-fill fields ──
        boolean hasBankDetails = bankAccountNumber != null && !bankAccountNumber.isEmpty();
        boolean isLocked       = updateCount >= 2;

        if (hasBankDetails) {
            if (bankHolderName != null) holderNameInput.setText(bankHolderName);
            accountNumberInput.setText(bankAccountNumber);
            // The confirm field gets the same saved number, so the two fields already match and
            // saving without re-typing passes the match check.
            confirmAccountInput.setText(bankAccountNumber);
            ifscInput.setText(bankIfsc);
        }

        // Two or more past updates lock the form
        if (isLocked) {
            // When locked, every input is disabled and the save button is hidden. Here the notice
            // keeps whatever text the layout gives it, because only the one-edit case below sets
            // its text.
            holderNameInput.setEnabled(false);
            accountNumberInput.setEnabled(false);
            confirmAccountInput.setEnabled(false);
            ifscInput.setEnabled(false);
            editNoticeText.setVisibility(View.VISIBLE);
            if (saveButton != null) saveButton.setVisibility(View.GONE);
        } else {
            // Warn when only one edit is left
            if (updateCount == 1) {
                editNoticeText.setVisibility(View.VISIBLE);
                editNoticeText.setText("You have 1 more edit available. After this save, your bank details will be permanently locked.");
            }
        }

        // ── Save listener ──
        saveButton.setOnClickListener(this);

        // ── Watch both account number fields ──
        BankTextWatcher matchWatcher = new BankTextWatcher(this, 0);
        accountNumberInput.addTextChangedListener(matchWatcher);
        confirmAccountInput.addTextChangedListener(matchWatcher);

        // ── Load KYC Images from prefs ──
        SharedPreferences prefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        // Missing document keys default to "", which counts as no document. A missing status
        // defaults to "not_submitted".
        String aadhaarFront = prefs.getString("kyc_aadhaar_front", "");
        String aadhaarBack = prefs.getString("kyc_aadhaar_back", "");
        String panCard = prefs.getString("kyc_pan_card", "");
        String kycStat = prefs.getString("kyc_status", "not_submitted");

        final LinearLayout kycSection = findViewById(R.id.kycSection);
        final TextView kycStatusTxt = findViewById(R.id.kycStatus);
        final ImageView imgAadhaarFront = findViewById(R.id.imgAadhaarFront);
        final ImageView imgAadhaarBack = findViewById(R.id.imgAadhaarBack);
        final ImageView imgPan = findViewById(R.id.imgPan);

        // Show the KYC section if any document is on file
        if (!aadhaarFront.isEmpty() || !aadhaarBack.isEmpty() || !panCard.isEmpty()) {
            if (kycSection != null) kycSection.setVisibility(View.VISIBLE);
            if (kycStatusTxt != null) {
                // Only "approved", "pending" and "rejected" have their own labels. Any other
                // status, including the "not_submitted" default, shows "ON FILE" because a
                // document exists.
                switch (kycStat) {
                    case "approved":
                        kycStatusTxt.setText("VERIFIED");
                        kycStatusTxt.setTextColor(0xFF1B5E20);
                        break;
                    case "pending":
                        kycStatusTxt.setText("UNDER REVIEW");
                        kycStatusTxt.setTextColor(0xFFE65100);
                        break;
                    case "rejected":
                        kycStatusTxt.setText("REJECTED");
                        kycStatusTxt.setTextColor(0xFFC62828);
                        break;
                    default:
                        kycStatusTxt.setText("ON FILE");
                        kycStatusTxt.setTextColor(0xFF1B5E20);
                        break;
                }
            }
            // Load images
            loadKycImage(imgAadhaarFront, aadhaarFront);
            loadKycImage(imgAadhaarBack, aadhaarBack);
            loadKycImage(imgPan, panCard);
        } else {
            if (kycSection != null) kycSection.setVisibility(View.GONE);
        }

    }


    /**
     * A null view is ignored and an empty URL hides the view. Otherwise the view is shown, Glide
     * loads the URL center-cropped into it, and a tap runs a ClickAction with the same URL.
     */
    public final void loadKycImage(final ImageView imageView, final String url) {
        if (imageView == null) return;
        if (url == null || url.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
            .load(url)
            .centerCrop()
            .into(imageView);
        imageView.setOnClickListener(new ClickAction(this, url, 1));
    }




    @Override
    public void onClick(View view) {
        // ── Save button ──
        if (view == saveButton) {
            // All four values are trimmed, so an entry of only spaces counts as empty.
            String holderName = holderNameInput.getText().toString().trim();
            String accountNumber = accountNumberInput.getText().toString().trim();
            String confirmAccount = confirmAccountInput.getText().toString().trim();
            String ifscCode = ifscInput.getText().toString().trim();

            // Checks run in order: name present, name at least 2 characters, account number
            // present, both numbers equal, then the IFSC flag. The first failure shows a dialog,
            // focuses the field involved and ends the click.
            if (holderName.isEmpty()) {
                DialogHelper.error(UpdateBankActivity.this,
                        "Holder Name Required",
                        "Please enter the account holder's name as it appears on the bank passbook.").show();
                holderNameInput.requestFocus();
                return;
            }
            // A single-character name such as "A" passes the empty check but stops here.
            if (holderName.length() < 2) {
                DialogHelper.error(UpdateBankActivity.this,
                        "Name Too Short",
                        "Please enter the full account holder name.").show();
                holderNameInput.requestFocus();
                return;
            }
            if (accountNumber.isEmpty()) {
                DialogHelper.error(UpdateBankActivity.this,
                        "Account Number Required",
                        "Please enter your bank account number.").show();
                accountNumberInput.requestFocus();
                return;
            }
            // An empty confirm field fails this equality test as well, since the account number is
            // already known to be non-empty.
            if (!accountNumber.equals(confirmAccount)) {
                mismatchText.setVisibility(View.VISIBLE);
                DialogHelper.error(UpdateBankActivity.this,
                        "Numbers Don't Match",
                        "Account number and confirm-account number do not match. Please re-enter carefully.").show();
                confirmAccountInput.requestFocus();
                return;
            }
            // The mismatch text is hidden as soon as the numbers match, even if a later check then
            // fails.
            mismatchText.setVisibility(View.GONE);
            if (!ifscValid) {
                DialogHelper.warning(UpdateBankActivity.this,
                        "Invalid IFSC",
                        "Please enter a valid 11-character IFSC code so we can verify your bank.").show();
                ifscInput.requestFocus();
                return;
            }

            LoadingDialog progressDialog = new LoadingDialog(this, 15);
            progressDialog.setMessage("Saving bank details...");
            progressDialog.show();

            String baseUrl = getString(R.string.str_url);

            try {
                // bankName comes from loginPrefs, not from the form, and null is sent as empty.
                // URLEncoder turns "A & B" into "A+%26+B". uid is appended without encoding.
                updateUrl = baseUrl + "updatebank"
                        + "&bankname="   + URLEncoder.encode(bankName != null ? bankName : "", "UTF-8")
                        + "&accholder="  + URLEncoder.encode(holderName, "UTF-8")
                        + "&accno="      + URLEncoder.encode(accountNumber, "UTF-8")
                        + "&ifscode="    + URLEncoder.encode(ifscCode, "UTF-8")
                        + "&uid="        + uid;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);

            // ProfileSaveCallback receives the submitted number, IFSC and holder name along with
            // the dialog. TaskCallback handles failures with the same dialog.
            ApiRequest updatePostRequest = new SignedRequest(updateUrl,
                    new ProfileSaveCallback(this, accountNumber, ifscCode, holderName, progressDialog, 1),
                    new TaskCallback(this, progressDialog, 6));

            // DefaultRetryPolicy(0, 1, 1) sets an initial timeout of 0 ms, at most one retry and a
            // backoff multiplier of 1.
            updatePostRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(updatePostRequest);
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Both checks run on every resume. Losing the login closes this screen, while a lost
        // connection only opens the no-connection screen on top of it.
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(UpdateBankActivity.this, NoConnectionActivity.class));
        }
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            startActivity(new Intent(UpdateBankActivity.this, LoginActivity.class));
            finish();
        }
    }
}
