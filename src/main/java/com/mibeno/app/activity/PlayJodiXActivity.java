/*
 * Builds a set of two-digit jodi bets from an open-digit field and a close-digit field, instead of
 * one number at a time. onCreate reads login and wallet data, picks per-game bet limits from the
 * "game" extra and always sends a signed request for the phase spinner. The generate click
 * validates the inputs, removes the grid's bet rows and sends a GenerateJodiDigits request; its
 * BetResponseCallback receives the grid and the amount. The submit click sums whatever tagged rows
 * the grid holds and opens the dialog_review_bet review.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;

import compat.Api26Helper;



import dialogs.DialogHelper;

import input.content.ActionDispatcher;

import app.adapters.BajiSelectionListener;
import app.adapters.BetResponseCallback;
import app.adapters.DismissClickListener;
import app.adapters.JodiXErrorHandler;
import app.adapters.ResponseHandler2;

import app.ui.listeners.ViewClickDispatcher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


import urls.UrlHelper;





import net.SignedRequest;

public class PlayJodiXActivity extends BaseActivity implements View.OnClickListener {
    public Button submitButton;
    public Button generateButton;

    public String loginState;
    public String userId;

    public String gameCode;
    /**
     * Only the sw and ff codes set this to "jodi"; for the others the phase request carries an
     * empty gamemode.
     */
    public String gameMode = "";
    public String gameName;

    /**
     * Read by submit, where "0" shows the closed dialog. No method in this class assigns it.
     */
    public String bajiNumber;
    public String dateText;
    /**
     * Kept as the raw settings strings and parsed on every generate, so a missing settings key
     * makes the range check throw NumberFormatException.
     */
    public String maxBet;
    public String minBet;

    public Spinner phaseSpinner;

    public TextView dateView;
    public TextView walletTextView;

    public EditText openDigitInput;
    public EditText closeDigitInput;
    public EditText amountInput;
    /**
     * Whole rupees: the stored balance string is parsed as a double and truncated, so "99.9" shows
     * as 99 and a missing key as 0.
     */
    public Integer walletBalance;

    public RequestQueue requestQueue;

    public final ArrayList rows = new ArrayList();
    public String placeBetAction;
    public static final int DEFAULT_INDEX = 0;
    public SharedPreferences loginPrefs;
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor editor;
    /**
     * Holds the URL of the most recent generate request.
     */
    public String requestUrl;

    public String pendingRequest;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the bet screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        boolean isOreoOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isOreoOrHigher) {
            Api26Helper.excludeFromAutofill(getWindow().getDecorView());
        }

        setContentView(R.layout.activity_play_jodix);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView actionBarTitle = findViewById(R.id.actionBarTitle);
        setSupportActionBar(toolbar);
        loginPrefs = getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
        loginState = loginPrefs.getString("is_logged_in",null);
        String loggedMobile = loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        walletBalance = (int) Double.parseDouble(loginPrefs.getString("wbalanace","0"));
        // A missing or "0" login flag starts the login screen while setup continues; onResume
        // repeats this check and also finishes the activity.
        if(loginState==null||loginState.equals("0")){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        Bundle extras = getIntent().getExtras();
        // Requires a "game" extra. With no extras getExtras() returns null, and a null code makes
        // the switch throw.
        gameCode = extras.getString("game");

        settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);

        // An unlisted code sets none of the limits, the action or the title, so all of them stay
        // null.
        switch (gameCode){
            case "sw":
                minBet = settingsPrefs.getString("sw_min_bet_2d", null);
                maxBet = settingsPrefs.getString("sw_max_bet_2d", null);
                placeBetAction = "placebet_sw";
                gameName = "Starline";
                gameMode = "jodi";
                break;
            case "ff":
                minBet = settingsPrefs.getString("ff_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ff_max_bet_2d", null);
                placeBetAction = "placebet";
                gameName = "Kolkata Fatafat";
                gameMode = "jodi";
                break;
            case "mm":
                minBet = settingsPrefs.getString("mm_min_bet_2d", null);
                maxBet = settingsPrefs.getString("mm_max_bet_2d", null);
                placeBetAction = "placebet_mm";
                gameName = "Main Bazar";
                break;
            case "ka":
                minBet = settingsPrefs.getString("ka_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ka_max_bet_2d", null);
                placeBetAction = "placebet_ka";
                gameName = "Kalyan";
                break;
            case "fm":
                minBet = settingsPrefs.getString("fm_min_bet_2d", null);
                maxBet = settingsPrefs.getString("fm_max_bet_2d", null);
                placeBetAction = "placebet_fm";
                gameName = "Prabhat";
                break;
            case "ma":
                minBet = settingsPrefs.getString("ma_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ma_max_bet_2d", null);
                placeBetAction = "placebet_ma";
                gameName = "Madhuri";
                break;
        }

        actionBarTitle.setText(gameName);

        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

        generateButton = findViewById(R.id.generateButton);
        generateButton.setOnClickListener(this);

        openDigitInput = findViewById(R.id.openDigitInput);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(openDigitInput);
            Api26Helper.disableAutofillHints(openDigitInput);
        }

        closeDigitInput = findViewById(R.id.closeDigitInput);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(closeDigitInput);
            Api26Helper.disableAutofillHints(closeDigitInput);
        }

        amountInput = findViewById(R.id.amountInput);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(amountInput);
            Api26Helper.disableAutofillHints(amountInput);
        }

        //LAYOUT ELEMENTS

        phaseSpinner = findViewById(R.id.phaseSpinner);

        walletTextView = findViewById(R.id.wallet);
        walletTextView.setText(""+walletBalance);

        dateView = findViewById(R.id.playingForDate);

        Date calDate = Calendar.getInstance().getTime();
        //SHOW DATE
        final SimpleDateFormat currdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dateText = currdf.format(calDate);
        dateView.setText("Playing for " + dateText );
        //SHOW DATE

        String gameType = gameCode;
        // Sent for every game code. For example, "ka" gives
        // "GetAvaliablePhases&gametype=ka&gamemode=" with an empty mode.
        final String url = getString(R.string.url_playBet)+"GetAvaliablePhases&gametype="+gameType+"&gamemode="+gameMode;
        requestQueue = Volley.newRequestQueue(this);

        // The loading dialog is handed to both the success handler and the error handler of the
        // phase request.
        LoadingDialog loadingDialog = new LoadingDialog(this, 15);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();

        SignedRequest getPlayRequest = new SignedRequest(url,
                new ResponseHandler2(this, gameType, loadingDialog, 8),
                new JodiXErrorHandler(this, loadingDialog, 1));
        requestQueue.add(getPlayRequest);

        phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this,4));
    }

    @Override
    public void onClick(View view) {
        if(view == submitButton){
            // A null bajiNumber does not match "0" and goes on to the review.
            if("0".equals(bajiNumber)){
                DialogHelper v = DialogHelper.info(PlayJodiXActivity.this, "Closed for today","All bajis for this game have already played for today. Please come back tomorrow.");

                v.show();
            } else {
                GridLayout gridLayout = findViewById(R.id.gridLayout);
                // The bid count leaves out the grid's first two children, so 7 children report 5
                // bids.
                int totalBid = gridLayout.getChildCount() -2;
                int totalAmount = 0;
                String tempStrAmount = "";
                String tempStrDigit = "";

                // Only children holding both a "digit" and an "amt" tagged TextView are totalled.
                // Rows from the generate response count only if they carry those tags.
                for(int i =0; i <gridLayout.getChildCount(); i++){
                    View child = gridLayout.getChildAt(i);
                    if (child instanceof ViewGroup) {

                        ViewGroup viewGroup = (ViewGroup) child;

                        TextView digitText = viewGroup.findViewWithTag("digit");
                        TextView bidText = viewGroup.findViewWithTag("amt");
                        if (digitText != null && bidText != null){
                            // digitText is the TextView with the specified android:tag
                            tempStrDigit = UrlHelper.appendText(digitText, UrlHelper.concat(tempStrDigit, ","));

                            tempStrAmount = UrlHelper.appendText(bidText, UrlHelper.concat(tempStrAmount, ","));

                            // An "amt" text that is not an integer throws here and aborts the
                            // review.
                            totalAmount += Integer.parseInt(bidText.getText().toString());
                        }
                    }
                }

                // An empty grid, or rows totalling 0, opens no dialog.
                if(totalAmount > 0){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_review_bet, null);
                    builder.setView(dialogView);
                    AlertDialog alertDialog = builder.create();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    alertDialog.show();

                    Button cancelButton = dialogView.findViewById(R.id.cancelButtonE);
                    cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 4));

                    Button okButton = dialogView.findViewById(R.id.okButtonE);
                    // Confirmation goes through ViewClickDispatcher with this activity and code
                    // 12; this method sends no bet.
                    okButton.setOnClickListener(new ViewClickDispatcher(this, 12));

                    TextView gameNameTxt = dialogView.findViewById(R.id.gameNameE);
                    TextView bidTypeTxt = dialogView.findViewById(R.id.bidTypeE);
                    TextView bajiTxt = dialogView.findViewById(R.id.bajiE);
                    TextView dateTxt = dialogView.findViewById(R.id.dateE);
                    TextView bidTxt = dialogView.findViewById(R.id.bidE);
                    TextView amountTxt = dialogView.findViewById(R.id.amountE);
                    TextView walletTxt = dialogView.findViewById(R.id.walletE);
                    TextView balanceTxt = dialogView.findViewById(R.id.balanceE);

                    gameNameTxt.setText(gameName);
                    bidTypeTxt.setText("Bid Type: Jodi");

                    // The baji line is fixed to "Close" for every game on this screen.
                    bajiTxt.setText("Close");

                    dateTxt.setText(dateText);
                    bidTxt.setText(""+totalBid);
                    amountTxt.setText("Rs."+totalAmount);
                    walletTxt.setText("Rs."+walletBalance);
                    // Shows the wallet minus the total: 1000 minus 250 gives Rs.750. It goes
                    // negative when the bets exceed the wallet.
                    balanceTxt.setText("Rs."+(walletBalance-totalAmount));

                }
            }
        }

        if(view == generateButton) {

            String openDigit = openDigitInput.getText().toString();
            String closeDigit = closeDigitInput.getText().toString();
            String amount = amountInput.getText().toString();

            // Any of the three fields being empty stops here. An amount of "0" is not caught
            // separately and is left to the range check.
            if (openDigit.equals("") || closeDigit.equals("") || amount.equals("")) {
                DialogHelper i = DialogHelper.error(PlayJodiXActivity.this, "No Number or Amount!","Please input a number and amount if you want to bet");
                i.show();
            } else {
                // Assumes the amount field holds digits only; any other text throws
                // NumberFormatException.
                int x = Integer.parseInt(amount);
                // Both bounds are inclusive: with min 10 and max 1000, an amount of 1000 passes
                // and 1001 fails.
                if(x<Integer.parseInt(minBet)||x>Integer.parseInt(maxBet)){
                    DialogHelper i = DialogHelper.error(PlayJodiXActivity.this, "Wrong bet amount!","For this game the minimum bet is Rs."+minBet+" and maximum bet is Rs."+maxBet);
                    i.show();
                } else {

                    GridLayout gridLayout = findViewById(R.id.gridLayout);
                    // The grid's rows (all but its two header cells) are cleared before the request
                    // is sent, so the old rows are gone whatever the request's outcome.
                    gridLayout.removeViews(2, gridLayout.getChildCount() - 2);

                    // Parses the same field as x; the value is handed to BetResponseCallback
                    // together with the grid.
                    final int bidAmount = Integer.parseInt(amountInput.getText().toString());
                    // Example: open "1" and close "2" give the url_playBet string followed by
                    // "GenerateJodiDigits&od=1&cd=2". The digits are appended as typed, without
                    // URL encoding.
                    requestUrl = getString(R.string.url_playBet)+"GenerateJodiDigits&od="+openDigit+"&cd="+closeDigit;
                    // onCreate normally creates the queue; this guard covers the case where it is
                    // absent.
                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
                    ApiRequest apiRequest = new SignedRequest(
                            requestUrl,
                            new BetResponseCallback(this, bidAmount, gridLayout, 4),
                            new ActionDispatcher(this,6)
                    );
                    // The DefaultRetryPolicy arguments are an initial timeout of 0 ms, one retry
                    // and a backoff multiplier of 1.
                    apiRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    requestQueue.add(apiRequest);

                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard if it is showing and leaves a hidden one hidden.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        }
    }
    @Override
    public final void onResume(){super.onResume();
        // Checked on every resume, so a connection lost while the user was away opens the
        // no-connection screen on return.
        if(!isConnected(getApplicationContext())) {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }

        // Uses loginState as read in onCreate, not a fresh read of the preferences.
        if(loginState==null||loginState.equals("0")) {
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The null check guards stop(), which halts the queue's dispatchers so no queued request
        // runs after the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
