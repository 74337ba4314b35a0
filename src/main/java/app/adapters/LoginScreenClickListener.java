package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mibeno.app.activity.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.UrlBuilder;
import toast.ToastHelper;

/**
 * Mode 0 toggles whether the OTP input is masked. Any other mode opens a support chat.
 */
public final class LoginScreenClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginScreenClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0:
                // When autoFillEnabled is true, the transformation is removed and the input shows
                // plain text. The icon follows the same flag.
                loginActivity.autoFillEnabled = !loginActivity.autoFillEnabled;
                PasswordTransformationMethod passwordTransformationMethod =
                        loginActivity.autoFillEnabled ? null : PasswordTransformationMethod.getInstance();
                LoginActivity.applyTransformationToText(loginActivity.otpInput, passwordTransformationMethod);
                loginActivity.togglePasswordIcon.setImageResource(loginActivity.autoFillEnabled ? 2131231130 : 2131231131);
                return;
            default:
                // A non-blank chat_number setting overrides the default number held in resources.
                String stringExtra = loginActivity.getSharedPreferences("settingsPrefs", 0).getString("chat_number", "");
                String string = loginActivity.getString(2131886328);
                String str = "";
                try {
                    // UTF-8 is always supported, so the empty fallback is not reached in practice.
                    str = URLEncoder.encode(string, "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                }
                String url;
                if (stringExtra != null && !stringExtra.trim().isEmpty()) {
                    url = stringExtra.trim();
                    // A full link gets the text parameter only if it has none. It uses "&" when a
                    // query already exists and "?" otherwise.
                    if (url.toLowerCase().startsWith("http")) {
                        if (!url.contains("?text=")) {
                            url = UrlBuilder.builderOf(url).append(url.contains("?") ? "&" : "?").append("text=")
                                    .append(str).toString();
                        }
                    } else {
                        // A bare number keeps only its digits, so spaces, plus signs and dashes
                        // are dropped before building the wa.me link.
                        url = "https://wa.me/" + url.replaceAll("[^0-9]", "") + "?text=" + str;
                    }
                } else {
                    url = "https://wa.me/" + loginActivity.getString(2131886329) + "?text=" + str;
                }
                try {
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // The WhatsApp app is tried first. If it is missing, any app that can open the
                    // link is used, and a toast appears only when neither works.
                    intent.setPackage("com.whatsapp");
                    loginActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        loginActivity.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException unused3) {
                        ToastHelper.make(loginActivity, 1, "Unable to open WhatsApp. Please install it first.").show();
                        return;
                    }
                }
        }
    }
}
