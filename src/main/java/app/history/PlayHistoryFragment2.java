/*
 * Shows a user's play history for the current day in a list. onCreateView inflates the layout,
 * stamps today's date, reads the uid from preferences and calls loadHistory. loadHistory clears
 * the shared entries list, builds the request URL and queues a SignedRequest. A
 * PlayHistoryListener handles both the reply and the error, refills entries and sets the list
 * adapter. The refresh button repeats the load, and onDestroy stops the lazily created request
 * queue.
 */
package app.history;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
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

import app.dispatch.LoadingDialog;
import app.ui.listeners.ViewClickDispatcher;

import com.mibeno.app.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.SignedRequest;

import urls.UrlHelper;



public class PlayHistoryFragment2 extends Fragment implements View.OnClickListener {
   public static final String[] MONTHS = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
   public Button refreshBtn;
   public TextView calndr;
   public String date;
   public LinearLayout empty;
   /**
    * Shared with PlayHistoryListener, which fills it and hands it to the list adapter; the
    * fragment clears it before each load.
    */
   public final ArrayList entries;
   public ListView listView;
   public SharedPreferences prefs;
   public RequestQueue requestQueue;
   public String uid;
   public String url;

   /**
    * Sets the image and starts it only if the resulting drawable is Animatable and not already
    * running, so repeated calls do not restart an animation.
    */
   public static void showAnimatedImage(PlayHistoryFragment2 fragment, ImageView view, int resId) {
      view.setImageResource(resId);
      Drawable drawable = view.getDrawable();
      if (drawable instanceof Animatable) {
         Animatable animatable = (Animatable)drawable;
         if (!animatable.isRunning()) {
            animatable.start();
         }
      }

   }

   public final void loadHistory() {
      // The shown list is emptied and told so, and a refused request leaves it empty. The
      // listener empties it again before it appends, so two quick loads list each row once.
      this.entries.clear();
      if (this.listView.getAdapter() instanceof ArrayAdapter) {
          ((ArrayAdapter<?>) this.listView.getAdapter()).notifyDataSetChanged();
      }
      // The URL is the rest_url resource followed by the getplaylist_sw query, the uid and the
      // yyyy-MM-dd date, and it is kept in url.
      StringBuilder b = UrlHelper.builder(this.getString(R.string.rest_url), "getplaylist_sw&uid=");
      b.append(this.uid);
      b.append("&date=");
      b.append(this.date);
      this.url = b.toString();
      // The queue is made on first use, and again after onDestroy has stopped and cleared it.
      if (this.requestQueue == null) {
         this.requestQueue = Volley.newRequestQueue(this.getContext());
      }
      LoadingDialog loadingDialog = new LoadingDialog(this.getContext(), 15);
      loadingDialog.setMessage("Please wait...");
      loadingDialog.show();
      // One PlayHistoryListener class serves as both the success and the error callback; both
      // instances hold the same dialog, so whichever runs dismisses it.
      this.requestQueue.add(new SignedRequest(this.url, new PlayHistoryListener(this, loadingDialog), new PlayHistoryListener(this, loadingDialog)));
   }

   @Override
   public final void onClick(View view) {
      if (view == this.refreshBtn) {
         this.loadHistory();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.tab_playhist_ff, container, false);
      this.listView = view.findViewById(R.id.list_txn);
      this.empty = view.findViewById(R.id.et_curdate);
      this.calndr = view.findViewById(R.id.tv_curdate);
      this.refreshBtn = view.findViewById(R.id.btn_show);
      this.refreshBtn.setOnClickListener(this);
      Date now = Calendar.getInstance().getTime();
      // The shown date uses the device locale, while date uses Locale.US so the query carries
      // ASCII digits in yyyy-MM-dd form.
      String displayDate = (new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())).format(now);
      this.calndr.setText(displayDate);
      this.date = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(now);
      // Lifts every StrictMode check on this thread, so disk and network calls made here are not
      // flagged.
      StrictMode.ThreadPolicy newThreadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(newThreadPolicy);
      Activity activity = this.getActivity();
      this.prefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
      this.uid = this.prefs.getString("uid", null);
      this.empty.setOnClickListener(new ViewClickDispatcher(this, 21));
      // Loading here means each new view fetches the list once without waiting for the refresh
      // button.
      this.loadHistory();
      return view;
   }

   @Override
   public void onDestroy() {
      if (this.requestQueue != null) {
         // Stopping halts the queue's dispatchers, and nulling the field lets a later loadHistory
         // build a fresh queue.
         this.requestQueue.stop();
         this.requestQueue = null;
      }
      super.onDestroy();
   }

   public PlayHistoryFragment2() {
      this.entries = new ArrayList();
   }
}
