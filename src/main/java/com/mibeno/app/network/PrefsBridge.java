/*
 * Reads login values from SharedPreferences for the network code, using the application context
 * that init stores in a static field.
 */
package com.mibeno.app.network;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsBridge {

    private static final String LOGIN_PREFS = "loginPrefs";
    private static final String LEGACY_PREFS = "ah_firebase";

    private static Context sAppCtx = null;

    private PrefsBridge() {
    }

    public static void init(Context appCtx) {
        sAppCtx = appCtx.getApplicationContext();
    }

    public static String readSid() {
        return readFromEither("sid");
    }

    public static String readUid() {
        return readFromEither("uid");
    }

    /**
     * Checks the "loginPrefs" file first and falls back to the legacy file only when the value
     * there is missing or empty; before init it returns an empty string.
     */
    private static String readFromEither(String key) {
        if (sAppCtx == null) return "";
        SharedPreferences p1 = sAppCtx.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        String v = p1.getString(key, "");
        if (v != null && !v.isEmpty()) return v;
        SharedPreferences p2 = sAppCtx.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE);
        return p2.getString(key, "");
    }
}
