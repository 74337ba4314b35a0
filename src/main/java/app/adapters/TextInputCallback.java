package app.adapters;

import com.mibeno.app.activity.ResetPassActivity;

import input.ResultCallback;

/**
 * Text callbacks for the two MPIN input fields in {@link ResetPassActivity}.
 *
 * <p>Mode 0 stores the new MPIN and re-validates the confirm field; any other
 * mode stores the confirm MPIN value.
 */
public final class TextInputCallback implements ResultCallback {

    public final ResetPassActivity activity;
    public final int mode;

    public TextInputCallback(ResetPassActivity activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void onValue(String value) {
        ResetPassActivity a = activity;
        if (mode == 0) {
            a.newMpin = value;
            a.confirmMpinField.validate();
        } else {
            a.confirmMpin = value;
        }
    }
}
