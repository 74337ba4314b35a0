/*
 * Builds the three-digit ("Patti") bet entry screen for one game, chosen by the "game" extra, and
 * collects bets in a grid before confirmation. onCreate reads login state, wallet balance and the
 * game's limits and session times from shared preferences. For fm, ka, ma and mm it gates the
 * open/close radio choice by the clock; for other codes it shows a phase spinner and fires a
 * signed API request. The add button validates the inputs and appends a tagged row to the betTable
 * grid. The place button walks that same grid, sums the tagged cells and opens a confirmation
 * dialog, so the grid rows are the bet list both paths read.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import actions.RemoveBetListener;

import dialogs.DialogHelper;

import app.adapters.DismissClickListener;
import app.adapters.BajiSelectionListener;
import app.adapters.PannaErrorHandler;
import app.adapters.ResponseHandler2;
import app.adapters.InputWatcher2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import app.ui.listeners.ViewClickDispatcher;

import urls.UrlHelper;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;



import net.SignedRequest;

public class PlayPannaActivity extends BaseActivity implements View.OnClickListener {

    public String isLoggedIn, loggedMobile, uid;

    public AutoCompleteTextView numberField;
    public EditText amountField;
    public Button addBetButton, placeBetButton;
    public SharedPreferences loginPrefs, settingsPrefs;
    public String game;
    public String placeholder;
    public Spinner phaseSpinner;
    public String minBet, maxBet;
    public TextView playingForText;

    /**
     * Whole rupees from the "wbalanace" preference, read once in onCreate and not refreshed here,
     * so the confirmation dialog shows the balance as it was when the screen was created.
     */
    public Integer walletBalance;

    public RequestQueue requestQueue;
    public TextView walletText;
    /**
     * placeBetAction is picked per game code in onCreate (for example "placebet_fm" for fm);
     * todayDate is the "dd MMM yyyy" text shown in the header and in the confirmation.
     */
    public String placeBetAction, todayDate;
    /**
     * openTime and closeTime are set only for fm, ka, ma and mm, from their "_s_1_play" and
     * "_s_2_play" settings; for other codes they stay null.
     */
    public String gameTitle, baji, openTime, closeTime;

    public RadioButton openRadio, closeRadio;
    public RadioGroup betTypeGroup;

    public SharedPreferences.Editor prefsEditor;


    public final ArrayList bets = new ArrayList();
    /**
     * Autocomplete source for numberField, loaded once from the sp_list string array.
     */
    public final ArrayList<String> numberSuggestions = new ArrayList<>();


    public static final int DEFAULT_STATUS = 0;

    @Override
    public void onClick(View v) {

        if (v == placeBetButton) {

            // A baji value of "0" stops placement before any totals are computed and shows a
            // closed-for-today message instead.
            if ("0".equals(baji)) {
                DialogHelper.info(this, "Closed for today", "All bajis for this game have already played for today. Please come back tomorrow.").show();
                return;
            }

            GridLayout betTable = findViewById(R.id.betTable);

            StringBuilder numStrBld = new StringBuilder();
            StringBuilder amtStrBld = new StringBuilder();
            int totalAmt = 0;

            // Shown as the total number of bets: the grid's child count less two, so a grid with 5
            // children reports 3, whatever the loop below finds.
            int rows = betTable.getChildCount() - 2;

            // Collects every child holding both a "digit" and an "amt" tagged view;
            // findViewWithTag searches descendants, so it reaches the cells nested inside each
            // row's inner layout. Each value gets a leading comma, so bets 123 and 456 build
            // ",123,456".
            for (int i = 0; i < betTable.getChildCount(); i++) {
                View view = betTable.getChildAt(i);
                if (!(view instanceof ViewGroup)) continue;

                ViewGroup row = (ViewGroup) view;

                TextView digitView = row.findViewWithTag("digit");
                TextView amtView = row.findViewWithTag("amt");

                if (digitView != null && amtView != null) {
                    numStrBld.append(",").append(digitView.getText().toString());
                    amtStrBld.append(",").append(amtView.getText().toString());
                    // Amounts were range-checked when their row was added; amounts 50 and 70 give
                    // a total of 120.
                    totalAmt += Integer.parseInt(amtView.getText().toString());
                }
            }

            // With no rows the total stays 0 and the click does nothing, so the dialog opens only
            // when at least one bet is entered.
            if (totalAmt > 0) {

                // Launch Bet Confirmation Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_place_bet_confirm, null);
                builder.setView(dialogView);

                AlertDialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own shape show in
                    // place of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();


                Button dialog_cancel = dialogView.findViewById(R.id.dialog_cancel);
                Button dialog_confirm = dialogView.findViewById(R.id.dialog_confirm);
                TextView review_game_range = dialogView.findViewById(R.id.review_game_range);
                TextView review_bet_type = dialogView.findViewById(R.id.review_bet_type);
                TextView review_bet_session = dialogView.findViewById(R.id.review_bet_session);
                TextView review_game_date = dialogView.findViewById(R.id.review_game_date);
                TextView review_total_bets = dialogView.findViewById(R.id.review_total_bets);
                TextView review_total_amt = dialogView.findViewById(R.id.review_total_amt);
                TextView review_wallet_amt = dialogView.findViewById(R.id.review_wallet_amt);
                TextView review_wallet_amt_after_txn = dialogView.findViewById(R.id.review_wallet_amt_after_txn);

                // Cancel only closes the dialog; confirming is handled by the ViewClickDispatcher
                // built with this activity and the code 14.
                dialog_cancel.setOnClickListener(new DismissClickListener(dialog, 6));

                dialog_confirm.setOnClickListener(new ViewClickDispatcher(this, 14));

                review_game_range.setText(gameTitle);
                review_bet_type.setText("Bid Type: Patti");

                // Session games show the label of the checked open/close radio; the others show
                // "Baji " followed by the current baji value.
                if (game.equals("fm") || game.equals("mm") || game.equals("ma") || game.equals("ka")) {
                    RadioButton selectedBaji = findViewById(betTypeGroup.getCheckedRadioButtonId());
                    review_bet_session.setText(selectedBaji.getText().toString());
                } else {
                    review_bet_session.setText("Baji " + baji);
                }

                review_game_date.setText(todayDate);
                review_total_bets.setText("" + rows);
                review_total_amt.setText("Rs." + totalAmt);
                review_wallet_amt.setText("Rs." + walletBalance);
                // A plain difference: 500 in the wallet and 120 staked shows Rs.380; the result
                // can be negative.
                review_wallet_amt_after_txn.setText("Rs." + (walletBalance - totalAmt));

            }
        }

        if (v == addBetButton) {

            GridLayout betTable = findViewById(R.id.betTable);

            // Create new row programmatically
            LinearLayout newRow = new LinearLayout(this);
            newRow.setOrientation(LinearLayout.HORIZONTAL);
            newRow.setGravity(Gravity.CENTER_VERTICAL);

            // The single error code kept across the checks below; its final value picks which one
            // warning is shown.
            int dupFail = 0; // 0 = no error, 1 = no input, 2 = duplicate, 3 = wrong Amt, 4 = invalid number

            for (int i = 0; i < betTable.getChildCount(); i++) {
                View view = betTable.getChildAt(i);
                if (!(view instanceof ViewGroup)) continue;

                ViewGroup row = (ViewGroup) view;

                TextView digitView = row.findViewWithTag("digit");

                // Compares the entered text with every existing "digit" cell as exact strings, so
                // the same number cannot be bet twice in one list.
                if (digitView != null &&
                        digitView.getText().toString().equals(numberField.getText().toString()))
                    dupFail = 2;
            }

            // These checks run after the duplicate scan and overwrite its code, so empty input, a
            // bad amount or a short number is reported ahead of a duplicate. An amount of "0"
            // counts as no input.
            if (numberField.getText().toString().equals("") || amountField.getText().toString().equals("") ||
                    amountField.getText().toString().equals("0")) {
                dupFail = 1;
            } else if (amountOutOfRange(amountField.getText().toString())) {
                dupFail = 3;
            } else if (numberField.length() < 3) {
                dupFail = 4;
            }
            if (dupFail == 1) {
                DialogHelper.warning(this, "No Number or Amount!", "Please input a number and amount if you want to bet").show();
            } else if (dupFail == 2) {
                DialogHelper.warning(this, "Number is taken!", "Please input a different number to bet more").show();
            } else if (dupFail == 3) {
                DialogHelper.warning(this, "Wrong bet amount!", "For this game the minimum bet is Rs." + minBet + " and maximum bet is Rs." + maxBet).show();
            } else if (dupFail == 4) {
                DialogHelper.warning(this, "Number is wrong!", "Your Patti Bet should be a 3 digit number").show();
            } else {
                // Valid input: builds an outer styled row wrapping an inner layout of number,
                // amount and delete button.
                TextView digitView = new TextView(this);
                TextView amtView = new TextView(this);
                ImageButton deleteButton = new ImageButton(this);

                // Both the placement loop and the duplicate scan find cells by these tags, so
                // renaming them would drop rows from the totals and from the duplicate check.
                digitView.setTag("digit"); // key tag
                amtView.setTag("amt");     // key tag

                //Digits shown in View
                digitView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                digitView.setPadding(4, 2, 4, 6);
                digitView.setTextSize(20);
                digitView.setTypeface(null, Typeface.BOLD);
                digitView.setTextColor(Color.parseColor("#0F2E62")); // Dark navy
                digitView.setGravity(Gravity.CENTER);
                digitView.setText(numberField.getText().toString());


                //Bet Amount shown in View
                amtView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                amtView.setPadding(4, 2, 4, 6);
                amtView.setTextSize(20);
                amtView.setTypeface(null, Typeface.BOLD);
                amtView.setTextColor(Color.parseColor("#16A34A")); // Modern green
                amtView.setGravity(Gravity.CENTER);
                amtView.setText(amountField.getText().toString());


                //To remove this particular row of input
                float density = getResources().getDisplayMetrics().density;
                // Converts 32dp to pixels; at density 2.0 the delete button is 64 by 64 px.
                int sizePx = (int) (32 * density); //32dp converted to px

                deleteButton.setPadding(8, 8, 8, 8);
                deleteButton.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
                deleteButton.setBackgroundResource(R.drawable.ic_remove);
                deleteButton.setAdjustViewBounds(true);
                deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // RemoveBetListener is built with this activity and the code 3.
                deleteButton.setOnClickListener(new RemoveBetListener(this, 3));

                // Horizontal row for this bet entry
                LinearLayout rowView = new LinearLayout(this);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.setGravity(Gravity.CENTER_VERTICAL);
                rowView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

                rowView.addView(digitView);
                rowView.addView(amtView);
                rowView.addView(deleteButton);

                newRow.addView(rowView);

                // Outer row styling
                newRow.setBackgroundResource(R.drawable.bet_row_background);
                newRow.setPadding(10, 6, 10, 8);

                // LayoutParams for grid alignment
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 with a column weight of 1 lets the grid stretch the row across its share
                // of the column.
                params.width = 0;
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                params.setMargins(6, 6, 6, 6);

                newRow.setLayoutParams(params);


                // Add the new row to grid
                betTable.addView(newRow);

                // Clear inputs
                numberField.setText("");
                amountField.setText("");
                numberField.requestFocus();


            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // On API 26 and later, autofill is turned off for the whole view tree.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            );
        }
        setContentView(R.layout.activity_play_panna);

        //Toolbar setting
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = findViewById(R.id.action_bar_title);
        setSupportActionBar(toolbar);
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        isLoggedIn = loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("logged_mobile", null);
        uid = loginPrefs.getString("uid", null);
        // Stored as text, parsed as a double and truncated, so "152.75" becomes 152; a missing
        // value gives 0.
        walletBalance = (int) Double.parseDouble(loginPrefs.getString("wbalanace", "0"));

        // Opens LoginActivity without finishing, so the rest of onCreate still runs; onResume
        // repeats the check and finishes.
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(PlayPannaActivity.this, LoginActivity.class);
            startActivity(i);
        }


        Bundle data = getIntent().getExtras();
        game = data.getString("game");

        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);

        // Each case reads the game's 3D min and max limits and fixes the place action and title. A
        // code not listed leaves them null, and amountOutOfRange then rejects every amount.
        switch (game) {
            case "sw":
                minBet = settingsPrefs.getString("sw_min_bet_3d", null);
                maxBet = settingsPrefs.getString("sw_max_bet_3d", null);
                placeBetAction = "placebet_sw";
                gameTitle = "Starline";
                break;
            case "ff":
                minBet = settingsPrefs.getString("ff_min_bet_3d", null);
                maxBet = settingsPrefs.getString("ff_max_bet_3d", null);
                placeBetAction = "placebet";
                gameTitle = "Kolkata Fatafat";
                break;
            case "fm":
                minBet = settingsPrefs.getString("fm_min_bet_3d", null);
                maxBet = settingsPrefs.getString("fm_max_bet_3d", null);
                placeBetAction = "placebet_fm";
                gameTitle = "Prabhat";
                openTime = settingsPrefs.getString("fm_s_1_play", null);
                closeTime = settingsPrefs.getString("fm_s_2_play", null);
                break;
            case "ka":
                minBet = settingsPrefs.getString("ka_min_bet_3d", null);
                maxBet = settingsPrefs.getString("ka_max_bet_3d", null);
                placeBetAction = "placebet_ka";
                gameTitle = "Kalyan";
                openTime = settingsPrefs.getString("ka_s_1_play", null);
                closeTime = settingsPrefs.getString("ka_s_2_play", null);
                break;
            case "ma":
                minBet = settingsPrefs.getString("ma_min_bet_3d", null);
                maxBet = settingsPrefs.getString("ma_max_bet_3d", null);
                placeBetAction = "placebet_ma";
                gameTitle = "Madhuri";
                openTime = settingsPrefs.getString("ma_s_1_play", null);
                closeTime = settingsPrefs.getString("ma_s_2_play", null);
                break;
            case "mm":
                minBet = settingsPrefs.getString("mm_min_bet_3d", null);
                maxBet = settingsPrefs.getString("mm_max_bet_3d", null);
                placeBetAction = "placebet_mm";
                gameTitle = "Main Bazar";
                openTime = settingsPrefs.getString("mm_s_1_play", null);
                closeTime = settingsPrefs.getString("mm_s_2_play", null);
                break;
        }

        toolbar_title.setText(gameTitle);

        //Adding suggestions from resources
        String[] spSuggestionsArray = getResources().getStringArray(R.array.sp_list);
        // Copies the resource array into the list the autocomplete adapter below is built on.
        for (String sp : spSuggestionsArray) {
            numberSuggestions.add(sp);
        }

        placeBetButton = findViewById(R.id.placeBetButton);
        placeBetButton.setOnClickListener(this);

        addBetButton = findViewById(R.id.addBetButton);
        addBetButton.setOnClickListener(this);

        numberField = findViewById(R.id.numberInput);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            numberField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            // Null hints together with the exclusion keep autofill services from offering values
            // in the number and amount fields.
            numberField.setAutofillHints((String[]) null);
        }
        amountField = findViewById(R.id.amountInput);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            amountField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            amountField.setAutofillHints((String[]) null);
        }
        walletText = findViewById(R.id.walletText);
        walletText.setText("" + walletBalance);
        playingForText = findViewById(R.id.playingForText);

        Calendar cal = Calendar.getInstance();
        Date nxtDate = cal.getTime();
        todayDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(nxtDate);
        playingForText.setText("Playing for " + todayDate);

        // Set up the autocomplete adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, numberSuggestions);
        numberField.setAdapter(adapter);
        // Suggestions appear once two characters are typed.
        numberField.setThreshold(2); // Start suggesting from 2 characters

        //Text Change Listener
        numberField.addTextChangedListener(new InputWatcher2(this, 3));


        phaseSpinner = findViewById(R.id.phaseSpinner);
        betTypeGroup = findViewById(R.id.betTypeGroup);
        openRadio = findViewById(R.id.openRadio);
        closeRadio = findViewById(R.id.closeRadio);

        // Open is the default choice; the time checks below may move or clear it.
        openRadio.setChecked(true);

        // Session games hide the phase spinner and use the open/close radios instead.
        if (game.equals("fm") || game.equals("mm") || game.equals("ma") || game.equals("ka")) {
            phaseSpinner.setVisibility(View.GONE);
            betTypeGroup.setVisibility(View.VISIBLE);

            // Runs only on API 26 and later, where java.time is available; older devices keep both
            // sessions selectable.
            if (game.equals("fm") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                try {
                    // Example with open "11:00" and close "15:00": at 12:30 only close stays
                    // enabled and checked; at 16:00 both radios are disabled and none is checked.
                    // LocalTime.parse expects ISO text such as "11:00" or "11:00:30".
                    if (openTime != null && !openTime.isEmpty()) {
                        LocalTime openTimeLocal = LocalTime.parse(openTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(openTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setChecked(true);
                        }
                    }
                    if (closeTime != null && !closeTime.isEmpty()) {
                        LocalTime closeTimeLocal = LocalTime.parse(closeTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(closeTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                    // Invalid time format is ignored
                }

            }
            // Same gating as fm, applied for mm.
            if (game.equals("mm") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                try {
                    if (openTime != null && !openTime.isEmpty()) {
                        LocalTime openTimeLocal = LocalTime.parse(openTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(openTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setChecked(true);
                        }
                    }
                    if (closeTime != null && !closeTime.isEmpty()) {
                        LocalTime closeTimeLocal = LocalTime.parse(closeTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(closeTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                    // Invalid time format is ignored
                }

            }
            // Same gating as fm, applied for ma.
            if (game.equals("ma") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                try {
                    if (openTime != null && !openTime.isEmpty()) {
                        LocalTime openTimeLocal = LocalTime.parse(openTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(openTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setChecked(true);
                        }
                    }
                    if (closeTime != null && !closeTime.isEmpty()) {
                        LocalTime closeTimeLocal = LocalTime.parse(closeTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(closeTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                    // Invalid time format is ignored
                }

            }
            // Same gating as fm, applied for ka.
            if (game.equals("ka") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                try {
                    if (openTime != null && !openTime.isEmpty()) {
                        LocalTime openTimeLocal = LocalTime.parse(openTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(openTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setChecked(true);
                        }
                    }
                    if (closeTime != null && !closeTime.isEmpty()) {
                        LocalTime closeTimeLocal = LocalTime.parse(closeTime);
                        LocalTime nowTime = LocalTime.now();
                        if (nowTime.isAfter(closeTimeLocal)) {
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
                        }
                    }
                } catch (DateTimeParseException e) {
                    // Invalid time format is ignored
                }

            }
        } else {

            // Other games choose their baji from the spinner, and the request below asks the
            // GetAvaliablePhases endpoint for this game code.
            phaseSpinner.setVisibility(View.VISIBLE);
            betTypeGroup.setVisibility(View.GONE);
            String url = UrlHelper.concat(getString(R.string.webapi), "GetAvaliablePhases&gametype=",game);

            // Kept in a field so onDestroy can stop it.
            requestQueue = Volley.newRequestQueue(PlayPannaActivity.this);

            // The same loading dialog is handed to both the response and the error handler.
            final LoadingDialog loadingDialog1 = new LoadingDialog(this, 15);
            loadingDialog1.setMessage("Please wait...");
            loadingDialog1.show();

            // Formulate the request and handle the response.
            SignedRequest APIRequest = new SignedRequest(url,
                    new ResponseHandler2(this, game, loadingDialog1, 9),
                    new PannaErrorHandler(this, loadingDialog1, 1));

            // Add the request to the RequestQueue.
            requestQueue.add(APIRequest);


        }
        // Attached for every game, even when the spinner is hidden for session games.
        phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this, 5));
    }

    /**
     * Returns true when the amount or either limit does not parse as an int, null limits included,
     * so unreadable settings block every bet. Otherwise it is true only outside the inclusive
     * range minBet to maxBet.
     */
    private boolean amountOutOfRange(String amt) {
        try {
            int a = Integer.parseInt(amt);
            return a < Integer.parseInt(minBet) || a > Integer.parseInt(maxBet);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext())) {
            Intent i = new Intent(this, NoConnectionActivity.class);
            startActivity(i);
        }

        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        }
    }

}
