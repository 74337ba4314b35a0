/*
 * Reports a failed Volley request from PlayDPActivity as a dialog on that screen. It keeps the
 * activity and the LoadingDialog shown during the request. When an error arrives it closes the
 * loader, then opens a connection warning or an error dialog carrying the error's message.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.PlayDPActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

public final class PlayDPErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final PlayDPActivity activity;
    public final LoadingDialog loader;

    public PlayDPErrorCallback(PlayDPActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The case 0 and default blocks are the same, so whatever mode is passed, the same
        // dismiss-then-dialog sequence runs.
        switch (mode) {
            case 0: {
                PlayDPActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // Closing the loader before choosing a dialog means it is already gone in both the
                // no-connection path and the general error path.
                loader.dismiss();
                // NoConnectionError errors get the No Internet warning. Any other error shows its message, or
                // "Please try again." if the message is null.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                break;
            }
            default: {
                PlayDPActivity a = this.activity;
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
