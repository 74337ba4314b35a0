/*
 * Lists the signed-in user's notifications and lets the user clear them. onCreate sends a
 * signed-out user to the login screen and stops; otherwise it builds the list URL from the stored
 * uid, shows a loading dialog and queues a signed request whose success handler gets the list view
 * and loader. The toolbar menu either reports that there is nothing to clear or asks for
 * confirmation, based on whether the notifications list is empty. Back opens the main screen when
 * this activity is the task root, and onDestroy stops the request queue.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import checks.RequestChecker;

import app.adapters.ClearNotificationsListener;
import app.adapters.HistoryListAdapter;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;
import com.mibeno.app.models.Notifications;

import java.util.ArrayList;

import net.SignedRequest;

import locale.LocaleWrapper;



public class NotifyActivity extends BaseActivity {

    public String isLoggedIn;


    public String userId;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public View emptyView;
    public RequestQueue requestQueue;

    public HistoryListAdapter adapter;
    /**
     * Final, so its contents can change but the reference never does; an empty list makes the
     * clear action show a toast instead of the dialog.
     */
    public final ArrayList<Notifications> notifications = new ArrayList<>();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().show();
        }

        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();


        isLoggedIn = prefs.getString("is_logged_in", null);

        prefs.getString("logged_mobile", null);
        userId = prefs.getString("uid", null);

        if ((isLoggedIn == null || isLoggedIn.equals("0"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returning here keeps the list setup and network request from running after finish.
            return;
        }

        ListView listView = findViewById(R.id.NotifyListView);
        emptyView = findViewById(R.id.emptyNotify);
        String apiBase = getString(R.string.url_api_v2);
        // The result of this lookup is not used.
        getString(R.string.endpoint_version_v1);
        // The uid is joined in as a query parameter; if it is null, Java string concatenation
        // writes the text "null".
        String url = apiBase + "getnotifylist&uid=" + userId;

        requestQueue = Volley.newRequestQueue(this);

        final LoadingDialog loader = new LoadingDialog(this, 15);
        loader.setMessage("Please wait...");
        loader.show();

        // RequestChecker handles a success with the list view and loader, and a LoadingDialog
        // built around the same loader handles an error.
        SignedRequest req = new SignedRequest(url, new RequestChecker(this, listView, loader, 6), new LoadingDialog(this, loader, 10));

        requestQueue.add(req);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notifications, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the clear action goes to the default handling.
        if (item.getItemId() != R.id.action_clear_notifications) {
            return super.onOptionsItemSelected(item);
        } else {
            if (this.notifications.isEmpty()) {
                Toast.makeText(this, "Nothing to clear", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Clear all notifications?");
                builder.setMessage("This will hide every notification from your view. New ones will still arrive.");
                // A null listener means Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", null);
                ClearNotificationsListener clearListener = new ClearNotificationsListener(this);
                builder.setPositiveButton("Clear All", clearListener);
                builder.create().show();
            }

            // Returning true marks the clear item as handled whether or not the dialog appeared.
            return true;
        }
    }

    @Override
    public final void onBackPressed() {
        // When no activity sits below this one in the task, a plain back would leave the app, so
        // the main screen is opened instead.
        if (this.isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue ends its dispatch threads once the screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
