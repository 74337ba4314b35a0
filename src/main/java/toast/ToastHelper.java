package toast;

import android.content.Context;
import android.widget.Toast;

/** Builds the app's toasts; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast make(Context context, int duration, String message) {
        return Toast.makeText(context, message, duration);
    }
}
