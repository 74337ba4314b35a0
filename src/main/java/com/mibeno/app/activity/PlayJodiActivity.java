/*
 * Lets a user build a list of two-digit jodi bets one at a time and review them before placing
 * them. onCreate reads the login flag and wallet balance, then uses the "game" extra to choose
 * per-game bet limits, a place-bet action and a title. For the sw and ff codes it also shows the
 * phase spinner and sends a signed request for the available phases. The add click validates the
 * digit and amount fields and appends a tagged row to the grid. The submit click sums those rows
 * and opens a review dialog whose OK button is handled by ViewClickDispatcher.
 */
package com.mibeno.app.activity;

import android.content.Context;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import actions.RemoveBetListener;

import compat.Api26Helper;

import dialogs.DialogHelper;

import app.adapters.BajiSelectionListener;
import app.adapters.DismissClickListener;
import app.adapters.InputWatcher2;
import app.adapters.PlayJodiErrorCallback;
import app.adapters.ResponseHandler2;

import app.ui.listeners.ViewClickDispatcher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


import urls.UrlHelper;



import net.SignedRequest;

public class PlayJodiActivity extends BaseActivity implements View.OnClickListener {
    public Button submitButton;
    public Button addButton;

    public String loginState;
    public String loggedMobile;
    public String userId;

    public String gameCode;
    /**
     * Stays empty unless the game code is sw or ff, and is sent as the gamemode parameter of the
     * phase request.
     */
    public String gameMode = "";
    public String gameName;

    /**
     * Read by submit as a decimal string: "0" shows the closed dialog, and for ff it is parsed and
     * decremented to label a pair of bajis. No method in this class assigns it.
     */
    public String bajiNumber;
    public String dateText;
    /**
     * Kept as the raw settings strings and parsed on every add, so a missing settings key (null)
     * makes the range check throw NumberFormatException.
     */
    public String maxBet;
    public String minBet;

    public RadioGroup betTypeGroup;
    public RadioButton defaultRadioButton;

    public Spinner phaseSpinner;

    public TextView dateView;
    public TextView walletTextView;

    public EditText digitInput;
    public EditText amountInput;
    /**
     * Whole-rupee balance shown on screen and in the review dialog. The stored string is parsed as
     * a double and truncated, so "250.75" becomes 250 and a missing key gives 0.
     */
    public Integer walletBalance;

    public RequestQueue requestQueue;

    public final ArrayList rows = new ArrayList();
    public String placeBetAction;
    public static final int DEFAULT_INDEX = 0;
    public SharedPreferences loginPrefs;
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor editor;

    public String pendingRequest;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        boolean isOreoOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isOreoOrHigher) {
            // On API 26 and above the whole view tree is excluded from autofill; older versions
            // have no autofill framework to opt out of.
            Api26Helper.excludeFromAutofill(getWindow().getDecorView());
        }

        setContentView(R.layout.activity_play_jodi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView actionBarTitle = findViewById(R.id.actionBarTitle);
        setSupportActionBar(toolbar);
        loginPrefs = getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
        loginState = loginPrefs.getString("is_logged_in",null);
        loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        walletBalance = (int) Double.parseDouble(loginPrefs.getString("wbalanace","0"));
        // A missing or "0" login flag starts the login screen, but the setup below still runs;
        // onResume repeats this check and also finishes the activity.
        if(loginState==null||loginState.equals("0")){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "game" extra. With no extras getExtras() returns null
        // and this line throws, and a null code makes the switch below throw.
        gameCode = extras.getString("game");

        settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);

        // Each listed code picks its own min/max settings keys, place-bet action and title. An
        // unlisted code leaves all of them null.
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

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(this);

        digitInput = findViewById(R.id.digitInput);
        // Autofill and its hints are also turned off on each input, in addition to the decor-view
        // exclusion above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(digitInput);
            Api26Helper.disableAutofillHints(digitInput);
        }

        amountInput = findViewById(R.id.amountInput);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(amountInput);
            Api26Helper.disableAutofillHints(amountInput);
        }
        digitInput.addTextChangedListener(new InputWatcher2(this, 2));

        walletTextView = findViewById(R.id.wallet);
        walletTextView.setText(""+walletBalance);

        dateView = findViewById(R.id.playingForDate);

        //LAYOUT ELEMENTS
        betTypeGroup = findViewById(R.id.betTypeGroup);
        phaseSpinner = findViewById(R.id.phaseSpinner);
        // Checking rbDefault gives the radio group a checked button even though the group is
        // hidden for every game.
        defaultRadioButton = findViewById(R.id.rbDefault);
        RadioButton rbCrossing = findViewById(R.id.rbCrossing);

        Date calDate = Calendar.getInstance().getTime();
        //SHOW DATE
        final SimpleDateFormat currdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dateText = currdf.format(calDate);
        dateView.setText("Playing for " + dateText );
        //SHOW DATE

        defaultRadioButton.setChecked(true);

        // These four codes hide both the radio group and the spinner and send no phase request, so
        // requestQueue stays null for them. The other codes show the spinner and load its phases.
        if(gameCode.equals("fm") || gameCode.equals("mm") || gameCode.equals("ma") || gameCode.equals("ka")){
            betTypeGroup.setVisibility(View.GONE);
            phaseSpinner.setVisibility(View.GONE);
        } else {
            phaseSpinner.setVisibility(View.VISIBLE);
            betTypeGroup.setVisibility(View.GONE);
            String gameType = gameCode;
            // Example: gameCode "sw" gives the url_playBet string followed by
            // "GetAvaliablePhases&gametype=sw&gamemode=jodi".
            final String url = getString(R.string.url_playBet)+"GetAvaliablePhases&gametype="+gameType+"&gamemode="+gameMode;
            requestQueue = Volley.newRequestQueue(this);

            // The loading dialog is handed to both the success handler and the error callback of
            // the phase request.
            LoadingDialog loadingDialog = new LoadingDialog(this, 15);
            loadingDialog.setMessage("Please wait...");
            loadingDialog.show();

            SignedRequest getPlayRequest = new SignedRequest(url,
                    new ResponseHandler2(this, gameType, loadingDialog, 7),
                    new PlayJodiErrorCallback(this, loadingDialog, 1));
            requestQueue.add(getPlayRequest);
        }
        // The spinner listener is attached for every game, including those whose spinner is
        // hidden.
        phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this,3));
    }

    @Override
    public void onClick(View view) {
        if(view == submitButton){
            // Only a bajiNumber of "0" blocks the review; a null bajiNumber does not match and
            // goes on to the review path.
            if("0".equals(bajiNumber)){
                DialogHelper v = DialogHelper.info(PlayJodiActivity.this, "Closed for today","All bajis for this game have already played for today. Please come back tomorrow.");

                v.show();
            } else {
                GridLayout gridLayout = findViewById(R.id.gridLayout);
                // The first two grid children are not counted as bids, so the count is the child
                // count minus 2; for example, 5 children give 3 bids.
                int totalBid = gridLayout.getChildCount() -2;
                int totalAmount = 0;
                String tempStrAmount = "";
                String tempStrDigit = "";

                // Rows built by the add branch hold TextViews tagged "digit" and "amt". Any child
                // lacking either tag is skipped in the totals.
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

                            // Each "amt" text is parsed as an int. Its digits were range-checked
                            // when the row was added, so "010" counts as 10.
                            totalAmount += Integer.parseInt(bidText.getText().toString());
                        }
                    }
                }

                // With no tagged rows the total is 0, and submit does nothing visible.
                if(totalAmount > 0){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_review_bet, null);
                    builder.setView(dialogView);
                    AlertDialog alertDialog = builder.create();
                    // Replaces the default dialog window background with a transparent one, so
                    // only the inflated layout's own background shows.
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    // The dialog is shown before its texts are filled. This works because the
                    // texts are set directly on the already-inflated dialogView.
                    alertDialog.show();

                    Button cancelButton = dialogView.findViewById(R.id.cancelButtonE);
                    cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 3));

                    Button okButton = dialogView.findViewById(R.id.okButtonE);
                    // Confirmation is delegated to ViewClickDispatcher with this activity and code
                    // 11; this method sends no bet itself.
                    okButton.setOnClickListener(new ViewClickDispatcher(this, 11));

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

                    // For the four codes without a phase spinner the baji line is always "Close".
                    if(gameCode.equals("fm") || gameCode.equals("mm") || gameCode.equals("ma") || gameCode.equals("ka")){
                        RadioButton radioButton = findViewById(betTypeGroup.getCheckedRadioButtonId());
                        String radioButtonName = radioButton.getText().toString();
                        bajiTxt.setText("Close");
                    } else {
                        if(gameCode.equals("ff")){
                            // ff bets span two consecutive bajis: a bajiNumber of "4" shows "Baji
                            // 3 - Baji 4". A non-numeric bajiNumber throws here.
                            int baji = Integer.parseInt(bajiNumber)-1;
                            bajiTxt.setText("Baji "+baji+" - Baji "+bajiNumber);
                        } else {
                            bajiTxt.setText("Baji " + bajiNumber);
                        }
                    }


                    dateTxt.setText(dateText);
                    bidTxt.setText(""+totalBid);
                    amountTxt.setText("Rs."+totalAmount);
                    walletTxt.setText("Rs."+walletBalance);
                    // Shows the projected balance after the bets; wallet 500 and total 120 give
                    // Rs.380. A total above the wallet shows a negative value.
                    balanceTxt.setText("Rs."+(walletBalance-totalAmount));

                }
            }
        }

        if(view == addButton) {

            GridLayout gridLayout = findViewById(R.id.gridLayout);
            //create a new column
            LinearLayout newLayoutA = new LinearLayout(this);
            newLayoutA.setOrientation(LinearLayout.HORIZONTAL);
            newLayoutA.setGravity(Gravity.CENTER_VERTICAL);
            // The validation outcome: 0 is valid, 1 is an empty field or an amount of "0", 2 is a
            // digit already listed, 3 is an amount out of range, and 4 is fewer than two
            // characters.
            Integer notice = 0;

            // Scans the existing rows for the same digit text. The checks below overwrite notice,
            // so a duplicate is reported only when the fields are otherwise valid. For example,
            // "45" already listed, with amount "5" and minBet 10, ends as 3.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                View child = gridLayout.getChildAt(i);
                if (child instanceof ViewGroup) {

                    ViewGroup viewGroup = (ViewGroup) child;

                    TextView digitText = viewGroup.findViewWithTag("digit");
                    // The texts are compared exactly, so "05" and "5" count as different numbers.
                    if (digitText != null)
                        if (digitText.getText().toString().equals(digitInput.getText().toString())) {
                            notice = 2;
                        }
                }
            }

            // Only the literal "0" counts as empty here. "00" is parsed as 0 and is left to the
            // range check.
            if (digitInput.getText().toString().equals("") || amountInput.getText().toString().equals("") || amountInput.getText().toString().equals("0")) {
                notice = 1;
            } else {
                // Both bounds are inclusive: with min 10 and max 5000, both 10 and 5000 pass and 9
                // fails. A non-numeric amount or a null limit throws NumberFormatException.
                if(Integer.parseInt(amountInput.getText().toString())<Integer.parseInt(minBet)||Integer.parseInt(amountInput.getText().toString())>Integer.parseInt(maxBet)){
                    notice = 3;
                } else {
                    // Counts the characters in the field without looking at what they are.
                    if(digitInput.length()<2){
                        notice = 4;
                    }
                }
            }

            //1. Check if Empty
            //2. Check if number already taken
            if (notice.equals(1)) {
                DialogHelper i = DialogHelper.error(PlayJodiActivity.this, "No Number or Amount!","Please input a number and amount if you want to bet");
                i.show();
            } else if (notice.equals(2)) {
                DialogHelper i = DialogHelper.error(PlayJodiActivity.this, "Number is taken!","Please input a different number to bet more");
                i.show();
            } else if (notice.equals(3)) {
                DialogHelper i = DialogHelper.error(PlayJodiActivity.this, "Wrong bet amount!","For this game the minimum bet is Rs."+minBet+" and maximum bet is Rs."+maxBet);
                i.show();
            } else if (notice.equals(4)) {
                DialogHelper i = DialogHelper.error(PlayJodiActivity.this, "Number is wrong!","Your Jodi Bet should be a 2 digit number");
                i.show();
            } else {

                //Number 1
                TextView digit = new TextView(this);
                TextView amount = new TextView(this);
                ImageButton delete = new ImageButton(this);
                // The duplicate scan and the submit totals both find each row's values through
                // these tags, so renaming a tag breaks both.
                digit.setTag("digit");
                amount.setTag("amt");

                // Width 0 with weight 1 gives the digit and amount equal shares of the width left
                // after the fixed-size delete button.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                );
                digit.setLayoutParams(params);
                digit.setPadding(4, 2, 4, 6);
                digit.setTextSize(20);
                digit.setTypeface(null, Typeface.BOLD);
                digit.setTextColor(Color.parseColor("#0F2E62"));
                digit.setGravity(Gravity.CENTER);
                // The digit is stored exactly as typed, which is the text later duplicate checks
                // compare against.
                digit.setText(digitInput.getText().toString());


                //Amount
                amount.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f
                ));
                amount.setPadding(4, 2, 4, 6);
                amount.setTextSize(20);
                amount.setTypeface(null, Typeface.BOLD);
                amount.setTextColor(Color.parseColor("#16A34A"));
                amount.setGravity(Gravity.CENTER);
                amount.setText(""+ amountInput.getText().toString());


                //Delete

                /// Calculate Size in DP
                final float scale = getResources().getDisplayMetrics().density;
                // Converts 32 dp to pixels: at density 2.0 the button is 64 px square.
                int pixels = (int) (scale * 32.0f);
                /// Calculate Size in DP
                LinearLayout.LayoutParams paramsDelete = new LinearLayout.LayoutParams(pixels, pixels);
                delete.setPadding(8, 8, 8, 8); // Set padding in pixels
                delete.setLayoutParams(paramsDelete);
                delete.setBackgroundResource(R.drawable.btn_delete_bet); // Set the background to your custom drawable
                delete.setAdjustViewBounds(true);
                delete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                delete.setOnClickListener(new RemoveBetListener(this,2));


                //LAYOUT
                LinearLayout childLayout = new LinearLayout(this);

                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLayout.setGravity(Gravity.CENTER_VERTICAL);
                childLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));

                // Add the TextView to the child LinearLayout
                childLayout.addView(digit);
                childLayout.addView(amount);
                childLayout.addView(delete);

                // Add the child LinearLayout to the main column layout
                newLayoutA.addView(childLayout);


                //LAYOUT
                newLayoutA.setBackgroundResource(R.drawable.grid_cell_bg); // Set your background resource here
                newLayoutA.setPadding(10, 6, 10, 8); // Set your padding values here

                //params
                GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams();
                // Width 0 with a column weight of 1 makes the cells share the grid width evenly
                // instead of sizing to their content.
                gridParams.width = 0;
                gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                gridParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);

                // Set the margins
                gridParams.setMargins(6, 6, 6, 6);

                newLayoutA.setLayoutParams(gridParams);
                //params

                // Add the main column layout to the grid layout
                gridLayout.addView(newLayoutA);

                // Both fields are cleared and focus returns to the digit input, ready for the next
                // bet.
                digitInput.setText("");
                amountInput.setText("");
                digitInput.requestFocus();

            }
        }
    }
    @Override
    public final void onResume(){super.onResume();
        // Runs on every resume: with no connection the no-connection screen is started on top of
        // this one.
        if(!isConnected(getApplicationContext())) {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }

        // Uses the login flag read in onCreate, not a fresh read of the preferences.
        if(loginState==null||loginState.equals("0")) {
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // requestQueue is created only for games that load phases, hence the null check. Stopping
        // it halts its dispatchers so queued requests don't run after teardown.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
