/*
 * Handles clicks on the MPIN login screen, with the mode fixed at construction: mode 0 opens a
 * support chat with a prefilled message, mode 1 toggles whether the MPIN is shown, and any other
 * mode starts the biometric prompt.
 */
package app.adapters;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.support.SupportHelper;

import com.mibeno.app.R;
import com.mibeno.app.activity.MPINLoginActivity;

public final class LoginClickHandler
implements View.OnClickListener {
    public final int mode;
    public final MPINLoginActivity activity;

    public LoginClickHandler(MPINLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MPINLoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int n = MPINLoginActivity.DEFAULT_FLAG;
                loginActivity.getClass();
                SupportHelper.openChat(loginActivity, "Hi Brightline Support\nI need help logging in.");
                return;
            }
            case 1: {
                // Flips mpinMasked; when the old value was true the password transformation is
                // applied, when it was false the transformation is set to null, and the off icon
                // is shown while the new flag is true.
                boolean masked = loginActivity.mpinMasked;
                loginActivity.mpinMasked = !masked;
                PasswordTransformationMethod method = !masked ? null : PasswordTransformationMethod.getInstance();
                MPINLoginActivity.applyTransformation(loginActivity.mpinInput, method);
                loginActivity.visibilityToggle.setImageResource(loginActivity.mpinMasked ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                return;
            }
            default: {
                int n = MPINLoginActivity.DEFAULT_FLAG;
                loginActivity.showBiometricPrompt();
                return;
            }
        }
    }
}
