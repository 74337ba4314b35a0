/*
 * Handles the MPIN login server reply and request failures for MPINLoginActivity, dismissing the
 * loading dialog on every path. An empty errorCode counts as success: both name fields are saved
 * to the activity's preferences and the user goes either to the main screen or to a fingerprint
 * enrollment offer. Error code E002 and any other codes show dialogs and clear the MPIN input,
 * while missing JSON keys reach the JSONException branch.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import androidx.biometric.BiometricManager;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import util.DateFormatHelper;

import com.mibeno.app.activity.MPINLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MpinLoginResponder
implements Response.Listener<JSONObject>,
Response.ErrorListener {
    public final MPINLoginActivity activity;
    public final LoadingDialog listener;

    @Override
    public void onResponse(JSONObject response) {
        LoadingDialog loadingDialog = this.listener;
        String fallback = "Please try again.";
        int n = MPINLoginActivity.DEFAULT_FLAG;
        MPINLoginActivity loginActivity = this.activity;
        loginActivity.getClass();
        try {
            // getString throws when errorCode is absent, so a reply without it ends in the
            // exception dialog below.
            if (response.getString("errorCode").length() == 0) {
                String firstName = response.getString("fname");
                String lastName = response.getString("lname");
                loginActivity.prefsEditor = loginActivity.prefs.edit();
                loginActivity.prefsEditor.putString("fname", firstName);
                loginActivity.prefsEditor.putString("lname", lastName);
                loginActivity.prefsEditor.apply();
                loadingDialog.dismiss();
                // n becomes 1 only when weak biometrics can authenticate; when it is 0, or when
                // the DateFormatHelper check returns true, the main screen opens directly,
                // otherwise enrollment is offered with the MPIN the activity holds.
                n = BiometricManager.from(loginActivity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS ? 1 : 0;
                if (n == 0 || DateFormatHelper.hasFingerprintHardware(loginActivity)) {
                    loginActivity.openMainScreen();
                    return;
                }
                loginActivity.offerFingerprintEnrollment(loginActivity.mpin);
                return;
            }
            if (response.getString("errorCode").equals("E002")) {
                loadingDialog.dismiss();
                DialogHelper.error(loginActivity, "Invalid MPIN", "The MPIN you entered is incorrect. Please try again.").show();
                loginActivity.mpinInput.setOTP("");
                return;
            }
            loadingDialog.dismiss();
            // Uses the response text when present; an empty string becomes the fallback, so a
            // reply with response "" shows "Please try again."
            String message = response.optString("response", "Login failed. Please try again.");
            String shown = message.isEmpty() ? fallback : message;
            DialogHelper.error(loginActivity, "Login Failed", shown).show();
            loginActivity.mpinInput.setOTP("");
            return;
        }
        catch (JSONException jsonException) {
            loadingDialog.dismiss();
            fallback = jsonException.getMessage() != null ? jsonException.getMessage() : "Please try again.";
            DialogHelper.error(loginActivity, "Error", fallback).show();
            loginActivity.mpinInput.setOTP("");
            return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        int n = MPINLoginActivity.DEFAULT_FLAG;
        MPINLoginActivity loginActivity = this.activity;
        loginActivity.getClass();
        this.listener.dismiss();
        // Only a NoConnectionError gets the informational no-internet dialog; any other failure
        // shows its own message or a default.
        if (requestError instanceof NoConnectionError) {
            DialogHelper.info(loginActivity, "No Internet", "Please check your internet connection and try again.").show();
            return;
        }
        String message = requestError.getMessage() == null ? "Please try again." : requestError.getMessage();
        DialogHelper.error(loginActivity, "Request Failed", message).show();
    }

    public MpinLoginResponder(MPINLoginActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.listener = loadingDialog;
    }
}
