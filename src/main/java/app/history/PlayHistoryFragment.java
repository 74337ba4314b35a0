/*
 * A fragment listing the user's plays for the current day. onCreateView inflates the list, shows
 * the date in the device locale, keeps a yyyy-MM-dd copy for the request, reads uid from
 * loginPrefs and then calls loadHistory. loadHistory empties the history list, shows a loading
 * dialog and sends a signed getplaylist request whose HistoryListener refills history and sets the
 * adapter; the refresh button repeats this. The request queue is created on first use and stopped
 * in onDestroy.
 */
package app.history;

import android.content.Context;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.dispatch.LoadingDialog;
import com.mibeno.app.R;
import urls.UrlHelper;
import app.ui.listeners.ViewClickDispatcher;

import net.SignedRequest;

import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mibeno.app.models.PlayHist;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlayHistoryFragment
extends Fragment
implements View.OnClickListener {
    public static final String[] MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Shared with HistoryListener, which clears and refills it and passes it to the adapter it
     * creates.
     */
    public final ArrayList<PlayHist> history = new ArrayList<>();
    public RequestQueue requestQueue;
    public Button refreshButton;
    public ListView historyList;
    public LinearLayout refreshLayout;
    public SharedPreferences prefs;
    public String todayDate;
    public String uid;
    public String url;
    public TextView dateText;

    /**
     * Sets the image and starts it only when the resulting drawable is Animatable and not already
     * running, so repeated calls do not restart it.
     */
    public static void setAnimatedImage(PlayHistoryFragment playHistoryFragment, ImageView imageView, int resId) {
        playHistoryFragment.getClass();
        imageView.setImageResource(resId);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }

    public final void loadHistory() {
        this.history.clear();
        // No adapter exists on the first load, so the notify only runs on reloads, after the list
        // was cleared.
        if (this.historyList.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) this.historyList.getAdapter()).notifyDataSetChanged();
        }
        // The date parameter is todayDate in Locale.US yyyy-MM-dd form, the same text
        // HistoryListener compares against when deciding whether to fill in balances.
        this.url = UrlHelper.builder(this.getString(R.string.rest_url), "getplaylist&uid=").append(this.uid).append("&date=").append(this.todayDate).toString();
        Log.d("FFRES", this.url);
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.getContext());
        }
        // A new loading dialog for each load; every callback path of HistoryListener dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(this.getContext(), 15);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        SignedRequest signedRequest = new SignedRequest(this.url, new HistoryListener(this, loadingDialog), new HistoryListener(this, loadingDialog));
        this.requestQueue.add(signedRequest);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.refreshButton) {
            this.loadHistory();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.tab_playhist_ff, viewGroup, false);
        this.historyList = view.findViewById(R.id.list_txn);
        this.refreshLayout = view.findViewById(R.id.et_curdate);
        this.dateText = view.findViewById(R.id.tv_curdate);
        this.refreshButton = view.findViewById(R.id.btn_show);
        this.refreshButton.setOnClickListener(this);
        Date time = Calendar.getInstance().getTime();
        DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        this.dateText.setText(format.format(time));
        // Both strings come from one captured instant, so the displayed date and the requested
        // date agree.
        this.todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.prefs = this.getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.uid = this.prefs.getString("uid", null);
        this.refreshLayout.setOnClickListener(new ViewClickDispatcher(this, 16));
        this.loadHistory();
        return view;
    }

    @Override
    public void onDestroy() {
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }
}
