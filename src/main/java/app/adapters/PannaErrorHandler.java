/*
 * Turns failed PlayPannaActivity requests into dialogs once the loader is closed. A missing
 * connection gets a warning, and any other failure shows Volley's message or a retry hint. The two
 * branches are identical, so every mode behaves the same.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.activity.PlayPannaActivity;

/**
 * Request error callback for {@link PlayPannaActivity}; both modes show the same dialogs.
 */
public final class PannaErrorHandler implements Response.ErrorListener {

    public final int mode;
    public final PlayPannaActivity activity;
    public final LoadingDialog loader;

    public PannaErrorHandler(PlayPannaActivity what, LoadingDialog loadingDialog, int bracket) {
        mode = bracket;
        activity = what;
        loader = loadingDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
            {
                // Closing the loader first keeps it from staying over the dialog shown next.
                loader.dismiss();

                // Only NoConnectionError counts as lost internet. Timeouts and HTTP errors fall to
                // the else branch.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    // getMessage can be null for some Volley errors, so a generic retry text is
                    // used in its place.
                    String msg = error.getMessage() != null ? error.getMessage() : "Please try again.";
                    DialogHelper.error(activity, "Request Failed", msg).show();
                }

                return;
            }
            default:
            {
                // Mirrors case 0 exactly, with the same dismiss-then-dialog order.
                loader.dismiss();

                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    String msg = error.getMessage() != null ? error.getMessage() : "Please try again.";
                    DialogHelper.error(activity, "Request Failed", msg).show();
                }

                return;
            }
        }

    }
}
