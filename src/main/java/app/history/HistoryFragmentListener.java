/*
 * Handles the play-list request for PlaylistFmFragment: on success it rebuilds the fragment's
 * playHists list from the JSON array, fills in missing balances when the list is for today, and
 * installs a new WithdrawalAdapter on the list view. A non-empty errorCode shows an error dialog
 * but still installs an adapter over the list as it stands. When the fragment is no longer
 * attached, both callbacks only dismiss the loading dialog and ignore any exception from that.
 */
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.adapters.WithdrawalAdapter;
import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.mibeno.app.models.PlayHist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryFragmentListener
implements Response.Listener<JSONObject>,
Response.ErrorListener {
    public final PlaylistFmFragment fragment;
    public final LoadingDialog progress;

    @Override
    public void onResponse(JSONObject response) {
        PlaylistFmFragment playlistFragment = this.fragment;
        boolean added = playlistFragment.isAdded();
        LoadingDialog loadingDialog = this.progress;
        if (added && playlistFragment.getActivity() != null) {
            try {
                // An absent errorCode or response key throws JSONException, which skips adapter
                // setup and ends in the generic error dialog after the catch.
                int length = response.getString("errorCode").length();
                ArrayList items = playlistFragment.playHists;
                if (length == 0) {
                    JSONArray entries = response.getJSONArray("response");
                    // Cleared before parsing, so a failure midway leaves only the entries read so
                    // far in the list.
                    items.clear();
                    for (int n = 0; n < entries.length(); ++n) {
                        JSONObject entry = entries.getJSONObject(n);
                        String id = entry.optString("id", "");
                        String betDigit = entry.optString("bet_digit", "");
                        String betShift = entry.optString("bet_shift", "");
                        String betStat = entry.optString("bet_stat", "");
                        String betType = entry.optString("bet_type", "");
                        String betPoint = entry.optString("bet_point", "0");
                        String placedOn = entry.optString("placed_on", "");
                        // A null default lets a missing key be told apart; a JSON null reads back
                        // as the text "null", which the check below rejects along with empty
                        // strings.
                        String balanceAfter = entry.optString("balance_after", null);
                        PlayHist playHist = new PlayHist(id, betDigit, betShift, betStat, betType, betPoint, placedOn);
                        if (balanceAfter != null && balanceAfter.length() > 0 && !"null".equalsIgnoreCase(balanceAfter)) {
                            playHist.setBalanceAfter(balanceAfter);
                        }
                        items.add(playHist);
                    }
                    // For today's list, missing balances are filled in from the current wallet balance
                    if (new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()).equals(playlistFragment.date) && !items.isEmpty()) {
                        // Example: a wallet of 500 and two entries without balances whose amounts
                        // are 10 and 20 get "500" and "510", ending the running total at 530; an
                        // entry that already has a balance keeps it, but its amount is still
                        // added.
                        int balance;
                        try {
                            // The double parse truncates fractions, so "120.75" gives 120, and
                            // text that is not a number gives 0.
                            balance = (int) Double.parseDouble(playlistFragment.loginPrefs.getString("wbalanace", "0"));
                        }
                        catch (NumberFormatException numberFormatException) {
                            balance = 0;
                        }
                        for (int i = 0; i < items.size(); ++i) {
                            PlayHist playHist = (PlayHist) items.get(i);
                            if (playHist.getBalanceAfter() == null) {
                                playHist.setBalanceAfter(String.valueOf(balance));
                            }
                            int amount;
                            try {
                                amount = (int) Double.parseDouble(playHist.getAmount());
                            }
                            catch (NumberFormatException numberFormatException) {
                                amount = 0;
                            }
                            balance += amount;
                        }
                    }
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    DialogHelper.error(playlistFragment.getContext(), "Error", "Please try again in a moment.").show();
                }
                // Reached on both the success and the errorCode branches, so an error reply still
                // replaces the adapter.
                ArrayAdapter adapter = new WithdrawalAdapter(playlistFragment, playlistFragment.getActivity(), items, 2);
                playlistFragment.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                return;
            }
            catch (JSONException jsonException) {
                // handled by the error dialog below
            }
            loadingDialog.dismiss();
            DialogHelper.error(playlistFragment.getContext(), "Error", "Please try again in a moment.").show();
            return;
        }
        // The dismissal is wrapped so that any exception from it is dropped while the fragment is
        // detached.
        try {
            loadingDialog.dismiss();
        }
        catch (Exception exception) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        Fragment fragment = this.fragment;
        boolean added = fragment.isAdded();
        LoadingDialog loadingDialog = this.progress;
        // Shows the Volley error's message, or a default when it has none, only while the fragment
        // is attached.
        if (added && fragment.getActivity() != null) {
            loadingDialog.dismiss();
            Context context = fragment.getContext();
            String message = requestError.getMessage() == null ? "Please try again." : requestError.getMessage();
            DialogHelper.error(context, "Request Failed", message).show();
            return;
        }
        try {
            loadingDialog.dismiss();
        }
        catch (Exception exception) {
        }
    }

    public HistoryFragmentListener(PlaylistFmFragment playlistFmFragment, LoadingDialog loadingDialog) {
        this.fragment = playlistFmFragment;
        this.progress = loadingDialog;
    }
}
