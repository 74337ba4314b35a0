/*
 * Drives each bet screen end to end against the stub server. home() logs the seed user in by
 * writing login preferences, menu() taps a game card to reach its bet menu, and open() taps a menu
 * button to reach a bet screen. Each test then stages numbers, opens the review dialog and calls
 * confirm(), which waits for the server's answer. Every test starts from a wallet of 1250, so each
 * expected balance is 1250 minus that test's total stake, checked on the server through balance()
 * and often on the screen too. The later tests check refusals at staging, at generation and on the
 * server.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Spinner;

import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.PlayPannaActivity;
import com.mibeno.app.activity.PlaySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;

/** Placing bets: from a game card to its bet menu, each bet type staged, reviewed and placed against the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BetTest extends AppTest {

    /** The seed user (balance 1250), logged in, at home with the server's settings loaded. */
    static MainActivity home() {
        // Writing the login flags before launch makes MainActivity start as user 1 without going
        // through the splash and login screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString("is_logged_in", "1").putString("uid", "1").apply();
        MainActivity home = launch(MainActivity.class, null);
        // The balance text reaching 1250 is taken as the sign that the user's data came back from
        // the server.
        await(() -> home.walletBalanceText.getText().toString().equals("1250"));
        while (shadowOf(home).getNextStartedActivity() != null) ; // the notification permission request
        return home;
    }

    /** The bet menu of a game, opened from its card on the home screen. */
    static PlaySelectionActivity menu(Function<MainActivity, View> card) {
        // The cast below holds only for cards that open a menu; a closed game's card raises a
        // dialog instead, as aClosedGameShowsItsDialogInsteadOfTheMenu shows, so such a card must
        // not go through this helper.
        MainActivity home = home();
        card.apply(home).performClick();
        return (PlaySelectionActivity) next(home);
    }

    /**
     * Taps a bet-type button and returns the screen it started, cast to whatever type the caller
     * assigns it to, so a wrong type fails at that assignment.
     */
    @SuppressWarnings("unchecked")
    static <T> T open(PlaySelectionActivity menu, View button) {
        button.performClick();
        return (T) next(menu);
    }

    /** Waits for the server's bajis in the spinner and for the first one to be selected. */
    static void bajis(Spinner spinner) {
        // Both checks are needed: the adapter appears once the list arrives from the server, and
        // tests read the selected baji right after this returns.
        await(() -> spinner.getAdapter() != null && spinner.getSelectedItem() != null);
    }

    /** Confirms the review dialog and waits for the server's answer. */
    static List<String> confirm(int id) {
        // The review dialog is captured first so the wait can tell the answer dialog apart from
        // it; the answer shows either Bet Successful or Bid Failed, and the caller asserts which
        // one.
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(id).performClick();
        await(() -> ShadowDialog.getLatestDialog() != review && (dialogTexts().contains("Bet Successful") || dialogTexts().contains("Bid Failed")));
        return dialogTexts();
    }

    String balance() {
        // Reads the wallet from the stub server's record of the seed user, so a test checks what
        // was actually charged, not only what the screen shows.
        return server.user("9876543210").get("balance");
    }

    /** Stages a bet on the bet screen: its number and amount, then Add. */
    static void stage(PlayActivity play, String number, String amount) {
        // Setting both fields before Add lets the screen's own checks run, so the same helper
        // serves the refusal cases, where Add raises a dialog instead of adding a row.
        play.numberInput.setText(number);
        play.amountInput.setText(amount);
        play.addBetButton.performClick();
    }

    static int rows(GridLayout grid) {
        // Counts bet rows as the grid's children minus two, so the empty grids in these tests read
        // as 0 rows and each staged or generated bet adds one.
        return grid.getChildCount() - 2;
    }

    @Test
    public void aGameCardOpensItsBetMenu() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        assertEquals("ff", menu.gameCode);
        assertTrue(texts(menu.getWindow().getDecorView()).contains("KOLKATA FATAFAT"));
        // The Kolkata Fatafat menu offers JodiX but hides OXC; the Main Bazar menu shows OXC, as
        // oxcBetsOnTheCloseSessionOfASessionGame checks.
        assertEquals(View.VISIBLE, menu.jodixButton.getVisibility());
        assertEquals(View.GONE, menu.oxcButton.getVisibility());
    }

    @Test
    public void singleDigitBets() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        PlayActivity play = open(menu, menu.playButton);
        bajis(play.phaseSpinner);
        // The selected baji is read before staging so the review's Baji label can be checked
        // against it.
        String baji = play.bajiNumber;
        stage(play, "5", "10");
        stage(play, "7", "20");
        stage(play, "9", "40");
        GridLayout grid = play.findViewById(R.id.betGridLayout);
        // The grid's last child is the row staged last, digit 9 for Rs.40; deleting it leaves 5
        // and 7, for 10 + 20 = 30.
        ViewGroup last = (ViewGroup) ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0);
        last.getChildAt(2).performClick(); // the row's delete button
        await(() -> rows(grid) == 2);
        assertTrue(texts(grid).containsAll(List.of("5", "10", "7", "20")));

        play.submitButton.performClick();
        List<String> review = dialogTexts();
        // Two bids for Rs.30 taken from 1250 give the Rs.1220 shown as the balance after betting.
        assertTrue(review.toString(), review.containsAll(List.of("Kolkata Fatafat", "Bid Type: Single", "Baji " + baji, "2", "Rs.30", "Rs.1250", "Rs.1220")));
        List<String> answer = confirm(R.id.btn_confirm);
        assertTrue(answer.toString(), answer.contains("Bet Successful"));
        assertEquals("1220", balance());
        assertEquals("1220", play.walletBalanceView.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn).performClick(); // the screen starts afresh
        // Waiting for destruction confirms that the OK button really closes this screen.
        await(play::isDestroyed);
    }

    @Test
    public void pattiBets() {
        PlaySelectionActivity menu = menu(h -> h.swGameCard);
        PlayPannaActivity play = open(menu, menu.pannaButton);
        bajis(play.phaseSpinner);
        // Patti 128 at Rs.15 is a single bid, so 1250 - 15 = 1235; this screen shows its wallet
        // with a Rs. prefix, unlike the single-digit screen.
        play.numberField.setText("128");
        play.amountField.setText("15");
        play.addBetButton.performClick();
        play.placeBetButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Starline", "Bid Type: Patti", "Baji " + play.baji, "1", "Rs.15", "Rs.1235")));
        assertTrue(confirm(R.id.dialog_confirm).contains("Bet Successful"));
        assertEquals("1235", balance());
        assertEquals("Rs.1235", play.walletText.getText().toString());
    }

    @Test
    public void jodiBets() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        PlayJodiActivity play = open(menu, menu.jodiButton);
        bajis(play.phaseSpinner);
        // The jodi review names a pair of bajis, the one before the selected one and the selected
        // one itself; with baji 4 selected it reads Baji 3 - Baji 4.
        int baji = Integer.parseInt(play.bajiNumber);
        play.digitInput.setText("47");
        play.amountInput.setText("25");
        play.addButton.performClick();
        play.submitButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Bid Type: Jodi", "Baji " + (baji - 1) + " - Baji " + baji, "Rs.25", "Rs.1225")));
        assertTrue(confirm(R.id.okButtonE).contains("Bet Successful"));
        assertEquals("1225", balance());
    }

    @Test
    public void jodiXBetsEveryOpenCloseDigitPair() {
        PlaySelectionActivity menu = menu(h -> h.swGameCard);
        PlayJodiXActivity play = open(menu, menu.jodixButton);
        bajis(play.phaseSpinner);
        play.openDigitInput.setText("12");
        play.closeDigitInput.setText("340");
        play.amountInput.setText("5");
        // Generate pairs each open digit with each close digit: open 1 and 2 with close 3, 4 and 0
        // give six jodis at Rs.5, Rs.30 in all, so 1250 - 30 = 1220.
        play.generateButton.performClick();
        GridLayout grid = play.findViewById(R.id.gridLayout);
        await(() -> rows(grid) == 6);
        // The last twelve texts are six rows of number then amount, in the order the digits were
        // typed: 13, 14, 10, then 23, 24, 20.
        assertEquals(List.of("13", "5", "14", "5", "10", "5", "23", "5", "24", "5", "20", "5"), texts(grid).subList(texts(grid).size() - 12, texts(grid).size()));
        assertEquals("Submit (6 Bids) Rs.30", play.submitButton.getText().toString());
        play.submitButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Starline", "6", "Rs.30", "Rs.1220")));
        assertTrue(confirm(R.id.okButtonE).contains("Bet Successful"));
        assertEquals("1220", balance());
    }

    @Test
    public void oxcBetsOnTheCloseSessionOfASessionGame() {
        PlaySelectionActivity menu = menu(h -> h.mmGameCard);
        // Main Bazar is a session game, so its menu shows OXC, and its bet screen has no baji
        // spinner to wait for; the review names the Close session.
        assertEquals(View.VISIBLE, menu.oxcButton.getVisibility());
        PlayOXCActivity play = open(menu, menu.oxcButton);
        // Open digit 9 with close digits 0 and 1 make two rows at Rs.50 each, so 1250 - 100 =
        // 1150.
        play.openDigitField.setText("9");
        play.closeDigitField.setText("01");
        play.amountField.setText("50");
        play.submitButton.performClick();
        await(() -> rows(play.findViewById(R.id.gridLayout)) == 2);
        play.reviewButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Main Bazar", "Close", "2", "Rs.100", "Rs.1150")));
        assertTrue(confirm(R.id.place_btn).contains("Bet Successful"));
        assertEquals("1150", balance());
    }

    @Test
    public void cpBetsEveryPattiOfThreeDifferentDigits() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        PlayCPActivity play = open(menu, menu.cpButton);
        bajis(play.phaseSpinner);
        // Four distinct digits give every patti of three of them, four in all (357, 350, 370 and
        // 570), at Rs.10 each, so 1250 - 40 = 1210.
        play.numberInput.setText("3570");
        play.amountInput.setText("10");
        play.addButton.performClick();
        GridLayout grid = play.findViewById(R.id.temp_grid);
        await(() -> rows(grid) == 4);
        assertTrue(texts(grid).containsAll(List.of("357", "350", "370", "570")));
        play.placeBetButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Bid Type: Patti", "4", "Rs.40", "Rs.1210")));
        assertTrue(confirm(R.id.confirm_btn).contains("Bet Successful"));
        assertEquals("1210", balance());
    }

    @Test
    public void dpBetsEveryDoublePatti() {
        PlaySelectionActivity menu = menu(h -> h.swGameCard);
        PlayDPActivity play = open(menu, menu.dpButton);
        bajis(play.phaseSpinner);
        // Digits 1, 2, 9 and 0 form six pairs, and each pair yields two double pattis, one
        // repeating each digit of the pair, for example 112 and 122; twelve bids at Rs.5 make
        // Rs.60, so 1250 - 60 = 1190.
        play.cpDigitsInput.setText("1290");
        play.amountInput.setText("5");
        play.placeBetButton.performClick();
        GridLayout grid = play.findViewById(R.id.layout_number_grid_left);
        await(() -> rows(grid) == 12);
        assertTrue(texts(grid).containsAll(List.of("112", "122", "119", "199", "100", "110", "229", "299", "200", "220", "900", "990")));
        play.confirmButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Bid Type: Patti", "Baji " + play.bajiStatus, "12", "Rs.60", "Rs.1190")));
        assertTrue(confirm(R.id.btn_confirm).contains("Bet Successful"));
        assertEquals("1190", balance());
    }

    // ------------------------------------------------------------------ the rules the bets rest on

    @Test
    public void aClosedGameShowsItsDialogInsteadOfTheMenu() {
        MainActivity home = home();
        // Tapping the fm card raises the Game Closed dialog instead, and the assertNull below
        // shows that no screen was started.
        home.fmGameCard.performClick();
        await(() -> dialogTexts().contains("Game Closed"));
        assertTrue(dialogTexts().contains("This game is closed for today."));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void stagingRefusesMissingAmountsAmountsOutsideTheLimitsRepeatedNumbersAndUnknownPattis() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        PlayActivity play = open(menu, menu.playButton);
        GridLayout grid = play.findViewById(R.id.betGridLayout);
        // Each case is digit, amount and expected dialog: 0 counts as no amount, 4 is under the
        // minimum of 5, and 10001 is over the maximum of 10000.
        String[][] cases = {{"3", "0", "No Number or Amount!"}, {"3", "4", "Wrong bet amount!"}, {"3", "10001", "Wrong bet amount!"}};
        for (String[] c : cases) {
            stage(play, c[0], c[1]);
            assertTrue(dialogTexts().contains(c[2]));
        }
        // The refusal also states the game's limits, Rs.5 to Rs.10000, the bounds that the cases
        // above sit just outside.
        assertTrue(dialogTexts().contains("For this game the minimum bet is Rs.5 and maximum bet is Rs.10000"));
        // Both edge amounts are allowed, but the second bet repeats digit 3, so it is refused and
        // only the first row stays.
        stage(play, "3", "5");
        stage(play, "3", "10000");
        assertTrue(dialogTexts().contains("Number is taken!"));
        assertEquals(1, rows(grid));

        PlayPannaActivity panna = open(menu, menu.pannaButton);
        // The patti field drops 321 and keeps 123, so a number that is not a known patti is
        // refused while it is typed, before Add.
        panna.numberField.setText("321");
        assertEquals("", panna.numberField.getText().toString());
        panna.numberField.setText("123");
        assertEquals("123", panna.numberField.getText().toString());
        panna.amountField.setText("99999999999"); // more than an int holds
        panna.addBetButton.performClick();
        assertTrue(dialogTexts().contains("Wrong bet amount!"));

        PlayCPActivity cp = open(menu, menu.cpButton);
        cp.numberInput.setText("3570");
        // The CP screen gets the same overlong amount and must give the same refusal instead of
        // failing.
        cp.amountInput.setText("99999999999");
        cp.addButton.performClick();
        assertTrue(dialogTexts().contains("Wrong bet amount!"));
    }

    @Test
    public void theServerRechecksTheLimitsAndTheWallet() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        // the app's copy of the limits is older than the server's
        menu.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).edit().putString("ff_max_bet_1d", "50000").apply();
        // With the local maximum raised to 50000, the app stages Rs.20000 without complaint, so
        // only the server's own limit of 10000 can refuse it.
        PlayActivity play = open(menu, menu.playButton);
        bajis(play.phaseSpinner);
        stage(play, "1", "20000");
        play.submitButton.performClick();
        List<String> answer = confirm(R.id.btn_confirm);
        assertTrue(answer.containsAll(List.of("Bid Failed", "For this game the minimum bet is Rs.5 and maximum bet is Rs.10000")));

        play = open(menu, menu.playButton);
        bajis(play.phaseSpinner);
        // Two bets of Rs.1000 total Rs.2000, more than the 1250 wallet; the review still opens and
        // shows 1250 - 2000 as Rs.-750, leaving the refusal to the server.
        for (String digit : new String[] {"1", "2"}) {
            stage(play, digit, "1000");
        }
        play.submitButton.performClick();
        assertTrue(dialogTexts().contains("Rs.-750"));
        answer = confirm(R.id.btn_confirm);
        assertTrue(answer.containsAll(List.of("Bid Failed", "Insufficient balance. Please add money to your wallet.")));
        // A refused bid charges nothing, either on the server or on the screen.
        assertEquals("1250", balance());
        assertEquals("1250", play.walletBalanceView.getText().toString());
    }

    @Test
    public void generatedNumbersRefuseARepeatedDigit() {
        PlaySelectionActivity menu = menu(h -> h.ffGameCard);
        PlayCPActivity cp = open(menu, menu.cpButton);
        cp.numberInput.setText("1123");
        cp.amountInput.setText("10");
        cp.addButton.performClick();
        await(() -> dialogTexts().contains("Duplicate Number!"));
        assertEquals(0, rows(cp.findViewById(R.id.temp_grid)));

        PlayDPActivity dp = open(menu, menu.dpButton);
        dp.cpDigitsInput.setText("4554");
        dp.amountInput.setText("10");
        dp.placeBetButton.performClick();
        await(() -> dialogTexts().contains("Duplicate Number!"));
        assertTrue(dialogTexts().contains("Your CP Digit cannot have same number repeated."));

        PlayJodiXActivity jodiX = open(menu, menu.jodixButton);
        jodiX.openDigitInput.setText("1");
        jodiX.closeDigitInput.setText("232");
        jodiX.amountInput.setText("10");
        jodiX.generateButton.performClick();
        await(() -> dialogTexts().contains("Check Numbers!"));
        assertTrue(dialogTexts().contains("The close digits cannot have the same digit repeated"));
    }

    @Test
    public void aSessionGameTakesBetsOnTheCloseSessionOnceTheOpenSessionHasPlayed() {
        PlaySelectionActivity menu = menu(h -> h.kaGameCard);
        // The first session's time of 00:00 has always passed when the test runs, and the
        // second's, the day's last instant, never has, so the test sits between the two sessions
        // at any hour.
        menu.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).edit()
                .putString("ka_s_1_play", "00:00").putString("ka_s_2_play", "23:59:59.999999999").apply();
        PlayActivity play = open(menu, menu.playButton);
        // With the open session over, the screen hides the baji spinner, disables Open and
        // preselects Close.
        assertEquals(View.GONE, play.phaseSpinner.getVisibility());
        assertFalse(play.openButton.isEnabled());
        assertTrue(play.closeButton.isChecked());
        stage(play, "3", "10");
        play.submitButton.performClick();
        assertTrue(dialogTexts().containsAll(List.of("Kalyan", "Close", "Rs.10")));
        assertTrue(confirm(R.id.btn_confirm).contains("Bet Successful"));
        // The server's play list for today must record the bet with bet_shift 2, matching the
        // close session chosen on screen.
        assertTrue(BetHistoryTest.get(play.getString(R.string.app_url) + "getplaylist_ka&uid=1&date=" + LocalDate.now())
                .contains("\"bet_digit\":\"3\",\"bet_shift\":\"2\""));
    }
}
