/*
 * Ends a proof-submission request: the loader is dismissed, then a reply goes to the activity's
 * handler and a failure is shown in a dialog.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.activity.SubmitProofActivity;

import org.json.JSONObject;

public final class SubmitProofCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final SubmitProofActivity activity;
    public final LoadingDialog loader;

    public SubmitProofCallback(SubmitProofActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject responseText) {
        loader.dismiss();
        // Parsing the reply and deciding what follows are left to the activity.
        activity.handleSubmitResponse(responseText);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.dismiss();
        // A missing connection gets its own info dialog; any other error shows its message, or a
        // retry hint when the message is null.
        if (error instanceof NoConnectionError) {
            DialogHelper.info(
                    activity,
                    "No Internet",
                    "Please check your internet connection and try again.").show();
        } else {
            String errMsg = error.getMessage() != null
                    ? error.getMessage()
                    : "Please try again in a moment.";
            DialogHelper.error(
                    activity,
                    "Request Failed",
                    errMsg).show();
        }
    }
}
