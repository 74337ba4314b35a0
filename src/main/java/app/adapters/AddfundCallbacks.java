/*
 * Turns the result returned by a UPI app into either a deposit post or a user dialog, and handles
 * a gateway order-status JSON reply. onActivityResult gets a response string from the returned
 * Intent and splits it into a key/value map. It reads a case-normalized status and the first
 * reference keys present, then either calls the activity's postDeposit or shows a dialog.
 * onResponse reads the status from a nested data object or from the top level. Both callbacks use
 * state held on the shared activity: amount, transactionRef and prefs.
 */
package app.adapters;

import com.android.volley.Response;

import android.content.Intent;
import android.util.Log;

import com.mibeno.app.activity.AddfundActivity;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import dialogs.DialogHelper;

/**
 * UPI result and gateway order-status callbacks for {@link AddfundActivity}.
 *
 * <ul>
 *     <li>{@code ActivityResultCallback<ActivityResult>} → {@code onActivityResult(ActivityResult)}</li>
 *     <li>{@code Response.Listener<JSONObject>} → {@code onResponse(JSONObject)}</li>
 * </ul>
 */
public final class AddfundCallbacks
        implements ActivityResultCallback<ActivityResult>, Response.Listener<JSONObject> {

    /**
     * Activity whose fields, prefs and methods both callbacks use; it is set once in the
     * constructor.
     */
    public final AddfundActivity activity;

    public AddfundCallbacks(AddfundActivity activity) {
        this.activity = activity;
    }

    // ActivityResultCallback.onActivityResult(ActivityResult)
    @Override
    public void onActivityResult(ActivityResult result) {
        AddfundActivity a = activity;

        int    resultCode = result.getResultCode();
        Intent data       = result.getData();
        Log.d("ffres", "UPI resultCode=" + resultCode + " data=" + data);

        // Tries the lower-case extra, then the capitalized extra, then the Intent's data URI
        // string. The first non-null value wins, so a present but empty extra stops the search and
        // is treated below as no response.
        String rawResponse = null;
        if (data != null) {
            rawResponse = data.getStringExtra("response");
            if (rawResponse == null) rawResponse = data.getStringExtra("Response");
            if (rawResponse == null && data.getData() != null)
                rawResponse = data.getData().toString();
            Log.d("ffres", "UPI raw response string: " + rawResponse);
        }

        // A null or whitespace-only response ends here with a cancel dialog, whatever the result
        // code was.
        if (rawResponse == null || rawResponse.trim().isEmpty()) {
            Log.w("ffres", "UPI returned no response string; resultCode=" + resultCode);
            DialogHelper.info(a, "Payment Cancelled",
                    "Payment was cancelled or the UPI app did not return a response.").show();
            return;
        }

        // The UPI response is a query string of key=value pairs joined by '&'
        HashMap<String, String> rmap = new HashMap<>();
        // Empty segments are skipped, a pair without '=' maps its trimmed text to an empty value,
        // and a pair with an empty key is dropped. For example "Status=SUCCESS&&flag&=x" yields
        // {Status=SUCCESS, flag=}. A later duplicate key overwrites an earlier one.
        for (String pair : rawResponse.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) { rmap.put(pair.trim(), ""); continue; }
            String key = pair.substring(0, eq).trim();
            String val = eq + 1 < pair.length() ? pair.substring(eq + 1).trim() : "";
            if (!key.isEmpty()) rmap.put(key, val);
        }
        Log.d("ffres", "UPI parsed map: " + rmap);

        String status = rmap.get("Status");
        if (status == null) status = rmap.get("status");
        if (status == null) status = "";
        // Upper-casing lets "success" and "Success" both match the SUCCESS case. A missing status
        // becomes "" and falls to the default branch.
        status = status.trim().toUpperCase(Locale.getDefault());

        String txnRef        = AddfundActivity.firstValue(rmap, "txnRef", "txnRefId", "TxnRef");
        String txnId         = AddfundActivity.firstValue(rmap, "txnId", "TxnId", "transactionId");
        String approvalRefNo = AddfundActivity.firstValue(rmap, "ApprovalRefNo", "approvalRefNo", "approvalRef");

        switch (status) {
            case "SUCCESS": {
                String am = rmap.get("am");
                // The check passes when am is absent or empty. Otherwise am must equal the
                // activity's amount string exactly, so "100" against "100.00" counts as a mismatch
                // and nothing is posted.
                if (am != null && !am.isEmpty() && !am.equals(a.amount)) {
                    Log.w("ffres", "Amount mismatch: expected=" + a.amount + " got=" + am);
                    DialogHelper.error(a, "Amount Mismatch",
                            "Payment amount does not match your request. If money was deducted, please contact support with your GPay reference.").show();
                    break;
                }
                // The reference is the first non-empty value of approval ref, txn id and txn ref,
                // in that order. If all are empty it falls back to the activity's transactionRef,
                // which may be null, hence the guard in the call below.
                String utr = approvalRefNo != null && !approvalRefNo.isEmpty() ? approvalRefNo
                        : txnId != null && !txnId.isEmpty() ? txnId
                        : txnRef != null && !txnRef.isEmpty() ? txnRef : a.transactionRef;
                Log.d("ffres", "postDeposit utr=" + utr + " txnId=" + txnId + " txnRef=" + txnRef + " approvalRefNo=" + approvalRefNo);
                a.postDeposit(utr != null ? utr : "", txnRef != null ? txnRef : "");
                break;
            }
            // Pending and submitted only show an info dialog; no deposit is posted for either.
            case "PENDING":
            case "SUBMITTED":
                DialogHelper.info(a, "Payment Submitted",
                        "Your payment has been submitted. It may take a minute to confirm — please check your Deposit History.").show();
                break;
            case "FAILURE":
            case "FAILED":
                DialogHelper.error(a, "Transaction Failed",
                        "The transaction could not be completed. Please try again.").show();
                break;
            default:
                Log.e("ffres", "Unknown UPI status='" + status + "' full response=" + rawResponse);
                DialogHelper.error(a, "Unable to Verify",
                        "Unable to verify the transaction. If money was deducted, please contact support.").show();
        }
    }

    // Response.Listener<JSONObject>.onResponse(JSONObject)
    @Override
    public void onResponse(JSONObject orderObject) {
        AddfundActivity a = activity;
        try {
            JSONObject data = orderObject.optJSONObject("data");
            // Fields may come wrapped in a data object or flat at the top level; both shapes are
            // read the same way.
            if (data == null) data = orderObject;
            // A missing status defaults to PENDING, which matches neither branch. In that case no
            // dialog is shown and the stored pending order id is kept; only SUCCESS or FAILURE
            // removes it.
            String orderStatus = data.optString("status", "PENDING").toUpperCase();
            if ("SUCCESS".equals(orderStatus)) {
                a.prefs.edit().remove("pending_gateway_order_id").apply();
                DialogHelper dialog = DialogHelper.success(a, "Payment Received",
                        "₹" + data.optString("amount", "") + " has been added to your wallet.");
                // Confirming the success dialog runs DepositHistoryNavigator, which opens deposit
                // history and finishes this activity.
                dialog.positiveAction = new DepositHistoryNavigator(a, 0);
                dialog.show();
            } else if ("FAILURE".equals(orderStatus)) {
                a.prefs.edit().remove("pending_gateway_order_id").apply();
                DialogHelper.error(a, "Payment Failed",
                        "The payment did not complete. No amount was deducted. Please try again.").show();
            }
        } catch (Exception ignored) {}
    }
}
