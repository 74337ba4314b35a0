/*
 * Shows the signed-in user's play history for one chosen day as a list, styling each row by its
 * bet status. onCreateView wires the views, sets newDate to today as "yyyy-MM-dd", reads uid from
 * the login preferences and calls getTxn for a first load. The date picker only changes newDate
 * and the visible label, and the list reloads when btn_show calls getTxn again. getTxn sends a GET
 * through a shared Volley queue, parses the rows into PlayHist objects, fills missing balances for
 * today's rows and hands the list to PlayHistAdapter, which picks drawables, labels and animations
 * for each row.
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
 * The fragment is its own click listener so btn_show can register it; onClick tells views apart by
 * identity.
 */
public class PlayMATab extends Fragment implements View.OnClickListener{

    /**
     * getTxn swaps in a new list on every call, and the adapter built in the response holds that
     * same list object, so its contents are exactly what the rows show.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<>();
    /**
     * Indexed by the DatePicker's zero-based month, so index 0 is the first month; used only for
     * the label text, never for the request.
     */
    public static final String[] MONTHS = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    ListView listView;
    LinearLayout et_curdate;
    TextView tv_curdate;
    Button btn_show;
    RequestQueue requestQueue;
    /**
     * The day sent with each request, always held as year-month-day with a zero-padded month and
     * day.
     */
    String newDate;
    String callUrl;
    /**
     * Kept as a field because the response handler later reads the stored wallet balance from it.
     */
    SharedPreferences spref;

    String uid,is_logged_in,mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab_playhist_ff,container,false);
        listView = view.findViewById(R.id.list_txn);

        et_curdate = view.findViewById(R.id.et_curdate);
        tv_curdate = view.findViewById(R.id.tv_curdate);
        btn_show= view.findViewById(R.id.btn_show) ;
        btn_show.setOnClickListener(this);



        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        tv_curdate.setText(formattedDate);

        // The same instant is formatted twice: the label uses the device locale, while the request
        // uses Locale.US so digits and field order stay fixed for the server and for the today
        // check in getTxn.
        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate= setCurDate.format(c);

        // Replaces the calling thread's StrictMode policy with one that permits everything, so no
        // thread-policy violations are detected or penalised on this thread afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Read account from app persistent storage (loginPrefs only)
        spref = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Read once here and reused by every later reload in getTxn.
        uid = spref.getString("uid", null);

        et_curdate.setOnClickListener(v -> {
            openDatePickerDialog(v);
        });

        // The first load runs at once for today's date, before the user picks anything.
        getTxn();
        return view;
    }


        /**
         * Reloads the list for the current newDate. A fresh list is started first, so only rows from
         * this response are shown once it arrives.
         */
        public void getTxn()
        {
            // Replacing the list rather than clearing it leaves any adapter from an earlier load
            // still holding its own old rows.
            playHists = new ArrayList<>();
            // newDate is "yyyy-MM-dd" both on first load and after a pick.
            // Both are sent as they are.
            callUrl = getString(R.string.rest_url)+"getplaylist_ma&uid="+uid+"&date="+newDate;

            // The queue is created on the first load only and reused by every later reload.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
            BrandLoader progDialog = new BrandLoader(getContext());
            progDialog.setMessage("Please wait...");
            progDialog.setCancelable(false);

            // No request body is passed because this is a GET; the uid and date travel in the
            // query string built above.
            JsonObjectRequest obreq = new AppJsonRequest(
                    com.android.volley.Request.Method.GET,
                    callUrl,
                    null,
                    (response) -> {
                        // If the fragment was detached while the request was in flight, the dialog
                        // is dismissed and nothing touches the views or the context.
                        if (!isAdded() || getActivity() == null) {
                            try { progDialog.dismiss(); } catch (Exception ignored) {}
                            return;
                        }
                        try {
                            // An empty errorCode means success; any other value skips parsing, so
                            // the adapter below gets the still-empty list and the list view is
                            // cleared.
                            if (response.getString("errorCode").length() == 0) {
                                JSONArray responseArray = response.getJSONArray("response");
                                ArrayList<PlayHist> event = new ArrayList<>();
                                for (int i = 0; i < responseArray.length(); i++) {
                                    JSONObject json_data = responseArray.getJSONObject(i);

                                    String rid        = json_data.optString("id", "");
                                    String bet_digit  = json_data.optString("bet_digit", "");
                                    String bet_shift  = json_data.optString("bet_shift", "");
                                    String bet_stat   = json_data.optString("bet_stat", "");
                                    String bet_type   = json_data.optString("bet_type", "");
                                    // Defaults to "0" so the rolling-balance step below can parse
                                    // a missing amount as zero.
                                    String amount     = json_data.optString("bet_point", "0");
                                    String created_on = json_data.optString("placed_on", "");

                                    // balance_after may be absent or the literal "null".
                                    final String balanceAfterFromApi = json_data.optString("balance_after", null);

                                    PlayHist h = new PlayHist(
                                            rid, bet_digit,
                                            bet_shift, bet_stat, bet_type, amount, created_on
                                    );
                                    // A balance from the server is kept only when it is a real
                                    // value, so the today fill-in below can spot the rows still
                                    // lacking one by a null balance.
                                    if (balanceAfterFromApi != null && balanceAfterFromApi.length() > 0 &&
                                            !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                        h.setBalanceAfter(balanceAfterFromApi);
                                    }
                                    event.add(h);
                                }
                                // Rows are added only after the whole array parses. A
                                // JSONException partway through leaves the new list empty
                                // rather than partial.
                                playHists.addAll(event);

                                // For today's rows without balance_after, fill a rolling value
                                // that starts from the stored wallet balance (wbalanace).
                                final String todayStr = new SimpleDateFormat("yyyy-MM-dd",
                                        Locale.US).format(Calendar.getInstance().getTime());
                                // Compares two Locale.US "yyyy-MM-dd" strings taken at response
                                // time, so only a load of the current day gets the fill-in.
                                final boolean isToday = todayStr.equals(newDate);
                                if (isToday && !playHists.isEmpty()) {
                                    int rolling = 0;
                                    try {
                                        // Starts from the stored wallet balance, truncated to an
                                        // int; a value that does not parse leaves the start at 0.
                                        rolling = (int) Double.parseDouble(spref.getString("wbalanace", "0"));
                                    } catch (NumberFormatException ignore) { }
                                    // In list order, each row without a balance gets the current
                                    // running value, and then the running value grows by that
                                    // row's amount. Example: a stored balance of 500 and amounts
                                    // 10 and 20 give the two rows 500 and 510. Rows that already
                                    // had a balance still add their amount.
                                    for (int k = 0; k < playHists.size(); k++) {
                                        PlayHist h = playHists.get(k);
                                        if (h.getBalanceAfter() == null) {
                                            h.setBalanceAfter(String.valueOf(rolling));
                                        }
                                        int amt = 0;
                                        // The cast truncates, so an amount of "12.7" adds 12, and
                                        // text that does not parse adds 0.
                                        try { amt = (int) Double.parseDouble(h.getAmount()); } catch (NumberFormatException ignore) {}
                                        rolling = rolling + amt;
                                    }
                                }
                                progDialog.dismiss();
                            } else {
                                progDialog.dismiss();
                            }

                            // getActivity() is non-null here because of the isAdded check above.
                            // The adapter is backed by playHists itself.
                            ArrayAdapter<PlayHist> adapter = new PlayHistAdapter(getActivity(), 0, playHists);
                            // Setting a new adapter on every successful response replaces whatever
                            // the previous load showed.
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // The exception skips the adapter step, so the list view keeps the
                            // adapter, and the rows, from the previous load.
                            progDialog.dismiss();
                            BrandAlert.error(getContext(), "Error", "Please try again in a moment.").show();
                        }
                    },
                    (error) -> {
                        // Same detach guard as the success path, so a late failure on a detached
                        // fragment shows no alert.
                        if (!isAdded() || getActivity() == null) {
                            try { progDialog.dismiss(); } catch (Exception ignored) {}
                            return;
                        }
                        progDialog.dismiss();
                        // Volley errors can carry no message, so a fixed prompt stands in for the
                        // alert body.
                        BrandAlert.error(getContext(), "Request Failed",
                                error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                    }
            );
            requestQueue.add(obreq);
        }



    @Override
    public void onClick(View v) {
        // Only btn_show reloads; picking a date alone never sends a request.
        if (v == btn_show) {
            getTxn();
        }
    }

    /**
     * An inner class so getView can call the fragment's startBidhistAnim helper.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {
        private Context context;

        private List<PlayHist> playHists;

        //constructor, call on creation
        public PlayHistAdapter(Context context, int resource, ArrayList<PlayHist> objects) {
            super(context, resource, objects);

            this.context = context;
            // Keeps the caller's list object rather than a copy, so getView reads the rows the
            // fragment filled.
            this.playHists = objects;
        }


        //called when rendering the list
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            PlayHist event = playHists.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh row without a parent; convertView is never used, so no
            // state carries over from an earlier row.
            View view = inflater.inflate(R.layout.list_play, null);

            LinearLayout linlayout = view.findViewById(R.id.linlayout);

            TextView txn_amount, txn_detail, txn_date, txn_baji, txn_stat;
            txn_amount = view.findViewById(R.id.txn_amount);
            txn_detail = view.findViewById(R.id.txn_detail);
            txn_date = view.findViewById(R.id.txn_date);
            txn_baji = view.findViewById(R.id.txn_baji);
            txn_stat = view.findViewById(R.id.txn_stat);

            ImageView imageView = view.findViewById(R.id.imageView5);

            // Icon holder and status pill may be missing from the layout; they are null-checked below.
            FrameLayout bidhist_icon_holder   = view.findViewById(R.id.bidhist_icon_holder);
            TextView    bidhist_status_pill   = view.findViewById(R.id.bidhist_status_pill);
            ImageView   bidhist_anim_left     = view.findViewById(R.id.bidhist_anim_left);
            ImageView   bidhist_anim_right    = view.findViewById(R.id.bidhist_anim_right);

            // A null status becomes "" and so falls through to the default, pending styling.
            String betStat = event.getBet_stat() == null ? "" : event.getBet_stat();

            // Per-status visual bundle
            int cardBg, iconBg, pillBg, glyph, displayColor;
            int animLeftId, animRightId;   // animated drawables for the left/right slots
            String statusLabel, statusPillLabel;
            // Each case sets every styling variable, which Java needs before they are read below;
            // the drawables, colour and labels are then applied together.
            switch (betStat) {
                case "Won":
                    cardBg      = R.drawable.bidhist_card_won;
                    iconBg      = R.drawable.bidhist_icon_bg_won;
                    pillBg      = R.drawable.bidhist_status_won;
                    glyph       = R.drawable.bidhist_glyph_won;
                    displayColor = 0xFF047857;
                    statusLabel     = "Bid Won";
                    statusPillLabel = "WON";
                    animLeftId  = R.drawable.bidhist_anim_won;
                    animRightId = R.drawable.bidhist_anim_won;
                    break;
                case "Lose":
                    cardBg      = R.drawable.bidhist_card_lost;
                    iconBg      = R.drawable.bidhist_icon_bg_lost;
                    pillBg      = R.drawable.bidhist_status_lost;
                    glyph       = R.drawable.bidhist_glyph_lost;
                    displayColor = 0xFFB91C1C;
                    statusLabel     = "Bid Lost";
                    statusPillLabel = "LOST";
                    animLeftId = R.drawable.bidhist_anim_sad;
                    animRightId = R.drawable.bidhist_anim_brokenheart;
                    break;
                case "Refund":
                    cardBg      = R.drawable.bidhist_card_refund;
                    iconBg      = R.drawable.bidhist_icon_bg_refund;
                    pillBg      = R.drawable.bidhist_status_refund;
                    glyph       = R.drawable.bidhist_glyph_refund;
                    displayColor = 0xFF0369A1;
                    statusLabel     = "Refunded";
                    statusPillLabel = "REFUND";
                    animLeftId  = R.drawable.bidhist_anim_refund;
                    animRightId = R.drawable.bidhist_anim_refund;
                    break;
                case "Pending":
                // Pending and any unknown or empty status share this look, labelled "IN PLAY".
                default:
                    cardBg      = R.drawable.bidhist_card_pending;
                    iconBg      = R.drawable.bidhist_icon_bg_pending;
                    pillBg      = R.drawable.bidhist_status_pending;
                    glyph       = R.drawable.bidhist_glyph_pending;
                    displayColor = 0xFF4338CA;
                    statusLabel     = "Bid Confirmed";
                    statusPillLabel = "IN PLAY";
                    // LEFT: pulse + RIGHT: clock
                    animLeftId  = R.drawable.bidhist_anim_pulse;
                    animRightId = R.drawable.bidhist_anim_clock;
                    break;
            }

            imageView.setImageResource(glyph);

            // Both animation slots are shown and started for every status.
            if ("Pending".equals(betStat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animLeftId);
                startBidhistAnim(bidhist_anim_right, animRightId);
            } else if ("Lose".equals(betStat)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animLeftId);
                startBidhistAnim(bidhist_anim_right, animRightId);
            } else {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animLeftId);
                startBidhistAnim(bidhist_anim_right, animRightId);
            }

            // Apply backgrounds / colors
            linlayout.setBackgroundResource(cardBg);
            // The icon holder and status pill are null-checked, unlike the other views looked up
            // above, which the code treats as always present.
            if (bidhist_icon_holder != null) bidhist_icon_holder.setBackgroundResource(iconBg);
            txn_amount.setTextColor(displayColor);
            txn_stat.setText(statusLabel);
            if (bidhist_status_pill != null) {
                bidhist_status_pill.setText(statusPillLabel);
                bidhist_status_pill.setBackgroundResource(pillBg);
                // Status-pill text uses the same color as the amount
                bidhist_status_pill.setTextColor(displayColor);
            }

            // Bet type → friendly title (Single / Patti / Jodi)
            String betTypeRaw = event.getBet_type() == null ? "" : event.getBet_type();
            String betTypeLabel;
            switch (betTypeRaw) {
                case "digit": betTypeLabel = "Single"; break;
                case "panna": betTypeLabel = "Patti";  break;
                case "jodi":  betTypeLabel = "Jodi";   break;
                default:
                    // Unknown types are shown with only the first letter upper-cased, so "sangam"
                    // becomes "Sangam"; an empty type becomes "Bet".
                    betTypeLabel = betTypeRaw.length() > 0
                            ? betTypeRaw.substring(0,1).toUpperCase() + betTypeRaw.substring(1)
                            : "Bet";
                    break;
            }

            // Open/Close
            String betShiftRaw = event.getBet_shift() == null ? "" : event.getBet_shift();
            // Only the exact string "1" means Open; every other value, including an empty one,
            // shows Close.
            String shift = betShiftRaw.equals("1") ? "Open" : "Close";

            // Digit suffix (may be empty)
            String digitRaw = event.getBet_digit() == null ? "" : event.getBet_digit();
            // A digit of "7" adds "  →  7", and an empty digit adds nothing, so the detail line
            // then ends at the shift.
            String digitSuffix = digitRaw.length() > 0 ? "  →  " + digitRaw : "";

            // Compose:   "Single  •  Open  →  7"
            txn_detail.setText(betTypeLabel + "  •  " + shift + digitSuffix);
            // The same Open/Close text appears both inside the detail line and in its own view.
            txn_baji.setText(shift);   // shows Open/Close
            txn_amount.setText("Rs. " + event.getAmount());

        try {
            // Expects the server's "yyyy-MM-dd HH:mm:ss" text, parsed in the device's default
            // locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(event.getCreatedOn());
            txn_date.setText(SimpleDateKt.toDateStandardConcise(date) + " " + SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(date));
        } catch (ParseException e) {
            // When parsing fails, only the stack trace is printed and txn_date keeps whatever text
            // the layout gives it; the row is still returned.
            e.printStackTrace();
        }

        return view;

    }
    }

    // ── Animated drawable helper ──────────────────────────
    private void startBidhistAnim(ImageView v, int drawableRes) {
        // A null slot is skipped, so a layout without these views does not fail here.
        if (v == null) return;
        v.setImageResource(drawableRes);
        Drawable d = v.getDrawable();
        // The start is skipped when the drawable cannot animate or is already running, so repeated
        // calls on the same view do not restart it.
        if (d instanceof Animatable && !((Animatable) d).isRunning()) {
            ((Animatable) d).start();
        }
    }

    /**
     * The dialog always opens on today, not on the last picked day.
     */
    public void openDatePickerDialog(View v) {
        Calendar cal = Calendar.getInstance();
        // The label uses the MONTHS abbreviations without zero-padding the day, so day 5 shows as
        // "5" where the first-load label shows "05".
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            String selectedDate = dayOfMonth + " " + MONTHS[monthOfYear] + " " + year;
            // Fields are zero-padded. Month index 2 with day 5 gives "…-03-05",
            // so this matches the "yyyy-MM-dd" string built at creation.
            newDate = String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            // Only et_curdate opens this dialog, so in practice the label is always updated;
            // newDate is set for any caller.
            switch (v.getId()) {
                case R.id.et_curdate:
                    tv_curdate.setText(selectedDate);
                    break;
                default:
                    // Currently No Option
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }
}
