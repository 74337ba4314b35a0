package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Actions of the API stand-in for the wallet: statement, notifications, deposits, withdrawals and KYC. */
final class WalletActions {
    private final ApiServer server;
    // seeded from seed.txt's [deposit], [withdrawal], [notification] records; [txn] records join the ledger
    private final List<Map<String, String>> deposits = new ArrayList<>();
    private final List<Map<String, String>> withdrawals = new ArrayList<>();
    private final List<Map<String, String>> notifications = new ArrayList<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>(); // gateway order id -> order

    WalletActions(ApiServer server) {
        this.server = server;
        deposits.addAll(server.seeded("deposit"));
        withdrawals.addAll(server.seeded("withdrawal"));
        notifications.addAll(server.seeded("notification"));
        server.txns.addAll(server.seeded("txn"));
        try (InputStream qr = ApiServer.class.getResourceAsStream("qr.png")) { // a placeholder for the order's QR code
            server.files.put("gateway-qr.png", new ApiServer.Upload("qr.png", "image/png", qr.readAllBytes()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.actions.put("fundrequest", this::fundRequest);
        server.actions.put("createGatewayOrder", this::createGatewayOrder);
        server.actions.put("checkGatewayOrder", this::checkGatewayOrder);
        server.actions.put("getdepositlist", p -> ApiServer.ok(newestFirst(deposits, p.get("uid"))));
        server.actions.put("checkWithdrawal", p -> {
            Map<String, Object> refused = refusal(server.users.get(p.getOrDefault("uid", "")));
            return refused != null ? refused : ApiServer.ok("Withdrawal is open");
        });
        server.actions.put("withdrawrequest", this::withdrawRequest);
        server.actions.put("getwithdrawallist", p -> ApiServer.ok(newestFirst(withdrawals, p.get("uid"))));
        server.actions.put("getwithdrawalreceipt", this::withdrawalReceipt);
        server.actions.put("kycUpload", this::kycUpload);
        server.actions.put("gettxnlist", this::txnList);
        server.actions.put("getnotifylist", this::notifyList);
        server.pages.put("gateway", this::gatewayPage);
    }

    // ------------------------------------------------------------------ deposits

    /** A deposit request: auto=1 (confirmed by the UPI app) is credited at once, else it waits for the admin. */
    private Map<String, Object> fundRequest(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E001", "User not found");
        }
        Map<String, Object> refused = belowMinimumDeposit(p.get("point"));
        if (refused != null) {
            return refused;
        }
        String txnno = p.getOrDefault("txnno", "");
        if (txnno.isEmpty()) {
            return ApiServer.error("E002", "Please enter the UPI reference / UTR number");
        }
        for (Map<String, String> deposit : deposits) {
            if (deposit.get("txn_id").equals(txnno)) {
                return ApiServer.error("E002", "This reference number was already submitted");
            }
        }
        boolean auto = "1".equals(p.get("auto"));
        Map<String, String> deposit = deposit(user, txnno, p.get("point"), auto);
        ApiServer.Upload screenshot = server.uploads.get("filename");
        deposit.put("screenshot", screenshot == null ? "" : server.store(screenshot));
        if (auto) {
            credit(user, p.get("point"), "Added with UPI, ref " + txnno);
            return ApiServer.ok("Rs." + p.get("point") + " has been added to your wallet");
        }
        return ApiServer.ok("Your payment proof has been submitted. Admin will verify and credit your wallet.");
    }

    private Map<String, Object> createGatewayOrder(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E001", "User not found");
        }
        Map<String, Object> refused = belowMinimumDeposit(p.get("amount"));
        if (refused != null) {
            return refused;
        }
        String id = "ORD" + (1001 + orders.size());
        Map<String, String> order = new LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("amount", p.get("amount"));
        order.put("status", "PENDING");
        orders.put(id, order);
        Map<String, Object> reply = ApiServer.ok("Order created");
        reply.put("order_id", id);
        reply.put("payment_url", "http://127.0.0.1:" + ApiServer.PORT + "/rest/?r=apiLatest/gateway/" + id);
        return reply;
    }

    /** The order's status; the first check after the page marked it paid credits the wallet. */
    private Map<String, Object> checkGatewayOrder(Map<String, String> p) {
        String id = p.getOrDefault("order_id", "");
        Map<String, String> order = orders.get(id);
        if (order == null || !order.get("uid").equals(p.get("uid"))) {
            return ApiServer.error("E002", "Order not found");
        }
        if ("PAID".equals(order.get("status"))) {
            Map<String, String> user = server.users.get(order.get("uid"));
            deposit(user, id, order.get("amount"), true);
            credit(user, order.get("amount"), "Added with the payment gateway, order " + id);
            order.put("status", "SUCCESS");
        }
        Map<String, Object> reply = ApiServer.ok("");
        reply.put("order_id", id);
        reply.put("amount", order.get("amount"));
        reply.put("status", order.get("status"));
        return reply;
    }

    /**
     * The gateway's page for "gateway/<order>": a UPI link and a QR image for the order, and Pay/Cancel;
     * "gateway/<order>/pay" and "/cancel" end the payment.
     */
    private String gatewayPage(String path, Map<String, String> p) {
        String[] parts = path.split("/");
        Map<String, String> order = parts.length > 1 ? orders.get(parts[1]) : null;
        if (order == null) {
            return "<html><body><p>Unknown order</p></body></html>";
        }
        String base = "http://127.0.0.1:" + ApiServer.PORT + "/rest/?r=apiLatest/gateway/" + parts[1];
        if (parts.length > 2 && "PENDING".equals(order.get("status"))) {
            order.put("status", "pay".equals(parts[2]) ? "PAID" : "FAILURE");
        }
        if (!"PENDING".equals(order.get("status"))) {
            return "<html><body><p>Payment " + ("FAILURE".equals(order.get("status")) ? "cancelled" : "received")
                    + "</p><a id=\"done\" href=\"ffproapp://payment/" + parts[1] + "\">Back to the app</a></body></html>";
        }
        return "<html><body><p>Pay Rs." + order.get("amount") + " for order " + parts[1] + "</p>"
                + "<a id=\"upi\" href=\"upi://pay?pa=" + server.settings.get("upi_others") + "&tr=" + parts[1]
                + "&am=" + order.get("amount") + "&cu=INR\">Pay with a UPI app</a>"
                + "<p><img id=\"qr\" src=\"http://127.0.0.1:" + ApiServer.PORT + "/files/gateway-qr.png\" alt=\"QR code\"></p>"
                + "<a id=\"pay\" href=\"" + base + "/pay\">Pay</a> <a id=\"cancel\" href=\"" + base + "/cancel\">Cancel</a>"
                + "</body></html>";
    }

    private Map<String, Object> belowMinimumDeposit(String amount) {
        String min = server.settings.getOrDefault("min_deposit", "100");
        if (amount == null || !amount.matches("\\d{1,9}")) {
            return ApiServer.error("E002", "Please enter a valid amount");
        }
        if (Integer.parseInt(amount) < Integer.parseInt(min)) {
            return ApiServer.error("E002", "Minimum deposit amount is Rs. " + min);
        }
        return null;
    }

    private Map<String, String> deposit(Map<String, String> user, String txnId, String amount, boolean processed) {
        Map<String, String> deposit = new LinkedHashMap<>();
        deposit.put("id", String.valueOf(deposits.size() + 1));
        deposit.put("uid", user.get("uid"));
        deposit.put("txn_id", txnId);
        deposit.put("amount", amount);
        deposit.put("date", ApiServer.now());
        deposit.put("is_processed", processed ? "1" : "0");
        deposits.add(deposit);
        return deposit;
    }

    /** Credits a deposit; the user's first one also pays the bonus of the user whose referral code they signed up with. */
    private void credit(Map<String, String> user, String amount, String message) {
        boolean first = true;
        for (Map<String, String> txn : server.txns) {
            first &= !(txn.get("uid").equals(user.get("uid")) && "DP".equals(txn.get("type")));
        }
        user.put("balance", ApiServer.add(user.get("balance"), amount));
        server.ledger(user, "DP", amount, "", message);
        Map<String, String> referrer = first ? server.users.get(user.get("referred_by")) : null;
        if (referrer != null) {
            String bonus = server.settings.getOrDefault("referrer_bonus", "0");
            referrer.put("balance", ApiServer.add(referrer.get("balance"), bonus));
            server.ledger(referrer, "RFB", bonus, "", "Referral bonus for " + user.get("fname") + " " + user.get("lname") + "'s first deposit");
        }
    }

    // ------------------------------------------------------------------ withdrawals

    /** Why this user can't withdraw now, or null. */
    private Map<String, Object> refusal(Map<String, String> user) {
        if (user == null) {
            return ApiServer.error("E002", "User not found");
        }
        if (!"1".equals(user.get("is_account_updated")) || user.get("bank_accno").isEmpty()) {
            return ApiServer.error("E001", "Please add your bank account before withdrawing.");
        }
        if (!"off".equalsIgnoreCase(server.settings.get("kyc_required")) && !"approved".equals(user.get("kyc_status"))) {
            return ApiServer.error("E001", "Your identity verification is not approved yet.");
        }
        String today = ApiServer.now().substring(0, 10);
        int count = 0;
        for (Map<String, String> w : withdrawals) {
            if (w.get("uid").equals(user.get("uid")) && w.get("date").startsWith(today)) {
                count++;
            }
        }
        String max = server.settings.getOrDefault("max_withdraw_per_day", "3");
        if (count >= Integer.parseInt(max)) {
            return ApiServer.error("EWIN", "You can make " + max + " withdrawals a day. Please try again tomorrow.");
        }
        return null;
    }

    private Map<String, Object> withdrawRequest(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        Map<String, Object> refused = refusal(user);
        if (refused != null) {
            return refused;
        }
        String amount = p.getOrDefault("reqBal", "");
        String min = server.settings.getOrDefault("min_withdraw", "500");
        if (!amount.matches("\\d{1,9}")) {
            return ApiServer.error("E003", "Please enter a valid amount");
        }
        if (Integer.parseInt(amount) < Integer.parseInt(min)) {
            return ApiServer.error("E003", "Minimum withdraw amount is Rs." + min);
        }
        // only the winnings can be withdrawn
        if (new BigDecimal(amount).compareTo(new BigDecimal(user.get("winning_balance"))) > 0) {
            return ApiServer.error("E003", "You can withdraw only your winnings: Rs." + user.get("winning_balance"));
        }
        user.put("balance", ApiServer.add(user.get("balance"), "-" + amount));
        user.put("winning_balance", ApiServer.add(user.get("winning_balance"), "-" + amount));
        Map<String, String> w = new LinkedHashMap<>();
        w.put("id", String.valueOf(withdrawals.size() + 1));
        w.put("uid", user.get("uid"));
        w.put("request_id", "WD" + (100001 + withdrawals.size()));
        w.put("is_processed", "0");
        w.put("balance", amount);
        w.put("mode", p.getOrDefault("reqMode", "Bank_Account"));
        w.put("date", ApiServer.now());
        w.put("receipt", "");
        w.put("bank", user.get("bank_name"));
        w.put("account", user.get("bank_accno"));
        withdrawals.add(w);
        server.ledger(user, "WD", amount, "", "Withdrawal request " + w.get("request_id"));
        return ApiServer.ok("Your withdrawal request of Rs." + amount + " has been received.");
    }

    private Map<String, Object> withdrawalReceipt(Map<String, String> p) {
        for (Map<String, String> w : withdrawals) {
            if (w.get("request_id").equals(p.get("wid"))) {
                Map<String, Object> receipt = new LinkedHashMap<>();
                receipt.put("date", w.get("date"));
                receipt.put("request_id", w.get("request_id"));
                receipt.put("is_processed", w.get("is_processed"));
                receipt.put("details", w.get("bank") + "|" + w.get("account") + "|" + w.getOrDefault("processed_on", "-"));
                receipt.put("balance", w.get("balance"));
                return ApiServer.ok(receipt);
            }
        }
        return ApiServer.error("E002", "Receipt not found");
    }

    // ------------------------------------------------------------------ KYC, statement, notifications

    private Map<String, Object> kycUpload(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E001", "User not found");
        }
        List<String> names = List.of("aadhaar_front", "aadhaar_back", "pan_card");
        for (String name : names) {
            if (server.uploads.get(name) == null) {
                return ApiServer.error("E002", "Please upload all three documents");
            }
        }
        Map<String, Object> reply = ApiServer.ok("Your documents have been received. Admin will verify them soon.");
        for (String name : names) {
            String url = server.store(server.uploads.get(name));
            user.put("kyc_" + name, url);
            reply.put(name, url);
        }
        user.put("kyc_status", "pending");
        user.put("kyc_reject_reason", "");
        return reply;
    }

    /** The user's ledger rows of one day ("yyyy-MM-dd"), newest first. */
    private Map<String, Object> txnList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> txn : newestFirst(server.txns, p.get("uid"))) {
            if (txn.get("timestamp").startsWith(p.getOrDefault("date", "") + " ")) {
                rows.add(txn);
            }
        }
        return ApiServer.ok(rows);
    }

    /** Notifications for everyone (user empty) and for this user, newest first. */
    private Map<String, Object> notifyList(Map<String, String> p) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> n : newestFirst(notifications, null)) {
            if (n.get("user").isEmpty() || n.get("user").equals(p.get("uid"))) {
                rows.add(n);
            }
        }
        return ApiServer.ok(rows);
    }

    /** The records of this user (all when uid is null), newest first. */
    private static List<Map<String, String>> newestFirst(List<Map<String, String>> records, String uid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> record : records) {
            if (uid == null || uid.equals(record.get("uid"))) {
                rows.add(0, record);
            }
        }
        return rows;
    }
}
