/*
 * Holds one notification record as five strings set in the constructor and exposed by getters,
 * created_on through getCreatedOn; nothing is parsed or checked, so null or malformed values pass
 * through unchanged.
 */
package com.mibeno.app.models;

public class Notifications {

    private String rid, details, is_strict, user, created_on;

    public Notifications(String rid, String details, String is_strict, String user, String created_on) {
        this.rid = rid;
        this.details = details;
        this.is_strict = is_strict;
        this.user = user;
        this.created_on = created_on;
    }

    public String getCreatedOn() {
        return created_on;
    }

    public String getDetails() {
        return details;
    }

    public String getIs_strict() {
        return is_strict;
    }

    public String getRid() {
        return rid;
    }

    public String getUser() {
        return user;
    }
}
