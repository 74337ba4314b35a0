/*
 * Handles the result of an OTP resend request on the OTP screen. Both callbacks dismiss the
 * loading dialog first. A successful reply replaces the expected OTP and restarts the resend
 * countdown, and failures show an error dialog.
 */
package app.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.OTPActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final OTPActivity activity;
    public final LoadingDialog loadingDialog;

    public OtpResponseListener(OTPActivity otpActivity, LoadingDialog loadingDialog) {
        activity = otpActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        final OTPActivity otpActivity = activity;
        loadingDialog.dismiss();
        try {
            // An empty errorCode means success. A reply missing errorCode or otp throws
            // JSONException and ends in the generic error, leaving the previous expected OTP in
            // place.
            if (response.getString("errorCode").length() == 0) {
                // SmsReceiver matches an incoming SMS against this stored value before falling
                // back to any digit run.
                otpActivity.expectedOtp = response.getString("otp");
                ToastHelper.make(otpActivity, 1, "A fresh OTP has been sent to your mobile.").show();
                otpActivity.startResendCountdown();
            } else {
                DialogHelper.error(otpActivity, "Could not resend", response.optString("response", "Please try again.")).show();
            }
        } catch (JSONException e) {
            DialogHelper.error(otpActivity, "Error", "Please try again in a moment.").show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        final OTPActivity otpActivity = activity;
        loadingDialog.dismiss();
        DialogHelper.error(otpActivity, "Request Failed", requestError.getMessage() == null ? "Please try again." : requestError.getMessage()).show();
    }
}
