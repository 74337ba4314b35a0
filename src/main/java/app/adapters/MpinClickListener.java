/*
 * Click listener for the MPIN setup screen. Type 0 checks the MPIN against its confirmation and,
 * when they match, sends the registration request; any other type closes the screen. The
 * activity's submitted flag blocks repeat submits while a request is pending. One loading dialog
 * is handed to both response callbacks so that either of them can dismiss it.
 */
package app.adapters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.mibeno.app.R;
import httptoolbox.ApiRequest;

import android.view.View;

import com.mibeno.app.activity.MpinSetupActivity;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.HashMap;


import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import net.FormEncodedRequest;


public final class MpinClickListener implements View.OnClickListener {

    public final int type;
    public final MpinSetupActivity activity;

    public MpinClickListener(MpinSetupActivity mpinSetupActivity, int i) {
        type = i;
        activity = mpinSetupActivity;
    }

    @Override
    public final void onClick(View view) {
        final MpinSetupActivity mpinSetupActivity = activity;
        switch (type) {
            case 0:
                if (mpinSetupActivity.submitted) {
                    return;
                }
                OtpTextView otpTextView = mpinSetupActivity.mpinField;
                // Missing fields or null OTP values become empty strings, which then fail the
                // length check instead of throwing.
                String otp = (otpTextView == null) ? "" : otpTextView.getOTP();
                String mpin = (otp == null) ? "" : otp.trim();
                OtpTextView otpTextView2 = mpinSetupActivity.confirmField;
                String confirmOtp = (otpTextView2 == null) ? "" : otpTextView2.getOTP();
                String confirmMpin = (confirmOtp == null) ? "" : confirmOtp.trim();
                // The checks run in order and only the first failure is reported. For example,
                // "12" with "1234" warns about the first box, while "1234" with "1243" reports a
                // mismatch. Only the length is checked here, not whether the characters are
                // digits.
                if (mpin.length() != 4) {
                    DialogHelper.warning(mpinSetupActivity, "Set MPIN", "Please enter a 4-digit MPIN.").show();
                } else if (confirmMpin.length() != 4) {
                    DialogHelper.warning(mpinSetupActivity, "Confirm MPIN", "Please re-enter your 4-digit MPIN to confirm.").show();
                } else if (!mpin.equals(confirmMpin)) {
                    DialogHelper.error(mpinSetupActivity, "MPIN Mismatch", "The two MPINs do not match. Please enter the same 4 digits in both boxes.").show();
                    if (otpTextView2 != null) {
                        // Only the confirm box is cleared on a mismatch, so the user keeps the
                        // first MPIN and retypes the second.
                        otpTextView2.setOTP("");
                    }
                } else {
                    // The flag is set only after validation passes, so failed attempts can be
                    // retried straight away.
                    mpinSetupActivity.submitted = true;
                    LoadingDialog loadingDialog = new LoadingDialog(mpinSetupActivity, 15);
                    loadingDialog.prepare();
                    loadingDialog.setMessage("Creating your account...");
                    loadingDialog.show();
                    String firstNameStr = (mpinSetupActivity.firstName == null) ? "" : mpinSetupActivity.firstName.trim();
                    String lastNameStr = (mpinSetupActivity.lastName == null) ? "" : mpinSetupActivity.lastName.trim();
                    // The referral code is upper-cased, so "ab12" is sent as "AB12"; the names are
                    // only trimmed.
                    String referralCode = (mpinSetupActivity.referralCode != null) ? mpinSetupActivity.referralCode.trim().toUpperCase() : "";
                    String registerUrl = mpinSetupActivity.getString(R.string.rest_url) + "register";
                    HashMap<String, String> params = buildParams2(firstNameStr, lastNameStr, mpinSetupActivity.mobile, mpin, referralCode);
                    // The queue is created on the first submit and kept on the activity, so later
                    // submits reuse it.
                    if (mpinSetupActivity.requestQueue == null) {
                        mpinSetupActivity.requestQueue = Volley.newRequestQueue(mpinSetupActivity);
                    }
                    ApiRequest formRequest = new FormEncodedRequest(
                            registerUrl,
                            params,
                            new RegisterResponseListener(mpinSetupActivity, firstNameStr, lastNameStr, loadingDialog),
                            new TaskCallback(mpinSetupActivity, loadingDialog, 2)
                    );
                    // In Volley's DefaultRetryPolicy these arguments are an initial timeout of 0
                    // ms, one retry and a backoff multiplier of 1.
                    formRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    mpinSetupActivity.requestQueue.add(formRequest);
                }
                return;
            default:
                mpinSetupActivity.finish();
                return;
        }
    }

    /**
     * Form fields for the register endpoint; the MPIN is sent as "pwd".
     */
    private static HashMap<String, String> buildParams2(String first, String last, String mobile, String mpin, String referralCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fname", first);
        params.put("lname", last);
        params.put("mobile", mobile);
        params.put("pwd", mpin);
        params.put("rfcode", referralCode);
        params.put("appver", "new");
        return params;
    }
}
