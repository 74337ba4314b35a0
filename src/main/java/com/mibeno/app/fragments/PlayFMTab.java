/*
 * Shows one day's play history as themed list rows, fetched from a REST endpoint with Volley.
 * onCreateView wires the views, sets both the shown label and the query date (newDate) to today,
 * reads uid from the "loginPrefs" preferences and starts the first fetch. The date picker changes
 * newDate and the label but does not fetch; btn_show calls getTxn, which builds the URL from uid
 * and newDate, parses the JSON into PlayHist objects and, for today's date, fills missing
 * balances. The result goes to PlayHistAdapter, which themes each row by its bet status and starts
 * its animations.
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
 * Acts as its own click listener; onClick reacts only to btn_show, while the date field has its
 * own lambda listener.
 */
public class PlayFMTab extends Fragment implements View.OnClickListener {

    ListView listView;
    SharedPreferences spref;

    String is_logged_in;
    String mobile;
    /**
     * Read once in onCreateView; if the key is absent it stays null, and string concatenation in
     * getTxn then writes the text null into the query.
     */
    String uid;
    /**
     * Query date as yyyy-MM-dd; set to today in onCreateView, replaced by the date picker, read by
     * getTxn for the URL and compared with today to decide whether balances are filled.
     */
    String newDate;

    LinearLayout et_curdate;

    TextView tv_curdate;

    Button btn_show;

    /**
     * Each getTxn call replaces this list rather than clearing it; an adapter keeps whichever list
     * it was built over.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<>();

    /**
     * Created on the first getTxn call and reused by every later request.
     */
    RequestQueue requestQueue;

    String callUrl;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_playhist_ff, container, false);

        listView = view.findViewById(R.id.list_txn);

        et_curdate = view.findViewById(R.id.et_curdate);
        tv_curdate = view.findViewById(R.id.tv_curdate);
        btn_show = view.findViewById(R.id.btn_show);
        btn_show.setOnClickListener(this);

        Date date =  Calendar.getInstance().getTime();
        // The same instant is formatted twice: a label in the device locale for display, and a
        // yyyy-MM-dd value with Locale.US for the query, which keeps its digits ASCII whatever the
        // device language.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String resultDate = df.format(date);
        tv_curdate.setText(resultDate);

        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate = setCurDate.format(date);


        // Installs a thread policy that permits every operation, so StrictMode flags no violation
        // on this thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Mode 0 is Context.MODE_PRIVATE; the same preferences object later supplies the stored
        // wallet balance in getTxn.
        spref = getActivity().getSharedPreferences("loginPrefs", 0);

        uid = spref.getString("uid", null);

        // Picking a date only updates newDate and the label; the list reloads when btn_show is
        // pressed.
        et_curdate.setOnClickListener(v -> openDatePickerDialog(v));

        // Initial load for today's date.
        getTxn();

        return view;
    }

    /**
     * Replaces the shared list with an empty one before the request, so on an error code the adapter is rebuilt over
     * an empty list and the view shows no rows.
     */
    public void getTxn() {
        playHists = new ArrayList<>();

        String restUrl = getString(R.string.rest_url);
        // Parameters are appended without URL encoding; newDate holds only digits and hyphens.
        callUrl = restUrl + "getplaylist_fm&uid=" + uid + "&date=" + newDate;

        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getContext());

        // The loader cannot be cancelled by the user, so every response and error path below
        // dismisses it.
        final BrandLoader progDialog = new BrandLoader(getContext());
        progDialog.setMessage("Please wait...");
        progDialog.setCancelable(false);
        progDialog.show();

        JsonObjectRequest obreq = new AppJsonRequest(Request.Method.GET, callUrl, null,
                response -> {
                    // If the fragment is no longer attached, only the loader is dismissed, with
                    // any exception ignored, and no view is touched.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    try {
                        // A non-empty errorCode ends with no rows, since playHists is still the
                        // empty list made at the start of getTxn; a missing errorCode key makes
                        // getString throw JSONException, handled by the catch.
                        if (response.getString("errorCode").length() != 0) {
                            progDialog.dismiss();
                        } else {
                            JSONArray responseArray = response.getJSONArray("response");
                            // Rows are collected in tmp and assigned only after the loop, so a
                            // JSONException on any element leaves playHists empty rather than
                            // partly filled.
                            ArrayList<PlayHist> tmp = new ArrayList<>();
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject json_data = responseArray.getJSONObject(i);
                                String rid = json_data.optString("id", "");
                                String bet_digit = json_data.optString("bet_digit", "");
                                String bet_shift = json_data.optString("bet_shift", "");
                                String bet_stat = json_data.optString("bet_stat", "");
                                String bet_type = json_data.optString("bet_type", "");
                                // A missing bet_point defaults to "0", which the balance loop
                                // below parses as zero.
                                String amount = json_data.optString("bet_point", "0");
                                String created_on = json_data.optString("placed_on", "");
                                // balance_after may be absent; only a real value from the API is stored here.
                                String balanceAfterFromApi = json_data.optString("balance_after", null);

                                PlayHist h = new PlayHist(rid, bet_digit, bet_shift, bet_stat,
                                        bet_type, amount, created_on);
                                // A missing key, an empty string and the text null in any case are
                                // all rejected, so those rows keep a null balance and may be
                                // filled by the loop below.
                                if (balanceAfterFromApi != null
                                        && balanceAfterFromApi.length() > 0
                                        && !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                    h.setBalanceAfter(balanceAfterFromApi);
                                }
                                tmp.add(h);
                            }
                            playHists = tmp;
                            // For today's list, fill missing balances starting from the stored
                            // wallet balance and adding each bet's amount in turn.
                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                    .format(Calendar.getInstance().getTime());
                            // Both sides are yyyy-MM-dd strings in Locale.US, so plain equality
                            // tells whether the chosen day is today.
                            boolean isToday = today.equals(newDate);
                            if (isToday && !playHists.isEmpty()) {
                                // The running total starts at the stored wallet balance truncated
                                // to int, and each row adds its amount after any fill. Example: a
                                // stored 500.75 gives 500; with amounts 10 and 20 and no API
                                // balances, row 0 gets 500 and the total becomes 510, then row 1
                                // gets 510 and the total becomes 530. Rows with an API balance
                                // keep it but still add their amount; unparsable numbers count as
                                // 0.
                                int rolling = 0;
                                try {
                                    rolling = (int) Double.parseDouble(spref.getString("wbalanace", "0"));
                                } catch (NumberFormatException ignored) {}
                                for (int i = 0; i < playHists.size(); i++) {
                                    PlayHist h = playHists.get(i);
                                    if (h.getBalanceAfter() == null) {
                                        h.setBalanceAfter(String.valueOf(rolling));
                                    }
                                    int amt = 0;
                                    try { amt = (int) Double.parseDouble(h.getAmount()); }
                                    catch (NumberFormatException ignored) {}
                                    rolling += amt;
                                }
                            }
                            progDialog.dismiss();
                        }

                        // The adapter wraps playHists itself; getTxn replaces the list
                        // rather than emptying the one it shows.
                        PlayHistAdapter adapter = new PlayHistAdapter(getActivity(), 0, playHists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Malformed JSON dismisses the loader and shows a generic alert; playHists
                        // stays the empty list and the old adapter is left in place.
                        progDialog.dismiss();
                        BrandAlert.error(getContext(), "Error", "Please try again in a moment.").show();
                    }
                },
                error -> {
                    // Same detach guard as the response listener.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    progDialog.dismiss();
                    // Uses Volley's error message when present, otherwise a generic text.
                    BrandAlert.error(getContext(), "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                });

        requestQueue.add(obreq);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_show)
            getTxn();
    }

    /**
     * An inner, non-static class, so getView can call the fragment's startBidhistAnim.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {

        private Context context;
        /**
         * The same list instance handed to the ArrayAdapter constructor; getView reads rows from
         * it by position.
         */
        private List<PlayHist> playHists;

        public PlayHistAdapter(Context context, int resource, List<PlayHist> objects) {
            super(context, resource, objects);

            this.context = context;
            this.playHists = objects;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PlayHist event = playHists.get(position);

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused; with a null root
            // the row's own root layout params are not applied.
            View view = inflater.inflate(R.layout.list_play, null);

            LinearLayout linlayout = view.findViewById(R.id.linlayout);
            TextView txn_amount = view.findViewById(R.id.txn_amount);
            TextView txn_detail = view.findViewById(R.id.txn_detail);
            TextView txn_date   = view.findViewById(R.id.txn_date);
            TextView txn_baji   = view.findViewById(R.id.txn_baji);
            TextView txn_stat   = view.findViewById(R.id.txn_stat);
            ImageView imageView = view.findViewById(R.id.imageView5);
            FrameLayout bidhist_icon_holder = view.findViewById(R.id.bidhist_icon_holder);
            TextView bidhist_status_pill    = view.findViewById(R.id.bidhist_status_pill);
            ImageView animLeft  = view.findViewById(R.id.bidhist_anim_left);
            ImageView animRight = view.findViewById(R.id.bidhist_anim_right);

            // Theme the row according to bet_stat.
            int cardBg, iconBg, pillBg, glyphRes, amountColor;
            int leftAnim, rightAnim;
            String statusText, pillLabel;
            // A null status is treated as empty, which falls through to the default branch.
            String bet_stat = event.getBet_stat() == null ? "" : event.getBet_stat();
            // Matching is case-sensitive; any status other than exactly Won, Lose or Refund,
            // including empty, gets the pending theme.
            switch (bet_stat) {
                case "Won":
                    cardBg      = R.drawable.bidhist_card_won;
                    iconBg      = R.drawable.bidhist_icon_bg_won;
                    pillBg      = R.drawable.bidhist_status_won;
                    glyphRes    = R.drawable.bidhist_glyph_won;
                    amountColor = 0xFF047857; // green
                    leftAnim    = R.drawable.bidhist_anim_won;
                    rightAnim   = R.drawable.bidhist_anim_won;
                    statusText  = "Bid Won";
                    pillLabel   = "WON";
                    break;
                case "Lose":
                    cardBg      = R.drawable.bidhist_card_lost;
                    iconBg      = R.drawable.bidhist_icon_bg_lost;
                    pillBg      = R.drawable.bidhist_status_lost;
                    glyphRes    = R.drawable.bidhist_glyph_lost;
                    amountColor = 0xFFB91C1C; // red
                    leftAnim    = R.drawable.bidhist_anim_sad;
                    rightAnim   = R.drawable.bidhist_anim_brokenheart;
                    statusText  = "Bid Lost";
                    pillLabel   = "LOST";
                    break;
                case "Refund":
                    cardBg      = R.drawable.bidhist_card_refund;
                    iconBg      = R.drawable.bidhist_icon_bg_refund;
                    pillBg      = R.drawable.bidhist_status_refund;
                    glyphRes    = R.drawable.bidhist_glyph_refund;
                    amountColor = 0xFF0369A1; // sky blue
                    leftAnim    = R.drawable.bidhist_anim_refund;
                    rightAnim   = R.drawable.bidhist_anim_refund;
                    statusText  = "Refunded";
                    pillLabel   = "REFUND";
                    break;
                case "Pending":
                default:
                    cardBg      = R.drawable.bidhist_card_pending;
                    iconBg      = R.drawable.bidhist_icon_bg_pending;
                    pillBg      = R.drawable.bidhist_status_pending;
                    glyphRes    = R.drawable.bidhist_glyph_pending;
                    amountColor = 0xFF4338CA; // indigo
                    leftAnim    = R.drawable.bidhist_anim_pending;
                    rightAnim   = R.drawable.bidhist_anim_pending;
                    statusText  = "Bid Confirmed";
                    pillLabel   = "IN PLAY";
                    break;
            }
            // An explicit "Pending" status gets its own pair of animations.
            if ("Pending".equals(bet_stat)) {
                leftAnim  = R.drawable.bidhist_anim_pulse;
                rightAnim = R.drawable.bidhist_anim_clock;
            }

            linlayout.setBackgroundResource(cardBg);
            imageView.setImageResource(glyphRes);
            // The icon holder and status pill are null-checked, while the other looked-up views
            // are used directly.
            if (bidhist_icon_holder != null) bidhist_icon_holder.setBackgroundResource(iconBg);
            txn_amount.setTextColor(amountColor);
            txn_stat.setText(statusText);

            // Status pill may be absent from the layout.
            if (bidhist_status_pill != null) {
                bidhist_status_pill.setText(pillLabel);
                bidhist_status_pill.setBackgroundResource(pillBg);
                bidhist_status_pill.setTextColor(amountColor);
            }

            // Friendly bet-type label + detail line.
            String betType = event.getBet_type() == null ? "" : event.getBet_type();
            String betTypeLabel;
            switch (betType) {
                case "jodi":  betTypeLabel = "Jodi";   break;
                case "panna": betTypeLabel = "Patti";  break;
                case "digit": betTypeLabel = "Single"; break;
                default:
                    // An unknown type is shown with its first letter upper-cased, for example
                    // triple becomes Triple; an empty type shows Bet.
                    betTypeLabel = betType.length() > 0
                            ? betType.substring(0,1).toUpperCase() + betType.substring(1)
                            : "Bet";
                    break;
            }

            String bet_shift = event.getBet_shift()==null ? "" : event.getBet_shift();
            // Only the shift value "1" means Open; anything else, including empty, shows Close.
            String shift = bet_shift.equals("1") ? "Open" : "Close";
            String digit = event.getBet_digit() == null ? "" : event.getBet_digit();

            // Example: type jodi, shift "1", digit 45 gives "Jodi  •  Open  →  45"; an empty digit
            // drops the arrow part.
            txn_detail.setText(betTypeLabel + "  \u2022  " + shift
                    + (digit.length() > 0 ? "  \u2192  " + digit : ""));
            txn_baji.setText(shift);

            // The amount string from the API is shown as received, without number formatting.
            txn_amount.setText("Rs. " + event.getAmount());

            try {
                // Uses the device's default locale; an unparsable or empty created time is logged
                // and the date view keeps its layout text.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date time = simpleDateFormat.parse(event.getCreatedOn());
                txn_date.setText(SimpleDateKt.toDateStandardConcise(time) + " "
                        + SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Show and start the left and right status animations for this row.
            animLeft.setVisibility(View.VISIBLE);
            animRight.setVisibility(View.VISIBLE);
            startBidhistAnim(animLeft, leftAnim);
            startBidhistAnim(animRight, rightAnim);

            return view;
        }

    }

    /**
     * Sets the drawable, then starts it only if it is Animatable and not already running; other
     * drawables are shown as still images, and a null view is ignored.
     */
    private void startBidhistAnim(ImageView v, int drawableRes) {
        if (v == null) return;
        v.setImageResource(drawableRes);
        Drawable d = v.getDrawable();
        if (d instanceof Animatable) {
            Animatable a = (Animatable) d;
            if (!a.isRunning()) a.start();
        }
    }

    /**
     * The picker opens on today and its maximum date is now, so no future day can be picked.
     */
    public void openDatePickerDialog(final View v){
        final Calendar cal = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based: it indexes MONTHS directly for the label and gets +1 for
            // newDate, so index 2 shows Mar and writes 03.
            String selectedDate = dayOfMonth + " " + MONTHS[monthOfYear] + " " + year;
            newDate = String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);

            // newDate is set for any view, but the label changes only when the picker was opened
            // from et_curdate.
            switch (v.getId()){
                case R.id.et_curdate:
                    tv_curdate.setText(selectedDate);
                    break;
                default:
                    break;
            }

        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Indexed by the picker's zero-based month; these English labels are used whatever the device
     * locale, unlike the initial label formatted in onCreateView.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


}
