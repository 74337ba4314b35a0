/*
 * Walks sign-up from a first start. With no `has_ever_registered` flag the splash leads to the
 * form, `sendForm` fills it and moves to the code screen, the code is entered, and an MPIN is set
 * before home opens. The referral code typed into `secondaryField` is checked while the form is
 * still open. A valid code leaves the new user with the server's opening balance and a
 * `referred_by` link. Other tests cover a resent code replacing the first and a wrong code keeping
 * the user on the code screen.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.MpinSetupActivity;
import com.mibeno.app.activity.OTPActivity;
import com.mibeno.app.activity.PostSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up from the first start: name, mobile and referral code, the SMS code, then the MPIN. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {

    /**
     * No onboarding flag is written, which is what makes the splash open the sign-up form rather
     * than login.
     */
    private static PostSplashActivity firstStart() {
        Activity splash = launch(SplashScreen.class, null);
        advance(1000);
        return (PostSplashActivity) next(splash);
    }

    private static OTPActivity sendForm(PostSplashActivity form, String mobile, String referral) {
        form.firstNameField.setText("Asha");
        form.lastNameField.setText("Roy");
        form.mobileField.setText(mobile);
        form.secondaryField.setText(referral);
        form.submitButton.performClick();
        return (OTPActivity) next(form);
    }

    @Test
    public void signUpWithReferralReachesHomeWithTheServersBalance() {
        PostSplashActivity form = firstStart();
        form.secondaryField.setText("test1234");
        advance(600);
        await(() -> form.statusText.getText().toString().contains("Valid code"));

        OTPActivity otp = sendForm(form, "9123456789", "test1234");
        // The code screen receives the sent code as the `otpcode` extra, so the test types it back
        // from there.
        otp.otpInput.setText(otp.getIntent().getStringExtra("otpcode"));
        otp.verifyButton.performClick();

        MpinSetupActivity mpin = (MpinSetupActivity) next(otp);
        mpin.mpinField.setOTP("4321");
        mpin.confirmField.setOTP("4321");
        mpin.submitButton.performClick();

        MainActivity home = (MainActivity) next(mpin);
        String balance = server.user("9123456789").get("balance");
        // The test waits for home's balance text to equal the server's value, and only then checks
        // that the value is 10.
        await(() -> home.walletBalanceText.getText().toString().equals(balance));
        assertEquals("10", balance);
        assertEquals("1", server.user("9123456789").get("referred_by")); // its owner is paid on the first deposit
        SharedPreferences login = home.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertEquals("1", login.getString("is_logged_in", null));
        // Login state is left in `loginPrefs`, with the uid the server gave the new account.
        assertEquals(server.user("9123456789").get("uid"), login.getString("uid", null));
    }

    @Test
    public void unknownReferralCodeIsReportedAndSignUpGoesOn() {
        PostSplashActivity form = firstStart();
        form.secondaryField.setText("NOPE99");
        advance(600);
        await(() -> form.statusText.getText().toString().contains("Invalid referral code"));
        // An invalid code only changes the status line. The form is then sent with an empty
        // referral and still reaches the code screen.
        assertTrue(sendForm(form, "9123456780", "") instanceof OTPActivity);
    }

    @Test
    public void aResentCodeIsAccepted() {
        OTPActivity otp = sendForm(firstStart(), "9123456781", "");
        // The first code is kept to show that the resend replaced it rather than sending the same
        // one again.
        String first = otp.expectedOtp;
        advance(61000);
        otp.resendButton.performClick();
        await(() -> !first.equals(otp.expectedOtp));
        assertNotEquals(first, otp.expectedOtp);
        otp.otpInput.setText(otp.expectedOtp);
        otp.verifyButton.performClick();
        assertTrue(next(otp) instanceof MpinSetupActivity);
    }

    @Test
    public void aWrongCodeStaysOnTheCodeScreen() {
        OTPActivity otp = sendForm(firstStart(), "9123456782", "");
        // Types 111111 when the expected code is 000000, else 000000, so the code is always wrong.
        otp.otpInput.setText("000000".equals(otp.expectedOtp) ? "111111" : "000000");
        otp.verifyButton.performClick();
        assertTrue(dialogTexts().contains("Invalid OTP!"));
        // No screen is started, so the user stays on the code screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
