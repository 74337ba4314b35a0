/*
 * Shows the signed-in user's bet history for one chosen day in a list, fetched from a REST
 * endpoint keyed by user id and date. Creating the view sets the date to today, reads the uid from
 * login preferences and loads the list at once. The date picker only updates the shown and query
 * dates, and the Show button reloads with them. Each JSON row becomes a PlayHist, today's rows may
 * get a running balance, and the inner adapter draws each row with status colours, animations and
 * a formatted bet summary.
 */
package com.mibeno.app.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayMMTab extends Fragment implements View.OnClickListener {
    /**
     * Shared by reference with PlayHistAdapter, so clearing or refilling it changes what an
     * already attached adapter shows.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<>();
    ListView listView;
    LinearLayout et_curdate;
    TextView tv_curdate;
    Button btn_show;
    /**
     * newDate always holds the chosen day as yyyy-MM-dd; it is both the date query parameter and
     * the value compared with today for the balance roll-forward.
     */
    String newDate, uid, mobile, callUrl;
    String is_logged_in;
    RequestQueue requestQueue;
    SharedPreferences spref;
    /**
     * Indexed by the zero-based month that DatePickerDialog reports, so index 0 is January.
     */
    public static final String[] MONTHS =
            { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_playhist_ff, container, false);

        listView = view.findViewById(R.id.list_txn);
        et_curdate = view.findViewById(R.id.et_curdate);
        tv_curdate = view.findViewById(R.id.tv_curdate);

        btn_show = view.findViewById(R.id.btn_show);
        btn_show.setOnClickListener(this);

        Date c = Calendar.getInstance().getTime();
        // The shown date uses the device locale, while the query date below is forced to Locale.US
        // so the digits and pattern the server gets stay fixed.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String curDate = df.format(c);
        tv_curdate.setText(curDate);
        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate = setCurDate.format(c);

        // Allows every operation on the calling thread, so StrictMode does not flag disk or
        // network work done here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        spref = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // A missing uid stays null and is then concatenated into the request URL as is.
        uid = spref.getString("uid", null);

        et_curdate.setOnClickListener(v -> {
            openDatePickerDialog(v);
        });

        // Loads today's list right away, since newDate was just set to today.
        getTxn();
        return view;
    }

    /**
     * Builds the query from the current uid and newDate, shows a blocking loader and sends one GET
     * through the lazily created queue. The list fills only in the success callback.
     */
    public void getTxn() {
        // Empties the shared list and refreshes any attached adapter, so old rows disappear while
        // the new request is in flight.
        playHists.clear();
        if (listView.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }
        String resturl = getString(R.string.rest_url);
        callUrl = resturl + "getplaylist_mm&uid=" + uid + "&date=" + newDate;
        // The queue is created once and reused by later reloads from the Show button.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        final BrandLoader progDialog = new BrandLoader(getContext());
        progDialog.setMessage("Please wait...");
        progDialog.setCancelable(false);
        // Not cancelable, so the only ways it closes are the dismiss calls in the callbacks below.
        progDialog.show();
        JsonObjectRequest obreq = new AppJsonRequest(Request.Method.GET, callUrl, null,
                response -> {
                    // Volley may deliver after the fragment is detached, and getContext or
                    // getActivity would then be null, so it only dismisses the loader and leaves.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignore) {}
                        return;
                    }
                    try {
                        // Parse server-provided errorCode and handle gracefully
                        if (response.getString("errorCode").length() == 0) {
                            JSONArray responseArray = response.getJSONArray("response");
                            playHists.clear();

                            ArrayList<String> mylist = new ArrayList<>();
                            // Rows are kept in server order, which the balance roll-forward below
                            // relies on.
                            for (int i = 0; i < (responseArray.length()); i++) {
                                JSONObject json_data = responseArray.getJSONObject(i);
                                // Safe field extraction with defaults
                                String rid = json_data.optString("id", "");
                                String bet_digit = json_data.optString("bet_digit", "");
                                String bet_shift = json_data.optString("bet_shift", "");
                                String bet_stat = json_data.optString("bet_stat", "");
                                String bet_type = json_data.optString("bet_type", "");
                                String amount = json_data.optString("bet_point", "0");
                                String created_on = json_data.optString("placed_on", "");
                                // optString returns null only when the key is absent; a JSON null
                                // arrives as the text "null", which the check below also rejects.
                                String balanceAfterFromApi = json_data.optString("balance_after", null);

                                PlayHist h = new PlayHist(
                                        rid,
                                        bet_digit,
                                        bet_shift,
                                        bet_stat,
                                        bet_type,
                                        amount,
                                        created_on
                                );
                                // A server balance is kept only when it is non-empty and not
                                // "null"; otherwise balanceAfter is left as PlayHist set it.
                                if (balanceAfterFromApi != null && balanceAfterFromApi.length() > 0 && !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                    h.setBalanceAfter(balanceAfterFromApi);
                                }
                                playHists.add(h);
                            }

                            // For today's list, rows without a server balance get one rolled
                            // forward from the stored wallet balance plus each bet amount.
                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
                            boolean isToday = today.equals(newDate);
                            // Past dates never get computed balances, since the stored wallet
                            // balance only relates to the present.
                            if (isToday && !playHists.isEmpty()) {
                                int rolling = 0;
                                // Starts from the stored "wbalanace" preference, with fractions
                                // cut off by the int cast; a missing or unparsable value gives 0.
                                try { rolling = (int) Double.parseDouble(spref.getString("wbalanace", "0")); } catch (NumberFormatException ignored) {}
                                for (int i = 0; i < playHists.size(); i++) {
                                    PlayHist h = playHists.get(i);
                                    // Rows that already have a server balance keep it, but their
                                    // amount still advances the running total. With a stored
                                    // balance of 500 and amounts 10 and 20 and no server balances,
                                    // row 0 gets 500, the total becomes 510, row 1 gets 510 and
                                    // the total ends at 530.
                                    if (h.getBalanceAfter() == null) {
                                        h.setBalanceAfter(String.valueOf(rolling));
                                    }
                                    int amt = 0;
                                    // Amounts are truncated too, so "12.7" adds 12, and an
                                    // unparsable amount adds 0.
                                    try { amt = (int) Double.parseDouble(h.getAmount()); } catch (NumberFormatException ignored) {}
                                    rolling += amt;
                                }
                            }

                            progDialog.dismiss();
                        } else {
                            progDialog.dismiss();
                        }
                        // A new adapter is built on every response, wrapping the same playHists
                        // list.
                        ArrayAdapter<PlayHist> adapter = new PlayHistAdapter(getActivity(), 0, playHists);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        progDialog.dismiss();
                        BrandAlert.error(getContext(), "Error", "Please try again in a moment.").show();
                    }
                },
                error -> {
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignore) {}
                        return;
                    }
                    progDialog.dismiss();
                    // Falls back to generic text when Volley's error carries no message, such as
                    // on some timeouts.
                    BrandAlert.error(getContext(), "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage())
                            .show();
                }
        );
        requestQueue.add(obreq);
    }

    /**
     * Only the Show button triggers a reload; picking a date alone never fetches.
     */
    public void onClick(View v) {
        if (v == btn_show)
            getTxn();
    }

    /**
     * Shows the drawable on the target and starts it if it is animatable.
     */
    private void startBidhistAnim(ImageView target, int drawableRes) {
        if (target == null) return;
        target.setImageResource(drawableRes);
        android.graphics.drawable.Drawable d = target.getDrawable();
        if (d instanceof android.graphics.drawable.Animatable) {
            android.graphics.drawable.Animatable a = (android.graphics.drawable.Animatable) d;
            // Starting only when not running keeps an animation already in progress from being
            // restarted.
            if (!a.isRunning()) a.start();
        }
    }

    /**
     * Opens a picker on today's date; on pick it updates newDate and, when v is the date field,
     * the shown label too. No fetch happens here.
     */
    public void openDatePickerDialog(final View v) {

        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // The label uses the fixed English MONTHS table rather than the locale format used in
            // onCreateView.
            String selectedDate = dayOfMonth + " " + MONTHS[month] + " " + year;
            // Month is zero-based from the picker, so +1 is needed; month index 2 with day 7 gives
            // the suffix "-03-07".
            newDate = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
            // Only et_curdate updates the label; any other view still changes newDate silently.
            switch (v.getId()) {
                case R.id.et_curdate:
                    tv_curdate.setText(selectedDate);
                    break;
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis()); //for trade dated, futuredate not allowed
        datePickerDialog.show();
    }

    /**
     * The adapter holds the fragment's own list, so clearing or filling playHists changes
     * what it shows.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {
        private Context context;
        private java.util.List<PlayHist> blogPropertiess;

        /**
         * getView is overridden, so the 0 resource id is never used to inflate rows.
         */
        public PlayHistAdapter(Context context, int textViewResourceId, ArrayList<PlayHist> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            blogPropertiess = objects;
        }

        /**
         * Inflates a new row view each call, then sets status styling, bet detail text and a
         * formatted time from the PlayHist at that position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            PlayHist event = blogPropertiess.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.list_play, null);
            LinearLayout linlayout = view.findViewById(R.id.linlayout);
            TextView txn_amount = view.findViewById(R.id.txn_amount);
            TextView txn_detail = view.findViewById(R.id.txn_detail);
            TextView txn_date = view.findViewById(R.id.txn_date);
            TextView txn_baji =  view.findViewById(R.id.txn_baji);
            TextView txn_stat = view.findViewById(R.id.txn_stat);
            ImageView imageView = view.findViewById(R.id.imageView5);
            FrameLayout bidhist_icon_holder = view.findViewById(R.id.bidhist_icon_holder);
            TextView bidhist_status_pill = view.findViewById(R.id.bidhist_status_pill);
            ImageView bidhist_anim_left = view.findViewById(R.id.bidhist_anim_left);
            ImageView bidhist_anim_right = view.findViewById(R.id.bidhist_anim_right);

            // --- dynamic state ----------------------------------------------------------------
            String stat = event.getBet_stat() == null ? "" : event.getBet_stat();
            int cardBg;
            int iconBg;
            int pillBg;
            int amountColor;
            int pillColor;
            int glyph;
            int animRes;
            String statusText;
            String pillCaption;

            // Matches exact, case-sensitive status strings; "Pending", an empty status and any
            // unknown value all use the pending style.
            switch (stat) {
                case "Won":
                    cardBg       = R.drawable.bidhist_card_won;
                    iconBg       = R.drawable.bidhist_icon_bg_won;
                    pillBg       = R.drawable.bidhist_status_won;
                    // Amount and pill share one colour per status, as ARGB ints with full alpha.
                    amountColor  = 0xFF047857;
                    pillColor    = 0xFF047857;
                    glyph        = R.drawable.bidhist_glyph_won;
                    animRes      = R.drawable.bidhist_anim_won;
                    statusText   = "Bid Won";
                    pillCaption  = "WON";
                    break;
                case "Lose":
                    cardBg       = R.drawable.bidhist_card_lost;
                    iconBg       = R.drawable.bidhist_icon_bg_lost;
                    pillBg       = R.drawable.bidhist_status_lost;
                    amountColor  = 0xFFB91C1C;
                    pillColor    = 0xFFB91C1C;
                    glyph        = R.drawable.bidhist_glyph_lost;
                    animRes      = R.drawable.bidhist_anim_sad;
                    statusText   = "Bid Lost";
                    pillCaption  = "LOST";
                    break;
                case "Refund":
                    cardBg       = R.drawable.bidhist_card_refund;
                    iconBg       = R.drawable.bidhist_icon_bg_refund;
                    pillBg       = R.drawable.bidhist_status_refund;
                    amountColor  = 0xFF0369A1;
                    pillColor    = 0xFF0369A1;
                    glyph        = R.drawable.bidhist_glyph_refund;
                    animRes      = R.drawable.bidhist_anim_refund;
                    statusText   = "Refunded";
                    pillCaption  = "REFUND";
                    break;
                case "Pending":
                default:
                    cardBg       = R.drawable.bidhist_card_pending;
                    iconBg       = R.drawable.bidhist_icon_bg_pending;
                    pillBg       = R.drawable.bidhist_status_pending;
                    amountColor  = 0xFF4338CA;
                    pillColor    = 0xFF4338CA;
                    glyph        = R.drawable.bidhist_glyph_pending;
                    animRes      = R.drawable.bidhist_anim_pending;
                    statusText   = "Bid Confirmed";
                    pillCaption  = "IN PLAY";
                    break;
            }

            // Setup animations
            imageView.setImageResource(glyph);
            // Only an exact "Pending" gets the pulse and clock pair; an unknown status falls to
            // the last branch and shows the pending animation on both sides.
            if ("Pending".equals(stat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_left, R.drawable.bidhist_anim_pulse);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_clock);
            } else if ("Lose".equals(stat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_left, animRes);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_brokenheart);
            } else {
                // Won, refund and unknown statuses play the same status animation on both sides.
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_left, animRes);
                PlayMMTab.this.startBidhistAnim(bidhist_anim_right, animRes);
            }

            linlayout.setBackgroundResource(cardBg);
            // The holder and pill are null-checked because findViewById may not find them in
            // list_play, unlike the other views used.
            if (bidhist_icon_holder != null) {
                bidhist_icon_holder.setBackgroundResource(iconBg);
            }

            txn_amount.setTextColor(amountColor);
            txn_stat.setText(statusText);

            if (bidhist_status_pill != null) {
                bidhist_status_pill.setText(pillCaption);
                bidhist_status_pill.setBackgroundResource(pillBg);
                bidhist_status_pill.setTextColor(pillColor);
            }

            // --- bet detail copy --------------------------------------------------------------
            String betType = event.getBet_type() == null ? "" : event.getBet_type();
            String prettyType;
            // Three known type codes get fixed labels; any other value has its first letter
            // upper-cased, so "abc" shows as "Abc", and an empty type shows "Bet".
            switch (betType) {
                case "digit": prettyType = "Single"; break;
                case "jodi":  prettyType = "Jodi";   break;
                case "panna": prettyType = "Patti";  break;
                default:      prettyType = betType.length() > 0
                        ? betType.substring(0, 1).toUpperCase() + betType.substring(1)
                        : "Bet";
            }
            String bidSegment = event.getBet_shift() == null ? "" : event.getBet_shift();
            // Only a shift of exactly "1" counts as Open; "2", empty or anything else shows Close.
            String segmentTag = bidSegment.equals("1") ? "Open" : "Close";
            String digits = (event.getBet_digit() == null) ? "" : event.getBet_digit();

            // The arrow and digits are added only when digits exist, giving text like "Jodi  •
            // Open  →  12".
            txn_detail.setText(prettyType + "  •  " + segmentTag + (digits.length() > 0 ? "  →  " + digits : ""));
            txn_baji.setText(segmentTag);
            txn_amount.setText("Rs. " + event.getAmount());

            Date date;
            String olddate;
            // No locale is given, so parsing uses the device default locale with this fixed
            // pattern.
            SimpleDateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = outputformat.parse(event.getCreatedOn());
                olddate = SimpleDateKt.toDateStandardConcise(date) + " " + SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(date);
                txn_date.setText(olddate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return (view);

        }
    }

}
