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

    public RegisterResponseListener(MpinSetupActivity mpinSetupActivity, String str, String str2, LoadingDialog loadingDialog) {
        this.activity = mpinSetupActivity;
        this.firstName = str;
        this.lastName = str2;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        String str = this.firstName;
        String str2 = this.lastName;
        LoadingDialog loadingDialog = this.loadingDialog;
        final MpinSetupActivity mpinSetupActivity = this.activity;
        try {
            if (jSONObject.getString("errorCode").length() == 0) {
                String uid = jSONObject.getString("uid");
                String fname = jSONObject.optString("fname", str);
                String lname = jSONObject.optString("lname", str2);
                String sid = jSONObject.has("sid") ? jSONObject.getString("sid") : "";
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mpinSetupActivity.startActivity(intent);
                mpinSetupActivity.finish();
                return;
            }
            mpinSetupActivity.submitted = false;
            loadingDialog.dismiss();
            DialogHelper.error(mpinSetupActivity, "Could not create account", jSONObject.getString("response")).show();
        } catch (JSONException e) {
            mpinSetupActivity.submitted = false;
            loadingDialog.dismiss();
            DialogHelper.error(mpinSetupActivity, "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
        }
    }
}
