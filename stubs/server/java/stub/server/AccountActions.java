package stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Actions of the API stand-in for the account: profile, bank details and MPIN. */
final class AccountActions {
    private final ApiServer server;
    private final Map<String, String> lastOtp = new HashMap<>(); // mobile -> the OTP verifyMobile sent last
    private final Map<String, Map<String, String>> banks = new HashMap<>(); // IFSC -> BANK, BRANCH, ADDRESS

    AccountActions(ApiServer server) {
        this.server = server;
        loadIfsc();
        ApiServer.Action verifyMobile = server.actions.get("verifyMobile");
        server.actions.put("verifyMobile", p -> {
            Map<String, Object> reply = verifyMobile.run(p);
            if (reply.containsKey("otp")) {
                lastOtp.put(p.get("mobile"), (String) reply.get("otp"));
            }
            return reply;
        });
        server.actions.put("checkPhone", this::checkPhone);
        server.actions.put("updateprofile", this::updateProfile);
        server.actions.put("UpdateProfilePhoto", this::updatePhoto);
        server.actions.put("fetchIfsc", this::fetchIfsc);
        server.actions.put("updatebank", this::updateBank);
        server.actions.put("resetMpinByOtp", this::resetMpin);
        server.actions.put("changepass", this::changeMpin);
    }

    /** A new mobile for the profile: free, or already the user's own. */
    private Map<String, Object> checkPhone(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        String mobile = p.getOrDefault("up_mobile", "");
        if (user == null) {
            return ApiServer.error("E002", "User not found");
        }
        String refused = refuseMobile(user, mobile);
        return refused != null ? ApiServer.error("E002", refused) : ApiServer.ok("The number is available");
    }

    private Map<String, Object> updateProfile(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null || !user.get("uid").equals(server.sessions.get(p.getOrDefault("sid", "")))) {
            return ApiServer.error("E002", "Your session has expired. Please login again.");
        }
        String fname = p.getOrDefault("up_fname", "").trim();
        String lname = p.getOrDefault("up_lname", "").trim();
        String mobile = p.getOrDefault("up_mobile", "");
        if (fname.isEmpty() || lname.isEmpty()) {
            return ApiServer.error("E002", "Please enter your first and last name");
        }
        if (!mobile.equals(user.get("mobile"))) {
            String refused = "1".equals(user.get("is_phone_updated"))
                    ? "The mobile number can be changed only once" : refuseMobile(user, mobile);
            if (refused != null) {
                return ApiServer.error("E002", refused);
            }
        }
        user.put("fname", fname);
        user.put("lname", lname);
        user.put("mobile", mobile);
        user.put("is_phone_updated", "1");
        return ApiServer.ok("Your profile has been updated.");
    }

    private String refuseMobile(Map<String, String> user, String mobile) {
        if (!mobile.matches("\\d{10}")) {
            return "Please enter a valid 10-digit mobile number";
        }
        Map<String, String> owner = server.byMobile(mobile);
        return owner != null && owner != user ? "This mobile number belongs to another account" : null;
    }

    private Map<String, Object> updatePhoto(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        ApiServer.Upload photo = server.uploads.get("filename");
        if (user == null) {
            return ApiServer.error("E002", "User not found");
        }
        if (photo == null || photo.bytes.length == 0) {
            return ApiServer.error("E002", "Please choose a photo");
        }
        user.put("photo", server.store(photo));
        Map<String, Object> reply = ApiServer.ok("Your profile photo has been updated.");
        reply.put("photo", user.get("photo"));
        return reply;
    }

    private Map<String, Object> fetchIfsc(Map<String, String> p) {
        Map<String, String> bank = banks.get(p.getOrDefault("code", "").trim().toUpperCase());
        return bank == null ? ApiServer.error("E002", "Invalid IFSC code. Please check and try again.")
                : ApiServer.ok(bank);
    }

    private Map<String, Object> updateBank(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E002", "User not found");
        }
        int count = Integer.parseInt(user.getOrDefault("bank_update_count", "0"));
        if (count >= 2) {
            return ApiServer.error("E002", "Your bank details can be changed only twice. Please contact support.");
        }
        String ifsc = p.getOrDefault("ifscode", "").trim().toUpperCase();
        String accno = p.getOrDefault("accno", "").trim();
        String holder = p.getOrDefault("accholder", "").trim();
        if (!banks.containsKey(ifsc)) {
            return ApiServer.error("E002", "Invalid IFSC code. Please check and try again.");
        }
        if (!accno.matches("\\d{6,18}") || holder.length() < 2) {
            return ApiServer.error("E002", "Please enter a valid account number and holder name");
        }
        String bankName = p.getOrDefault("bankname", "").trim();
        user.put("bank_name", bankName.isEmpty() ? banks.get(ifsc).get("BANK") : bankName);
        user.put("bank_accno", accno);
        user.put("bank_ifsc", ifsc);
        user.put("bank_accholder", holder);
        user.put("is_account_updated", "1");
        user.put("bank_update_count", String.valueOf(count + 1));
        Map<String, Object> reply = ApiServer.ok("Your bank details are saved.");
        reply.put("bank_update_count", user.get("bank_update_count"));
        return reply;
    }

    /** A new MPIN for a logged-out user, with the OTP verifyMobile sent to that mobile last (usable once). */
    private Map<String, Object> resetMpin(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        Map<String, String> user = server.byMobile(mobile);
        if (user == null) {
            return ApiServer.error("E002", "No account for this mobile number");
        }
        if (!p.getOrDefault("otp", "").equals(lastOtp.get(mobile))) {
            return ApiServer.error("E002", "Invalid OTP. Please request a new one.");
        }
        if (!p.getOrDefault("password", "").matches("\\d{4}")) {
            return ApiServer.error("E002", "The MPIN must be 4 digits");
        }
        lastOtp.remove(mobile);
        user.put("mpin", p.get("password"));
        return ApiServer.ok("Your MPIN has been reset.");
    }

    private Map<String, Object> changeMpin(Map<String, String> p) {
        Map<String, String> user = server.users.get(p.getOrDefault("uid", ""));
        if (user == null) {
            return ApiServer.error("E002", "User not found");
        }
        if (!p.getOrDefault("password", "").matches("\\d{4}")) {
            return ApiServer.error("E002", "The MPIN must be 4 digits");
        }
        user.put("mpin", p.get("password"));
        return ApiServer.ok("Your MPIN has been changed.");
    }

    /** ifsc.txt: "CODE|BANK|BRANCH|ADDRESS" lines. */
    private void loadIfsc() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AccountActions.class.getResourceAsStream("ifsc.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\\|");
                if (f.length == 4 && !line.startsWith("#")) {
                    Map<String, String> bank = new LinkedHashMap<>();
                    bank.put("BANK", f[1]);
                    bank.put("BRANCH", f[2]);
                    bank.put("ADDRESS", f[3]);
                    banks.put(f[0], bank);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
