package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mibeno.app.R;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import toast.ToastHelper;

/** Opens the support WhatsApp chat with a prefilled message. */
public final class SupportHelper {
    private SupportHelper() {
    }

    public static void openChat(Activity activity, String message) {
        // A non-blank chat_number setting overrides the default number held in resources.
        String stringExtra = activity.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).getString("chat_number", "");
        String str = "";
        try {
            // UTF-8 is always supported, so the empty fallback is not reached in practice.
            str = URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException unused) {
        }
        String url;
        if (stringExtra != null && !stringExtra.trim().isEmpty()) {
            url = stringExtra.trim();
            // A full link gets the text parameter only if it has none. It uses "&" when a
            // query already exists and "?" otherwise.
            if (url.toLowerCase().startsWith("http")) {
                if (!url.contains("?text=") && !url.contains("&text=")) {
                    url = url + (url.contains("?") ? "&" : "?") + "text=" + str;
                }
            } else {
                // A bare number keeps only its digits, so spaces, plus signs and dashes
                // are dropped before building the wa.me link.
                url = "https://wa.me/" + url.replaceAll("[^0-9]", "") + "?text=" + str;
            }
        } else {
            url = "https://wa.me/" + activity.getString(R.string.support_number) + "?text=" + str;
        }
        try {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // The WhatsApp app is tried first. If it is missing, any app that can open the
            // link is used, and a toast appears only when neither works.
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException noWhatsApp) {
            try {
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(browserIntent);
                return;
            } catch (ActivityNotFoundException noBrowser) {
                ToastHelper.make(activity, 1, "Unable to open WhatsApp. Please install it first.").show();
                return;
            }
        }
    }
}
