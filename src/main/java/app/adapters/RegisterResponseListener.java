/*
 * Handles the sign-up reply for the MPIN setup screen. On success it stores the session in
 * preferences, marks the device as having registered, and replaces the task with the main screen.
 * On a server error or a malformed reply it clears the activity's submitted flag so the user can
 * submit again, and shows an error.
 */
package app.adapters;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.MpinSetupActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResponseListener implements Response.Listener<JSONObject> {

    public final MpinSetupActivity activity;
    public final String firstName;
    public final String lastName;
    public final LoadingDialog loadingDialog;

    public RegisterResponseListener(MpinSetupActivity mpinSetupActivity, String firstName, String lastName, LoadingDialog loadingDialog) {
        this.activity = mpinSetupActivity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResponse(JSONObject response) {
        LoadingDialog loadingDialog = this.loadingDialog;
        final MpinSetupActivity mpinSetupActivity = this.activity;
        try {
            if (response.getString("errorCode").length() == 0) {
                // uid is the only success field read with getString, and it is read before any
                // preference edit. A reply without it therefore writes nothing and goes to the
                // error path. Names fall back to what the user typed, and sid falls back to an
                // empty string.
                String uid = response.getString("uid");
                String fname = response.optString("fname", firstName);
                String lname = response.optString("lname", lastName);
                String sid = response.has("sid") ? response.getString("sid") : "";
                SharedPreferences.Editor edit = mpinSetupActivity.prefs.edit();
                edit.putString("is_logged_in", "1");
                edit.putString("logged_mobile", mpinSetupActivity.mobile);
                edit.putString("uid", uid);
                edit.putString("fname", fname);
                edit.putString("lname", lname);
                edit.putString("sid", sid);
                edit.apply();
                mpinSetupActivity.getSharedPreferences("onboardingPrefs", Context.MODE_PRIVATE).edit().putBoolean("has_ever_registered", true).apply();
                loadingDialog.dismiss();
                Intent intent = new Intent(mpinSetupActivity, MainActivity.class);
                intent.putExtra("mobile", mpinSetupActivity.mobile);
                // Clearing the task makes the main screen the root, so back does not return to
                // this setup screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mpinSetupActivity.startActivity(intent);
                mpinSetupActivity.finish();
                return;
            }
            mpinSetupActivity.submitted = false;
            loadingDialog.dismiss();
            // A reply with an errorCode but no "response" field throws here and is reported by the
            // catch block instead.
            DialogHelper.error(mpinSetupActivity, "Could not create account", response.getString("response")).show();
        } catch (JSONException e) {
            mpinSetupActivity.submitted = false;
            loadingDialog.dismiss();
            DialogHelper.error(mpinSetupActivity, "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
        }
    }
}
