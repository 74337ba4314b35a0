/*
 * Opens ReceiptActivity for one withdrawal when the bound view is clicked, passing the
 * withdrawal's transaction id under the extra key wid. The adapter's host is cast to
 * WithdrawalHistoryActivity both to build the Intent and to start it, so the adapter must be
 * hosted by that activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.mibeno.app.activity.ReceiptActivity;
import com.mibeno.app.activity.WithdrawalHistoryActivity;
import com.mibeno.app.models.Withdrawals;

public final class WithdrawalReceiptClickListener implements View.OnClickListener {
    public final Withdrawals withdrawal;
    public final WithdrawalAdapter holder;

    public WithdrawalReceiptClickListener(WithdrawalAdapter withdrawalHistoryAdapter,
            Withdrawals withdrawals) {
        this.holder = withdrawalHistoryAdapter;
        this.withdrawal = withdrawals;
    }

    public final void onClick(View view) {
        WithdrawalAdapter withdrawalHistoryAdapter;
        Intent intent = new Intent((WithdrawalHistoryActivity) (withdrawalHistoryAdapter = this.holder).host,
                ReceiptActivity.class);
        intent.putExtra("wid", this.withdrawal.getTxn_id());
        ((WithdrawalHistoryActivity) withdrawalHistoryAdapter.host).startActivity(intent);
        return;
    }
}
