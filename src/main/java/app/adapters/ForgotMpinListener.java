package app.adapters;

import android.view.View;

import in.aabhasjindal.otptextview.OTPListener;
import tasks.ActivityTask;

import com.mibeno.app.activity.ForgotMpinActivity;

/**
 * Result callback for the forgot-MPIN screen:
 *   kind=0: moves on to the confirm-MPIN view
 *   any other kind: posts a follow-up task on the root view
 */
public final class ForgotMpinListener implements OTPListener {

    public final ForgotMpinActivity activity;
    public final int kind;

    public ForgotMpinListener(ForgotMpinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The result string is ignored by both kinds.
     */
    @Override
    public void onOTPComplete(String result) {
        switch (kind) {

            case 0: {
                activity.confirmMpinView.requestFocusOTP();
                break;
            }

            default: {
                // only post when both views are present
                View root = activity.scrollView;
                if (root != null && activity.submitButton != null) {
                    // post() runs the task on the UI thread after the current work finishes, not
                    // immediately.
                    root.post(new ActivityTask(this, 6));
                }
                break;
            }
        }
    }
}
