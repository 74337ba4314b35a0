/*
 * Covers the home screen's own actions and the dialogs and screens that the server's settings and
 * the user's record bring up at start. Unlike BetTest.home(), home() here goes through the splash
 * screen and the login form, then waits until settingsPrefs holds new_version, taken as the sign
 * that the settings response was stored. Tests change the stub server before calling home() when
 * the start-up check should see the change, and after it when only a later tap should.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.ReferActivity;
import com.mibeno.app.activity.UserBlockedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stub.server.ApiServer;

/** The home screen's own jobs: logout, refer & earn, and the dialogs and screens the server's settings bring up. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The seed user logs in through the login form; returns the home screen once its settings arrived. */
    static MainActivity home() {
        // With the onboarding flag set, the splash is expected to hand over to LoginActivity,
        // which the cast below relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences("onboardingPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("has_ever_registered", true).apply();
        Activity splash = launch(SplashScreen.class, null);
        // Advancing the clock by a second lets the splash screen's delay pass, so that it starts
        // the next screen.
        advance(1000);
        LoginActivity login = (LoginActivity) next(splash);
        login.mobileInput.setText("9876543210");
        login.otpInput.setOTP("1234");
        login.loginButton.performClick();
        MainActivity home = (MainActivity) next(login);
        await(() -> home.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).contains("new_version"));
        return home;
    }

    static void tapOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn).performClick();
    }

    @Test
    public void logoutEndsTheSessionOnThisDevice() {
        MainActivity home = home();
        // Logout must start the login form, finish home and remove uid from loginPrefs; a fresh
        // splash then lands on login too, so the session is also gone on the next start.
        home.logoutItem.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(home.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("uid", null));
        Activity splash = launch(SplashScreen.class, null);
        advance(1000);
        assertTrue(next(splash) instanceof LoginActivity);
    }

    @Test
    public void referAndEarnShowsTheCodeAndTheServersBonuses() {
        // The bonus is set before login, so the settings the refer screen reads already carry 25.
        server.setSetting("referrer_bonus", "25");
        MainActivity home = home();
        home.referItem.performClick();
        ReferActivity refer = (ReferActivity) next(home);
        assertEquals("TEST1234", refer.codeView.getText().toString());
        assertEquals("₹10", refer.signupBonusView.getText().toString());
        assertEquals("₹25", refer.referrerBonusView.getText().toString());

        refer.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TEST1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied  share it with your friends", ShadowToast.getTextOfLatestToast());

        refer.shareButton.performClick();
        // Share goes through a chooser, so the text is read from the wrapped intent held in
        // EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referral code: TEST1234"));
    }

    @Test
    public void aGameClosedSinceTheHomeScreenLoadedIsReported() {
        MainActivity home = home();
        // The game is switched off only after home has loaded, so only the check made when its bet
        // button is tapped can catch it.
        server.setSetting("ff_game", "off");
        home.ffBetButton.performClick();
        await(() -> dialogTexts().contains("Game Closed"));
        assertTrue(dialogTexts().contains("This game is closed for today."));
        Intent started = shadowOf(home).getNextStartedActivity(); // at most the permission prompt
        // A game screen's intent would name its component, so only a component-less intent is
        // allowed here.
        assertTrue(started == null || started.getComponent() == null);
    }

    @Test
    public void aLockedAccountIsSentToAddMoney() {
        // The lock fields are set before login, so the start-up check shows the server's lock
        // message, and its button must lead to AddfundActivity.
        server.setUserField("9876543210", "account_locked", "1");
        server.setUserField("9876543210", "lock_message", "Deposit Rs.100 to unlock your account.");
        MainActivity home = home();
        assertTrue(dialogTexts().contains("Deposit Rs.100 to unlock your account."));
        ShadowDialog.getLatestDialog().findViewById(R.id.lock_button).performClick();
        assertEquals(AddfundActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerForcesTheUpdate() {
        // The version code and download URL are set before login, so the start-up check offers the
        // update; tapping it must open that URL and finish home.
        server.setSetting("version_code", "11");
        server.setSetting("app_download_url", "https://downloads.example/mibeno.apk");
        MainActivity home = home();
        assertTrue(dialogTexts().contains("Update Available!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.updateButton).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals("https://downloads.example/mibeno.apk", view.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aBlockedUserGetsTheBlockedScreen() {
        // status 0 on the user record must make home start UserBlockedActivity and finish itself.
        server.setUserField("9876543210", "status", "0");
        MainActivity home = home();
        assertTrue(next(home) instanceof UserBlockedActivity);
        assertTrue(home.isFinishing());
    }
}
