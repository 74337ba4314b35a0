/*
 * Shows the result page for one game inside a WebView, gated on a stored login flag. onCreate
 * reads is_logged_in from the loginPrefs store, takes the game name from the launching intent's
 * extras, appends it to the main_url resource after "?r=result/", and loads that address with
 * JavaScript enabled. onResume checks network reachability and the same login flag each time the
 * screen returns to the foreground.
 */
package com.mibeno.app.activity;

import app.adapters.ActivityWebViewClient;
import app.adapters.UrlLoadingWebViewClient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import urls.UrlHelper;

import com.mibeno.app.R;

public class ResultActivity extends BaseActivity {

    public WebView webView;
    public String resultUrl, gameName;
    public SharedPreferences loginPrefs;
    public String loginstatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginstatus = loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("logged_mobile", null);
        loginPrefs.getString("uid", null);

        // A missing flag or "0" counts as logged out; this path opens the login screen without
        // finishing, so the WebView setup below still runs.
        if (loginstatus == null || loginstatus.equals("0")) {
            Intent intent = new Intent(ResultActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        Bundle gameBundle = getIntent().getExtras();
        gameName = gameBundle.getString("game");
        resultUrl = UrlHelper.builder(getString(R.string.main_url), "?r=result/").append(gameName).toString();

        webView = findViewById(R.id.FF);
        webView.setWebViewClient(new UrlLoadingWebViewClient());
        webView.setWebViewClient(new ActivityWebViewClient(ResultActivity.this, 1));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Uri.decode turns percent-escapes in the built address back into plain characters before
        // loading.
        webView.loadUrl(Uri.decode(resultUrl));

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext())) {
            Intent i = new Intent(ResultActivity.this, NoConnectionActivity.class);
            startActivity(i);
        }
        // loginstatus is the value cached in onCreate, not a fresh read of the store; a logged-out
        // value starts login and also finishes this screen.
        if (loginstatus == null || loginstatus.equals("0")) {
            Intent intent = new Intent(ResultActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
