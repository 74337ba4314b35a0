/*
 * Shows the bet-type menu for one game and forwards its "game" code unchanged to whichever play
 * screen the user taps. onCreate reads the code and login state, sets the title and per-game
 * button visibility, and registers this activity as the buttons' click listener. onClick then maps
 * each button to its activity by identity. Back returns to MainActivity in place of the previous
 * screen.
 */
package com.mibeno.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

public class PlaySelectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick matches these fields by identity, so a button must be assigned in onCreate before
     * its click can open anything.
     */
    public View playButton,jodiButton, pannaButton, cpButton, dpButton, oxcButton, extraButton ,jodixButton;

    public String isLoggedIn;

    public String gameCode, gameTitle;

    @Override
    public final void onBackPressed(){
        Intent i=new Intent(this,MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every branch passes the same code under "game", which PlayPannaActivity reads to pick
        // its limits and title.
        if (v == playButton) {
            Intent i = new Intent(getApplicationContext(), PlayActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == jodiButton) {
            Intent i = new Intent(getApplicationContext(), PlayJodiActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == pannaButton) {
            Intent i = new Intent(getApplicationContext(), PlayPannaActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == cpButton) {
            Intent i = new Intent(getApplicationContext(), PlayCPActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == dpButton) {
            Intent i = new Intent(getApplicationContext(), PlayDPActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == oxcButton) {
            Intent i = new Intent(getApplicationContext(), PlayOXCActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);
        }
        if (v == jodixButton) {
            Intent i = new Intent(getApplicationContext(), PlayJodiXActivity.class);
            i.putExtra("game",gameCode);
            startActivity(i);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_selection);

        //Fetching passed params from Activity Intent
        Bundle data = getIntent().getExtras();

        // A missing extra leaves gameCode null; the switch below is then skipped and the title
        // stays null.
        gameCode = data.getString("game"); // game code (ff/fm/ka/ma/mm/sw)

        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        isLoggedIn = prefs.getString("is_logged_in", null);
        // Unlike PlayPannaActivity's onCreate, this check also finishes, though the remaining
        // setup in this call still runs.
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(PlaySelectionActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        }

        playButton = findViewById(R.id.playButton);
        jodiButton = findViewById(R.id.jodiButton);
        pannaButton = findViewById(R.id.pannaButton);
        cpButton = findViewById(R.id.cpButton);
        dpButton = findViewById(R.id.dpButton);
        oxcButton = findViewById(R.id.oxcButton);
        extraButton = findViewById(R.id.extraButton);
        jodixButton = findViewById(R.id.jodixButton);

        // Guarded because a switch on a null String throws.
        if(gameCode!=null){
            switch (gameCode) {
                case "ka":
                    gameTitle = "KALYAN";
                    break;
                // ff and sw replace the OXC button with the JodiX button; the other codes only set
                // a title.
                case "ff":
                    gameTitle = "KOLKATA FATAFAT";
                    oxcButton.setVisibility(View.GONE);
                    jodixButton.setVisibility(View.VISIBLE);
                    break;
                case "fm":
                    gameTitle = "PRABHAT";
                    break;
                case "mm":
                    gameTitle = "MAIN BAZAR";
                    break;
                case "sw":
                    gameTitle = "STAR LINE";
                    oxcButton.setVisibility(View.GONE);
                    jodixButton.setVisibility(View.VISIBLE);
                    break;
                case "ma":
                    gameTitle = "MADHURI";
                    break;

            }
        }

        //Toolbar setting
        Toolbar toolbar  = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        // Guarded so a layout without this view still gets through setup.
        if (toolbar_title != null) {
            toolbar_title.setText(gameTitle);
        }

        playButton.setOnClickListener(this);
        jodiButton.setOnClickListener(this);
        pannaButton.setOnClickListener(this);
        cpButton.setOnClickListener(this);
        dpButton.setOnClickListener(this);
        oxcButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
        jodixButton.setOnClickListener(this);

    }

    @Override
    public final void onResume() {
        // Runs on every return: no connection opens NoConnectionActivity; the login state read in
        // onCreate sends a logged-out user to login and finishes.
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext())) {
            Intent i = new Intent(this, NoConnectionActivity.class);
            startActivity(i);
        }

        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        }
    }

}
