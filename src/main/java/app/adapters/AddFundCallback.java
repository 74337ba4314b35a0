/*
 * Handles the replies and failures of AddfundActivity's add-fund requests, and the mode given to
 * the constructor picks which branch runs. Each handled outcome closes the shared loader before it
 * shows a result dialog. In mode 0, an empty errorCode means success, and closing the success
 * dialog runs DepositHistoryNavigator. In the other modes, the payment_url from the reply is
 * opened in GatewayPaymentActivity, and the order_id is first saved under pending_gateway_order_id
 * in the activity's prefs. The two callbacks read the mode differently: onResponse treats only 0
 * specially, while onErrorResponse treats only 1 specially.
 */
package app.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.GatewayPaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callbacks for {@link AddfundActivity}: mode 0 records a deposit, other modes open the payment gateway.
 */
public final class AddFundCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final int mode;
    public final AddfundActivity activity;
    /**
     * Closed at the start of each handled path, so a result dialog never appears while this loader
     * is still up.
     */
    public final LoadingDialog loader;

    public AddFundCallback(AddfundActivity what, LoadingDialog loadingDialog, int bracket) {
        mode = bracket;
        activity = what;
        loader = loadingDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
            {
                try {
                    // getString throws JSONException when errorCode is absent, so a reply without
                    // it lands in the catch below rather than counting as success.
                    String errorCode = response.getString("errorCode");
                    if (errorCode.length() != 0) {
                        // Every non-empty code except E002 is reported as an unrecorded deposit.
                        // E002 instead shows the server's own response text, and a missing
                        // response key there throws into the catch.
                        if (!errorCode.equals("E002")) {
                            loader.dismiss();

                            String msg = response.optString("response", "Could not record your deposit. If money was deducted, please contact support.");

                            // optString only falls back when the key is absent, so a present but
                            // empty response gets this shorter text instead.
                            if (msg.isEmpty()) {
                                msg = "If money was deducted, please contact support.";
                            }

                            DialogHelper.error(activity, "Deposit Not Recorded", msg).show();
                            return;
                        }

                        loader.dismiss();
                        String msg = response.getString("response");
                        DialogHelper.error(activity, "Something Happened!", msg).show();
                        return;
                    }

                    loader.dismiss();

                    DialogHelper dialog = DialogHelper.success(activity, "Fund Request Successful", "Fund has been added successfully");
                    // The history navigation runs only when the user dismisses the success dialog,
                    // not straight away.
                    dialog.onDismiss = new DepositHistoryNavigator(activity, 1);
                    dialog.show();

                    return;
                } catch (JSONException ex) {
                    loader.dismiss();

                    // Uses the JSONException's message, or a generic retry text when that message
                    // is null.
                    String msg = ex.getMessage() == null ? "Please try again." : ex.getMessage();
                    DialogHelper.error(activity, "Error", msg).show();
                }

                return;
            }
            default:
            {
                // Dismissed before the try, so the loader is already closed on every path below,
                // including the catch.
                loader.dismiss();

                try {
                    String code = response.optString("errorCode");

                    // optString yields "" when errorCode is missing, so here an absent code counts
                    // as success, unlike mode 0, where it throws.
                    if ("".equals(code)) {
                        // The gateway fields may be nested under data or sit at the top level.
                        // Falling back to the whole reply lets both shapes be read the same way.
                        JSONObject body = response.optJSONObject("data");

                        if (body == null) {
                            body = response;
                        }

                        String linkId = body.optString("order_id", "");
                        String checkoutUrl = body.optString("payment_url", "");

                        // Without a URL, nothing is stored and no screen is opened.
                        if (checkoutUrl.isEmpty()) {
                            DialogHelper.error(activity, "Payment Failed", "Could not create payment link. Please try again.").show();
                            return;
                        }

                        // The id is saved before the gateway screen starts, and it can be "" when
                        // order_id is absent.
                        activity.prefs.edit().putString("pending_gateway_order_id", linkId).apply();

                        try {
                            Intent intent = new Intent(activity, GatewayPaymentActivity.class);
                            intent.putExtra("extra_payment_url", checkoutUrl);
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            DialogHelper.error(activity, "Payment Error", "Could not open the payment page. Please try again.").show();
                            // Clears the id just saved, so a launch that failed leaves no pending
                            // order behind.
                            activity.prefs.edit().remove("pending_gateway_order_id").apply();
                        }

                        return;
                    }

                    // A non-empty errorCode shows the server's response text, or a default when
                    // that key is missing.
                    DialogHelper.error(activity, "Payment Failed", response.optString("response", "Could not create payment order.")).show();
                } catch (Exception ex) {
                    DialogHelper.error(activity, "Payment Failed", "Unexpected response. Please try again.").show();
                }

                return;
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 1:
            {
                // Mode 1 shows Volley's own message, falling back to a support hint when that
                // message is null.
                loader.dismiss();

                String msg = error.getMessage() == null ? "If money was deducted, please contact support." : error.getMessage();
                DialogHelper.error(activity, "Request Failed", msg).show();

                return;
            }
            default:
            {
                // Every other mode, mode 0 included, shows a fixed connectivity message whatever
                // the error was.
                loader.dismiss();

                DialogHelper.error(activity, "Network Error", "Could not reach the server. Please check your internet and retry.")
                        .show();

                return;
            }
        }

    }
}
