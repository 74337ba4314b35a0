/*
 * Fills the withdraw amount field when a quick-amount chip is tapped and updates which chip looks
 * selected. Each chip has its own instance holding its amount and its own view. A click writes the
 * amount into the activity's input, clears selection on the eight listed chip ids, then selects
 * this chip.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.mibeno.app.R;
import com.mibeno.app.activity.WithdrawActivity;

/** The quick-amount chips' shared click target — sets the field + updates selection. */
public final class AmountChipClickListener implements View.OnClickListener {

    public final WithdrawActivity activity;
    public final int amount;
    public final TextView view;

    public AmountChipClickListener(WithdrawActivity activity, int amount, TextView view) {
        this.activity = activity;
        this.amount = amount;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        WithdrawActivity activity = this.activity;
        activity.amountInput.setText(String.valueOf(amount));
        int[] chipIds = {
                R.id.btn_500,
                R.id.btn_1000,
                R.id.btn_1500,
                R.id.btn_2000,
                R.id.btn_3500,
                R.id.btn_4500,
                R.id.btn_5000,
                R.id.btn_10000
        };
        // Clearing runs before the final select so the tapped chip, which is also in this list,
        // ends up selected. Ids with no view in the current layout are skipped.
        for (int chipId : chipIds) {
            TextView chip = activity.findViewById(chipId);
            if (chip != null) {
                chip.setSelected(false);
            }
        }
        view.setSelected(true);
    }
}
