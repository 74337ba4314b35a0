/*
 * Holds one transaction record as seven strings fixed at construction plus an optional
 * balance_after, given to the eight-argument constructor or attached later through
 * setBalanceAfter; values are stored as given, without parsing.
 */
package com.mibeno.app.models;

public class Transactions {
    private String rid, txn_id, game, type, amount, created_on, message;
    // Balance after this entry; null unless supplied.
    private String balance_after;

    public Transactions(String rid, String txn_id, String game, String type, String amount, String created_on, String message) {
        // Passing null keeps getBalanceAfter() returning null until setBalanceAfter is called.
        this(rid, txn_id, game, type, amount, created_on, message, null);
    }

    public Transactions(String rid, String txn_id, String game, String type, String amount, String created_on, String message, String balance_after) {
        this.rid = rid;
        this.txn_id = txn_id;
        this.game = game;
        this.type = type;
        this.amount = amount;
        this.created_on = created_on;
        this.message = message;
        this.balance_after = balance_after;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceAfter() {
        return balance_after;
    }

    /**
     * The only mutator, so a balance worked out after construction can be attached to an existing
     * record.
     */
    public void setBalanceAfter(String balanceAfter) {
        this.balance_after = balanceAfter;
    }

    public String getCreatedOn() {
        return created_on;
    }

    public String getGame() {
        return game;
    }

    public String getMessage() {
        return message;
    }

    public String getRid() {
        return rid;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public String getType() {
        return type;
    }
}
