/*
 * Opens the drawer's Game Timings and Rules screens and a game card's result button from the
 * logged-in home screen of BetTest.home(), then checks the texts each one shows against the stub
 * server's data. For the result page, both the URL the web view loaded and the page the server
 * returns at that URL are checked.
 */
package com.mibeno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mibeno.app.activity.GameTimingActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.ResultActivity;
import com.mibeno.app.activity.RulesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** What the drawer and the game cards tell about the games: timings, rules and the result page. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest extends AppTest {

    @Test
    public void gameTimingsListEachOpenGamesSessions() {
        MainActivity home = BetTest.home();
        home.gameTimingItem.performClick();
        Activity timings = next(home);
        assertTrue(timings instanceof GameTimingActivity);
        // containsAll checks only that the texts are present, not their order on screen.
        List<String> seen = texts(timings.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Game Timings", "Kolkata Fatafat", "Baji 8", "11:59 PM",
                "Starline", "Baji 12", "Main Bazar", "SHIFT", "Open", "Close")));
        // Only open games are listed, so Prabhat must not appear among them.
        assertFalse(seen.contains("Prabhat"));
    }

    @Test
    public void rulesShowTheLimitsRatesAndTheServersRules() {
        MainActivity home = BetTest.home();
        home.rulesItem.performClick();
        Activity rules = next(home);
        assertTrue(rules instanceof RulesActivity);
        List<String> seen = texts(rules.getWindow().getDecorView());
        // The rates, limit ranges and the closing rule sentence must all appear together on the
        // rules screen.
        assertTrue(seen.toString(), seen.containsAll(List.of("Game Rules", "₹100", "₹500", "3 times", "Kolkata Fatafat",
                "₹10 → ₹94", "₹5 – ₹10000", "₹5 – ₹2000", "BET LIMITS", "Minimum Rs.5 and maximum Rs.10,000 per number in each baji.")));
        assertFalse(seen.contains("Prabhat"));
    }

    @Test
    public void theResultButtonOpensTheGamesResultPage() {
        MainActivity home = BetTest.home();
        home.swResultButton.performClick();
        ResultActivity result = (ResultActivity) next(home);
        String url = shadowOf(result.webView).getLastLoadedUrl();
        // The page address is main_url followed by the query r=result/sw, with the sw game's code
        // after result/.
        assertEquals(home.getString(R.string.main_url) + "?r=result/sw", url);
        // The page itself is fetched from that address and must show the pending result for Baji
        // 12.
        String page = BetHistoryTest.get(url);
        assertTrue(page, page.contains("Starline results") && page.contains("Result pending") && page.contains("Baji 12"));
    }
}
