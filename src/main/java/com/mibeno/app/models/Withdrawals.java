/*
 * Holds one withdrawal record as seven strings, including a mode and a receipt value, set in the
 * constructor and exposed only through getters; nothing is parsed or validated, so null or
 * malformed values pass through unchanged.
 */
package com.mibeno.app.models;

public class Withdrawals {

    private String rid, txn_id, amount, mode, date, is_processed, receipt;

    public Withdrawals(String rid, String txn_id, String amount, String mode, String date, String is_processed, String receipt) {
        this.rid = rid;
        this.txn_id = txn_id;
        this.amount = amount;
        this.mode = mode;
        this.date = date;
        this.is_processed = is_processed;
        this.receipt = receipt;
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

    public String getMode() {
        return mode;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getRid() {
        return rid;
    }

    public String getTxn_id() {
        return txn_id;
    }
}
