package util;

import android.app.Activity;

/**
 * Runtime permissions of the OTP screen. Its SMS flow uses the SMS Retriever API, which reads the
 * app's own OTP message without any SMS permission, so there is nothing to ask the user for.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Activity activity) {
    }
}
