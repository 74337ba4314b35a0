/*
 * Opens the profile screen from home and edits it against the server record. A name change saves
 * at once. A mobile change first opens an SMS code sheet tagged `otpverify` and saves only once
 * its code is entered, moving the server's record to the new number. A photo is fed back as the
 * result of the chooser the screen starts. The checks read both the server's user record and
 * `loginPrefs` on the device, and the failing cases find the record untouched.
 */
package com.mibeno.app;

import static com.mibeno.app.HomeTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.ProfileActivity;

import app.history.OtpDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Editing the profile: the names, a new mobile confirmed by an SMS code, the photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    private static ProfileActivity profile() {
        MainActivity home = home();
        home.profileItem.performClick();
        return (ProfileActivity) next(home);
    }

    /**
     * Only valid once the sheet exists, so callers first await the tagged fragment; otherwise
     * `sheet` is null and the wait fails. It then waits for `expectedOtp`, which is set after the
     * sheet appears.
     */
    private static OtpDialogFragment smsSheet(ProfileActivity profile) {
        OtpDialogFragment sheet = (OtpDialogFragment) profile.getSupportFragmentManager().findFragmentByTag("otpverify");
        await(() -> sheet.expectedOtp != null);
        return sheet;
    }

    @Test
    public void newNamesAreSaved() {
        // `is_phone_updated` is set to 1 before the screen opens, here and in
        // `anExpiredSessionSavesNothing`. The mobile-change test leaves it unset and finds it 1
        // only after the new number is saved.
        server.setUserField("9876543210", "is_phone_updated", "1");
        ProfileActivity profile = profile();
        profile.firstNameField.setText("Asha");
        profile.lastNameField.setText("Roy");
        profile.saveButton.performClick();
        await(() -> dialogTexts().contains("Profile Updated"));
        assertEquals("Asha", server.user("9876543210").get("fname"));
        assertEquals("Roy", server.user("9876543210").get("lname"));
        // The new first name is also copied into `loginPrefs` on the device.
        assertEquals("Asha", profile.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("fname", null));
    }

    @Test
    public void aNewMobileIsConfirmedBySmsCodeThenSaved() {
        ProfileActivity profile = profile();
        profile.mobileField.setText("9123456789");
        profile.saveButton.performClick();
        await(() -> profile.getSupportFragmentManager().findFragmentByTag("otpverify") != null);
        OtpDialogFragment sheet = smsSheet(profile);
        sheet.otpInput.setText(sheet.expectedOtp);
        sheet.verifyButton.performClick();
        await(() -> dialogTexts().contains("Profile Updated"));
        // The record is now keyed by the new number, so a lookup by the old one finds nothing.
        assertNull(server.user("9876543210"));
        assertEquals("1", server.user("9123456789").get("is_phone_updated"));
        assertEquals("9123456789", profile.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("logged_mobile", null));
    }

    @Test
    public void aChosenPhotoIsUploadedAndShown() throws IOException {
        ProfileActivity profile = profile();
        File photo = new File(profile.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        profile.editPhotoView.performClick();
        // The edit tap starts a chooser. Its intent is answered with RESULT_OK and the file's Uri,
        // as a picker would answer it.
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> dialogTexts().contains("Photo Updated"));
        String url = server.user("9876543210").get("photo");
        // The stored photo is a loopback URL on the test server's port, and the same URL is kept
        // in `loginPrefs`.
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        assertEquals(url, profile.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("photo", null));
    }

    // ------------------------------------------------------------------ the rules a profile change rests on

    @Test
    public void aMobileOfAnotherAccountIsRefusedBeforeAnyCodeIsSent() {
        ProfileActivity profile = profile();
        // This mobile belongs to the second account on the server (`WalletTest`'s `VERIFIED`), so
        // the save is refused before any sheet opens.
        profile.mobileField.setText("9876500002");
        profile.saveButton.performClick();
        await(() -> dialogTexts().contains("This mobile number belongs to another account"));
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("otpverify"));
    }

    @Test
    public void aWrongSmsCodeKeepsTheOldNumber() {
        ProfileActivity profile = profile();
        profile.mobileField.setText("9123456789");
        profile.saveButton.performClick();
        await(() -> profile.getSupportFragmentManager().findFragmentByTag("otpverify") != null);
        OtpDialogFragment sheet = smsSheet(profile);
        // Types 111111 if the sent code is 000000 and 000000 otherwise, so the typed code never
        // matches.
        sheet.otpInput.setText("000000".equals(sheet.expectedOtp) ? "111111" : "000000");
        sheet.verifyButton.performClick();
        assertEquals(View.VISIBLE, sheet.errorText.getVisibility());
        assertEquals("9876543210", server.user("9876543210").get("mobile"));
    }

    @Test
    public void anExpiredSessionSavesNothing() {
        server.setUserField("9876543210", "is_phone_updated", "1");
        ProfileActivity profile = profile();
        // Replacing the stored `sid` makes the next save go out with a session the server refuses.
        profile.loginPrefs.edit().putString("sid", "expired").apply();
        profile.firstNameField.setText("Asha");
        profile.saveButton.performClick();
        await(() -> dialogTexts().contains("Your session has expired. Please login again."));
        // `fname` keeps its earlier value, Test.
        assertEquals("Test", server.user("9876543210").get("fname"));
    }
}
