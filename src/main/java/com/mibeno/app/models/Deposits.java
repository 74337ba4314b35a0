/*
 * Holds one deposit record as five strings, including a processed flag, fixed at construction and
 * exposed only by getters; values are stored as given, with no parsing.
 */
package com.mibeno.app.models;

public class Deposits {

    private String rid, txn_id, amount, date, is_processed;

    public Deposits(String rid, String txn_id, String amount, String date, String is_processed) {
        this.rid = rid;
        this.txn_id = txn_id;
        this.amount = amount;
        this.date = date;
        this.is_processed = is_processed;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getIs_processed() {
        return is_processed;
    }

    public String getRid() {
        return rid;
    }

    public String getTxn_id() {
        return txn_id;
    }
}
