/*
 * Runs the withdrawal screen. onCreate checks the stored login flag, fills the rule and balance
 * texts from two preference stores, wires the amount chips and buttons, and then may show a
 * bank-account or identity-verification dialog. Tapping withdraw disables the button and sends a
 * signed check request, whose reply goes to WithdrawResponseHandler. submitWithdrawal checks the
 * typed amount against the whole-number winning balance and the configured minimum, then sends the
 * withdrawal request with a loading dialog shared by WithdrawResponseHandler2. The static helpers
 * format the configured time window and map error codes to dialog titles.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import app.adapters.WithdrawNavRunnable;
import app.adapters.WithdrawResponseHandler;
import app.adapters.AmountChipClickListener;
import app.adapters.WithdrawResponseHandler2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.mibeno.app.R;

import java.util.Locale;

import urls.UrlHelper;

import net.SignedRequest;





public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the raw text of the amount field; onClick and submitWithdrawal overwrite it each time
     * they run.
     */
    public String requestAmount;
    public String requestUrl;
    /**
     * Comes from the "wbalanace" key (default "0") in onCreate; submitWithdrawal parses it as a
     * double and drops the fraction.
     */
    public String winningBalance;
    public Button withdrawButton;
    public EditText amountInput;
    public TextView balanceText;
    public LinearLayout historyButton;
    /**
     * Created lazily by whichever of onClick or submitWithdrawal runs first, then reused for later
     * requests.
     */
    public RequestQueue requestQueue;
    public SharedPreferences loginPrefs;

    public String loginStatus;
    public String userId;

    public SharedPreferences settingsPrefs;
    /**
     * Stays null when the setting is absent, and then submitWithdrawal skips every minimum-amount
     * comparison.
     */
    public String minWithdraw;

    /**
     * Turns "HH:mm" into a Bengali period word plus a 12-hour time in Bengali digits. Anything
     * that is not two numeric parts in range, including a parse failure, comes back unchanged.
     * Examples: "13:05" gives the noon-range word plus "১:০৫", and "16:00" gives the
     * afternoon-range word plus "৪" and the hour suffix.
     */
    public static String toBengaliTimeLabel(String value) {
        try {
            String[] parts = value.trim().split(":");
            if (parts.length != 2) {
                return value;
            }
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return value;
            }

            String period;
            // The ranges are 4–11, 12–15 and 16–18, with every other hour, including 0–3, falling
            // to the last word.
            if (hour >= 4 && hour < 12) {
                period = "সকাল";
            } else if (hour >= 12 && hour < 16) {
                period = "দুপুর";
            } else if (hour >= 16 && hour < 19) {
                period = "বিকাল";
            } else {
                period = "রাত";
            }

            int hour12 = hour % 12;
            // Both midnight and noon give 0 from the modulo, so they are shown as 12.
            if (hour12 == 0) hour12 = 12;
            String hourPart = toBengaliDigits(String.valueOf(hour12));
            // A whole hour drops the minutes and takes the hour suffix instead of ":00".
            if (minute == 0) {
                return period + " " + hourPart + "টা";
            }
            String minutePart = toBengaliDigits(String.format(Locale.US, "%02d", minute));
            return period + " " + hourPart + ":" + minutePart;
        } catch (Exception ignore) {
            return value;
        }
    }

    /**
     * Converts "HH:mm" to US-style 12-hour text: "00:30" becomes "12:30 AM" and "22:00" becomes
     * "10:00 PM". Malformed or out-of-range input is returned as given.
     */
    public static String toTwelveHourTime(String value) {
        try {
            String[] parts = value.trim().split(":");
            if (parts.length != 2) {
                return value;
            }
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return value;
            }
            String suffix = hour >= 12 ? "PM" : "AM";
            int hour12 = hour % 12;
            if (hour12 == 0) {
                hour12 = 12;
            }
            return String.format(Locale.US, "%d:%02d %s", hour12, minute, suffix);
        } catch (Exception ignore) {
            return value;
        }
    }

    /**
     * Maps a server error code to a dialog title. A null or unrecognised code gets the generic
     * failure title.
     */
    public static String withdrawalErrorMessage(String errorCode) {
        if (errorCode == null) {
            return "Withdrawal Failed";
        }
        if ("EWIN".equals(errorCode)) {
            return "Withdrawal Closed";
        }
        if ("E001".equals(errorCode)) {
            return "Verification Required";
        }
        if ("E002".equals(errorCode)) {
            return "Service Unavailable";
        }
        return "Withdrawal Failed";
    }

    /**
     * Replaces each ASCII digit with the Bengali digit at the same offset from Bengali zero and
     * copies other characters as they are, so "45" becomes "৪৫". Null yields an empty string.
     */
    public static String toBengaliDigits(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch >= '0' && ch <= '9') {
                out.append((char) ('০' + (ch - '0')));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == withdrawButton) {
            // Disabled before the request is queued so repeated taps cannot send more check
            // requests while one is in flight.
            withdrawButton.setClickable(false);
            withdrawButton.setEnabled(false);

            requestAmount = amountInput.getText().toString();
            // The amount text goes into the URL exactly as typed; nothing validates it before this
            // check request.
            requestUrl = getString(R.string.url_prefix) + "checkWithdrawal" + "&reqBal=" + requestAmount + "&uid=" + userId;
            Log.d("ffres", requestUrl);
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // Separate handler instances serve as the success and error listeners.
            ApiRequest gr = new SignedRequest(requestUrl,
                    new WithdrawResponseHandler(this), new WithdrawResponseHandler(this));
            // Zero initial timeout, one retry, backoff multiplier 1.
            gr.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(gr);
        }
        // Uses a separate if rather than else-if, but a view can only match one of the two fields.
        if (v == historyButton) {
            startActivity(new Intent(this, WithdrawalHistoryActivity.class));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywithdraw);
        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView toolbarTitle = findViewById(R.id.ffControl);

        toolbarTitle.setText("Withdraw Money");
        setSupportActionBar(toolbar);
        this.loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // The login gate below depends on this value; onResume checks the same field and does not
        // reread it.
        loginStatus = loginPrefs.getString("is_logged_in", null);
        String mob = loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        winningBalance = loginPrefs.getString("wbalanace", "0");
        String isAccUpdated = loginPrefs.getString("is_acc_updated", "");
        String bankName = loginPrefs.getString("bankname", "");
        String bankAcc = loginPrefs.getString("bankaccno", "");
        String bankIfsc = loginPrefs.getString("bankifsc", "");
        // Returning after finish keeps the view lookups below from running on a screen that is
        // closing.
        if (loginStatus == null || loginStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        minWithdraw = settingsPrefs.getString("min_withdraw", null);
        String hoursMin = settingsPrefs.getString("withdraw_hours_min", "3");
        String hoursMax = settingsPrefs.getString("withdraw_hours_max", "6");
        String winStart = settingsPrefs.getString("withdraw_start_time", "10:00");
        String winEnd = settingsPrefs.getString("withdraw_end_time", "22:00");
        // getString only applies its default when the key is missing, so stored empty strings are
        // replaced by hand here.
        if (hoursMin == null || hoursMin.trim().isEmpty()) {
            hoursMin = "3";
        }
        if (hoursMax == null || hoursMax.trim().isEmpty()) {
            hoursMax = "6";
        }
        if (winStart == null || winStart.trim().isEmpty()) {
            winStart = "10:00";
        }
        if (winEnd == null || winEnd.trim().isEmpty()) {
            winEnd = "22:00";
        }
        TextView hoursText = findViewById(R.id.hours);
        android.widget.TextView timeRange = (android.widget.TextView) findViewById(R.id.time_range_text);
        // Both rule texts are null-checked, so a layout without either view still loads.
        if (hoursText != null) {
            // The English line uses 12-hour times with ASCII hour counts; the rules text below
            // uses the Bengali forms of the same four values.
            hoursText.setText(getString(R.string.txt_withdraw_hours, toTwelveHourTime(winStart), toTwelveHourTime(winEnd), hoursMin, hoursMax));
        }
        if (timeRange != null) {
            timeRange.setText(getString(
                    R.string.txt_withdraw_rules,
                    toBengaliTimeLabel(winStart),
                    toBengaliTimeLabel(winEnd),
                    toBengaliDigits(hoursMin),
                    toBengaliDigits(hoursMax)
            ));
        }

        withdrawButton = findViewById(R.id.withdraw_button);
        withdrawButton.setOnClickListener(this);
        amountInput = findViewById(R.id.amount_input);

        // Each chip is looked up by ID; missing chips are skipped inside setQuickAmountListener.
        setQuickAmountListener(R.id.btn_500, 500);
        setQuickAmountListener(R.id.btn_1000, 1000);
        setQuickAmountListener(R.id.btn_1500, 1500);
        setQuickAmountListener(R.id.btn_2000, 2000);
        setQuickAmountListener(R.id.btn_3500, 3500);
        setQuickAmountListener(R.id.btn_4500, 4500);
        setQuickAmountListener(R.id.btn_5000, 5000);
        setQuickAmountListener(R.id.btn_10000, 10000);

        historyButton = findViewById(R.id.btn_history);
        historyButton.setOnClickListener(this);

        balanceText = findViewById(R.id.balance_text);
        // Prefers "winning_balance" and falls back to the "wbalanace" value, which itself defaults
        // to "0".
        String savedWinningBalance = loginPrefs.getString("winning_balance", null);
        if (savedWinningBalance == null || savedWinningBalance.trim().isEmpty()) {
            savedWinningBalance = winningBalance;
        }
        balanceText.setText(formatAmount(savedWinningBalance));

        TextView walletWinningBalance = findViewById(R.id.wallet_winning_balance);
        if (walletWinningBalance != null) {
            walletWinningBalance.setText("₹ " + formatAmount(savedWinningBalance));
        }

        String wa_acc = loginPrefs.getString("is_acc_updated", "");
        String wacc_num = loginPrefs.getString("bankaccno", "");

        // The bank dialog shows only when the account flag is not "1" and no account number is
        // stored; if either one is present, the KYC gate runs instead.
        if (!"1".equals(wa_acc) && (wacc_num == null || wacc_num.isEmpty())) {
            DialogHelper bankDialog = DialogHelper.error(this, "Bank Account Required",
                    "Please update your bank account details before withdrawing your winnings.");
            bankDialog.setPositiveText("UPDATE NOW");
            bankDialog.setNegativeText("CANCEL");
            // The integer passed to WithdrawNavRunnable selects its behaviour; the same 1 is used
            // for CANCEL in both dialogs.
            bankDialog.positiveAction = new WithdrawNavRunnable(this, 0);
            bankDialog.negativeAction = new WithdrawNavRunnable(this, 1);
            bankDialog.show();
        } else {
            // ── KYC GATE ────────────────────────────────────────────────────────
            // Runs only when bank account is already updated.
            SharedPreferences _ss = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
            String _kycReq    = _ss.getString("kyc_required", "on");
            String _kycStatus = _ss.getString("kyc_status", "not_submitted");

            // KYC is enforced unless the setting is "off" in any letter case, and an absent
            // setting counts as "on". Any status other than "approved" blocks withdrawal.
            if (!"off".equalsIgnoreCase(_kycReq) && !"approved".equals(_kycStatus)) {
                String _title, _msg, _btn;
                switch (_kycStatus) {
                    case "pending":
                        _title = "Verification Pending";
                        _msg   = "Your documents are under review. Withdrawals will be enabled once admin approves your identity verification.";
                        _btn   = "VIEW STATUS";
                        break;
                    case "rejected":
                        _title = "Verification Rejected";
                        _msg   = "Admin could not verify your documents. Please re-upload clearer photos and submit again.";
                        _btn   = "RE-UPLOAD";
                        break;
                    // Covers the default "not_submitted" and any status not listed above.
                    default:
                        _title = "Identity Verification Required";
                        _msg   = "Please complete identity verification (Aadhaar + PAN) before withdrawing your winnings.";
                        _btn   = "VERIFY NOW";
                }
                DialogHelper kycDialog = DialogHelper.error(this, _title, _msg);
                kycDialog.setPositiveText(_btn);
                kycDialog.setNegativeText("CANCEL");
                kycDialog.positiveAction = new WithdrawNavRunnable(this, 2);
                kycDialog.negativeAction = new WithdrawNavRunnable(this, 1);
                kycDialog.show();
            }
            // ── END KYC GATE ─────────────────────────────────────────────────────
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // NoConnectionActivity is started without finishing this screen, so it stays underneath.
        if (!isConnected(getApplicationContext()))
            startActivity(new Intent(this, NoConnectionActivity.class));
        // When onCreate returned early, finish was already called and this repeats the redirect.
        if (loginStatus == null || loginStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Validates the amount before sending the withdrawal request. Example with balance "1200.5"
     * (compared as 1200) and minimum "500": empty text gives "Enter Amount", "12a" gives "Wrong
     * Amount", "1500" gives "Low Balance", "300" gives the minimum dialog, and "800" sends the
     * request.
     */
    public final void submitWithdrawal() {
        requestAmount = amountInput.getText().toString();
        Log.d("ffres", "reqBal=>" + requestAmount);

        // Throws if the stored balance is not a number; nothing here catches it.
        double curValDouble = Double.parseDouble(winningBalance);
        int curVal = (int) curValDouble;
        UrlHelper.logValue(curVal, "curVal=>", "ffres");
        if (!requestAmount.equals("")) {
            try {
                // Parsed once only to reject non-integer text before the comparisons below parse
                // it again.
                Integer.parseInt(requestAmount);
            } catch (NumberFormatException e) {
                DialogHelper.error(this, "Wrong Amount", "Please enter a valid amount").show();
                return;
            }
            if (Integer.parseInt(requestAmount) <= curVal) {
                if (minWithdraw != null && Integer.parseInt(requestAmount) < Integer.parseInt(minWithdraw)) {
                    DialogHelper.error(this, "Wrong Amount", "Minimum withdraw amount is Rs." + minWithdraw).show();
                } else {
                    // The field is read again, so the checks below run on the text as it is at
                    // this point.
                    String amount = amountInput.getText().toString();
                    if (!amount.equals("")) {
                        if (minWithdraw != null && Integer.parseInt(amount) < Integer.parseInt(minWithdraw)) {
                            DialogHelper.error(this, "Wrong Amount", "Minimum withdraw amount is Rs." + minWithdraw).show();
                        } else {
                            // The loading dialog goes to both response handlers, which are left to
                            // dismiss it.
                            LoadingDialog pr = new LoadingDialog(this, 0xF);
                            pr.setMessage("Please wait...");
                            pr.show();

                            requestUrl = getString(R.string.url_prefix) + "withdrawrequest&reqMode=" + "Bank_Account" + "&reqBal=" + amount + "&uid=" + userId;
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(this);
                            }
                            ApiRequest request = new SignedRequest(requestUrl, new WithdrawResponseHandler2(this, pr), new WithdrawResponseHandler2(this, pr));

                            request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                            requestQueue.add(request);
                        }
                    } else
                        DialogHelper.error(this, "No Amount", "Please enter amount for withdrawal").show();
                }
            } else
                DialogHelper.error(this, "Low Balance", "You do not have enough balance. Minimum required balance is Rs." + minWithdraw).show();
        } else
            DialogHelper.error(this, "Enter Amount", "Minimum withdraw amount is Rs." + minWithdraw).show();
    }

    /**
     * Attaches an AmountChipClickListener that gets this activity, the fixed amount and the chip
     * view. Returns quietly when the layout lacks the ID.
     */
    public final void setQuickAmountListener(final int viewId, final int amount) {
        final TextView chip = findViewById(viewId);
        if (chip == null) {
            return;
        }
        chip.setOnClickListener(new AmountChipClickListener(this, amount, chip));
    }
}
