/*
 * Presents a bet-entry screen for the game named by the "game" intent extra. onCreate reads the
 * login state, wallet balance, per-game bet limits and phase times from shared preferences. It
 * then either asks the server for available phases and shows them in a spinner, or shows an
 * open/close radio group that is limited by the current time. The place-bet button checks the
 * entered digits and amount, clears the staged rows in the left grid and sends a signed Volley
 * lookup whose handler is given the amount and the grid. The submit button totals the staged rows
 * and shows a confirmation dialog, and onDestroy stops the request queue.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import input.content.ActionDispatcher;

import app.adapters.DismissClickListener;
import app.adapters.BajiSelectionListener;
import app.adapters.PlayDPErrorCallback;
import app.adapters.ResponseHandler2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import app.ui.listeners.ViewClickDispatcher;

import urls.UrlHelper;



import net.SignedRequest;


import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlayDPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the initial timeout of the lookup's retry policy and as the last argument of the
     * phase request's error callback.
     */
    public static final int DEFAULT_ZERO = 0;
    public String loggedInStatus;
    public String requestUrl;
    /**
     * Stored as strings and parsed with LocalTime in onCreate; only the fm, ka, ma and mm cases
     * assign them, so they stay null for other games.
     */
    public String firstPhaseTime, secondPhaseTime;
    /**
     * Whole-number copy of the stored balance; the fractional part is dropped when it is read.
     */
    public Integer walletBalance;
    /**
     * bajiStatus is only read in this class: "0" blocks the confirmation dialog, and any other
     * value is shown as the baji number for spinner-based games.
     */
    public String userId, minBet, maxBet, gameTitle, gameCode, playDate, placeBetAction, bajiStatus;
    public String unusedText;
    public EditText cpDigitsInput, amountInput;
    public Button confirmButton, placeBetButton;
    public RequestQueue requestQueue;
    public TextView balanceText, playingDateText;
    public SharedPreferences loginPrefs, settingsPrefs;
    public SharedPreferences.Editor prefsEditor;
    public RadioGroup sessionGroup;
    public Spinner phaseSpinner;
    public RadioButton openRadio, closeRadio;
    public final ArrayList entries = new ArrayList<>();

    /**
     * Handles both buttons registered in onCreate; the two checks are separate ifs, so each tap
     * runs only the branch for its own button.
     */
    @Override
    public void onClick(View v) {
        if (v == this.confirmButton) {
            // Calling equals on the constant means a null bajiStatus does not throw and falls
            // through to the confirmation path.
            if ("0".equals(this.bajiStatus)) {
                DialogHelper.info(this, "Closed for today", "All bajis for this game have already played for today. Please come back tomorrow.").show();
            } else {
                GridLayout layout = findViewById(R.id.layout_number_grid_left);
                int totalBids = layout.getChildCount();
                // The grid's first two children are header cells, so they are left out of the bid
                // count; two headers plus three rows give five children and three bids.
                totalBids = totalBids - 2;

                StringBuilder digits = new StringBuilder();   // ✅ digits
                StringBuilder amounts = new StringBuilder();  // ✅ amounts
                int totalAmount = 0;

                // Only ViewGroup children that hold both a "digit" and an "amt" tagged view
                // contribute, so the header cells are skipped here even though the loop visits
                // every child.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        ViewGroup row = (ViewGroup) child;
                        TextView digitsView = row.findViewWithTag("digit");
                        TextView amountsView = row.findViewWithTag("amt");
                        if (digitsView != null && amountsView != null) {
                            // Each row's digit and amount text is added to comma-joined strings
                            // through UrlHelper, with the earlier text carried forward on each
                            // pass.
                            digits = new StringBuilder(UrlHelper.appendText(digitsView, UrlHelper.concat(digits.toString(), ",")));
                            amounts = new StringBuilder(UrlHelper.appendText(amountsView, UrlHelper.concat(amounts.toString(), ",")));
                            // The amount text must parse as an integer; rows of 50 and 70 give a
                            // totalAmount of 120.
                            totalAmount += Integer.parseInt(amountsView.getText().toString());
                        }
                    }
                }

// Show popup
                if (totalAmount > 0) {
                    // If there are no staged rows, or every amount is zero, no dialog appears and
                    // the tap has no visible effect.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.bid_confirmation_dialog, null);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    if (dialog.getWindow() != null) {
                        // A transparent window background lets the inflated layout's own
                        // background show as the visible shape of the dialog.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // The dialog is shown before its text views are filled in; the setText calls
                    // below update the dialog that is already on screen.
                    dialog.show();

                    Button cancel = dialogView.findViewById(R.id.btn_cancel);
                    cancel.setOnClickListener(new DismissClickListener(dialog, 2));
                    Button confirm = dialogView.findViewById(R.id.btn_confirm);
                    // Cancel only dismisses the dialog, while confirm is passed to
                    // ViewClickDispatcher together with this activity.
                    confirm.setOnClickListener(new ViewClickDispatcher(this, 10));

                    TextView tvGame = dialogView.findViewById(R.id.tv_game);
                    TextView tvBidType = dialogView.findViewById(R.id.tv_bid_type);
                    TextView tvBaji = dialogView.findViewById(R.id.tv_baji);
                    TextView tvPlayDate = dialogView.findViewById(R.id.tv_play_date);
                    TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
                    TextView tvTotalAmt = dialogView.findViewById(R.id.tv_total_amount);
                    TextView tvBalanceAmt = dialogView.findViewById(R.id.tv_balance_amount);
                    TextView tvRemainingBal = dialogView.findViewById(R.id.tv_remaining_balance);

                    tvGame.setText(gameTitle);
                    tvBidType.setText("Bid Type: Patti");
                    // For the four session-based games, the baji label is the text of whichever
                    // session radio is checked. All other games show bajiStatus instead.
                    if (gameCode.equals("fm") || gameCode.equals("mm") || gameCode.equals("ma") || gameCode.equals("ka")) {
                        int selectedId = sessionGroup.getCheckedRadioButtonId();
                        RadioButton selectedRadio = findViewById(selectedId);
                        String selectedText = selectedRadio.getText().toString();
                        tvBaji.setText(selectedText);
                    } else {
                        tvBaji.setText("Baji " + this.bajiStatus);
                    }
                    tvPlayDate.setText(this.playDate);
                    tvTotalBids.setText(totalBids + "");
                    tvTotalAmt.setText("Rs." + totalAmount);
                    tvBalanceAmt.setText("Rs." + this.walletBalance);
                    // Remaining balance is the wallet balance minus the total. For example, 500
                    // and 120 show Rs.380, and a total above the balance shows a negative figure.
                    tvRemainingBal.setText("Rs." + (this.walletBalance - totalAmount));
                }
            }
        }


        if (v == this.placeBetButton) {
            String cpDigits = this.cpDigitsInput.getText().toString();
            String amountStr = this.amountInput.getText().toString();
            // Both fields must be non-empty before any parsing happens; an empty field leads
            // straight to the "No Number or Amount" dialog.
            if (!cpDigits.equals("") && !amountStr.equals("")) {
                int currentBet = Integer.parseInt(amountStr);
                // Only a minimum of four characters is checked before the amount range.
                if (cpDigits.length() >= 4) {
                    // The range is inclusive at both ends, and the limits are parsed from the
                    // settings strings on every tap. With a minimum of 10 and a maximum of 5000,
                    // both 10 and 5000 pass, while 9 fails.
                    if (currentBet >= Integer.parseInt(minBet) && currentBet <= Integer.parseInt(maxBet)) {

                        GridLayout layout = findViewById(R.id.layout_number_grid_left);
                        // The grid's rows (all but its two header cells) are cleared before the
                        // lookup, so a new lookup replaces the staged rows instead of adding to them.
                        layout.removeViews(2, layout.getChildCount() - 2);

                        amountStr = amountInput.getText().toString();
                        // The lookup URL is the base URL followed by the DPNumbers action and the
                        // entered digits as cpnum.
                        requestUrl = UrlHelper.concat(getString(R.string.base_url), "DPNumbers&cpnum=", cpDigits);
                        // Session-based games do not create the queue in onCreate, so it is
                        // created here on first use and reused afterwards.
                        if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(this);
                        }

                        // The success handler receives the amount and the cleared grid, which lets
                        // the response fill new rows. Failures go to ActionDispatcher.
                        SignedRequest request = new SignedRequest(requestUrl,
                                new ResponseHandler2(this, amountStr, layout, 6),
                                new ActionDispatcher(this, 5));
                        // The policy arguments are an initial timeout of 0 ms, one retry and a
                        // backoff multiplier of 1.
                        request.retryPolicy = new DefaultRetryPolicy(DEFAULT_ZERO, 1, 1);
                        requestQueue.add(request);


                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard's visibility, so it shows the
                        // keyboard when hidden and hides it when showing.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    } else {
                        DialogHelper.error(this, "Wrong bet amount!", "For this game the minimum bet is Rs." + this.minBet + " and maximum bet is Rs." + this.maxBet).show();
                    }
                } else {
                    DialogHelper.error(this, "Number is wrong!", "Your CP Digit should be a 4 to 10 digit number").show();
                }
            } else {
                DialogHelper.error(this, "No Number or Amount!", "Please input a number and amount if you want to bet").show();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

// Setting for Auto-Fill

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Turns autofill off for the whole view tree of the window.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        setContentView(R.layout.play_dp);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(myToolbar);
        this.loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.loggedInStatus = this.loginPrefs.getString("is_logged_in", null);
        this.loginPrefs.getString("logged_mobile", null);
        this.userId = this.loginPrefs.getString("uid", null);
        // The balance is stored as a string. For example, "250.75" becomes 250, and a missing key
        // falls back to "0", giving 0.
        this.walletBalance = (int) Double.parseDouble(this.loginPrefs.getString("wbalanace", "0"));
        String str = this.loggedInStatus;
        // setup continues after the login screen is started; onResume repeats this check and
        // finishes the activity for the same status.
        if (str == null || str.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        Bundle extrasBundle = getIntent().getExtras();
        this.gameCode = extrasBundle.getString("game");
        this.settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
        // Each case reads keys prefixed with its game code, for example "ka" reads "ka_min_bet_3d"
        // and "ka_max_bet_3d". A code with no matching case leaves the limits, action and title
        // null.
        switch (this.gameCode) {
            case "ff":
                this.minBet = this.settingsPrefs.getString("ff_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ff_max_bet_3d", null);
                this.placeBetAction = "placebet";
                this.gameTitle = "Kolkata Fatafat";
                break;
            case "fm":
                this.minBet = this.settingsPrefs.getString("fm_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("fm_max_bet_3d", null);
                this.placeBetAction = "placebet_fm";
                this.gameTitle = "Prabhat";
                this.firstPhaseTime = this.settingsPrefs.getString("fm_s_1_play", null);
                this.secondPhaseTime = this.settingsPrefs.getString("fm_s_2_play", null);
                break;
            case "ka":
                this.minBet = this.settingsPrefs.getString("ka_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ka_max_bet_3d", null);
                this.placeBetAction = "placebet_ka";
                this.gameTitle = "Kalyan";
                this.firstPhaseTime = this.settingsPrefs.getString("ka_s_1_play", null);
                this.secondPhaseTime = this.settingsPrefs.getString("ka_s_2_play", null);
                break;
            case "ma":
                this.minBet = this.settingsPrefs.getString("ma_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ma_max_bet_3d", null);
                this.placeBetAction = "placebet_ma";
                this.gameTitle = "Madhuri";
                this.firstPhaseTime = this.settingsPrefs.getString("ma_s_1_play", null);
                this.secondPhaseTime = this.settingsPrefs.getString("ma_s_2_play", null);
                break;
            case "mm":
                this.minBet = this.settingsPrefs.getString("mm_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("mm_max_bet_3d", null);
                this.placeBetAction = "placebet_mm";
                this.gameTitle = "Main Bazar";
                this.firstPhaseTime = this.settingsPrefs.getString("mm_s_1_play", null);
                this.secondPhaseTime = this.settingsPrefs.getString("mm_s_2_play", null);
                break;
            case "sw":
                this.minBet = this.settingsPrefs.getString("sw_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("sw_max_bet_3d", null);
                this.placeBetAction = "placebet_sw";
                this.gameTitle = "Starline";
                break;
        }
        titleView.setText(this.gameTitle);
        this.confirmButton = findViewById(R.id.btn_submit);
        this.confirmButton.setOnClickListener(this);
        this.placeBetButton = findViewById(R.id.btn_place_bet);
        this.placeBetButton.setOnClickListener(this);
        this.cpDigitsInput = findViewById(R.id.et_cp_digits);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same autofill mode as the window above.
            this.cpDigitsInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            // Clearing the hints leaves autofill with no hint about what this field holds.
            this.cpDigitsInput.setAutofillHints(null);
        }
        this.amountInput = findViewById(R.id.et_amount);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.amountInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            this.amountInput.setAutofillHints(null);
        }
        this.balanceText = findViewById(R.id.tv_balance);
        this.balanceText.setText(this.walletBalance + "");
        this.playingDateText = findViewById(R.id.tv_playing_date);


        Date dateB = Calendar.getInstance().getTime();
        // Formats the date as day of month, short month name and four-digit year in the device
        // locale, for both the label and the confirmation dialog.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        this.playDate = sdf.format(dateB);
        this.playingDateText.setText("Playing for " + this.playDate);

        this.phaseSpinner = findViewById(R.id.spinner_phase);
        this.sessionGroup = findViewById(R.id.rg_session);
        this.openRadio = findViewById(R.id.rb_open);
        this.closeRadio = findViewById(R.id.rb_close);
        // Open is selected by default; the time checks below may move or clear the selection.
        this.openRadio.setChecked(true);

        // Games outside the four session-based codes get their phases from the server and pick
        // them with the spinner; the loading dialog is handed to both callbacks.
        if (!this.gameCode.equals("fm") && !this.gameCode.equals("mm") && !this.gameCode.equals("ma") && !this.gameCode.equals("ka")) {
            String gameCode = this.gameCode;
            String requestUrl = UrlHelper.concat(getString(R.string.base_url), "GetAvaliablePhases&gametype=", gameCode);
            // Created here so that the place-bet lookup reuses this queue instead of making a new
            // one.
            requestQueue = Volley.newRequestQueue(this);

            // Setting a custom Loading Dialog Box
            LoadingDialog loadingDialog = new LoadingDialog(this, 15);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.show();

            SignedRequest request = new SignedRequest(requestUrl,
                    new ResponseHandler2(this, gameCode, loadingDialog, 5),
                    new PlayDPErrorCallback(this, loadingDialog, DEFAULT_ZERO));
            requestQueue.add(request);
            this.phaseSpinner.setVisibility(View.VISIBLE);
            this.sessionGroup.setVisibility(View.GONE);
        } else {
            this.phaseSpinner.setVisibility(View.GONE);
            this.sessionGroup.setVisibility(View.VISIBLE);
            // If the first phase time is "11:30" and the time is now 11:45, open is disabled and
            // close becomes checked. Once the second time has passed, both radios are disabled and
            // unchecked. isAfter is strict, so at exactly 11:30:00 nothing changes yet.
            if (this.gameCode.equals("fm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // A null or empty time skips its check, so that part of the gating is left
                    // out.
                    if (this.firstPhaseTime != null && !this.firstPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.firstPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setChecked(true);
                        }
                    }
                    if (this.secondPhaseTime != null && !this.secondPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.secondPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setEnabled(false);
                            this.closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }


            // Applies the same two-step time gating as the fm block, using this game's stored
            // phase times.
            if (this.gameCode.equals("mm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    if (this.firstPhaseTime != null && !this.firstPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.firstPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setChecked(true);
                        }
                    }
                    if (this.secondPhaseTime != null && !this.secondPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.secondPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setEnabled(false);
                            this.closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }

            // Applies the same time gating to this game code as the blocks above.
            if (this.gameCode.equals("ma") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    if (this.firstPhaseTime != null && !this.firstPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.firstPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setChecked(true);
                        }
                    }
                    if (this.secondPhaseTime != null && !this.secondPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.secondPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setEnabled(false);
                            this.closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }

            // Applies the same time gating for this game code; below Android O none of these
            // blocks run, and open stays checked.
            if (this.gameCode.equals("ka") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    if (this.firstPhaseTime != null && !this.firstPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.firstPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setChecked(true);
                        }
                    }
                    if (this.secondPhaseTime != null && !this.secondPhaseTime.isEmpty()) {
                        LocalTime t1 = LocalTime.parse(this.secondPhaseTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(t1)) {
                            this.openRadio.setEnabled(false);
                            this.openRadio.setChecked(false);
                            this.closeRadio.setEnabled(false);
                            this.closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }
        }

        // The listener is attached for every game, including those where the spinner is hidden.
        this.phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this, 2));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Losing the connection starts NoConnectionActivity but does not finish this screen, so
        // the login check still runs.
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(this, NoConnectionActivity.class));
        }
        String str = this.loggedInStatus;
        if (str == null || str.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The queue may be null when no request was ever made; stopping it halts its dispatcher
        // threads before the activity is torn down.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
