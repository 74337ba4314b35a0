package prompt;

import com.mibeno.app.activity.MPINLoginActivity;
import com.mibeno.app.activity.MpinSetupActivity;

import in.aabhasjindal.otptextview.OTPListener;

/**
 * Called when an MPIN box holds all its digits: kind 19 logs in on the MPIN login screen with
 * the MPIN just entered; kind 20 moves the MPIN setup screen on to the confirm box.
 */
public final class PromptHelper implements OTPListener {
    public final Object activity;
    public final int kind;

    public PromptHelper(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOTPComplete(String otp) {
        switch (kind) {
            case 19: {
                MPINLoginActivity loginActivity = (MPINLoginActivity) activity;
                loginActivity.mpin = otp;
                loginActivity.loginWithMpin();
                return;
            }
            default: {
                MpinSetupActivity setupActivity = (MpinSetupActivity) activity;
                if (setupActivity.confirmField != null) {
                    setupActivity.confirmField.requestFocusOTP();
                }
                return;
            }
        }
    }
}
