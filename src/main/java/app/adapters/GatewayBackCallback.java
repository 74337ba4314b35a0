/*
 * Sends the system back action on the payment screen into the WebView's page history, and closes
 * the activity only when no earlier page remains.
 */
package app.adapters;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.mibeno.app.activity.GatewayPaymentActivity;

public final class GatewayBackCallback extends OnBackPressedCallback {

    public final GatewayPaymentActivity activity;

    public GatewayBackCallback(GatewayPaymentActivity activity) {
        // Passing true registers the callback as enabled, so it intercepts back presses from the
        // start.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView != null && webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
