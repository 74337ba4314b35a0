/*
 * Handles focus changes for a view tied to an OtpDialogFragment. When the view gains focus, it
 * gets the fragment's scroll view and verify button. If both exist, it posts a TaskRunner built
 * from them to the scroll view, so the runner executes on the UI thread after the current focus
 * event. Losing focus has no effect.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;

import app.dispatch.TaskRunner;
import app.history.OtpDialogFragment;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {

    /**
     * Not consulted when choosing a branch, since the switch has only a default case.
     */
    public final int actionId;

    public final Object target;

    public FocusChangeDispatcher(Object object, int i) {
        this.actionId = i;
        this.target = object;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (actionId) {
            // Every actionId lands here, so target must be an OtpDialogFragment.
            default: {
                OtpDialogFragment otpDialogFragment = (OtpDialogFragment) target;
                if (!hasFocus) {
                    otpDialogFragment.getClass();
                } else {
                    View findScrollView = otpDialogFragment.findScrollView();
                    Button button = otpDialogFragment.verifyButton;
                    if (findScrollView != null && button != null) {
                        findScrollView.post(new TaskRunner(findScrollView, button, 5));
                    }
                }
                break;
            }
        }
    }
}
