/*
 * Keeps an EditText to digits only, stripping every non-digit and, when a "+" was typed, keeping
 * just the last 10 digits.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class PhoneNumberWatcher implements TextWatcher {

    public final EditText input;
    /**
     * Set while setText runs, because that call fires afterTextChanged again and the nested call
     * must return at once.
     */
    public boolean updating = false;

    public PhoneNumberWatcher(EditText input) {
        this.input = input;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }

        String typed = s.toString();
        String digits = typed.replaceAll("\\D+", "");

        // Without a "+" the length is not capped; with one, 12 digits keep their last 10.
        if (typed.contains("+")) {
            if (digits.length() > 10) {
                digits = digits.substring(digits.length() - 10);
            }
        }

        if (!digits.equals(typed)) {
            updating = true;
            input.setText(digits);
            // Puts the cursor after the last digit once the text is replaced.
            input.setSelection(digits.length());
            updating = false;
        }
    }
}
