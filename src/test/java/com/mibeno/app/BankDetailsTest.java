/*
 * Robolectric tests that drive the bank-details screen opened from home with the logged-in mobile
 * 9876543210. Each test fills the form, waits for the IFSC lookup to set ifscValid, and saves. It
 * then checks the user record on the test API server, the bank_update_count copied into
 * settingsPrefs, and the next screen, which depends on the KYC status. The count allows two saves;
 * a third is refused, and once home reloads the count the form is locked.
 */
package com.mibeno.app;

import static com.mibeno.app.HomeTest.home;
import static com.mibeno.app.HomeTest.tapOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Bank details: the IFSC looked up on the server, then the account saved, at most twice. */
@RunWith(RobolectricTestRunner.class)
public class BankDetailsTest extends AppTest {

    /**
     * Taps the home menu item and casts the screen it started; the cast throws ClassCastException
     * if that tap opens any other screen.
     */
    private static UpdateBankActivity bankScreen(MainActivity home) {
        home.bankUpdateItem.performClick();
        return (UpdateBankActivity) next(home);
    }

    /**
     * The same 12-digit number goes in both account fields and the holder name has more than one
     * character, so only the IFSC decides whether a save goes through.
     */
    private static void fill(UpdateBankActivity bank, String ifsc) {
        bank.holderNameInput.setText("Test User");
        bank.accountNumberInput.setText("123456789012");
        bank.confirmAccountInput.setText("123456789012");
        bank.ifscInput.setText(ifsc);
    }

    @Test
    public void theLookedUpBankIsSavedThenKycIsNext() {
        UpdateBankActivity bank = bankScreen(home());
        fill(bank, "SBIN0000001");
        // Saving is tried only after the lookup has accepted the IFSC.
        await(() -> bank.ifscValid);
        // aadhaarLabel and panLabel show the looked-up bank name and the branch with " Branch"
        // appended.
        assertEquals("STATE BANK OF INDIA", bank.aadhaarLabel.getText().toString());
        assertEquals("KOLKATA MAIN Branch", bank.panLabel.getText().toString());
        bank.saveButton.performClick();
        await(() -> dialogTexts().contains("Bank Account Updated"));
        // bank_name is not typed in; it comes from the lookup of SBIN0000001.
        Map<String, String> user = server.user("9876543210");
        assertEquals("STATE BANK OF INDIA", user.get("bank_name"));
        assertEquals("123456789012", user.get("bank_accno"));
        assertEquals("SBIN0000001", user.get("bank_ifsc"));
        // A first save raises the count from 0 to 1.
        assertEquals("1", user.get("bank_update_count"));
        assertEquals("1", bank.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).getString("bank_update_count", null));
        tapOk();
        // Without approved KYC, OK on the success dialog leads to KYC verification.
        assertEquals(KycVerificationActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondSaveKeepsTheSavedIfsc() {
        MainActivity home = home();
        UpdateBankActivity bank = bankScreen(home);
        fill(bank, "SBIN0000001");
        await(() -> bank.ifscValid);
        bank.saveButton.performClick();
        await(() -> dialogTexts().contains("Bank Account Updated"));
        tapOk();

        // The screen reopened from the same home comes back with the saved IFSC filled in, so only
        // the account number is retyped.
        UpdateBankActivity again = bankScreen(home);
        assertEquals("SBIN0000001", again.ifscInput.getText().toString());
        again.accountNumberInput.setText("998877665544");
        again.confirmAccountInput.setText("998877665544");
        // The prefilled IFSC is looked up again before the second save can be made.
        await(() -> again.ifscValid);
        again.saveButton.performClick();
        // Waits on the server's count, which reaches 2 only when this second save is stored.
        await(() -> "2".equals(server.user("9876543210").get("bank_update_count")));
        assertEquals("998877665544", server.user("9876543210").get("bank_accno"));
        assertEquals("SBIN0000001", server.user("9876543210").get("bank_ifsc"));
    }

    // ------------------------------------------------------------------ the rules bank details rest on

    @Test
    public void withApprovedKycTheWithdrawScreenIsNext() {
        // With kyc_status approved, the same save leads to the withdraw screen instead of KYC.
        server.setUserField("9876543210", "kyc_status", "approved");
        UpdateBankActivity bank = bankScreen(home());
        fill(bank, "HDFC0000053");
        await(() -> bank.ifscValid);
        bank.saveButton.performClick();
        await(() -> dialogTexts().contains("Bank Account Updated"));
        tapOk();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownIfscCannotBeSaved() {
        UpdateBankActivity bank = bankScreen(home());
        fill(bank, "ABCD0123456");
        // An IFSC missing from the server's list gives this dialog, leaves save disabled and keeps
        // the rest of the form hidden.
        await(() -> dialogTexts().contains("Invalid IFSC code. Please check and try again."));
        assertFalse(bank.saveButton.isEnabled());
        assertEquals(View.GONE, bank.bankFormLayout.getVisibility());
    }

    @Test
    public void aThirdChangeIsRefusedAndThenTheFormIsLocked() {
        MainActivity home = home();
        // Only the server knows of the two earlier changes, so the screen still offers a save and
        // the refusal has to come from the server.
        server.setUserField("9876543210", "bank_update_count", "2"); // changed twice on another device
        UpdateBankActivity bank = bankScreen(home);
        fill(bank, "SBIN0000001");
        await(() -> bank.ifscValid);
        bank.saveButton.performClick();
        await(() -> dialogTexts().contains("Your bank details can be changed only twice. Please contact support."));
        // A refused save leaves the record as it was seeded, with no account number.
        assertEquals("", server.user("9876543210").get("bank_accno"));

        // The local count changes only after home reloads its settings; the locked form below
        // depends on that reload.
        home.refreshLayout.performClick();
        await(() -> "2".equals(home.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).getString("bank_update_count", null)));
        UpdateBankActivity locked = bankScreen(home);
        // With a count of 2 in settingsPrefs the screen hides save and disables input.
        assertEquals(View.GONE, locked.saveButton.getVisibility());
        assertFalse(locked.accountNumberInput.isEnabled());
    }
}
