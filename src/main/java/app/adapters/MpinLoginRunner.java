/*
 * A Runnable that performs one deferred action on MPINLoginActivity, chosen by mode: mode 0 falls
 * out of the switch to bold the MPIN input text, mode 1 shows the biometric prompt, and every
 * other mode opens the main screen.
 */
package app.adapters;

import com.mibeno.app.activity.MPINLoginActivity;

public final class MpinLoginRunner
implements Runnable {
    public final int mode;
    public final MPINLoginActivity activity;

    public MpinLoginRunner(MPINLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MPINLoginActivity loginActivity = this.activity;
        switch (this.mode) {
            default: {
                int n = MPINLoginActivity.DEFAULT_FLAG;
                loginActivity.openMainScreen();
                return;
            }
            case 1: {
                int n = MPINLoginActivity.DEFAULT_FLAG;
                loginActivity.showBiometricPrompt();
                return;
            }
            case 0: 
        }
        MPINLoginActivity.makeTextBold(loginActivity.mpinInput);
    }
}
