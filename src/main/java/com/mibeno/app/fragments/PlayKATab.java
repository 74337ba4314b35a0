/*
 * Shows one user's placed bets for a single chosen day as a styled list. onCreateView sets the
 * query date to today, reads the uid from the "loginPrefs" preferences and loads once. The date
 * picker only changes newDate and the label, so the show button must be pressed to reload. getTxn
 * fetches the day's rows over Volley, turns each into a PlayHist, fills in missing balances for
 * today's rows and hands the shared playHists list to a fresh PlayHistAdapter. The adapter maps
 * each row's status and bet type to drawables, colours, labels and side animations.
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

public class PlayKATab extends Fragment implements View.OnClickListener {

    /**
     * Indexed by the picker's zero-based month, so index 0 gives "Jan"; used only for the visible
     * label, never for the query date.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    ListView listView;
    RequestQueue requestQueue;
    /**
     * One list instance for the fragment's life: getTxn clears and refills it, and every adapter
     * is built on this same reference.
     */
    private ArrayList<PlayHist> playHists = new ArrayList<>();
    String callUrl, uid, is_logged_in, mobile;
    SharedPreferences spref;
    TextView tv_curdate;
    LinearLayout et_curdate;
    Button btn_show;
    /**
     * Query date as yyyy-MM-dd; set to today on create and replaced by the picker, and getTxn
     * compares it with today's string to decide the balance fallback.
     */
    String newDate;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_playhist_ff, container, false);
        listView = view.findViewById(R.id.list_txn);

        et_curdate = view.findViewById(R.id.et_curdate);
        tv_curdate = view.findViewById(R.id.tv_curdate);
        btn_show = view.findViewById(R.id.btn_show);
        btn_show.setOnClickListener(this);


        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        tv_curdate.setText(formattedDate);

        // The label uses the device locale, but the query date uses Locale.US so the URL value and
        // the later equality check do not depend on device locale.
        SimpleDateFormat setCurDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newDate = setCurDate.format(c);


        // Lifts every StrictMode thread-policy check for the calling thread, which here is the
        // main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        spref = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // If no uid is stored this is null, and the URL then carries the text null.
        uid = spref.getString("uid", null);


        // opening date picker dialog
        et_curdate.setOnClickListener((View v) -> openDatePickerDialog(v));

        // Initial load for today's date, before the user picks anything.
        getTxn();

        return view;

    }

    /**
     * Clears the list before the request, so it stays empty if the reply reports an error. The
     * queue is created lazily and reused by later calls until onDestroy nulls it.
     */
    public void getTxn() {
        playHists.clear();
        String restUrl = getString(R.string.rest_url);
        // Query values are appended unencoded after the rest_url base string; with uid 42 the tail
        // reads getplaylist_ka&uid=42&date= followed by newDate.
        callUrl = restUrl + "getplaylist_ka&uid=" + uid + "&date=" + newDate;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }

        // The loader cannot be cancelled by the user, so every listener path below dismisses it.
        final BrandLoader progDialog = new BrandLoader(getContext());
        progDialog.setMessage("Please wait...");
        progDialog.setCancelable(false);
        progDialog.show();


        JsonObjectRequest obreq = new AppJsonRequest(
                Request.Method.GET,
                callUrl,
                null,
                response -> {
                    // If the fragment is detached when the reply arrives, only the loader is
                    // dismissed, since getContext, spref and listView are not used safely then;
                    // the dismiss may itself throw and is ignored.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    try {
                        // An empty errorCode means success; a missing errorCode key throws
                        // JSONException and ends in the error alert, while a non-empty code shows
                        // no alert and leaves the list empty.
                        if (response.getString("errorCode").length() == 0) {
                            JSONArray responseArray = response.getJSONArray("response");
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject json_data = responseArray.getJSONObject(i);
                                String rid = json_data.optString("id", "");
                                String bet_digit = json_data.optString("bet_digit", "");
                                String bet_shift = json_data.optString("bet_shift", "");
                                String bet_stat = json_data.optString("bet_stat", "");
                                String bet_type = json_data.optString("bet_type", "");
                                // The amount defaults to "0" so the rolling sum below parses it as
                                // zero.
                                String amount = json_data.optString("bet_point", "0");
                                String created_on = json_data.optString("placed_on", "");
                                // If the API sends balance_after, prefer it over
                                // the client-computed fallback below.
                                String balanceAfterFromApi = json_data.optString("balance_after", null);

                                PlayHist blogProperty = new PlayHist(
                                        rid, bet_digit, bet_shift, bet_stat, bet_type, amount, created_on);
                                if (balanceAfterFromApi != null && balanceAfterFromApi.length() > 0
                                        && !"null".equalsIgnoreCase(balanceAfterFromApi)) {
                                    blogProperty.setBalanceAfter(balanceAfterFromApi);
                                }
                                playHists.add(blogProperty);
                            }

                            // Fallback: for today's bids, compute a rolling balance client-side
                            // for rows where the API gave no balance_after.
                            java.text.SimpleDateFormat df2 = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String today = df2.format(java.util.Calendar.getInstance().getTime());
                            boolean isToday = today.equals(newDate);
                            if (isToday && !playHists.isEmpty()) {
                                // Starts from the wallet balance stored under the key "wbalanace",
                                // truncated to int; a value that cannot be parsed leaves it at 0.
                                int rolling = 0;
                                try { rolling = (int) Double.parseDouble(spref.getString("wbalanace", "0")); } catch (NumberFormatException ignored) {}
                                // Walks rows in list order: a row without an API balance gets the
                                // current rolling value, then its amount is added. Example: stored
                                // 500, amounts 50 then 20 with no API balances gives 500 and 550,
                                // ending at 570. Rows that have an API balance still add their
                                // amount.
                                for (int i = 0; i < playHists.size(); i++) {
                                    PlayHist p = playHists.get(i);
                                    if (p.getBalanceAfter() == null) {
                                        p.setBalanceAfter(String.valueOf(rolling));
                                    }
                                    int amt = 0;
                                    // Amounts are truncated, so "12.7" adds 12; text that is not a
                                    // number adds 0.
                                    try { amt = (int) Double.parseDouble(p.getAmount()); } catch (NumberFormatException ignored) {}
                                    rolling = rolling + amt;
                                }
                            }
                            // For any other date, rows the API sent without balance_after keep a
                            // null balance.
                            progDialog.dismiss();
                        } else {
                            progDialog.dismiss();
                        }
                        // The adapter is rebuilt on every reply and uses the same playHists
                        // list instance.
                        ArrayAdapter<PlayHist> adapter = new PlayHistAdapter(getActivity(), 0, playHists);

                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        progDialog.dismiss();
                        BrandAlert.error(getContext(), "Error", "Please try again in a moment.").show();
                    }
                },
                error -> {
                    // Same detach guard as the success path, so no alert is built against a
                    // missing context.
                    if (!isAdded() || getActivity() == null) {
                        try { progDialog.dismiss(); } catch (Exception ignored) {}
                        return;
                    }
                    progDialog.dismiss();
                    // Volley errors may carry no message, hence the generic fallback text.
                    BrandAlert.error(getContext(),
                            "Request Failed",
                            error.getMessage() == null ? "Please try again." : error.getMessage()).show();
                }
        );

        requestQueue.add(obreq);
    }

    @Override
    public void onClick(View v) {
        // Only the show button reloads; picking a date alone changes newDate without fetching.
        if (v == btn_show) {
            getTxn();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue and drops it, so a later getTxn would build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class so getView can call the fragment's startBidhistAnim.
     */
    class PlayHistAdapter extends ArrayAdapter<PlayHist> {

        private Context context;
        private List<PlayHist> playHists;

        public PlayHistAdapter(Context context, int resource, ArrayList<PlayHist> objects) {
            super(context, resource, objects);
            this.context = context;
            // Keeps the reference it was given, which is the fragment's playHists, so later clears
            // and adds are visible through it.
            this.playHists = objects;
        }

        @androidx.annotation.Nullable
        @Override
        public View getView(int position, @androidx.annotation.Nullable View convertView, @androidx.annotation.NonNull ViewGroup parent) {

            // convertView is ignored and every call inflates a new row, so no styling or animation
            // carries over from a recycled row; inflating with a null parent drops the root's XML
            // layout params.
            PlayHist event = playHists.get(position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.list_play, null);
            LinearLayout linlayout = view.findViewById(R.id.linlayout);
            TextView txn_amount = view.findViewById(R.id.txn_amount);
            TextView txn_detail = view.findViewById(R.id.txn_detail);
            TextView txn_date = view.findViewById(R.id.txn_date);
            TextView txn_baji = view.findViewById(R.id.txn_baji);
            TextView txn_stat = view.findViewById(R.id.txn_stat);
            ImageView imageView = view.findViewById(R.id.imageView5);
            android.widget.FrameLayout bidhistIconHolder   = (android.widget.FrameLayout) view.findViewById(R.id.bidhist_icon_holder);
            TextView                   bidhistStatusPill   = view.findViewById(R.id.bidhist_status_pill);
            ImageView                  bidhistAnimLeft     = view.findViewById(R.id.bidhist_anim_left);
            ImageView                  bidhistAnimRight    = view.findViewById(R.id.bidhist_anim_right);

            //  Status → drawable resources
            //     One place to wire each status to its animation + surface recipes.
            String statKey = (event.getBet_stat() == null) ? "" : event.getBet_stat();

            int cardBg, iconBg, pillBg, amountColor, glyphFallback, animStart, pillTxt;
            String statusLabel, pillLabel;

            // Matching is exact and case-sensitive, so "won" in lower case gets the neutral
            // in-play look.
            switch (statKey) {
                case "Pending":
                    cardBg        = R.drawable.bidhist_card_pending;
                    iconBg        = R.drawable.bidhist_icon_bg_pending;
                    pillBg        = R.drawable.bidhist_status_pending;
                    glyphFallback = R.drawable.bidhist_glyph_pending;
                    animStart     = R.drawable.bidhist_anim_pending;
                    amountColor   = 0xFF4338CA;
                    pillTxt       = 0xFF4338CA;
                    statusLabel   = "Bid Confirmed";
                    pillLabel     = "IN PLAY";
                    break;
                case "Won":
                    cardBg        = R.drawable.bidhist_card_won;
                    iconBg        = R.drawable.bidhist_icon_bg_won;
                    pillBg        = R.drawable.bidhist_status_won;
                    glyphFallback = R.drawable.bidhist_glyph_won;
                    animStart     = R.drawable.bidhist_anim_won;
                    amountColor   = 0xFF047857;
                    pillTxt       = 0xFF047857;
                    statusLabel   = "Bid Won";
                    pillLabel     = "WON";
                    break;
                case "Lose":
                    cardBg        = R.drawable.bidhist_card_lost;
                    iconBg        = R.drawable.bidhist_icon_bg_lost;
                    pillBg        = R.drawable.bidhist_status_lost;
                    glyphFallback = R.drawable.bidhist_glyph_lost;
                    animStart     = R.drawable.bidhist_anim_sad;        // sad smiley
                    amountColor   = 0xFFB91C1C;
                    pillTxt       = 0xFFB91C1C;
                    statusLabel   = "Bid Lost";
                    pillLabel     = "LOST";
                    break;
                case "Refund":
                    cardBg        = R.drawable.bidhist_card_refund;
                    iconBg        = R.drawable.bidhist_icon_bg_refund;
                    pillBg        = R.drawable.bidhist_status_refund;
                    glyphFallback = R.drawable.bidhist_glyph_refund;
                    animStart     = R.drawable.bidhist_anim_refund;
                    amountColor   = 0xFF0369A1;
                    pillTxt       = 0xFF0369A1;
                    statusLabel   = "Refunded";
                    pillLabel     = "REFUND";
                    break;
                default:
                    // Unknown status — fall back to the neutral "in play" look.
                    cardBg        = R.drawable.bidhist_card_pending;
                    iconBg        = R.drawable.bidhist_icon_bg_pending;
                    pillBg        = R.drawable.bidhist_status_pending;
                    glyphFallback = R.drawable.bidhist_glyph_pending;
                    animStart     = R.drawable.bidhist_anim_pending;
                    amountColor   = 0xFF4338CA;
                    pillTxt       = 0xFF4338CA;
                    statusLabel   = "Bid Confirmed";
                    pillLabel     = "IN PLAY";
                    break;
            }

            // Static glyph for the status; the side icons get animated drawables.
            imageView.setImageResource(glyphFallback);

            // Every branch makes both side icons visible; only the drawables differ.
            if ("Pending".equals(statKey)) {
                bidhistAnimLeft.setVisibility(View.VISIBLE);
                bidhistAnimRight.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhistAnimLeft, R.drawable.bidhist_anim_pulse);
                startBidhistAnim(bidhistAnimRight, R.drawable.bidhist_anim_clock);
            } else if ("Lose".equals(statKey)) {
                // Sad smiley on the left, broken heart on the right.
                bidhistAnimLeft.setVisibility(View.VISIBLE);
                bidhistAnimRight.setVisibility(View.VISIBLE);
                startBidhistAnim(bidhistAnimLeft, animStart);
                startBidhistAnim(bidhistAnimRight, R.drawable.bidhist_anim_brokenheart);
            } else {
                // Won/Refund — both side icons play the status animation.
                bidhistAnimLeft.setVisibility(View.VISIBLE);
                bidhistAnimRight.setVisibility(View.VISIBLE);
                // This branch also receives unknown statuses, which then show the pending
                // animation on both sides instead of the pulse and clock pair used for "Pending".
                startBidhistAnim(bidhistAnimLeft, animStart);
                startBidhistAnim(bidhistAnimRight, animStart);
            }


            linlayout.setBackgroundResource(cardBg);
            // The icon holder and the pill are null-checked, so layouts without them still bind.
            if (bidhistIconHolder != null) bidhistIconHolder.setBackgroundResource(iconBg);
            txn_amount.setTextColor(amountColor);
            txn_stat.setText(statusLabel);
            if (bidhistStatusPill != null) {
                bidhistStatusPill.setText(pillLabel);
                bidhistStatusPill.setBackgroundResource(pillBg);
                bidhistStatusPill.setTextColor(pillTxt);
            }

            //  Type / shift / digit labels
            String bwType = (event.getBet_type() == null) ? "" : event.getBet_type();
            String bwTypeLabel;
            switch (bwType) {
                case "jodi":  bwTypeLabel = "Jodi";   break;
                case "digit": bwTypeLabel = "Single"; break;
                case "panna": bwTypeLabel = "Patti";  break;
                default:
                    // Unknown types are capitalised with the default locale, e.g. "sangam" becomes
                    // "Sangam"; an empty type shows "Bet".
                    bwTypeLabel = (bwType.length() > 0)
                            ? (bwType.substring(0, 1).toUpperCase() + bwType.substring(1))
                            : "Bet";
            }
            String bwShift = (event.getBet_shift() == null) ? "" : event.getBet_shift();
            // Only the exact string "1" means Open; anything else, including empty, shows Close.
            String shiftLabel = bwShift.equals("1") ? "Open" : "Close";
            String digitStr = (event.getBet_digit() == null) ? "" : event.getBet_digit();
            // Build a clean detail line: "Jodi • Open → 58"   |   "Single • Close → 7"   |   "Patti • Open → 145"
            String detail = bwTypeLabel + "  •  " + shiftLabel
                    + (digitStr.length() > 0 ? ("  →  " + digitStr) : "");
            txn_detail.setText(detail);
            txn_baji.setText(shiftLabel);
            // The raw amount string is shown unformatted after the prefix.
            txn_amount.setText("Rs. " + event.getAmount());

            //  Date — concise date and 12-hour time
            try {
                String dateStr = event.getCreatedOn();
                // created_on must match yyyy-MM-dd HH:mm:ss; an empty or differently shaped value
                // throws ParseException and the date text keeps the layout's default.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date value = formatter.parse(dateStr);
                // Formatting of the parsed date and the 12-hour time comes from the simpledate
                // library's helpers.
                String dateStandard = com.parassidhu.simpledate.SimpleDateKt.toDateStandardConcise(value);
                String time = com.parassidhu.simpledate.SimpleDateKt.toTimeStandardIn12HoursWithoutSeconds(value);
                txn_date.setText(dateStandard + " " + time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return view;

        }

    }

    /**
     * Opens on today's date with today as the maximum, so future days cannot be chosen. The
     * callback's month is zero-based: monthOfYear 2 and day 5 give the label "5 Mar" and the query
     * month and day "03-05", both followed or preceded by the year.
     */
    public void openDatePickerDialog(View v) {


        final Calendar cal = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    String madeDate = (dayOfMonth) + " " + MONTHS[monthOfYear] + " " + year;
                    newDate = String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    // newDate changes whichever view opened the dialog, but only et_curdate
                    // updates the visible label.
                    switch (v.getId()) {
                        case R.id.et_curdate:
                            tv_curdate.setText(madeDate);
                            break;

                        default:
                            break;
                    }

                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE));

        datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Sets the drawable on the icon and starts it if it is animatable and not
     * already running.
     */
    private void startBidhistAnim(ImageView v, int drawableRes) {
        // Null-safe because the side icons may be absent from the row layout.
        if (v == null) return;
        v.setImageResource(drawableRes);
        android.graphics.drawable.Drawable d = v.getDrawable();
        if (d instanceof android.graphics.drawable.Animatable) {
            android.graphics.drawable.Animatable a = (android.graphics.drawable.Animatable) d;
            // Starts the drawable only when it is animatable and not already running, so static
            // drawables are just shown.
            if (!a.isRunning()) a.start();
        }
    }

}
