package com.mibeno.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

/**
 * Payment screen showing the stored balance.
 */
public class PaymentActivity extends BaseActivity {


    public String isLoggedIn;

    public SharedPreferences prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headTitle = findViewById(R.id.headTitle);
        headTitle.setText("Online Payment");
        setSupportActionBar(toolbar);

        // get the shared pref file
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // get the islogged in bool
        isLoggedIn = prefs.getString("is_logged_in", null);
        prefs.getString("logged_mobile", null);
        prefs.getString("uid", null);

        if ((isLoggedIn == null || isLoggedIn.equals("0"))) {
            // to go to login page
            startActivity(new Intent(this, LoginActivity.class));
        }

        // get balance and set it to textview
        TextView webloginBalance = findViewById(R.id.weblogin_balance);
        if (webloginBalance != null) {
            webloginBalance.setText(BaseActivity.formatAmount(prefs.getString("wbalanace", "0")));
        }
    }

}
