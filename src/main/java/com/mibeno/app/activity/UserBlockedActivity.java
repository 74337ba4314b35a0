/*
 * Shows the blocked-user screen, whose one button returns to MainActivity. onCreate opens the
 * "loginPrefs" file, binds the button and sets this activity as its click listener.
 */
package com.mibeno.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mibeno.app.R;

public class UserBlockedActivity extends BaseActivity implements View.OnClickListener {


    public Button home_btn;
    public SharedPreferences loginPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_blocked);

        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("uid", null);
        loginPrefs.getString("logged_mobile", null);


        home_btn = findViewById(R.id.home_btn);
        home_btn.setOnClickListener(this);

    }


    @Override
    public void onClick(View view)
    {

        if(view == home_btn)
        {
            Intent intent = new Intent (UserBlockedActivity.this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and clears the
            // activities above it instead of creating a second copy. finish then removes this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

    }

}
