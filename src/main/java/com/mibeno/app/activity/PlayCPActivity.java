/*
 * Builds the screen where a user stakes amounts on CP numbers for the game named by the "game"
 * intent extra. onCreate reads login state and wallet balance from "loginPrefs", and per-game bet
 * limits and session times from "settingsPrefs". It then either requests the available phases from
 * the server for the spinner, or shows a two-session radio group whose buttons are disabled once
 * their time has passed. onClick handles the add button, which validates the input, clears the
 * grid and sends a CPNumbers request, and the place button, which totals the grid rows in a
 * confirmation dialog. One Volley queue in requestQueue serves both paths and is stopped in
 * onDestroy.
 */
package com.mibeno.app.activity;

import android.content.Context;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import input.content.ActionDispatcher;

import app.adapters.DismissClickListener;
import app.adapters.BajiSelectionListener;
import app.adapters.PlayCPErrorCallback;
import app.adapters.ResponseHandler2;

import app.ui.listeners.ViewClickDispatcher;

import net.SignedRequest;

import urls.UrlHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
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

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;





/**
 * Its fields hold the state shared by onCreate, onClick and onResume, and by the listener and
 * handler objects that are constructed with this activity.
 */
public class PlayCPActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE;
    public final ArrayList phases = new ArrayList();
    public Button placeBetButton;
    public Button addButton;
    public EditText numberInput;
    public EditText amountInput;
    public RequestQueue requestQueue;
    /**
     * Raw "is_logged_in" value read once in onCreate; null or "0" counts as logged out in both
     * onCreate and onResume.
     */
    public String isLoggedIn;
    public String uid;
    public String url;
    /**
     * minBet and maxBet stay strings from settingsPrefs and are parsed with Integer.parseInt each
     * time the add button validates an amount.
     */
    public String minBet;
    public String maxBet;
    public String game;
    /**
     * Endpoint name picked per game in onCreate; it is not read in this class's shown methods.
     */
    public String betEndpoint;
    public String phaseId;
    /**
     * A value of "0" makes the place button show the "Closed for today" warning instead of
     * totalling the grid.
     */
    public String baji;
    /**
     * Today's date formatted as "dd MMM yyyy" in the default locale; it is shown on screen and
     * copied into the confirmation dialog.
     */
    public String playDate;
    public String gameName;
    /**
     * firstSessionTime and secondSessionTime are parsed with LocalTime.parse, so they must be ISO
     * times such as "14:30" for the session cut-off to apply.
     */
    public String firstSessionTime;
    public String secondSessionTime;
    public TextView balanceText;
    public TextView dateText;
    /**
     * Whole-number balance: the stored string is parsed as a double and truncated, so "150.75"
     * becomes 150.
     */
    public Integer walletBalance;
    public Spinner phaseSpinner;
    public SharedPreferences loginPrefs;
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor editor;
    public RadioGroup sessionGroup;
    public RadioButton firstSessionButton;
    public RadioButton secondSessionButton;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onClick(View view) {
        // The place button either warns that the game is closed, or sums the grid and shows a
        // confirmation dialog; both paths return before the add-button branch.
        if (view == this.placeBetButton) {
            if ("0".equals(this.baji)) {
                DialogHelper.warning(this, "Closed for today", "All bajis for this game have already played for today. Please come back tomorrow.").show();
            } else {
                GridLayout gridLayout = findViewById(R.id.temp_grid);
                // The first two grid children are header cells, so a grid with 5 children reports
                // 3 bets.
                int betCount = gridLayout.getChildCount() - 2;
                int total = 0;
                String digits = "";
                // amounts starts from the same empty string as digits.
                String amounts = digits;
                // Only ViewGroup children holding both a "digit"-tagged and an "amt"-tagged view
                // count as bet rows; the header cells fail this test and are skipped.
                for (int index = 0; index < gridLayout.getChildCount(); index++) {
                    View childAt = gridLayout.getChildAt(index);
                    if (childAt instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) childAt;
                        TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                        TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                        if (digitView != null && amountView != null) {
                            String amountValue = amountView.getText().toString();
                            // The digit and amount strings are built through UrlHelper from each
                            // row's view and a comma.
                            digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                            amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                            // Integer.parseInt throws NumberFormatException if a row's amount text
                            // is not a plain integer.
                            total += Integer.parseInt(amountValue);
                        }
                    }
                }
                // With no bet rows the total stays 0, so no dialog opens and the tap has no
                // visible effect.
                if (total > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The layout is inflated with no parent; the AlertDialog supplies the window
                    // it is placed in.
                    View dialogView = getLayoutInflater().inflate(R.layout.confirm_bottom_sheet, (ViewGroup) null);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    if (dialog.getWindow() != null) {
                        // A transparent window background lets the inflated sheet's own background
                        // be the only one drawn.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    dialog.show();
                    ((Button) dialogView.findViewById(R.id.cancel_btn)).setOnClickListener(new DismissClickListener(dialog, 1));
                    ((Button) dialogView.findViewById(R.id.confirm_btn)).setOnClickListener(new ViewClickDispatcher(this, 9));
                    TextView gameNameView = dialogView.findViewById(R.id.game_name);
                    TextView typeView = dialogView.findViewById(R.id.type);
                    TextView bajiView = dialogView.findViewById(R.id.baji);
                    TextView playingDateView = dialogView.findViewById(R.id.playing_date);
                    TextView betCountView = dialogView.findViewById(R.id.bet_count);
                    TextView bidAmountView = dialogView.findViewById(R.id.bid_amount);
                    TextView walletBalanceView = dialogView.findViewById(R.id.wallet_balance);
                    TextView afterBalanceView = dialogView.findViewById(R.id.after_wallet_balance);
                    gameNameView.setText(this.gameName);
                    typeView.setText("Bid Type: Patti");
                    // For the four session games the baji label is the text of the checked session
                    // radio button; the other games show "Baji " followed by the baji field.
                    if (this.game.equals("fm") || this.game.equals("mm") || this.game.equals("ma") || this.game.equals("ka")) {
                        bajiView.setText(((RadioButton) findViewById(this.sessionGroup.getCheckedRadioButtonId())).getText().toString());
                    } else {
                        bajiView.setText("Baji " + this.baji);
                    }
                    playingDateView.setText(this.playDate);
                    // betCount comes from the child count, not from the rows the loop accepted.
                    betCountView.setText("" + betCount);
                    bidAmountView.setText("Rs." + total);
                    walletBalanceView.setText("Rs." + this.walletBalance);
                    // Remaining balance after the bids, e.g. wallet 500 and total 120 give
                    // "Rs.380".
                    afterBalanceView.setText("Rs." + (this.walletBalance.intValue() - total));
                    return;
                }
                // Reached when the total is 0 or less, which leaves the screen unchanged.
                return;
            }
        }
        // The add button checks the input in this order: both fields filled, amount is an integer,
        // number length, then the amount limits. The first failure shows an error dialog and
        // returns.
        if (view == this.addButton) {
            String number = this.numberInput.getText().toString();
            String amount = this.amountInput.getText().toString();
            // Empty fields are caught here before parsing, so they get their own message.
            if (number.equals("") || amount.equals("")) {
                DialogHelper.error(this, "No Number or Amount!", "Please input a number and amount if you want to bet").show();
                return;
            }
            int betAmount;
            try {
                // A non-integer amount, such as "12.5" or a value beyond int range, gets the same
                // message as an out-of-range amount.
                betAmount = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                DialogHelper.error(this, "Wrong bet amount!", "For this game the minimum bet is Rs." + this.minBet + " and maximum bet is Rs." + this.maxBet).show();
                return;
            }
            // Only numbers shorter than 4 characters are rejected here.
            if (number.length() < 4) {
                DialogHelper.error(this, "Number is wrong!", "Your CP Digit should be a 4 to 10 digit number").show();
                return;
            }
            // Both limits are inclusive: with limits 10 and 5000, amounts 10 and 5000 pass and 9
            // fails.
            if (betAmount < Integer.parseInt(this.minBet) || betAmount > Integer.parseInt(this.maxBet)) {
                DialogHelper.error(this, "Wrong bet amount!", "For this game the minimum bet is Rs." + this.minBet + " and maximum bet is Rs." + this.maxBet).show();
                return;
            }
            GridLayout grid = findViewById(R.id.temp_grid);
            // The grid's bet rows (all but its two header cells) are cleared before the request so
            // that the response handler can fill it again for the new number.
            grid.removeViews(2, grid.getChildCount() - 2);
            // Re-read after validation and passed to ResponseHandler2 together with the grid.
            String amountText = this.amountInput.getText().toString();
            // The request URL is the live_url string resource followed by the CPNumbers query and
            // the typed number.
            this.url = UrlHelper.concat(getString(R.string.live_url), "CPNumbers&cpnum=", number);
            Log.d("FFRES", this.url);
            // Session games never create the queue in onCreate, so it is created lazily on the
            // first add.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            ApiRequest request = new SignedRequest(this.url, new ResponseHandler2(this, amountText, grid, 4), new ActionDispatcher(this, 4));
            // Volley's DefaultRetryPolicy arguments are initial timeout in milliseconds (0),
            // maximum retries (1) and backoff multiplier (1).
            request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            this.requestQueue.add(request);
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keep the whole screen out of autofill
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        // Content view must be set before any findViewById call below.
        setContentView(R.layout.activity_play_cp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.activity_name);
        setSupportActionBar(toolbar);
        // Both preference files are opened in MODE_PRIVATE.
        this.loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.isLoggedIn = this.loginPrefs.getString("is_logged_in", null);
        this.loginPrefs.getString("logged_mobile", null);
        this.uid = this.loginPrefs.getString("uid", null);
        // Defaults to "0" when no balance has been stored, giving a balance of 0.
        this.walletBalance = (int) Double.parseDouble(this.loginPrefs.getString("wbalanace", "0"));
        String loggedIn = this.isLoggedIn;
        // Starting LoginActivity does not stop this method; onResume runs the same check
        // afterwards and finishes the activity.
        if (loggedIn == null || loggedIn.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Requires the launching intent to carry extras with a "game" entry; every later game
        // comparison uses this value.
        this.game = getIntent().getExtras().getString("game");
        this.settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
        String game = this.game;
        // Each known game sets its limits, bet endpoint and display name; only fm, ka, ma and mm
        // also load two session times. Any other value leaves all of them null.
        switch (game) {
            case "ff":
                this.minBet = this.settingsPrefs.getString("ff_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ff_max_bet_3d", null);
                this.betEndpoint = "placebet";
                this.gameName = "Kolkata Fatafat";
                break;
            case "fm":
                this.minBet = this.settingsPrefs.getString("fm_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("fm_max_bet_3d", null);
                this.betEndpoint = "placebet_fm";
                this.gameName = "Prabhat";
                this.firstSessionTime = this.settingsPrefs.getString("fm_s_1_play", null);
                this.secondSessionTime = this.settingsPrefs.getString("fm_s_2_play", null);
                break;
            case "ka":
                this.minBet = this.settingsPrefs.getString("ka_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ka_max_bet_3d", null);
                this.betEndpoint = "placebet_ka";
                this.gameName = "Kalyan";
                this.firstSessionTime = this.settingsPrefs.getString("ka_s_1_play", null);
                this.secondSessionTime = this.settingsPrefs.getString("ka_s_2_play", null);
                break;
            case "ma":
                this.minBet = this.settingsPrefs.getString("ma_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("ma_max_bet_3d", null);
                this.betEndpoint = "placebet_ma";
                this.gameName = "Madhuri";
                this.firstSessionTime = this.settingsPrefs.getString("ma_s_1_play", null);
                this.secondSessionTime = this.settingsPrefs.getString("ma_s_2_play", null);
                break;
            case "mm":
                this.minBet = this.settingsPrefs.getString("mm_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("mm_max_bet_3d", null);
                this.betEndpoint = "placebet_mm";
                this.gameName = "Main Bazar";
                this.firstSessionTime = this.settingsPrefs.getString("mm_s_1_play", null);
                this.secondSessionTime = this.settingsPrefs.getString("mm_s_2_play", null);
                break;
            case "sw":
                this.minBet = this.settingsPrefs.getString("sw_min_bet_3d", null);
                this.maxBet = this.settingsPrefs.getString("sw_max_bet_3d", null);
                this.betEndpoint = "placebet_sw";
                this.gameName = "Starline";
                break;
            default:
                break;
        }
        // For a game outside the switch, gameName is null and the title shows empty text.
        titleText.setText(this.gameName);
        this.placeBetButton = findViewById(R.id.play_btn);
        this.placeBetButton.setOnClickListener(this);
        this.addButton = findViewById(R.id.add_btn);
        this.addButton.setOnClickListener(this);
        this.numberInput = findViewById(R.id.bet_digit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.numberInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            this.numberInput.setAutofillHints((String[]) null);
        }
        this.amountInput = findViewById(R.id.bet_point);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.amountInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            this.amountInput.setAutofillHints((String[]) null);
        }
        this.balanceText = findViewById(R.id.menubalance);
        this.balanceText.setText("" + this.walletBalance);
        this.dateText = findViewById(R.id.curdate);
        Date now = Calendar.getInstance().getTime();
        // Month abbreviations follow the device's default locale.
        this.playDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(now);
        this.dateText.setText("Playing for " + this.playDate);
        this.phaseSpinner = findViewById(R.id.baji_selector);
        this.sessionGroup = findViewById(R.id.type_selector);
        this.firstSessionButton = findViewById(R.id.type_1);
        this.secondSessionButton = findViewById(R.id.type_2);
        this.firstSessionButton.setChecked(true);
        // Every game except fm, mm, ma and ka (so ff, sw and any unknown value) loads its phases
        // from the server and uses the spinner. The four session games use the radio group
        // instead.
        if (!this.game.equals("fm") && !this.game.equals("mm") && !this.game.equals("ma") && !this.game.equals("ka")) {
            String gameType = this.game;
            String phasesUrl = UrlHelper.concat(getString(R.string.live_url), "GetAvaliablePhases&gametype=", gameType);
            // The queue created here is reused by the add button, because onClick only creates one
            // when it is still null.
            this.requestQueue = Volley.newRequestQueue(this);
            LoadingDialog progressDialog = new LoadingDialog(this, 15);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            // The same loading dialog is handed to both the success handler and the error
            // callback.
            SignedRequest request = new SignedRequest(phasesUrl, new ResponseHandler2(this, gameType, progressDialog, 3), new PlayCPErrorCallback(this, progressDialog, 0));
            this.requestQueue.add(request);
            this.phaseSpinner.setVisibility(View.VISIBLE);
            this.sessionGroup.setVisibility(View.GONE);
        } else {
            this.phaseSpinner.setVisibility(View.GONE);
            this.sessionGroup.setVisibility(View.VISIBLE);
            // Disable sessions whose play time has already passed today
            if (this.game.equals("fm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    String firstTime = this.firstSessionTime;
                    if (firstTime != null && !firstTime.isEmpty()) {
                        // A time not in ISO form, such as "2:00 PM", throws
                        // DateTimeParseException. The empty catch below then leaves the remaining
                        // buttons as they are.
                        LocalTime sessionTime = LocalTime.parse(this.firstSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setChecked(true);
                        }
                    }
                    String secondTime = this.secondSessionTime;
                    if (secondTime != null && !secondTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.secondSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setEnabled(false);
                            this.secondSessionButton.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }
            // Same cut-off rules as the fm block, applied to mm's session times.
            if (this.game.equals("mm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    String firstTime = this.firstSessionTime;
                    if (firstTime != null && !firstTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.firstSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setChecked(true);
                        }
                    }
                    String secondTime = this.secondSessionTime;
                    if (secondTime != null && !secondTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.secondSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setEnabled(false);
                            this.secondSessionButton.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }
            // Same cut-off rules as the fm block, applied to ma's session times.
            if (this.game.equals("ma") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    String firstTime = this.firstSessionTime;
                    if (firstTime != null && !firstTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.firstSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setChecked(true);
                        }
                    }
                    String secondTime = this.secondSessionTime;
                    if (secondTime != null && !secondTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.secondSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setEnabled(false);
                            this.secondSessionButton.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }
            // Same cut-off rules as the fm block, applied to ka's session times.
            if (this.game.equals("ka") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    String firstTime = this.firstSessionTime;
                    if (firstTime != null && !firstTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.firstSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setChecked(true);
                        }
                    }
                    String secondTime = this.secondSessionTime;
                    if (secondTime != null && !secondTime.isEmpty()) {
                        LocalTime sessionTime = LocalTime.parse(this.secondSessionTime);
                        if (LocalTime.now().isAfter(sessionTime)) {
                            this.firstSessionButton.setEnabled(false);
                            this.firstSessionButton.setChecked(false);
                            this.secondSessionButton.setEnabled(false);
                            this.secondSessionButton.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                }
            }
        }
        // The listener is attached even when the spinner is hidden for session games.
        this.phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a connection NoConnectionActivity is opened on top, but this activity stays in
        // the back stack.
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(this, NoConnectionActivity.class));
        }
        // Tests the value captured in onCreate, not a fresh read of the preferences; a logged-out
        // user is sent to login and this screen is closed.
        if (this.isLoggedIn == null || "0".equals(this.isLoggedIn)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The queue can be null for session games when the add button was never used, hence the
        // check before stop().
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
