/*
 * Routes text edits from one of several screens to handling for that screen, chosen by the mode
 * given at construction and a target that is cast to the matching activity type. In mode 0,
 * afterTextChanged cuts a login phone number down to at most ten digits, shows or hides login
 * views and moves focus to the OTP input once ten digits are present. Modes 1, 2 and 3 use
 * onTextChanged to move focus to the amount field when the number field reaches one, two or three
 * characters. The login path uses the activity's loginInProgress flag to avoid handling its own
 * rewrite twice.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import android.view.View;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayJodiActivity;
import com.mibeno.app.activity.PlayPannaActivity;

public final class InputWatcher2 implements TextWatcher {
    /**
     * Selects the behaviour; each mode expects target to be a specific activity type, so a
     * mismatched pair fails with a ClassCastException at the cast.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    public InputWatcher2(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    private final void onEditable(Editable editable) {
    }

    private final void onEditableBefore(Editable editable) {
    }

    private final void onEditableAfter(Editable editable) {
    }

    private final void onEditableChanged(Editable editable) {
    }

    private final void onTextEdit(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEditBefore(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEditAfter(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEditChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEditCount(int start, int before, int count, CharSequence text) {
    }

    private final void onTextEditIdle(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            default: {
                return;
            }
            case 0: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                if (loginActivity.loginInProgress) return;
                String text = editable == null ? "" : editable.toString();
                String digits = text.replaceAll("[^0-9]", "");
                // Keeps at most ten digits: the last ones after non-digits were stripped, else the first ones
                String trimmed;
                if (!text.equals(digits)) {
                    // Example: "98-7654-32101" strips to the eleven digits "98765432101" and keeps
                    // the last ten, "8765432101"; the all-digit "98765432101" keeps the first ten,
                    // "9876543210".
                    trimmed = digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
                } else {
                    // Null means the text is already all digits and no longer than ten, so nothing
                    // is rewritten; an empty field also lands here.
                    trimmed = digits.length() > 10 ? digits.substring(0, 10) : null;
                }
                if (trimmed != null && !trimmed.equals(text)) {
                    // The flag is raised around replace because replace fires this watcher again;
                    // the nested call then returns at the guard above instead of reprocessing.
                    loginActivity.loginInProgress = true;
                    editable.replace(0, editable.length(), trimmed);
                    loginActivity.loginInProgress = false;
                    digits = trimmed;
                }
                int length = digits.length();
                if (loginActivity.errorBanner != null) {
                    // The banner is visible exactly when ten digits are present and gone
                    // otherwise, while the OTP container is hidden after every edit that gets this
                    // far.
                    loginActivity.errorBanner.setVisibility(length == 10 ? 0 : 8);
                }
                if (loginActivity.otpContainer != null) {
                    loginActivity.otpContainer.setVisibility(View.GONE);
                }
                if (length != 10) return;
                loginActivity.otpInput.requestFocusOTP();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // No mode does any work before a change.
        switch (this.mode) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.mode) {
            default: {
                return;
            }
            case 3: {
                PlayPannaActivity playPannaActivity = (PlayPannaActivity) this.target;
                // Reads the field's current text rather than the callback's argument; a
                // three-character entry absent from numberSuggestions is cleared, otherwise focus
                // moves to the amount field.
                String number = playPannaActivity.numberField.getText().toString();
                if (number.length() != 3) return;
                if (!playPannaActivity.numberSuggestions.contains(number)) {
                    playPannaActivity.numberField.setText("");
                    return;
                }
                playPannaActivity.amountField.requestFocus();
                return;
            }
            case 2: {
                PlayJodiActivity playJodiActivity = (PlayJodiActivity) this.target;
                if (playJodiActivity.digitInput.getText().toString().length() != 2) return;
                playJodiActivity.amountInput.requestFocus();
                return;
            }
            case 1: {
                PlayActivity playActivity = (PlayActivity) this.target;
                if (playActivity.numberInput.getText().toString().length() != 1) return;
                playActivity.amountInput.requestFocus();
                return;
            }
            case 0: 
        }
    }
}
