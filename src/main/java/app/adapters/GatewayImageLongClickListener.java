/*
 * On a long press in the payment WebView, saves the image under the finger if there is one. A hit
 * on an image, or on an image inside a link, yields its URL. The loading dialog is shown, then the
 * URL goes to the activity's save routine with a PNG MIME type.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.mibeno.app.activity.GatewayPaymentActivity;

public final class GatewayImageLongClickListener implements View.OnLongClickListener {

    public final GatewayPaymentActivity activity;

    public GatewayImageLongClickListener(GatewayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            WebView v = (WebView) view;
            WebView.HitTestResult result = v.getHitTestResult();
            if (result != null) {
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = result.getExtra();
                    if (!TextUtils.isEmpty(url)) {
                        activity.showLoadingDialog();
                        activity.saveImageFromUrl(url, "image/png");
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
