/*
 * Routes two kinds of asynchronous callbacks, activity results and Volley request errors, to one
 * of several activities chosen by an integer mode. Each instance holds a target object and a mode.
 * Every callback switches on the mode, casts the target to the activity type for that mode, and
 * then updates that activity's fields and views or shows a dialog. The result modes handle a
 * picked or captured document image or screenshot, and the error modes report failed network
 * calls.
 */
package input.content;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapters.SubmitProofTask;

import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.ResetPassActivity;
import com.mibeno.app.activity.SubmitProofActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import dialogs.DialogHelper;

public final class ActionDispatcher implements ActivityResultCallback<ActivityResult>, Response.ErrorListener {
    // Selects which callback body runs for the shared target object.
    public final int mode;
    /**
     * Activity the callback acts on. Its runtime type must match the type that the mode's case
     * casts it to, or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the mode second. The same mode number picks different activities
     * in the two callbacks: mode 2 means KycVerificationActivity for results but falls to the
     * ResetPassActivity default for errors.
     */
    public ActionDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(ActivityResult outcome) {
        Intent intent;
        Object obj2 = this.target;
        int i = this.mode;
        switch (i) {
            case 2:
                KycVerificationActivity kycVerificationActivity = (KycVerificationActivity) obj2;
                kycVerificationActivity.getClass();
                // -1 is Activity.RESULT_OK; any other code, including a cancelled pick, only
                // clears the stored camera URI.
                if (outcome.getResultCode() == -1) {
                    Intent intent2 = outcome.getData();
                    // Uses the result intent's data URI when there is one, and otherwise falls
                    // back to the URI held in cameraOutputUri.
                    Uri data = (intent2 == null || intent2.getData() == null) ? null : intent2.getData();
                    if (data == null) {
                        data = kycVerificationActivity.cameraOutputUri;
                    }
                    // Cleared right away so a later result cannot reuse the same URI; the local
                    // variable data keeps the value for this run.
                    kycVerificationActivity.cameraOutputUri = null;
                    if (data != null) {
                        try {
                            // Cropped output goes to a kyc_crop folder in the app cache, which is
                            // created the first time it is needed.
                            File file = new File(kycVerificationActivity.getCacheDir(), "kyc_crop");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The name joins pendingPickTarget with the current time in
                            // milliseconds, so repeated crops for one target get separate files;
                            // for example, target 1 at time 5000 gives kyc_1_5000.jpg.
                            Uri fromFile = Uri.fromFile(new File(file, "kyc_" + kycVerificationActivity.pendingPickTarget + "_" + System.currentTimeMillis() + ".jpg"));
                            // Options for the crop screen: JPEG at quality 70, a fixed-ratio crop
                            // with frame and grid shown, and the toolbar title and colors. They
                            // are merged into the launch extras below.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                            bundle.putInt("com.yalantis.ucrop.CompressionQuality", 70);
                            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
                            bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", true);
                            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", true);
                            bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Adjust document");
                            bundle.putInt("com.yalantis.ucrop.ToolbarColor", -15374912);
                            bundle.putInt("com.yalantis.ucrop.StatusBarColor", -15906911);
                            bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", -15108398);
                            bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", -1);
                            bundle.putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", -657931);
                            Intent intent3 = new Intent();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("com.yalantis.ucrop.InputUri", data);
                            bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                            // Locks the crop to an 8:5 ratio and caps the output at 1280 by 800,
                            // which has the same 8:5 shape, so scaling down keeps the ratio.
                            bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 8.0f);
                            bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 5.0f);
                            bundle2.putInt("com.yalantis.ucrop.MaxSizeX", 1280);
                            bundle2.putInt("com.yalantis.ucrop.MaxSizeY", 800);
                            bundle2.putAll(bundle);
                            intent3.setClass(kycVerificationActivity, UCropActivity.class);
                            intent3.putExtras(bundle2);
                            // Started with startActivityForResult under request code 69, so the
                            // cropped result comes back through the activity's own
                            // onActivityResult and not through this callback.
                            kycVerificationActivity.startActivityForResult(intent3, 69);
                        } catch (Throwable th) {
                            Log.e("ffres", "uCrop launch failed", th);
                            kycVerificationActivity.showSelectedDocument(data, kycVerificationActivity.pendingPickTarget);
                        }
                    }
                } else {
                    kycVerificationActivity.cameraOutputUri = null;
                }
                return;
            default:
                int i3 = SubmitProofActivity.DEFAULT_STATE;
                SubmitProofActivity submitProofActivity = (SubmitProofActivity) obj2;
                submitProofActivity.getClass();
                // Only a successful result that carries a data URI changes the screen; a cancelled
                // or empty result leaves any earlier screenshot in place.
                if (outcome.getResultCode() == -1 && (intent = outcome.getData()) != null && intent.getData() != null) {
                    submitProofActivity.screenshotUri = intent.getData();
                    submitProofActivity.uploadLabel.setText("Change screenshot");
                    // 0 is View.VISIBLE, so the clear button appears once a screenshot is set.
                    submitProofActivity.clearScreenshotButton.setVisibility(0);
                    if (submitProofActivity.scrollView != null && submitProofActivity.submitButton != null) {
                        // The task is posted to the scroll view's message queue, so it runs after
                        // the current UI pass. It is skipped when either the scroll view or the
                        // submit button is null.
                        submitProofActivity.scrollView.post(new SubmitProofTask(submitProofActivity, 0));
                    }
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String message;
        Object obj = this.target;
        // Modes 3 to 7 name specific screens; any other mode is treated as ResetPassActivity.
        switch (this.mode) {
            case 3:
                // On login, every error, whatever its type, is shown as an invalid MPIN and makes
                // the OTP container visible; each view is touched only when it is non-null.
                LoginActivity loginActivity = (LoginActivity) obj;
                TextView textView = loginActivity.subtitleText;
                if (textView != null) {
                    textView.setText("Invalid MPIN. Please try again.");
                }
                View view = loginActivity.otpContainer;
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            case 4:
                int i2 = PlayCPActivity.DEFAULT_STATE;
                PlayCPActivity playCPActivity = (PlayCPActivity) obj;
                playCPActivity.getClass();
                // The play screens and the reset screen follow one rule: a NoConnectionError gets
                // a No Internet warning, and any other error gets an error dialog with the Volley
                // message, or Please try again when that message is null.
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playCPActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playCPActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 5:
                int i3 = PlayDPActivity.DEFAULT_ZERO;
                PlayDPActivity playDPActivity = (PlayDPActivity) obj;
                playDPActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playDPActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playDPActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 6:
                int i4 = PlayJodiXActivity.DEFAULT_INDEX;
                PlayJodiXActivity playJodiXActivity = (PlayJodiXActivity) obj;
                playJodiXActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playJodiXActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playJodiXActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            case 7:
                int i5 = PlayOXCActivity.DEFAULT_INDEX;
                PlayOXCActivity playOXCActivity = (PlayOXCActivity) obj;
                playOXCActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    DialogHelper.warning(playOXCActivity, "No Internet", "Please check your internet connection and try again.").show();
                    return;
                } else {
                    DialogHelper.error(playOXCActivity, "Request Failed", volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.").show();
                    return;
                }
            default:
                int i6 = ResetPassActivity.DEFAULT_CODE;
                ResetPassActivity resetPassActivity = (ResetPassActivity) obj;
                resetPassActivity.getClass();
                if (volleyError instanceof NoConnectionError) {
                    message = "Please check your internet connection and try again.";
                    DialogHelper.warning(resetPassActivity, "No Internet", message).show();
                    return;
                }
                message = volleyError.getMessage() != null ? volleyError.getMessage() : "Please try again.";
                DialogHelper.error(resetPassActivity, "Request Failed", message).show();
                return;
        }
    }
}
