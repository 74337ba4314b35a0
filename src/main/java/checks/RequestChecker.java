/*
 * Handles successful JSON replies for the deposit history, login and notification requests,
 * choosing the handler by the kind given at construction. The screen and a second value (the
 * target ListView, or for login the mobile number entered) arrive as plain Objects and are cast
 * per kind, so the caller must pair them correctly. Each branch first closes the shared loader,
 * then checks errorCode: an empty one means success, anything else shows the server's response
 * text. A reply missing a required key falls into an error dialog.
 */
package checks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;

import com.mibeno.app.activity.DepositHistoryActivity;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.NotifyActivity;
import com.mibeno.app.models.Deposits;
import com.mibeno.app.models.Notifications;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.HistoryListAdapter;
import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

/**
 * Success listener of three requests, chosen by kind: 4 fills the deposit history list, 5 handles
 * the login reply of {@link LoginActivity}, 6 fills the notification list.
 */
public final class RequestChecker implements Response.Listener<JSONObject> {
    /**
     * Kind 4 or 5 picks its branch; any other value takes the notification branch.
     */
    public final int kind;
    public final Object activity;
    public final Object value;
    /**
     * The display loader the caller showed; each branch dismisses it before reading the reply.
     */
    public final LoadingDialog loader;

    public RequestChecker(Object activity, Object value, LoadingDialog loader, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
        this.loader = loader;
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 4: {
                DepositHistoryActivity depositActivity = (DepositHistoryActivity) activity;
                ListView list = (ListView) value;
                loader.dismiss();
                try {
                    // getString throws when errorCode is absent, which lands in the catch below
                    // rather than in the server error dialog.
                    if (response.getString("errorCode").length() == 0) {
                        JSONArray results = response.getJSONArray("response");
                        // The screen's list is cleared and refilled, so a repeated reply replaces
                        // rows instead of appending them; every field is read with getString, so
                        // one item missing a field jumps to the generic error dialog.
                        depositActivity.deposits.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject item = results.getJSONObject(i);
                            depositActivity.deposits.add(new Deposits(item.getString("id"), item.getString("txn_id"),
                                    item.getString("amount"), item.getString("date"), item.getString("is_processed")));
                        }
                        // Mode 0 makes the adapter draw deposit rows, while the notification
                        // branch passes 1; context and items are then set on the adapter's fields
                        // too.
                        HistoryListAdapter adapter = new HistoryListAdapter(depositActivity, 0, depositActivity.deposits, 0);
                        adapter.context = depositActivity;
                        adapter.items = depositActivity.deposits;
                        list.setAdapter(adapter);
                    } else {
                        DialogHelper.error(depositActivity, "Something Happened", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    DialogHelper.error(depositActivity, "Something Went Wrong", "Please try again in a moment.").show();
                }
                return;
            }
            case 5: {
                LoginActivity loginActivity = (LoginActivity) activity;
                String uname = (String) value;
                loader.dismiss();
                try {
                    String errorCode = response.getString("errorCode");
                    if (errorCode.length() == 0) {
                        // The session is stored the same way as after sign-up.
                        loginActivity.editor = loginActivity.prefs.edit();
                        loginActivity.editor.putString("is_logged_in", "1");
                        loginActivity.editor.putString("logged_mobile", uname);
                        // uid is required and throws when missing, while the name and session-id
                        // fields use optString and store an empty string when absent.
                        loginActivity.editor.putString("uid", response.getString("uid"));
                        loginActivity.editor.putString("fname", response.optString("fname"));
                        loginActivity.editor.putString("lname", response.optString("lname"));
                        loginActivity.editor.putString("sid", response.optString("sid"));
                        loginActivity.editor.apply();
                        // Records that this device has completed a sign-in, in a prefs file
                        // separate from the session.
                        loginActivity.getSharedPreferences("onboardingPrefs", Context.MODE_PRIVATE).edit()
                                .putBoolean("has_ever_registered", true).apply();
                        Intent intent = new Intent(loginActivity, MainActivity.class);
                        intent.putExtra("mobile", uname);
                        // NEW_TASK with CLEAR_TASK drops the login screen and everything under it,
                        // so Back from the home screen does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                        return;
                    }
                    // The error is shown in the screen's banner, as for a wrong MPIN elsewhere.
                    String message = errorCode.equals("E002") ? "Invalid MPIN. Please try again."
                            : response.optString("response", "Login failed. Please try again.");
                    // E002 gets a fixed MPIN text; other codes show the server's response, or the
                    // default text when that key is missing. Each view is null-checked before use.
                    if (loginActivity.subtitleText != null) {
                        loginActivity.subtitleText.setText(message);
                    }
                    if (loginActivity.otpContainer != null) {
                        loginActivity.otpContainer.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // JSON errors here show the parser's own message rather than the generic text
                    // used by the list branches.
                    DialogHelper.error(loginActivity, "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
                }
                return;
            }
            default: {
                NotifyActivity notifyActivity = (NotifyActivity) activity;
                ListView list = (ListView) value;
                loader.dismiss();
                try {
                    if (response.getString("errorCode").length() == 0) {
                        JSONArray results = response.getJSONArray("response");
                        // Notifications up to the last cleared id stay hidden.
                        int lastCleared = notifyActivity.prefs.getInt("notif_last_cleared_id", 0);
                        notifyActivity.notifications.clear();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject item = results.getJSONObject(i);
                            String rid = item.getString("id");
                            try {
                                if (Integer.parseInt(rid) <= lastCleared) continue;
                            } catch (NumberFormatException ignored) {
                                // ids that are not numbers are always shown
                            }
                            // user is optional and defaults to empty; the other fields are
                            // required.
                            notifyActivity.notifications.add(new Notifications(rid, item.getString("details"),
                                    item.getString("is_strict"), item.optString("user"), item.getString("created_on")));
                        }
                        notifyActivity.adapter = new HistoryListAdapter(notifyActivity, 0, notifyActivity.notifications, 1);
                        notifyActivity.adapter.context = notifyActivity;
                        notifyActivity.adapter.items = notifyActivity.notifications;
                        list.setAdapter(notifyActivity.adapter);
                        // The empty view shows when no notification survives the filter, including
                        // when every item was cleared.
                        if (notifyActivity.emptyView != null) {
                            notifyActivity.emptyView.setVisibility(notifyActivity.notifications.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        DialogHelper.error(notifyActivity, "Something Happened", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    DialogHelper.error(notifyActivity, "Something Went Wrong", "Please try again in a moment.").show();
                }
            }
        }
    }
}
