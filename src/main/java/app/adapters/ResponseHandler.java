/*
 * Volley callbacks for main-screen requests. Every successful reply, whatever the type, goes to
 * the activity's settings-response handler together with the loading dialog. The type only decides
 * how a failure is reported: type 0 expects a loading dialog, while other types allow none and
 * then fail with only a log line.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

import com.mibeno.app.activity.MainActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

import org.json.JSONObject;

public final class ResponseHandler implements Response.ErrorListener, Response.Listener<JSONObject> {

    public final int type;
    public final MainActivity activity;
    public final LoadingDialog loadingDialog;

    public ResponseHandler(MainActivity mainActivity, LoadingDialog loadingDialog, int i) {
        type = i;
        activity = mainActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResponse(JSONObject response) {
        activity.handleSettingsResponse(loadingDialog, response);
    }

    @Override
    public final void onErrorResponse(VolleyError requestError) {
        switch (type) {
            case 0:
                MainActivity mainActivity = activity;
                LoadingDialog dialog = loadingDialog;
                dialog.dismiss();
                // A NoConnectionError gets a connection warning. Any other error shows its own
                // message, or a fallback when that message is null.
                if (requestError instanceof NoConnectionError) {
                    DialogHelper.warning(mainActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(mainActivity, "Request Failed", requestError.getMessage() == null ? "Please try again in a moment." : requestError.getMessage()).show();
                    return;
                }
            default:
                MainActivity mainActivity2 = activity;
                LoadingDialog dialog2 = loadingDialog;
                if (dialog2 != null) dialog2.dismiss();
                // valueOf turns a null message into the string "null" before logging.
                Log.e("FFRES", String.valueOf(requestError.getMessage()));
                // The dialog also marks a user-started request. With a null dialog, for example a
                // type 1 request built without one that then times out, only the log entry is
                // written.
                if (dialog2 != null) {
                    if (requestError instanceof NoConnectionError) {
                        DialogHelper.warning(mainActivity2, "No Internet", "Please check your internet connection and try again.").show();
                    } else {
                        DialogHelper.error(mainActivity2, "Request Failed", requestError.getMessage() == null ? "Please try again." : requestError.getMessage()).show();
                    }
                }
                return;
        }
    }
}
