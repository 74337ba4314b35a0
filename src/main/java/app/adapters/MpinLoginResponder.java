package app.adapters;

import app.checks.RequestChecker;
import app.dispatch.LoadingDialog;
import app.format.DateFormatHelper;
import app.helpers.ActivityHelper;
import app.util.DialogHelper;

import com.mibeno.app.activity.MPINLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class MpinLoginResponder
implements v0.m_2,
v0.l_2 {
    public final MPINLoginActivity activity;
    public final LoadingDialog listener;

    @Override
    public void c(JSONObject response) {
        LoadingDialog loadingDialog = this.listener;
        String fallback = "Please try again.";
        int n = MPINLoginActivity.DEFAULT_FLAG;
        MPINLoginActivity loginActivity = this.activity;
        loginActivity.getClass();
        try {
            if (response.getString("errorCode").length() == 0) {
                String firstName = response.getString("fname");
                String lastName = response.getString("lname");
                loginActivity.prefsEditor = loginActivity.prefs.edit();
                loginActivity.prefsEditor.putString("fname", firstName);
                loginActivity.prefsEditor.putString("lname", lastName);
                loginActivity.prefsEditor.apply();
                loadingDialog.hideDialog();
                n = new RequestChecker(new ActivityHelper(loginActivity, 2)).status() == 0 ? 1 : 0;
                if (n == 0 || DateFormatHelper.isEnabled(loginActivity)) {
                    loginActivity.openMainScreen();
                    return;
                }
                loginActivity.offerFingerprintEnrollment(loginActivity.mpin);
                return;
            }
            if (response.getString("errorCode").equals("E002")) {
                loadingDialog.hideDialog();
                DialogHelper.errorDialog(loginActivity, "Invalid MPIN", "The MPIN you entered is incorrect. Please try again.").show();
                loginActivity.mpinInput.setOTP("");
                return;
            }
            loadingDialog.hideDialog();
            String message = response.optString("response", "Login failed. Please try again.");
            String shown = message.isEmpty() ? fallback : message;
            DialogHelper.errorDialog(loginActivity, "Login Failed", shown).show();
            loginActivity.mpinInput.setOTP("");
            return;
        }
        catch (JSONException jsonException) {
            loadingDialog.hideDialog();
            fallback = jsonException.getMessage() != null ? jsonException.getMessage() : "Please try again.";
            DialogHelper.errorDialog(loginActivity, "Error", fallback).show();
            loginActivity.mpinInput.setOTP("");
            return;
        }
    }

    @Override
    public void i(v0.o requestError) {
        int n = MPINLoginActivity.DEFAULT_FLAG;
        MPINLoginActivity loginActivity = this.activity;
        loginActivity.getClass();
        this.listener.hideDialog();
        if (requestError instanceof v0.g) {
            DialogHelper.infoDialog(loginActivity, "No Internet", "Please check your internet connection and try again.").show();
            return;
        }
        String message = requestError.getMessage() == null ? "Please try again." : requestError.getMessage();
        DialogHelper.errorDialog(loginActivity, "Request Failed", message).show();
    }

    public MpinLoginResponder(MPINLoginActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.listener = loadingDialog;
    }
}
