package com.mibeno.app;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.mibeno.app.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The wallet's screens start at home, with a user logged in as the login screen leaves them. */
public abstract class WalletTest extends AppTest {
    static final String USER = "9876543210";          // uid 1: no bank account, KYC not submitted
    static final String VERIFIED = "9876500002";      // uid 2: bank account and KYC approved

    /** The home screen of the user with this mobile, once it has loaded the settings. */
    MainActivity home(String mobile) {
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        login.edit().putString("is_logged_in", "1").putString("logged_mobile", mobile)
                .putString("uid", server.user(mobile).get("uid")).apply();
        MainActivity home = launch(MainActivity.class, null);
        await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE)
                .contains("min_withdraw"));
        while (shadowOf(home).getNextStartedActivity() != null) { } // the permission request
        return home;
    }

    /** Presses OK on the message dialog shown last. */
    static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.alert_btn).performClick();
    }

    /** The texts of a list's rows, once the reply has filled it. */
    static List<String> rows(ListView list) {
        await(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        return texts(list);
    }

    /** A small PNG picture in the app's files, as a picker hands it back. */
    static Uri picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** What a browser gets from the URL. */
    static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
