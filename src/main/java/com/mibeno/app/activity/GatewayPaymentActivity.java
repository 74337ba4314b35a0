/*
 * Runs a payment page inside a WebView and decides, per navigation, whether a URL stays in the
 * page or is handed to another installed app. Non-web links go through openPaymentLink and
 * startExternalIntent, which launch only when the package manager reports at least one matching
 * activity. QR images are saved to the Pictures folder by three routes: DownloadManager, a data
 * URI decoded here, or a blob URL read by injected JavaScript that calls back through the bridge
 * registered in onCreate. The adapter objects built in onCreate receive this activity and work
 * through its public fields and methods, and the field loadingDialog holds the single progress
 * dialog shown while a save runs.
 */
package com.mibeno.app.activity;

import app.dispatch.LoadingDialog;

import dialogs.DialogHelper;

import app.adapters.GatewayBackCallback;
import app.adapters.GatewayChromeClient;
import app.adapters.GatewayDownloadListener;
import app.adapters.GatewayImageLongClickListener;
import app.adapters.ActivityWebViewClient;
import app.adapters.BlobBridge;
import app.adapters.SaveQrRunnable;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import app.ui.listeners.ViewClickDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * In-app payment page hosted inside a WebView.
 * UPI and other non-web links are handed to the installed apps that can open them.
 */
public class GatewayPaymentActivity extends BaseActivity {

    public static final int UNSET_CODE = 0;
    /**
     * Set in onCreate and cleared in onDestroy; the null checks in onPause and onResume rely on
     * that clearing.
     */
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Null whenever no dialog has been created or after dismissLoadingDialog, so callers can test
     * it before reuse.
     */
    public LoadingDialog loadingDialog;

    /**
     * Hands non-web links to external apps. Returns true when the WebView should not load the URL itself.
     */
    public static boolean openPaymentLink(GatewayPaymentActivity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Stays empty if the URL has no scheme, which sends it to the generic ACTION_VIEW path
        // below.
        String scheme = "";
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                scheme = uri.getScheme().toLowerCase();
            }
        } catch (Throwable ignored) {
        }

        // This scheme closes the payment screen instead of navigating, and true stops the WebView
        // from loading it.
        if (scheme.equals("ffproapp")) {
            activity.finish();
            return true;
        }
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about")) {
            return false;
        }
        if (scheme.equals("intent")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Drop explicit targets so web content cannot open the app's private components
                intent.setComponent(null);
                intent.setSelector(null);
                // Only browsable targets may be reached, and flags chosen by the page are not kept.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setFlags(0);
                // The fallback is read before launching so it is still available if no app
                // resolves the main intent.
                String fallback = intent.getStringExtra("browser_fallback_url");
                Intent fallbackIntent = null;
                if (!TextUtils.isEmpty(fallback)) {
                    fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallback));
                }
                if (activity.startExternalIntent(intent)) {
                    return true;
                }
                if (fallbackIntent != null && activity.startExternalIntent(fallbackIntent)) {
                    return true;
                }
                // Every outcome in the intent branch returns true, so the WebView never tries to
                // render an intent: URL itself.
                DialogHelper.error(activity,
                                "No UPI App Found",
                                "Please install Google Pay, PhonePe, Paytm, or BHIM to complete this payment, then try again.")
                        .show();
                return true;
            } catch (Exception ignored) {
                DialogHelper.error(activity,
                                "No UPI App Found",
                                "Please install Google Pay, PhonePe, Paytm, or BHIM to complete this payment, then try again.")
                        .show();
                return true;
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity.startExternalIntent(intent)) {
            return true;
        }
        // Reached only when nothing resolved the view intent; UPI-style and listed wallet schemes
        // get the install-an-app message, and any other scheme gets the generic one.
        if (scheme.startsWith("upi")
                || scheme.equals("gpay")
                || scheme.equals("phonepe")
                || scheme.equals("paytmmp")
                || scheme.equals("paytm")
                || scheme.equals("bhim")
                || scheme.equals("tez")) {
            DialogHelper.error(activity,
                            "No UPI App Found",
                            "Please install Google Pay, PhonePe, Paytm, or BHIM to complete this payment, then try again.")
                    .show();
            return true;
        }
        DialogHelper.error(activity, "Cannot Open", "No app on this phone can handle this link.").show();
        return true;
    }

    /**
     * Returns false instead of throwing when no activity matches or the launch fails, so callers
     * can try a fallback or show a dialog.
     */
    public final boolean startExternalIntent(Intent intent) {
        try {
            // Checking resolvers first avoids an ActivityNotFoundException from startActivity for
            // links no installed app declares.
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
            if (apps == null || apps.isEmpty()) {
                return false;
            }
            // Needed because an intent rebuilt by openPaymentLink had its flags cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Hands the URL to the system download service; the file appears in Pictures under a per-app
     * subfolder once the service finishes, and this method returns as soon as the request is
     * queued.
     */
    public final void downloadQrImage(String url, String mimeType) {
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Without the download service nothing is queued and the caller gets no error.
        if (dm == null) {
            return;
        }
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        // The millisecond timestamp keeps repeated saves from colliding on the same name.
        String filename = "FFPRO_QR_" + System.currentTimeMillis() + ".png";
        // The MIME type is only forced when the page supplied one; otherwise the download service
        // infers it.
        if (!TextUtils.isEmpty(mimeType)) {
            req.setMimeType(mimeType);
        }
        req.setTitle("FF PRO QR");
        req.setDescription("Saving payment QR…");
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "FFPRO/" + filename);
        req.allowScanningByMediaScanner();
        dm.enqueue(req);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
            // Layout must be inflated before the findViewById calls below, which assume these
            // views exist.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_gateway_payment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 5));

        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.webview);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadsImagesAutomatically(true);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        // Blocks http resources on an https page, so every resource of the payment page must use
        // https.
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        try {
            String ua = s.getUserAgentString();
            // The suffix lets the server tell this in-app WebView apart from a normal browser, and
            // failure to read the agent leaves the default untouched.
            s.setUserAgentString(ua + " FFPROApp/1.0");
        } catch (Throwable ignored) {
        }

        webView.setWebChromeClient(new GatewayChromeClient(this));
        webView.setDownloadListener(new GatewayDownloadListener(this));
        // The name "FFProBlobBridge" must match the object the injected script in saveImageFromUrl
        // calls.
        webView.addJavascriptInterface(new BlobBridge(this), "FFProBlobBridge");
        // All clients are attached before loadUrl so the first navigation already goes through
        // them.
        webView.setWebViewClient(new ActivityWebViewClient(this, 0));
        webView.setOnLongClickListener(new GatewayImageLongClickListener(this));

        String url = getIntent() != null ? getIntent().getStringExtra("extra_payment_url") : null;
        // Without a payment URL the activity ends immediately and the back callback below is never
        // registered.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "Could not start the payment page. Please try again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        webView.loadUrl(url);

        getOnBackPressedDispatcher().addCallback(this, new GatewayBackCallback(this));
    }

    /**
     * Expects a data URI whose first five characters are "data:". Example:
     * "data:image/png;base64,<payload>" has its comma at index 21, so meta is "image/png;base64"
     * and payload is decoded as Base64.
     */
    public final void saveDataUriImage(String dataUrl) throws Exception {
        int comma = dataUrl.indexOf(',');
        if (comma < 0) {
            throw new Exception("Invalid image data.");
        }
        String meta = dataUrl.substring(5, comma);
        String payload = dataUrl.substring(comma + 1);
        byte[] bytes;
        if (meta.contains(";base64")) {
            // Line breaks and spaces inside the payload are removed first because Base64 decoding
            // here expects one continuous string.
            bytes = Base64.decode(payload.replaceAll("\\s+", ""), Base64.DEFAULT);
        } else {
            // The non-Base64 form is percent-encoded text, so it is URL-decoded and taken as UTF-8
            // bytes.
            bytes = Uri.decode(payload).getBytes("UTF-8");
        }
        if (bytes == null || bytes.length == 0) {
            throw new Exception("Empty image data.");
        }
        // Returns null rather than throwing when the bytes are not a supported image, which is
        // turned into an exception here.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bmp == null) {
            throw new Exception("Could not decode image.");
        }
        String name = "FFPRO_QR_" + System.currentTimeMillis() + ".png";
        // The returned location is not used; a failure still surfaces as the exception thrown by
        // saveBitmapToGallery.
        saveBitmapToGallery(bmp, name);
    }

    /**
     * Returns a content URI string on Android 10 and later, or an absolute file path on older
     * versions.
     */
    public final String saveBitmapToGallery(Bitmap bitmap, String fileName) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FFPRO");
            // IS_PENDING hides the new entry from other apps until the bytes are fully written and
            // the flag is reset below.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (item == null) {
                throw new Exception("Could not create image record.");
            }
            try (OutputStream os = resolver.openOutputStream(item)) {
                if (os == null) {
                    throw new Exception("Could not open output stream.");
                }
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            }
            // Clearing the values leaves only IS_PENDING in the update, so the other columns are
            // not rewritten.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(item, values, null, null);
            return item.toString();
        }

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File targetDir = new File(picturesDir, "FFPRO");
        // Fails only when the folder is missing and cannot be created; an existing folder is
        // reused.
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new Exception("Could not create Pictures/FFPRO folder.");
        }
        File outFile = new File(targetDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        }
        // Without a scan the file would not show in gallery apps until the media store next
        // indexes the folder.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outFile.getAbsolutePath()},
                new String[]{"image/png"}, null);
        return outFile.getAbsolutePath();
    }

    /**
     * Returns early if a dialog is already on screen, so repeated save requests do not stack
     * dialogs.
     */
    public final void showLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    return;
                }
            }
            loadingDialog = new LoadingDialog(this, 15);
            loadingDialog.setMessage("Saving QR to gallery");
            loadingDialog.show();
        } catch (Throwable ignored) {
        }
    }

    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Throwable ignored) {
        }
        // Reset even when dismiss throws, so the next showLoadingDialog always builds a fresh
        // dialog.
        loadingDialog = null;
    }

    @Override
    public final void onPause() {
        if (webView != null) {
            // The WebView is paused before the activity so page timers and media stop while the
            // screen is hidden.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumed after super.onResume so the activity is fully active before page work
            // restarts.
            webView.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            try {
                webView.stopLoading();
                // Loading a blank page before destroy stops scripts and network work still running
                // in the payment page.
                webView.loadUrl("about:blank");
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception ignored) {
            }
            // Cleared so that onPause, onResume and later calls see no WebView instead of a
            // destroyed one.
            webView = null;
        }
        super.onDestroy();
    }




    /**
     * The loading dialog shown here is dismissed in this method only when script injection fails;
     * the other routes hand off to the bridge and the runnable.
     */
    public final void saveImageFromUrl(String url, String mimeType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        showLoadingDialog();

        // Handle blob: URLs — fetch via JavaScript and pass back to BlobBridge
        if (url.startsWith("blob:")) {
            // Escape embedded single quotes/backslashes minimally
            String safe = url.replace("\\", "\\\\").replace("'", "\\'");
            // When the caller gives no MIME type, the bridge is told "image/png".
            String safeMime = mimeType == null ? "image/png" : mimeType.replace("\\", "\\\\").replace("'", "\\'");
            String js =
                    "javascript:(function(){" +
                            "  try {" +
                            "    var xhr = new XMLHttpRequest();" +
                            "    xhr.open('GET', '" + safe + "', true);" +
                            "    xhr.responseType = 'blob';" +
                            "    xhr.onload = function(){" +
                            "      if (xhr.status === 200 || xhr.status === 0) {" +
                            "        var fr = new FileReader();" +
                            "        fr.onloadend = function(){" +
                            "          try {" +
                            "            var s = fr.result || '';" +
                            "            var c = s.indexOf(',');" +
                            "            var b64 = c >= 0 ? s.substring(c + 1) : s;" +
                            "            FFProBlobBridge.processBlobData(b64, '" + safeMime + "');" +
                            "          } catch (e) {" +
                            "            FFProBlobBridge.processBlobError('Read failed: ' + e);" +
                            "          }" +
                            "        };" +
                            "        fr.onerror = function(){" +
                            "          FFProBlobBridge.processBlobError('FileReader error');" +
                            "        };" +
                            "        fr.readAsDataURL(xhr.response);" +
                            "      } else {" +
                            "        FFProBlobBridge.processBlobError('XHR status ' + xhr.status);" +
                            "      }" +
                            "    };" +
                            "    xhr.onerror = function(){" +
                            "      FFProBlobBridge.processBlobError('XHR network error');" +
                            "    };" +
                            "    xhr.send();" +
                            "  } catch (e) {" +
                            "    FFProBlobBridge.processBlobError('Setup failed: ' + e);" +
                            "  }" +
                            "})();";
            try {
                // The call does not wait for the script; success or failure is reported later
                // through processBlobData or processBlobError.
                webView.evaluateJavascript(js, null);
            } catch (Throwable t) {
                dismissLoadingDialog();
                DialogHelper.error(this, "Save Failed", "Could not read the QR image. Please try again.").show();
            }
            return;
        }

        // A Handler on the main looper runs posted work on the UI thread, so the background thread
        // can reach views through it.
        Handler handler = new Handler(Looper.getMainLooper());
        // Other URLs are saved on a separate thread named "qr-save" so network and file work stays
        // off the UI thread.
        new Thread(new SaveQrRunnable(this, url, mimeType, handler), "qr-save").start();
    }

}
