package tasks;

import android.app.Activity;

import app.adapters.ForgotMpinListener;

import com.mibeno.app.activity.GatewayPaymentActivity;
import com.mibeno.app.activity.LoginActivity;

/**
 * Deferred actions posted by several screens; kind picks the action and the type of target.
 *   6: ForgotMpinListener, scrolls its screen to the submit button
 *   7: GatewayPaymentActivity, shows the saving loader
 *   9: LoginActivity, makes the MPIN boxes bold
 *   8, 10-17: after a success dialog (KYC submitted, bet placed, profile saved) the screen is
 *   rebuilt, so it shows what was just saved to the prefs (status, wallet balance) and an empty bet
 *   grid
 */
public final class ActivityTask implements Runnable {

    public final int kind;
    public final Object target;

    public ActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                ForgotMpinListener listener = (ForgotMpinListener) target;
                listener.activity.scrollView.smoothScrollTo(0, listener.activity.submitButton.getBottom());
                break;
            }
            case 7: {
                ((GatewayPaymentActivity) target).showLoadingDialog();
                break;
            }
            case 9: {
                LoginActivity.makeTextBold(((LoginActivity) target).otpInput);
                break;
            }
            default: {
                ((Activity) target).recreate();
                break;
            }
        }
    }
}
