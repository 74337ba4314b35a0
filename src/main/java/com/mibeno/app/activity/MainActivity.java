/*
 * Serves as the signed-in home screen: it checks the session, shows the profile, wallet and six
 * game cards, and sends every registered click through one onClick. onCreate sends the user to
 * LoginActivity when the stored login flag is missing or "0"; otherwise it binds the views and
 * calls fetchSettings. handleSettingsResponse takes the JSON reply, copies it into the
 * settingsPrefs and loginPrefs stores, updates the views, then calls refreshGameCards and
 * checkForUpdate. refreshGameCards reads settingsPrefs and passes each card to updateGameCard,
 * which hides it or sets its badge through setStatusBadge. settingsPrefs has to be open before any
 * card update, so refreshGameCards opens it when it is still null; the Volley queue is created on
 * first use and stopped in onDestroy.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import app.adapters.MainDialogHelper;
import app.adapters.ResponseHandler;
import app.adapters.ResponseHandler2;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.mibeno.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;

import app.ui.listeners.ViewClickDispatcher;

import net.SignedRequest;

import dialogs.DialogHelper;



import java.net.URLEncoder;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One View.OnClickListener covers the whole screen: each view registers this activity, and onClick
 * tells views apart by comparing references against the fields below.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created lazily by whichever of checkGameAvailability or fetchSettings runs first, so it
     * stays null until a request is made; onDestroy stops it only when it exists.
     */
    public RequestQueue requestQueue;
    /**
     * Session and profile store named "loginPrefs"; onCreate and onRestart read it,
     * handleSettingsResponse rewrites most of its keys, and logout clears it.
     */
    public SharedPreferences loginPrefs;
    /**
     * Replaced with a fresh editor on every successful settings response and reused afterwards to
     * store the account_locked flag.
     */
    public SharedPreferences.Editor loginPrefsEditor;
    /**
     * Cache of server settings, including game switches, close times and rates. refreshGameCards
     * may run before onCreate assigns this, so it opens the same store when the field is null.
     */
    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor settingsPrefsEditor;
    /**
     * Read from loginPrefs once in onCreate. The checks in onResume and onRestart use these stored
     * values and do not read the preferences again; apiToken is set only when a cached messaging
     * token exists and is sent as the token parameter.
     */
    public String isLoggedIn, loggedMobile, firstName, userId, photoUrl, apiToken, fcmToken;
    public DrawerLayout drawerLayout;
    public CircleImageView profileImage;
    public TextView nameText;

    public TextView greetingText;
    /**
     * Stays null until onCreate reads the package info; checkForUpdate returns without doing
     * anything while it is null.
     */
    public Integer versionCode;
    /**
     * The server's version_code text from the latest successful settings response, passed to
     * checkForUpdate.
     */
    public String latestVersion;
    /**
     * Chat target for the support button. It holds the chat_number from the latest settings
     * response and is null before the first one, which makes onClick show an information dialog
     * instead of opening a link.
     */
    public String supportNumber;

    public ImageView notifyIcon;
    public TextView walletBalanceText;
    public TextView noticeText;
    public TextView balanceLabel;
    public ImageView infoIcon;

    // Game Cards (click opens selected game)
    public RelativeLayout ffGameCard;
    /**
     * Tapping a card does the same as its bet button, which is a server availability check for
     * that game code.
     */
    public RelativeLayout swGameCard;
    public RelativeLayout maGameCard;
    public RelativeLayout kaGameCard;
    public RelativeLayout mmGameCard;
    public RelativeLayout fmGameCard;

    // Game Cards Sub Buttons
    public LinearLayout ffBetButton;
    /**
     * Each result button opens ResultActivity with its two-letter game code in the "game" extra.
     */
    public LinearLayout ffResultButton;
    public LinearLayout swBetButton;
    public LinearLayout swResultButton;
    public LinearLayout fmBetButton;
    public LinearLayout fmResultButton;
    public LinearLayout mmBetButton;
    public LinearLayout mmResultButton;
    public LinearLayout maBetButton;
    public LinearLayout maResultButton;
    public LinearLayout kaBetButton;
    public LinearLayout kaResultButton;
    /**
     * Wallet shortcuts that open the fund, withdrawal, play history and transaction screens.
     */
    public RelativeLayout addFundItem;
    public RelativeLayout withdrawItem;
    public RelativeLayout playHistoryItem;
    public RelativeLayout transactionItem;
    // Status bar views for game cards
    public View ffStatusBar;
    /**
     * setStatusBadge expects each of these views to be a LinearLayout with a dot as child 0 and a
     * TextView label as child 1; any other shape is left unchanged.
     */
    public View swStatusBar;
    public View maStatusBar;
    public View kaStatusBar;
    public View mmStatusBar;
    public View fmStatusBar;
    /**
     * Drawer menu rows. Those that open a screen close the drawer first; logout clears the session
     * instead.
     */
    public RelativeLayout profileItem;
    public RelativeLayout bankUpdateItem;
    public RelativeLayout resetPassItem;
    public RelativeLayout gameTimingItem;
    public RelativeLayout rulesItem;
    public RelativeLayout referItem;
    public RelativeLayout helpItem;
    public RelativeLayout youtubeItem;
    public RelativeLayout shareItem;
    public RelativeLayout logoutItem;

    /**
     * Tapping this area calls fetchSettings(true), a manual refresh with a loading dialog.
     */
    public FrameLayout refreshLayout;

    public LinearLayout referLayout;
    public LinearLayout supportLayout;
    /**
     * Builds the screen. The order matters: the login check returns before any view lookups, the
     * game cards get a first refresh from cached settings, and only then is the settings request
     * sent so the response can replace them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Check App Permissions - single system prompt on Android 13+ (notifications), storage on 9 and below
        List<String> mainPermsNeeded = new ArrayList<>();

        // On Android 13 and later, notification posting is a runtime permission, so it joins the
        // request list only when it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                mainPermsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        // Storage write permission is asked for only on Android 9 and below. For example, on API
        // 30 neither condition holds, the list stays empty and no prompt appears.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                mainPermsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        // All missing permissions are sent in one requestPermissions call with request code 1, so
        // the user sees at most one system prompt per launch.
        if (!mainPermsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, mainPermsNeeded.toArray(new String[0]), 1);
        }

        // Set Toolbar Button
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without a connection, NoConnectionActivity is started on top, but setup here continues
        // without finishing, so this screen is still below it afterwards.
        if (!isConnected(getApplicationContext())) {
            startActivity(new Intent(MainActivity.this, NoConnectionActivity.class));
        }

        // Private store shared with the login flow; missing keys come back as null because null is
        // the default passed to each getString below.
        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        isLoggedIn = loginPrefs.getString("is_logged_in", null);
        loggedMobile = loginPrefs.getString("logged_mobile", null);
        firstName = loginPrefs.getString("fname", null);
        userId = loginPrefs.getString("uid", null);
        photoUrl = loginPrefs.getString("photo", null);

        // Firebase Token
        SharedPreferences firebasePrefs = getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // The messaging token is cached in its own "ah_firebase" store, apart from the login data.
        fcmToken = firebasePrefs.getString("fbase_token", null);

        // Check Is Logged in or not
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            // finish() does not return, so onCreate returns here and skips the view setup and
            // the settings request.
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }

        // From here on a session flag exists, because the check above returned early for a null or
        // "0" flag.
        drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle listens for drawer events, but the toolbar button below is replaced by a
        // custom icon that opens the drawer directly.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(drawerToggle);

        // Sync the toggle with the drawer state, then switch its indicator off
        drawerToggle.syncState();
        // Turning the indicator off after syncState stops the toggle's own icon from being drawn,
        // so the custom menu icon set next is the one shown.
        drawerToggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.open());

        NavigationView navigationView = findViewById(R.id.nav_view);

        profileImage = findViewById(R.id.profileImage);
        nameText = findViewById(R.id.nameText);
        TextView phoneText = findViewById(R.id.phoneText);
        // Header fields come from the cached login values; handleSettingsResponse later updates
        // the stored copies, not these two views.
        phoneText.setText(loggedMobile);
        nameText.setText("Hello, " + firstName);

        // Get Profile Image
        Glide.with(getApplicationContext())
                .load(photoUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(profileImage);

        // Six bet buttons, one per game code; each leads to checkGameAvailability with its own
        // code.
        ffBetButton = findViewById(R.id.ffBetBtn);
        swBetButton = findViewById(R.id.swBetBtn);
        fmBetButton = findViewById(R.id.fmBetBtn);
        mmBetButton = findViewById(R.id.mmBetBtn);
        maBetButton = findViewById(R.id.maBetBtn);
        kaBetButton = findViewById(R.id.kaBetBtn);

        ffGameCard = findViewById(R.id.ffGameCard);
        swGameCard = findViewById(R.id.swGameCard);
        maGameCard = findViewById(R.id.maGameCard);
        kaGameCard = findViewById(R.id.kaGameCard);
        mmGameCard = findViewById(R.id.mmGameCard);
        fmGameCard = findViewById(R.id.fmGameCard);

        // Whole cards are clickable too, so a tap outside the small bet button still starts the
        // availability check.
        ffGameCard.setOnClickListener(this);
        swGameCard.setOnClickListener(this);
        maGameCard.setOnClickListener(this);
        kaGameCard.setOnClickListener(this);
        mmGameCard.setOnClickListener(this);
        fmGameCard.setOnClickListener(this);

        // Find status bar views inside card layouts
        ffStatusBar = findViewById(R.id.ffStatusBar);
        // These must be looked up before refreshGameCards below, since updateGameCard passes them
        // on to setStatusBadge.
        swStatusBar = findViewById(R.id.swStatusBar);
        maStatusBar = findViewById(R.id.maStatusBar);
        kaStatusBar = findViewById(R.id.kaStatusBar);
        mmStatusBar = findViewById(R.id.mmStatusBar);
        fmStatusBar = findViewById(R.id.fmStatusBar);

        // Draws the cards from whatever settings were cached by an earlier run; at this point
        // settingsPrefs is still null, so refreshGameCards opens the store itself.
        refreshGameCards();

        ffResultButton = findViewById(R.id.ffResultButton);
        swResultButton = findViewById(R.id.swResultButton);
        fmResultButton = findViewById(R.id.fmResultButton);
        mmResultButton = findViewById(R.id.mmResultButton);
        maResultButton = findViewById(R.id.maResultButton);
        kaResultButton = findViewById(R.id.kaResultButton);

        // The id here is addFundItems, with a trailing s, which differs from the field name.
        addFundItem = findViewById(R.id.addFundItems);
        withdrawItem = findViewById(R.id.withdrawItem);
        playHistoryItem = findViewById(R.id.playHistoryItem);
        transactionItem = findViewById(R.id.transactionItem);

        // Refer and support shortcuts on the home body; the drawer has a separate refer row as
        // well.
        referLayout = findViewById(R.id.layReferNow);
        supportLayout = findViewById(R.id.laySupportChat);
        referLayout.setOnClickListener(this);
        supportLayout.setOnClickListener(this);

        notifyIcon = findViewById(R.id.notifyIcon);
        walletBalanceText = findViewById(R.id.walletBalanceText);
        TextView withdrawalText = findViewById(R.id.withdrawalText);
        infoIcon = findViewById(R.id.infoIcon);
        // The label's view id is balan; handleSettingsResponse writes "Balance - Rs." plus the
        // formatted amount into it.
        balanceLabel = findViewById(R.id.balan);
        greetingText = findViewById(R.id.greetingText);

        // Drawer rows are looked up only after the earlier return, so they are never bound for a
        // logged-out user.
        bankUpdateItem = findViewById(R.id.bankUpdateItem);
        resetPassItem = findViewById(R.id.resetPassItem);
        gameTimingItem = findViewById(R.id.gameTimingItem);
        rulesItem = findViewById(R.id.rulesItem);
        referItem = findViewById(R.id.referItem);
        helpItem = findViewById(R.id.helpItem);
        youtubeItem = findViewById(R.id.youtubeItem);
        shareItem = findViewById(R.id.shareItem);
        logoutItem = findViewById(R.id.logoutItem);
        profileItem = findViewById(R.id.profileItem);

        // Set Click Listener
        bankUpdateItem.setOnClickListener(this);
        resetPassItem.setOnClickListener(this);
        gameTimingItem.setOnClickListener(this);
        rulesItem.setOnClickListener(this);
        referItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        youtubeItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        profileItem.setOnClickListener(this);

        // Set Click Listener
        ffBetButton.setOnClickListener(this);
        swBetButton.setOnClickListener(this);
        fmBetButton.setOnClickListener(this);
        mmBetButton.setOnClickListener(this);
        maBetButton.setOnClickListener(this);
        kaBetButton.setOnClickListener(this);

        // Set Click Listener
        ffResultButton.setOnClickListener(this);
        swResultButton.setOnClickListener(this);
        fmResultButton.setOnClickListener(this);
        mmResultButton.setOnClickListener(this);
        maResultButton.setOnClickListener(this);
        kaResultButton.setOnClickListener(this);
        addFundItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);
        playHistoryItem.setOnClickListener(this);
        transactionItem.setOnClickListener(this);

        // Set Click Listener
        notifyIcon.setOnClickListener(this);
        walletBalanceText.setOnClickListener(this);
        infoIcon.setOnClickListener(this);

        // The refresh area is bound like the other views and handled in onClick by calling
        // fetchSettings(true).
        refreshLayout = findViewById(R.id.refreshLay);
        refreshLayout.setOnClickListener(this);

        noticeText = findViewById(R.id.noticeText);

        // Check Is Logged in or not
        if (isLoggedIn == null || isLoggedIn.equals("0") || userId == null) {
            // This later check also sends the user to login when uid is missing, which the
            // settings request needs. Unlike the first check, it does not return early.
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        // Check FCM Device Token
        if (fcmToken == null) {
            // This branch reads the same key that was already found to be missing, so apiToken
            // stays null here.
            SharedPreferences tokenPrefs = getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
            tokenPrefs.getString("fbase_token", null);
        } else {
            // The cached messaging token doubles as the token parameter appended by fetchSettings.
            apiToken = fcmToken;
        }

        // Register to Global Topic
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // Update Settings
        fetchSettings(true);

        // Settings Preference
        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);

        // Set Balance
        String balance = loginPrefs.getString("wbalanace", "0");
        // Shows the balance cached by the last settings response. The key is spelled wbalanace,
        // and handleSettingsResponse writes the same spelling; "0" is shown when nothing has been
        // stored yet.
        walletBalanceText.setText(formatAmount(balance));

        // When the package info cannot be found, versionCode stays null and checkForUpdate skips
        // the comparison.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    // ============================ Game Timing Methods ============================
    /**
     * Update a single game card based on server settings and current time
     */
    public final void updateGameCard(View cardView, View statusBarView, String gameKey, String todayKey, String closeTimeKey) {
        // Works in three steps: it hides the card when the game is switched off, shows WAIT when
        // today's list is not marked as created, and otherwise shows LIVE or OFF by comparing the
        // clock with the close time. A null card means the layout lacks it, so there is nothing to
        // update.
        if (cardView == null) return;

        // 1. Hide the card if the game is turned off
        String gameStatus = settingsPrefs.getString(gameKey, "on");
        // After trimming, the switch counts as on for "on" and "true" in any letter case, and for
        // "1". For example, "OFF" or "0" hides the card, while " 1 " keeps it. A missing key
        // defaults to "on", so cards show before the first settings response.
        if (gameStatus == null || (!"on".equalsIgnoreCase(gameStatus.trim()) && !"1".equals(gameStatus.trim()) && !"true".equalsIgnoreCase(gameStatus.trim()))) {
            cardView.setVisibility(View.GONE);
            return;
        }

        // The card is made visible again because an earlier refresh may have hidden it while the
        // game was switched off.
        cardView.setVisibility(View.VISIBLE);

        // 2. Check if today is closed
        String todayCreated = settingsPrefs.getString(todayKey, "yes");
        // Accepts "yes", "on" or "true" in any case, or "1". Any other value such as "no" shows
        // WAIT and stops here; the card stays visible and clickable.
        if (todayCreated == null || !("yes".equalsIgnoreCase(todayCreated.trim()) || "on".equalsIgnoreCase(todayCreated.trim()) || "1".equals(todayCreated.trim()) || "true".equalsIgnoreCase(todayCreated.trim()))) {
            setStatusBadge(statusBarView, "wait");
            return;
        }

        // 3. Check Time (After close time = OFF)
        String status = "on";
        // java.time.LocalTime needs API 26, so older devices skip the time check and show LIVE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String closeTimeStr = settingsPrefs.getString(closeTimeKey, null);
                // A missing or empty close time, or the literal text "null", means no cut-off, and
                // the game stays on.
                if (closeTimeStr != null && !closeTimeStr.isEmpty() && !"null".equalsIgnoreCase(closeTimeStr)) {
                    // LocalTime.parse expects ISO text with a two-digit hour, such as "20:45" or
                    // "20:45:00". With close time "20:45", 21:00 gives OFF, while 20:45 exactly is
                    // not after it and stays on. Text like "8:30 PM" throws and is caught below.
                    LocalTime closeTime = LocalTime.parse(closeTimeStr);
                    if (LocalTime.now().isAfter(closeTime)) {
                        status = "off";
                    }
                }
            } catch (Exception e) {
                // An unreadable close time leaves the game shown as "on"
            }
        }

        // The result is either "on" or "off"; the "wait" case already returned above.
        setStatusBadge(statusBarView, status);
    }

    /**
     * Set status badge on game card status bar
     * @param statusText "wait", "off", or "on"
     */
    public final void setStatusBadge(View statusBarView, String statusText) {
        // Any view that is not a LinearLayout with at least two children, the second a TextView,
        // is left untouched, so a layout change here quietly disables the badge.
        if (!(statusBarView instanceof LinearLayout)) return;

        LinearLayout layout = (LinearLayout) statusBarView;
        if (layout.getChildCount() < 2) return;

        // Child 0 carries the colored dot drawable and the blink animation; child 1 carries the
        // WAIT, OFF or LIVE text.
        View statusDot = layout.getChildAt(0);
        View statusCircle = layout.getChildAt(1);
        if (!(statusCircle instanceof TextView)) return;

        TextView label = (TextView) statusCircle;

        // The status bar is made visible each time, so the layout can keep it hidden until the
        // first badge is set.
        statusBarView.setVisibility(View.VISIBLE);

        // Strictly map to: WAIT, OFF, LIVE
        String normalizedStatus = statusText.trim().toLowerCase();

        // Only "wait" and "off" are special; every other value, unknown text included, shows LIVE
        // with a green dot.
        switch (normalizedStatus) {
            case "wait":
                label.setText("WAIT");
                statusDot.setBackgroundResource(R.drawable.status_dot_yellow);
                break;
            case "off":
                label.setText("OFF");
                statusDot.setBackgroundResource(R.drawable.status_dot_red);
                break;
            case "on":
            case "1":
            case "true":
            default:
                label.setText("LIVE");
                statusDot.setBackgroundResource(R.drawable.status_dot_green);
                break;
        }

        // Blink dot if not already running
        if (statusDot != null) {
            Animation existingAnim = statusDot.getAnimation();
            // The blink restarts only when no animation is running on the dot. Refreshes on every
            // resume and every settings response therefore do not restart an ongoing blink.
            if (existingAnim == null || !existingAnim.hasStarted() || existingAnim.hasEnded()) {
                Animation anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.dot_blink);
                statusDot.startAnimation(anim);
            }
        }
    }

    /**
     * Asks the server whether the given game is available.
     */
    public final void checkGameAvailability(String gametype) {
        // Loading dialog shown while the server is asked; it is handed to both response handlers
        // below.
        LoadingDialog loading = new LoadingDialog(MainActivity.this, 15);
        loading.setMessage("Loading...");
        loading.show();

        // The game code is appended to the main_url string resource as the gametype parameter;
        // callers pass one of the six two-letter codes from onClick.
        String url = getString(R.string.main_url) + "checkGameAvailability&gametype=" + gametype;
        
        // Same lazy creation as in fetchSettings, so whichever request comes first creates the
        // shared queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(MainActivity.this);
        // Success goes to ResponseHandler2, which gets the game code, the loader and 1; errors go
        // to ResponseHandler with the loader and 0. Both handlers receive the same loading dialog.
        requestQueue.add(new SignedRequest(url, new ResponseHandler2(this, gametype, loading, 1), new ResponseHandler(this, loading, 0)));
    }

    // ============================ Game Timing Methods End ============================

    @Override
    public final void onResume() {
        // Runs on every return to the screen, so the connection and session checks and the card
        // refresh happen each time, not only at creation.
        super.onResume();

        // As in onCreate, the no-connection screen is opened on top without finishing this one.
        if (!isConnected(getApplicationContext())) {
            startActivity(new Intent(MainActivity.this, NoConnectionActivity.class));
        }

        // Check Is Logged in or not
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            // isLoggedIn is the value read in onCreate; this method does not reread loginPrefs.
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        // Recomputed with the current time, so a card turns from LIVE to OFF once its close time
        // has passed while the app was in the background.
        refreshGameCards();

        // Check Broadcast
        LocalBroadcastManager.getInstance(this).registerReceiver(null, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(null, new IntentFilter("pushNotification"));

        // Cancel Previous Notifications
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // All notifications posted by the app are removed whenever the home screen comes back into
        // view.
        notificationManager.cancelAll();
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(null);
        super.onPause();
    }

    @Override
    public final void onRestart() {
        // onRestart runs only when returning from a stopped state, so a silent refresh happens
        // here on top of onResume's card update.
        super.onRestart();

        // Check Is Logged in or not
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }

        // Update Settings
        fetchSettings(false);

        // Get Profile Image
        photoUrl = loginPrefs.getString("photo", null);
        Glide.with(getApplicationContext())
                .load(photoUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(profileImage);
    }



    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Passes straight through; menu items are not changed before showing.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated home menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The menu item shares the notifyIcon id with the toolbar view, and both open
        // NotifyActivity.
        if (id == R.id.notifyIcon) {
            startActivity(new Intent(MainActivity.this, NotifyActivity.class));
        }

        // The superclass still gets the event after the notify item has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // Looks up the drawer again, not through the drawerLayout field.
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            // With the drawer closed, back moves the whole task to the background instead of
            // finishing, so this screen stays alive for the next return.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {

        // Play Games
        if (v == ffBetButton) checkGameAvailability("ff");
        if (v == swBetButton) checkGameAvailability("sw");
        if (v == fmBetButton) checkGameAvailability("fm");
        if (v == mmBetButton) checkGameAvailability("mm");
        if (v == maBetButton) checkGameAvailability("ma");
        if (v == kaBetButton) checkGameAvailability("ka");

        // Game Cards — open selected game directly
        if (v == ffGameCard) checkGameAvailability("ff");
        if (v == swGameCard) checkGameAvailability("sw");
        if (v == maGameCard) checkGameAvailability("ma");
        if (v == kaGameCard) checkGameAvailability("ka");
        if (v == mmGameCard) checkGameAvailability("mm");
        if (v == fmGameCard) checkGameAvailability("fm");


        // Game Result Games
        if (v == ffResultButton) {
            // Result screens need no server check; the two-letter code in the "game" extra tells
            // ResultActivity which game to show.
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "ff");
            startActivity(i);
        }
        if (v == swResultButton) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "sw");
            startActivity(i);
        }
        if (v == fmResultButton) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "fm");
            startActivity(i);
        }
        if (v == maResultButton) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "ma");
            startActivity(i);
        }
        if (v == kaResultButton) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "ka");
            startActivity(i);
        }
        if (v == mmResultButton) {
            Intent i = new Intent(MainActivity.this, ResultActivity.class);
            i.putExtra("game", "mm");
            startActivity(i);
        }
        // The wallet shortcuts start their screens without extras.
        if (v == addFundItem)
            startActivity(new Intent(MainActivity.this, AddfundActivity.class));
        if (v == withdrawItem)
            startActivity(new Intent(MainActivity.this, WithdrawActivity.class));
        if (v == playHistoryItem)
            startActivity(new Intent(MainActivity.this, PlayHistoryActivity.class));
        if (v == transactionItem)
            startActivity(new Intent(MainActivity.this, TxnActivity.class));

        if (v == null)
            startActivity(new Intent(MainActivity.this, ProfileActivity.class));

        // Opens a fixed video link through ACTION_VIEW, so whichever app on the device handles the
        // link shows it.
        if (v == helpItem) {
            Uri video = Uri.parse("https://www.youtube.com/watch?v=demoVideo01");
            startActivity(new Intent(Intent.ACTION_VIEW, video));
        }

        if (v == notifyIcon)
            startActivity(new Intent(MainActivity.this, NotifyActivity.class));

        // A manual refresh shows the loader, unlike the silent refresh from onRestart.
        if (v == refreshLayout)
            fetchSettings(true);

        // Same destination as the drawer's refer row, but the drawer is not involved here.
        if (v == referLayout)
            startActivity(new Intent(MainActivity.this, ReferActivity.class));

        if (v == supportLayout) {
            String urlPath = "";
            // supportNumber is null until a settings response arrives, and empty when the server
            // sends no chat_number; in both cases an info dialog replaces the link.
            if (supportNumber == null || supportNumber.isEmpty()) {
                DialogHelper.info(MainActivity.this, "Support Chat", "Support chat is not configured yet. Please try again in a moment.").show();
                return;
            }
            // Values starting with http or whatsapp are used as the full link. Otherwise
            // everything but digits is dropped and the rest is placed after the chat prefix: "+1
            // (555) 010-2000" becomes "15550102000".
            if (supportNumber.startsWith("http") || supportNumber.startsWith("whatsapp")) {
                urlPath = supportNumber;
            } else {
                String sp = supportNumber.replaceAll("[^0-9]", "");
                urlPath = "https://wa.me/" + sp;
            }
            // Attach pre-filled message with the user's ID
            String userPhone = loggedMobile != null ? loggedMobile : "";
            // The message carries loggedMobile as the account ID, with an empty string when no
            // mobile is stored.
            String supportMsg = "Hi FF PRO Support\nI need help with my account.\nMy ID: " + userPhone;
            try {
                // URLEncoder uses form encoding, so spaces become "+" and line breaks become %0A.
                String encoded = java.net.URLEncoder.encode(supportMsg, "UTF-8");
                urlPath = urlPath + (urlPath.contains("?") ? "&" : "?") + "text=" + encoded;
            } catch (Exception ex) {
                // If encoding fails, the link still opens, just without the pre-filled text.
                android.util.Log.e("MainActivity", "support msg encode failed", ex);
            }
            Uri supportLink = Uri.parse(urlPath);
            Intent supportIntent = new Intent(Intent.ACTION_VIEW, supportLink);
            startActivity(supportIntent);
        }

        if (v == null) {
            String refCode = loginPrefs.getString("referral_code", "");
            if (refCode == null) refCode = "";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareLink = "\uD83C\uDF81 Join FF PRO and get ₹10 free as a welcome bonus!\n"
                    + "Play Online Kolkata Fatafat — 100% secure and safe. "
                    + "Fast withdrawals and fast deposits. Easy to play.\n"
                    + "Use my referral code: " + refCode + "\n\n"
                    + "Download the app:\n"
                    + "https://app-download.example";
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Join FF PRO");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareLink);
            startActivity(Intent.createChooser(intent, "Join FF PRO"));
        }

        // Nav Item Click
        if (v == profileItem) {
            // Close Drawer
            drawerLayout.closeDrawers();
            // Goto Profile Activity
            startActivity(new Intent(MainActivity.this, ProfileActivity.class));
        }

        // Bank details edited on this screen are the values handleSettingsResponse later
        // reconciles with the server's copy.
        if (v == bankUpdateItem) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(MainActivity.this, UpdateBankActivity.class));
        }

        if (v == resetPassItem) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(MainActivity.this, ResetPassActivity.class));
        }

        // The "type" extra says which content the opened screen shows; rules use a different
        // screen with "rules".
        if (v == gameTimingItem) {
            drawerLayout.closeDrawers();
            Intent i = new Intent(MainActivity.this, GameTimingActivity.class);
            i.putExtra("type", "timing");
            startActivity(i);
        }

        if (v == rulesItem) {
            drawerLayout.closeDrawers();
            Intent i = new Intent(MainActivity.this, RulesActivity.class);
            i.putExtra("type", "rules");
            startActivity(i);
        }

        if (v == referItem) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(MainActivity.this, ReferActivity.class));
        }

        // Opens a fixed channel link with ACTION_VIEW after closing the drawer.
        if (v == youtubeItem) {
            drawerLayout.closeDrawers();
            Uri ytube = Uri.parse("https://www.youtube.com/channel/UCexampleChannel000000000");
            startActivity(new Intent(Intent.ACTION_VIEW, ytube));
        }

        if (v == shareItem) {
            drawerLayout.closeDrawers();
            // The referral code comes from the latest settings response; when it is missing, the
            // message is still sent with an empty code.
            String refCode = loginPrefs.getString("referral_code", "");
            if (refCode == null) refCode = "";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareLink = "\uD83C\uDF81 Join FF PRO and get ₹10 free as a welcome bonus!\n"
                    + "Play Online Kolkata Fatafat — 100% secure and safe. "
                    + "Fast withdrawals and fast deposits. Easy to play.\n"
                    + "Use my referral code: " + refCode + "\n\n"
                    + "Download the app:\n"
                    + "https://app-download.example";
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Join FF PRO");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareLink);
            // The chooser lets the user pick the sharing app; only the chooser title differs from
            // the other share block.
            startActivity(Intent.createChooser(intent, "Share FF PRO"));
        }

        if (v == logoutItem) {
            // Clearing the whole store removes is_logged_in too, so the next launch goes to login;
            // settingsPrefs is left as it is.
            loginPrefs.edit().clear().apply();
            Intent i = new Intent(MainActivity.this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes this activity and the rest of the task, so back
            // from the login screen cannot return here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }

    }

    /**
     * Check for app update by comparing server vcode with installed versionCode.
     */
    public final void checkForUpdate(String serverVcodeStr) {
        // Returns when either version is missing. versionCode is null when the package lookup
        // failed, and the server text is empty when the response had no version_code.
        if (serverVcodeStr == null || serverVcodeStr.isEmpty() || versionCode == null) return;
        try {
            // Text that is not a number, such as "1.2", throws NumberFormatException and is
            // ignored, so no dialog appears.
            int serverVcode = Integer.parseInt(serverVcodeStr.trim());
            // Only a higher server code shows the dialog: with 42 from the server and 41 installed
            // it appears, but with 41 or less it does not.
            if (serverVcode > versionCode) {
                // Update available - show forced update dialog
                MainDialogHelper dialogHelper = new MainDialogHelper(MainActivity.this);
                Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so back and outside taps do nothing; only its
                // update button, handled by ViewClickDispatcher, reacts.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_update);
                TextView titleText = dialog.findViewById(R.id.titleText);
                titleText.setText("Update Available!");
                Button updateButton = dialog.findViewById(R.id.updateButton);
                // ViewClickDispatcher is built with the dialog helper and 7.
                updateButton.setOnClickListener(new ViewClickDispatcher(dialogHelper, 7));
                dialog.show();
            }
        } catch (NumberFormatException ignored) {}
    }

    public final void fetchSettings(boolean showLoader) {
        // Sends uid and vcode taken from the activity fields at call time, so both must be set
        // before this runs for the server to see real values.
        String settingsUrl = getString(R.string.main_url) + "getsettings&uid="
                + userId + "&vcode=" + versionCode;
        // The token is added only to the URL that is sent; the string logged next leaves it out.
        String uriPath = settingsUrl + "&token=" + apiToken;
        Log.d("FFRES", settingsUrl);

        // Shares the lazily created queue with checkGameAvailability.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(MainActivity.this);

        // Show the loader only when asked; onRestart refreshes without it.
        final LoadingDialog loading;
        // With showLoader false, loading is null, so the handlers and handleSettingsResponse must
        // check it for null before dismissing it, as handleSettingsResponse does.
        if (showLoader) {
            loading = new LoadingDialog(this, 15);
            loading.setMessage("Updating settings...");
            loading.show();
        } else {
            loading = null;
        }

        // Both outcomes go to ResponseHandler with the same loader; the third argument is 1 for
        // success and 2 for error.
        ApiRequest jsonObjectRequest = new SignedRequest(uriPath,
                new ResponseHandler(this, loading, 1),
                new ResponseHandler(this, loading, 2)
        );

        // Volley's policy here means a 10000 ms timeout, one retry and a backoff multiplier of 1;
        // the retry waits 20000 ms, so a failure can take about 30 seconds.
        jsonObjectRequest.retryPolicy = new DefaultRetryPolicy(10000, 1, 1);

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Handles the settings reply. Anything other than an empty errorCode shows the server's
     * message; on success the first element of the response array is copied into both preference
     * stores, then the notice, greeting and balance views are updated and the cards and version
     * are checked.
     */
    public final void handleSettingsResponse(LoadingDialog loading, JSONObject response) {
        try {
            // An empty errorCode means success. A missing errorCode or response key throws
            // JSONException, which the outer catch turns into a generic error dialog.
            if (response.getString("errorCode").length() == 0) {
                JSONArray jarry = response.getJSONArray("response");
                Log.d("FFRES", jarry.toString());

                // The loader is dismissed before parsing, so a failure inside the inner try leaves
                // no spinner; that catch only logs.
                if (loading != null) loading.dismiss();

                // Within every JSON key on your server please do not change any key.
                try {
                    // Only the first array element is read; an empty array throws here and nothing
                    // is written.
                    JSONObject jobject = jarry.getJSONObject(0);

                    // All settings writes go into this one editor and are saved by the single
                    // apply after the session keys. optString without a fallback gives an empty
                    // string for an absent key, so that key's cached value becomes empty.
                    settingsPrefsEditor = settingsPrefs.edit();
                    settingsPrefsEditor.putString("ff_min_bet_1d", jobject.optString("ff_min_bet_1d"));
                    settingsPrefsEditor.putString("ff_max_bet_1d", jobject.optString("ff_max_bet_1d"));
                    settingsPrefsEditor.putString("ff_min_bet_2d", jobject.optString("ff_min_bet_2d"));
                    settingsPrefsEditor.putString("ff_max_bet_2d", jobject.optString("ff_max_bet_2d"));
                    settingsPrefsEditor.putString("ff_min_bet_3d", jobject.optString("ff_min_bet_3d"));
                    settingsPrefsEditor.putString("ff_max_bet_3d", jobject.optString("ff_max_bet_3d"));
                    settingsPrefsEditor.putString("sw_min_bet_1d", jobject.optString("sw_min_bet_1d"));
                    settingsPrefsEditor.putString("sw_max_bet_1d", jobject.optString("sw_max_bet_1d"));
                    settingsPrefsEditor.putString("sw_min_bet_2d", jobject.optString("sw_min_bet_2d"));
                    settingsPrefsEditor.putString("sw_max_bet_2d", jobject.optString("sw_max_bet_2d"));
                    settingsPrefsEditor.putString("sw_min_bet_3d", jobject.optString("sw_min_bet_3d"));
                    settingsPrefsEditor.putString("sw_max_bet_3d", jobject.optString("sw_max_bet_3d"));
                    settingsPrefsEditor.putString("fm_min_bet_1d", jobject.optString("fm_min_bet_1d"));
                    settingsPrefsEditor.putString("fm_max_bet_1d", jobject.optString("fm_max_bet_1d"));
                    settingsPrefsEditor.putString("fm_min_bet_2d", jobject.optString("fm_min_bet_2d"));
                    settingsPrefsEditor.putString("fm_max_bet_2d", jobject.optString("fm_max_bet_2d"));
                    settingsPrefsEditor.putString("fm_min_bet_3d", jobject.optString("fm_min_bet_3d"));
                    settingsPrefsEditor.putString("fm_max_bet_3d", jobject.optString("fm_max_bet_3d"));
                    settingsPrefsEditor.putString("mm_min_bet_1d", jobject.optString("mm_min_bet_1d"));
                    settingsPrefsEditor.putString("mm_max_bet_1d", jobject.optString("mm_max_bet_1d"));
                    settingsPrefsEditor.putString("mm_min_bet_2d", jobject.optString("mm_min_bet_2d"));
                    settingsPrefsEditor.putString("mm_max_bet_2d", jobject.optString("mm_max_bet_2d"));
                    settingsPrefsEditor.putString("mm_min_bet_3d", jobject.optString("mm_min_bet_3d"));
                    settingsPrefsEditor.putString("mm_max_bet_3d", jobject.optString("mm_max_bet_3d"));
                    settingsPrefsEditor.putString("ma_min_bet_1d", jobject.optString("ma_min_bet_1d"));
                    settingsPrefsEditor.putString("ma_max_bet_1d", jobject.optString("ma_max_bet_1d"));
                    settingsPrefsEditor.putString("ma_min_bet_2d", jobject.optString("ma_min_bet_2d"));
                    settingsPrefsEditor.putString("ma_max_bet_2d", jobject.optString("ma_max_bet_2d"));
                    settingsPrefsEditor.putString("ma_min_bet_3d", jobject.optString("ma_min_bet_3d"));
                    settingsPrefsEditor.putString("ma_max_bet_3d", jobject.optString("ma_max_bet_3d"));
                    settingsPrefsEditor.putString("ka_min_bet_1d", jobject.optString("ka_min_bet_1d"));
                    settingsPrefsEditor.putString("ka_max_bet_1d", jobject.optString("ka_max_bet_1d"));
                    settingsPrefsEditor.putString("ka_min_bet_2d", jobject.optString("ka_min_bet_2d"));
                    settingsPrefsEditor.putString("ka_max_bet_2d", jobject.optString("ka_max_bet_2d"));
                    settingsPrefsEditor.putString("ka_min_bet_3d", jobject.optString("ka_min_bet_3d"));
                    settingsPrefsEditor.putString("ka_max_bet_3d", jobject.optString("ka_max_bet_3d"));

                    // Cache app_rules, falling back to an empty array
                    JSONArray appRulesArr = jobject.optJSONArray("app_rules");
                    // Rules are stored as JSON text; "[]" is stored when the key is absent or is
                    // not an array.
                    settingsPrefsEditor.putString("app_rules_json", appRulesArr != null ? appRulesArr.toString() : "[]");

                    // Game on/off status (on = enabled, off = disabled)
                    settingsPrefsEditor.putString("ff_game", jobject.optString("ff_game", "on"));
                    settingsPrefsEditor.putString("sw_game", jobject.optString("sw_game", "on"));
                    settingsPrefsEditor.putString("mm_game", jobject.optString("mm_game", "on"));
                    settingsPrefsEditor.putString("fm_game", jobject.optString("fm_game", "on"));
                    settingsPrefsEditor.putString("ma_game", jobject.optString("ma_game", "on"));
                    settingsPrefsEditor.putString("ka_game", jobject.optString("ka_game", "on"));
                    // The two payment switches also default to "on" when the server leaves them
                    // out.
                    settingsPrefsEditor.putString("upi_enabled", jobject.optString("upi_enabled", "on"));
                    settingsPrefsEditor.putString("gateway_enabled", jobject.optString("gateway_enabled", "on"));

                    // Game rates (server values override defaults)
                    String[][] rateDefaults = {
                        {"ff", "9.4", "110", "90"},
                        {"sw", "9.6", "120", "90"},
                        {"fm", "9.5", "120", "90"},
                        {"mm", "9.5", "120", "90"},
                        {"ma", "9.5", "120", "90"},
                        {"ka", "9.5", "120", "90"}
                    };
                    // Each row holds a game code and its digit, panna and jodi defaults. For
                    // example, when ff_rate_panna is absent from the response, "110" is stored
                    // under that key.
                    for (String[] rd : rateDefaults) {
                        settingsPrefsEditor.putString(rd[0] + "_rate_digit", jobject.optString(rd[0] + "_rate_digit", rd[1]));
                        settingsPrefsEditor.putString(rd[0] + "_rate_panna", jobject.optString(rd[0] + "_rate_panna", rd[2]));
                        settingsPrefsEditor.putString(rd[0] + "_rate_jodi", jobject.optString(rd[0] + "_rate_jodi", rd[3]));
                    }

                    // Per-game "Today List Created" status (anything but yes shows WAIT)
                    settingsPrefsEditor.putString("ff_today_created", jobject.optString("ff_today_created", "yes"));
                    // Any stored value other than yes, on, true or 1 makes updateGameCard show
                    // WAIT for that game.
                    settingsPrefsEditor.putString("sw_today_created", jobject.optString("sw_today_created", "yes"));
                    settingsPrefsEditor.putString("mm_today_created", jobject.optString("mm_today_created", "yes"));
                    settingsPrefsEditor.putString("fm_today_created", jobject.optString("fm_today_created", "yes"));
                    settingsPrefsEditor.putString("ma_today_created", jobject.optString("ma_today_created", "yes"));
                    settingsPrefsEditor.putString("ka_today_created", jobject.optString("ka_today_created", "yes"));
                    settingsPrefsEditor.putString("min_deposit", jobject.optString("min_deposit"));
                    settingsPrefsEditor.putString("min_withdraw", jobject.optString("min_withdraw"));
                    settingsPrefsEditor.putString("max_withdraw_per_day", jobject.optString("max_withdraw_per_day"));
                    settingsPrefsEditor.putString("max_balreq_per_day", jobject.optString("max_balreq_per_day"));
                    // Bonus amounts are kept as text, defaulting to "10" for signup and "20" for
                    // the referrer when absent.
                    settingsPrefsEditor.putString("signup_bonus", jobject.optString("signup_bonus", "10"));
                    settingsPrefsEditor.putString("referrer_bonus", jobject.optString("referrer_bonus", "20"));
                    // KYC settings
                    settingsPrefsEditor.putString("kyc_status", jobject.optString("kyc_status", "not_submitted"));
                    // KYC status falls back to "not_submitted" and the image fields to empty text,
                    // so readers need not check for missing keys.
                    settingsPrefsEditor.putString("kyc_aadhaar_front", jobject.optString("kyc_aadhaar_front", ""));
                    settingsPrefsEditor.putString("kyc_aadhaar_back", jobject.optString("kyc_aadhaar_back", ""));
                    settingsPrefsEditor.putString("kyc_pan_card", jobject.optString("kyc_pan_card", ""));
                    settingsPrefsEditor.putString("kyc_reject_reason", jobject.optString("kyc_reject_reason", ""));
                    settingsPrefsEditor.putString("kyc_required", jobject.optString("kyc_required", "on"));
                    // Withdraw time settings
                    settingsPrefsEditor.putString("withdraw_hours_min", jobject.optString("withdraw_hours_min", "3"));
                    // Withdrawal windows default to 3 to 6 hours and a 10:00 to 22:00 time span,
                    // stored as text.
                    settingsPrefsEditor.putString("withdraw_hours_max", jobject.optString("withdraw_hours_max", "6"));
                    settingsPrefsEditor.putString("withdraw_start_time", jobject.optString("withdraw_start_time", "10:00"));
                    settingsPrefsEditor.putString("withdraw_end_time", jobject.optString("withdraw_end_time", "22:00"));
                    settingsPrefsEditor.putString("phone_number", jobject.optString("phone_number"));
                    settingsPrefsEditor.putString("chat_number", jobject.optString("chat_number"));
                    settingsPrefsEditor.putString("store_notification", jobject.optString("store_notification"));
                    // The server's version_code is stored under a different key, new_version.
                    settingsPrefsEditor.putString("new_version", jobject.optString("version_code"));
                    settingsPrefsEditor.putString("app_download_url", jobject.optString("app_download_url"));
                    settingsPrefsEditor.putString("upi_gpay", jobject.optString("upi_gpay"));
                    settingsPrefsEditor.putString("upi_paytm", jobject.optString("upi_paytm"));
                    settingsPrefsEditor.putString("upi_others", jobject.optString("upi_others"));
                    settingsPrefsEditor.putString("upi_phonepe", jobject.optString("upi_phonepe"));
                    // Session keys per game: ff has 8 sessions, sw 12, and the other four 2 each.
                    // refreshGameCards uses the last session's play time as each game's close
                    // time.
                    settingsPrefsEditor.putString("ff_s_1_result", jobject.optString("ff_s_1_result"));
                    settingsPrefsEditor.putString("ff_s_1_play", jobject.optString("ff_s_1_play"));
                    settingsPrefsEditor.putString("ff_s_2_result", jobject.optString("ff_s_2_result"));
                    settingsPrefsEditor.putString("ff_s_2_play", jobject.optString("ff_s_2_play"));
                    settingsPrefsEditor.putString("ff_s_3_result", jobject.optString("ff_s_3_result"));
                    settingsPrefsEditor.putString("ff_s_3_play", jobject.optString("ff_s_3_play"));
                    settingsPrefsEditor.putString("ff_s_4_result", jobject.optString("ff_s_4_result"));
                    settingsPrefsEditor.putString("ff_s_4_play", jobject.optString("ff_s_4_play"));
                    settingsPrefsEditor.putString("ff_s_5_result", jobject.optString("ff_s_5_result"));
                    settingsPrefsEditor.putString("ff_s_5_play", jobject.optString("ff_s_5_play"));
                    settingsPrefsEditor.putString("ff_s_6_result", jobject.optString("ff_s_6_result"));
                    settingsPrefsEditor.putString("ff_s_6_play", jobject.optString("ff_s_6_play"));
                    settingsPrefsEditor.putString("ff_s_7_result", jobject.optString("ff_s_7_result"));
                    settingsPrefsEditor.putString("ff_s_7_play", jobject.optString("ff_s_7_play"));
                    settingsPrefsEditor.putString("ff_s_8_result", jobject.optString("ff_s_8_result"));
                    settingsPrefsEditor.putString("ff_s_8_play", jobject.optString("ff_s_8_play"));
                    settingsPrefsEditor.putString("sw_s_1_result", jobject.optString("sw_s_1_result"));
                    settingsPrefsEditor.putString("sw_s_1_play", jobject.optString("sw_s_1_play"));
                    settingsPrefsEditor.putString("sw_s_2_result", jobject.optString("sw_s_2_result"));
                    settingsPrefsEditor.putString("sw_s_2_play", jobject.optString("sw_s_2_play"));
                    settingsPrefsEditor.putString("sw_s_3_result", jobject.optString("sw_s_3_result"));
                    settingsPrefsEditor.putString("sw_s_3_play", jobject.optString("sw_s_3_play"));
                    settingsPrefsEditor.putString("sw_s_4_result", jobject.optString("sw_s_4_result"));
                    settingsPrefsEditor.putString("sw_s_4_play", jobject.optString("sw_s_4_play"));
                    settingsPrefsEditor.putString("sw_s_5_result", jobject.optString("sw_s_5_result"));
                    settingsPrefsEditor.putString("sw_s_5_play", jobject.optString("sw_s_5_play"));
                    settingsPrefsEditor.putString("sw_s_6_result", jobject.optString("sw_s_6_result"));
                    settingsPrefsEditor.putString("sw_s_6_play", jobject.optString("sw_s_6_play"));
                    settingsPrefsEditor.putString("sw_s_7_result", jobject.optString("sw_s_7_result"));
                    settingsPrefsEditor.putString("sw_s_7_play", jobject.optString("sw_s_7_play"));
                    settingsPrefsEditor.putString("sw_s_8_result", jobject.optString("sw_s_8_result"));
                    settingsPrefsEditor.putString("sw_s_8_play", jobject.optString("sw_s_8_play"));
                    settingsPrefsEditor.putString("sw_s_9_result", jobject.optString("sw_s_9_result"));
                    settingsPrefsEditor.putString("sw_s_9_play", jobject.optString("sw_s_9_play"));
                    settingsPrefsEditor.putString("sw_s_10_result", jobject.optString("sw_s_10_result"));
                    settingsPrefsEditor.putString("sw_s_10_play", jobject.optString("sw_s_10_play"));
                    settingsPrefsEditor.putString("sw_s_11_result", jobject.optString("sw_s_11_result"));
                    settingsPrefsEditor.putString("sw_s_11_play", jobject.optString("sw_s_11_play"));
                    settingsPrefsEditor.putString("sw_s_12_result", jobject.optString("sw_s_12_result"));
                    settingsPrefsEditor.putString("sw_s_12_play", jobject.optString("sw_s_12_play"));
                    settingsPrefsEditor.putString("fm_s_1_result", jobject.optString("fm_s_1_result"));
                    settingsPrefsEditor.putString("fm_s_1_play", jobject.optString("fm_s_1_play"));
                    settingsPrefsEditor.putString("fm_s_2_result", jobject.optString("fm_s_2_result"));
                    settingsPrefsEditor.putString("fm_s_2_play", jobject.optString("fm_s_2_play"));
                    settingsPrefsEditor.putString("mm_s_1_result", jobject.optString("mm_s_1_result"));
                    settingsPrefsEditor.putString("mm_s_1_play", jobject.optString("mm_s_1_play"));
                    settingsPrefsEditor.putString("mm_s_2_result", jobject.optString("mm_s_2_result"));
                    settingsPrefsEditor.putString("mm_s_2_play", jobject.optString("mm_s_2_play"));
                    settingsPrefsEditor.putString("ma_s_1_result", jobject.optString("ma_s_1_result"));
                    settingsPrefsEditor.putString("ma_s_1_play", jobject.optString("ma_s_1_play"));
                    settingsPrefsEditor.putString("ma_s_2_result", jobject.optString("ma_s_2_result"));
                    settingsPrefsEditor.putString("ma_s_2_play", jobject.optString("ma_s_2_play"));
                    settingsPrefsEditor.putString("ka_s_1_result", jobject.optString("ka_s_1_result"));
                    settingsPrefsEditor.putString("ka_s_1_play", jobject.optString("ka_s_1_play"));
                    settingsPrefsEditor.putString("ka_s_2_result", jobject.optString("ka_s_2_result"));
                    settingsPrefsEditor.putString("ka_s_2_play", jobject.optString("ka_s_2_play"));
                    // apply writes to disk in the background but updates the in-memory store at
                    // once, so refreshGameCards below already sees these values.
                    settingsPrefsEditor.apply();

                    // Login Prefs
                    loginPrefsEditor = loginPrefs.edit();
                    // The balance is formatted before storing under the wbalanace spelling that
                    // onCreate reads back and formats again.
                    loginPrefsEditor.putString("wbalanace", formatAmount(jobject.optString("balance")));
                    loginPrefsEditor.putString("winning_balance", formatAmount(jobject.optString("winning_balance", "0")));
                    loginPrefsEditor.putString("referral_code", jobject.optString("referral_code"));
                    loginPrefsEditor.putString("fname", jobject.optString("fname"));
                    loginPrefsEditor.putString("lname", jobject.optString("lname"));
                    // The server's phone replaces the cached logged_mobile, which the support
                    // message reads.
                    loginPrefsEditor.putString("logged_mobile", jobject.optString("phone"));
                    loginPrefsEditor.putString("email", jobject.optString("email"));
                    // Bank details sync:
                    // - The server's details are used only when it has an account number.
                    // - If the server has none but local has values, local values are kept.
                    String serverBankAcc = jobject.optString("bank_accno");
                    // The local account number is read before this editor is applied, so it is the
                    // value from before this response.
                    String localBankAcc = loginPrefs.getString("bankaccno", "");
                    // A non-empty account number from the server wins; with an empty server value
                    // and a stored local one, for example "12345", neither branch runs and the
                    // local bank fields stay.
                    if (serverBankAcc != null && !serverBankAcc.isEmpty()) {
                        loginPrefsEditor.putString("bankname", jobject.optString("bank_name"));
                        loginPrefsEditor.putString("bankaccno", serverBankAcc);
                        loginPrefsEditor.putString("bankifsc", jobject.optString("bank_ifsc"));
                        loginPrefsEditor.putString("bankaccholder", jobject.optString("bank_accholder"));
                        String accUpd = jobject.optString("is_account_updated");
                        loginPrefsEditor.putString("is_acc_updated", "1".equals(accUpd) ? "1" : accUpd);
                    } else if (localBankAcc == null || localBankAcc.isEmpty()) {
                        // Server empty AND local empty — store the server's (empty) values
                        loginPrefsEditor.putString("bankname", jobject.optString("bank_name"));
                        loginPrefsEditor.putString("bankaccno", serverBankAcc);
                        loginPrefsEditor.putString("bankifsc", jobject.optString("bank_ifsc"));
                        loginPrefsEditor.putString("bankaccholder", jobject.optString("bank_accholder"));
                        // With both sides empty, the server's values are stored, so the bank keys
                        // exist even when empty.
                        loginPrefsEditor.putString("is_acc_updated", jobject.optString("is_account_updated"));
                    }
                    // This is written in every case, independent of the bank branches above, to
                    // settingsPrefs, where UpdateBankActivity reads it.
                    settingsPrefs.edit().putString("bank_update_count", jobject.optString("bank_update_count", "0")).apply();
                    // Applied together with the profile and bank keys in one write.
                    loginPrefsEditor.putString("is_phone_updated", jobject.optString("is_phone_updated"));
                    loginPrefsEditor.putString("status", jobject.optString("status"));
                    loginPrefsEditor.apply();

                    Log.d("ffres", jobject.optString("is_phone_updated"));
                    supportNumber = jobject.optString("phone_number");
                    // supportNumber ends up holding chat_number, which onClick's support branch
                    // turns into a chat link.
                    supportNumber = jobject.optString("chat_number");
                    String message = jobject.optString("store_notification");
                    // setSelected(true) is what lets a TextView with marquee ellipsizing scroll
                    // its text.
                    noticeText.setText(message);
                    noticeText.setSelected(true);
                    greetingText.setText("Hello, " + jobject.optString("fname"));

                    // Store server vcode for update check
                    latestVersion = jobject.optString("version_code");

                    // Set Balance
                    String balance = jobject.optString("balance");
                    // The response balance is formatted again for both the wallet text and the
                    // label.
                    walletBalanceText.setText(formatAmount(balance));
                    balanceLabel.setText("Balance - Rs." + formatAmount(balance));

                    // Update game card status
                    refreshGameCards();

                    // Compare vcode and force update if needed
                    checkForUpdate(latestVersion);

                    // Check Status
                    if (jobject.optString("status").equals("0")) {
                        // A status of "0" opens UserBlockedActivity and finishes this screen.
                        startActivity(new Intent(getApplicationContext(), UserBlockedActivity.class));
                        finish();
                    }

                    // Store account_locked status
                    String accountLocked = jobject.optString("account_locked", "0");
                    // The lock flag is stored as text, "0" when absent.
                    loginPrefsEditor.putString("account_locked", accountLocked);
                    loginPrefsEditor.apply();

                    // Show lock dialog while the account is locked
                    if (jobject.optInt("account_locked", 0) == 1) {
                        // optInt also accepts the text "1", so a locked account shows this dialog;
                        // an empty lock_message is replaced by the deposit prompt.
                        String lockMsg = jobject.optString("lock_message");
                        if (lockMsg == null || lockMsg.trim().isEmpty()) {
                            lockMsg = "Please make a deposit to activate your account and start using the app.";
                        }
                        MainDialogHelper lockDialog = new MainDialogHelper(MainActivity.this);
                        lockDialog.showMessage(MainActivity.this, lockMsg);
                    }
                } catch (JSONException e) {
                    // Parse failures after a successful errorCode are only logged; the loader is
                    // already gone and no dialog is shown.
                    Log.e("FFRES", "getSettings JSON parse failed: " + e.getMessage(), e);
                }
            } else {
                // Shows the server's text from the response key; if that key is missing, the outer
                // catch shows the generic dialog instead.
                if (loading != null) loading.dismiss();
                DialogHelper.error(
                        MainActivity.this,
                        "Something Happened",
                        response.getString("response")
                ).show();
            }
        } catch (JSONException e) {
            // The loader is dismissed here as well when the reply lacks errorCode or response
            // text.
            if (loading != null) loading.dismiss();
            DialogHelper.error(MainActivity.this, "Error", "Please try again in a moment.").show();
        }
    }

    /** Refresh all game cards based on current settingsPrefs */
    public final void refreshGameCards() {
        // onCreate calls this before it assigns settingsPrefs, so the store is opened here to
        // avoid a null dereference.
        if (settingsPrefs == null) {
            settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        }
        // Each close time is the last session's play key: ff_s_8_play for ff and sw_s_12_play for
        // sw. For example, if sw_s_12_play is "21:30", the sw card shows OFF after 21:30.
        updateGameCard(ffGameCard, ffStatusBar, "ff_game", "ff_today_created", "ff_s_8_play");
        updateGameCard(swGameCard, swStatusBar, "sw_game", "sw_today_created", "sw_s_12_play");
        updateGameCard(maGameCard, maStatusBar, "ma_game", "ma_today_created", "ma_s_2_play");
        updateGameCard(kaGameCard, kaStatusBar, "ka_game", "ka_today_created", "ka_s_2_play");
        updateGameCard(mmGameCard, mmStatusBar, "mm_game", "mm_today_created", "mm_s_2_play");
        updateGameCard(fmGameCard, fmStatusBar, "fm_game", "fm_today_created", "fm_s_2_play");
    }

    @Override
    public void onDestroy() {
        // The queue is null when no request was ever sent; stopping it ends its dispatcher threads
        // along with the screen.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
