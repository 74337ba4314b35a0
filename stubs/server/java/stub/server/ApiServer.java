// A stand-in for the app's API server, which can't be had: used by the tests and by the README's start
// command. It listens on 127.0.0.1:PORT with the JDK's HTTP server, keeps its state (users, settings,
// sessions, ledger, uploads; bets and results, wallet and account state in BetActions, WalletActions, AccountActions) in memory,
// seeded from seed.txt on each start, and answers the actions the app calls with
// the JSON fields its handlers read: {"errorCode": "" | "E00x", "response": ..., extra fields}.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    public static final int PORT = 47321;

    /** One API action: takes the request's parameters, returns the reply object. */
    interface Action {
        Map<String, Object> run(Map<String, String> p);
    }

    /** A page (HTML) the app opens in a WebView: takes the action's path ("result/ff") and the parameters. */
    interface Page {
        String render(String path, Map<String, String> p);
    }

    /** A file of a multipart upload. */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // user fields that getsettings does not hand out as they are
    private static final List<String> PRIVATE_FIELDS = List.of("mpin", "sid", "mobile", "referred_by");

    private final HttpServer http;
    private final BetActions bets;
    final Map<String, Action> actions = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>(); // first path segment of the action -> page
    final SecureRandom random = new SecureRandom();
    final Map<String, List<Map<String, String>>> seed = new HashMap<>(); // seed.txt's records by section, read once a start

    final Map<String, String> settings = new LinkedHashMap<>();
    final List<Map<String, String>> rules = new ArrayList<>();
    final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // uid -> fields
    final Map<String, String> sessions = new HashMap<>(); // sid -> uid
    final List<Map<String, String>> txns = new ArrayList<>(); // the wallet ledger, oldest first
    final Map<String, Upload> files = new HashMap<>(); // stored uploads, served at /files/<name>
    Map<String, Upload> uploads = new HashMap<>(); // the files of the request being handled

    private ApiServer() throws IOException {
        loadSeed();
        actions.put("verifyMobile", this::verifyMobile);
        actions.put("CheckReferral", this::checkReferral);
        actions.put("register", this::register);
        actions.put("login", this::login);
        actions.put("getsettings", this::getSettings);
        bets = new BetActions(this);
        new WalletActions(this);
        new AccountActions(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
    }

    /** Starts a server with fresh state from the seed, bound to 127.0.0.1:PORT. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start on port " + PORT, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + PORT + "/rest/?r=apiLatest/");
    }

    /** A copy of the fields of the user with this mobile number, or null. */
    public synchronized Map<String, String> user(String mobile) {
        Map<String, String> user = byMobile(mobile);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    /** Sets a field of the user with this mobile number: tests arrange the server's side of a job with it. */
    public synchronized void setUserField(String mobile, String field, String value) {
        byMobile(mobile).put(field, value);
    }

    /** Sets a setting, as the operator would. */
    public synchronized void setSetting(String key, String value) {
        settings.put(key, value);
    }

    /**
     * Declares today's result of session/baji n of the game (a patti, such as "128"; its digit is the last digit
     * of its sum), as the operator would, and settles the bets it decides.
     */
    public synchronized void declareResult(String game, int session, String panna) {
        bets.declare(game, session, panna);
    }

    // ------------------------------------------------------------------ actions

    private Map<String, Object> verifyMobile(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{10}")) {
            return error("E002", "Please enter a valid 10-digit mobile number");
        }
        Map<String, String> user = byMobile(mobile);
        Map<String, Object> reply = ok("OTP sent to " + mobile);
        reply.put("otp", String.format("%06d", random.nextInt(1_000_000)));
        reply.put("newuser", user == null ? "yes" : "no");
        reply.put("uid", user == null ? "" : user.get("uid"));
        return reply;
    }

    private Map<String, Object> checkReferral(Map<String, String> p) {
        Map<String, Object> reply = ok("");
        reply.put("valid", referrer(p.get("rfcode")) != null ? "yes" : "no");
        return reply;
    }

    private Map<String, Object> register(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String pwd = p.getOrDefault("pwd", "");
        if (!mobile.matches("\\d{10}")) {
            return error("E002", "Please enter a valid 10-digit mobile number");
        }
        if (byMobile(mobile) != null) {
            return error("E002", "This mobile number is already registered");
        }
        if (!pwd.matches("\\d{4}")) {
            return error("E002", "The MPIN must be 4 digits");
        }
        int uid = 0;
        for (String id : users.keySet()) {
            uid = Math.max(uid, Integer.parseInt(id));
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("uid", String.valueOf(uid + 1));
        user.put("fname", p.getOrDefault("fname", ""));
        user.put("lname", p.getOrDefault("lname", ""));
        user.put("mobile", mobile);
        user.put("mpin", pwd);
        user.put("referral_code", newReferralCode());
        user.put("balance", settings.getOrDefault("signup_bonus", "0"));
        user.put("winning_balance", "0");
        user.put("email", "");
        user.put("bank_name", "");
        user.put("bank_accno", "");
        user.put("bank_ifsc", "");
        user.put("bank_accholder", "");
        user.put("is_account_updated", "0");
        user.put("bank_update_count", "0");
        user.put("is_phone_updated", "0");
        user.put("status", "1");
        user.put("account_locked", "0");
        user.put("lock_message", "");
        user.put("kyc_status", "not_submitted");
        user.put("kyc_aadhaar_front", "");
        user.put("kyc_aadhaar_back", "");
        user.put("kyc_pan_card", "");
        user.put("kyc_reject_reason", "");
        Map<String, String> referrer = referrer(p.get("rfcode")); // paid on this user's first deposit (WalletActions)
        user.put("referred_by", referrer == null ? "" : referrer.get("uid"));
        users.put(user.get("uid"), user);
        ledger(user, "BNS", user.get("balance"), "", "Sign-up bonus");
        Map<String, Object> reply = ok("Account created");
        reply.put("uid", user.get("uid"));
        reply.put("sid", newSession(user));
        reply.put("fname", user.get("fname"));
        reply.put("lname", user.get("lname"));
        return reply;
    }

    private Map<String, Object> login(Map<String, String> p) {
        Map<String, String> user = byMobile(p.getOrDefault("uname", ""));
        if (user == null) {
            return error("E001", "No account for this mobile number");
        }
        if (!user.get("mpin").equals(p.get("pwd"))) {
            return error("E002", "Invalid MPIN");
        }
        Map<String, Object> reply = ok("Login successful");
        reply.put("uid", user.get("uid"));
        reply.put("sid", newSession(user));
        reply.put("fname", user.get("fname"));
        reply.put("lname", user.get("lname"));
        reply.put("mobile", user.get("mobile"));
        return reply;
    }

    private Map<String, Object> getSettings(Map<String, String> p) {
        Map<String, String> user = users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return error("E001", "User not found");
        }
        Map<String, Object> all = new LinkedHashMap<>(settings);
        for (Map.Entry<String, String> field : user.entrySet()) {
            if (!PRIVATE_FIELDS.contains(field.getKey())) {
                all.put(field.getKey(), field.getValue());
            }
        }
        all.put("phone", user.get("mobile"));
        all.put("app_rules", rules);
        return ok(List.of(all));
    }

    // ------------------------------------------------------------------ state helpers

    Map<String, String> byMobile(String mobile) {
        for (Map<String, String> user : users.values()) {
            if (user.get("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, String> referrer(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (Map<String, String> user : users.values()) {
            if (user.get("referral_code").equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder b = new StringBuilder("MB");
            for (int i = 0; i < 6; i++) {
                b.append(letters.charAt(random.nextInt(letters.length())));
            }
            code = b.toString();
        } while (referrer(code) != null);
        return code;
    }

    private String newSession(Map<String, String> user) {
        String sid = String.format("%016x%016x", random.nextLong(), random.nextLong());
        sessions.put(sid, user.get("uid"));
        user.put("sid", sid);
        return sid;
    }

    static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> ok(Object response) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", "");
        reply.put("response", response);
        return reply;
    }

    static Map<String, Object> error(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", code);
        reply.put("response", message);
        return reply;
    }

    /** Records a wallet transaction of the user (type as the app's statement knows them: DP, WD, GP, CR …). */
    void ledger(Map<String, String> user, String type, String amount, String game, String message) {
        Map<String, String> txn = new LinkedHashMap<>();
        txn.put("id", String.valueOf(txns.size() + 1));
        txn.put("uid", user.get("uid"));
        txn.put("txn_id", "T" + (100000 + txns.size() + 1));
        txn.put("game", game);
        txn.put("type", type);
        txn.put("amount", amount);
        txn.put("timestamp", now());
        txn.put("message", message);
        txn.put("balance_after", user.get("balance"));
        txns.add(txn);
    }

    /** Keeps an upload and returns the URL it is served at. */
    String store(Upload upload) {
        String name = (files.size() + 1) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload);
        return "http://127.0.0.1:" + PORT + "/files/" + name;
    }

    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ------------------------------------------------------------------ seed

    /**
     * seed.txt: "[section]" lines start a new record of that section, "key=value" lines fill it. Settings, rules
     * and users are kept here; BetActions and WalletActions take their sections with seeded(section).
     */
    private void loadSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.txt");
        if (in == null) {
            throw new IOException("seed.txt not found beside " + ApiServer.class.getName());
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Map<String, String> record = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    record = new LinkedHashMap<>();
                    seed.computeIfAbsent(line.substring(1, line.length() - 1), section -> new ArrayList<>()).add(record);
                    continue;
                }
                int eq = line.indexOf('=');
                if (record != null && eq > 0) {
                    record.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
        seeded("settings").forEach(settings::putAll);
        rules.addAll(seeded("rule"));
        for (Map<String, String> user : seeded("user")) {
            users.put(user.get("uid"), user);
        }
    }

    /** The seed file's records of a section, in the file's order. */
    List<Map<String, String>> seeded(String section) {
        return seed.getOrDefault(section, List.of());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        String html = null;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> files = new HashMap<>();
            String action = parse(exchange.getRequestURI().getRawQuery(), "[&?]", params);
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    Multipart.parse(body, type, params, files);
                } else {
                    parse(new String(body, StandardCharsets.UTF_8), "&", params);
                }
            }
            Action handler = actions.get(action);
            Page page = pages.get(action.split("/")[0]);
            synchronized (this) {
                uploads = files;
                if (handler == null && page != null) {
                    html = page.render(action, params);
                }
                reply = handler == null ? error("E404", "Unknown action") : handler.run(params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error("E500", String.valueOf(e));
        }
        byte[] bytes = html != null ? html.getBytes(StandardCharsets.UTF_8)
                : json(reply, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Upload upload;
        synchronized (this) {
            upload = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (upload == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", upload.contentType);
        exchange.sendResponseHeaders(200, upload.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(upload.bytes);
        }
    }

    /**
     * Splits raw "k=v" pairs on the given separators into params (values URL-decoded) and returns the
     * action: the last "r=" value less its "apiLatest/" prefix ("r=apiLatest/?r=result/ff" gives "result/ff").
     */
    private static String parse(String raw, String separators, Map<String, String> params) {
        String action = "";
        if (raw == null) {
            return action;
        }
        for (String token : raw.split(separators)) {
            int eq = token.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = decode(token.substring(0, eq));
            String value = decode(token.substring(eq + 1));
            if ("r".equals(key)) {
                action = value.startsWith("apiLatest/") ? value.substring("apiLatest/".length()) : value;
            } else {
                params.put(key, value);
            }
        }
        return action;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ------------------------------------------------------------------ JSON

    private static StringBuilder json(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                json(String.valueOf(e.getKey()), out).append(':');
                json(e.getValue(), out);
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                json(item, out.append(sep));
                sep = ",";
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }
        return out;
    }
}
