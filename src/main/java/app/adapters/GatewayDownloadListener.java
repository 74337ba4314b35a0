/*
 * Hands each download the payment WebView starts to the activity's image-saving routine, passing
 * on the URL and the reported MIME type; user agent, disposition and length are not used.
 */
package app.adapters;

import android.webkit.DownloadListener;

import com.mibeno.app.activity.GatewayPaymentActivity;

public final class GatewayDownloadListener implements DownloadListener {

    public final GatewayPaymentActivity activity;

    public GatewayDownloadListener(GatewayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
        activity.saveImageFromUrl(url, mimeType);
    }
}
