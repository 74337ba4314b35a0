/*
 * Turns failed ProfileActivity requests into dialogs once the loader is closed. The checks run in
 * this order: a missing connection gives a warning, an HTTP 401 reply gives a session-expired
 * warning, and any other failure shows Volley's message. Mode 0 asks the user to log in again to
 * update the profile, and the other modes use a general re-login text.
 */
package app.adapters;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.activity.ProfileActivity;

/**
 * Request error callback for {@link ProfileActivity}; the modes differ only in the session expiry text.
 */
public final class ProfileErrorCallback implements Response.ErrorListener {

    public final int mode;
    public final ProfileActivity activity;
    public final LoadingDialog loader;

    public ProfileErrorCallback(ProfileActivity what, LoadingDialog loadingDialog, int bracket) {
        mode = bracket;
        activity = what;
        loader = loadingDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
            {
                loader.dismiss();

                // Checked first because a connection failure carries no HTTP reply to inspect.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    // networkResponse is null when no HTTP reply arrived, such as on a timeout.
                    // The null test keeps the status read from throwing.
                    NetworkResponse response = error.networkResponse;
                    // Only status 401 is treated as an expired session, and every other status
                    // gets the error dialog.
                    if (response != null && response.statusCode == 401) {
                        DialogHelper.warning(activity, "Session Expired", "Please login again to update your profile.").show();
                    } else {
                        // Falls back to a retry hint when Volley gives no message.
                        String msg = error.getMessage() != null ? error.getMessage() : "Please try again.";
                        DialogHelper.error(activity, "Request Failed", msg).show();
                    }
                }

                return;
            }
            default:
            {
                loader.dismiss();

                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    // Same null guard as case 0 before the 401 check.
                    NetworkResponse response = error.networkResponse;
                    if (response != null && response.statusCode == 401) {
                        // This branch differs from case 0 only in this wording.
                        DialogHelper.warning(activity, "Session Expired", "Please login again and try again.").show();
                    } else {
                        String msg = error.getMessage() != null ? error.getMessage() : "Please try again.";
                        DialogHelper.error(activity, "Request Failed", msg).show();
                    }
                }

                return;
            }
        }

    }
}
