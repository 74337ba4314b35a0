/*
 * Acts as both the Volley success listener and the error listener for several screens, with kind
 * choosing the screen and how first and second are cast. On success, kind 1 handles LoginActivity,
 * kind 4 a PostSplashActivity referral check, and every other kind ResetPassActivity. On error,
 * kinds 0, 2, 3 and 6 each have a branch, and all others go to WithdrawalHistoryActivity; each
 * error branch dismisses a LoadingDialog before showing a dialog. A kind that does not match the
 * objects passed in makes the casts throw ClassCastException.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.MpinSetupActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.PostSplashActivity;
import com.mibeno.app.activity.ResetPassActivity;
import com.mibeno.app.activity.UpdateBankActivity;
import com.mibeno.app.activity.WithdrawalHistoryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

/** Shared callback for network responses. */
public final class TaskCallback implements Response.ErrorListener, Response.Listener<JSONObject> {
    /**
     * Read by both switch statements, so it fixes the expected types; for example, kind 4 expects
     * a PostSplashActivity and a String.
     */
    public final int kind;
    /**
     * The activity in every branch.
     */
    public final Object first;
    /**
     * A String for kinds 1 and 4 in onResponse, and a LoadingDialog in every other branch.
     */
    public final Object second;

    public TaskCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResponse(JSONObject response) {
        Object o = first;
        Object o2 = second;
        switch (kind) {
            case 1: {
                final String stringExtra = (String) o2;
                final LoginActivity loginActivity = (LoginActivity) o;
                try {
                    // getString throws JSONException when errorCode is absent, which leads to the
                    // same error display as a rejection. Moving on needs both an empty errorCode
                    // and newuser equal to "yes". For example, errorCode "" with newuser "no"
                    // still shows the MPIN error.
                    if (response.getString("errorCode").length() == 0 && "yes".equals(response.optString("newuser"))) {
                        Intent intent =
                                new Intent(loginActivity, PostSplashActivity.class);
                        // The mobile number passed as second is forwarded under the key mobile.
                        intent.putExtra("mobile", stringExtra);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                    } else {
                        // Each view is null-checked on its own, so a missing view only skips its
                        // part of the error display.
                        TextView errorText = loginActivity.subtitleText;
                        if (errorText != null) {
                            errorText.setText("Invalid MPIN. Please try again.");
                        }
                        View errorView = loginActivity.otpContainer;
                        if (errorView != null) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException ignored) {
                    TextView errorText = loginActivity.subtitleText;
                    if (errorText != null) {
                        errorText.setText("Invalid MPIN. Please try again.");
                    }
                    View errorView = loginActivity.otpContainer;
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 4: {
                final PostSplashActivity postSplashActivity = (PostSplashActivity) o;
                // The current text is trimmed and upper-cased, so a field holding " ab12 " matches
                // a sent code "AB12".
                String currentCode = postSplashActivity.secondaryField.getText() == null ? ""
                        : postSplashActivity.secondaryField.getText().toString().trim().toUpperCase();
                // Replies for a code the user has since edited are dropped, so a slow reply cannot
                // overwrite the status for newer input. For example, sending "AB12" while the
                // field now holds "AB123" leaves statusText unchanged.
                if (currentCode.equals((String) o2)) {
                    try {
                        // A non-empty errorCode or a JSON error leaves statusText as it was.
                        if (response.getString("errorCode").length() == 0) {
                            // A missing valid key defaults to "no" and is treated as invalid.
                            boolean isValid = "yes".equals(response.optString("valid", "no"));
                            if (isValid) {
                                postSplashActivity.statusText.setText("✓  Valid code  signup bonus unlocked!");
                                postSplashActivity.statusText.setTextColor(-14983648);
                            } else {
                                postSplashActivity.statusText
                                        .setText("✗  Invalid referral code  you can still continue without it.");
                                postSplashActivity.statusText.setTextColor(-4776932);
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                return;
            }
            default: {
                final LoadingDialog loadingDialog = (LoadingDialog) o2;
                final ResetPassActivity resetPassActivity = (ResetPassActivity) o;
                try {
                    // An empty errorCode moves to MainActivity and finishes this screen after the dialog.
                    if (response.getString("errorCode").length() == 0) {
                        loadingDialog.dismiss();
                        DialogHelper dialog = DialogHelper
                                .error(resetPassActivity, "Something Happened", response.getString("response"));
                        // The screen closes once the message has been read.
                        dialog.onDismiss = () -> {
                            resetPassActivity.startActivity(new Intent(resetPassActivity, MainActivity.class));
                            resetPassActivity.finish();
                        };
                        dialog.show();
                    } else {
                        // A non-empty errorCode shows the server's response text and keeps the
                        // user on this screen.
                        loadingDialog.dismiss();
                        DialogHelper
                                .error(resetPassActivity, "Something Happened", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    // Reached when errorCode or response is missing. The loader is still dismissed
                    // so it does not stay on screen behind the error.
                    loadingDialog.dismiss();
                    DialogHelper.error(resetPassActivity, "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
                }
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Here o is second (the LoadingDialog) and o2 is first (the activity), the reverse of the
        // names used in onResponse.
        Object o = second;
        Object o2 = first;
        switch (kind) {
            case 0: {
                final LoginActivity loginActivity = (LoginActivity) o2;
                ((LoadingDialog) o).dismiss();
                // NoConnectionError gets a warning dialog with fixed text. Other Volley errors
                // show their own message, or a generic fallback when it is null.
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(loginActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(loginActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 2: {
                MpinSetupActivity mpinActivity = (MpinSetupActivity) o2;
                // Only this branch also resets activity state: submitted goes back to false before
                // the dialog appears.
                mpinActivity.submitted = false;
                ((LoadingDialog) o).dismiss();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(mpinActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(mpinActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 3: {
                final PlayOXCActivity playOXCActivity = (PlayOXCActivity) o2;
                ((LoadingDialog) o).dismiss();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(playOXCActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(playOXCActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
            case 6: {
                final UpdateBankActivity updateBankActivity = (UpdateBankActivity) o2;
                ((LoadingDialog) o).dismiss();
                // Kind 6 has no separate no-connection case, so a NoConnectionError also shows the
                // Request Failed dialog.
                DialogHelper.error(updateBankActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                return;
            }
            default: {
                // Every kind not listed above, including 1 and 4, is cast to
                // WithdrawalHistoryActivity here.
                final WithdrawalHistoryActivity withdrawalHistoryActivity = (WithdrawalHistoryActivity) o2;
                ((LoadingDialog) o).dismiss();
                if (error instanceof NoConnectionError) {
                    DialogHelper.warning(withdrawalHistoryActivity, "No Internet", "Please check your internet connection and try again.").show();
                } else {
                    DialogHelper.error(withdrawalHistoryActivity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
                }
                return;
            }
        }
    }
}
