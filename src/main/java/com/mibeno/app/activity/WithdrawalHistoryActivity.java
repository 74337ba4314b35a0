/*
 * Shows the logged-in user's withdrawal history. onCreate reads the login flag and the
 * withdrawal-hour settings, redirects to login when needed, and otherwise sends one signed list
 * request. ResponseHandler2 handles the reply with the ListView and the loading dialog, and
 * TaskCallback handles errors with the same dialog. onDestroy stops the request queue.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import app.adapters.ResponseHandler2;
import app.adapters.TaskCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;


import com.mibeno.app.R;

import java.util.ArrayList;



import net.SignedRequest;

public class WithdrawalHistoryActivity extends BaseActivity {
    public final ArrayList historyItems = new ArrayList();
    public RequestQueue requestQueue;
    public String loginStatus;
    public String userId;
    public SharedPreferences loginPrefs;
    /**
     * Defaults match the fallbacks in onCreate, which also clamps both values.
     */
    public int minHours = 3;
    public int maxHours = 6;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes this screen, MainActivity is started instead of
        // returning to the previous screen.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywithdraw_history);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) getSupportActionBar().show();
        this.loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginStatus = loginPrefs.getString("is_logged_in", null);
        String mob = loginPrefs.getString("logged_mobile", null);
        userId = loginPrefs.getString("uid", null);
        SharedPreferences settingsPrefs = getSharedPreferences("settingsPrefs", MODE_PRIVATE);
        try {
            // A non-numeric setting falls back to 3; Integer.parseInt also throws
            // NumberFormatException on null, so a stored null is covered by the same catch.
            minHours = Integer.parseInt(settingsPrefs.getString("withdraw_hours_min", "3"));
        } catch (NumberFormatException ignored) {
            minHours = 3;
        }
        try {
            maxHours = Integer.parseInt(settingsPrefs.getString("withdraw_hours_max", "6"));
        } catch (NumberFormatException ignored) {
            maxHours = 6;
        }
        // Clamps the range so minHours is at least 1 and maxHours is never below it: min "0"
        // becomes 1, and max "2" with min 3 becomes 3.
        if (minHours < 1) minHours = 1;
        if (maxHours < minHours) maxHours = minHours;
        if (loginStatus == null || loginStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        ListView historyListView = findViewById(R.id.withdraw_history_list);
        String requestUrl = getString(R.string.url_prefix) + "getwithdrawallist&uid=" + userId;
        // A new queue per screen; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        LoadingDialog pr = new LoadingDialog(this, 0xF);
        pr.setMessage("Please wait...");
        pr.show();

        // The integers passed to the handler and callback select their behaviour.
        SignedRequest gr = new SignedRequest(requestUrl, new ResponseHandler2(this, historyListView, pr, 12), new TaskCallback(this, pr, 7));
        requestQueue.add(gr);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isConnected(getApplicationContext())) startActivity(new Intent(this, NoConnectionActivity.class));
        if (loginStatus == null || loginStatus.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down. The null check covers an
        // onCreate that returned at the login redirect.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
