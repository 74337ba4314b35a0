package app.adapters;

import com.mibeno.app.activity.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.LoadingDialog;
import dialog.DialogHelper;
import network.ErrorListener;
import network.NoConnectionError;
import network.RequestError;
import network.ResponseListener;

/**
 * Handles both outcomes of the withdraw request. Every path closes the loader before showing a
 * dialog.
 */
public final class WithdrawResponseHandler2 implements ResponseListener, ErrorListener {
    public final WithdrawActivity activity;
    public final LoadingDialog loader;

    public WithdrawResponseHandler2(WithdrawActivity withdrawActivity, LoadingDialog loadingDialog) {
        this.activity = withdrawActivity;
        this.loader = loadingDialog;
    }

    @Override // network.ResponseListener
    public final void onSuccess(JSONObject jSONObject) {
        LoadingDialog loadingDialog = this.loader;
        WithdrawActivity withdrawActivity = this.activity;
        try {
            // An empty errorCode means success. A missing errorCode or response key throws
            // JSONException and ends in the catch below.
            if (jSONObject.getString("errorCode").length() == 0) {
                loadingDialog.close();
                DialogHelper dialog = DialogHelper.success(withdrawActivity, "Request Successful", jSONObject.getString("response"));
                // Confirming the success dialog runs WithdrawNavRunnable with kind 3.
                dialog.onConfirm = new WithdrawNavRunnable(withdrawActivity, 3);
                dialog.show();
            } else {
                loadingDialog.close();
                // withdrawalErrorMessage turns the code into the title, and the server's response
                // text becomes the body.
                DialogHelper
                        .error(withdrawActivity,
                                WithdrawActivity.withdrawalErrorMessage(jSONObject.getString("errorCode")),
                                jSONObject.getString("response"))
                        .show();
            }
        } catch (JSONException e) {
            loadingDialog.close();
            DialogHelper.error(withdrawActivity, "Error",
                    e.getMessage() == null ? "Please try again." : e.getMessage()).show();
        }
    }

    @Override // network.ErrorListener
    public final void onError(RequestError error) {
        WithdrawActivity withdrawActivity = this.activity;
        this.loader.close();
        // A lost connection gets a warning dialog rather than the generic error.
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
