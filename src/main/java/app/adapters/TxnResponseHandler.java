/*
 * Takes the transaction history response for TxnActivity, appends each entry to the activity's
 * list and rebinds the list view. When the requested date is today, it then fills in any missing
 * per-row balance by walking the list from the stored wallet balance. Only the success and
 * error-code paths rebuild the adapter. A JSON failure or a transport error leaves the list view
 * as it was.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import com.mibeno.app.activity.TxnActivity;
import com.mibeno.app.models.Transactions;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the transaction history response. The loading dialog in
 * `callback` is dismissed on both the success and the error paths.
 */
public final class TxnResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final TxnActivity activity;
    public final LoadingDialog callback;

    public TxnResponseHandler(TxnActivity activity, LoadingDialog callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        TxnActivity activity = this.activity;
        LoadingDialog callback = this.callback;
        try {
            if (response.getString("errorCode").length() == 0) {
                JSONArray residual = response.getJSONArray("response");
                Log.d("FFRES", residual.length() + "==length");
                // Items are appended to activity.list, which is not cleared here. The list and
                // the balance walk below therefore cover everything already held in it.
                for (int i = 0; i < residual.length(); i++) {
                    JSONObject item = residual.getJSONObject(i);
                    // Missing fields default to empty strings and the amount to "0". balance_after
                    // defaults to null so an absent value can be told apart from a present one.
                    String id          = item.optString("id", "");
                    String txnId       = item.optString("txn_id", "");
                    String game        = item.optString("game", "");
                    String txnType     = item.optString("type", "");
                    String amount      = item.optString("amount", "0");
                    String timestamp   = item.optString("timestamp", "");
                    String description = item.optString("message", "");
                    String balanceAfter= item.optString("balance_after", null);
                    Transactions transactions = new Transactions(id, txnId, game, txnType, amount, timestamp, description);
                    // A balance_after that is absent, empty or the literal text null is left
                    // unset, so the walk below may fill it.
                    if (balanceAfter != null && balanceAfter.length() > 0 && !"null".equals(balanceAfter)) {
                        transactions.setBalanceAfter(balanceAfter);
                    }
                    activity.list.add(transactions);
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Today's date uses the same yyyy-MM-dd pattern in the device's default time zone,
                // so it can be compared as a string with activity.date.
                String selectedDate   = dateFormat.format(Calendar.getInstance().getTime());
                String requestedDate  = activity.date;
                if (selectedDate.equals(requestedDate) && !activity.list.isEmpty()) {
                    BigDecimal currentBalance = BigDecimal.ZERO;
                    try {
                        // The wallet balance comes from the wbalanace key of loginPrefs,
                        // defaulting to "0" when absent.
                        String balanceStr = activity.loginPrefs.getString("wbalanace", "0");
                        // Fractions are kept, so "1250.75" stays 1250.75.
                        currentBalance = BigDecimal.valueOf(Double.parseDouble(balanceStr));
                    } catch (NumberFormatException e) {
                        // Default to 0 if parsing fails
                    }

                    // Walk back from the current balance to fill in missing balances.
                    BigDecimal calculatedBalance = currentBalance;
                    // Rows are visited in list order. Each row without a balance gets the running
                    // value before its own amount is applied. Example from a stored 1000: a DP row
                    // of 200 gets 1000 and leaves 800, and a following row of type X and amount 50
                    // gets 800 and leaves 850. Rows that already carry a balance keep it, but
                    // their amount still moves the running value.
                    for (int i = 0; i < activity.list.size(); i++) {
                        Transactions transaction = activity.list.get(i);
                        if (transaction.getBalanceAfter() == null) {
                            // Zero is written as "0". Other values drop trailing zeros, so 1250.50
                            // becomes "1250.5" and 800.0 becomes "800".
                            transaction.setBalanceAfter(calculatedBalance.signum() == 0
                                    ? "0" : calculatedBalance.stripTrailingZeros().toPlainString());
                        }
                        BigDecimal amount = BigDecimal.ZERO;
                        try {
                            // An unparseable amount counts as zero, so the row leaves the running
                            // value unchanged.
                            amount = BigDecimal.valueOf(Double.parseDouble(transaction.getAmount()));
                        } catch (NumberFormatException e) {
                            // Default to 0 if parsing fails
                        }
                        String txnType = transaction.getType();
                        boolean isDebit = false;
                        if (txnType != null) {
                            // These six type codes lower the running value as the walk proceeds; a
                            // null type or any other code raises it.
                            switch (txnType) {
                                case "CB":
                                case "CR":
                                case "DP":
                                case "RF":
                                case "BNS":
                                case "RFB":
                                    isDebit = true;
                                    break;
                                default:
                                    isDebit = false;
                                    break;
                            }
                        }
                        if (isDebit) {
                            calculatedBalance = calculatedBalance.subtract(amount);
                        } else {
                            calculatedBalance = calculatedBalance.add(amount);
                        }
                    }
                }

                callback.dismiss();
            } else {
                // Error response from server
                callback.dismiss();
                // The message comes from the response field. If that key is missing, the catch
                // below shows the generic dialog instead.
                DialogHelper.error(
                    activity,
                    "Something Happened",
                    response.getString("response")
                ).show();
            }

            // A new adapter is built on each response, including error-code responses, over the
            // same list object, so the view shows everything gathered so far. Its context and
            // items are also assigned directly after construction.
            HistoryListAdapter txnAdapter = new HistoryListAdapter(activity, 0, activity.list, 2);
            txnAdapter.context = activity;
            txnAdapter.items = activity.list;
            activity.listView.setAdapter(txnAdapter);
            txnAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // JSON parsing error
            callback.dismiss();
            DialogHelper.error(
                activity,
                "Error",
                "Please try again in a moment."
            ).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TxnActivity activity = this.activity;
        LoadingDialog callback = this.callback;
        // Transport failure — close progress, show a friendly dialog.
        callback.dismiss();
        // No-connection errors get a warning; others show Volley's message, or a fallback when it
        // is null.
        if (error instanceof NoConnectionError) {
            DialogHelper.warning(
                activity,
                "No Internet",
                "Please check your internet connection and try again."
            ).show();
        } else {
            String msg = error.getMessage();
            DialogHelper.error(
                activity,
                "Request Failed",
                msg != null ? msg : "Please try again."
            ).show();
        }
    }
}
