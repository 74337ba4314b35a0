/*
 * Handles the server's reply to a withdrawal request for WithdrawActivity. Both callbacks first
 * make the withdraw button clickable and enabled again. An empty errorCode hands control to the
 * activity's submitWithdrawal. A non-empty code becomes a dialog title through
 * withdrawalErrorMessage, with the server's response text as the body.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import dialogs.DialogHelper;
import com.mibeno.app.activity.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the withdraw request response: on success the withdrawal is
 * submitted, otherwise the server error is shown.
 */
public final class WithdrawResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final WithdrawActivity activity;

    public WithdrawResponseHandler(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        WithdrawActivity activity = this.activity;
        // Re-enabling comes before any parsing so the button is usable again even when the reply
        // fails to parse.
        activity.withdrawButton.setClickable(true);
        activity.withdrawButton.setEnabled(true);
        try {
            String errorCode = response.getString("errorCode");
            if (errorCode.length() == 0) {
                Log.d("ffres", "process called");
                activity.submitWithdrawal();
            } else {
                // Real server error — show as bottom sheet.
                String title = WithdrawActivity.withdrawalErrorMessage(errorCode);
                // If the response key is missing, the JSONException catch shows the exception
                // message instead of the titled dialog.
                String errorMessage = response.getString("response");
                DialogHelper.error(activity, title, errorMessage).show();
            }
        } catch (JSONException e) {
            // JSON parsing error
            DialogHelper.error(
                activity,
                "Error",
                e.getMessage() != null ? e.getMessage() : "Please try again."
            ).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        WithdrawActivity activity = this.activity;
        activity.withdrawButton.setClickable(true);
        activity.withdrawButton.setEnabled(true);
        // Network error
        if (error instanceof NoConnectionError) {
            DialogHelper.warning(
                activity,
                "No Internet",
                "Please check your internet connection and try again."
            ).show();
        } else {
            String message = error.getMessage();
            DialogHelper.error(
                activity,
                "Request Failed",
                message != null ? message : "Please try again."
            ).show();
        }
    }
}
