/*
 * Reports failed PostSplashActivity requests only in mode 0, as a no-internet warning or an error
 * with Volley's message. Every other mode drops the error and shows nothing. Unlike the other
 * handlers, it holds no loader, so nothing is dismissed here.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialogs.DialogHelper;

import com.mibeno.app.activity.PostSplashActivity;

/**
 * Request error callback for {@link PostSplashActivity}; mode 0 shows a dialog, other modes ignore the error.
 */
public final class PostSplashErrorHandler implements Response.ErrorListener {

    public final int mode;
    public final PostSplashActivity activity;

    public PostSplashErrorHandler(PostSplashActivity what, int bracket) {
        mode = bracket;
        activity = what;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
            {
                // Only a missing connection gets the warning. Other failures fall through to the
                // error dialog.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    // Falls back to a retry hint when Volley gives no message.
                    DialogHelper.error(activity, "Request Failed", error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                }

                return;
            }
            default:
            {
                // Errors in these modes are ignored, and the user sees no feedback.
                return;
            }
        }

    }
}
