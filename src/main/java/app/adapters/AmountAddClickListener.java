/*
 * Adds the fixed increment to the whole number in the activity's amount field, writes the sum
 * back, and puts the cursor after the last digit.
 */
package app.adapters;

import android.view.View;

import com.mibeno.app.activity.AddfundActivity;

/**
 * Adds a fixed increment to the amount entered in {@link AddfundActivity}.
 */
public final class AmountAddClickListener implements View.OnClickListener {

    public final AddfundActivity activity;
    public final int increment;

    public AmountAddClickListener(AddfundActivity what, int i) {
        activity = what;
        increment = i;
    }

    @Override
    public final void onClick(View view) {
        String currentText;
        // Null text is treated as an empty field, so the sum starts from 0.
        if (activity.amountInput.getText() == null) {
            currentText = "";
        } else {
            currentText = activity.amountInput.getText().toString().trim();
        }

        int currentVal = 0;

        if (!currentText.isEmpty()) {
            // Text that is not a plain int, such as "12.5" or "abc", also restarts from 0. With an
            // increment of 500, "abc" becomes "500".
            try {
                currentVal = Integer.parseInt(currentText);
            } catch (NumberFormatException e) {
                currentVal = 0;
            }
        }

        int newVal = currentVal + increment;

        String newText = String.valueOf(newVal);
        activity.amountInput.setText(newText);
        // Without this, setText would leave the cursor at the start of the new number.
        activity.amountInput.setSelection(newText.length());
    }
}
