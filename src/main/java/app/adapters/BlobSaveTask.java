/*
 * Runs one of three steps of saving a page image, chosen by kind: 0 shows a read error, 1 decodes
 * base64 into a Bitmap and passes it to GatewayPaymentActivity.saveBitmapToGallery, and any other
 * kind reports the outcome. Kind 1 runs off the UI thread and finishes by posting a kind 2 task
 * that carries a failure message, or null on success. That task dismisses the loading dialog and
 * shows either an error dialog or a success dialog.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.mibeno.app.activity.GatewayPaymentActivity;

import dialogs.DialogHelper;

public final class BlobSaveTask implements Runnable {
    public final int kind;
    public final BlobBridge bridge;
    /**
     * Holds the base64 payload for kind 1. For kinds 0 and 2 it holds the error message, or null
     * meaning success.
     */
    public final String data;

    public BlobSaveTask(BlobBridge bridge, String data, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.data = data;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                GatewayPaymentActivity gatewayPaymentActivity = bridge.activity;
                gatewayPaymentActivity.dismissLoadingDialog();
                DialogHelper
                        .error(gatewayPaymentActivity, "Save Failed", TextUtils.isEmpty(data) ? "Could not read the QR image." : data)
                        .show();
                return;
            case 1:
                GatewayPaymentActivity gatewayPaymentActivity2 = bridge.activity;
                String failure = null;
                try {
                    if (!TextUtils.isEmpty(data)) {
                        // All whitespace, including line breaks, is stripped before decoding; for
                        // example "ab c\nd" becomes "abcd".
                        String base64 = data.replaceAll("\\s+", "");
                        // Base64.decode throws IllegalArgumentException on malformed input. The
                        // catch below turns that into the failure text.
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        if (bytes == null || bytes.length == 0) {
                            failure = "Could not decode image.";
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // decodeByteArray returns null when the bytes decode as base64 but are
                            // not an image format Android can read.
                            if (bitmap == null) {
                                failure = "Could not decode image.";
                            } else {
                                // The millisecond timestamp keeps file names distinct between
                                // saves; a time of 123456 gives a name ending _123456.png.
                                String fileName = "ACME_QR_" + System.currentTimeMillis() + ".png";
                                gatewayPaymentActivity2.saveBitmapToGallery(bitmap, fileName);
                            }
                        }
                    } else {
                        failure = "Empty image data.";
                    }

                    // failure stays null only when the bitmap was handed to saveBitmapToGallery. The
                    // result step treats null as success, and it is posted because this thread
                    // cannot touch UI.
                    gatewayPaymentActivity2.runOnUiThread(new BlobSaveTask(bridge, failure, 2));
                    return;
                } catch (Throwable th) {
                    String msg = "Could not save the QR. Please try again.";
                    // A throwable whose message is null or empty keeps the generic retry text.
                    if (!(th.getMessage() == null || th.getMessage().isEmpty())) {
                        msg = th.getMessage();
                    }

                    failure = msg;
                    gatewayPaymentActivity2.runOnUiThread(new BlobSaveTask(bridge, failure, 2));
                    return;
                }
            default:
                GatewayPaymentActivity gatewayPaymentActivity3 = bridge.activity;
                gatewayPaymentActivity3.dismissLoadingDialog();
                // Unlike kind 0, the message is not replaced with a default here. Null selects the
                // success dialog, while an empty string still shows an error dialog with blank
                // text.
                if (data != null) {
                    DialogHelper.error(gatewayPaymentActivity3, "Save Failed", data).show();
                } else {
                    DialogHelper
                            .success(gatewayPaymentActivity3, "Saved to Gallery",
                                    "QR code has been saved. You can find it in your Pictures / Gallery app.")
                            .show();
                }
                return;
        }
    }
}
