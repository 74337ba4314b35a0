/*
 * Lists the logged-in user's transactions for a single day. onCreate checks the login flag, shows
 * today's date as a label, stores the same day as a request date and calls fetchTxn straight away.
 * fetchTxn clears the list, builds a "gettxnlist" URL from uid and the current date field, and
 * queues a SignedRequest whose success and error listeners are both TxnResponseHandler instances.
 * The date field is what decides which day is requested, so it has to change before fetchTxn is
 * called again. onDestroy stops the shared request queue.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;

import app.ui.listeners.ViewClickDispatcher;

import app.adapters.DatePickerListener;
import app.adapters.TxnResponseHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mibeno.app.R;
import com.mibeno.app.models.Transactions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.SignedRequest;



public class TxnActivity extends BaseActivity implements View.OnClickListener {


    public static final String[] monthsList={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

    public SharedPreferences loginPrefs;
    public String loginStatus;
    public String uid;
    public ListView listView;

    public LinearLayout datePickerButton;
    public TextView updateDateText;
    public Button fetch_txn_list;

    /**
     * The list is final and reused: fetchTxn empties it before each request instead of replacing
     * it.
     */
    public final ArrayList<Transactions> list = new ArrayList<>();

    public String getTxnList;

    /**
     * date holds the day sent to the server in "yyyy-MM-dd" form, which is separate from the label
     * the user sees.
     */
    public String date;


    public RequestQueue requestQueue;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statements);



        Toolbar toolbar0 =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        loginStatus = loginPrefs.getString("is_logged_in", null);
        loginPrefs.getString("logged_mobile", null);
        uid  = loginPrefs.getString("uid", null);

        // A missing flag or "0" counts as logged out. The return keeps the rest of onCreate,
        // including the first fetch, from running.
        if(loginStatus == null || loginStatus.equals("0"))
        {
            startActivity(new Intent(TxnActivity.this, LoginActivity.class));
            finish();
            return;
        }


        listView = findViewById(R.id.listView);
        datePickerButton = findViewById(R.id.datePickerButton);
        updateDateText = findViewById(R.id.updateDateText);
        fetch_txn_list = findViewById(R.id.fetch_txn_list);
        fetch_txn_list.setOnClickListener(this);


        Date date1 = Calendar.getInstance().getTime();

        // The on-screen label uses the device locale, so the month abbreviation follows the user's
        // language.
        DateFormat labelFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        updateDateText.setText(labelFormat.format(date1));

        // The request date is formatted with Locale.US so its digits and separators stay ASCII
        // whatever the device locale is.
        DateFormat requestFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        date = requestFormat.format(date1);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        datePickerButton.setOnClickListener(new ViewClickDispatcher(this, 15));
        // The first fetch runs during onCreate, so the screen asks for today's transactions before
        // the user does anything.
        fetchTxn();
    }


    /**
     * The dialog opens on today's date. Setting the maximum date to now keeps the user from
     * choosing a future day.
     */
    public void openDatePickerDialog(View view)
    {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picked date goes to DatePickerListener together with the clicked view.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerListener(this, view, 0), year, month,
                day);
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }


    @Override
    public final void onResume()
    {
        super.onResume();


        // Connectivity and login are checked again on each resume. The no-connection screen is
        // opened on top, without finishing this activity.
        if (!BaseActivity.isConnected(getApplicationContext()))
        {
            startActivity(new Intent(TxnActivity.this, NoConnectionActivity.class));
        }


        if(loginStatus == null || loginStatus.equals("0"))
        {
            startActivity(new Intent(TxnActivity.this, LoginActivity.class));
            finish();
        }
    }


    public final void fetchTxn()
	{
        // The list is cleared before the request is queued, so a second fetch does not add rows on
        // top of the previous day's.
        list.clear();

        String baseUrl = getString(R.string.str_url);

        // uid and date are joined into the URL as they are. The date holds only digits and
        // hyphens.
        getTxnList = baseUrl+"gettxnlist&uid="+uid+"&date="+date;
        Log.d("FFRES", getTxnList);

        // The queue is created lazily and reused across fetches, and onDestroy stops this same
        // instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        // The dialog is created with its message and passed to both handlers, which share it for
        // the success and error paths.
        LoadingDialog progressDialog = new LoadingDialog(this, 15);
        progressDialog.setMessage("Please wait...");

        SignedRequest postRequest = new SignedRequest(getTxnList,
                new TxnResponseHandler(this, progressDialog),
                new TxnResponseHandler(this, progressDialog));

        requestQueue.add(postRequest);

    }



    @Override
    public void onClick(View view) 
	{
        if(view == fetch_txn_list)
        {
            fetchTxn();
            return;
        }

    }

    @Override
    public void onDestroy() {
        // The queue only exists after a fetch. Stopping it halts Volley's dispatchers so no
        // further queued responses are handled for this activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
