package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import dialogs.DialogHelper;

import app.adapters.AddFundCallback;
import app.adapters.AddfundCallbacks;
import app.adapters.AmountAddClickListener;
import app.ui.listeners.ViewClickDispatcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mibeno.app.R;

import java.util.HashMap;

import net.SignedRequest;

/**
 * Add-money screen: an amount, typed or built with the quick chips, is paid with a UPI app (the
 * app's reply is recorded as a deposit), on the payment gateway page, or reported with a payment
 * proof. It also opens the deposit history and the support chat.
 */
public class AddfundActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    // ── Views ──────────────────────────────────────────────────────────────────
    public EditText amountInput;
    /**
     * These views share this screen as their click listener; onClick tells them apart by identity.
     */
    public View upiButton, qrButton, requestButton, historyButton;
    public View gpayIcon, phonepeIcon, paytmIcon, bhimIcon;

    // ── State ──────────────────────────────────────────────────────────────────
    public SharedPreferences prefs;
    public SharedPreferences settingsPrefs;
    /**
     * minDeposit is a whole-number string; it falls back to "100" when the setting is absent or
     * empty.
     */
    public String uid, isLoggedIn, minDeposit;
    // Amount and reference of the UPI payment in progress, checked against the UPI app's reply.
    public String amount, transactionRef;

    /**
     * Created on first use by any request path and then reused.
     */
    public RequestQueue requestQueue;
    /**
     * Registered in onCreate, before the screen starts, as the activity result API requires.
     */
    public ActivityResultLauncher<Intent> upiLauncher;

    /** The first non-empty value stored under one of the keys, or null. */
    public static String firstValue(HashMap<String, String> map, String... keys) {
        // Keys are tried in the given order, and an empty value counts as missing: for the map
        // {a="", b="7"} with keys a, b the result is "7".
        for (String key : keys) {
            String value = map.get(key);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfund);

        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        isLoggedIn = prefs.getString("is_logged_in", null);
        uid = prefs.getString("uid", null);
        // A stored "0" counts as signed out; the early return keeps the rest of setup from running
        // on a finishing screen.
        if (isLoggedIn == null || isLoggedIn.equals("0") || uid == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        minDeposit = settingsPrefs.getString("min_deposit", null);
        if (minDeposit == null || minDeposit.isEmpty()) minDeposit = "100";

        // The stored balance is shown through formatAmount, so "1250.00" appears as "1250".
        amountInput = findViewById(R.id.add_point);
        ((TextView) findViewById(R.id.wallet_balance_hero)).setText(formatAmount(prefs.getString("wbalanace", "0")));

        findViewById(R.id.chip_quick_100).setOnClickListener(new AmountAddClickListener(this, 100));
        findViewById(R.id.chip_quick_500).setOnClickListener(new AmountAddClickListener(this, 500));
        findViewById(R.id.chip_quick_1000).setOnClickListener(new AmountAddClickListener(this, 1000));
        findViewById(R.id.chip_quick_2000).setOnClickListener(new AmountAddClickListener(this, 2000));
        findViewById(R.id.chip_quick_5000).setOnClickListener(new AmountAddClickListener(this, 5000));
        findViewById(R.id.addfund_helper).setOnClickListener(new ViewClickDispatcher(this, 3));

        upiButton = findViewById(R.id.btn_upipay);
        gpayIcon = findViewById(R.id.img_gpay);
        phonepeIcon = findViewById(R.id.img_phonepe);
        paytmIcon = findViewById(R.id.img_paytm);
        bhimIcon = findViewById(R.id.img_bhim);
        qrButton = findViewById(R.id.btn_qrpay);
        requestButton = findViewById(R.id.btn_request);
        historyButton = findViewById(R.id.lay_hist);
        // All eight views route to this screen's onClick.
        for (View v : new View[]{upiButton, gpayIcon, phonepeIcon, paytmIcon, bhimIcon, qrButton, requestButton, historyButton}) {
            v.setOnClickListener(this);
        }
        // Each way to pay can be switched off in the server settings.
        if ("off".equalsIgnoreCase(settingsPrefs.getString("upi_enabled", "on"))) upiButton.setVisibility(View.GONE);
        // Only the value "off", in any letter case, hides a button; a missing setting leaves it
        // shown.
        if ("off".equalsIgnoreCase(settingsPrefs.getString("gateway_enabled", "on"))) qrButton.setVisibility(View.GONE);

        upiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddfundCallbacks(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no network the no-connection screen opens on top, but the rest of onResume still
        // runs.
        if (!isConnected(getApplicationContext())) startActivity(new Intent(this, NoConnectionActivity.class));
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Back from the gateway page: ask how the order ended.
        String orderId = prefs.getString("pending_gateway_order_id", "");
        // The pending order id is URI-encoded into the check request; its reply goes to
        // AddfundCallbacks, the same class that receives the UPI result.
        if (!orderId.isEmpty()) {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(new SignedRequest(getString(R.string.str_url) + "checkGatewayOrder&uid=" + uid
                    + "&order_id=" + Uri.encode(orderId), new AddfundCallbacks(this), null));
        }
    }

    @Override
    public void onClick(View v) {
        // History and proof skip the amount check: the proof screen gets the raw trimmed text,
        // which may be empty.
        if (v == historyButton) {
            startActivity(new Intent(this, DepositHistoryActivity.class));
            return;
        }
        if (v == requestButton) {
            Intent intent = new Intent(this, SubmitProofActivity.class);
            intent.putExtra("amount", amountInput.getText().toString().trim());
            startActivity(intent);
            return;
        }
        // Every payment path below needs a valid amount; when null comes back, a dialog has
        // already been shown.
        String value = checkedAmount();
        if (value == null) return;
        if (v == qrButton) {
            // One AddFundCallback of kind 2 serves as both success and error listener of order
            // creation and is given this loader to close.
            LoadingDialog loader = new LoadingDialog(this, 15);
            loader.setMessage("Creating payment...");
            loader.prepare();
            loader.show();
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(new SignedRequest(getString(R.string.str_url) + "createGatewayOrder&uid=" + uid + "&amount=" + value,
                    new AddFundCallback(this, loader, 2), new AddFundCallback(this, loader, 2)));
        } else if (v == gpayIcon) {
            payWithUpi(value, settingsPrefs.getString("upi_gpay", ""), "com.google.android.apps.nbu.paisa.user");
        } else if (v == phonepeIcon) {
            payWithUpi(value, settingsPrefs.getString("upi_phonepe", ""), "com.phonepe.app");
        } else if (v == paytmIcon) {
            payWithUpi(value, settingsPrefs.getString("upi_paytm", ""), "net.one97.paytm");
        } else if (v == bhimIcon) {
            // BHIM and the generic UPI button pass an empty id, so payWithUpi falls back to
            // upi_others; the generic button sets no package, letting the system offer any UPI
            // app.
            payWithUpi(value, "", "in.org.npci.upiapp");
        } else if (v == upiButton) {
            payWithUpi(value, "", null);
        }
    }

    /** The entered amount as digits when it is at least the minimum deposit, else null after a dialog. */
    public final String checkedAmount() {
        // Everything but digits and dots is stripped before an int parse: "Rs 1,500" becomes
        // "1500" and passes a 100 minimum, while "150.50" fails to parse and gets the Enter Amount
        // dialog, as does empty input.
        String value = amountInput.getText().toString().replaceAll("[^\\d.]+", "");
        int entered;
        try {
            entered = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            DialogHelper.error(this, "Enter Amount", "Minimum deposit amount is Rs. " + minDeposit).show();
            return null;
        }
        // With minDeposit "100", an entered 99 is refused.
        if (entered < Integer.parseInt(minDeposit)) {
            DialogHelper.error(this, "Amount Too Low", "Minimum deposit amount is Rs. " + minDeposit).show();
            return null;
        }
        // Returning the parsed int drops leading zeros, so "0500" is sent as "500".
        return String.valueOf(entered);
    }

    /**
     * Opens a UPI app (the given package, or any) to pay the amount to the settings' UPI id for that
     * app, else the general one. The app's reply comes back to {@link AddfundCallbacks}.
     */
    public final void payWithUpi(String value, String upiId, String packageName) {
        // The per-app id is used first, then upi_others; with neither, no payment starts.
        if (upiId == null || upiId.isEmpty()) upiId = settingsPrefs.getString("upi_others", "");
        if (upiId == null || upiId.isEmpty()) {
            DialogHelper.error(this, "UPI Unavailable", "UPI payment is not available right now. Please use another way to pay.").show();
            return;
        }
        // These fields are overwritten on each launch, so only the latest attempt's amount and
        // reference remain for the result callback.
        amount = value;
        // The reference is "TXN" followed by the current millisecond clock value.
        transactionRef = "TXN" + System.currentTimeMillis();
        // appendQueryParameter encodes each value; pa is the payee id, pn the payee name, tr the
        // reference, tn the note, am the amount and cu the currency of the UPI payment link.
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", upiId)
                .appendQueryParameter("pn", getString(R.string.app_name))
                .appendQueryParameter("tr", transactionRef)
                .appendQueryParameter("tn", "Add Fund")
                .appendQueryParameter("am", value)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (packageName != null) intent.setPackage(packageName);
        try {
            // Thrown when no installed app handles the link, or when the chosen package is not
            // installed.
            upiLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.error(this, "No UPI App Found",
                    "Please install Google Pay, PhonePe, Paytm, or BHIM to complete this payment, then try again.").show();
        }
    }

    /** Records a deposit the UPI app reported as successful (fundrequest with auto=1). */
    public final void postDeposit(String utr, String txnRef) {
        LoadingDialog loader = new LoadingDialog(this, 15);
        loader.setMessage("Recording your deposit...");
        loader.prepare();
        loader.show();
        // The amount comes from the field saved at launch, not the input box, so edits made while
        // the UPI app was open do not change it; utr and txnRef are URI-encoded, while the amount
        // holds only digits.
        String url = getString(R.string.str_url) + "fundrequest&uid=" + uid + "&point=" + amount
                + "&txnno=" + Uri.encode(utr) + "&refno=" + Uri.encode(txnRef) + "&auto=1";
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // Kind 0 handles the success reply and kind 1 the error, both given this loader to close.
        requestQueue.add(new SignedRequest(url, new AddFundCallback(this, loader, 0), new AddFundCallback(this, loader, 1)));
    }
}
