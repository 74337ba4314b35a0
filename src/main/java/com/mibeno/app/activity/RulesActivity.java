/*
 * Builds the rules screen entirely in code from values cached in two SharedPreferences stores.
 * onCreate sends logged-out users to the login screen, shows the stored wallet balance and calls
 * loadRules, which clears the container and stacks a deposit-and-withdraw card, one card per
 * enabled game and a rules card. Game cards take their colours from palette, their payout text
 * from formatRate with getPayoutRate as the default, and their bet ranges from formatBetRange. The
 * row and cell helpers, dp, createCard and createHeader produce every view, and onResume repeats
 * the login check and rebuilds the whole screen.
 */
package com.mibeno.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import urls.UrlHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mibeno.app.R;

/**
 * Rules screen: deposit &amp; withdraw limits, one card per enabled game
 * (BET | RATE | RANGE) and the important rules list.
 */
public class RulesActivity extends BaseActivity {

    public            LinearLayout    rulesContainer;
    public            SharedPreferences loginPrefs;
    public            SharedPreferences settingsPrefs;
    public            String          loggedInStatus;

    // ── Game card palettes ───────────────────────────────────────
    // { headerBg, betTextColor, rateTextColor, rangeTextColor, tableHeaderBg }
    private int[] palette(String key) {
        // Index 0 is a drawable resource id, not a colour, so callers must apply it with
        // setBackgroundResource; indexes 1 to 4 are packed colour ints, and index 3 is the same
        // value for every game.
        switch (key) {
            case "ff": return new int[]{
                R.drawable.bg_hdr_ff,     Color.parseColor("#7F1D1D"), Color.parseColor("#B3251E"),
                Color.parseColor("#0F2E62"), Color.parseColor("#FEE2E2")
            };
            case "sw": return new int[]{
                R.drawable.bg_hdr_sw,     Color.parseColor("#4A148C"), Color.parseColor("#6D28D9"),
                Color.parseColor("#0F2E62"), Color.parseColor("#EDE9FE")
            };
            case "ma": return new int[]{
                R.drawable.bg_hdr_ma,     Color.parseColor("#1B5E20"), Color.parseColor("#15803D"),
                Color.parseColor("#0F2E62"), Color.parseColor("#DCFCE7")
            };
            case "ka": return new int[]{
                R.drawable.bg_hdr_ka,     Color.parseColor("#6A1B5C"), Color.parseColor("#9D174D"),
                Color.parseColor("#0F2E62"), Color.parseColor("#FCE7F3")
            };
            case "mm": return new int[]{
                R.drawable.bg_hdr_mm,     Color.parseColor("#0D47A1"), Color.parseColor("#1D4ED8"),
                Color.parseColor("#0F2E62"), Color.parseColor("#DBEAFE")
            };
        }
        // "fm" and any other game
        return new int[]{ R.drawable.bg_hdr_fm, Color.parseColor("#004D40"), Color.parseColor("#0F766E"),
                          Color.parseColor("#0F2E62"), Color.parseColor("#CCFBF1") };
    }

    /** Default payout per ₹1 by game and bet type. */
    public static float getPayoutRate(String gameId, String betType) {
        // Matching is by exact, case-sensitive string; a null gameId or betType matches nothing
        // and lands on the fallbacks. Only "digit" and "panna" have their own rates, so any other
        // bet type, such as the "jodi" passed by addGameSection, gets 90. Example: ("sw","digit")
        // gives 9.6, while ("fm","digit") falls past both game checks to 9.5.
        if ("ff".equals(gameId)) {
            if ("digit".equals(betType)) return 9.4f;
            if ("panna".equals(betType))  return 110f;
            return 90f;
        }
        if ("sw".equals(gameId)) {
            if ("digit".equals(betType)) return 9.6f;
            if ("panna".equals(betType))  return 120f;
            return 90f;
        }
        if ("digit".equals(betType)) return 9.5f;
        if ("panna".equals(betType))  return 120f;
        return 90f;
    }

    // ── onCreate ────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rules);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title_ate);
        if (toolbarTitle != null) toolbarTitle.setText("Game Rules");
        setSupportActionBar(toolbar);

        loginPrefs    = getSharedPreferences("loginPrefs",    MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);

        loggedInStatus = loginPrefs.getString("is_logged_in", null);
        // Returning right after finish leaves rulesContainer null and loadRules uncalled for a
        // logged-out user; onResume checks that field before rebuilding.
        if (loggedInStatus == null || loggedInStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // The balance is read from the "wbalanace" key as stored, defaulting to "0", and passed
        // through formatAmount; the null check lets layouts without this view still work.
        TextView tvBalance = findViewById(R.id.wallet_balance);
        if (tvBalance != null)
            tvBalance.setText(BaseActivity.formatAmount(loginPrefs.getString("wbalanace", "0")));

        rulesContainer = findViewById(R.id.info_table_inner);
        loadRules();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext()))
            startActivity(new Intent(this, NoConnectionActivity.class));
        // loggedInStatus is the value read in onCreate, so this repeats that decision rather than
        // rereading the store.
        if (loggedInStatus == null || loggedInStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Rebuilding here picks up settings changed while the screen was hidden; loadRules
            // clears the container first, so the onResume that follows onCreate does not duplicate
            // cards.
            if (rulesContainer != null) loadRules();
            TextView tvBalance = findViewById(R.id.wallet_balance);
            if (tvBalance != null && loginPrefs != null)
                tvBalance.setText(BaseActivity.formatAmount(loginPrefs.getString("wbalanace", "0")));
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  MAIN LOADER
    // ═══════════════════════════════════════════════════════════
    public final void loadRules() {
        // Clearing first makes repeated calls from onCreate and onResume replace the content
        // instead of appending to it. Cards are added in a fixed order: deposit and withdraw, six
        // game sections (each skipped when its game is disabled), then the important rules card.
        rulesContainer.removeAllViews();

        // ── Deposit & Withdraw section ───────────────────────────
        String minDeposit        = settingsPrefs.getString("min_deposit",        "\u2014");
        String minWithdraw       = settingsPrefs.getString("min_withdraw",       "\u2014");
        String maxWithdrawPerDay = settingsPrefs.getString("max_withdraw_per_day", "\u2014");
        // The three limits above each fall back to one shared default string when unset, so this
        // card renders even before any settings are stored. Its rows alternate tinted and plain,
        // starting with tinted.
        LinearLayout purpleCard = createCard();
        TextView purpleHdr = createHeader("Deposit & Withdraw");
        purpleHdr.setBackgroundColor(Color.parseColor("#5F259F"));
        purpleCard.addView(purpleHdr);
        addTwoColumnRow(purpleCard, "Minimum Deposit",       "\u20b9" + minDeposit,  true);
        addTwoColumnRow(purpleCard, "Minimum Withdraw",      UrlHelper.concat("\u20b9", minWithdraw), false);
        addTwoColumnRow(purpleCard, "Withdrawals per Day",   UrlHelper.appendAndBuild(new StringBuilder(), maxWithdrawPerDay, " times"), true);
        addTwoColumnRow(purpleCard, "Withdraw needs prior play", "Yes", false);
        rulesContainer.addView(purpleCard);

        // ── Game sections ────────────────────────────────────────
        addGameSection("ff", "Kolkata Fatafat");
        addGameSection("sw", "Starline");
        addGameSection("ma", "Madhuri");
        addGameSection("ka", "Kalyan");
        addGameSection("mm", "Main Bazar");
        addGameSection("fm", "Prabhat");

        // ── Important Rules section ──────────────────────────────
        LinearLayout rulesCard = createCard();
        TextView rulesHdr = createHeader("Important Rules / \u099c\u09b0\u09c1\u09b0\u09bf \u09a8\u09bf\u09af\u09bc\u09ae");
        rulesHdr.setBackgroundColor(Color.parseColor("#B91C1C"));
        rulesCard.addView(rulesHdr);
        String rulesJsonStr = settingsPrefs.getString("app_rules_json", "");
        boolean hasRulesFromServer = false;
        // Server rules are tried only when the stored string is non-empty and not a bare "[]"; if
        // the text is not a JSON array the constructor throws into the empty catch, and the two
        // built-in rules below are shown instead.
        if (rulesJsonStr != null && !rulesJsonStr.isEmpty() && !"[]".equals(rulesJsonStr.trim())) {
            try {
                JSONArray rulesArr = new JSONArray(rulesJsonStr);
                // Alternating background follows the count of rules actually shown
                int shownRules = 0;
                for (int i = 0; i < rulesArr.length(); i++) {
                    JSONObject rule = rulesArr.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, and so are objects whose
                    // heading and both bodies are empty; an icon alone never makes a rule show.
                    if (rule == null) continue;
                    String icon      = rule.optString("icon",       "");
                    String headingEn = rule.optString("heading_en", "");
                    String bodyEn    = rule.optString("body_en",    "");
                    String bodyBn    = rule.optString("body_bn",    "");
                    if (!headingEn.isEmpty() || !bodyEn.isEmpty() || !bodyBn.isEmpty()) {
                        // Striping uses shownRules, not i, so skipped entries do not break the
                        // pattern: for [rule, "x", rule] the first rule is plain and the second
                        // tinted.
                        addRuleCard(rulesCard, icon, headingEn, bodyEn, bodyBn, (shownRules % 2 == 1));
                        shownRules++;
                    }
                }
                // An array whose entries were all skipped counts as having no server rules, so the
                // fallback rules still appear.
                hasRulesFromServer = shownRules > 0;
            } catch (Exception ignored) {}
        }
        if (!hasRulesFromServer) {
            addRuleCard(rulesCard, "\ud83d\udcca",
                "BET LIMITS",
                "Play any number per baji. Minimum \u20b95 and maximum \u20b910,000 per number.",
                "\u09aa\u09cd\u09b0\u09a4\u09bf \u09ac\u09be\u099c\u09bf\u09a4\u09c7 \u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09b8\u0982\u0996\u09cd\u09af\u09be\u09af\u09bc \u0996\u09c7\u09b2\u09be \u09af\u09be\u09ac\u09c7\u0964 \u09aa\u09cd\u09b0\u09a4\u09bf \u09b8\u0982\u0996\u09cd\u09af\u09be\u09af\u09bc \u09b8\u09b0\u09cd\u09ac\u09a8\u09bf\u09ae\u09cd\u09a8 \u09eb \u099f\u09be\u0995\u09be \u098f\u09ac\u0982 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09e7\u09e6,\u09e6\u09e6\u09e6 \u099f\u09be\u0995\u09be\u0964",
                false);
            addRuleCard(rulesCard, "\ud83d\udcb8",
                "WITHDRAW",
                "Minimum withdraw \u20b9500. Only the winning amount can be withdrawn.",
                "\u0989\u0987\u09a5\u09a1\u09cd\u09b0 \u09b8\u09b0\u09cd\u09ac\u09a8\u09bf\u09ae\u09cd\u09a8 \u09eb\u09e6\u09e6 \u099f\u09be\u0995\u09be\u0964 \u09b6\u09c1\u09a7\u09c1 \u0989\u0987\u09a8\u09bf\u0982 \u0985\u09cd\u09af\u09be\u09ae\u09be\u0989\u09a8\u09cd\u099f \u0989\u0987\u09a5\u09a1\u09cd\u09b0 \u0995\u09b0\u09be \u09af\u09be\u09ac\u09c7\u0964",
                true);
        }
        rulesContainer.addView(rulesCard);
    }

    // ═══════════════════════════════════════════════════════════
    //  GAME SECTION
    //  Table: BET | RATE | RANGE, shown only when the game is enabled.
    // ═══════════════════════════════════════════════════════════
    public final void addGameSection(String id, String displayName) {
        String showKey = id + "_game";
        // A missing key defaults to "on", so a game shows unless its setting explicitly disables
        // it.
        String showVal = settingsPrefs.getString(showKey, "on");
        if (showVal == null) return;
        String v = showVal.trim();
        // After trimming, only "on" or "true" in any letter case, or exactly "1", keep the game;
        // values such as "off", "0", "false" or an empty string hide its whole card.
        if (!("on".equalsIgnoreCase(v) || "1".equals(v) || "true".equalsIgnoreCase(v))) return;

        int[] pal = palette(id);

        LinearLayout card = createCard();
        TextView hdr = createHeader(displayName);
        hdr.setBackgroundResource(pal[0]);
        card.addView(hdr);

        // ── Table header: BET | RATE | RANGE ────────────────────
        LinearLayout tHdr = new LinearLayout(this);
        tHdr.setOrientation(LinearLayout.HORIZONTAL);
        tHdr.setBackgroundColor(pal[4]);
        // The header uses the same horizontal padding and column weights as the data rows, so BET,
        // RATE and RANGE line up with the cells beneath them.
        int hPad = dp(14); int vPad = dp(10);
        tHdr.setPadding(hPad, vPad, hPad, vPad);
        // Weights 1.0, 1.2 and 1.2 split the width, so BET takes 1/3.4 of it, about 29%, and RATE
        // and RANGE about 35% each.
        addHeaderCell(tHdr, "BET",    1.0f, Gravity.START,  pal[1]);
        addHeaderCell(tHdr, "RATE",  1.2f, Gravity.CENTER, pal[1]);
        addHeaderCell(tHdr, "RANGE",  1.2f, Gravity.END,    pal[1]);
        card.addView(tHdr);

        // ── Rows: BET (bold) | RATE (colored) | RANGE ───────────
        addThreeColumnRow(card, "Single", formatRate(id, "digit", getPayoutRate(id, "digit")), formatBetRange(id, "1d"), false, pal);
        addThreeColumnRow(card, "Jodi",   formatRate(id, "jodi",  getPayoutRate(id, "jodi")),  formatBetRange(id, "2d"), true,  pal);
        addThreeColumnRow(card, "Patti",  formatRate(id, "panna", getPayoutRate(id, "panna")), formatBetRange(id, "3d"), false, pal);

        rulesContainer.addView(card);
    }

    // ── Three-column row (BET | RATE | RANGE) ────────────────────
    public final void addThreeColumnRow(LinearLayout parent, String bet, String market,
                                   String range, boolean isAlt, int[] pal) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (isAlt) row.setBackgroundColor(Color.parseColor("#FAFBFE"));
        int hPad = dp(14); int vPad = dp(13);
        row.setPadding(hPad, vPad, hPad, vPad);

        // RANGE is drawn smaller at 15sp than the 17sp BET and RATE cells; BET text shares pal[1]
        // with the table header labels.
        addCell(row, bet,    1.0f, Gravity.START,  pal[1], 17);
        addCell(row, market, 1.2f, Gravity.CENTER, pal[2], 17);
        addCell(row, range,  1.2f, Gravity.END,    pal[3], 15);

        parent.addView(row);
    }

    // ── Two-column row (used in deposit/withdraw card) ───────────
    public final void addTwoColumnRow(LinearLayout parent, String label, String value, boolean isAlt) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (isAlt) row.setBackgroundColor(Color.parseColor("#FAFBFE"));
        int hPad = dp(14); int vPad = dp(13);
        row.setPadding(hPad, vPad, hPad, vPad);
        // Weights 1.6 and 1.0 give the label about 62% of the row and right-align the value in the
        // rest.
        addCell(row, label, 1.6f, Gravity.START, Color.parseColor("#0F2E62"), 15);
        addCell(row, value, 1.0f, Gravity.END,   Color.parseColor("#0F766E"), 15);
        parent.addView(row);
    }

    // ── Rule card row ───────────────────────────────────────────
    public final void addRuleCard(LinearLayout parent, String iconEmoji,
                             String headingEn, String bodyEn, String bodyBn,
                             boolean isAlt) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (isAlt) row.setBackgroundColor(Color.parseColor("#FAFBFE"));
        int hPad = dp(14); int vPad = dp(13);
        row.setPadding(hPad, vPad, hPad, vPad);

        TextView tvIcon = new TextView(this);
        // The icon column has a fixed 34dp width and a 2dp top margin to sit beside the heading;
        // the text stack added after it fills the remaining width.
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(34), ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.topMargin = dp(2);
        tvIcon.setLayoutParams(iconLp);
        tvIcon.setText(iconEmoji);
        tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvIcon.setGravity(Gravity.TOP | Gravity.START);
        row.addView(tvIcon);

        LinearLayout textStack = new LinearLayout(this);
        textStack.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams stackLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textStack.setLayoutParams(stackLp);

        TextView tvHeading = new TextView(this);
        tvHeading.setText(headingEn);
        tvHeading.setTextColor(Color.parseColor("#7F1D1D"));
        tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvHeading.setLetterSpacing(0.06f);
        tvHeading.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        textStack.addView(tvHeading);

        TextView tvEn = new TextView(this);
        tvEn.setText(bodyEn);
        tvEn.setTextColor(Color.parseColor("#0F2E62"));
        tvEn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tvEn.setLineSpacing(dp(2), 1f);
        LinearLayout.LayoutParams enLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        enLp.topMargin = dp(3);
        tvEn.setLayoutParams(enLp);
        textStack.addView(tvEn);

        // The second body line is drawn lighter and not bold under the bold first body, each 3dp
        // below the text above it.
        TextView tvBn = new TextView(this);
        tvBn.setText(bodyBn);
        tvBn.setTextColor(Color.parseColor("#475569"));
        tvBn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvBn.setLineSpacing(dp(2), 1f);
        LinearLayout.LayoutParams bnLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bnLp.topMargin = dp(3);
        tvBn.setLayoutParams(bnLp);
        textStack.addView(tvBn);

        row.addView(textStack);
        parent.addView(row);
    }

    // ── Cell builders ────────────────────────────────────────────
    /** Table header cell: bold 13sp text with letter spacing. */
    public final void addHeaderCell(LinearLayout row, String text, float weight, int gravity, int textColor) {
        TextView tv = new TextView(this);
        // Zero width with a weight makes the LinearLayout split the row by weight ratio rather
        // than by text length, which keeps header and data columns aligned.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setLetterSpacing(0.1f);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // CENTER_VERTICAL is OR-ed onto the caller's horizontal gravity so cells with different
        // text sizes stay vertically centred in the row.
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        row.addView(tv);
    }

    /**
     * Same sizing rules as addHeaderCell, but with a caller-chosen text size and no letter
     * spacing; every cell is bold.
     */
    public final void addCell(LinearLayout row, String text, float weight, int gravity, int textColor, int sizeSp) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        row.addView(tv);
    }

    // ── Card & header helpers ────────────────────────────────────
    public final int dp(int v) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, dp(14) is
        // 38.5 + 0.5 = 39.
        float d = getResources().getDisplayMetrics().density;
        return (int)(v * d + 0.5f);
    }

    public final LinearLayout createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(R.drawable.bg_card);
        card.setElevation(3f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 14dp bottom margin separates each card from the next one stacked in the container.
        lp.setMargins(0, 0, 0, dp(14));
        card.setLayoutParams(lp);
        return card;
    }

    public final TextView createHeader(String title) {
        // Callers set the background afterwards: a colour for the deposit and rules cards, a
        // palette drawable for game cards.
        TextView hdr = new TextView(this);
        hdr.setText(title);
        hdr.setTextColor(Color.WHITE);
        hdr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        hdr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        hdr.setLetterSpacing(0.05f);
        hdr.setGravity(Gravity.CENTER);
        int hPad = dp(14); int vPad = dp(15);
        hdr.setPadding(hPad, vPad, hPad, vPad);
        hdr.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return hdr;
    }

    // ── Helpers ──────────────────────────────────────────────────
    public final String formatBetRange(String id, String suffix) {
        // Keys combine game id, direction and digit suffix, such as "ff_min_bet_1d"; each side
        // falls back to the default string on its own, so one missing limit still shows the other.
        String min = settingsPrefs.getString(id + "_min_bet_" + suffix, "\u2014");
        String max = settingsPrefs.getString(id + "_max_bet_" + suffix, "\u2014");
        return "\u20b9" + min + " \u2013 \u20b9" + max;
    }

    /** Rate for a ₹10 stake; a stored rate that is not zero or negative overrides the default. */
    public final String formatRate(String id, String suffix, float defaultRate) {
        // Looks up the stored rate under a key built from id, "_rate_" and suffix.
        String key = UrlHelper.concat(id, "_rate_", suffix);
        String raw = settingsPrefs.getString(key, null);
        float rate = defaultRate;
        if (raw != null && !raw.isEmpty()) {
            try {
                float parsed = Float.parseFloat(raw);
                // Zero and negative stored values are ignored, as is text Float.parseFloat
                // rejects, leaving the default rate in place.
                if (!(parsed <= 0)) rate = parsed;
            } catch (NumberFormatException ignored) {
                // fallback to default
            }
        }
        // Clean stake example same rule se (rate × 10) round karein
        int cleanStake = Math.round(rate * 10f);
        // The shown payout is the rate times a 10 stake, rounded to a whole amount: default 9.4
        // gives 94, 9.6 gives 96 and 120 gives 1200.
        return UrlHelper.concatNumber(cleanStake, "\u20b910 \u2192 \u20b9");
    }
}
