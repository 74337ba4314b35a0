/*
 * Handles the reply to PlaylistMaFragment's request by updating that fragment's list. A reply with
 * an empty errorCode rebuilds playHists from the "response" array. When the fragment's date is
 * today, rows lacking a balance get a running figure that starts from the stored "wbalanace"
 * value. Unless parsing fails, each reply on an attached fragment ends with a new
 * WithdrawalAdapter over playHists set on the list view. Every path closes the dialog from
 * loadPlaylist. On a detached fragment, closing the dialog is all that happens.
 */
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.adapters.WithdrawalAdapter;
import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import android.widget.ArrayAdapter;

import com.mibeno.app.models.PlayHist;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistMaListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    // <editor-fold defaultstate="collapsed" desc="Variables">
    public final PlaylistMaFragment fragment;

    /**
     * The loadPlaylist dialog, which both callbacks dismiss on every path.
     */
    public final LoadingDialog dialog;

    // </editor-fold>

    public PlaylistMaListener(PlaylistMaFragment fragment, LoadingDialog dialog) {
        // Through this reference the listener reads and writes the fragment's public playHists,
        // date, loginPrefs and listView.
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A detached fragment may have no context or activity, so all UI work is skipped.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                // A missing errorCode makes getString throw, which routes to the catch. An empty
                // value means success.
                final String status = response.getString("errorCode");
                if (status.length() == 0) {
                    JSONArray playList = response.getJSONArray("response");
                    // Emptied first, so the list reflects this reply alone.
                    fragment.playHists.clear();
                    for (int i = 0; i < playList.length(); i++) {
                        JSONObject jsonObject = playList.getJSONObject(i);
                        String id = jsonObject.optString("id", "");
                        String betDigit = jsonObject.optString("bet_digit", "");
                        String betShift = jsonObject.optString("bet_shift", "");
                        String betStat = jsonObject.optString("bet_stat", "");
                        String betType = jsonObject.optString("bet_type", "");
                        // Absent keys fall back to defaults. An absent bet_point becomes "0", so
                        // that row adds nothing to the running total.
                        String betAmount = jsonObject.optString("bet_point", "0");
                        String placedOn = jsonObject.optString("placed_on", "");
                        // The null default separates an absent balance_after from an empty one.
                        String balanceAfter = jsonObject.optString("balance_after", null);
                        PlayHist entry = new PlayHist(id, betDigit, betShift, betStat, betType, betAmount, placedOn);
                        // optString turns a JSON null into the text "null". That text, like an
                        // empty value, leaves the row for the fill-in pass.
                        if (balanceAfter != null && balanceAfter.length() > 0 && !"null".equalsIgnoreCase(balanceAfter)) {
                            entry.setBalanceAfter(balanceAfter);
                        }
                        fragment.playHists.add(entry);
                    }
                    
                    // Compute Balance After for real-time bets if missing
                    String todayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
                    // Both strings share the pattern and locale, so equality means the fragment's
                    // date is today. For other days, server balances are shown as sent.
                    if (todayStr.equals(fragment.date)) {
                        // Only when the shown date is today
                        if (!fragment.playHists.isEmpty()) {
                            // Read under the key "wbalanace", with "0" when the key is missing.
                            String initialBalanceStr = fragment.loginPrefs.getString("wbalanace", "0");
                            int runningBalance = 0;
                            try {
                                // Parsed as a double and truncated, so "120.75" gives 120. An
                                // unparsable value leaves the start at 0.
                                runningBalance = (int) Double.parseDouble(initialBalanceStr);
                            } catch (NumberFormatException ignored) {}
                            
                            // Rows are taken in reply order. For example, starting at 100, two
                            // rows with amounts 10 and 5 and no balance get 100 and 110, and the
                            // total ends at 115. Rows that already have a balance keep it but
                            // still add their amount.
                            for (int i = 0; i < fragment.playHists.size(); i++) {
                                PlayHist item = fragment.playHists.get(i);
                                if (item.getBalanceAfter() == null) {
                                    item.setBalanceAfter(String.valueOf(runningBalance));
                                }
                                // Add the bet amount to the running balance for the following entries
                                int betAmt = 0;
                                try {
                                    // Each amount is truncated in the same way, and a non-numeric
                                    // amount adds 0.
                                    betAmt = (int) Double.parseDouble(item.getAmount());
                                } catch (NumberFormatException ignored) {}
                                runningBalance += betAmt;
                            }
                        }
                    }

                    // The dialog is closed on success here, and the adapter rebuild below still
                    // follows.
                    this.dialog.dismiss();
                } else {
                    this.dialog.dismiss();
                    // A non-empty errorCode leaves playHists as it was, yet the adapter below is
                    // still rebuilt over it.
                    DialogHelper.error(fragment.getContext(), "Error", "Please try again in a moment.").show();
                }
                // A fresh adapter is built for each parsed reply, over the shared list. The
                // trailing number is the one this listener passes.
                ArrayAdapter adapter = new WithdrawalAdapter(fragment, fragment.getActivity(), fragment.playHists, 4);
                fragment.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A parse failure closes the dialog and shows an error, but leaves the adapter
                // unchanged. Rows already added to playHists remain.
                this.dialog.dismiss();
                DialogHelper.error(fragment.getContext(), "Error", "Please try again in a moment.").show();
            }
        } else {
            try {
                // The fragment is detached, so only the dialog is closed, with any exception from
                // closing it swallowed.
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            this.dialog.dismiss();
            // Uses Volley's message when present, and a generic retry text when it is null.
            DialogHelper.error(fragment.getContext(), "Request Failed", error.getMessage() == null ? "Please try again." : error.getMessage()).show();
        } else {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
