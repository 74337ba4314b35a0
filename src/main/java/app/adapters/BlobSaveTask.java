package app.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.mibeno.app.activity.GatewayPaymentActivity;

import dialogs.DialogHelper;

/**
 * One runnable for three steps of a QR save, chosen by kind. Kind 0 shows an error reported by the
 * page. Kind 1 decodes and saves, and runs on the blob-save worker thread. Any other kind reports
 * the outcome, where data is null on success and holds the message on failure.
 */
public final class BlobSaveTask implements Runnable {
    public final int kind;
    public final BlobBridge bridge;
    public final String data;

    public BlobSaveTask(BlobBridge blobBridge, String str, int i) {
        this.kind = i;
        this.bridge = blobBridge;
        this.data = str;
    }

    public final void run() {
        String str = this.data;
        BlobBridge blobBridge = this.bridge;
        switch (this.kind) {
            case 0:
                GatewayPaymentActivity gatewayPaymentActivity = blobBridge.activity;
                gatewayPaymentActivity.dismissLoadingDialog();
                DialogHelper
                        .error(gatewayPaymentActivity, "Save Failed", TextUtils.isEmpty(str) ? "Could not read the QR image." : str)
                        .show();
                return;
            case 1:
                GatewayPaymentActivity gatewayPaymentActivity2 = blobBridge.activity;
                String str2 = null;
                try {
                    if (!TextUtils.isEmpty(str)) {
                        // Whitespace such as line breaks is stripped first so it cannot break the
                        // decode.
                        String replaceAll = str.replaceAll("\\s+", "");
                        // Malformed input makes Base64.decode throw IllegalArgumentException. That
                        // ends in the catch, and its message is shown to the user.
                        byte[] decode = Base64.decode(replaceAll, 0);
                        if (decode == null || decode.length == 0) {
                            str2 = "Could not decode image.";
                        } else {
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            if (decodeByteArray == null) {
                                str2 = "Could not decode image.";
                            } else {
                                // The millisecond timestamp keeps file names distinct across
                                // repeated saves.
                                String str3 = "ACME_QR_" + System.currentTimeMillis() + ".png";
                                gatewayPaymentActivity2.saveBitmapToGallery(decodeByteArray, str3);
                            }
                        }
                    } else {
                        str2 = "Empty image data.";
                    }

                    // str2 stays null only when the bitmap was handed to saveBitmapToGallery. The
                    // result step treats null as success, and it is posted because this thread
                    // cannot touch UI.
                    gatewayPaymentActivity2.runOnUiThread(new BlobSaveTask(blobBridge, str2, 2));
                    return;
                } catch (Throwable th) {
                    // A throwable with no message, or an empty one, gets generic text.
                    String msg = "Could not save the QR. Please try again.";
                    if (!(th.getMessage() == null || th.getMessage().isEmpty())) {
                        msg = th.getMessage();
                    }

                    str2 = msg;
                    gatewayPaymentActivity2.runOnUiThread(new BlobSaveTask(blobBridge, str2, 2));
                    return;
                }
            default:
                GatewayPaymentActivity gatewayPaymentActivity3 = blobBridge.activity;
                // Progress is hidden on both success and failure.
                gatewayPaymentActivity3.dismissLoadingDialog();
                if (str != null) {
                    DialogHelper.error(gatewayPaymentActivity3, "Save Failed", str).show();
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
