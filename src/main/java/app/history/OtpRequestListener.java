package app.history;

import app.adapters.ResendTimer;
import app.util.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpRequestListener
implements v0.m_2,
v0.l_2 {
    public final OtpDialogFragment owner;

    @Override
    public void c(JSONObject response) {
        OtpDialogFragment dialog = this.owner;
        dialog.getClass();
        try {
            if (response.getString("errorCode").length() == 0) {
                dialog.expectedOtp = response.getString("otp");
                dialog.attempts = dialog.attempts.intValue() + 1;
                dialog.resendButton.setVisibility(8);
                dialog.resendText.setVisibility(0);
                new ResendTimer(dialog, 2).start();
            }
            return;
        }
        catch (JSONException jsonException) {
            String message = jsonException.getMessage() == null ? "Please try again." : jsonException.getMessage();
            DialogHelper.errorDialog(dialog.getContext(), "Error", message).show();
            return;
        }
    }

    @Override
    public void i(v0.o requestError) {
        String message = requestError.getMessage() == null ? "Please try again." : requestError.getMessage();
        DialogHelper.errorDialog(this.owner.getContext(), "Request Failed", message).show();
    }

    public OtpRequestListener(OtpDialogFragment otpDialogFragment) {
        this.owner = otpDialogFragment;
    }
}
