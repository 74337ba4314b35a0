/*
 * Runnable for the proof-submission screen: kind 0 scrolls the page, and any other kind opens
 * deposit history and closes this screen.
 */
package app.adapters;

import android.content.Intent;

import com.mibeno.app.activity.DepositHistoryActivity;
import com.mibeno.app.activity.SubmitProofActivity;

public final class SubmitProofTask implements Runnable {

    public final int kind;
    public final SubmitProofActivity activity;

    public SubmitProofTask(SubmitProofActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // scroll to just below the submit button
                int top = activity.submitButton.getTop()
                        + activity.submitButton.getHeight() + 40;
                activity.scrollView.smoothScrollTo(0, top);
                break;
            }
            default:
                activity.startActivity(new Intent(activity, DepositHistoryActivity.class));
                // finish stops this screen from staying under the history screen.
                activity.finish();
                break;
        }
    }
}
