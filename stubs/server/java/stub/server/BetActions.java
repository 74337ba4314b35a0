package stub.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Actions of the API stand-in for bets, bet history and results: whether a game is open, the bajis/sessions
 * still open today, the CP/DP pattis and jodis generated from digits, placing bets (wallet debit, one "GP"
 * ledger row), the bets of a game and day, declared results that settle the bets, and the result page.
 */
final class BetActions {
    // place-bet and history actions: suffix -> game code
    private static final Map<String, String> GAMES = Map.of("", "ff", "_sw", "sw", "_fm", "fm", "_mm", "mm", "_ma", "ma", "_ka", "ka");
    private static final Map<String, String> NAMES = Map.of("ff", "Kolkata Fatafat", "sw", "Starline", "fm", "Prabhat",
            "mm", "Main Bazar", "ma", "Madhuri", "ka", "Kalyan");
    // games played in two sessions (Open = phase 1, Close = phase 2); the others in numbered bajis
    private static final List<String> SESSION_GAMES = List.of("fm", "mm", "ma", "ka");

    private final ApiServer server;
    private final List<Map<String, String>> bets = new ArrayList<>(); // oldest first
    // declared results, one record a game and day: game, date, and "<session/baji>" = its patti; seeded from [result]
    private final List<Map<String, String>> results = new ArrayList<>();

    BetActions(ApiServer server) {
        this.server = server;
        results.addAll(server.seeded("result"));
        server.actions.put("checkGameAvailability", this::availability);
        server.actions.put("GetAvaliablePhases", this::phases);
        server.actions.put("CPNumbers", p -> generated(p.get("cpnum"), false));
        server.actions.put("DPNumbers", p -> generated(p.get("cpnum"), true));
        server.actions.put("GenerateJodiDigits", this::jodis);
        for (Map.Entry<String, String> game : GAMES.entrySet()) {
            server.actions.put("placebet" + game.getKey(), p -> placeBet(game.getValue(), p));
            server.actions.put("getplaylist" + game.getKey(), p -> playlist(game.getValue(), p));
        }
        server.pages.put("result", (path, p) -> resultPage(path.substring(path.indexOf('/') + 1)));
    }

    // ------------------------------------------------------------------ phases

    /** The play time of session/baji i of the game, or null when the game has no such session. */
    private LocalTime playTime(String game, int i) {
        String time = server.settings.get(game + "_s_" + i + "_play");
        return time == null ? null : LocalTime.parse(time);
    }

    /** A session/baji takes bets until its play time (to the second). */
    private boolean open(String game, int i) {
        LocalTime play = playTime(game, i);
        return play != null && !LocalTime.now().truncatedTo(ChronoUnit.SECONDS).isAfter(play);
    }

    /** The game's label of session/baji i. */
    private static String label(String game, int i) {
        return SESSION_GAMES.contains(game) ? (i == 1 ? "Open" : "Close") : "Baji " + i;
    }

    /** Open while the game is on and its last session/baji of today still takes bets. */
    private Map<String, Object> availability(Map<String, String> p) {
        String game = p.getOrDefault("gametype", "");
        int last = 0;
        while (playTime(game, last + 1) != null) {
            last++;
        }
        if ("on".equals(server.settings.get(game + "_game")) && open(game, last)) {
            return ApiServer.ok("Game is open");
        }
        return ApiServer.error("E009", "This game is closed for today.");
    }

    private Map<String, Object> phases(Map<String, String> p) {
        String game = p.getOrDefault("gametype", "");
        // a jodi of a baji game spans the baji before it, so baji 1 has none
        int first = "jodi".equals(p.get("gamemode")) ? 2 : 1;
        List<Map<String, String>> open = new ArrayList<>();
        if ("on".equals(server.settings.get(game + "_game"))) {
            for (int i = first; playTime(game, i) != null; i++) {
                if (open(game, i)) {
                    Map<String, String> phase = new LinkedHashMap<>();
                    phase.put("phase", String.valueOf(i));
                    phase.put("date", LocalDate.now().toString());
                    phase.put("time", server.settings.getOrDefault(game + "_s_" + i + "_result", ""));
                    open.add(phase);
                }
            }
        }
        return ApiServer.ok(open);
    }

    // ------------------------------------------------------------------ generated numbers

    /** Order of digits within a patti: 1..9, then 0 (which counts as 10). */
    private static int rank(char digit) {
        return digit == '0' ? 10 : digit - '0';
    }

    /** The patti of three digits, written in the app's order (e.g. 0, 2, 1 gives "120"). */
    private static String patti(char a, char b, char c) {
        char[] d = {a, b, c};
        StringBuilder out = new StringBuilder();
        for (int r = 1; r <= 10; r++) {
            for (char x : d) {
                if (rank(x) == r) out.append(x);
            }
        }
        return out.toString();
    }

    /** Null when the text is 1..10 distinct digits, else the error reply. */
    private static Map<String, Object> distinctDigits(String digits, String what) {
        if (digits == null || !digits.matches("\\d{1,10}")) {
            return ApiServer.error("E002", what + " must be digits");
        }
        if (digits.chars().distinct().count() != digits.length()) {
            return ApiServer.error("E003", what + " cannot have the same digit repeated");
        }
        return null;
    }

    /** CP: every patti of three different digits of the number; DP: every patti of a digit twice and another once. */
    private Map<String, Object> generated(String digits, boolean doubles) {
        Map<String, Object> invalid = distinctDigits(digits, "The CP number");
        if (invalid != null) {
            return invalid;
        }
        TreeSet<String> pattis = new TreeSet<>();
        char[] d = digits.toCharArray();
        for (int i = 0; i < d.length; i++) {
            for (int j = 0; j < d.length; j++) {
                if (doubles && i != j) {
                    pattis.add(patti(d[i], d[i], d[j]));
                }
                for (int k = j + 1; !doubles && i < j && k < d.length; k++) {
                    pattis.add(patti(d[i], d[j], d[k]));
                }
            }
        }
        return listReply(new ArrayList<>(pattis));
    }

    private Map<String, Object> jodis(Map<String, String> p) {
        String od = p.get("od");
        String cd = p.get("cd");
        Map<String, Object> invalid = distinctDigits(od, "The open digits");
        if (invalid == null) {
            invalid = distinctDigits(cd, "The close digits");
        }
        if (invalid != null) {
            return invalid;
        }
        List<String> jodis = new ArrayList<>();
        for (char o : od.toCharArray()) {
            for (char c : cd.toCharArray()) {
                jodis.add("" + o + c);
            }
        }
        return listReply(jodis);
    }

    private static Map<String, Object> listReply(List<String> numbers) {
        Map<String, Object> reply = ApiServer.ok(numbers);
        reply.put("count", numbers.size());
        return reply;
    }

    // ------------------------------------------------------------------ bets

    private static List<String> list(String commaList) {
        List<String> out = new ArrayList<>();
        for (String item : commaList == null ? new String[0] : commaList.split(",")) {
            if (!item.isEmpty()) out.add(item.trim());
        }
        return out;
    }

    private Map<String, Object> placeBet(String game, Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E001", "User not found");
        }
        if (!"on".equals(server.settings.get(game + "_game"))) {
            return ApiServer.error("E009", "This game is closed for today.");
        }
        String type = p.getOrDefault("type", "");
        String size = Map.of("digit", "1d", "jodi", "2d", "panna", "3d").get(type);
        if (size == null) {
            return ApiServer.error("E002", "Unknown bet type");
        }
        String phase = p.getOrDefault("phase", "");
        if (!phase.matches("\\d+") || !open(game, Integer.parseInt(phase))) {
            return ApiServer.error("E006", (SESSION_GAMES.contains(game) ? "This session" : "This baji") + " is closed for bets.");
        }
        List<String> digits = list(p.get("bdigit"));
        List<String> points = list(p.get("bpoint"));
        if (digits.isEmpty() || digits.size() != points.size()) {
            return ApiServer.error("E002", "No bets found");
        }
        int min = Integer.parseInt(server.settings.get(game + "_min_bet_" + size));
        int max = Integer.parseInt(server.settings.get(game + "_max_bet_" + size));
        int total = 0;
        for (int i = 0; i < digits.size(); i++) {
            String digit = digits.get(i);
            boolean valid = "panna".equals(type)
                    ? digit.matches("\\d{3}") && digit.equals(patti(digit.charAt(0), digit.charAt(1), digit.charAt(2)))
                    : digit.matches("\\d{" + size.charAt(0) + "}");
            if (!valid) {
                return ApiServer.error("E002", digit + " is not a valid " + ("panna".equals(type) ? "patti" : type));
            }
            int point = points.get(i).matches("\\d{1,9}") ? Integer.parseInt(points.get(i)) : -1;
            if (point < min || point > max) {
                return ApiServer.error("E003", "For this game the minimum bet is Rs." + min + " and maximum bet is Rs." + max);
            }
            total += point;
        }
        if (!String.valueOf(total).equals(p.get("total"))) {
            return ApiServer.error("E004", "The total does not match the bets");
        }
        if (new BigDecimal(user.get("balance")).compareTo(BigDecimal.valueOf(total)) < 0) {
            return ApiServer.error("E005", "Insufficient balance. Please add money to your wallet.");
        }
        String placedOn = ApiServer.now();
        for (int i = 0; i < digits.size(); i++) {
            user.put("balance", ApiServer.add(user.get("balance"), "-" + points.get(i)));
            Map<String, String> bet = new LinkedHashMap<>();
            bet.put("id", String.valueOf(bets.size() + 1));
            bet.put("uid", user.get("uid"));
            bet.put("game", game);
            bet.put("bet_digit", digits.get(i));
            bet.put("bet_shift", phase);
            bet.put("bet_stat", "Pending");
            bet.put("bet_type", type);
            bet.put("bet_point", points.get(i));
            bet.put("placed_on", placedOn);
            bet.put("balance_after", user.get("balance"));
            bets.add(bet);
        }
        server.ledger(user, "GP", String.valueOf(total), game,
                "Bid of " + digits.size() + " " + type + " bet(s) in " + NAMES.get(game));
        return ApiServer.ok(digits.size() + " bet(s) of Rs." + total + " placed. Good luck!");
    }

    private Map<String, Object> playlist(String game, Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        if (!server.users.containsKey(uid)) {
            return ApiServer.error("E001", "User not found");
        }
        String date = p.getOrDefault("date", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = bets.size() - 1; i >= 0; i--) { // newest first
            Map<String, String> bet = bets.get(i);
            if (bet.get("uid").equals(uid) && bet.get("game").equals(game) && bet.get("placed_on").startsWith(date + " ")) {
                out.add(bet);
            }
        }
        return ApiServer.ok(out);
    }

    // ------------------------------------------------------------------ results

    /** The digit of a result: the last digit of its patti's sum (128 gives 1). */
    private static char digit(String panna) {
        return (char) ('0' + panna.chars().map(c -> c - '0').sum() % 10);
    }

    /** Declares today's result (a patti) of a session/baji of the game and settles the bets it decides. */
    void declare(String game, int session, String panna) {
        if (playTime(game, session) == null || !panna.matches("\\d{3}")
                || !panna.equals(patti(panna.charAt(0), panna.charAt(1), panna.charAt(2)))) {
            throw new IllegalArgumentException(game + " has no session " + session + ", or " + panna + " is not a patti");
        }
        String today = LocalDate.now().toString();
        Map<String, String> day = null;
        for (Map<String, String> declared : results) {
            if (declared.get("game").equals(game) && declared.get("date").equals(today)) {
                day = declared;
            }
        }
        if (day == null) {
            day = new LinkedHashMap<>(Map.of("game", game, "date", today));
            results.add(day);
        }
        day.put(String.valueOf(session), panna);
        for (Map<String, String> bet : bets) {
            if (bet.get("game").equals(game) && bet.get("placed_on").startsWith(today + " ") && "Pending".equals(bet.get("bet_stat"))) {
                settle(bet, day);
            }
        }
    }

    /**
     * Settles a bet once the day's results it rests on are declared: a single on its session's digit, a patti
     * on its patti, a jodi on the digits of the session/baji before its own and of its own. A win pays the
     * points times the game's rate of the bet type into the balance and the winnings, with one "CR" ledger row.
     */
    private void settle(Map<String, String> bet, Map<String, String> day) {
        String game = bet.get("game");
        String type = bet.get("bet_type");
        int shift = Integer.parseInt(bet.get("bet_shift"));
        String panna = day.get(String.valueOf(shift));
        String before = day.get(String.valueOf(shift - 1));
        if (panna == null || ("jodi".equals(type) && before == null)) {
            return;
        }
        String result = "jodi".equals(type) ? "" + digit(before) + digit(panna) : "panna".equals(type) ? panna : "" + digit(panna);
        if (!result.equals(bet.get("bet_digit"))) {
            bet.put("bet_stat", "Lose");
            return;
        }
        bet.put("bet_stat", "Won");
        Map<String, String> user = server.users.get(bet.get("uid"));
        String prize = new BigDecimal(bet.get("bet_point")).multiply(new BigDecimal(server.settings.get(game + "_rate_" + type)))
                .stripTrailingZeros().toPlainString();
        user.put("balance", ApiServer.add(user.get("balance"), prize));
        user.put("winning_balance", ApiServer.add(user.get("winning_balance"), prize));
        server.ledger(user, "CR", prize, game, "Won " + NAMES.get(game) + " " + label(game, shift) + " " + bet.get("bet_digit"));
    }

    /** Each day's results of the game, newest first, today's always: "patti-digit" per session/baji or "Result pending". */
    private String resultPage(String game) {
        String name = NAMES.get(game);
        if (name == null) {
            return "<html><body><h2>Results</h2><p>Unknown game.</p></body></html>";
        }
        TreeMap<String, Map<String, String>> days = new TreeMap<>(Comparator.reverseOrder());
        days.put(LocalDate.now().toString(), Map.of());
        for (Map<String, String> day : results) {
            if (day.get("game").equals(game)) {
                days.put(day.get("date"), day);
            }
        }
        StringBuilder html = new StringBuilder("<html><body><h2>").append(name).append(" results</h2>");
        for (Map.Entry<String, Map<String, String>> day : days.entrySet()) {
            html.append("<h3>").append(day.getKey()).append("</h3><table>");
            for (int i = 1; playTime(game, i) != null; i++) {
                String panna = day.getValue().get(String.valueOf(i));
                html.append("<tr><td>").append(label(game, i)).append("</td><td>")
                        .append(server.settings.get(game + "_s_" + i + "_result")).append("</td><td>")
                        .append(panna == null ? "Result pending" : panna + "-" + digit(panna)).append("</td></tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>").toString();
    }
}
