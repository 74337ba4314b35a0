package compat;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

/** Autofill opt-outs (API 26+): the callers check the version first. */
@RequiresApi(Build.VERSION_CODES.O)
public final class Api26Helper {
    private Api26Helper() {
    }

    /** Keeps autofill away from the view and everything inside it. */
    public static void excludeFromAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public static void disableAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    public static void disableAutofillHints(View view) {
        view.setAutofillHints((String[]) null);
    }
}
