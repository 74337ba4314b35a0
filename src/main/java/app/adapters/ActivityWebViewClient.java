/*
 * Adapts WebView callbacks to two screens selected by mode: mode 0 serves GatewayPaymentActivity,
 * mode 1 serves ResultActivity, and any other value falls back to default WebViewClient behaviour.
 * In mode 0, each finished page gets a JavaScript shim that catches download links, blob and data
 * URLs, and window.open calls, then hands the image data to native methods named
 * notifySaveStarted, processBlobData and processBlobError. Also in mode 0, link navigation goes
 * through GatewayPaymentActivity.openPaymentLink, and main-frame load errors either finish the
 * activity or show a network dialog. In mode 1, only the older error callback is customised,
 * replacing the page with an offline message. Each branch casts host to the activity type its mode
 * expects.
 */
package app.adapters;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibeno.app.activity.BaseActivity;
import com.mibeno.app.activity.GatewayPaymentActivity;
import com.mibeno.app.activity.ResultActivity;

import dialogs.DialogHelper;

public final class ActivityWebViewClient extends WebViewClient {
    /**
     * Fixed at construction and read by every callback. 0 and 1 are the only values with custom
     * handling, and each one is tied to a specific host type.
     */
    public final int mode;

    public ActivityWebViewClient(BaseActivity dispatchTask, int mode) {
        this.mode = mode;
        this.host = dispatchTask;
    }

    /**
     * Cast to GatewayPaymentActivity in mode 0 and to ResultActivity in mode 1. A host of any
     * other type makes those casts throw ClassCastException.
     */
    public final BaseActivity host;

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(view, url);
                // The shim marks documentElement with a data attribute and returns early once it
                // is set, so repeated onPageFinished calls for the same document neither stack
                // click listeners nor wrap createObjectURL twice. It keeps a map from each created
                // blob URL to its Blob, so a later blob: link is read directly instead of
                // refetched. A data: URL is split at the first comma, and the rest is sent as
                // base64 typed image/png.
                try {
                    // Injects a one-time shim that routes blob/data downloads to the native blob bridge
                    view.evaluateJavascript("javascript:(function(){  if (document.documentElement.getAttribute('data-acme-shim') === '1') return;  document.documentElement.setAttribute('data-acme-shim','1');  try {    var __blobMap = window.__acmeBlobMap = window.__acmeBlobMap || {};    var __origCreate = window.URL.createObjectURL.bind(window.URL);    window.URL.createObjectURL = function(b){      var u = __origCreate(b);      try { __blobMap[u] = b; } catch(e){}      return u;    };  } catch(e){}  function pipeBlob(blob){    try { FFProBlobBridge.notifySaveStarted(); } catch(e){}    var fr = new FileReader();    fr.onloadend = function(){      try {        var s = fr.result || '';        var c = s.indexOf(',');        var b64 = c >= 0 ? s.substring(c+1) : s;        FFProBlobBridge.processBlobData(b64, (blob && blob.type) || 'image/png');      } catch(e){        try { FFProBlobBridge.processBlobError('Read failed: ' + e); } catch(_){}      }    };    fr.onerror = function(){      try { FFProBlobBridge.processBlobError('FileReader error'); } catch(_){}    };    fr.readAsDataURL(blob);  }  function pipeUrl(href){    if (!href) return false;    try { FFProBlobBridge.notifySaveStarted(); } catch(e){}    if (href.indexOf('data:') === 0) {      try {        var c = href.indexOf(',');        var b64 = c >= 0 ? href.substring(c+1) : '';        FFProBlobBridge.processBlobData(b64, 'image/png');        return true;      } catch(e){        try { FFProBlobBridge.processBlobError('Decode failed'); } catch(_){}        return true;      }    }    if (href.indexOf('blob:') === 0) {      var direct = (window.__acmeBlobMap || {})[href];      if (direct) { pipeBlob(direct); return true; }    }    try {      fetch(href).then(function(r){ return r.blob(); })        .then(function(b){ pipeBlob(b); })        .catch(function(err){          try { FFProBlobBridge.processBlobError('Fetch failed: ' + err); } catch(_){}        });      return true;    } catch(e){      try { FFProBlobBridge.processBlobError('Fetch setup failed'); } catch(_){}      return true;    }  }  document.addEventListener('click', function(e){    var t = e.target;    while (t && t !== document) {      if (t.tagName === 'A' && t.hasAttribute('download')) {        if (pipeUrl(t.href)) { e.preventDefault(); e.stopPropagation(); return; }        return;      }      t = t.parentElement;    }  }, true);  try {    var __origOpen = window.open;    window.open = function(u, n, f){      if (typeof u === 'string' && (u.indexOf('blob:')===0 || u.indexOf('data:')===0)) {        pipeUrl(u);        return null;      }      return __origOpen.call(window, u, n, f);    };  } catch(e){}})();",
                            null);
                    return;
                } catch (Throwable unused) {
                    // Any failure while injecting is swallowed. The page still shows; only the
                    // download interception is absent.
                    return;
                }
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            // Only this older overload handles mode 1, and it does not call super. Whatever
            // errorCode or URL failed, ResultActivity's webView field is loaded with a fixed
            // offline HTML page.
            case 1:
                ((ResultActivity) this.host).webView.loadData(
                        "<html><body><b>Could not connect to the server. No internet connection!<b></body></html>",
                        "text/html", null);
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.mode) {
            case 0:
                // A null request or URL returns false, so the WebView loads the page itself.
                // Otherwise openPaymentLink's result decides: true means the WebView skips the
                // load, false means it continues.
                if (request == null || request.getUrl() == null)
                    return false;
                return GatewayPaymentActivity.openPaymentLink((GatewayPaymentActivity) this.host,
                        request.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
                // Sub-resource failures such as images or scripts are ignored in mode 0; only
                // main-frame errors react.
                if (request != null && request.isForMainFrame()) {
                    String str;
                    try {
                        str = request.getUrl().toString();
                    } catch (Throwable unused) {
                        // With an unreadable URL, the empty string fails the redirect check below,
                        // and the network dialog is shown.
                        str = "";
                    }
                    // An error on the redirect page closes the payment screen without any dialog.
                    // For example, a failing URL ending /gateway_redirect.php?id=5 finishes the
                    // activity, while /pay.php shows the Network Error dialog.
                    if (str.contains("/gateway_redirect.php")) {
                        ((GatewayPaymentActivity) this.host).finish();
                        return;
                    } else {
                        DialogHelper
                                .error((GatewayPaymentActivity) this.host, "Network Error",
                                        "Could not load the payment page. Please check your internet and try again.")
                                .show();
                        return;
                    }
                }
                // Non-main-frame errors end here without calling super.
                return;
            default:
                super.onReceivedError(view, request, error);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0:
                // Same routing as the WebResourceRequest overload, for WebViews that call the
                // string-based variant.
                return GatewayPaymentActivity.openPaymentLink((GatewayPaymentActivity) this.host, url);
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
