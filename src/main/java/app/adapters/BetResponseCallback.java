/*
 * Handles the JSON reply to a Volley request for one of the play screens, and mode picks both the
 * screen and the shape of the reply. Modes 4 and 6 turn a list of numbers into tiles in a
 * GridLayout and put the bid count and total on a button. The other modes treat the reply as the
 * result of placing a bet: they dismiss a LoadingDialog, save amount under the "wbalanace"
 * preference, show it in the wallet view and open a success or failure dialog. Every mode reads
 * "errorCode" first, and an empty string there is the only success path; a JSON parse failure ends
 * in an "Error" dialog.
 */
package app.adapters;

import com.android.volley.Response;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibeno.app.R;
import com.mibeno.app.activity.BaseActivity;
import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.PlayPannaActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;
import tasks.ActivityTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All four fields are final and are set only in the constructors. onResponse casts activity and
 * target to the types its mode expects, so a mismatched mode and object pair fails with
 * ClassCastException when the reply arrives, not when the callback is built.
 */
public final class BetResponseCallback implements Response.Listener<JSONObject> {
    public final int mode;          // 0=PlayActivity, 1=PlayCP, 2=PlayDP, 3=PlayJodi, 4=PlayJodiX (grid), 5=PlayJodiX (bet), 6=PlayOXC (grid), 7=PlayOXC (bet), other=PlayPanna
    /**
     * Typed as Object so one class can serve seven activity types; the concrete type is fixed by
     * mode.
     */
    public final Object activity;
    /**
     * In the bet modes this number is saved and shown as the wallet balance exactly as given, with
     * no arithmetic here. In grid modes 4 and 6 it is the per-bid amount shown on each tile and
     * multiplied by the count.
     */
    public final int amount;
    /**
     * A LoadingDialog for the bet modes and a GridLayout for grid modes 4 and 6.
     */
    public final Object target;

    /**
     * Stores grid as target. Only modes 4 and 6 cast target to GridLayout; every other mode casts
     * it to LoadingDialog.
     */
    public BetResponseCallback(BaseActivity activity, int amount, GridLayout grid, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.amount = amount;
        this.target = grid;
    }

    /**
     * General form of the constructor. For the bet modes, target is the LoadingDialog.
     */
    public BetResponseCallback(Object activity, int amount, int mode, Object target) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Each case is a self-contained block that casts its objects first and then reads the
        // reply. Any value outside 0 to 7 reaches default and is handled as a PlayPannaActivity
        // bet.
        switch (mode) {
            case 0: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayActivity a = (PlayActivity) activity;
                try {
                    // getString throws JSONException when errorCode is absent, which lands in the
                    // catch below. Only an empty errorCode counts as success; any non-empty text,
                    // whatever it says, takes the failure branch.
                    if (response.getString("errorCode").isEmpty()) {
                        // In each of the three paths (success, failure and parse error) the loader
                        // is dismissed before a dialog is created.
                        loader.dismiss();
                        a.editor = a.loginPrefs.edit();
                        // The balance is stored as text under the key "wbalanace", spelled exactly
                        // like this, so any code reading it back must use the same spelling.
                        a.editor.putString("wbalanace", String.valueOf(amount));
                        a.editor.apply();
                        a.walletBalanceView.setText(String.valueOf(amount));
                        // The success message is the reply's "response" string. If that key is
                        // missing, the JSONException is caught after the balance has already been
                        // saved and shown.
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        // Each bet mode attaches its own ActivityTask code as positiveAction: 10 here,
                        // up to 16 in the default branch.
                        dialog.positiveAction = new ActivityTask(a, 10);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        // The failure dialog shows the server's "response" text as its message.
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    // A JSONException message is shown as it is; the fallback text only covers a
                    // null message.
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            case 1: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayCPActivity a = (PlayCPActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        loader.dismiss();
                        a.editor = a.loginPrefs.edit();
                        a.editor.putString("wbalanace", String.valueOf(amount));
                        a.editor.apply();
                        // PlayCPActivity shows the balance in balanceText; otherwise the steps
                        // match mode 0 apart from task code 11.
                        a.balanceText.setText(String.valueOf(amount));
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 11);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            // Same flow for PlayDPActivity, whose balance view is balanceText.
            case 2: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayDPActivity a = (PlayDPActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        loader.dismiss();
                        // PlayDPActivity keeps its editor in prefsEditor rather than editor, so
                        // the same steps write to different fields.
                        a.prefsEditor = a.loginPrefs.edit();
                        a.prefsEditor.putString("wbalanace", String.valueOf(amount));
                        a.prefsEditor.apply();
                        a.balanceText.setText(String.valueOf(amount));
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 12);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            case 3: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayJodiActivity a = (PlayJodiActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        loader.dismiss();
                        a.editor = a.loginPrefs.edit();
                        a.editor.putString("wbalanace", String.valueOf(amount));
                        a.editor.apply();
                        // Same flow as mode 0, using walletTextView and task code 13.
                        a.walletTextView.setText(String.valueOf(amount));
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 13);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            case 4: {
                // Grid mode: no LoadingDialog is involved, so neither branch dismisses one, and
                // target is the grid that receives the tiles.
                GridLayout grid = (GridLayout) target;
                PlayJodiXActivity a = (PlayJodiXActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        // The label total is count times amount, with count taken from the reply
                        // rather than from the array length. For count 3 and amount 10 the button
                        // reads "Submit (3 Bids) Rs.30". The product is int arithmetic and wraps
                        // past Integer.MAX_VALUE.
                        int c = response.getInt("count");
                        a.submitButton.setText("Submit (" + c + " Bids) Rs." + c * amount);
                        // getJSONArray throws if "response" is not an array, and by then the
                        // button label has already been updated.
                        JSONArray array = response.getJSONArray("response");
                        // Tiles are appended to whatever the grid already holds; nothing is
                        // removed first, so each reply adds more tiles. Each array element becomes
                        // one tile showing its text beside amount.
                        for (int i = 0; i < array.length(); i++) {
                            LinearLayout container = new LinearLayout(a);
                            container.setOrientation(LinearLayout.HORIZONTAL);
                            container.setGravity(Gravity.CENTER_VERTICAL);
                            TextView row = new TextView(a.getApplicationContext());
                            TextView amt = new TextView(a.getApplicationContext());
                            // The tags "digit" and "amt" let these two views be found again on the
                            // tile through findViewWithTag.
                            row.setTag("digit");
                            amt.setTag("amt");
                            // Width 0 with weight 1 splits the inner row evenly between the number
                            // and the amount.
                            row.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            row.setPadding(4, 2, 4, 6);
                            row.setTextSize(20f);
                            row.setTypeface(null, Typeface.BOLD);
                            row.setTextColor(Color.parseColor("#0F2E62"));
                            row.setGravity(Gravity.CENTER);
                            row.setText(array.getString(i));
                            amt.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            amt.setPadding(4, 2, 4, 6);
                            amt.setTextSize(20f);
                            amt.setTypeface(null, Typeface.BOLD);
                            amt.setTextColor(Color.parseColor("#16A34A"));
                            amt.setGravity(Gravity.CENTER);
                            amt.setText(String.valueOf(amount));
                            LinearLayout binList = new LinearLayout(a.getApplicationContext());
                            binList.setOrientation(LinearLayout.HORIZONTAL);
                            binList.setGravity(Gravity.CENTER_VERTICAL);
                            binList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            binList.addView(row);
                            binList.addView(amt);
                            container.addView(binList);
                            container.setBackgroundResource(R.drawable.btn_bg_cp);
                            container.setPadding(10, 6, 10, 8);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            // Width 0 together with column weight 1f makes GridLayout size tiles
                            // from the weight, so tiles in a row share its width evenly.
                            params.width = 0;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                            params.setMargins(6, 6, 6, 6);
                            container.setLayoutParams(params);
                            // If array.getString throws partway through, the tiles added before
                            // the failing element stay in the grid and the error dialog opens over
                            // them.
                            grid.addView(container);
                        }
                    } else {
                        // The failure dialog shows the server's "response" text under the title
                        // "Check Numbers!".
                        DialogHelper.error(a, "Check Numbers!", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            case 5: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayJodiXActivity a = (PlayJodiXActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        // Bet reply for PlayJodiXActivity, following the mode 3 steps with
                        // walletTextView and task code 14.
                        loader.dismiss();
                        a.editor = a.loginPrefs.edit();
                        a.editor.putString("wbalanace", String.valueOf(amount));
                        a.editor.apply();
                        a.walletTextView.setText(String.valueOf(amount));
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 14);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            // Builds tiles the same way as mode 4, but writes the label to reviewButton instead of
            // submitButton.
            case 6: {
                GridLayout grid = (GridLayout) target;
                PlayOXCActivity a = (PlayOXCActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        int c = response.getInt("count");
                        // Same label format as mode 4: for count 2 and amount 5 it reads "Submit
                        // (2 Bids) Rs.10".
                        a.reviewButton.setText("Submit (" + c + " Bids) Rs." + c * amount);
                        JSONArray array = response.getJSONArray("response");
                        for (int i = 0; i < array.length(); i++) {
                            LinearLayout container = new LinearLayout(a);
                            container.setOrientation(LinearLayout.HORIZONTAL);
                            container.setGravity(Gravity.CENTER_VERTICAL);
                            TextView row = new TextView(a.getApplicationContext());
                            TextView amt = new TextView(a.getApplicationContext());
                            row.setTag("digit");
                            amt.setTag("amt");
                            row.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            row.setPadding(4, 2, 4, 6);
                            row.setTextSize(20f);
                            row.setTypeface(null, Typeface.BOLD);
                            row.setTextColor(Color.parseColor("#0F2E62"));
                            row.setGravity(Gravity.CENTER);
                            row.setText(array.getString(i));
                            amt.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            amt.setPadding(4, 2, 4, 6);
                            amt.setTextSize(20f);
                            amt.setTypeface(null, Typeface.BOLD);
                            amt.setTextColor(Color.parseColor("#16A34A"));
                            amt.setGravity(Gravity.CENTER);
                            amt.setText(String.valueOf(amount));
                            LinearLayout binList = new LinearLayout(a.getApplicationContext());
                            binList.setOrientation(LinearLayout.HORIZONTAL);
                            binList.setGravity(Gravity.CENTER_VERTICAL);
                            binList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            binList.addView(row);
                            binList.addView(amt);
                            container.addView(binList);
                            container.setBackgroundResource(R.drawable.btn_bg_cp);
                            container.setPadding(10, 6, 10, 8);
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = 0;
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                            params.setMargins(6, 6, 6, 6);
                            container.setLayoutParams(params);
                            grid.addView(container);
                        }
                    } else {
                        // Unlike mode 4, this failure dialog ignores the reply's text and always
                        // shows the fixed duplicate-digit message.
                        DialogHelper.error(a, "Duplicate Number!", "Digit cannot be repeated.").show();
                    }
                } catch (JSONException e) {
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            case 7: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayOXCActivity a = (PlayOXCActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        loader.dismiss();
                        // PlayOXCActivity uses prefsEditor and shows the balance in walletView,
                        // with task code 15.
                        a.prefsEditor = a.loginPrefs.edit();
                        a.prefsEditor.putString("wbalanace", String.valueOf(amount));
                        a.prefsEditor.apply();
                        a.walletView.setText(String.valueOf(amount));
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 15);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
            default: {
                LoadingDialog loader = (LoadingDialog) target;
                PlayPannaActivity a = (PlayPannaActivity) activity;
                try {
                    if (response.getString("errorCode").isEmpty()) {
                        loader.dismiss();
                        a.prefsEditor = a.loginPrefs.edit();
                        a.prefsEditor.putString("wbalanace", String.valueOf(amount));
                        a.prefsEditor.apply();
                        // Only this branch prefixes the shown balance with "Rs.". For example,
                        // amount 250 is shown as "Rs.250" while the stored preference stays "250".
                        a.walletText.setText("Rs." + amount);
                        DialogHelper dialog = DialogHelper.success(a, "Bet Successful", response.getString("response"));
                        dialog.positiveAction = new ActivityTask(a, 16);
                        dialog.show();
                    } else {
                        loader.dismiss();
                        DialogHelper.error(a, "Bid Failed", response.getString("response")).show();
                    }
                } catch (JSONException e) {
                    loader.dismiss();
                    DialogHelper.error(a, "Error", e.getMessage() != null ? e.getMessage() : "Please try again.").show();
                }
                break;
            }
        }
    }
}
