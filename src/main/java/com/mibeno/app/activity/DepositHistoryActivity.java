/*
 * Shows the signed-in user's deposit history. onCreate reads the login flag and uid from the
 * loginPrefs store, and sends a user with no login flag, or with "0", to LoginActivity. Otherwise
 * it shows a progress dialog and queues one SignedRequest for the getdepositlist action. That
 * request gets a RequestChecker holding the list view and the dialog, and a second LoadingDialog
 * built around the first. The queue is stopped in onDestroy, and back navigation always ends at
 * MainActivity.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import checks.RequestChecker;

import net.SignedRequest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;

import java.util.ArrayList;



public class DepositHistoryActivity extends BaseActivity {

    public String isLoggedIn;
    public SharedPreferences loginPrefs;
    public String userId;

    public RequestQueue requestQueue;

    public final ArrayList deposits = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started after the default back handling, so leaving this screen opens it
        // whatever was beneath.
        Intent intent = new Intent(DepositHistoryActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        isLoggedIn = loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);

        // Returning here keeps a logged-out user from reaching the request below, which would
        // carry a null uid.
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(DepositHistoryActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
            return;
        }

        ListView listViewWithdrawHistory = findViewById(R.id.listDepositHistory);
        String urlmain = getString(R.string.urlmain);
        getString(R.string.urlbase);
        String action = "getdepositlist";
        // The uid is appended as is, e.g. uid 42 gives urlmain + "getdepositlist&uid=42".
        String makeUrl = urlmain + action+"&uid="+userId;
        requestQueue = Volley.newRequestQueue(this);

        LoadingDialog progressDialog = new LoadingDialog(this,15);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        SignedRequest jsonObjectRequest = new SignedRequest(makeUrl,
                new RequestChecker(this, listViewWithdrawHistory,
                        progressDialog, 4),
                new LoadingDialog(this,
                        progressDialog, 8));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroy() {
        // The queue is null when onCreate returned early for the login redirect.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(DepositHistoryActivity.this, NoConnectionActivity.class));
        }
        // isLoggedIn is the value read in onCreate, not re-read here, and the offline redirect
        // above does not finish this activity.
        if (isLoggedIn == null || isLoggedIn.equals("0")) {
            Intent i = new Intent(DepositHistoryActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        }
    }
}
