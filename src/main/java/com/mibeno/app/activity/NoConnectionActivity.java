/*
 * Shown when a screen finds no network connection; its only action is a home button that returns
 * to the main screen and closes this one.
 */
package com.mibeno.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mibeno.app.R;

import locale.LocaleWrapper;

/**
 * Error screen shown when there is no network connectivity.
 */
public class NoConnectionActivity extends BaseActivity implements View.OnClickListener {


    // variables
    public Button homeButton;

    public SharedPreferences prefs;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noconnection);


        // getshared pref file
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // These three reads are not kept, so they do not affect this screen.
        prefs.getString("is_logged_in", null);
        prefs.getString("uid", null);
        prefs.getString("logged_mobile", null);


        // buttons
        homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // press the home button
        if (v == homeButton) {
            Intent intent = new Intent(NoConnectionActivity.this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, and
            // SINGLE_TOP reuses that instance instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // finish ensures back from the main screen does not return here.
            finish();
        }
    }


}
