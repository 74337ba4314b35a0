/*
 * Shows one withdrawal receipt. After a login check, onCreate reads the "wid" extra, builds a
 * getwithdrawalreceipt query and sends it on a queue owned by this activity, with ReceiptCallback
 * handling both the reply and any error. onResume re-checks connectivity and login, and onDestroy
 * stops the queue.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import app.adapters.ReceiptCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import urls.UrlHelper;

import net.SignedRequest;

import java.text.NumberFormat;
import java.util.Locale;



public class ReceiptActivity extends BaseActivity {

    public TextView receiptIdView;
    public TextView amountView;
    public TextView bankView;
    public TextView accountView;
    public TextView dateView;
    public TextView statusView;
    public TextView referenceView;

    public String withdrawalId;

    public SharedPreferences loginPrefs;
    public String loggedInFlag;

    public RequestQueue requestQueue;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receipt);

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        loggedInFlag = loginPrefs.getString("is_logged_in", null);

        loginPrefs.getString("logged_mobile", null);
        loginPrefs.getString("uid", null);

        // Returning right after finish means a logged-out user gets no bound views and no request
        // is sent.
        if (loggedInFlag == null || loggedInFlag.equals("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) toolbarTitle.setText("Withdrawal Payment");

        TextView walletDisplay = findViewById(R.id.wbal);
        if (walletDisplay != null) {
            // Same formatting as the other screens: "2500.9" becomes "2,500", and unparseable text
            // is shown unchanged.
            String rawBalance = loginPrefs.getString("wbalanace", "0");
            try {
                int formatted = (int) Double.parseDouble(rawBalance);
                walletDisplay.setText(NumberFormat.getNumberInstance(Locale.US).format(formatted));
            } catch (Exception e) {
                walletDisplay.setText(rawBalance);
            }
        }

        // Read withdrawal ID from intent
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "wid" key, withdrawalId stays null and is still passed to
        // UrlHelper.concat.
        if (extras != null) {
            withdrawalId = extras.getString("wid");
        }

        receiptIdView = findViewById(R.id.idT);
        amountView = findViewById(R.id.amountT);
        bankView = findViewById(R.id.bankT);
        accountView = findViewById(R.id.accT);
        dateView = findViewById(R.id.dateT);
        statusView = findViewById(R.id.statusT);
        referenceView = findViewById(R.id.refT);

        String url = getString(R.string.api_base);
        String query = "getwithdrawalreceipt&wid=";
        String requestUrl = (UrlHelper.concat(url, query, withdrawalId));

        // A new queue is made on every onCreate rather than reused, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(ReceiptActivity.this);

        LoadingDialog progressDialog = new LoadingDialog(this, 15);
        progressDialog.setMessage("Please wait...");
        progressDialog.prepare();

        // Send the request to the server
        SignedRequest stringRequest = new SignedRequest(requestUrl,
                new ReceiptCallback(this, progressDialog), new ReceiptCallback(this, progressDialog));

        // Two separate ReceiptCallback instances serve as the success and error listeners. No
        // retry policy is set here, so the request keeps whatever SignedRequest assigns.
        requestQueue.add(stringRequest);


    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isConnected = BaseActivity.isConnected(getApplicationContext());

        if (!isConnected) {

            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);

        }

        // loggedInFlag is read only in onCreate, so this check sees the value from when the
        // activity was created.
        if (loggedInFlag == null || loggedInFlag.equals("0")) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so queued requests are no longer
        // processed; the queue is null only if onCreate returned early.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
