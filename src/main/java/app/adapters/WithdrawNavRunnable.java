package app.adapters;

import android.content.Intent;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawActivity;
import com.mibeno.app.activity.WithdrawalHistoryActivity;

/**
 * Page transitions from WithdrawActivity.
 *
 * action 0 — bank details page
 * action 1 — close this screen
 * action 2 — KYC verification page
 * otherwise — withdrawal history page
 */
public final class WithdrawNavRunnable implements Runnable {

    public final int action;
    public final WithdrawActivity activity;

    public WithdrawNavRunnable(WithdrawActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        WithdrawActivity activity = this.activity;
        switch (action) {
            // Actions 0 and 2 replace this screen, which finishes right after starting the new
            // page.
            case 0: {
                // Navigate to bank details page.
                Intent intent = new Intent(activity, UpdateBankActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                // Close this screen.
                activity.finish();
                break;
            }
            case 2: {
                // Navigate to KYC verification page.
                Intent intent = new Intent(activity, KycVerificationActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            // The history page opens on top of this screen. Unlike the other pages, this screen is
            // not finished, so back returns here.
            default: {
                // Navigate to withdrawal history page.
                Intent intent = new Intent(activity, WithdrawalHistoryActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
