package app.adapters;

import com.mibeno.app.activity.OTPActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import http.ErrorListener;
import http.RequestError;
import http.ResponseListener;
import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpResponseListener implements ResponseListener, ErrorListener {

    public final OTPActivity activity;
    public final LoadingDialog loadingDialog;

    public OtpResponseListener(OTPActivity otpActivity, LoadingDialog loadingDialog) {
        activity = otpActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        final OTPActivity otpActivity = activity;
        loadingDialog.dismiss();
        try {
            if (jSONObject.getString("errorCode").length() == 0) {
                otpActivity.otp = jSONObject.getString("otp");
                ToastHelper.make(otpActivity, 1, "A fresh OTP has been sent to your mobile.").show();
                otpActivity.restartTimer();
            } else {
                DialogHelper.error(otpActivity, "Could not resend", jSONObject.optString("response", "Please try again.")).show();
            }
        } catch (JSONException e) {
            DialogHelper.error(otpActivity, "Error", "Please try again in a moment.").show();
        }
    }

    @Override
    public void onError(RequestError requestError) {
        final OTPActivity otpActivity = activity;
        loadingDialog.dismiss();
        DialogHelper.error(otpActivity, "Request Failed", requestError.getMessage() == null ? "Please try again." : requestError.getMessage()).show();
    }
}
