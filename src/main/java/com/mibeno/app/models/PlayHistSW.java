/*
 * Holds one play-history entry as six strings set once in the constructor and read through
 * getters; unlike PlayHist it has no bet type, no balance and no descriptor helper.
 */
package com.mibeno.app.models;

public class PlayHistSW {
    private String rid, bet_digit, bet_shift, bet_stat, amount, created_on;

    public PlayHistSW(String rid, String bet_digit, String bet_shift, String bet_stat, String amount, String created_on) {
        this.rid = rid;
        this.bet_digit = bet_digit;
        this.bet_shift = bet_shift;
        this.bet_stat = bet_stat;
        this.amount = amount;
        this.created_on = created_on;
    }

    public String getAmount() {
        return amount;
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

    public String getCreatedOn() {
        return created_on;
    }

    public String getRid() {
        return rid;
    }
}
