/*
 * Loads one day's bet history for the logged-in user from a REST endpoint and shows it as a list
 * of status-themed rows. onCreateView sets up the views, sets the selected date to today in a
 * display form and a request form, reads the user id from preferences and starts the first load.
 * getTxn empties the shared playHists list, sends a GET request, fills the list from the JSON
 * reply, backfills missing balances for today only, and puts a fresh adapter on the ListView.
 * Picking a date only changes newDate and the label; the request runs again only when the show
 * button is tapped. onDestroy stops the request queue.
 */
package com.mibeno.app.fragments;

import android.app.DatePickerDialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mibeno.app.R;
import com.mibeno.app.models.PlayHist;
import com.mibeno.app.network.AppJsonRequest;
import com.mibeno.app.ui.BrandAlert;
import com.mibeno.app.ui.BrandLoader;
import com.parassidhu.simpledate.SimpleDateKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for btn_show only; onClick ignores every other view.
 */
public class PlaySWTab extends Fragment implements View.OnClickListener {

    /**
     * One list shared by the fragment and each PlayHistAdapter it creates, so clearing or filling
     * it changes what any attached adapter shows.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<PlayHist>();
    ListView listView;
    RequestQueue requestQueue;
    Button btn_show;
    LinearLayout et_curdate;
    TextView tv_curdate;
    /**
     * newDate always holds the request date as yyyy-MM-dd; it is set here at creation and again by
     * the date picker, and read by getTxn and by the today check.
     */
    String newDate,callUrl,uid,is_logged_in,mobile;
    /**
     * Indexed by the picker's zero-based month, so monthOfYear 0 maps to "Jan" and 11 to "Dec".
     */
    public static final String[] MONTHS={"Jan", "Feb", "Mar","Apr", "May","Jun", "Jul", "Aug", "Sep", "Oct", "Nov","Dec"};
    SharedPreferences spref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_playhist_ff, container, false);
        listView = view.findViewById(R.id.list_txn);
        et_curdate = view.findViewById(R.id.et_curdate);
        tv_curdate = view.findViewById(R.id.tv_curdate);
        btn_show = view.findViewById(R.id.btn_show);

        btn_show.setOnClickListener(this);

        // The same instant is formatted twice: the label uses the device locale, while the request
        // value uses Locale.US so its digits and month numbers stay in the fixed form the URL
        // expects.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        tv_curdate.setText(formattedDate);

        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate = setCurDate.format(c);

        // permitAll lifts StrictMode thread checks on the calling thread, so disk or network work
        // there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The same preferences object is read again in getTxn for the wallet balance used by the
        // backfill.
        spref = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        uid = spref.getString("uid", null);

        // Choosing a date only updates newDate and the label; the list reloads when btn_show is
        // tapped.
        et_curdate.setOnClickListener(v -> {
            openDatePickerDialog(v);
        });

        // First load always runs with today's date.
        getTxn();
        return view;

    }

    /**
     * Each call resets the list, shows a non-cancelable loader and queues one request; every
     * response and error path dismisses the loader before returning.
     */
    public void getTxn()
    {
        // Because the current adapter wraps this same list, clearing it and notifying empties the
        // visible rows while the request is in flight.
        playHists.clear();
        if (listView.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }

        String restUrl = getString(R.string.rest_url);
        callUrl = restUrl + "getplaylist_sw&uid="+ uid + "&date=" + newDate;
        // The queue is created lazily and reused; onDestroy sets it to null, so a later call
        // builds a new one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        final BrandLoader progDialog = new BrandLoader(getContext());

        progDialog.setMessage("Please wait...");
        progDialog.setCancelable(false);
        progDialog.show();

        JsonObjectRequest obreq = new AppJsonRequest(Request.Method.GET,
                callUrl,
                null,
                response -> {
                    // The reply can arrive after the fragment has left its activity; then only the
                    // loader is dismissed and no view or context work is done.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    try {
                        // An empty errorCode means success; if the key is absent getString throws,
                        // which lands in the JSONException branch and shows the retry alert.
                        if (response.getString("errorCode").length() == 0) {
                            JSONArray response2 = response.getJSONArray("response");

                            ArrayList<String[]> blogArray = new ArrayList<>();
                            for (int i = 0; i < response2.length(); i++) {
                                JSONObject json_data = response2.getJSONObject(i);
                                // optString defaults keep missing fields from throwing: text
                                // fields become empty and a missing bet_point becomes "0".
                                String rid        = json_data.optString("id", "");
                                String bet_digit  = json_data.optString("bet_digit", "");
                                String bet_shift  = json_data.optString("bet_shift", "");
                                String bet_stat   = json_data.optString("bet_stat", "");
                                String bet_type   = json_data.optString("bet_type", "");
                                String amount     = json_data.optString("bet_point", "0");
                                String created_on = json_data.optString("placed_on", "");
                                // balance_after from the API; if null or missing, it is backfilled below.
                                String balanceAfterFromApi = json_data.optString("balance_after", null);

                                PlayHist hist = new PlayHist(
                                        rid, bet_digit, bet_shift, bet_stat,
                                        bet_type, amount, created_on);
                                // Android's optString returns the text "null" for a JSON null, so
                                // that text is filtered along with empty values; such entries keep
                                // no balance until the backfill.
                                if (balanceAfterFromApi != null
                                        && balanceAfterFromApi.length() > 0
                                        && !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                    hist.setBalanceAfter(balanceAfterFromApi);
                                }
                                playHists.add(hist);
                            }

                            // Fallback: where balance_after is missing, compute a running
                            // balance from the current wbalance. Only for today's date;
                            // past dates get no value.
                            String todayStr = new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.US).format(Calendar.getInstance().getTime());
                            // The backfill runs only when newDate equals today's date in the same
                            // yyyy-MM-dd form; on other days entries without an API balance keep
                            // none.
                            boolean isToday = todayStr.equals(newDate);
                            if (isToday && !playHists.isEmpty()) {
                                // Trace: wallet 500 with amounts 50 and 20 gives the first entry
                                // 500, rolling becomes 550, the second entry gets 550, then
                                // rolling becomes 570.
                                int rolling = 0;
                                try {
                                    // The key is read exactly as spelled here; the value is parsed
                                    // as a double and cut to an int, so "120.75" starts the count
                                    // at 120, and unparsable text leaves it at 0.
                                    String wbal = spref.getString("wbalanace", "0");
                                    rolling = (int) Double.parseDouble(wbal);
                                } catch (NumberFormatException ignored) {}
                                // The first entry's balance_after is the current wbalance;
                                // each following entry adds the previous bet's amount back.
                                for (int i = 0; i < playHists.size(); i++) {
                                    PlayHist h = playHists.get(i);
                                    // Entries that already have a balance from the API keep it,
                                    // but their amount still adds to rolling so later entries stay
                                    // in step.
                                    if (h.getBalanceAfter() == null) {
                                        h.setBalanceAfter(String.valueOf(rolling));
                                    }
                                    int amt = 0;
                                    // An amount that cannot be parsed counts as 0 and leaves
                                    // rolling unchanged.
                                    try { amt = (int) Double.parseDouble(h.getAmount()); }
                                    catch (NumberFormatException ignored) {}
                                    rolling += amt;   // next entry's "after" = this one's "before"
                                }
                            }

                            progDialog.dismiss();
                        } else {
                            // On a non-empty errorCode no rows are added, so the list cleared at
                            // the start stays empty.
                            progDialog.dismiss();
                        }

                        // Each load builds a new adapter over the same playHists list the
                        // loop above filled.
                        ArrayAdapter<PlayHist> adapter = new PlayHistAdapter(getActivity(), 0, playHists);
                        // This runs on both the success and error-code paths, so a failed load
                        // shows an empty list rather than the previous day's rows.
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        // The JSON failure path does not set a new adapter; the list stays as it
                        // was when cleared at the start.
                        progDialog.dismiss();
                        BrandAlert.error(getContext(),
                                "Error",
                                "Please try again in a moment." ).show();
                    }
                },
                error -> {
                    // Network errors follow the same detached-fragment guard as the success path
                    // before showing an alert.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    progDialog.dismiss();
                    // The error's own message is shown when present; otherwise a generic retry
                    // text is used.
                    BrandAlert.error(getContext(),
                            "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                });

        requestQueue.add(obreq);

    }


    @Override
    public void onClick(View v) {
        // Compared by reference, so only the button found in onCreateView triggers a reload.
        if(v == btn_show){
            getTxn();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts dispatch of requests still waiting; nulling it makes getTxn
        // build a new queue if it is called again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Sets the drawable on the given ImageView and starts it if it is Animatable.
     * Static drawables are only set.
     */
    private void startBidhistAnim(ImageView v, int drawableRes) {
        // Quietly returns for a null view, so callers can pass views that may be missing from the
        // layout.
        if (v == null) return;
        v.setImageResource(drawableRes);
        Drawable d = v.getDrawable();
        if (d instanceof Animatable) {
            Animatable a = (Animatable) d;
            // Skipping start on a running animation avoids restarting it from its first frame.
            if (!a.isRunning()) {
                a.start();
            }
        }
    }

    /**
     * The dialog opens on today, and setMaxDate on the current time keeps future days from being
     * picked.
     */
    public void openDatePickerDialog(final View v){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The label uses the MONTHS abbreviations, while newDate uses padded numbers:
                    // month index 2 becomes "Mar" in the label and 03 in the request date, and day
                    // 7 becomes 07.
                    final String selectedDate = dayOfMonth + " " + MONTHS[monthOfYear] + " " + year;
                    newDate = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);

                    // newDate changes whatever view opened the dialog, but only the et_curdate
                    // view also updates the visible label.
                    switch (v.getId()){
                        case R.id.et_curdate:
                            tv_curdate.setText(selectedDate);;
                            break;
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Keeps its own reference to the list passed in, which is the fragment's playHists, so getView
     * reads the same entries getTxn filled.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {

        private Context context;
        private List<PlayHist> playHists ;

        public PlayHistAdapter(Context context, int resource, ArrayList<PlayHist> objects) {
            super(context, resource, objects);
            this.context = context;
            this.playHists = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call; convertView is not reused, and inflating
            // with a null parent ignores the row's root layout params.
            PlayHist event = playHists.get(position);
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.list_play, null);

            LinearLayout linlayout = view.findViewById(R.id.linlayout);
            TextView txn_amount = view.findViewById(R.id.txn_amount);
            TextView txn_detail = view.findViewById(R.id.txn_detail);
            TextView txn_date = view.findViewById(R.id.txn_date);
            TextView txn_baji = view.findViewById(R.id.txn_baji);
            TextView txn_stat = view.findViewById(R.id.txn_stat);
            ImageView imageView = view.findViewById(R.id.imageView5);
            android.widget.FrameLayout bidhist_icon_holder = view.findViewById(R.id.bidhist_icon_holder);
            TextView bidhist_status_pill = view.findViewById(R.id.bidhist_status_pill);
            ImageView bidhist_anim_left = view.findViewById(R.id.bidhist_anim_left);
            ImageView bidhist_anim_right = view.findViewById(R.id.bidhist_anim_right);

            // ── Status-driven theming ───────────────────────────────────────────
            // Each bet_stat value (Won / Lose / Refund / Pending) gets its own
            // colours — green for wins, red for losses, blue for refunds,
            // indigo for in-play confirmed bets. Animated glyph reinforces mood.
            String stat = event.getBet_stat() == null ? "" : event.getBet_stat();

            int cardBgRes;
            int iconBgRes;
            int pillBgRes;
            int glyphRes;
            int amountColor;
            int pillTextColor;
            String statusLabel;
            String pillLabel;

            int animDrawable;
            // Any status other than Won, Lose or Refund, including an empty one, gets the Pending
            // styling and the "IN PLAY" pill.
            switch (stat) {
                case "Won":
                    cardBgRes = R.drawable.bidhist_card_won;
                    iconBgRes = R.drawable.bidhist_icon_bg_won;
                    pillBgRes = R.drawable.bidhist_status_won;
                    glyphRes  = R.drawable.bidhist_glyph_won;
                    animDrawable = R.drawable.bidhist_anim_won;
                    amountColor   = 0xFF047857;
                    pillTextColor = 0xFF047857;
                    statusLabel   = "Bid Won";
                    pillLabel     = "WON";
                    break;
                case "Lose":
                    cardBgRes = R.drawable.bidhist_card_lost;
                    iconBgRes = R.drawable.bidhist_icon_bg_lost;
                    pillBgRes = R.drawable.bidhist_status_lost;
                    glyphRes  = R.drawable.bidhist_glyph_lost;
                    animDrawable = R.drawable.bidhist_anim_sad;
                    amountColor   = 0xFFB91C1C;
                    pillTextColor = 0xFFB91C1C;
                    statusLabel   = "Bid Lost";
                    pillLabel     = "LOST";
                    break;
                case "Refund":
                    cardBgRes = R.drawable.bidhist_card_refund;
                    iconBgRes = R.drawable.bidhist_icon_bg_refund;
                    pillBgRes = R.drawable.bidhist_status_refund;
                    glyphRes  = R.drawable.bidhist_glyph_refund;
                    animDrawable = R.drawable.bidhist_anim_refund;
                    amountColor   = 0xFF0369A1;
                    pillTextColor = 0xFF0369A1;
                    statusLabel   = "Refunded";
                    pillLabel     = "REFUND";
                    break;
                case "Pending":
                default:
                    cardBgRes = R.drawable.bidhist_card_pending;
                    iconBgRes = R.drawable.bidhist_icon_bg_pending;
                    pillBgRes = R.drawable.bidhist_status_pending;
                    glyphRes  = R.drawable.bidhist_glyph_pending;
                    animDrawable = R.drawable.bidhist_anim_pending;
                    amountColor   = 0xFF4338CA;
                    pillTextColor = 0xFF4338CA;
                    statusLabel   = "Bid Confirmed";
                    pillLabel     = "IN PLAY";
                    break;
            }

            // Apply visuals
            imageView.setImageResource(glyphRes);

            // Pick animation based on status:
            //  Pending → pulse (left) + clock (right)
            //  Lose    → sad face (left) + broken heart (right)
            //  Won/Refund/other → mood animation on both sides
            if ("Pending".equals(stat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  R.drawable.bidhist_anim_pulse);
                startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_clock);
            } else if ("Lose".equals(stat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animDrawable);          // sad face
                startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_brokenheart);
            } else {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animDrawable);
                startBidhistAnim(bidhist_anim_right, animDrawable);          // mirror
            }
            linlayout.setBackgroundResource(cardBgRes);
            // These views are null-checked because findViewById returns null when an id is not in
            // the inflated row layout.
            if (bidhist_icon_holder != null) {
                bidhist_icon_holder.setBackgroundResource(iconBgRes);
            }
            txn_amount.setTextColor(amountColor);
            txn_stat.setText(statusLabel);
            if (bidhist_status_pill != null) {
                bidhist_status_pill.setText(pillLabel);
                bidhist_status_pill.setBackgroundResource(pillBgRes);
                bidhist_status_pill.setTextColor(pillTextColor);
            }

            // ── Bet type label (Single / Jodi / Patti) ─────────────────────────
            String bt = event.getBet_type() == null ? "" : event.getBet_type();
            String betTypeLabel;
            // Unlisted types are shown with their first letter upper-cased, so "half" becomes
            // "Half"; an empty type shows "Bet".
            switch (bt) {
                case "panna": betTypeLabel = "Patti"; break;
                case "jodi":  betTypeLabel = "Jodi";  break;
                case "digit": betTypeLabel = "Single"; break;
                default:
                    betTypeLabel = bt.length() > 0
                            ? bt.substring(0, 1).toUpperCase() + bt.substring(1)
                            : "Bet";
            }

            // ── Row content ────────────────────────────────────────────────────
            String shift = event.getBet_shift() == null ? "" : event.getBet_shift();
            String digit = event.getBet_digit() == null ? "" : event.getBet_digit();

            // Row 1 (big): "Jodi • Baji A → 27" — what was the bet
            String detailLine = betTypeLabel
                    + (shift.length() > 0 ? "  •  Baji " + shift : "")
                    + (digit.length() > 0 ? "  →  " + digit      : "");
            txn_detail.setText(detailLine);

            // Row 2 (small): "Baji A"
            txn_baji.setText("Baji " + shift);

            // Right side: Rs. amount + placed date and 12-hour time
            txn_amount.setText("Rs. " + event.getAmount());
            try {
                // Expects placed_on as yyyy-MM-dd HH:mm:ss; an empty or differently shaped value
                // throws ParseException and the date view keeps whatever text the layout gave it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = dateFormat.parse(event.getCreatedOn());
                txn_date.setText(SimpleDateKt.toDateStandardConcise(date) + " " + SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return view;
        }
    }

}
