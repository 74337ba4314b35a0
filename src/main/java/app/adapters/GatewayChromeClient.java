/*
 * Mirrors the payment WebView's page-load progress onto the activity's progress bar, and ignores
 * updates when the activity has no bar.
 */
package app.adapters;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mibeno.app.activity.GatewayPaymentActivity;

public final class GatewayChromeClient extends WebChromeClient {

    public final GatewayPaymentActivity activity;

    public GatewayChromeClient(GatewayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        GatewayPaymentActivity activity = this.activity;
        if (activity.progressBar == null) {
            return;
        }
        // Values below 100 show the bar and set its level, so 40 displays 40. Reaching 100 hides
        // the bar until a later load reports less.
        if (newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
