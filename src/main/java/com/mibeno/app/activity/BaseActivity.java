package com.mibeno.app.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mibeno.app.network.PrefsBridge;

import java.util.Locale;

/**
 * Base of the app's screens: an AppCompat activity with the shared amount formatter and
 * connectivity check.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request classes read the session through it.
        PrefsBridge.init(this);
    }

    /**
     * Formats a stored or server amount as a plain number: whole amounts without decimals,
     * others with two, no grouping, so the result can be parsed back ("1250", "99.50").
     */
    public static String formatAmount(String amount) {
        double value;
        try {
            value = Double.parseDouble(amount == null ? "" : amount.trim());
        } catch (NumberFormatException e) {
            return "0";
        }
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
