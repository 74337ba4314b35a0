/*
 * Shows an animated splash and reads the saved login and onboarding state, then starts
 * SplashLoadTask. After 800 ms it opens the next activity and closes itself. onCreate stores
 * loggedInState and userId in fields, and the delayed Runnable reads them later to choose between
 * PostSplashActivity, MainActivity and LoginActivity.
 */
package com.mibeno.app;

import X0.SplashLoadTask;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.PostSplashActivity;

public class SplashScreen extends Activity {
    public String loggedInState, userId;
    public SharedPreferences loginPrefs;
    public static String appTitle;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final View logoContainer = findViewById(R.id.logo_container);
        final ImageView cartIcon = findViewById(R.id.cart_splash_icon);
        
        // The null checks let a layout without these views skip the animation instead of crashing.
        if (logoContainer != null) logoContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        if (cartIcon != null) cartIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_in));

        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // Only the value "1" (written by sign-up and login) together with a non-empty uid counts
        // as signed in.
        loggedInState = loginPrefs.getString("is_logged_in", null);
        userId = loginPrefs.getString("uid", null);
        
        SharedPreferences prefs = getSharedPreferences("onboardingPrefs", MODE_PRIVATE);
        // A missing key reads as false, so a fresh install always goes to PostSplashActivity,
        // whatever the login prefs hold.
        boolean hasEverRegistered = prefs.getBoolean("has_ever_registered", false);

        // This static field is reassigned on every onCreate, so other classes see the title only
        // after the splash has run.
        appTitle = getString(R.string.app_name);

        new SplashLoadTask().execute();

        // A Handler created here posts to the main thread's looper. SplashLoadTask is not awaited,
        // so the 800 ms delay alone sets when navigation happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // The registration flag is checked first. For example, has_ever_registered true,
                // is_logged_in "1" and an empty uid lead to LoginActivity.
                if (!hasEverRegistered) {
                    // Prvo pokretanje - pokaži welcome screen
                    intent = new Intent(SplashScreen.this, PostSplashActivity.class);
                } else if ("1".equals(loggedInState) && userId != null && !userId.isEmpty()) {
                    // Već prijavljen korisnik
                    intent = new Intent(SplashScreen.this, MainActivity.class);
                    intent.putExtra("USER_ID", userId);
                } else {
                    // Registrovan ali nije prijavljen - idi na login
                    intent = new Intent(SplashScreen.this, LoginActivity.class);
                }
                startActivity(intent);
                // finish removes the splash from the back stack, and the following call swaps the
                // default transition for a fade.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 800);
    }
}
