/*
 * Reacts to a failed Volley request from PlayJodiActivity by showing a dialog on that screen. The
 * activity and its LoadingDialog are stored when the callback is built. On error the loader is
 * dismissed, and then either a connection warning or an error dialog with the error's message is
 * shown.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.PlayJodiActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

public final class PlayJodiErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final PlayJodiActivity activity;
    public final LoadingDialog loader;

    public PlayJodiErrorCallback(PlayJodiActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Case 0 and default hold identical code, so the result is the same for any mode passed to
        // the constructor.
        switch (mode) {
            case 0: {
                PlayJodiActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // The loader is closed before either dialog is built, so it never stays open
                // behind the warning or the error message.
                loader.dismiss();
                // NoConnectionError errors get the No Internet warning. Other errors show their message, or
                // "Please try again." when the message is null.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                break;
            }
            default: {
                PlayJodiActivity a = this.activity;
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
