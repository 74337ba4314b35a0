package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawActivity;

/**
 * Runnables used by UpdateBankActivity.
 *
 * action 0 — opens the KYC or the withdraw screen and closes this one.
 * action 1 — scrolls so the save button below the bank details is in view.
 */
public final class UpdateBankTask implements Runnable {

    public final int action;
    public final UpdateBankActivity activity;

    public UpdateBankTask(UpdateBankActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateBankActivity activity = this.activity;
        switch (action) {
            case 0: {
                // KYC gate: while KYC enforcement is on (the default) and
                // KYC is not approved, open the KYC screen instead of the
                // withdraw screen. The setting is read from settingsPrefs.
                SharedPreferences sp = activity.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
                // Missing keys default to not_submitted and on. KYC is therefore enforced unless
                // kyc_required is "off", in any letter case.
                String kycStatus = sp.getString("kyc_status", "not_submitted");
                String kycRequired = sp.getString("kyc_required", "on");
                boolean kycEnforced = !"off".equalsIgnoreCase(kycRequired);
                // Only an exactly matching, case-sensitive "approved" status leads to the withdraw
                // screen while enforcement is on.
                Intent target = kycEnforced && !"approved".equals(kycStatus)
                        ? new Intent(activity, KycVerificationActivity.class)
                        : new Intent(activity, WithdrawActivity.class);
                activity.startActivity(target);
                activity.finish();
                break;
            }
            default: {
                // Scroll to show the save button below the revealed
                // bank details.
                int saveBtnBottom = activity.saveButton.getBottom();
                // The scroll target is 80 px below the button's bottom edge. getBottom only holds
                // a real value after layout, which is why this runs as a posted task.
                activity.scrollView.smoothScrollTo(0, saveBtnBottom + 80);
                break;
            }
        }
    }
}
