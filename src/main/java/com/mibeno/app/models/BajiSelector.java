/*
 * Holds one selectable baji entry as five strings and turns it into a display label through
 * toString; only baji_id, date and result_time have getters.
 */
package com.mibeno.app.models;

public class BajiSelector {

    private String baji_id, date, result_time, game_type, bid_type;

    public BajiSelector(String baji_id, String date, String result_time, String game_type, String bid_type) {
        this.baji_id = baji_id;
        this.date = date;
        this.result_time = result_time;
        this.game_type = game_type;
        this.bid_type = bid_type;
    }

    public String getBaji_id() {
        return baji_id;
    }

    public String getDate() {
        return date;
    }

    public String getResult_time() {
        return result_time;
    }

    @Override
    public String toString() {
        // A "0" id returns before game_type and bid_type are read; otherwise both must be
        // non-null, and the ff/sw jodi case needs a numeric baji_id for Integer.parseInt.
        if (baji_id != null && baji_id.equals("0")) return "No baji available · " + result_time;
        // FF/SW jodi selectors are shown as a range ending at baji_id, e.g. "Baji 3-4 · result_time".
        if ((game_type.equals("ff") || game_type.equals("sw")) && bid_type.equals("jodi"))
            return "Baji " + (Integer.parseInt(baji_id) - 1) + "-" + baji_id + " · " + result_time;
        // Any other combination, e.g. baji_id "5", reads "Baji 5 · " followed by result_time.
        return "Baji " + baji_id + " · " + result_time;
    }
}
