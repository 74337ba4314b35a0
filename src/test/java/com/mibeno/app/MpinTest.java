/*
 * Drives the MPIN screens end to end against the server record that `server.user` reads.
 * `forgotMpin` goes splash, login, forgot-MPIN screen and asks for a code, while `changeMpin` goes
 * from home to the change screen and submits both MPIN fields. Each happy-path test types back the
 * code the screen or its sheet holds and checks the MPIN the server stores. The other tests try a
 * wrong code, an unknown mobile or two differing MPINs, and check that the stored MPIN is left
 * alone and the screen says why.
 */
package com.mibeno.app;

import static com.mibeno.app.HomeTest.home;
import static com.mibeno.app.HomeTest.tapOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mibeno.app.activity.ForgotMpinActivity;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.ResetPassActivity;

import app.history.OtpDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The MPIN: reset by an SMS code while logged out, changed while logged in. */
@RunWith(RobolectricTestRunner.class)
public class MpinTest extends AppTest {

    private static ForgotMpinActivity forgotMpin(String mobile) {
        // The `has_ever_registered` flag is written first so the splash hands over to the login
        // screen; `SignUpTest` leaves it unset and gets the sign-up form instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("onboardingPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("has_ever_registered", true).apply();
        Activity splash = launch(SplashScreen.class, null);
        advance(1000);
        LoginActivity login = (LoginActivity) next(splash);
        login.mobileInput.setText(mobile);
        login.forgotMpinText.performClick();
        ForgotMpinActivity forgot = (ForgotMpinActivity) next(login);
        // Returns right after the send tap, so callers must wait for the code section or the
        // refusal toast before acting on the reply.
        forgot.sendOtpButton.performClick();
        return forgot;
    }

    /**
     * Works from the logged-in home screen. Matching MPINs lead to an SMS code sheet tagged
     * `refercode`, while a mismatch is refused on the change screen itself.
     */
    private static ResetPassActivity changeMpin(String mpin, String confirm) {
        MainActivity home = home();
        home.resetPassItem.performClick();
        ResetPassActivity reset = (ResetPassActivity) next(home);
        reset.newMpinField.setOTP(mpin);
        reset.confirmMpinField.setOTP(confirm);
        reset.submitButton.performClick();
        return reset;
    }

    @Test
    public void aForgottenMpinIsResetWithTheSmsCode() {
        ForgotMpinActivity forgot = forgotMpin("9876543210");
        await(() -> forgot.otpSection.getVisibility() == View.VISIBLE);
        // `sentOtp` holds the code the screen was sent, so typing it back plays the user reading
        // their SMS.
        forgot.otpInput.setText(forgot.sentOtp);
        forgot.newMpinView.setOTP("5678");
        forgot.confirmMpinView.setOTP("5678");
        forgot.submitButton.performClick();
        LoginActivity login = (LoginActivity) next(forgot);
        // After the reset the login screen comes back with the same mobile already filled in.
        assertEquals("9876543210", login.mobileInput.getText().toString());
        assertEquals("5678", server.user("9876543210").get("mpin"));
    }

    @Test
    public void theMpinIsChangedAfterTheSmsCode() {
        ResetPassActivity reset = changeMpin("4321", "4321");
        // The sheet is looked up by tag only once it exists, and then its `expectedOtp` is
        // awaited, because the code arrives after the sheet is shown.
        await(() -> reset.getSupportFragmentManager().findFragmentByTag("refercode") != null);
        OtpDialogFragment sheet = (OtpDialogFragment) reset.getSupportFragmentManager().findFragmentByTag("refercode");
        await(() -> sheet.expectedOtp != null);
        sheet.otpInput.setText(sheet.expectedOtp);
        sheet.verifyButton.performClick();
        await(() -> dialogTexts().contains("Your MPIN has been changed."));
        assertEquals("4321", server.user("9876543210").get("mpin"));
        tapOk();
        assertTrue(next(reset) instanceof MainActivity);
    }

    // ------------------------------------------------------------------ the rules the MPIN jobs rest on

    @Test
    public void aWrongSmsCodeResetsNothing() {
        ForgotMpinActivity forgot = forgotMpin("9876543210");
        await(() -> forgot.otpSection.getVisibility() == View.VISIBLE);
        // Chooses a code that cannot equal the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        forgot.otpInput.setText("000000".equals(forgot.sentOtp) ? "111111" : "000000");
        forgot.newMpinView.setOTP("5678");
        forgot.confirmMpinView.setOTP("5678");
        forgot.submitButton.performClick();
        assertEquals("OTP didn't match. Please try again.", forgot.errorText.getText().toString());
        // The stored MPIN keeps the value it had before the attempt.
        assertEquals("1234", server.user("9876543210").get("mpin"));
    }

    @Test
    public void anUnknownMobileGetsNoCode() {
        ForgotMpinActivity forgot = forgotMpin("9000000001");
        await(() -> "No account found for this mobile number".equals(ShadowToast.getTextOfLatestToast()));
        // GONE shows that the code section never opened for a mobile without an account.
        assertEquals(View.GONE, forgot.otpSection.getVisibility());
    }

    @Test
    public void twoDifferentMpinsAreRefusedBeforeAnyCode() {
        ResetPassActivity reset = changeMpin("4321", "4322");
        // Uses `advance(0)` rather than await, since the test checks that no sheet ever appears
        // and there is no event to wait for.
        advance(0);
        assertTrue(dialogTexts().contains("Both MPINs must match and be 4 digits."));
        assertNull(reset.getSupportFragmentManager().findFragmentByTag("refercode"));
    }
}
