/*
 * Runs a two-digit bet entry screen: it reads login and wallet data from shared preferences, uses
 * the "game" intent extra to choose bet limits and a title, and then waits for clicks. The submit
 * button checks the open digit, close digit and amount against those limits, clears the old grid
 * rows and sends a signed Volley request; the response callback receives the grid and the bet
 * amount. The review button totals the amounts in the grid rows and shows a summary dialog with
 * the balance after the bet. onCreate must run first, because onClick relies on the fields it
 * sets: the limits, the game name, the date and the wallet balance.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import compat.Api26Helper;



import input.content.ActionDispatcher;

import app.adapters.DismissClickListener;
import app.adapters.BetResponseCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.ViewClickDispatcher;

import com.mibeno.app.R;

import net.SignedRequest;

import dialogs.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;




/**
 * Acts as its own click listener, and onClick tells the review and submit buttons apart by
 * reference.
 */
public class PlayOXCActivity extends BaseActivity implements View.OnClickListener {

    // request
    public RequestQueue requestQueue;
    /**
     * Built again on each submit from the domain string resource, with the open and close digits
     * as query parameters.
     */
    public String requestUrl;

    /**
     * Whole rupees: the stored decimal string is cut to an int, so "150.75" becomes 150.
     */
    public Integer walletBalance;

    public EditText openDigitField, closeDigitField, amountField;
    public TextView walletView, playingForView;
    /**
     * Formatted once in onCreate and reused by the review dialog, so the dialog keeps the date
     * from when the screen was created.
     */
    public String todayDate;

    /**
     * A null or "0" login flag counts as logged out, both in onCreate and in onResume.
     */
    public String isLoggedIn, userId;

    public Button reviewButton, submitButton;

    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences loginPrefs, settingsPrefs;

    public static final int DEFAULT_INDEX = 0;
    public String gameCode;
    /**
     * Kept as the text stored in settings and parsed on each submit, so a submit needs both to
     * hold integer text.
     */
    public String minBet, maxBet, placeBetAction;
    public String gameName, extraText;

    public PlayOXCActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The autofill framework only exists from API 26, hence the version guard here and on
            // each input field below.
            Api26Helper.excludeFromAutofill(getWindow().getDecorView());
        }
        setContentView(R.layout.activity_play_oxc);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView mToolbarTitle = findViewById(R.id.toolbarTitle);
        setSupportActionBar(mToolbar);

        // get preferences
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE); // 0 - for private mode
        isLoggedIn = loginPrefs.getString("is_logged_in", null); // null if the key is not present
        String mobile = loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        // The default "0" gives a balance of 0 when the key is missing, and the cast to int
        // truncates the fraction toward zero.
        walletBalance = (int) Double.parseDouble(loginPrefs.getString("wbalanace", "0"));

        // if user not logged in, move to LoginActivity
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent loginIntent = new Intent(PlayOXCActivity.this, LoginActivity.class);
            startActivity(loginIntent);
        }

        // get game name from intent
        Bundle extras = getIntent().getExtras();
        // The "game" extra selects the switch branch below; any code not listed there leaves the
        // limits, the action and the name null.
        gameCode = extras.getString("game");

        // get min-max bet limits
        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);

        // set bet limits, bet action and title according to game code
        switch (gameCode) {
            // Each branch reads keys made from the game code plus "_min_bet_2d" / "_max_bet_2d";
            // for example "ka" reads ka_min_bet_2d and sets placebet_ka and "Kalyan". Only "ff"
            // uses the plain "placebet" action.
            case "mm":
                minBet = settingsPrefs.getString("mm_min_bet_2d", null);
                maxBet = settingsPrefs.getString("mm_max_bet_2d", null);
                placeBetAction = "placebet_mm";
                gameName = "Main Bazar";
                break;
            case "ff":
                minBet = settingsPrefs.getString("ff_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ff_max_bet_2d", null);
                placeBetAction = "placebet";
                gameName = "Kolkata Fatafat";
                break;
            case "fm":
                minBet = settingsPrefs.getString("fm_min_bet_2d", null);
                maxBet = settingsPrefs.getString("fm_max_bet_2d", null);
                placeBetAction = "placebet_fm";
                gameName = "Prabhat";
                break;
            case "ka":
                minBet = settingsPrefs.getString("ka_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ka_max_bet_2d", null);
                placeBetAction = "placebet_ka";
                gameName = "Kalyan";
                break;
            case "ma":
                minBet = settingsPrefs.getString("ma_min_bet_2d", null);
                maxBet = settingsPrefs.getString("ma_max_bet_2d", null);
                placeBetAction = "placebet_ma";
                gameName = "Madhuri";
                break;
            case "sw":
                minBet = settingsPrefs.getString("sw_min_bet_2d", null);
                maxBet = settingsPrefs.getString("sw_max_bet_2d", null);
                placeBetAction = "placebet_sw";
                gameName = "Starline";
                break;
        }
        mToolbarTitle.setText(gameName);

        reviewButton = findViewById(R.id.bReview);
        reviewButton.setOnClickListener(this);
        submitButton = findViewById(R.id.bAddMore);
        submitButton.setOnClickListener(this);
        openDigitField = findViewById(R.id.open_digit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(openDigitField);
            Api26Helper.disableAutofillHints(openDigitField);
        }
        closeDigitField = findViewById(R.id.close_digit);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(closeDigitField);
            Api26Helper.disableAutofillHints(closeDigitField);
        }
        amountField = findViewById(R.id.amt);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(amountField);
            Api26Helper.disableAutofillHints(amountField);
        }

        walletView = findViewById(R.id.walletBal);
        // The balance is turned into a String because setText(int) would treat the number as a
        // resource id.
        walletView.setText(walletBalance + "");

        playingForView = findViewById(R.id.playingFor);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sm = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        todayDate = sm.format(date);
        // The date uses the device's default locale, so month names follow the system language.
        playingForView.setText("Playing for " + todayDate);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // NoConnectionActivity is started without finishing this activity, so this screen stays on
        // the back stack.
        if (!isConnected(getApplicationContext())) {
            Intent loginIntent = new Intent(PlayOXCActivity.this, NoConnectionActivity.class);
            startActivity(loginIntent);
        }
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent loginIntent = new Intent(PlayOXCActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == reviewButton) {
            int digitCnt = 0;
            String digit = "";
            String points = "";
            int totalPoints = 0;

            GridLayout grid = findViewById(R.id.gridLayout);
            // The first two grid children are taken to be header cells; a grid with 2 headers and
            // 5 rows gives a count of 5.
            digitCnt = grid.getChildCount() - 2;
            //Loop through every item in gridview
            for (int i = 0; i < grid.getChildCount(); i++) {

                // Only child groups that hold both a "digit" and an "amt" tagged view add to the
                // totals; every other child is skipped.
                if (grid.getChildAt(i) instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) grid.getChildAt(i);

                    // read each row data by Tag Name
                    TextView digitField = row.findViewWithTag("digit");
                    TextView pointsField = row.findViewWithTag("amt");

                    if (digitField != null && pointsField != null) {

                        // The digits and points build up as comma-led strings, for example
                        // ",12,34".
                        digit = digit + "," + digitField.getText().toString();

                        points = points + "," + pointsField.getText().toString();

                        // Integer.parseInt throws if a row's amount text is not a plain integer.
                        int curPoint = Integer.parseInt(pointsField.getText().toString());
                        totalPoints += curPoint;
                    }
                }
            }

            // With a total of zero or less, no dialog appears and the click does nothing more.
            if (totalPoints > 0) { // show bet review box


                AlertDialog.Builder ad = new AlertDialog.Builder(this);
                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflated with no parent because the dialog gives the view its container through
                // setView.
                final View view = layoutInflater.inflate(R.layout.alert_review, null);

                ad.setView(view);
                final AlertDialog dialog = ad.create();

                if (dialog.getWindow() != null) {
                    // A transparent window background lets the layout's own background shape show
                    // without the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();
                //initiate views
                final Button cancel_btn = view.findViewById(R.id.cancel_btn);
                cancel_btn.setOnClickListener(new DismissClickListener(dialog, 5));

                final Button placebet_btn = view.findViewById(R.id.place_btn);
                placebet_btn.setOnClickListener(new ViewClickDispatcher(this, 13));

                final TextView gTitle = view.findViewById(R.id.rev_title);
                final TextView gType = view.findViewById(R.id.rev_type);
                final TextView gSession = view.findViewById(R.id.rev_session);
                final TextView gDate = view.findViewById(R.id.rev_date);
                final TextView gGames = view.findViewById(R.id.rev_games);
                final TextView gPoints = view.findViewById(R.id.rev_points);
                final TextView openBal = view.findViewById(R.id.rev_wallet_bal);
                final TextView closeBal = view.findViewById(R.id.rev_close_bal);

                gTitle.setText(gameName);
                gType.setText("Bid Type: Jodi");
                gSession.setText("Close");
                gDate.setText(todayDate);
                gGames.setText(digitCnt + "");
                gPoints.setText("Rs." + totalPoints);
                openBal.setText("Rs." + walletBalance);

                // Closing balance is the wallet balance minus the total, for example 500 - 120 =
                // 380; no check here stops it going below zero.
                closeBal.setText("Rs." + (walletBalance - totalPoints));

            }


        } else if (v == submitButton) {
            //get values
            String openDigit = openDigitField.getText().toString();
            String closeDigit = closeDigitField.getText().toString();
            String amount = amountField.getText().toString();

            // Validate input values
            if (openDigit.equals("") || closeDigit.equals("") || amount.equals("")) {
                DialogHelper.error(this,"No Number or Amount!", "Please input a number and amount if you want to bet")
                        .show();
                return;
            }

            // validate amount is in range
            int usrInput = Integer.parseInt(amount);

            // Both limits are inclusive: with a minimum of 10 and a maximum of 5000, amounts of 10
            // and 5000 pass and 9 is rejected.
            if (usrInput < Integer.parseInt(minBet) || usrInput > Integer.parseInt(maxBet)) {
                DialogHelper.error(this,"Wrong bet amount!", "For this game the minimum bet is Rs."
                        + minBet + " and maximum bet is Rs." + maxBet)
                        .show();
                return;
            }

            GridLayout grid = findViewById(R.id.gridLayout);
            // The old rows (all but the grid's two header cells) are cleared before the request,
            // so the callback fills the grid only from the new response.
            grid.removeViews(2, grid.getChildCount() - 2);

            // Reads the amount field again, giving the same value as usrInput, and passes it to
            // the callback to fill the new rows.
            int assignBetAmount = Integer.parseInt(amountField.getText().toString()); // Get the assigned bet amount
            // The raw digit text is appended as the od and cd parameters after the
            // GenerateJodiDigits action.
            requestUrl = getString(R.string.PLAYOXC_DOMAIN) + "GenerateJodiDigits&od=" + openDigit + "&cd=" + closeDigit;
            // One queue is created lazily and reused for every later submit from this activity.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(PlayOXCActivity.this);
            }
            // The success callback receives the activity, the bet amount and the grid, and the
            // error path goes through an ActionDispatcher bound to this activity.
            ApiRequest signedJsonRequest = new SignedRequest(requestUrl, new BetResponseCallback(this, assignBetAmount, grid, 6), new ActionDispatcher(this, 7));
            // In DefaultRetryPolicy's constructor order these arguments are a 0 ms initial
            // timeout, one retry and a backoff multiplier of 1.
            signedJsonRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(signedJsonRequest);

            // hide soft key board
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow hides the keyboard if it is showing and leaves it hidden
            // otherwise.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
