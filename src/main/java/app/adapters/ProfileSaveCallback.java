/*
 * Handles the server's reply to a save request. The activity is cast to ProfileActivity in mode 0
 * and to UpdateBankActivity in the other modes, so the caller must pair each mode with the
 * matching activity or the cast throws. In both modes an empty errorCode counts as success. The
 * saved values are then written to the activity's loginPrefs, the loader is closed, and a success
 * dialog runs a follow-up task when dismissed. E002 shows the server's text, other codes only
 * close the loader, and a JSONException shows its message.
 */
package app.adapters;

import android.content.Context;
import com.android.volley.Response;

import android.content.SharedPreferences;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;
import tasks.ActivityTask;

import com.mibeno.app.activity.BaseActivity;
import com.mibeno.app.activity.ProfileActivity;
import com.mibeno.app.activity.UpdateBankActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save response callback: mode 0 stores profile details, other modes store bank details.
 */
public final class ProfileSaveCallback implements Response.Listener<JSONObject> {

    public final int mode;
    /**
     * Typed as BaseActivity so one class can serve both screens. onResponse narrows it by mode.
     */
    public final BaseActivity activity;
    /**
     * Meaning depends on mode: in mode 0 first, second and third are the first name, last name and
     * mobile, and otherwise they are the account number, IFSC and account holder.
     */
    public final String first;
    public final String second;
    public final String third;
    public final LoadingDialog loader;

    public ProfileSaveCallback(BaseActivity what, String s, String s2, String s3, LoadingDialog loadingDialog, int bracket) {
        mode = bracket;
        activity = what;
        first = s;
        second = s2;
        third = s3;
        loader = loadingDialog;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
            {
                ProfileActivity profileActivity = (ProfileActivity) activity;

                JSONObject json = response;
                String message = "Please try again.";

                try {
                    // getString throws when errorCode is absent, which sends the reply to the
                    // catch instead of counting it as success.
                    if (json.getString("errorCode").length() == 0) {
                        // The editor is kept on the activity's prefsEditor field rather than in a
                        // local variable.
                        profileActivity.prefsEditor = profileActivity.loginPrefs.edit();
                        profileActivity.prefsEditor.putString("fname", first);
                        profileActivity.prefsEditor.putString("lname", second);
                        profileActivity.prefsEditor.putString("logged_mobile", third);
                        // Stores the flag as the string "1", not a boolean.
                        profileActivity.prefsEditor.putString("is_phone_updated", "1");
                        profileActivity.prefsEditor.apply();

                        loader.dismiss();

                        // The name fields show the values just saved. The mobile is only stored.
                        profileActivity.firstNameField.setText(first);
                        profileActivity.lastNameField.setText(second);

                        // A response that is blank after trimming, or missing, falls back to the
                        // default success text.
                        String apiMsg = json.optString("response", "").trim();

                        if (apiMsg.isEmpty()) {
                            apiMsg = "Your profile has been saved successfully.";
                        }

                        DialogHelper dialog = DialogHelper.success(profileActivity, "Profile Updated", apiMsg);
                        dialog.onDismiss = new ActivityTask(profileActivity, 17);
                        dialog.show();

                        return;
                    }

                    // errorCode is read a second time, and getString("response") below throws into
                    // the catch if that key is missing.
                    if (json.getString("errorCode").equals("E002")) {
                        loader.dismiss();

                        String apiMsg = json.getString("response");
                        DialogHelper.error(profileActivity, "Something Happened", apiMsg).show();
                        return;
                    }

                    // Codes other than "" and E002 only close the loader, and no dialog tells the
                    // user.
                    loader.dismiss();
                } catch (JSONException ex) {
                    loader.dismiss();

                    if (ex.getMessage() != null) {
                        message = ex.getMessage();
                    }

                    DialogHelper.error(profileActivity, "Error", message).show();
                }

                return;
            }
            default:
            {
                UpdateBankActivity updateBankActivity = (UpdateBankActivity) activity;

                JSONObject json = response;
                String message = "Please try again.";

                try {
                    if (json.getString("errorCode").length() == 0) {
                        SharedPreferences.Editor editor = updateBankActivity.loginPrefs.edit();

                        // The bank name comes from the activity's field, not from the constructor
                        // arguments.
                        editor.putString("bankname", updateBankActivity.bankName);
                        editor.putString("bankaccno", first);
                        editor.putString("bankifsc", second);
                        editor.putString("bankaccholder", third);
                        editor.putString("is_acc_updated", "1");
                        editor.apply();

                        // optInt returns -1 when bank_update_count is missing or not numeric, so a
                        // negative value means the server sent no count.
                        int parsed = json.optInt("bank_update_count", -1);

                        // The count lives in a separate settingsPrefs file, not in loginPrefs.
                        SharedPreferences settings = updateBankActivity.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor cntEd = settings.edit();

                        // A server count wins when present: a reply with 3 is stored as "3".
                        if (parsed >= 0) {
                            cntEd.putString("bank_update_count", String.valueOf(parsed));
                        } else {
                            // Otherwise the local count goes up by one. A stored "2" becomes "3",
                            // a missing value reads as "0" and becomes "1", and unparsable text is
                            // treated as 0.
                            int current;
                            try {
                                current = Integer.parseInt(updateBankActivity.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).getString("bank_update_count", "0"));
                            } catch (NumberFormatException ex) {
                                current = 0;
                            }

                            int incremented = current + 1;
                            cntEd.putString("bank_update_count", String.valueOf(incremented));
                        }

                        cntEd.apply();

                        loader.dismiss();

                        String apiMsg = json.optString("response", "Your bank details are saved.");
                        DialogHelper dialog = DialogHelper.success(updateBankActivity, "Bank Account Updated", apiMsg);
                        // The follow-up task runs only when the success dialog is dismissed.
                        dialog.onDismiss = new UpdateBankTask(updateBankActivity, 0);
                        dialog.show();
                        return;
                    }

                    // E002 shows the server's text. Other non-empty codes only close the loader.
                    if (json.getString("errorCode").equals("E002")) {
                        loader.dismiss();

                        String apiMsg = json.getString("response");
                        DialogHelper.error(updateBankActivity, "Something Happened", apiMsg).show();
                    } else {
                        loader.dismiss();
                    }
                } catch (JSONException ex) {
                    // A missing key or a non-object reply field ends here, showing the exception's
                    // message or a generic retry text.
                    loader.dismiss();

                    if (ex.getMessage() != null) {
                        message = ex.getMessage();
                    }

                    DialogHelper.error(updateBankActivity, "Error", message).show();
                }

                return;
            }
        }

    }
}
