package app.adapters;

import android.content.Intent;

import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.DepositHistoryActivity;

/**
 * Callback for {@link AddfundActivity} that finishes the current screen
 * and opens the deposit history. Every mode navigates the same way.
 */
public final class DepositHistoryNavigator implements Runnable {

    public final AddfundActivity activity;
    public final int mode;

    public DepositHistoryNavigator(AddfundActivity activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void run() {
        AddfundActivity a = activity;
        switch (mode) {
            case 0:
            default:
                a.startActivity(new Intent(a, DepositHistoryActivity.class));
                a.finish();
                break;
        }
    }
}
