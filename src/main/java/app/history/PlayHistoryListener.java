/*
 * Turns the server's play-history reply into list rows for PlayHistoryFragment2. Each callback
 * first checks that the fragment is still attached; if it is not, the callback only dismisses the
 * loading dialog. On success it parses each record into a PlayHist, fills in running balances for
 * today's list and installs a fresh adapter over the fragment's entries list. The failure paths
 * dismiss the dialog and show an error dialog instead.
 */
package app.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.adapters.WithdrawalAdapter;
import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;

import com.mibeno.app.models.PlayHist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class PlayHistoryListener implements Response.Listener<JSONObject>, Response.ErrorListener {
   public final PlayHistoryFragment2 fragment;
   public final LoadingDialog progressDialog;

   public PlayHistoryListener(PlayHistoryFragment2 fragment, LoadingDialog loadingDialog) {
      this.fragment = fragment;
      this.progressDialog = loadingDialog;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      PlayHistoryFragment2 fragment = this.fragment;
      if (fragment.isAdded() && fragment.getActivity() != null) {
         this.progressDialog.dismiss();
         String message;
         // A null error message falls back to a fixed prompt.
         if (error.getMessage() == null) {
            message = "Please try again.";
         } else {
            message = error.getMessage();
         }

         DialogHelper.error(fragment.getContext(), "Request Failed", message).show();
      } else {
         // A detached fragment has no context for a dialog, so only the dismiss runs, and any
         // exception it throws is swallowed.
         try {
            this.progressDialog.dismiss();
         } catch (Exception ignored) {
         }

      }
   }

   @Override
   public void onResponse(JSONObject jsonObject) {
      PlayHistoryFragment2 fragment = this.fragment;
      if (!fragment.isAdded() || fragment.getActivity() == null) {
         try {
            this.progressDialog.dismiss();
         } catch (Exception ignored) {
         }

         return;
      }

      String errorCode;
      try {
         // A reply without an errorCode key is treated as a failure, and entries is left
         // unchanged.
         errorCode = jsonObject.getString("errorCode");
      } catch (JSONException e) {
         this.progressDialog.dismiss();
         DialogHelper.error(fragment.getContext(), "Error", "Please try again in a moment.").show();
         return;
      }

      ArrayList entries = fragment.entries;

      PlayHist entry;
      JSONObject record;
      try {
         // An empty errorCode means success. A non-empty one dismisses the dialog and shows an
         // error, and the adapter is still rebuilt over whatever entries holds.
         if (errorCode.length() == 0) {
            JSONArray responseArray = jsonObject.getJSONArray("response");
            entries.clear();

            for(int i = 0; i < responseArray.length(); ++i) {
               record = responseArray.getJSONObject(i);
               // Missing fields become empty strings, except bet_point, which defaults to "0" so
               // that parsing the amount later yields zero.
               String id = record.optString("id", "");
               String betDigit = record.optString("bet_digit", "");
               String betShift = record.optString("bet_shift", "");
               String betStatus = record.optString("bet_stat", "");
               String betType = record.optString("bet_type", "");
               String amount = record.optString("bet_point", "0");
               String playedOn = record.optString("placed_on", "");
               String balanceAfter = record.optString("balance_after", null);
               entry = new PlayHist(id, betDigit, betShift, betStatus, betType, amount, playedOn);
               // A stored balance is kept only when it is present, non-empty and not the literal
               // text "null", which a JSON null becomes under optString. The rest stay unset for
               // the running-balance pass.
               if (balanceAfter != null && balanceAfter.length() > 0 && !"null".equalsIgnoreCase(balanceAfter)) {
                  entry.setBalanceAfter(balanceAfter);
               }

               entries.add(entry);
            }

            String today = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(Calendar.getInstance().getTime());
            // Running balances are filled only when the loaded date is today's and there is at
            // least one row; other dates keep only their stored balances.
            if (today.equals(fragment.date) && !entries.isEmpty()) {
               String walletStr = fragment.prefs.getString("wbalanace", "0");

               int balance;
               try {
                  // The wallet value is parsed as a double and truncated, so "250.75" gives 250,
                  // and unparsable text gives 0.
                  balance = (int)Double.parseDouble(walletStr);
               } catch (NumberFormatException ignored) {
                  balance = 0;
               }

               // Entries without a stored balance get a running balance starting from the wallet value
               for(int i = 0; i < entries.size(); ++i) {
                  PlayHist entryx = (PlayHist)entries.get(i);
                  if (entryx.getBalanceAfter() == null) {
                     entryx.setBalanceAfter(String.valueOf(balance));
                  }

                  int betAmount;
                  try {
                     betAmount = (int)Double.parseDouble(entryx.getAmount());
                  } catch (NumberFormatException ignored) {
                     betAmount = 0;
                  }

                  // Every row's amount is added, whether or not the row had a stored balance. With
                  // a wallet of 500 and amounts of 100 and 50 on rows lacking balances, the first
                  // row shows 500, the second 600, and the total ends at 650.
                  balance += betAmount;
               }
            }

            this.progressDialog.dismiss();
         } else {
            this.progressDialog.dismiss();
            DialogHelper.error(fragment.getContext(), "Error", "Please try again in a moment.").show();
         }

         // A new adapter is set on each reply rather than notifying the old one.
         WithdrawalAdapter adapter = new WithdrawalAdapter(this.fragment, fragment.getActivity(), entries, 6);
         fragment.listView.setAdapter(adapter);
         adapter.notifyDataSetChanged();
      } catch (JSONException e) {
         this.progressDialog.dismiss();
         DialogHelper.error(fragment.getContext(), "Error", "Please try again in a moment.").show();
      }

   }
}
