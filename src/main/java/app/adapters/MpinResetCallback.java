/*
 * Handles the replies to the forgot-MPIN requests, dismissing the loader first in every path. A
 * reply with an empty errorCode counts as a successful reset and sends the user to login. Any
 * other reply or failure is reported on the activity or as a toast.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;

import app.dispatch.LoadingDialog;
import toast.ToastHelper;

import com.mibeno.app.activity.ForgotMpinActivity;
import com.mibeno.app.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response and error callback for the forgot-MPIN requests.
 * kind 1 reports request errors on the screen; any other kind shows them as a toast.
 */
public final class MpinResetCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Only read by onErrorResponse; success replies are handled the same way for every kind.
     */
    public final int kind;
    public final ForgotMpinActivity activity;
    public final LoadingDialog loader;

    public MpinResetCallback(ForgotMpinActivity activity, LoadingDialog loader, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject json) {
        loader.dismiss();
        try {
            // getString throws when errorCode is absent, which lands in the catch below with a
            // generic message.
            String errorCode = json.getString("errorCode");
            if (errorCode.length() == 0) {
                ToastHelper.make(this.activity, 1, "MPIN reset successful! Please log in with your new MPIN.").show();
                // The mobile number is passed on to the login screen, and finish removes this
                // screen so Back does not return to it.
                Intent intent = new Intent(this.activity, LoginActivity.class);
                intent.putExtra("mobile", activity.mobileNumber);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Uses the server's response text, or a default when that key is missing.
                String errMsg = json.optString("response", "Could not reset MPIN");
                activity.showError(errMsg);
            }
        } catch (JSONException e) {
            activity.showError("Something went wrong");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                loader.dismiss();
                // NoConnectionError means no connection could be made; other failures get a
                // generic server message.
                if (error instanceof NoConnectionError) {
                    activity.showError("Please check your internet connection.");
                } else {
                    activity.showError("Server error. Please try again.");
                }
                break;
            default:
                loader.dismiss();
                if (error instanceof NoConnectionError) {
                    ToastHelper.make(this.activity, 1, "Please check your internet connection").show();
                } else {
                    ToastHelper.make(this.activity, 1, "Could not send OTP. Try again.").show();
                }
                break;
        }
    }
}
