/*
 * Runs the withdrawal screens for the two server users from `WalletTest`: `VERIFIED` has a bank
 * account and approved KYC, and `USER` has neither. `withdraw()` opens the screen from home. A
 * request takes the amount from both the balance and the winnings on the server, and the OK on its
 * success dialog leads to the history list. A history row can open a receipt loaded by its wid.
 * The refusal tests check the dialog each case gives and that the server's balance is unchanged.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.ReceiptActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawActivity;
import com.mibeno.app.activity.WithdrawalHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Withdrawing winnings to the bank account, the list of withdrawals and a withdrawal's receipt. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WalletTest {

    /**
     * Logs the given user in through `home()` and taps the withdraw item; any dialog shown on
     * opening is left for the test to check.
     */
    private WithdrawActivity withdraw(String mobile) {
        MainActivity home = home(mobile);
        home.withdrawItem.performClick();
        return (WithdrawActivity) next(home);
    }

    @Test
    public void aVerifiedUserWithdrawsAndSeesTheRequestPending() {
        WithdrawActivity withdraw = withdraw(VERIFIED);
        // The verified user opens the screen without any warning dialog.
        assertTrue(dialogTexts().isEmpty());
        assertEquals("₹ 800", ((TextView) withdraw.findViewById(R.id.wallet_winning_balance)).getText().toString());
        withdraw.findViewById(R.id.btn_500).performClick();
        assertEquals("500", withdraw.amountInput.getText().toString());
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Request Successful"));
        // The 500 comes off both: balance 2000 to 1500 and winnings 800 to 300.
        assertEquals("1500", server.user(VERIFIED).get("balance"));
        assertEquals("300", server.user(VERIFIED).get("winning_balance"));
        // OK on the success dialog is what opens the withdrawal history.
        ok();
        WithdrawalHistoryActivity history = (WithdrawalHistoryActivity) next(withdraw);
        List<String> rows = rows(history.findViewById(R.id.withdraw_history_list));
        // The amount uses the minus sign character, not the hyphen the statement rows use, so an
        // expected text written with a hyphen would fail.
        assertTrue(rows.toString(), rows.containsAll(List.of("#WD100002", "Pending", "− Rs. 500", "Bank_Account")));
        assertTrue(rows.indexOf("#WD100002") < rows.indexOf("#WD100001")); // newest first
    }

    @Test
    public void aPaidWithdrawalsReceiptShowsTheBankTransfer() {
        WithdrawActivity withdraw = withdraw(VERIFIED);
        withdraw.historyButton.performClick();
        WithdrawalHistoryActivity history = (WithdrawalHistoryActivity) next(withdraw);
        ListView list = history.findViewById(R.id.withdraw_history_list);
        assertTrue(rows(list).containsAll(List.of("#WD100001", "Successful", "− Rs. 1000")));
        // The first row's receipt box must be visible before it is tapped, and the receipt it
        // opens is WD100001's.
        View receipt = list.getChildAt(0).findViewById(R.id.viewBox);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        receipt.performClick();
        ReceiptActivity shown = (ReceiptActivity) next(history);
        // The receipt is filled after its own request, so the bank field is awaited before the
        // texts are read.
        await(() -> shown.bankView.getText().length() > 0);
        assertTrue(texts(shown.findViewById(R.id.receipt_holder)).containsAll(List.of("2024-01-05 11:30:00", "WD100001", "Rs.1000",
                "Successful", "State Bank of India", "123456789012", "2024-01-05 15:00:00")));
    }

    @Test
    public void withoutABankAccountTheScreenSendsTheUserToTheBankForm() {
        WithdrawActivity withdraw = withdraw(USER);
        assertTrue(dialogTexts().contains("Bank Account Required"));
        ok();
        // OK on the dialog starts the bank form and finishes the withdraw screen.
        assertEquals(UpdateBankActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void theServerRefusesAUserItHasNotVerifiedAndSaysWhy() {
        MainActivity home = home(USER);
        // bank details saved on this phone that the server never verified
        home.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putString("is_acc_updated", "1").putString("bankaccno", "1").apply();
        home.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).edit().putString("kyc_required", "off").apply();
        WithdrawActivity withdraw = launch(WithdrawActivity.class, new Intent(home, WithdrawActivity.class));
        withdraw.amountInput.setText("500");
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Verification Required"));
        assertTrue(dialogTexts().contains("Please add your bank account before withdrawing."));
        // After the refusal the button is enabled again, so the user can retry.
        assertTrue(withdraw.withdrawButton.isEnabled());
    }

    @Test
    public void amountsUnderTheMinimumOrOverTheBalanceOrWinningsAreRefused() {
        WithdrawActivity withdraw = withdraw(VERIFIED);
        // 300 is under the 500 minimum and 2500 is over the balance of 2000. 1000 is within the
        // balance but over the 800 winnings. 500.5 passes all three limits, so it is refused only
        // for its fraction.
        withdraw.amountInput.setText("300");
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Minimum withdraw amount is Rs.500"));
        withdraw.amountInput.setText("2500");
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Low Balance"));
        withdraw.amountInput.setText("1000"); // within the balance, over the winnings of 800
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Withdrawal Failed"));
        withdraw.amountInput.setText("500.5");
        withdraw.withdrawButton.performClick();
        await(() -> dialogTexts().contains("Please enter a valid amount"));
        // None of the four attempts moved the balance.
        assertEquals("2000", server.user(VERIFIED).get("balance"));
    }

    @Test
    public void aReceiptTheServerDoesNotKnowShowsItsAnswer() {
        home(VERIFIED);
        // `home(VERIFIED)` is called only for the login it leaves; the receipt is then opened with
        // a wid the server has no record of.
        ReceiptActivity receipt = launch(ReceiptActivity.class, new Intent().putExtra("wid", "WD999999"));
        await(() -> dialogTexts().contains("Receipt not found"));
        // The reference field stays empty when the receipt is not found.
        assertEquals("", receipt.referenceView.getText().toString());
    }
}
