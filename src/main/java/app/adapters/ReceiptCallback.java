/*
 * Fills ReceiptActivity's views from one JSON reply and reports failures in dialogs, closing the
 * loader on each handled path. Several view names differ from what they show: receiptIdView gets
 * the date, amountView the request_id, statusView the balance, and referenceView the status label
 * and colour. The details string holds bank, account and date separated by '|'. A missing key or
 * too few parts all land in one catch with a generic message.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.R;
import com.mibeno.app.activity.BaseActivity;
import com.mibeno.app.activity.ReceiptActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReceiptCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final ReceiptActivity activity;
    public final LoadingDialog loader;

    public ReceiptCallback(ReceiptActivity what, LoadingDialog loadingDialog) {
        activity = what;
        loader = loadingDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing errorCode throws and is shown as the generic failure below.
            String errorCode = response.getString("errorCode");

            if (errorCode.length() != 0) {
                loader.dismiss();
                // Shows the server's text, and a missing response key throws into the catch.
                String msg = response.getString("response");
                DialogHelper.error(activity, "Something Happened", msg).show();
                return;
            }

            // On success, response holds an object rather than a message string.
            JSONObject wallet = response.getJSONObject("response");
            activity.receiptIdView.setText(wallet.getString("date"));

            activity.amountView.setText(wallet.getString("request_id"));

            // optString gives "" when balance is absent, so formatAmount is still called and the
            // label still gets its "Rs." prefix.
            String balance = BaseActivity.formatAmount(wallet.optString("balance"));
            activity.statusView.setText("Rs." + balance);

            String statusText = "";
            int type = 0;
            String processed = wallet.getString("is_processed");

            // is_processed values other than "0", "1", "2", "5" and "9" leave an empty label and a
            // colour int of 0.
            switch (processed) {
                case "0":
                    statusText = "Pending";
                    type = activity.getResources().getColor(R.color.pending);
                    break;
                case "1":
                    statusText = "Successful";
                    type = activity.getResources().getColor(R.color.success);
                    break;
                case "2":
                    statusText = "Processing";
                    type = activity.getResources().getColor(R.color.pending);
                    break;
                case "5":
                    statusText = "Failed";
                    type = activity.getResources().getColor(R.color.failed);
                    break;
                case "9":
                    statusText = "Rejected";
                    type = activity.getResources().getColor(R.color.failed);
                    break;
            }

            activity.referenceView.setText(statusText);
            activity.referenceView.setTextColor(type);

            String bankInfo = wallet.getString("details");

            // The '|' is escaped because split takes a regular expression. "Bank|1234|date" yields
            // three parts, but split drops trailing empty parts, so "Bank|1234|" gives two and
            // index 2 throws.
            String bank = bankInfo.split("\\|")[0];
            String account = bankInfo.split("\\|")[1];
            String date = bankInfo.split("\\|")[2];

            activity.bankView.setText(bank);
            activity.accountView.setText(account);
            activity.dateView.setText(date);

            // Dismissed only after every view is filled, so the loader stays up until the receipt
            // is complete.
            loader.dismiss();
        } catch (JSONException | ArrayIndexOutOfBoundsException err) {
            loader.dismiss();

            String msg = "Please try again in a moment.";
            DialogHelper.error(activity, "Something Went Wrong", msg).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley failures close the loader, then warn when there is no connection or show Volley's
        // message, falling back to a retry hint when that message is null.
        loader.dismiss();

        if (error instanceof NoConnectionError) {
            DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
        } else {
            String msg = error.getMessage() == null ? "Please try again." : error.getMessage();
            DialogHelper.error(activity, "Request Failed", msg).show();
        }
    }
}
