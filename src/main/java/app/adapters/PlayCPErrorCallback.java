/*
 * Turns a failed Volley request from PlayCPActivity into a dialog on that screen. The callback
 * holds the activity and the LoadingDialog that was shown while the request ran. On error it
 * dismisses the loader, then shows either a connection warning or the error's own message.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.PlayCPActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

public final class PlayCPErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final PlayCPActivity activity;
    public final LoadingDialog loader;

    public PlayCPErrorCallback(PlayCPActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches run identical steps, so the mode given to the constructor does not change
        // the outcome; any value other than 0 takes the default branch.
        switch (mode) {
            case 0: {
                PlayCPActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // The loader is dismissed first, so it is gone before the dialog appears in both
                // the warning path and the error path.
                loader.dismiss();
                // NoConnectionError errors get the No Internet warning. Others show their message, falling back
                // to "Please try again." when it is null.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                break;
            }
            default: {
                PlayCPActivity a = this.activity;
                LoadingDialog loader = this.loader;
                loader.dismiss();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                break;
            }
        }
    }
}
