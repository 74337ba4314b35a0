/*
 * Watches text fields on PostSplashActivity and shares state with it through pendingFlag,
 * progressDialog, mainHandler and statusText. In mode 0 the watcher rewrites a phone field so it
 * holds only digits, at most the last ten. In the other modes it debounces referral checks: each
 * edit cancels the TaskRunner kept in progressDialog and posts a new one 500 ms later on
 * mainHandler, so only the code typed before a pause gets checked.
 */
package app.adapters;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import app.dispatch.TaskRunner;

import com.mibeno.app.activity.PostSplashActivity;

/**
 * Text watcher for {@link PostSplashActivity}: mode 0 keeps the last ten digits of a phone number,
 * other modes schedule a delayed referral code check.
 */
public final class InputWatcher implements TextWatcher {

    public final int mode;
    public final PostSplashActivity activity;

    public InputWatcher(PostSplashActivity what, int bracket) {
        mode = bracket;
        activity = what;
    }

    private final void ignoreDigitsBeforeChange(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void ignoreDigitsChange(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void ignoreCodeBeforeChange(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void ignoreCodeChange(int i, int i2, int i3, CharSequence charSequence) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String input = "";

        switch (mode) {
            case 0:
            {
                // pendingFlag is true only while the replace below runs. That replace fires
                // afterTextChanged again, and this return stops the nested call from processing
                // the text a second time.
                if (activity.pendingFlag) {
                    return;
                }

                String raw;
                if (editable == null) {
                    raw = input;
                } else {
                    raw = editable.toString();
                }

                // input is still "" here, so every non-digit is removed. For example, "+91
                // 98765-43210" becomes "919876543210", and the last-ten cut below then gives
                // "9876543210".
                String digitsOnly = raw.replaceAll("[^0-9]", input);

                if (digitsOnly.length() > 10) {
                    digitsOnly = digitsOnly.substring(digitsOnly.length() - 10);
                }

                // A null editable gives raw and digitsOnly both "", so replace is never reached
                // with null. Text that is already clean skips a needless rewrite and the callback
                // it would fire.
                if (!digitsOnly.equals(raw)) {
                    activity.pendingFlag = true;
                    editable.replace(0, editable.length(), digitsOnly);
                    activity.pendingFlag = false;
                }

                return;
            }
            default:
            {
                if (editable != null) {
                    // The code is trimmed and upper-cased, so "ab12 " is checked as "AB12".
                    input = editable.toString().trim().toUpperCase();
                }

                TaskRunner taskRunner = activity.progressDialog;

                Handler handler = activity.mainHandler;

                // Cancels the check posted by the previous keystroke, so fast typing leads to a
                // single check.
                if (taskRunner != null) {
                    handler.removeCallbacks(taskRunner);
                }

                // An empty field schedules nothing and only shows the skip hint. Any earlier check
                // was already cancelled above.
                if (input.isEmpty()) {
                    activity.statusText.setText("Skip this field if you don't have a code.");
                    activity.statusText.setTextColor(-7629403);
                } else {
                    activity.statusText.setText("Checking referral code...");
                    activity.statusText.setTextColor(-7629403);
                    TaskRunner newTaskRunner = new TaskRunner(this, input, 4);
                    // Kept on the activity so the next edit can find this runner and cancel it.
                    activity.progressDialog = newTaskRunner;
                    handler.postDelayed(newTaskRunner, 500);
                }

                return;
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
