/*
 * Reads the wallet's list screens from `home(USER)` and turns each `ListView` into its row texts
 * with `rows()`. The statement is first checked empty for today, then a past day is picked in the
 * date picker and fetched. The notification list is cleared through its menu, and a new screen
 * shows that it stays empty. Rows are matched with `containsAll`, so extra texts in a row do not
 * matter, and order is checked only for the statement.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.DepositHistoryActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.NotifyActivity;
import com.mibeno.app.activity.TxnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallet's lists: deposit requests, the statement of a day, and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class WalletListsTest extends WalletTest {

    @Test
    public void depositHistoryListsTheUsersRequests() {
        MainActivity home = home(USER);
        home.addFundItem.performClick();
        AddfundActivity add = (AddfundActivity) next(home);
        add.historyButton.performClick();
        DepositHistoryActivity history = (DepositHistoryActivity) next(add);
        List<String> rows = rows(history.findViewById(R.id.listDepositHistory));
        // The rows carry the reference, signed amount, status and formatted time of the user's
        // deposit request.
        assertTrue(rows.toString(), rows.containsAll(List.of("#412345678901", "+ Rs. 1000", "Successful", "05 Jan 2024 10:15 AM")));
    }

    @Test
    public void theStatementShowsTheDayPickedWithEachRowsBalance() {
        MainActivity home = home(USER);
        home.transactionItem.performClick();
        TxnActivity statement = (TxnActivity) next(home);
        // Opening the screen lists today's transactions, and the test user has none.
        assertEquals(0, rows(statement.listView).size()); // nothing today
        statement.datePickerButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the 0 here is the Jan that the label then shows.
        picker.updateDate(2024, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Fetch is tapped only after the label shows the picked day, and then the test waits for
        // all three rows.
        await(() -> statement.updateDateText.getText().toString().equals("5 Jan 2024"));
        statement.fetch_txn_list.performClick();
        await(() -> statement.listView.getAdapter().getCount() == 3);
        List<String> rows = rows(statement.listView);
        assertTrue(rows.toString(), rows.containsAll(List.of("Prize Money Credited", "Won FF baji 2", "+ Rs. 50", "Bal: Rs. 1250",
                "Bid Played", "- Rs. 50", "Bal: Rs. 1200", "Balance Deposit", "+ Rs. 1000", "T100001")));
        // Bal: Rs. 1200 after the bid plus the prize of 50 gives the prize row's 1250, so the
        // prize came later, yet it is listed above the deposit: newest first.
        assertTrue(rows.indexOf("Prize Money Credited") < rows.indexOf("Balance Deposit"));
    }

    @Test
    public void notificationsCanBeClearedForGood() {
        MainActivity home = home(USER);
        home.notifyIcon.performClick();
        NotifyActivity inbox = (NotifyActivity) next(home);
        ListView list = inbox.findViewById(R.id.NotifyListView);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Your deposit of Rs.1000 was approved.", "Notification Type: Important",
                "Welcome! Results are published after every session.", "Notification Type: General")));
        assertFalse(rows.contains("Your withdrawal WD100001 was paid.")); // another user's
        shadowOf(inbox).clickMenuItem(R.id.action_clear_notifications);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        // A new screen still lists nothing, so the clearing outlasts the screen that did it.
        NotifyActivity again = launch(NotifyActivity.class, null);
        assertTrue(rows(again.findViewById(R.id.NotifyListView)).isEmpty());
        assertTrue(again.emptyView.isShown());
        shadowOf(again).clickMenuItem(R.id.action_clear_notifications);
        // With nothing listed, the clear action only shows this toast.
        assertEquals("Nothing to clear", ShadowToast.getTextOfLatestToast());
    }
}
