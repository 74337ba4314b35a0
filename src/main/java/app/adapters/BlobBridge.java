/*
 * Exposes three JavaScript-callable methods that receive a page's image download and forward the
 * work to GatewayPaymentActivity. The start notice and error reports run on the UI thread, while
 * the base64 payload is decoded and saved on a new background thread.
 */
package app.adapters;

import android.webkit.JavascriptInterface;

import com.mibeno.app.activity.GatewayPaymentActivity;

import tasks.ActivityTask;

/** WebView -> app bridge for base64 blob/data downloads. */
public final class BlobBridge {
    public final GatewayPaymentActivity activity;

    public BlobBridge(GatewayPaymentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void notifySaveStarted() {
        activity.runOnUiThread(new ActivityTask(activity, 7));
    }

    @JavascriptInterface
    public void processBlobData(String base64Data, String mimeType) {
        Thread t = new Thread(new BlobSaveTask(this, base64Data, 1), "blob-save");
        t.start();
    }

    @JavascriptInterface
    public void processBlobError(String errorMsg) {
        activity.runOnUiThread(new BlobSaveTask(this, errorMsg, 0));
    }
}
