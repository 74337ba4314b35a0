/*
 * Turns JSON replies from Volley requests into screen updates. One listener class serves twelve
 * screens, and the int kind chosen at construction picks the branch. The three Object fields carry
 * the screen (host), a request value (payload) and the spinner dialog or target view (holder).
 * Each branch casts them to the types it needs. Every branch treats an empty "errorCode" string as
 * success. It updates the host activity's fields and views, then dismisses its spinner where it
 * has one. A non-empty code or a JSONException leads to an error or info dialog.
 */
package app.adapters;

import com.android.volley.Response;
import org.json.JSONObject;

import android.widget.TextView;

import dialogs.DialogHelper;
import app.dispatch.LoadingDialog;
import app.history.OtpDialogFragment;
import com.mibeno.app.activity.BaseActivity;
import toast.ToastHelper;

/**
 * Volley calls onResponse on the main thread, so each branch can touch the activity's views
 * directly. Build one instance per request with the kind that matches the host's class. A
 * mismatched kind gives a ClassCastException on the first cast in the branch.
 */
public final class ResponseHandler2 implements Response.Listener<JSONObject> {

    // selects which response this instance handles
    public final int kind;
    /**
     * The screen that gets the result. Each branch casts it to one concrete activity type.
     */
    public final Object host;
    /**
     * The per-request value. It is a mobile number, game id, bid amount or ListView, depending on
     * kind.
     */
    public final Object payload;
    /**
     * A LoadingDialog to dismiss, or a GridLayout for the bid-rendering kinds 4 and 6.
     */
    public final Object holder;

    /**
     * The caller passes the host activity, the payload and the dialog in the same order the fields
     * are read.
     */
    public ResponseHandler2(BaseActivity activity, Object value, Object dialog, int kind) {
        this.kind = kind;
        this.host = activity;
        this.payload = value;
        this.holder = dialog;
    }

    /**
     * Takes its arguments in host, holder, payload order, unlike the other constructor. The
     * assignments below map each one to the matching field, so only the parameter order differs.
     */
    public ResponseHandler2(Object buttonRef, Object dialogHolder, Object logPkg, int kind) {
        this.kind = kind;
        this.host = buttonRef;
        this.holder = dialogHolder;
        this.payload = logPkg;
    }

    /**
     * Reads "errorCode" first in every branch. getString throws JSONException when the key is
     * absent, and each catch block turns that into a generic error dialog.
     */
    @Override
    public void onResponse(org.json.JSONObject response) {
        // Only kinds 0 to 11 have their own branch. Any other value, negatives included, falls to
        // default and is treated as the withdrawal-history reply.
        switch (kind) {
            // Forgot-MPIN OTP request. The spinner is dismissed before parsing, so it closes on
            // every outcome, including a JSONException.
            case 0: {
                // The number the OTP was sent to. It is stored on the activity only once an OTP
                // has been issued.
                final String mobile = (String) payload;
                com.mibeno.app.activity.ForgotMpinActivity activity =
                        (com.mibeno.app.activity.ForgotMpinActivity) host;
                ((LoadingDialog) holder).dismiss();
                // "errorCode" is a string, and an empty string means success.
                try {
                    if (response.getString("errorCode").length() == 0) {
                        // optString returns an empty string for an absent "newuser", so only the
                        // exact value "yes" counts as no account.
                        if ("yes".equals(response.optString("newuser"))) {
                            ToastHelper.make(activity, 1,
                                    "No account found for this mobile number").show();
                        } else {
                            // This value and "uid" are read before any view changes. An absent key
                            // therefore throws before the screen switches, leaving the mobile step
                            // in place.
                            activity.sentOtp = response.getString("otp");
                            // must be present in the response; the value itself is not used
                            response.getString("uid");
                            activity.mobileNumber = mobile;

                            // Hides the mobile entry step and shows the OTP step. The title text
                            // and focus move with it, so the user types the OTP next.
                            activity.mobileSection.setVisibility(android.view.View.GONE);
                            activity.otpSection.setVisibility(android.view.View.VISIBLE);
                            activity.titleText.setText("Enter the OTP and choose a new 4-digit MPIN");
                            activity.otpInput.requestFocus();
                            // restart the resend countdown
                            if (activity.resendButton != null) {
                                // Cancels any earlier countdown before starting a new one, so two
                                // timers never run on the same button after a repeated request.
                                if (activity.resendTimer != null) activity.resendTimer.cancel();
                                // The button stays disabled with a grey ARGB colour (0xFF8B95A5)
                                // until the new timer re-enables it.
                                activity.resendButton.setEnabled(false);
                                activity.resendButton.setTextColor(0xFF8B95A5);
                                // The started timer is stored on the activity, so the next
                                // successful reply can cancel it.
                                activity.resendTimer = new ResendTimer(activity, 0).start();
                            }
                        }
                    } else {
                        // Shows the server's "response" text, or "Could not send OTP" when that
                        // key is absent.
                        ToastHelper.make(activity, 1,
                                response.optString("response", "Could not send OTP")).show();
                    }
                } catch (org.json.JSONException e) {
                    // Reached when "errorCode", "otp" or "uid" is absent or not readable as a
                    // string.
                    DialogHelper
                            .error(activity, "Something Went Wrong", "Please try again in a moment.").show();
                }
                break;
            }
            // Game-list reply from the main screen. On success it opens PlaySelectionActivity for
            // the requested game.
            case 1: {
                // gamelist success — open the selection screen.
                LoadingDialog spinner = (LoadingDialog) holder;
                // Short game id chosen by the caller. Only six ids are passed on.
                String gameId = (String) payload;
                com.mibeno.app.activity.MainActivity activity =
                        (com.mibeno.app.activity.MainActivity) host;
                // The spinner is dismissed in each path separately, not before the try, so it
                // stays up until the outcome is known.
                try {
                    if (response.getString("errorCode").length() == 0) {
                        // Dismissed before startActivity, so the dialog does not outlive the
                        // screen change.
                        spinner.dismiss();
                        android.content.Intent mainIntent = new android.content.Intent(activity,
                                com.mibeno.app.activity.PlaySelectionActivity.class);
                        // Copies the id into the "game" extra only for ff, sw, fm, mm, ma and ka.
                        // Any other id starts the activity with no "game" extra.
                        switch (gameId) {
                            case "ff": mainIntent.putExtra("game", "ff"); break;
                            case "sw": mainIntent.putExtra("game", "sw"); break;
                            case "fm": mainIntent.putExtra("game", "fm"); break;
                            case "mm": mainIntent.putExtra("game", "mm"); break;
                            case "ma": mainIntent.putExtra("game", "ma"); break;
                            case "ka": mainIntent.putExtra("game", "ka"); break;
                        }
                        activity.startActivity(mainIntent);
                    } else {
                        // Failure path. Both "response" and "errorCode" must be present, or the
                        // catch below shows the generic dialog.
                        spinner.dismiss();
                        // errorCode E0001 / E009 or a message containing "closed" → Game Closed dialog
                        String message = response.getString("response");
                        String code = response.getString("errorCode");
                        // Chooses the Game Closed dialog by code or by wording. For code "E0001",
                        // or for code "E7" with message "Market Closed" (lowercased to "market
                        // closed", which contains "closed"), the info dialog appears. Code "E7"
                        // with "Low balance" goes to the error dialog.
                        if ("E0001".equals(code) || "E009".equals(code)
                                || (message != null && message.toLowerCase().contains("closed"))) {
                            // An empty server message is replaced with a default closed-for-today
                            // text.
                            DialogHelper
                                    .info(activity, "Game Closed",
                                            (message == null || message.isEmpty())
                                                    ? "This game is closed for today."
                                                    : message)
                                    .show();
                        } else {
                            // Any other failure shows the server message as-is under "Unable to
                            // Play".
                            DialogHelper
                                    .error(activity, "Unable to Play", message).show();
                        }
                    }
                } catch (org.json.JSONException e) {
                    // Covers both an absent key and a malformed success body.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Something Went Wrong",
                                    "Please try again in a moment.")
                            .show();
                }
                break;
            }
            // Phase list for PlayActivity. Each array entry becomes a BajiSelector in
            // activity.bets, which then backs the phase spinner.
            case 2: {
                // lastbaji success → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                // Game id, copied into every BajiSelector built below.
                String game = (String) payload;
                com.mibeno.app.activity.PlayActivity activity =
                        (com.mibeno.app.activity.PlayActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        // On success "response" must be a JSON array of objects. Any other type
                        // throws and goes to the catch.
                        org.json.JSONArray results = response.getJSONArray("response");
                        java.util.ArrayList<com.mibeno.app.models.BajiSelector> bajiList = new java.util.ArrayList<>();
                        // Each entry needs "phase", "date" and "time". If one lacks a key, the
                        // loop stops there, and entries added before it stay in activity.bets.
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Appends to the activity's own list, and that same list instance is
                            // handed to the adapter below.
                            activity.bets.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "single"));
                        }
                        // With an empty array, a placeholder entry with phase "0" and the text
                        // "Closed for today" is added, so the spinner always has one item.
                        if (activity.bets.isEmpty()) {
                            activity.bets.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        // The ArrayAdapter wraps activity.bets directly. Later changes to that
                        // list show in the spinner after notifyDataSetChanged.
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.bets);
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        // Dismissed only after the adapter is set, so the spinner covers the whole
                        // update.
                        spinner.dismiss();
                    } else {
                        // The server's "response" text is shown. If that key is absent, the catch
                        // shows the generic dialog instead.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // A JSONException at any step, including midway through the loop, ends here.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Same phase-list flow as kind 2, for PlayCPActivity and its phases list.
            case 3: {
                // lastbaji success (CP) → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                String game = (String) payload;
                com.mibeno.app.activity.PlayCPActivity activity =
                        (com.mibeno.app.activity.PlayCPActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        java.util.ArrayList<com.mibeno.app.models.BajiSelector> bajiList = new java.util.ArrayList<>();
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Each entry must have "phase", "date" and "time". An entry lacking
                            // one stops the loop with the earlier ones kept.
                            activity.phases.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "single"));
                        }
                        // The placeholder keeps the spinner from being empty when the server
                        // returns no phases.
                        if (activity.phases.isEmpty()) {
                            activity.phases.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.phases);
                        // The adapter shares activity.phases rather than a copy.
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // Any JSON error, including one partway through the list, shows the generic
                    // dialog.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Reply to adding a CP bid. Each returned number becomes a box in the GridLayout, and
            // the submit button shows the bid count and total.
            case 4: {
                // addplay success (CP) → render confirmed-bid box.
                final String amountCp = (String) payload;
                // In this branch holder is the grid that receives the rendered boxes, not a
                // loading dialog. There is no spinner to dismiss.
                final android.widget.GridLayout bidHolderCp = (android.widget.GridLayout) holder;
                com.mibeno.app.activity.PlayCPActivity activity =
                        (com.mibeno.app.activity.PlayCPActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        // "count" must be present and readable as an int, or the catch runs.
                        int countCp = response.getInt("count");
                        // Total equals amount times count. For amount "10" and count 3 the label
                        // becomes "Submit (3 Bids) Rs.30". A non-numeric amount throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        String originCp = "Submit (" + countCp + " Bids) Rs." + (Integer.parseInt(amountCp) * countCp);
                        activity.placeBetButton.setText(originCp);
                        // One box per element of "response". The boxes are appended, so boxes from
                        // earlier replies stay in the grid.
                        for (int i = 0; i < results.length(); i++) {
                            android.widget.LinearLayout box = new android.widget.LinearLayout(activity);
                            box.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            box.setGravity(android.view.Gravity.CENTER_VERTICAL);

                            TextView code = new TextView(activity.getApplicationContext());
                            TextView amt = new TextView(activity.getApplicationContext());
                            // Tags mark which TextView holds the number and which holds the
                            // amount.
                            code.setTag("digit");
                            amt.setTag("amt");

                            // Zero width with weight 1 gives each TextView half of the row,
                            // whatever its text length.
                            android.widget.LinearLayout.LayoutParams half1 =
                                    new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            code.setLayoutParams(half1);
                            code.setPadding(4, 2, 4, 6);
                            code.setTextSize(20);
                            code.setTypeface(null, android.graphics.Typeface.BOLD);
                            // Number text is dark blue and amount text is green, both as "#RRGGBB"
                            // colour strings.
                            code.setTextColor(android.graphics.Color.parseColor("#0F2E62"));
                            code.setGravity(android.view.Gravity.CENTER);
                            // getString(i) converts a numeric element to its string form, so the
                            // server may return numbers or strings here.
                            code.setText(results.getString(i));

                            android.widget.LinearLayout.LayoutParams half2 =
                                    new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            amt.setLayoutParams(half2);
                            amt.setPadding(4, 2, 4, 6);
                            amt.setTextSize(20);
                            amt.setTypeface(null, android.graphics.Typeface.BOLD);
                            amt.setTextColor(android.graphics.Color.parseColor("#16A34A"));
                            amt.setGravity(android.view.Gravity.CENTER);
                            // Every box shows the same amount, because one amount applies to all
                            // numbers in this reply.
                            amt.setText(amountCp);

                            // The inner row fills the box's width and holds the two half-width
                            // TextViews.
                            android.widget.LinearLayout row = new android.widget.LinearLayout(activity.getApplicationContext());
                            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                            row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
                            row.addView(code);
                            row.addView(amt);

                            box.addView(row);
                            // The rounded background goes on the outer box, which is the view the
                            // grid lays out.
                            box.setBackgroundResource(com.mibeno.app.R.drawable.rounded_box);
                            box.setPadding(10, 6, 10, 8);

                            // Zero width plus a column spec with weight 1 makes each box share its
                            // row's width equally with the other cells. The column index is left
                            // UNDEFINED, so the grid places boxes in order.
                            android.widget.GridLayout.LayoutParams cell = new android.widget.GridLayout.LayoutParams();
                            cell.width = 0;
                            cell.height = android.widget.GridLayout.LayoutParams.WRAP_CONTENT;
                            cell.columnSpec = android.widget.GridLayout.spec(
                                    android.widget.GridLayout.UNDEFINED, 1f);
                            cell.setMargins(6, 6, 6, 6);
                            box.setLayoutParams(cell);

                            bidHolderCp.addView(box);
                        }
                        // Inputs are cleared only after a successful reply. On failure the user's
                        // entries stay for correction.
                        activity.numberInput.setText("");
                        activity.amountInput.setText("");
                    } else {
                        // Any non-empty errorCode shows this fixed duplicate-number message. The
                        // server's own text is not used.
                        DialogHelper
                                .error(activity, "Duplicate Number!",
                                        "Your CP Digit cannot have same number repeated.").show();
                    }
                } catch (org.json.JSONException e) {
                    // Shows the exception's message, or "Please try again." when the message is
                    // null.
                    DialogHelper
                            .error(activity, "Error",
                                    e.getMessage() != null ? e.getMessage() : "Please try again.")
                            .show();
                }
                break;
            }
            // Same phase-list flow as kind 2, for PlayDPActivity and its entries list.
            case 5: {
                // lastbaji success (DP) → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                String game = (String) payload;
                com.mibeno.app.activity.PlayDPActivity activity =
                        (com.mibeno.app.activity.PlayDPActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        java.util.ArrayList<com.mibeno.app.models.BajiSelector> bajiList = new java.util.ArrayList<>();
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Entries lacking "phase", "date" or "time" stop the loop with earlier
                            // items already added.
                            activity.entries.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "single"));
                        }
                        // The placeholder "Closed for today" entry keeps the spinner non-empty.
                        if (activity.entries.isEmpty()) {
                            activity.entries.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.entries);
                        // The spinner adapter shares activity.entries.
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // A JSON error at any point ends here after dismissing the spinner.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Same rendering as kind 4, for PlayDPActivity. It writes the label to confirmButton
            // and clears cpDigitsInput and amountInput.
            case 6: {
                // addplay success (DP) → render bid rows + Submit (N Bids) Rs.total.
                final String amountDp = (String) payload;
                // The grid that receives the rendered bid rows. There is no spinner in this
                // branch.
                final android.widget.GridLayout bidHolderDp = (android.widget.GridLayout) holder;
                com.mibeno.app.activity.PlayDPActivity activity =
                        (com.mibeno.app.activity.PlayDPActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        // "count" must be an int, and the label total below is the amount times
                        // this count.
                        int countDp = response.getInt("count");
                        // For amount "5" and count 4 the label reads "Submit (4 Bids) Rs.20". A
                        // non-numeric amount throws NumberFormatException outside the JSON catch.
                        String labelDp = "Submit (" + countDp + " Bids) Rs." + (Integer.parseInt(amountDp) * countDp);
                        activity.confirmButton.setText(labelDp);
                        // One bordered row is appended per returned element, and earlier rows are
                        // kept.
                        for (int i = 0; i < results.length(); i++) {
                            android.widget.LinearLayout row = new android.widget.LinearLayout(activity);
                            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            row.setGravity(android.view.Gravity.CENTER_VERTICAL);

                            TextView groupNo = new TextView(activity.getApplicationContext());
                            TextView bidAmt = new TextView(activity.getApplicationContext());
                            groupNo.setTag("digit");
                            bidAmt.setTag("amt");

                            // Zero width with equal weights splits the row between number and
                            // amount.
                            android.widget.LinearLayout.LayoutParams p1 =
                                    new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            groupNo.setLayoutParams(p1);
                            groupNo.setPadding(4, 2, 4, 6);
                            groupNo.setTextSize(20);
                            groupNo.setTypeface(null, android.graphics.Typeface.BOLD);
                            groupNo.setTextColor(android.graphics.Color.parseColor("#0F2E62"));
                            groupNo.setGravity(android.view.Gravity.CENTER);
                            // Each element of "response" is shown as text, and numbers are
                            // converted by getString.
                            groupNo.setText(results.getString(i));

                            android.widget.LinearLayout.LayoutParams p2 =
                                    new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            bidAmt.setLayoutParams(p2);
                            bidAmt.setPadding(4, 2, 4, 6);
                            bidAmt.setTextSize(20);
                            bidAmt.setTypeface(null, android.graphics.Typeface.BOLD);
                            bidAmt.setTextColor(android.graphics.Color.parseColor("#16A34A"));
                            bidAmt.setGravity(android.view.Gravity.CENTER);
                            bidAmt.setText(amountDp);

                            android.widget.LinearLayout inner = new android.widget.LinearLayout(activity.getApplicationContext());
                            inner.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            inner.setGravity(android.view.Gravity.CENTER_VERTICAL);
                            inner.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
                            inner.addView(groupNo);
                            inner.addView(bidAmt);

                            row.addView(inner);
                            row.setBackgroundResource(com.mibeno.app.R.drawable.rounded_box);
                            row.setPadding(10, 6, 10, 8);

                            // Zero width with column weight 1 makes the grid cells share width
                            // evenly.
                            android.widget.GridLayout.LayoutParams gw = new android.widget.GridLayout.LayoutParams();
                            gw.width = 0;
                            gw.height = android.widget.GridLayout.LayoutParams.WRAP_CONTENT;
                            gw.columnSpec = android.widget.GridLayout.spec(android.widget.GridLayout.UNDEFINED, 1f);
                            gw.setMargins(6, 6, 6, 6);
                            row.setLayoutParams(gw);

                            bidHolderDp.addView(row);
                        }
                        // Inputs are cleared only on success.
                        activity.cpDigitsInput.setText("");
                        activity.amountInput.setText("");
                    } else {
                        // Any non-empty errorCode shows this fixed message.
                        DialogHelper
                                .error(activity, "Duplicate Number!",
                                        "Your CP Digit cannot have same number repeated.").show();
                    }
                } catch (org.json.JSONException e) {
                    // Falls back to "Please try again." when the exception carries no message.
                    DialogHelper
                            .error(activity, "Error",
                                    e.getMessage() == null ? "Please try again." : e.getMessage())
                            .show();
                }
                break;
            }
            // Phase list for PlayJodiActivity. Server entries get the "jodi" type, while the
            // empty-list placeholder is built with "single".
            case 7: {
                // lastbaji success (Jodi) → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                String game = (String) payload;
                com.mibeno.app.activity.PlayJodiActivity activity =
                        (com.mibeno.app.activity.PlayJodiActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Appends to activity.rows. An entry lacking a key stops the loop and
                            // keeps the earlier items.
                            activity.rows.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "jodi"));
                        }
                        // Placeholder for an empty reply, so the spinner is never blank.
                        if (activity.rows.isEmpty()) {
                            activity.rows.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.rows);
                        // The adapter shares activity.rows with the activity.
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // A JSON error at any point shows the generic dialog.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Same flow as kind 7, for PlayJodiXActivity. Server entries are "jodi" and the
            // placeholder is "single".
            case 8: {
                // lastbaji success (JodiX) → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                String game = (String) payload;
                com.mibeno.app.activity.PlayJodiXActivity activity =
                        (com.mibeno.app.activity.PlayJodiXActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Each entry needs "phase", "date" and "time".
                            activity.rows.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "jodi"));
                        }
                        // Keeps the spinner non-empty when no phases come back.
                        if (activity.rows.isEmpty()) {
                            activity.rows.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.rows);
                        // The adapter wraps activity.rows directly.
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // Dismisses the spinner before the error dialog, so the two do not stack.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Same phase-list flow as kind 2, for PlayPannaActivity and its bets list.
            case 9: {
                // lastbaji success (Panna) → phase spinner.
                LoadingDialog spinner = (LoadingDialog) holder;
                String game = (String) payload;
                com.mibeno.app.activity.PlayPannaActivity activity =
                        (com.mibeno.app.activity.PlayPannaActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        java.util.ArrayList<com.mibeno.app.models.BajiSelector> bajiList = new java.util.ArrayList<>();
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // An entry lacking "phase", "date" or "time" stops the loop partway.
                            activity.bets.add(new com.mibeno.app.models.BajiSelector(
                                    rObj.getString("phase"), rObj.getString("date"),
                                    rObj.getString("time"), game, "single"));
                        }
                        // The placeholder keeps the spinner from being empty.
                        if (activity.bets.isEmpty()) {
                            activity.bets.add(new com.mibeno.app.models.BajiSelector("0", "", "Closed for today", game, "single"));
                        }
                        android.widget.ArrayAdapter<com.mibeno.app.models.BajiSelector> bajiAdapter =
                                new android.widget.ArrayAdapter<>(activity.getApplicationContext(),
                                        com.mibeno.app.R.layout.baji_layout, activity.bets);
                        // The spinner adapter shares activity.bets.
                        activity.phaseSpinner.setAdapter(bajiAdapter);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // A JSON error at any step ends here.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error", "Please try again in a moment.").show();
                }
                break;
            }
            // Sign-in OTP request. On success it opens OTPActivity, passing the server's OTP data
            // and the user's form fields as extras.
            case 10: {
                // OTP generate success → continue to next screen.
                final String phone = (String) payload;
                final LoadingDialog spinner = (LoadingDialog) holder;
                com.mibeno.app.activity.PostSplashActivity activity =
                        (com.mibeno.app.activity.PostSplashActivity) host;
                try {
                    // "otp", "newuser" and "uid" must all be present. If any is absent, no screen
                    // opens and the catch shows the exception's message.
                    if (response.getString("errorCode").length() == 0) {
                        String code = response.getString("otp");
                        String newUser = response.getString("newuser");
                        String uid = response.getString("uid");

                        android.content.Intent otpIntent = new android.content.Intent(activity,
                                com.mibeno.app.activity.OTPActivity.class);
                        otpIntent.putExtra("otpcode", code);
                        otpIntent.putExtra("mobile", phone);
                        otpIntent.putExtra("newuser", newUser);
                        otpIntent.putExtra("uid", uid);
                        // Each form field is optional on the host. A null field leaves its extra
                        // unset, and OTPActivity receives no value for it.
                        if (activity.firstNameField != null)
                            otpIntent.putExtra("fname", activity.firstNameField.getText().toString().trim());
                        if (activity.lastNameField != null)
                            otpIntent.putExtra("lname", activity.lastNameField.getText().toString().trim());
                        // The referral text is trimmed and uppercased. A null getText() gives an
                        // empty string, so "ab12 " becomes "AB12".
                        if (activity.secondaryField != null)
                            otpIntent.putExtra("rfcode", activity.secondaryField.getText() == null
                                    ? "" : activity.secondaryField.getText().toString().trim().toUpperCase());
                        // Starts the next screen and then dismisses the spinner. Both happen only
                        // when every key was read.
                        activity.startActivity(otpIntent);
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // Falls back to "Please try again." when the exception has no message.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error",
                                    e.getMessage() == null ? "Please try again." : e.getMessage())
                            .show();
                }
                break;
            }
            // Mobile-change OTP on the profile screen. On success it shows OtpDialogFragment for
            // the new number.
            case 11: {
                // OTP generate (mobile change) success → open the OTP dialog fragment.
                final LoadingDialog spinner = (LoadingDialog) holder;
                // The new number, passed on to the dialog fragment.
                final String phone = (String) payload;
                com.mibeno.app.activity.ProfileActivity activity =
                        (com.mibeno.app.activity.ProfileActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        // The spinner closes before the fragment is shown, so only one dialog is
                        // visible.
                        spinner.dismiss();
                        OtpDialogFragment dialog =
                                new OtpDialogFragment(activity, phone);
                        // Shown through the support fragment manager under the tag "otpverify".
                        dialog.show(activity.getSupportFragmentManager(), "otpverify");
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // Falls back to "Please try again." when the exception has no message.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Error",
                                    e.getMessage() != null ? e.getMessage() : "Please try again.")
                            .show();
                }
                break;
            }
            // Withdrawal history, reached for kind 12 and any other unmatched value. Each record
            // becomes a Withdrawals item and fills the given ListView.
            default: {
                // transactions success → populate the history list.
                final android.widget.ListView list = (android.widget.ListView) payload;
                final LoadingDialog spinner = (LoadingDialog) holder;
                com.mibeno.app.activity.WithdrawalHistoryActivity activity =
                        (com.mibeno.app.activity.WithdrawalHistoryActivity) host;
                try {
                    if (response.getString("errorCode").length() == 0) {
                        org.json.JSONArray results = response.getJSONArray("response");
                        java.util.ArrayList<com.mibeno.app.models.Withdrawals> clearData = new java.util.ArrayList<>();
                        // Every record needs all seven keys. One lacking a key stops the loop and
                        // skips the adapter update, leaving earlier items in
                        // activity.historyItems.
                        for (int i = 0; i < results.length(); i++) {
                            org.json.JSONObject rObj = results.getJSONObject(i);
                            // Keys are read in the order id, request_id, is_processed, balance,
                            // mode, date, receipt. The constructor below takes them as id,
                            // request_id, balance, mode, date, is_processed, receipt.
                            String recid = rObj.getString("id");
                            String ordid = rObj.getString("request_id");
                            String proc = rObj.getString("is_processed");
                            String amt = rObj.getString("balance");
                            String type = rObj.getString("mode");
                            String date = rObj.getString("date");
                            String rcp = rObj.getString("receipt");
                            // Appends to the activity's list, which the adapter below then
                            // displays.
                            activity.historyItems.add(new com.mibeno.app.models.Withdrawals(recid, ordid, amt, type, date, proc, rcp));
                        }
                        // The activity is passed twice, in the adapter's first two parameter
                        // positions. The list passed is the activity's own historyItems.
                        list.setAdapter(new WithdrawalAdapter(activity, activity, activity.historyItems, 0));
                        // Dismissed after the adapter is set, so the spinner covers the list
                        // update.
                        spinner.dismiss();
                    } else {
                        // Failure shows the server's "response" text.
                        spinner.dismiss();
                        DialogHelper
                                .error(activity, "Something Happened", response.getString("response")).show();
                    }
                } catch (org.json.JSONException e) {
                    // A JSON error at any step, including a malformed record, shows the generic
                    // dialog.
                    spinner.dismiss();
                    DialogHelper
                            .error(activity, "Something Went Wrong", "Please try again in a moment.").show();
                }
                break;
            }
        }
    }
}
