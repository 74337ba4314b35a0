package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.mibeno.app.activity.ForgotMpinActivity;

/**
 * Text watcher for the forgot-MPIN screen:
 *   kind=0: keeps the mobile number field to digits only, at most 10
 *   any other kind: moves on to the new-MPIN view once six characters are entered
 */
public final class MpinTextWatcher implements TextWatcher {

    public final ForgotMpinActivity activity;
    public final int kind;

    public MpinTextWatcher(ForgotMpinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // ── TextWatcher ───────────────────────────────────────────────────────────

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {

            case 0: {
                // the flag guards against reacting to our own replacement below
                if (activity.otpSent) return;
                String text = editable == null ? "" : editable.toString();
                // Input that contained non-digits, such as a pasted "+91 9876543210", keeps the
                // last 10 digits. Pure-digit input over 10 keeps the first 10, so "98765432101"
                // becomes "9876543210".
                String digits = text.replaceAll("[^0-9]", "");
                if (!text.equals(digits)) {
                    if (digits.length() > 10) digits = digits.substring(digits.length() - 10);
                } else if (digits.length() > 10) {
                    digits = digits.substring(0, 10);
                } else {
                    digits = null; // no change needed
                }
                if (digits != null && !digits.equals(text)) {
                    activity.otpSent = true;
                    // replace() re-enters this watcher, which the flag set around it turns into a
                    // no-op.
                    editable.replace(0, editable.length(), digits);
                    activity.otpSent = false;
                }
                break;
            }

            default: {
                // move on once six characters are entered
                if (editable != null && editable.length() == 6) {
                    activity.newMpinView.requestFocusOTP();
                }
                break;
            }
        }
    }
}
