/*
 * Handles two click actions on LoginActivity, chosen by mode. Mode 0 toggles whether otpInput
 * shows or masks its text and swaps the eye icon to match. Any other mode opens the support chat
 * with the support_message string.
 */
package app.adapters;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mibeno.app.R;
import com.mibeno.app.activity.LoginActivity;

import app.support.SupportHelper;

public final class LoginScreenClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginScreenClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0:
                // autoFillEnabled serves as the visibility flag. True clears the transformation so
                // the text shows and sets the visibility-off icon. False masks the text with
                // PasswordTransformationMethod and sets the visibility icon.
                loginActivity.autoFillEnabled = !loginActivity.autoFillEnabled;
                PasswordTransformationMethod passwordTransformationMethod =
                        loginActivity.autoFillEnabled ? null : PasswordTransformationMethod.getInstance();
                LoginActivity.applyTransformationMethod(loginActivity.otpInput, passwordTransformationMethod);
                loginActivity.togglePasswordIcon.setImageResource(loginActivity.autoFillEnabled ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                return;
            default:
                SupportHelper.openChat(loginActivity, loginActivity.getString(R.string.support_message));
        }
    }
}
