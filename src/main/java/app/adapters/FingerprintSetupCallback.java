/*
 * Biometric callback used when offering fingerprint login after an MPIN entry. A successful scan
 * stores the given MPIN for later fingerprint logins and shows a result dialog. An error or cancel
 * stores nothing and goes straight to the main screen.
 */
package app.adapters;

import androidx.biometric.BiometricPrompt;

import com.mibeno.app.activity.MPINLoginActivity;

import dialogs.DialogHelper;
import util.DateFormatHelper;

public final class FingerprintSetupCallback extends BiometricPrompt.AuthenticationCallback {

    public final MPINLoginActivity activity;
    public final String mpin;

    public FingerprintSetupCallback(MPINLoginActivity activity, String mpin) {
        this.activity = activity;
        this.mpin = mpin;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // On cancel or error — do NOT save anything, just proceed to home
        activity.openMainScreen();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Fingerprint authenticated — save the MPIN
        MPINLoginActivity act = activity;
        try {
            DateFormatHelper.saveMpin(act, mpin);
            DialogHelper dialog = DialogHelper.success(act,
                    "Fingerprint Login Enabled",
                    "Next time you open the app, just tap the fingerprint icon to log in instantly.");
            // The dismiss action is set before show. The success and failure dialogs both hand off
            // to the same MpinLoginRunner of type 2 when closed, so the flow continues the same
            // way whether or not saving worked.
            dialog.onDismiss = new MpinLoginRunner(act, 2);
            dialog.show();
        } catch (Exception e) {
            // Saving failed — tell the user; setup can be retried later
            DialogHelper dialog = DialogHelper.error(act, "Setup Failed", "Could not save fingerprint key. You can retry on your next MPIN login.");
            dialog.onDismiss = new MpinLoginRunner(act, 2);
            dialog.show();
        }
    }
}
