package app.ui.listeners;

import android.view.View;
import android.widget.Button;

import dispatch.TaskRunner;
import app.history.OtpDialogFragment;

/**
 * Focus counterpart of the click dispatcher. actionId selects the branch and fixes the expected
 * type of target.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {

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
            case 0: {
                ClearableInputFragment clearableInputFragment = (ClearableInputFragment) target;
                clearableInputFragment.setEndIconVisible(clearableInputFragment.shouldShowEndIcon());
                break;
            }
            case 1: {
                ToggleFocusFragment toggleFocusFragment = (ToggleFocusFragment) target;
                // The focus flag is stored before refreshState so the refresh sees the new value.
                // Losing focus also hides the dropdown and clears its pending flag, while gaining
                // focus only refreshes.
                toggleFocusFragment.focused = hasFocus;
                toggleFocusFragment.refreshState();
                if (!hasFocus) {
                    toggleFocusFragment.setDropdownShowing(false);
                    toggleFocusFragment.dropdownPending = false;
                    break;
                }
                break;
            }
            // Every actionId other than 0 and 1 lands here, so target must then be an
            // OtpDialogFragment.
            default: {
                OtpDialogFragment otpDialogFragment = (OtpDialogFragment) target;
                if (!hasFocus) {
                    otpDialogFragment.getClass();
                } else {
                    View findScrollView = otpDialogFragment.findScrollView();
                    Button button = otpDialogFragment.verifyButton;
                    if (findScrollView != null && button != null) {
                        // Posting defers the work until the current focus change has been handled.
                        // It is skipped when either view is missing.
                        findScrollView.post(new TaskRunner(findScrollView, button, 5));
                    }
                }
                break;
            }
        }
    }
}
