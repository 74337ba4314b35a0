package app.adapters;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mibeno.app.R;
import com.mibeno.app.activity.ResetPassActivity;

/**
 * Click listener for the password show/hide toggles in {@link ResetPassActivity}.
 *
 * <p>Mode 0 toggles the new MPIN field; any other mode toggles the confirm MPIN field.
 * Each flips the visibility flag, removes or restores the password transformation
 * on the field, and updates the eye icon to reflect the new state.
 */
public final class PasswordToggleListener implements View.OnClickListener {

    public final ResetPassActivity activity;
    public final int mode;

    public PasswordToggleListener(ResetPassActivity activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void onClick(View v) {
        ResetPassActivity a = activity;
        if (mode == 0) {
            a.newVisible = !a.newVisible;
            ResetPassActivity.setPasswordTransformation(a.newMpinField,
                    a.newVisible ? null : PasswordTransformationMethod.getInstance());
            a.showNewButton.setImageResource(
                    a.newVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
        } else {
            a.confirmVisible = !a.confirmVisible;
            ResetPassActivity.setPasswordTransformation(a.confirmMpinField,
                    a.confirmVisible ? null : PasswordTransformationMethod.getInstance());
            a.showConfirmButton.setImageResource(
                    a.confirmVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
        }
    }
}
