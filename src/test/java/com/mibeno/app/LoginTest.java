/*
 * Checks the login form for a registered, logged-out user. The @Before step marks onboarding done;
 * start() launches the splash and takes the LoginActivity it starts after a second; logIn() fills
 * in the mobile and MPIN and taps login. A good login reaches home with the server's sid stored, a
 * wrong MPIN or an unknown mobile keeps the form open with the server's message, and once logged
 * in, a later splash goes straight to home.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.PostSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A registered user who is logged out starts at the login form and logs in with mobile and MPIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Before
    public void registeredBefore() {
        // Runs before each test so the splash hands over to the login form that start() casts to.
        RuntimeEnvironment.getApplication().getSharedPreferences("onboardingPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("has_ever_registered", true).apply();
    }

    private static LoginActivity start() {
        Activity splash = launch(SplashScreen.class, null);
        advance(1000);
        return (LoginActivity) next(splash);
    }

    private static void logIn(LoginActivity login, String mobile, String mpin) {
        login.mobileInput.setText(mobile);
        // The MPIN goes in through the OTP-style input's setOTP.
        login.otpInput.setOTP(mpin);
        login.loginButton.performClick();
    }

    @Test
    public void mobileAndMpinLogIn() {
        LoginActivity login = start();
        logIn(login, "9876543210", "1234");
        MainActivity home = (MainActivity) next(login);
        await(() -> home.walletBalanceText.getText().toString().equals("1250"));
        assertEquals("Hello, Test", home.nameText.getText().toString());
        // The session id stored in loginPrefs must be the one the server issued to this user.
        assertEquals(server.user("9876543210").get("sid"),
                home.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("sid", null));
    }

    @Test
    public void aWrongMpinShowsTheErrorAndStays() {
        LoginActivity login = start();
        logIn(login, "9876543210", "9999");
        // The OTP container showing again marks the failed request as answered; the subtitle then
        // carries the error, and no screen was started.
        await(() -> login.otpContainer.getVisibility() == View.VISIBLE);
        assertEquals("Invalid MPIN. Please try again.", login.subtitleText.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnknownMobileShowsTheServersAnswer() {
        LoginActivity login = start();
        logIn(login, "9000000001", "1234");
        await(() -> login.otpContainer.getVisibility() == View.VISIBLE);
        assertEquals("No account for this mobile number", login.subtitleText.getText().toString());
    }

    @Test
    public void aLoggedInUserStartsAtHome() {
        LoginActivity login = start();
        logIn(login, "9876543210", "1234");
        // Taking the started home screen leaves the login state saved, so a fresh splash opens
        // MainActivity instead of the form.
        next(login);
        Activity splash = launch(SplashScreen.class, null);
        advance(1000);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void signUpFromTheLoginForm() {
        LoginActivity login = start();
        // Sign up from the form must lead to PostSplashActivity.
        login.signUpButton.performClick();
        assertTrue(next(login) instanceof PostSplashActivity);
    }
}
