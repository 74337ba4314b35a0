/*
 * Shows the signed-in user's bids for one day as a styled list, fetched from the getplaylist REST
 * call. onCreateView picks today as the day, reads uid from loginPrefs and loads at once. The date
 * picker only changes newDate and the label, and btn_show reloads the list with it. getTxn turns
 * the JSON response into playHists, adding a running balance to today's rows when the server sends
 * none, then hands the list to PlayHistAdapter, which picks colours, labels and corner animations
 * from each bet's status. One request queue is kept across loads and is stopped in onDestroy.
 */
package com.mibeno.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PlayFFTab extends Fragment implements View.OnClickListener{
    /**
     * Rows for the selected date. Each response builds a new list and a new adapter on it, so the
     * list currently shown is never changed in place.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<PlayHist>();
    /**
     * newDate is always held as yyyy-MM-dd with US digits, because getTxn sends it as the date
     * parameter and compares it against today's date in that same form.
     */
    String is_logged_in,uid,newDate,callUrl,mobile;
    SharedPreferences spref; //SharedPreferences
    Button btn_show;
    RequestQueue requestQueue;
    public static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    ListView listView;
    LinearLayout et_curdate;
    TextView tv_curdate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Views are looked up once here and kept in fields, so getTxn and the date picker can
        // update them later.
        View view=inflater.inflate(R.layout.tab_playhist_ff,container,false);
        listView=view.findViewById(R.id.list_txn);
        et_curdate=view.findViewById(R.id.et_curdate);
        tv_curdate=view.findViewById(R.id.tv_curdate);
        btn_show=view.findViewById(R.id.btn_show);
        btn_show.setOnClickListener(this);

        Date c = Calendar.getInstance().getTime();
        // The label uses the device locale for display, while newDate below uses Locale.US so the
        // value sent to the server does not depend on locale.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        tv_curdate.setText(df.format(c));

        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate = setCurDate.format(c);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //SharedPreferences
        spref = getActivity().getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        // uid is null when loginPrefs has no uid entry, and string concatenation then puts the
        // text null into the request URL.
        uid = spref.getString("uid", null);
        // Opening the picker does not reload anything by itself; the list is refreshed only when
        // btn_show is pressed after a date is chosen.
        et_curdate.setOnClickListener(this::openDatePickerDialog);
        // The first load runs straight away for today's date, before the user touches anything.
        getTxn();
        return view;
    }

    /**
     * Loads the play list for uid on newDate, replacing any rows already held. Each call reuses one
     * request queue and builds a new loader.
     */
    public void getTxn(){
        String rest_url=getString(R.string.rest_url);
        // uid and newDate are appended unencoded, and both are read at call time, so the request
        // uses whatever date the picker set last.
        callUrl=rest_url+"getplaylist&uid="+uid+"&date="+newDate;
        Log.d("FFRES",callUrl);
        // The queue is created lazily, reused by every later load, and set back to null in
        // onDestroy so the next call would build a fresh one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The loader is not cancelable, so every response and error path below must dismiss it or
        // it stays on screen.
        BrandLoader progDialog = new BrandLoader(getContext());
        progDialog.setMessage("Please wait...");
        progDialog.setCancelable(false);
        progDialog.show();
        JsonObjectRequest obreq = new AppJsonRequest(Request.Method.GET, callUrl,
                null,
                response -> {
                    // Once the fragment is detached, the callback only tries to dismiss the
                    // loader, swallowing any failure, and touches no views, since getContext or
                    // getActivity could be null.
                    if (!isAdded() || getActivity() == null) {
                        try {
                            progDialog.dismiss();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    // A fresh list is built here, so the adapter that is currently shown keeps its
                    // old rows until the new adapter replaces it.
                    playHists = new ArrayList<PlayHist>();
                    try {
                        // An empty errorCode means success. A missing errorCode throws
                        // JSONException and shows the error alert. A non-empty one falls through
                        // with a fresh empty list, so an empty list is shown.
                        if (response.getString("errorCode").length() == 0) {
                            JSONArray responseArray = response.getJSONArray("response");
                            JSONObject json_data;
                            ArrayList<JSONObject> sresults = new ArrayList<>();
                            for (int i = 0; i < responseArray.length(); i++) {
                                json_data = responseArray.getJSONObject(i);
                                // optString fills in defaults for missing keys, so a row with no
                                // bet_point gets the amount "0" and the other fields get empty
                                // strings.
                                String rid = json_data.optString("id", "");
                                String bet_digit = json_data.optString("bet_digit", "");
                                String bet_shift = json_data.optString("bet_shift", "");
                                String bet_stat = json_data.optString("bet_stat", "");
                                String bet_type = json_data.optString("bet_type", "");
                                String amount = json_data.optString("bet_point", "0");
                                String created_on = json_data.optString("placed_on", "");
                                // Server may send "balance_after"; when it is missing,
                                // the balance is computed client-side for today.
                                String balanceAfterFromApi = json_data.optString("balance_after", null);
                                PlayHist h = new PlayHist(rid, bet_digit, bet_shift,
                                        bet_stat, bet_type, amount, created_on);
                                // A server balance is kept only when it is non-empty and not the
                                // text null; otherwise getBalanceAfter stays null and the loop
                                // below may fill it.
                                if (balanceAfterFromApi != null
                                        && balanceAfterFromApi.length() > 0
                                        && // JSONObject.optString may return the literal "null"
                                        !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                    h.setBalanceAfter(balanceAfterFromApi);
                                }
                                playHists.add(h);
                            }

                            // Client-side rolling balance for TODAY's view when the
                            // server didn't supply it. Anchor = current balance
                            // from SharedPreferences.
                            String today = new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.US).format(Calendar.getInstance().getTime());
                            // The client-side balance is added only when the chosen date is today;
                            // rows for earlier dates that lack a server balance keep a null
                            // balance.
                            boolean isToday = today.equals(newDate);
                            if (isToday && !playHists.isEmpty()) {
                                int rolling = 0;
                                try {
                                    // The stored wbalanace string is truncated to an int, so
                                    // "500.75" becomes 500, and a value that cannot be parsed
                                    // leaves rolling at 0.
                                    rolling = (int) Double.parseDouble(spref.getString("wbalanace", "0"));
                                } catch (NumberFormatException ignored) {}
                                // Running balance in list order.
                                for (int i = 0; i < playHists.size(); i++) {
                                    PlayHist h = playHists.get(i);
                                    // Only rows without a server balance are filled, but every row
                                    // still moves rolling forward. Starting at 500 with amounts 10
                                    // and 20, the first row gets 500 and the second gets 510.
                                    if (h.getBalanceAfter() == null) {
                                        h.setBalanceAfter(String.valueOf(rolling));
                                    }
                                    int amt;
                                    // Amounts are truncated the same way, so "12.9" adds 12, and
                                    // an amount that cannot be parsed adds nothing.
                                    try { amt = (int) Double.parseDouble(h.getAmount()); }
                                    catch (NumberFormatException e) { amt = 0; }
                                    rolling += amt;
                                }
                            }
                            progDialog.dismiss();
                        } else {
                            progDialog.dismiss();
                        }
                        // Both branches above have already dismissed the loader. A non-empty
                        // errorCode still reaches this point and shows the empty list.
                        ArrayAdapter<PlayHist> adapter =
                                new PlayHistAdapter(getActivity(), 0, playHists);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        progDialog.dismiss();
                        BrandAlert.error(getContext(),
                                "Error",
                                "Please try again in a moment.").show();
                    }
                },
                error -> {
                    if (!isAdded() || getActivity() == null) {
                        try {
                            progDialog.dismiss();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    progDialog.dismiss();
                    BrandAlert.error(getContext(),
                            "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                });
        requestQueue.add(obreq);
    }

    @Override
    public void onClick(View v) {
        // Only btn_show is routed through this listener; the date row uses openDatePickerDialog
        // directly.
        if(v==btn_show){
            getTxn();
        }
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue and setting it to null here goes together with the isAdded checks
            // in the callbacks, which cover responses that are already being delivered.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Sets the drawable on the view and starts it if it is animatable.
     */
    private void startBidhistAnim(ImageView v, int animRes) {
        // A null view is ignored, and a drawable that is already running is not restarted.
        if (v == null) return;
        v.setImageResource(animRes);
        android.graphics.drawable.Drawable d = v.getDrawable();
        if (d instanceof Animatable) {
            Animatable a = (Animatable) d;
            if (!a.isRunning()) a.start();
        }
    }

    /**
     * Renders one bid row. Its playHists is the fragment's list, not a copy.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {

        /**
         * context is used only to get the layout inflater in getView.
         */
        private Context context;
        private List<PlayHist> playHists;

        //constructor, call on creation
        public PlayHistAdapter(Context context, int resource, ArrayList<PlayHist> objects) {
            super(context, resource, objects);

            this.context = context;
            this.playHists = objects;
        }

        //called when rendering the list
        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {

            //get the property we are displaying
            PlayHist event = playHists.get(position);

            //get the inflater and inflate the XML layout for each item
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and convertView is never reused, so each row
            // starts from the layout's defaults.
            @SuppressLint({"ViewHolder", "InflateParams"}) View view = inflater.inflate(R.layout.list_play, null);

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

            // === Bid-history status palette ===
            // Each status maps to: card bg, icon holder tint, amount color,
            // status text, status pill drawable, status pill text color,
            // and which animation to play in the corner glyphs.
            String bs = event.getBet_stat() == null ? "" : event.getBet_stat();
            // Every branch of the switch below, default included, assigns all of these, which is
            // what lets the compiler accept them as definitely assigned.
            int cardBg, iconBg, amountColor, statusPillBg, statusPillText, glyphRes, animRes;
            String statusLabel, statusPillLabel;

            // A null status was turned into "" above, and it falls to the default palette just
            // like any unknown status.
            switch (bs) {
                case "Won":
                    cardBg          = R.drawable.bidhist_card_won;
                    iconBg          = R.drawable.bidhist_icon_bg_won;
                    amountColor     = 0xFF047857;
                    statusLabel     = "Bid Won";
                    statusPillLabel = "WON";
                    statusPillBg    = R.drawable.bidhist_status_won;
                    statusPillText  = 0xFF047857;
                    glyphRes        = R.drawable.bidhist_glyph_won;
                    animRes         = R.drawable.bidhist_anim_won;
                    break;

                case "Lose":
                    cardBg          = R.drawable.bidhist_card_lost;
                    iconBg          = R.drawable.bidhist_icon_bg_lost;
                    amountColor     = 0xFFB91C1C;
                    statusLabel     = "Bid Lost";
                    statusPillLabel = "LOST";
                    statusPillBg    = R.drawable.bidhist_status_lost;
                    statusPillText  = 0xFFB91C1C;
                    glyphRes        = R.drawable.bidhist_glyph_lost;
                    animRes         = R.drawable.bidhist_anim_sad;
                    break;

                case "Refund":
                    cardBg          = R.drawable.bidhist_card_refund;
                    iconBg          = R.drawable.bidhist_icon_bg_refund;
                    amountColor     = 0xFF0369A1;
                    statusLabel     = "Refunded";
                    statusPillLabel = "REFUND";
                    statusPillBg    = R.drawable.bidhist_status_refund;
                    statusPillText  = 0xFF0369A1;
                    glyphRes        = R.drawable.bidhist_glyph_refund;
                    animRes         = R.drawable.bidhist_anim_refund;
                    break;

                case "Pending":
                default:
                    cardBg          = R.drawable.bidhist_card_pending;
                    iconBg          = R.drawable.bidhist_icon_bg_pending;
                    amountColor     = 0xFF4338CA;
                    statusLabel     = "Bid Confirmed";
                    statusPillLabel = "IN PLAY";
                    statusPillBg    = R.drawable.bidhist_status_pending;
                    statusPillText  = 0xFF4338CA;
                    glyphRes        = R.drawable.bidhist_glyph_pending;
                    animRes         = R.drawable.bidhist_anim_pending;
                    break;
            }

            // Apply layered palette
            imageView.setImageResource(glyphRes);
            // The corner animations are chosen from the raw status, not the palette. An unknown
            // status gets the pending colours, but it takes the last branch and plays the pending
            // animation on both sides instead of pulse and clock.
            if ("Pending".equals(bs)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  R.drawable.bidhist_anim_pulse);
                startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_clock);
            } else if ("Lose".equals(bs)) {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animRes);
                startBidhistAnim(bidhist_anim_right, R.drawable.bidhist_anim_brokenheart);
            } else {
                bidhist_anim_left.setVisibility(View.VISIBLE);
                bidhist_anim_right.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhist_anim_left,  animRes);
                startBidhistAnim(bidhist_anim_right, animRes);
            }
            linlayout.setBackgroundResource(cardBg);
            // The icon holder and the status pill are null-checked because the row layout may not
            // contain them, while the other views are used without a check.
            if (bidhist_icon_holder != null) bidhist_icon_holder.setBackgroundResource(iconBg);
            txn_amount.setTextColor(amountColor);
            txn_stat.setText(statusLabel);
            if (bidhist_status_pill != null) {
                bidhist_status_pill.setText(statusPillLabel);
                bidhist_status_pill.setBackgroundResource(statusPillBg);
                bidhist_status_pill.setTextColor(statusPillText);
            }

            // Friendly bet-type label
            String bt = event.getBet_type() == null ? "" : event.getBet_type();
            String betTypeLabel;
            switch (bt) {
                case "digit":  betTypeLabel = "Single"; break;
                case "jodi":   betTypeLabel = "Jodi";   break;
                case "panna":  betTypeLabel = "Patti";  break;
                // Unknown bet types get their first letter capitalised, so "half" shows as "Half",
                // and an empty type shows as "Bet".
                default:       betTypeLabel = bt.length() > 0
                        ? bt.substring(0, 1).toUpperCase() + bt.substring(1)
                        : "Bet";
            }

            String shift = event.getBet_shift() == null ? "" : event.getBet_shift();
            String digit = event.getBet_digit() == null ? "" : event.getBet_digit();
            // Empty parts are left out. For example, type jodi, shift 2 and digit 45 give "Jodi  •
            // Baji 2  →  45", while an empty shift and digit give just "Jodi".
            String desc = betTypeLabel
                    + (shift.length() > 0 ? "  •  Baji " + shift : "")
                    + (digit.length() > 0 ? "  →  " + digit : "");
            txn_detail.setText(desc);
            // Unlike desc, this label is always set, so an empty shift shows as "Baji " with
            // nothing after it.
            txn_baji.setText("Baji " + shift);
            txn_amount.setText("Rs. "+event.getAmount());
            // placed_on is expected in this exact pattern; a value that does not match throws
            // ParseException, and txn_date then keeps the text from the layout.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = formatter.parse(event.getCreatedOn());
                txn_date.setText(SimpleDateKt.toDateStandardConcise(date)+" "+SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return view;
        }

    }

    /**
     * Opens a picker that starts on today and stores the chosen day in newDate and tv_curdate,
     * without fetching anything.
     */
    public void openDatePickerDialog(View v) {
        // Get Current Date
        Calendar cal = Calendar.getInstance();

        final DatePickerDialog datePickerDialog =  new DatePickerDialog(
                getActivity(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    // This label uses the short month names from MONTHS with an unpadded day, so
                    // it can look different from the locale-formatted label set in onCreateView.
                    String selectedDate = dayOfMonth + " " + MONTHS[monthOfYear]
                            + " " + year;
                    // monthOfYear counts from zero, so 1 is added; month 2 becomes "03" and day 5
                    // becomes "05" through the zero-padded format.
                    newDate=String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    // newDate is updated for any view, but the visible label changes only when the
                    // picker was opened from et_curdate.
                    switch (v.getId()) {
                        case R.id.et_curdate:
                            // Show the selected date
                            tv_curdate.setText(selectedDate);
                            break;
                        default:
                            break;
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE));

        // disable dates after today
        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());

        // The maximum date set above is the current moment taken from cal, so no day after today
        // can be chosen.
        datePickerDialog.show();
    }
}
