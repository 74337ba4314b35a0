/*
 * Holds one play-history entry as strings, with balance_after as the only field that has a setter,
 * and offers buildDescriptor to render a bet type followed by a highlighted detail.
 */
package com.mibeno.app.models;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class PlayHist {
    private String rid, bet_digit, bet_shift, bet_stat, bet_type, amount, created_on;
    // Balance after this entry; null unless supplied.
    private String balance_after;

    public PlayHist(String rid, String bet_digit, String bet_shift, String bet_stat, String bet_type, String amount, String created_on) {
        // Delegating keeps a single assignment block for both constructors.
        this(rid, bet_digit, bet_shift, bet_stat, bet_type, amount, created_on, null);
    }

    public PlayHist(String rid, String bet_digit, String bet_shift, String bet_stat, String bet_type, String amount, String created_on, String balance_after) {
        this.rid = rid;
        this.bet_digit = bet_digit;
        this.bet_shift = bet_shift;
        this.bet_stat = bet_stat;
        this.bet_type = bet_type;
        this.amount = amount;
        this.created_on = created_on;
        this.balance_after = balance_after;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceAfter() {
        return balance_after;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balance_after = balanceAfter;
    }

    public String getBet_digit() {
        return bet_digit;
    }

    public String getBet_shift() {
        return bet_shift;
    }

    public String getBet_stat() {
        return bet_stat;
    }

    public String getBet_type() {
        return bet_type;
    }

    public String getCreatedOn() {
        return created_on;
    }

    public String getRid() {
        return rid;
    }

    // Format: bet_type + "  →  " + yourImportantStuff, the latter coloured, enlarged and bold.
    public static CharSequence buildDescriptor(String bet_type, String yourImportantStuff, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A null bet_type is skipped, so the result may begin with the arrow.
        if (bet_type != null) ssb.append(bet_type);
        // With a null or empty detail no arrow is added and the result is just bet_type, or empty
        // if both are null.
        if (yourImportantStuff != null && yourImportantStuff.length() > 0) {
            ssb.append("  →  ");
            // start is taken after the arrow so only the detail is styled; for ("single", "7")
            // start is 11 and end 12.
            int start = ssb.length();
            ssb.append(yourImportantStuff);
            int end = ssb.length();
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from picking up these
            // spans; the 1.2f below draws the detail 20% larger.
            ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
