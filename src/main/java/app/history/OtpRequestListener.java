/*
 * Receives the OTP request result for OtpDialogFragment. With an empty errorCode it stores the
 * returned code, counts the attempt, swaps the resend button for the countdown text and starts a
 * ResendTimer; a non-empty errorCode changes nothing and shows nothing. JSON parse failures and
 * Volley errors show an error dialog with the exception message or a default.
 */
package app.history;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.adapters.ResendTimer;
import dialogs.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpRequestListener
implements Response.Listener<JSONObject>,
Response.ErrorListener {
    public final OtpDialogFragment owner;

    @Override
    public void onResponse(JSONObject response) {
        OtpDialogFragment dialog = this.owner;
        dialog.getClass();
        try {
            if (response.getString("errorCode").length() == 0) {
                dialog.expectedOtp = response.getString("otp");
                // attempts is a boxed Integer, so it is unboxed, incremented and reboxed; it
                // starts at 0 in the sheet.
                dialog.attempts = dialog.attempts.intValue() + 1;
                dialog.resendButton.setVisibility(View.GONE);
                dialog.resendText.setVisibility(View.VISIBLE);
                new ResendTimer(dialog, 2).start();
            }
            return;
        }
        catch (JSONException jsonException) {
            String message = jsonException.getMessage() == null ? "Please try again." : jsonException.getMessage();
            DialogHelper.error(dialog.getContext(), "Error", message).show();
            return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        String message = requestError.getMessage() == null ? "Please try again." : requestError.getMessage();
        DialogHelper.error(this.owner.getContext(), "Request Failed", message).show();
    }

    public OtpRequestListener(OtpDialogFragment otpDialogFragment) {
        this.owner = otpDialogFragment;
    }
}
