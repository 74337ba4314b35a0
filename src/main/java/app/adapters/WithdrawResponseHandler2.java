/*
 * Handles the Volley result of a withdrawal request for WithdrawActivity, dismissing the loading
 * dialog on every path before showing a result dialog. An empty errorCode shows a success dialog
 * whose positive action runs WithdrawNavRunnable with kind 3. A non-empty errorCode is mapped to a
 * title by WithdrawActivity.withdrawalErrorMessage, with the server's response text as the body.
 * JSON failures and network failures show an error dialog or a no-internet warning.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

public final class WithdrawResponseHandler2 implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final WithdrawActivity activity;
    public final LoadingDialog loader;

    public WithdrawResponseHandler2(WithdrawActivity withdrawActivity, LoadingDialog loadingDialog) {
        this.activity = withdrawActivity;
        this.loader = loadingDialog;
    }

    @Override // network.ResponseListener
    public final void onResponse(JSONObject response) {
        LoadingDialog loadingDialog = this.loader;
        WithdrawActivity withdrawActivity = this.activity;
        try {
            // getString throws JSONException if errorCode or response is missing, which sends
            // control to the catch with the exception's message.
            if (response.getString("errorCode").length() == 0) {
                loadingDialog.dismiss();
                DialogHelper dialog = DialogHelper.success(withdrawActivity, "Request Successful", response.getString("response"));
                // Navigation waits on the dialog's positiveAction instead of running at once, so
                // the message is shown first.
                dialog.positiveAction = new WithdrawNavRunnable(withdrawActivity, 3);
                dialog.show();
            } else {
                loadingDialog.dismiss();
                DialogHelper
                        .error(withdrawActivity,
                                WithdrawActivity.withdrawalErrorMessage(response.getString("errorCode")),
                                response.getString("response"))
                        .show();
            }
        } catch (JSONException e) {
            loadingDialog.dismiss();
            DialogHelper.error(withdrawActivity, "Error",
                    e.getMessage() == null ? "Please try again." : e.getMessage()).show();
        }
    }

    @Override // network.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        WithdrawActivity withdrawActivity = this.activity;
        this.loader.dismiss();
        // No connection gives a warning with fixed text. Any other error shows its message, or a
        // fallback when that message is null.
        if (error instanceof NoConnectionError) {
            DialogHelper.warning(withdrawActivity, "No Internet",
                    "Please check your internet connection and try again.").show();
        } else {
            DialogHelper
                    .error(withdrawActivity, "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage())
                    .show();
        }
    }
}
