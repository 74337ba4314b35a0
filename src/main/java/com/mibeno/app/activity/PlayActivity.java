/*
 * Lets a logged-in user build a list of single-number bets for one game and review it before
 * confirming. onCreate reads the login and settings preferences and uses the "game" intent extra
 * to pick the bet limits, endpoint name, title and open/close times. For four session games it
 * then locks the open/close choice by the clock; for the others it fetches the available phases
 * into a spinner over the network. onClick works on shared state for two buttons: the add button
 * validates the number and amount and appends a tagged row to the bet grid, and the submit button
 * walks those rows, totals the amounts and shows a review dialog. onResume sends the user away
 * when there is no connection or no login, and onDestroy stops the request queue if one was made.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import actions.RemoveBetListener;

import dialogs.DialogHelper;

import app.adapters.DismissClickListener;
import app.adapters.PlayErrorCallback;
import app.adapters.BajiSelectionListener;
import app.adapters.ResponseHandler2;
import app.adapters.InputWatcher2;

import app.ui.listeners.ViewClickDispatcher;

import net.SignedRequest;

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
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;



/**
 * Acts as its own click listener for the submit and add buttons. The rows in the bet grid are the
 * only record of pending bets that submit reads, and it finds them through the "digit" and "amt"
 * view tags set when a row is added.
 */
public class PlayActivity extends BaseActivity implements View.OnClickListener {

  public static final int DEFAULT_VALUE = 0;

  public SharedPreferences loginPrefs, settingsPrefs;
  public SharedPreferences.Editor editor;
  /**
   * gameCode comes from the launching intent's "game" extra. It selects both the per-game settings
   * keys and which control is shown: the open/close radio group or the phase spinner.
   */
  public String loginStatus, mobile, userId, gameCode;
  public String phaseName, bajiNumber, dateText;
  public Button submitButton, addBetButton;
  public TextView walletBalanceView, playingForView;
  public EditText numberInput, amountInput;
  public RadioGroup betTypeGroup;
  public RadioButton openButton, closeButton;
  public Spinner phaseSpinner;
  /**
   * minBet and maxBet are strings from settingsPrefs that are parsed with Integer.parseInt on
   * every add, so they must hold integer text for the current game. openTime and closeTime are
   * only set for fm, mm, ma and ka.
   */
  public String openTime, closeTime, minBet, maxBet;
  /**
   * Whole-unit wallet balance read once in onCreate; the review dialog subtracts the bet total
   * from it, but this class never changes it.
   */
  public Integer walletBalance;
  public String gameTitle, placeBetEndpoint;
  /**
   * Created only on the phase-fetch path in onCreate, so it stays null for the session games,
   * which is why onDestroy checks it.
   */
  public RequestQueue requestQueue;

  public final ArrayList bets = new ArrayList<>();

  @Override
  public void onClick(View v) {
    if (v == submitButton) {
      // This class only reads bajiNumber; a value of "0" means no phase is left for today, so
      // submit stops with a notice instead of reviewing.
      if ("0".equals(bajiNumber)) {
        DialogHelper.info(this, "Closed for today", "All bajis for this game have already played for today. Please come back tomorrow.").show();
        return;
      }
      GridLayout gridLayout = findViewById(R.id.betGridLayout);
      String carbonCopyRecipients = "";
      String blindCarbonCopyRecipients = "";

      // The count shown in the review is the grid's child count less two, not the number of
      // matched rows; for example, a grid with five children reports 3.
      int totalRecords = gridLayout.getChildCount() - 2;
      int carbonCopyRecipients2 = 0;
      // Each child that is a ViewGroup holding both tagged views counts as a bet row, and its
      // amount text is parsed as an int and summed. The add branch parses the amount before a row
      // exists, so a row's amount is always numeric.
      for (int i = 0; i < gridLayout.getChildCount(); i++) {
        View child = gridLayout.getChildAt(i);
        if (child instanceof ViewGroup) {
          ViewGroup row = (ViewGroup) child;

          TextView digitView = row.findViewWithTag("digit");
          TextView amountView = row.findViewWithTag("amt");

          if (digitView != null && amountView != null) {
            carbonCopyRecipients = carbonCopyRecipients + "," + digitView.getText().toString();
            blindCarbonCopyRecipients = blindCarbonCopyRecipients + "," + amountView.getText().toString();
            carbonCopyRecipients2 += Integer.parseInt(amountView.getText().toString());
          }
        }
      }
      // With no rows, or rows summing to zero, submit shows nothing at all.
      if (carbonCopyRecipients2 > 0) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_review_bets, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
          // A transparent window background lets the inflated layout's own drawable and shape show
          // instead of the default dialog frame.
          dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();

        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        // Cancel only dismisses the dialog; confirm is routed through a ViewClickDispatcher bound
        // to this activity, and nothing in this method sends the bets.
        cancelBtn.setOnClickListener(new DismissClickListener(dialog, 0));
        confirmBtn.setOnClickListener(new ViewClickDispatcher(this, 8));
        TextView gameTitle = view.findViewById(R.id.text_game_title);
        TextView betTypeLabel = view.findViewById(R.id.text_bet_type_label);
        TextView baji = view.findViewById(R.id.text_baji);
        TextView playingFor = view.findViewById(R.id.text_playing_for);
        TextView betCountText = view.findViewById(R.id.text_bet_count);
        TextView totalPoints = view.findViewById(R.id.text_total_points);
        TextView currentBalance = view.findViewById(R.id.text_current_balance);
        TextView afterBets = view.findViewById(R.id.text_after_bets);
        gameTitle.setText(this.gameTitle);
        betTypeLabel.setText("Bid Type: Single");
        // Session games label the review with the text of the checked open/close button, while
        // phase-based games show the phase number.
        if (gameCode.equals("fm") || gameCode.equals("mm") || gameCode.equals("ma") || gameCode.equals("ka")) {
          baji.setText(((RadioButton) findViewById(betTypeGroup.getCheckedRadioButtonId())).getText().toString());
        } else {
          baji.setText("Baji " + bajiNumber);
        }
        playingFor.setText(dateText);
        betCountText.setText("" + totalRecords);
        totalPoints.setText("Rs." + carbonCopyRecipients2);
        currentBalance.setText("Rs." + walletBalance);
        // The balance after bets is the stored balance minus the row total; for example, 500 with
        // rows of 100 and 50 shows Rs.150 total and Rs.350 after.
        afterBets.setText("Rs." + (walletBalance - carbonCopyRecipients2));
      }

    }
    if (v == addBetButton) {
      GridLayout gridLayout = findViewById(R.id.betGridLayout);

      LinearLayout row = new LinearLayout(this);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL);

      // sl records which check failed: 0 for none, 1 for empty or zero input, 2 for a number
      // already in the grid, 3 for an amount outside the limits. Later checks overwrite earlier
      // ones.
      Integer sl = 0;
      for (int i = 0; i < gridLayout.getChildCount(); i++) {
        View child = gridLayout.getChildAt(i);
        if (child instanceof ViewGroup) {
          ViewGroup oldRow = (ViewGroup) child;

          TextView digitView = oldRow.findViewWithTag("digit");

          if (digitView != null) {
            // The duplicate test is an exact text match, so "5" and "05" count as different
            // numbers.
            if (digitView.getText().toString().equals(numberInput.getText().toString())) {
              sl = 2;
            }
          }
        }
      }

      // The empty or zero check overrides a duplicate found above. The range check runs only when
      // both fields are filled, and it can also override a duplicate: number 5 already present
      // with amount 5 and a minimum of 10 ends as 3 and reports the amount, not the duplicate.
      if (numberInput.getText().toString().equals("") || amountInput.getText().toString().equals("") || amountInput.getText().toString().equals("0")) {
        sl = 1;
      } else {
        // Both limits are inclusive: with a minimum of 10 and a maximum of 500, the amounts 10 and
        // 500 pass, while 9 and 501 give 3. An amount such as "00" slips past the "0" text check
        // but parses to 0, so a positive minimum still rejects it here.
        if ((Integer.parseInt(amountInput.getText().toString()) < Integer.parseInt(minBet)) || Integer.parseInt(amountInput.getText().toString()) > Integer.parseInt(maxBet)) {
          sl = 3;
        }
      }
      if (sl.equals(1)) {
        DialogHelper.error(this, "No Number or Amount!", "Please input a number and amount if you want to bet").show();

      } else if (sl.equals(2)) {
        DialogHelper.error(this, "Number is taken!", "Please input a different number to bet more").show();

      } else if (sl.equals(3)) {
        DialogHelper.error(this, "Wrong bet amount!", "For this game the minimum bet is Rs." + minBet + " and maximum bet is Rs." + maxBet).show();

      } else {
      TextView digitView = new TextView(this);
      TextView amountView = new TextView(this);
      ImageButton btnDelete = new ImageButton(this);

      // These tags are how both submit and the duplicate check find a row's number and amount, so
      // renaming them breaks both.
      digitView.setTag("digit");
      amountView.setTag("amt");
      digitView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      digitView.setPadding(4, 2, 4, 6);
      digitView.setTextSize(20);
      digitView.setTypeface(null, Typeface.BOLD);
      digitView.setTextColor(Color.parseColor("#0F2E62"));
      digitView.setGravity(Gravity.CENTER);
      digitView.setText(numberInput.getText().toString());

      amountView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      amountView.setPadding(4, 2, 4, 6);
      amountView.setTextSize(20);
      amountView.setTypeface(null, Typeface.BOLD);
      amountView.setTextColor(Color.parseColor("#16A34A"));
      amountView.setGravity(Gravity.CENTER);
      amountView.setText(amountInput.getText().toString());

      // Converts 32dp to pixels for a square delete button; for example, at density 2.0 it is 64px
      // on each side.
      int size = (int) (32 * getResources().getDisplayMetrics().density);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      btnDelete.setPadding(8, 8, 8, 8);
      btnDelete.setLayoutParams(params);
      btnDelete.setBackgroundResource(R.drawable.button_darker_blue_bg);
      btnDelete.setAdjustViewBounds(true);
      btnDelete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

      // Deletion is handled by a RemoveBetListener bound to this activity; the button is given no
      // reference to its own row here.
      btnDelete.setOnClickListener(new RemoveBetListener(this, 1));

      LinearLayout h = new LinearLayout(this);
      h.setOrientation(LinearLayout.HORIZONTAL);
      h.setGravity(Gravity.CENTER_VERTICAL);
      h.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

      h.addView(digitView);
      h.addView(amountView);
      h.addView(btnDelete);
      row.addView(h);
      // ✅ setBackgroundResource ONLY on row, NOT on cells
      row.setBackgroundResource(R.drawable.bg_row_item);
      row.setPadding(10, 6, 10, 8);

      // A width of 0 with column weight 1 lets the row stretch to fill its grid column.
      GridLayout.LayoutParams rowParams = new GridLayout.LayoutParams();
      rowParams.width = 0;
      rowParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
      rowParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
      rowParams.setMargins(6, 6, 6, 6);
      row.setLayoutParams(rowParams);

      gridLayout.addView(row);

      // Inputs are cleared and focus returns to the number field so the next bet can be typed
      // straight away.
      numberInput.setText("");
      amountInput.setText("");
      numberInput.requestFocus();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
    getWindow().setFlags(
       WindowManager.LayoutParams.FLAG_SECURE,
       WindowManager.LayoutParams.FLAG_SECURE
    );
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
       // Disable Autofill completely
       getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    setContentView(R.layout.activity_play);

    Toolbar toolbar = findViewById(R.id.toolbar);
    TextView toolbartitle = findViewById(R.id.toolbartitle);
    toolbartitle.setText("Single Bet");
    setSupportActionBar(toolbar);

    loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
    loginStatus = loginPrefs.getString("is_logged_in", null);
    loginPrefs.getString("logged_mobile", null);

    userId = loginPrefs.getString("uid", null);
    // The balance is stored as text and may carry decimals; parsing it as a double and casting
    // truncates, so "1234.75" becomes 1234. A missing key gives 0.
    walletBalance = (int) Double.parseDouble(loginPrefs.getString("wbalanace", "0"));

    // Unlike onResume, this branch does not finish the activity, so the setup below still runs.
    if (loginStatus == null || loginStatus.equals("0")) {
      // This user has not logged in, so send them to the login activity.
      Intent i = new Intent(this, LoginActivity.class);
      startActivity(i);
    }

    // getExtras() must be non-null and carry "game", since the switch below needs a non-null code.
    gameCode = getIntent().getExtras().getString("game");

    settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
    // Each listed code picks its own settings keys and endpoint name. sw and ff set no open/close
    // times, and a code that is not listed leaves the limits, endpoint and title null.
    switch (gameCode) {
      case "fm":
        minBet = settingsPrefs.getString("fm_min_bet_1d", null);
        maxBet = settingsPrefs.getString("fm_max_bet_1d", null);
        placeBetEndpoint = "placebet_fm";
        gameTitle = "Prabhat";
        openTime = settingsPrefs.getString("fm_s_1_play", null);
        closeTime = settingsPrefs.getString("fm_s_2_play", null);
        break;
      case "mm":
        minBet = settingsPrefs.getString("mm_min_bet_1d", null);
        maxBet = settingsPrefs.getString("mm_max_bet_1d", null);
        placeBetEndpoint = "placebet_mm";
        gameTitle = "Main Bazaar";
        openTime = settingsPrefs.getString("mm_s_1_play", null);
        closeTime = settingsPrefs.getString("mm_s_2_play", null);
        break;
      case "ma":
        minBet = settingsPrefs.getString("ma_min_bet_1d", null);
        maxBet = settingsPrefs.getString("ma_max_bet_1d", null);
        placeBetEndpoint = "placebet_ma";
        gameTitle = "Madhuri";
        openTime = settingsPrefs.getString("ma_s_1_play", null);
        closeTime = settingsPrefs.getString("ma_s_2_play", null);
        break;
      case "ka":
        minBet = settingsPrefs.getString("ka_min_bet_1d", null);
        maxBet = settingsPrefs.getString("ka_max_bet_1d", null);
        placeBetEndpoint = "placebet_ka";
        gameTitle = "Kalyan";
        openTime = settingsPrefs.getString("ka_s_1_play", null);
        closeTime = settingsPrefs.getString("ka_s_2_play", null);
        break;
      case "sw":
        minBet = settingsPrefs.getString("sw_min_bet_1d", null);
        maxBet = settingsPrefs.getString("sw_max_bet_1d", null);
        placeBetEndpoint = "placebet_sw";
        gameTitle = "Starline";
        break;
      case "ff":
        minBet = settingsPrefs.getString("ff_min_bet_1d", null);
        maxBet = settingsPrefs.getString("ff_max_bet_1d", null);
        placeBetEndpoint = "placebet";
        gameTitle = "Kolkata Fatafat";
        break;
    }
    // Replaces the placeholder "Single Bet" title set above with the game's title once the switch
    // has chosen it.
    toolbartitle.setText(gameTitle);


    submitButton = findViewById(R.id.play_submit_btn);
    submitButton.setOnClickListener(this);
    addBetButton = findViewById(R.id.add_bet_btn);
    addBetButton.setOnClickListener(this);
    numberInput = findViewById(R.id.play_number_et);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
       numberInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
       numberInput.setAutofillHints((String[]) null);
    }
    amountInput = findViewById(R.id.play_amt_et);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
       amountInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
       amountInput.setAutofillHints((String[]) null);
    }
    playingForView = findViewById(R.id.placing_for_txt);

    Date calendar = Calendar.getInstance().getTime();
    // Formats today as day, abbreviated month and year in the device's default locale; the same
    // text is reused in the review dialog.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    dateText = dateFormat.format(calendar);
    playingForView.setText("Playing for " + dateText);
    walletBalanceView = findViewById(R.id.play_wallet_balance);
    walletBalanceView.setText(String.valueOf(walletBalance));

    phaseSpinner = findViewById(R.id.play_baji_spr);
    betTypeGroup = findViewById(R.id.open_close_group);
    openButton = findViewById(R.id.play_open_btn);
    closeButton = findViewById(R.id.play_close_btn);

    // Open is the default choice; the time checks below may move the choice to close or clear both
    // buttons.
    openButton.setChecked(true);

    // The session games choose open or close instead of a phase, so the spinner is hidden for
    // them.
    if (gameCode.equals("fm") || gameCode.equals("mm") || gameCode.equals("ma") || gameCode.equals("ka")) {
      phaseSpinner.setVisibility(View.GONE);
      betTypeGroup.setVisibility(View.VISIBLE);
      // date time stuffs
      if (gameCode.equals("fm")) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          try {
            if (openTime != null && !openTime.isEmpty()) {
               LocalTime openTimeObj = LocalTime.parse(openTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(openTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setChecked(true);
               }
            }
            if (closeTime != null && !closeTime.isEmpty()) {
               LocalTime closeTimeObj = LocalTime.parse(closeTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(closeTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setEnabled(false);
                  closeButton.setChecked(false);
               }
            }
          } catch (DateTimeParseException e) {
            // In case the string "10:00" is not in the format "HH:mm"
          }
        }
      }
      if (gameCode.equals("mm")) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          try {
            if (openTime != null && !openTime.isEmpty()) {
               LocalTime openTimeObj = LocalTime.parse(openTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(openTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setChecked(true);
               }
            }
            if (closeTime != null && !closeTime.isEmpty()) {
               LocalTime closeTimeObj = LocalTime.parse(closeTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(closeTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setEnabled(false);
                  closeButton.setChecked(false);
               }
            }
          } catch (DateTimeParseException e) {
            // In case the string "10:00" is not in the format "HH:mm"
          }
        }
      }
      if (gameCode.equals("ma")) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          try {
            if (openTime != null && !openTime.isEmpty()) {
               LocalTime openTimeObj = LocalTime.parse(openTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(openTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setChecked(true);
               }
            }
            if (closeTime != null && !closeTime.isEmpty()) {
               LocalTime closeTimeObj = LocalTime.parse(closeTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(closeTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setEnabled(false);
                  closeButton.setChecked(false);
               }
            }
          } catch (DateTimeParseException e) {
            // In case the string "10:00" is not in the format "HH:mm"
          }
        }
      }
      if (gameCode.equals("ka")) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          try {
            if (openTime != null && !openTime.isEmpty()) {
               LocalTime openTimeObj = LocalTime.parse(openTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(openTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setChecked(true);
               }
            }
            if (closeTime != null && !closeTime.isEmpty()) {
               LocalTime closeTimeObj = LocalTime.parse(closeTime);
               LocalTime currentTime = LocalTime.now();
               if (currentTime.isAfter(closeTimeObj)) {
                  openButton.setEnabled(false);
                  openButton.setChecked(false);
                  closeButton.setEnabled(false);
                  closeButton.setChecked(false);
               }
            }
          } catch (DateTimeParseException e) {
            // In case the string "10:00" is not in the format "HH:mm"
          }
        }
      }
    } else {
      // Phase-based games hide the open/close group and instead load their phases into the
      // spinner.
      phaseSpinner.setVisibility(View.VISIBLE);
      betTypeGroup.setVisibility(View.GONE);

      // The query is appended straight onto the base_url string resource, so that resource must
      // end where a query can follow.
      String bajiURL = getString(R.string.base_url) + "GetAvaliablePhases&gametype=" + gameCode;
      requestQueue = Volley.newRequestQueue(PlayActivity.this);
      // The same loading dialog is handed to both the success handler and the error callback so
      // either path can act on it.
      LoadingDialog dialog = new LoadingDialog(PlayActivity.this, 15);
      dialog.setMessage("Please wait...");
      dialog.show();

      SignedRequest request = new SignedRequest(
                      bajiURL, new ResponseHandler2(this, gameCode, dialog, 2),
                      new PlayErrorCallback(this, dialog, 1)
              );
      requestQueue.add(request);
    }

    // The spinner listener is attached for every game, even when the spinner is hidden for session
    // games.
    phaseSpinner.setOnItemSelectedListener(new BajiSelectionListener(this, 0));

    numberInput.addTextChangedListener(new InputWatcher2(this, 1));
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Only opens the no-connection screen; this activity stays in the back stack.
    if (!BaseActivity.isConnected(getApplicationContext())) {
      // There is no network connection, so show the no-connection screen.
      Intent i = new Intent(this, NoConnectionActivity.class);
      startActivity(i);
    }

    // This class sets loginStatus only in onCreate, so this check sees the login state from
    // creation time; unlike the onCreate check, it also finishes this activity.
    if (loginStatus == null || loginStatus.equals("0")) {
      // This user has not logged in, so send them to the login activity.
      Intent i = new Intent(this, LoginActivity.class);
      startActivity(i);
      finish();
    }
  }

  @Override
  public void onDestroy() {
    // Stopping the queue ends pending phase requests so their callbacks do not act on a destroyed
    // activity.
    if (requestQueue != null) {
      requestQueue.stop();
    }
    super.onDestroy();
  }
}
