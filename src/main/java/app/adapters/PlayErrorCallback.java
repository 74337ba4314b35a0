/*
 * Shows a dialog on PlayActivity when one of its Volley requests fails. The activity and the
 * LoadingDialog from the pending request are fixed at construction. The handler dismisses that
 * loader and then picks between a connection warning and an error dialog built from the error
 * message.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mibeno.app.activity.PlayActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

public final class PlayErrorCallback implements Response.ErrorListener {
    public final int mode;
    public final PlayActivity activity;
    public final LoadingDialog loader;

    public PlayErrorCallback(PlayActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Every mode value runs the same steps, because case 0 and default contain identical code,
        // so mode has no visible effect here.
        switch (mode) {
            case 0: {
                PlayActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // Dismissal happens before the branch, so the loader is closed whichever dialog
                // follows.
                loader.dismiss();
                // NoConnectionError errors get the No Internet warning. Any other error shows its message, or
                // "Please try again." when that is null.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                break;
            }
            default: {
                PlayActivity a = this.activity;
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
