/*
 * Tests of the bet history screen. Bets are placed directly through the API, not through the bet
 * screens, and each game's tab is then opened to read the rows its list shows for the chosen day.
 * Rows come back newest first, and the tab order is Fatafat, Starline, Madhuri, Kalyan, Main
 * Bazar. The tests also check the date picker, a double tap on Show, and how a declared result
 * settles a bet and credits the prize to the statement.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayHistoryActivity;
import com.mibeno.app.activity.PlaySelectionActivity;
import com.mibeno.app.activity.TxnActivity;

import app.history.PlayHistoryFragment;
import app.history.PlayHistoryFragment2;
import app.history.PlaylistKaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The bet history: one tab per open game, each listing the user's bets of the day picked, and how results settle them. */
@RunWith(RobolectricTestRunner.class)
public class BetHistoryTest extends AppTest {

    /** Places a bet through the API, as a bet screen does (the last baji/the close session stays open all day). */
    static String bet(String action, String digit, String point, String type, String phase) {
        // Sends one bet as lists with a leading comma, and total equals the stake; for example,
        // bet("placebet", "5", "10", "digit", "8") requests
        // ...apiLatest/placebet&bpoint=,10&bdigit=,5&uid=1&total=10&type=digit&phase=8, always for
        // uid 1.
        return get("http://127.0.0.1:" + stub.server.ApiServer.PORT + "/rest/?r=apiLatest/" + action
                + "&bpoint=," + point + "&bdigit=," + digit + "&uid=1&total=" + point + "&type=" + type + "&phase=" + phase);
    }

    /**
     * Reads the whole reply as UTF-8 text; an IOException becomes an AssertionError, so callers
     * fail the test without declaring it.
     */
    static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static PlayHistoryActivity history(MainActivity home) {
        home.playHistoryItem.performClick();
        return (PlayHistoryActivity) next(home);
    }

    /** The texts of the list's rows once the server's answer is in. */
    static List<String> rows(ListView list, int count) {
        // Waits until the latest dialog is closed and the adapter holds exactly count rows. A
        // wrong count therefore never passes; it only stops at await's limit.
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getAdapter() != null && list.getAdapter().getCount() == count);
        advance(100);
        List<String> out = new ArrayList<>();
        // Texts are taken from the rows the list has laid out as children, not from the adapter,
        // which is why time is advanced first.
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i)));
        return out;
    }

    static <T> T page(PlayHistoryActivity history, Class<T> type) {
        // Waits until the activity's fragment manager holds a fragment of the asked type, then
        // returns the first one.
        await(() -> history.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(history.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void eachGamesTabListsTheDaysBets() {
        MainActivity home = BetTest.home();
        // The first reply must contain "placed"; the others are not checked.
        assertTrue(bet("placebet", "5", "10", "digit", "8").contains("placed"));
        bet("placebet", "47", "20", "jodi", "8");
        bet("placebet_sw", "128", "30", "panna", "12");
        bet("placebet_ka", "6", "40", "digit", "2");
        PlayHistoryActivity history = history(home);
        TabLayout tabs = history.findViewById(R.id.pph_tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("Fatafat", "Starline", "Madhuri", "Kalyan", "Main Bazar"), names);

        // Both baji-8 bets are in the Fatafat tab. Type digit is shown as "Single" and jodi as
        // "Jodi".
        List<String> ff = rows(page(history, PlayHistoryFragment.class).historyList, 2);
        assertTrue(ff.toString(), ff.containsAll(List.of("Jodi  •  Baji 8  →  47", "Rs. 20", "Single  •  Baji 8  →  5", "Rs. 10", "IN PLAY")));
        // The jodi bet, placed second, is listed before the single, so the newest bet is at the
        // top.
        assertTrue(ff.indexOf("Rs. 20") < ff.indexOf("Rs. 10"));

        tabs.getTabAt(1).select();
        // The placebet_sw bet is in Starline, the second tab.
        assertTrue(rows(page(history, PlayHistoryFragment2.class).listView, 1).contains("Rs. 30"));
        tabs.getTabAt(3).select();
        // Selecting the fourth tab moves the pager to page 3, which holds the placebet_ka list.
        assertEquals(3, ((ViewPager) history.findViewById(R.id.viewPager)).getCurrentItem());
        List<String> ka = rows(page(history, PlaylistKaFragment.class).listView, 1);
        // Phase 2 on this game is shown as the Close session.
        assertTrue(ka.toString(), ka.containsAll(List.of("Single  •  Close  →  6", "Rs. 40")));
    }

    @Test
    public void anotherDayListsThatDaysBets() {
        MainActivity home = BetTest.home();
        bet("placebet", "5", "10", "digit", "8");
        PlayHistoryFragment ff = page(history(home), PlayHistoryFragment.class);
        rows(ff.historyList, 1);
        ff.refreshLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // DatePickerDialog months count from 0, while LocalDate months count from 1.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !picker.isShowing());
        // The label is the day, the month name from MONTH_NAMES at the zero-based month, and the
        // year, separated by spaces.
        assertEquals(yesterday.getDayOfMonth() + " " + PlayHistoryFragment.MONTH_NAMES[yesterday.getMonthValue() - 1] + " " + yesterday.getYear(),
                ff.dateText.getText().toString());
        ff.refreshButton.performClick();
        // The only bet was placed today, so the list for yesterday is empty.
        rows(ff.historyList, 0);
        // The request carries the picked day in LocalDate's ISO form (year-month-day).
        assertTrue(ff.url.endsWith("&date=" + yesterday));
    }

    @Test
    public void showTappedTwiceListsEachBetOnce() {
        MainActivity home = BetTest.home();
        bet("placebet", "5", "10", "digit", "8");
        PlayHistoryFragment ff = page(history(home), PlayHistoryFragment.class);
        rows(ff.historyList, 1);
        ff.refreshButton.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second Show while the first load's dialog is still open must not add a second copy of
        // the rows.
        ff.refreshButton.performClick();
        await(() -> !first.isShowing());
        assertEquals(1, rows(ff.historyList, 1).stream().filter("Rs. 10"::equals).count());
    }

    @Test
    public void aDeclaredResultSettlesABetAsWonWithItsPrize() {
        MainActivity home = BetTest.home();
        home.ffGameCard.performClick();
        PlaySelectionActivity menu = (PlaySelectionActivity) next(home);
        PlayActivity play = BetTest.open(menu, menu.playButton);
        BetTest.bajis(play.phaseSpinner);
        // Two single bets of 10 on digits 5 and 6 are staged in the same baji and submitted
        // together.
        BetTest.stage(play, "5", "10");
        BetTest.stage(play, "6", "10");
        play.submitButton.performClick();
        assertTrue(BetTest.confirm(R.id.btn_confirm).contains("Bet Successful"));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn).performClick();
        // OK on the success alert closes the play screen; the result is declared only once it is
        // destroyed.
        await(play::isDestroyed);

        // Panna 140 gives digit 5, so the bet on 5 wins and the bet on 6 loses.
        server.declareResult("ff", Integer.parseInt(play.bajiNumber), "140"); // 1 + 4 + 0 = 5
        List<String> bets = rows(page(history(home), PlayHistoryFragment.class).historyList, 2);
        assertTrue(bets.toString(), bets.containsAll(List.of("Bid Won", "WON", "Bid Lost", "LOST")));
        home.transactionItem.performClick();
        List<String> statement = rows(((TxnActivity) next(home)).listView, 2);
        // The win also shows in the transaction statement as a prize credit with the balance after
        // it.
        assertTrue(statement.toString(), statement.containsAll(List.of("Prize Money Credited", "+ Rs. 94", "Bal: Rs. 1324")));
    }
}
