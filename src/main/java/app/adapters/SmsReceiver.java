/*
 * Broadcast receiver that, for type 0, reads an OTP SMS delivered through the SMS Retriever
 * broadcast, fills the OTP screen's input and starts verification. Other types do nothing. The
 * message is read only when the action matches and the status reports success.
 */
package app.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mibeno.app.activity.OTPActivity;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsReceiver extends BroadcastReceiver {

    public final int type;
    public final Object target;

    public SmsReceiver(Object activity, int i) {
        super();
        type = i;
        target = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                // SMS-Retriever "SMS_RETRIEVED" handler — auto-fill OTP from received SMS
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Object statusObj = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                        // Only status code 0 is accepted. Any other status, or a missing one,
                        // leaves the input untouched.
                        if (statusObj instanceof Status && ((Status) statusObj).getStatusCode() == 0) {
                            String message = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            OTPActivity otpActivity = (OTPActivity) target;
                            if (message != null && otpActivity.otpInput != null) {
                                // Try to match the exact OTP from the server first
                                String otpToFill = null;
                                // The server's OTP is used when it has at least 4 characters and
                                // appears in the text, so other numbers in the SMS are not filled
                                // instead.
                                if (otpActivity.expectedOtp != null && otpActivity.expectedOtp.length() >= 4
                                        && message.contains(otpActivity.expectedOtp)) {
                                    otpToFill = otpActivity.expectedOtp;
                                } else {
                                    // Fallback: extract any 4-6 digit number from the SMS
                                    Matcher m = Pattern.compile("(\\d{4,6})").matcher(message);
                                    if (m.find()) otpToFill = m.group(1);
                                }
                                if (otpToFill != null) {
                                    otpActivity.otpInput.setText(otpToFill);
                                    try {
                                        // A failure while placing the cursor is ignored so that
                                        // verification still runs.
                                        otpActivity.otpInput.setSelection(otpToFill.length());
                                    } catch (Exception ignored) {
                                    }
                                    // Verification starts without a user tap once a value is
                                    // filled.
                                    otpActivity.verifyOtp();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
