package app.adapters;

import com.mibeno.app.activity.ResetPassActivity;

import in.aabhasjindal.otptextview.OTPListener;

/**
 * Text callbacks for the two MPIN input fields in {@link ResetPassActivity}.
 *
 * <p>Mode 0 stores the new MPIN and moves on to the confirm field; any other
 * mode stores the confirm MPIN value.
 */
public final class TextInputCallback implements OTPListener {

    public final ResetPassActivity activity;
    public final int mode;

    public TextInputCallback(ResetPassActivity activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void onOTPComplete(String value) {
        ResetPassActivity a = activity;
        if (mode == 0) {
            a.newMpin = value;
            a.confirmMpinField.requestFocusOTP();
        } else {
            a.confirmMpin = value;
        }
    }
}
