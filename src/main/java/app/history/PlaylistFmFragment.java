/*
 * Shows one day's play history in a list. onCreateView finds the views, sets the date label and a
 * yyyy-MM-dd request date for the current day, reads the user id from the "loginPrefs"
 * preferences, and starts a load. loadPlaylist builds the getplaylist_fm URL from base_url, uid
 * and date, shows a loading dialog, and queues a SignedRequest. Both its success and error
 * callbacks are HistoryFragmentListener instances, each given this fragment and that dialog. The
 * refresh button reruns the load, and onDestroy stops the one queue the fragment creates.
 */
package app.history;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.app.Activity;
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
import net.SignedRequest;

import com.mibeno.app.R;
import com.mibeno.app.models.PlayHist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlaylistFmFragment extends Fragment implements View.OnClickListener {

    public Button refreshButton;
    public TextView dateLabel;
    public ListView listView;
    /**
     * Backing rows for the list. It is final, so loadPlaylist clears it in place and never
     * replaces it.
     */
    public final ArrayList<PlayHist> playHists = new ArrayList<>();
    public LinearLayout dateContainer;
    /**
     * The request date as four-digit year, two-digit month and two-digit day, set once in
     * onCreateView to the current day.
     */
    public String date;
    /**
     * Taken from loginPrefs. It is null when no "uid" is stored, and string concatenation then
     * puts the text "null" into the URL.
     */
    public String uid;
    public SharedPreferences loginPrefs;
    /**
     * Twelve short month names, with January at index 0.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public String url;
    /**
     * Created on the first load and reused by every later load until onDestroy stops it and sets
     * it back to null.
     */
    public RequestQueue requestQueue;

    public PlaylistFmFragment() {
    }

    /**
     * Sets the image resource, then starts the resulting drawable only if it is Animatable and not
     * already running. Calling it again while the animation plays does not restart it.
     */
    public static void animateImage(PlaylistFmFragment fragment, ImageView imageView, int imageResId) {
        imageView.setImageResource(imageResId);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_history_fragment, container, false);

        listView = view.findViewById(R.id.listview);
        dateContainer = view.findViewById(R.id.date_container);
        dateLabel = view.findViewById(R.id.date_label);
        refreshButton = view.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(PlaylistFmFragment.this);
        // One instant feeds both formats, so the label and the request date cannot fall on
        // different days around midnight.
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        dateLabel.setText(simpleDateFormat.format(currentDate));
        // Locale.US keeps the request date in ASCII digits and a fixed pattern whatever the device
        // locale, while the label above follows the device locale.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        date = simpleDateFormat.format(currentDate);


        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // getActivity() is dereferenced directly, so this needs the fragment to be attached when
        // the view is created.
        loginPrefs = getActivity().getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        uid = loginPrefs.getString("uid", null);

        // Taps on the date container go through ViewClickDispatcher, not through this fragment's
        // onClick.
        dateContainer.setOnClickListener(new ViewClickDispatcher(this, 17));

        // Loading here fills the list on first display, with no tap needed.
        loadPlaylist();
        return view;
    }

    @Override
    public final void onClick(View view) {
        // Only the refresh button is registered with this listener, so any other view is ignored.
        if (view == refreshButton) {
            loadPlaylist();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatchers so pending requests are not processed after
        // destruction. Nulling the field makes a later load build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public final void loadPlaylist() {
        // The shown list is emptied and told so, and a refused request leaves it empty. The
        // listener empties it again before it appends, so two quick loads list each row once.
        playHists.clear();
        if (listView.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }

        // The endpoint name is appended directly to base_url, followed by uid and date as query
        // pairs. Neither value is encoded here.
        url = this.getString(R.string.base_url) + "getplaylist_fm" + "&uid=" + uid + "&date=" + date;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // A new dialog for each load. The callback objects receive it, so they are the ones
        // expected to close it.
        final LoadingDialog dialog = new LoadingDialog(getContext(), 15);
        dialog.setMessage("Please wait...");
        dialog.show();

        // Two separate listener instances, one for success and one for error, share the same
        // fragment and dialog.
        SignedRequest jsonObjectRequest = new SignedRequest(url, new HistoryFragmentListener(this, dialog), new HistoryFragmentListener(this, dialog));
        requestQueue.add(jsonObjectRequest);
    }
}
