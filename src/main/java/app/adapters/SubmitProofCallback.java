package app.adapters;

import app.dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.activity.SubmitProofActivity;

import org.json.JSONObject;

/**
 * This class handles the proof-submission request. Every successful response goes to the activity
 * unexamined, and the loader is dismissed first on both paths.
 */
public final class SubmitProofCallback implements v0.m_2, v0.l_2 {

    public final SubmitProofActivity activity;
    public final LoadingDialog loader;

    public SubmitProofCallback(SubmitProofActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void c(JSONObject responseText) {
        loader.dismiss();
        activity.handleSubmitResponse(responseText);
    }

    @Override
    public void i(v0.o error) {
        loader.dismiss();
        if (error instanceof v0.g) {
            DialogHelper.info(
                    activity,
                    "No Internet",
                    "Please check your internet connection and try again.").show();
        } else {
            // A null exception message falls back to generic text, so the dialog body is never
            // null.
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
