/*
 * Saves a QR image from a URL and reports the outcome through the given Handler. The URL's prefix
 * picks the route: the activity decodes a data: URI, downloads an http or https address with the
 * given MIME type, and anything else is rejected. The result is posted as a TaskRunner of kind 2
 * carrying the error text. That text stays null when the save call returns without throwing.
 */
package app.adapters;

import android.os.Handler;

import app.dispatch.TaskRunner;
import com.mibeno.app.activity.GatewayPaymentActivity;

public final class SaveQrRunnable implements Runnable {

    public final GatewayPaymentActivity activity;
    public final String url;
    public final String mimeType;
    public final Handler handler;

    public SaveQrRunnable(GatewayPaymentActivity activity, String url, String mimeType, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.mimeType = mimeType;
        this.handler = handler;
    }

    @Override
    public void run() {
        final GatewayPaymentActivity outer = activity;
        final String url = this.url;
        final String mimeType = this.mimeType;
        String error = null;
        try {
            if (url.startsWith("data:")) {
                outer.saveDataUriImage(url);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                outer.downloadQrImage(url, mimeType);
            } else {
                error = "Unsupported file source.";
            }
        } catch (Throwable t) {
            String msg = t.getMessage();
            error = (msg == null || msg.isEmpty())
                    ? "Could not save the QR. Please try again."
                    : msg;
        }
        handler.post(new TaskRunner(outer, error, 2));
    }
}
