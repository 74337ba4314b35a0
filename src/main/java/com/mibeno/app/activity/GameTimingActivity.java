/*
 * Builds a timing table for each game in a fixed list, using values kept in the settingsPrefs
 * store. loadGames clears the container and calls addGameCard once per game. A card is skipped
 * unless its "<key>_game" setting reads as on. Each row takes its play and result times from
 * "<key>_s_<row>_play" and "_result", turned into 12-hour text by formatTime. Colours come from a
 * switch on the game key and sizes go through dp. onCreate checks the login flag and fills the
 * wallet header before the first load. onResume rebuilds every card and refreshes the wallet, so
 * setting changes made while away appear on return.
 */
package com.mibeno.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import java.util.Locale;

public class GameTimingActivity extends BaseActivity {

    public SharedPreferences loginPrefs;
    /**
     * Source of every game's visibility flag and row times, read afresh on each loadGames.
     */
    public SharedPreferences settingsPrefs;
    /**
     * Read once in onCreate; onResume reuses this value rather than reading the store again.
     */
    public String loggedInStatus;

    public LinearLayout gameContainer;

    // Format "HH:mm:ss" → "h:mm AM/PM"; return "—" for empty/null
    public static String formatTime(String raw) {
        if (raw == null) return "—";
        raw = raw.trim();
        // The literal text "null", in any case, is treated like a missing value.
        if (raw.isEmpty() || "null".equalsIgnoreCase(raw)) return "—";
        try {
            // Examples: "13:05:00" gives "1:05 PM", "00:30" gives "12:30 AM" and "12:00" gives
            // "12:00 PM"; input with no colon, such as "9", or with a non-numeric part falls
            // through and comes back trimmed but unchanged.
            String[] parts = raw.split(":");
            if (parts.length >= 2) {
                int h = Integer.parseInt(parts[0]);
                int m = Integer.parseInt(parts[1]);
                String ap = h < 12 ? "AM" : "PM";
                int h12 = h % 12; if (h12 == 0) h12 = 12;
                return String.format(Locale.US, "%d:%02d %s", h12, m, ap);
            }
        } catch (Exception ignored) {}
        return raw;
    }

    // One cell of a row (shift/baji row). weight 1 so the 3 columns are equal width.
    public void addBoldCell(LinearLayout row, String text, int gravity, int color) {
        TextView cell = new TextView(this);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cell.setText(text);
        cell.setTextColor(color);
        cell.setTextSize(17);
        cell.setTypeface(null, Typeface.BOLD);
        // The caller's horizontal gravity is combined with vertical centring, so each cell's text
        // sits centred vertically in the row.
        cell.setGravity(gravity | Gravity.CENTER_VERTICAL);
        row.addView(cell);
    }

    // One bold cell of the column header (SHIFT/BAJI · PLAY · RESULT)
    public void addLabelCell(LinearLayout row, String text, int gravity, int color) {
        TextView cell = new TextView(this);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cell.setText(text);
        cell.setTextColor(color);
        cell.setTextSize(13);
        // Header cells differ from data cells only in the smaller text size and the 0.1 em letter
        // spacing.
        cell.setLetterSpacing(0.1f);
        cell.setTypeface(null, Typeface.BOLD);
        cell.setGravity(gravity | Gravity.CENTER_VERTICAL);
        row.addView(cell);
    }

    public void addGameCard(String gKey, String title, int rows, boolean isShift) {
        // Skip this game if it is switched off in settings
        String gameSetting = settingsPrefs.getString(gKey + "_game", "on");
        // A missing key counts as "on"; after trimming, "on" and "true" in any case or exactly "1"
        // show the card, and anything else, such as "off" or "0", returns before any view is
        // built.
        if (gameSetting != null && ("on".equalsIgnoreCase(gameSetting.trim())
                || "1".equals(gameSetting.trim())
                || "true".equalsIgnoreCase(gameSetting.trim()))) { /* visible */ }
        else { return; }

        // Per game: title background, label colour, play colour, result colour, header background.
        final int titleBgRes; final int labelColor; final int accentColor;
        final int primaryTextColor; final int lightBgColor;
        // gKey must not be null here, since a switch on a null String throws NullPointerException;
        // primaryTextColor gets the same value for every key.
        switch (gKey) {
            case "ff": // Kolkata Fatafat — red
                titleBgRes = R.drawable.item_fatafat_bg; labelColor = Color.parseColor("#7F1D1D"); accentColor = Color.parseColor("#B3251E"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#FEE2E2");
                break;
            case "sw": // Starline — purple
                titleBgRes = R.drawable.item_starline_bg; labelColor = Color.parseColor("#4A148C"); accentColor = Color.parseColor("#6D28D9"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#EDE9FE");
                break;
            case "ka": // Kalyan — pink/crimson
                titleBgRes = R.drawable.item_kalyan_bg; labelColor = Color.parseColor("#6A1B5C"); accentColor = Color.parseColor("#9D174D"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#FCE7F3");
                break;
            case "mm": // Main Bazar — dark blue
                titleBgRes = R.drawable.item_mainbazzar_bg; labelColor = Color.parseColor("#0D47A1"); accentColor = Color.parseColor("#1D4ED8"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#DBEAFE");
                break;
            case "ma": // Madhuri — green
                titleBgRes = R.drawable.item_madhuri_bg; labelColor = Color.parseColor("#1B5E20"); accentColor = Color.parseColor("#15803D"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#DCFCE7");
                break;
            default: // fm Prabhat and any other key — teal
                titleBgRes = R.drawable.item_default_bg; labelColor = Color.parseColor("#004D40"); accentColor = Color.parseColor("#0F766E"); primaryTextColor = Color.parseColor("#0F2E62"); lightBgColor = Color.parseColor("#CCFBF1");
                break;
        }

        // Card wrapper with elevation 3
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.item_game_card_bg);
        card.setElevation(3f);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 14 dp bottom margin spaces each card from the next.
        cardLp.setMargins(0, 0, 0, dp(14));
        card.setLayoutParams(cardLp);

        // Title bar
        TextView titleView = new TextView(this);
        titleView.setBackgroundResource(titleBgRes);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setLetterSpacing(0.05f);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(14), dp(15), dp(14), dp(15));
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        card.addView(titleView);

        // Column header bar — light bg, deep color, bold text
        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setBackgroundColor(lightBgColor);
        headerRow.setPadding(dp(14), dp(10), dp(14), dp(10));

        addLabelCell(headerRow, isShift ? "SHIFT" : "BAJI", Gravity.START,  labelColor);
        addLabelCell(headerRow, "PLAY",                   Gravity.CENTER, labelColor);
        addLabelCell(headerRow, "RESULT",                 Gravity.END,    labelColor);
        card.addView(headerRow);

        // Data rows — bold, plain on odd rows, light tint on even rows
        for (int i = 1; i <= rows; i++) {
            // Row i reads keys such as "ff_s_3_play" for gKey "ff" and i = 3, and a row count of 0
            // or less leaves the card with only its header. For shift games only row 1 is "Open"
            // and every later row is "Close".
            String play   = settingsPrefs.getString(gKey + "_s_" + i + "_play",   null);
            String result = settingsPrefs.getString(gKey + "_s_" + i + "_result", null);
            String label  = isShift ? (i == 1 ? "Open" : "Close") : ("Baji " + i);
            boolean striped = (i % 2 == 0);

            LinearLayout dataRow = new LinearLayout(this);
            dataRow.setOrientation(LinearLayout.HORIZONTAL);
            // Even rows get a tint; odd rows keep the card's own background.
            if (striped) dataRow.setBackgroundColor(Color.parseColor("#FAFBFE"));
            dataRow.setPadding(dp(14), dp(13), dp(14), dp(13));

            addBoldCell(dataRow, label,            Gravity.START,  labelColor);
            // A missing play or result key yields null, which formatTime shows as "—".
            addBoldCell(dataRow, formatTime(play),   Gravity.CENTER, accentColor);
            addBoldCell(dataRow, formatTime(result), Gravity.END,    primaryTextColor);
            card.addView(dataRow);
        }

        gameContainer.addView(card);
    }

    public int dp(int dp) {
        float d = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 14 dp at density 2.75 is 38.5, plus
        // 0.5 gives 39 px.
        return (int)(dp * d + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_timing);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView tvTitle = findViewById(R.id.tvToolbarTitle);
        // The null check lets the layout omit the title view; the toolbar is set either way.
        if (tvTitle != null) tvTitle.setText("Game Timings");
        setSupportActionBar(toolbar);

        loginPrefs    = getSharedPreferences("loginPrefs",    Context.MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);

        loggedInStatus = loginPrefs.getString("is_logged_in", null);
        // Returning after finish keeps loadGames from running for a logged-out user.
        if (loggedInStatus == null || loggedInStatus.equals("0")) {
            startActivity(new Intent(GameTimingActivity.this, LoginActivity.class));
            finish();
            return;
        }

        TextView tvWallet = findViewById(R.id.textViewWalletHeader);
        // The "wbalanace" key is read as it stands, with "0" used when it is missing.
        if (tvWallet != null)
            tvWallet.setText(BaseActivity.formatAmount(loginPrefs.getString("wbalanace", "0")));

        gameContainer = findViewById(R.id.gameContainer);
        loadGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(GameTimingActivity.this, NoConnectionActivity.class));
        }
        // The offline redirect above neither finishes nor returns, so this check and the reload
        // below still run.
        if (loggedInStatus == null || loggedInStatus.equals("0")) {
            startActivity(new Intent(GameTimingActivity.this, LoginActivity.class));
            finish();
            return;
        }
        if (gameContainer != null) loadGames();
        TextView tvWallet = findViewById(R.id.textViewWalletHeader);
        if (tvWallet != null && loginPrefs != null)
            tvWallet.setText(BaseActivity.formatAmount(loginPrefs.getString("wbalanace", "0")));
    }

    /**
     * Cards are added top to bottom in call order, so reordering these calls reorders the screen.
     */
    public void loadGames() {
        // Clearing first keeps each onResume reload from stacking a second copy of every card.
        gameContainer.removeAllViews();

        // Fixed games with their row counts; shift games show Open + Close.
        addGameCard("ff", "Kolkata Fatafat",  8,  false);
        addGameCard("sw", "Starline",         12, false);
        addGameCard("ma", "Madhuri",          2,  true);
        addGameCard("fm", "Prabhat",          2,  true);
        addGameCard("ka", "Kalyan",           2,  true);
        addGameCard("mm", "Main Bazar",       2,  true);
    }
}
