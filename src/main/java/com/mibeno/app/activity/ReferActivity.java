/*
 * Shows the user's referral code, wallet balance and bonus amounts, and lets the user share an
 * invitation or copy the code. onCreate reads session values from "loginPrefs" and bonus amounts
 * from "settingsPrefs", and redirects to LoginActivity when no login flag or user id is stored. It
 * then fills the labels, and onClick uses the referralCode and signupBonus fields set there.
 * onResume re-checks connectivity and login and refreshes the balance from the store.
 */
package com.mibeno.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import toast.ToastHelper;

import locale.LocaleWrapper;

public class ReferActivity extends BaseActivity implements View.OnClickListener {

    public Button shareButton;
    public Button copyButton;
    public TextView codeView;
    public TextView balanceView;
    public TextView earnFriendView;
    public TextView signupBonusView;
    public TextView referrerBonusView;
    public TextView shareHintView;
    public TextView friendSignupView;
    public TextView firstDepositView;

    public String loggedInFlag;
    public String userId;
    public String referralCode;
    public String balance;
    /**
     * Fallback bonus amounts, kept when the settings values are missing, empty or not whole
     * numbers.
     */
    public int signupBonus = 10;
    public int referrerBonus = 20;

    public SharedPreferences loginPrefs;
    public SharedPreferences settingsPrefs;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {

        if (v == shareButton) {
            // A null code is shared as an empty string.
            String codeToShare = referralCode != null ? referralCode : "";
            int bonusForFriend = signupBonus;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join Game Hub");
            // The text embeds signupBonus and the code, so a settings value of "15" and code
            // "AB12" both appear in the shared message; the chooser lets the user pick the target
            // app.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "\uD83C\uDF81 Join Game Hub and get \u20B9" + bonusForFriend + " free as a welcome bonus!\n\n" +
                    "Use my referral code: " + codeToShare + "\n\n" +
                    "Download the app:\nhttps://shop.example");
            startActivity(Intent.createChooser(shareIntent, "Share Game Hub"));
        }

        if (v == copyButton) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies referralCode, which onCreate has set to "" if none was stored.
            ClipData clip = ClipData.newPlainText("Game Hub referral code", referralCode);
            clipboard.setPrimaryClip(clip);
            ToastHelper.make(getApplicationContext(), 0,
                    "Code copied  share it with your friends").show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refer);

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);

        loggedInFlag = loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        referralCode = loginPrefs.getString("referral_code", null);
        balance = loginPrefs.getString("wbalanace", "0");

        // Here a missing uid also sends the user to login, and the return stops all view setup.
        if (loggedInFlag == null || loggedInFlag.equals("0") || userId == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Read bonus values from settingsPrefs
        String signupBonusStr = settingsPrefs.getString("signup_bonus", "10");
        if (signupBonusStr != null && !signupBonusStr.isEmpty()) {
            // Parsing trims first, so " 25 " becomes 25; "abc" throws NumberFormatException, which
            // is ignored, leaving the default of 10.
            try { signupBonus = Integer.parseInt(signupBonusStr.trim()); } catch (NumberFormatException ignored) {}
        }
        String referrerBonusStr = settingsPrefs.getString("referrer_bonus", "20");
        if (referrerBonusStr != null && !referrerBonusStr.isEmpty()) {
            try { referrerBonus = Integer.parseInt(referrerBonusStr.trim()); } catch (NumberFormatException ignored) {}
        }

        Toolbar toolbar = findViewById(R.id.app_bar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) toolbarTitle.setText("Refer & Earn");
        // The title is set even if the toolbar view is missing, and the action bar is set only
        // when the toolbar exists.
        if (toolbar != null) setSupportActionBar(toolbar);

        balanceView = findViewById(R.id.wbal);
        if (balanceView != null) {
            // formatAmount is inherited, not defined in this class, and receives the raw stored
            // string.
            balanceView.setText(formatAmount(balance));
        }

        shareButton = findViewById(R.id.btn_share);
        copyButton = findViewById(R.id.btn_copy);
        codeView = findViewById(R.id.refStat);

        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        // Set to "" so that codeView and the copy action never see null.
        if (referralCode == null || referralCode.isEmpty()) {
            referralCode = "";
        }
        codeView.setText(referralCode);

        // Populate dynamic bonus labels in the layout
        earnFriendView = findViewById(R.id.earn_friend);
        signupBonusView = findViewById(R.id.signup_bonus);
        referrerBonusView = findViewById(R.id.referrer_bonus);
        shareHintView = findViewById(R.id.share_hint);
        friendSignupView = findViewById(R.id.friend_signup_desc);
        firstDepositView = findViewById(R.id.first_deposit_desc);

        // Each optional label is filled from the parsed amounts, so a value of "30" for
        // referrer_bonus shows 30 in three labels.
        if (signupBonusView != null) signupBonusView.setText("\u20B9" + signupBonus);
        if (referrerBonusView != null) referrerBonusView.setText("\u20B9" + referrerBonus);
        if (earnFriendView != null) earnFriendView.setText("Earn \u20B9" + referrerBonus + " for every friend who deposits");
        if (shareHintView != null) shareHintView.setText("Share your code with friends");
        if (friendSignupView != null) friendSignupView.setText("Friend signs up & gets \u20B9" + signupBonus + " welcome bonus");
        if (firstDepositView != null) firstDepositView.setText("You earn \u20B9" + referrerBonus + " on their first deposit");

        // Start the share button animation
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_scale_anim);
            shareButton.startAnimation(anim);
        } catch (Throwable ignored) {
            // non-critical
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isConnected = BaseActivity.isConnected(getApplicationContext());

        if (!isConnected) {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
            // Returning here skips the login check and the balance refresh while offline.
            return;
        }

        if (loggedInFlag == null || loggedInFlag.equals("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        if (balanceView != null) {
            // Rereads "wbalanace" with the onCreate value as the default, so a balance updated
            // elsewhere shows when the user comes back.
            String current = loginPrefs.getString("wbalanace", balance);
            balanceView.setText(formatAmount(current));
        }
    }
}
