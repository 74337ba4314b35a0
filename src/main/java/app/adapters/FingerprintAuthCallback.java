/*
 * Biometric callback for fingerprint login on the MPIN screen. A successful scan loads the stored
 * MPIN into the activity and runs the normal MPIN login. Errors other than the ignored codes show
 * an error dialog.
 */
package app.adapters;

import androidx.biometric.BiometricPrompt;

import com.mibeno.app.activity.MPINLoginActivity;

import dialogs.DialogHelper;
import util.DateFormatHelper;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final MPINLoginActivity activity;

    public FingerprintAuthCallback(MPINLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors 10, 13 and 5 are cancellations: stay silent
        if (errorCode != 10
                && errorCode != 13
                && errorCode != 5) {
            // The error text is shown as given; valueOf turns a null message into the string
            // "null".
            DialogHelper.error(activity, "Fingerprint Failed", String.valueOf(errString)).show();
        }
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Fingerprint verified — read the saved MPIN
        MPINLoginActivity act = activity;
        // The try block also covers loginWithMpin, so an exception thrown there shows the same
        // saved-MPIN message.
        try {
            act.mpin = DateFormatHelper.readMpin(act);
            // Continue with the regular MPIN login
            act.loginWithMpin();
        } catch (Exception e) {
            DialogHelper.error(act, "Fingerprint Failed", "Could not read your saved MPIN. Please log in with your MPIN.").show();
        }
    }
}
