/*
 * Runs a 60-second countdown, ticking once a second, that writes the remaining time onto one of
 * three OTP screens and then lets the user resend. The target is stored as Object and cast on
 * every call according to kind, so the object passed in must be the class that kind selects or the
 * cast fails. The two activities get an m:ss label, and at the end a recoloured, re-enabled
 * button. The dialog fragment gets an mm:ss label, and at the end either a resend button or a
 * limit message.
 */
package app.adapters;

import android.os.CountDownTimer;
import android.view.View;

import app.history.OtpDialogFragment;
import com.mibeno.app.R;
import com.mibeno.app.activity.ForgotMpinActivity;
import com.mibeno.app.activity.OTPActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * One-minute OTP resend countdown.
 *
 * kind 0 — ForgotMpinActivity, kind 1 — OTPActivity, otherwise OtpDialogFragment.
 */
public final class ResendTimer extends CountDownTimer {

    public final int kind;
    public final Object target;

    public ResendTimer(Object target, int kind) {
        super(60000L, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0: {
                // Rounds to the nearest second: 59,600 ms gives (59600 + 500) / 1000 = 60, so the
                // label reads 1:00 rather than 0:59.
                long totalSeconds = (millisUntilFinished + 500L) / 1000L;
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                ((ForgotMpinActivity) target).resendButton
                        .setText(String.format("Resend OTP in %d:%02d", minutes, seconds));
                return;
            }
            case 1: {
                long totalSeconds = (millisUntilFinished + 500L) / 1000L;
                long minutes = totalSeconds / 60L;
                long seconds = totalSeconds % 60L;
                ((OTPActivity) target).resendButton
                        .setText(String.format("Resend OTP in %d:%02d", minutes, seconds));
                return;
            }
            default: {
                OtpDialogFragment dialog = (OtpDialogFragment) target;
                // Unlike the activity branches this truncates: 59,600 ms gives minutes 0 and
                // seconds 59, formatted as 00:59. Within a 60-second span the % 60 on minutes
                // leaves the value unchanged.
                int minutes = (int) (millisUntilFinished / 60000.0) % 60;
                int seconds = (int) (millisUntilFinished / 1000.0) % 60;

                NumberFormat formatter = new DecimalFormat("00");
                String minuteText = formatter.format(minutes);
                String secondText = formatter.format(seconds);

                dialog.resendText.setText("Resend OTP in " + minuteText + ":" + secondText);
                return;
            }
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                ForgotMpinActivity activity = (ForgotMpinActivity) target;
                activity.resendButton.setText("Didn't receive?  Resend OTP");
                activity.resendButton.setTextColor(activity.getResources().getColor(R.color.resend_active));
                activity.resendButton.setEnabled(true);
                return;
            }
            case 1: {
                OTPActivity activity = (OTPActivity) target;
                activity.resendButton.setText("Didn't receive?  Resend OTP");
                activity.resendButton.setTextColor(activity.getResources().getColor(R.color.resend_active));
                activity.resendButton.setEnabled(true);
                return;
            }
            default: {
                OtpDialogFragment dialog = (OtpDialogFragment) target;
                // The attempts count is only read here. At 3 or more the label stays visible with
                // the limit message and the resend button is hidden.
                if (dialog.attempts >= 3) {
                    dialog.resendText.setText("Resend limit reached. Please go back and try again.");
                    dialog.resendButton.setVisibility(View.GONE);
                } else {
                    dialog.resendText.setVisibility(View.GONE);
                    dialog.resendButton.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
