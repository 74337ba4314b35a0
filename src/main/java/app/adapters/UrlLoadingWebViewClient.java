package app.adapters;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * {@link WebViewClient} that keeps every navigation inside the WebView
 * by loading the URL itself instead of handing it off to a browser.
 */
public final class UrlLoadingWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
