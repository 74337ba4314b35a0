/*
 * Routes clicks from many screens through one listener. The constructor stores a target object and
 * an action id, and onClick casts the target to the type that id expects, then runs that screen's
 * action. Ids 8 to 14 share one bet flow: read a grid of rows tagged digit and amt, join them into
 * comma lists with a summed total, pick a phase, build a query URL, and queue a SignedRequest
 * whose callbacks receive the loading dialog. Ids 16 to 21 open a date picker limited to today for
 * a history fragment. The remaining ids open support chat or a download link, step back in a web
 * view, or close a screen.
 */
package app.ui.listeners;

import android.content.Context;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.adapters.BetResponseCallback;
import app.adapters.DatePickerListener;
import app.adapters.JodiXErrorHandler;
import app.adapters.MainDialogHelper;
import app.adapters.PannaErrorHandler;
import app.adapters.PlayCPErrorCallback;
import app.adapters.PlayDPErrorCallback;
import app.adapters.PlayErrorCallback;
import app.adapters.PlayJodiErrorCallback;
import app.adapters.TaskCallback;
import app.dispatch.LoadingDialog;
import app.history.PlayHistoryFragment;
import app.history.PlayHistoryFragment2;
import app.history.PlaylistFmFragment;
import app.history.PlaylistKaFragment;
import app.history.PlaylistMaFragment;
import app.history.PlaylistMmFragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mibeno.app.R;
import com.mibeno.app.activity.AddfundActivity;
import com.mibeno.app.activity.ForgotMpinActivity;
import com.mibeno.app.activity.GatewayPaymentActivity;
import com.mibeno.app.activity.MainActivity;
import com.mibeno.app.activity.PlayActivity;
import com.mibeno.app.activity.PlayCPActivity;
import com.mibeno.app.activity.PlayDPActivity;
import com.mibeno.app.activity.PlayJodiActivity;
import com.mibeno.app.activity.PlayJodiXActivity;
import com.mibeno.app.activity.PlayOXCActivity;
import com.mibeno.app.activity.PlayPannaActivity;
import com.mibeno.app.activity.TxnActivity;

import urls.UrlHelper;

import app.support.SupportHelper;
import net.SignedRequest;
import dialogs.DialogHelper;


import java.util.Calendar;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick. It must match the runtime type of target, or the cast in that
     * case throws ClassCastException at click time.
     */
    public final int actionId;

    /**
     * The object each case casts and acts on: an activity, a fragment or, for id 7, a
     * MainDialogHelper whose activity field is used.
     */
    public final Object target;

    /**
     * Takes the target first and the id second; nothing is checked here, so a mismatched pair only
     * fails when the view is clicked.
     */
    public ViewClickDispatcher(Object object, int i) {
        this.actionId = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Ids with no case, such as 0 to 2, 6 or anything above 21, fall through the switch and
        // the click does nothing.
        switch (actionId) {
            case 3: {
                int defaultValue = AddfundActivity.DEFAULT_VALUE;
                // The add-funds screen is also the context handed to the support chat, which opens
                // with a prefilled message about a deposit missing from the balance.
                AddfundActivity addfundActivity = (AddfundActivity) target;
                addfundActivity.getClass();
                SupportHelper.openChat(addfundActivity, "Hi Acme Games Support\nI made a deposit but my balance was not added. Please help.");
                break;
            }
            case 4: {
                // Only closes the screen; finish returns the user to whatever activity sits below
                // it in the task.
                ForgotMpinActivity forgotMpinActivity = (ForgotMpinActivity) target;
                forgotMpinActivity.finish();
                break;
            }
            case 5: {
                GatewayPaymentActivity gatewayPaymentActivity = (GatewayPaymentActivity) target;
                int unsetCode = GatewayPaymentActivity.UNSET_CODE;
                WebView webView = gatewayPaymentActivity.webView;
                // Acts as a back button for the payment page. While the web view exists and has an
                // earlier page, it steps back in the page history; it only closes the screen when
                // the view is null or already at its first page.
                if (webView != null && webView.canGoBack()) {
                    gatewayPaymentActivity.webView.goBack();
                    break;
                } else {
                    gatewayPaymentActivity.finish();
                    break;
                }
            }
            case 7: {
                // Here the target is a MainDialogHelper, not an activity. Its activity supplies
                // the preferences, the context for the intent and the task to close.
                MainActivity mainActivity = ((MainDialogHelper) target).activity;
                // The stored link is trimmed, so a value of only spaces counts as empty and the
                // built-in download address is used instead.
                String downloadUrl = mainActivity.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE).getString("app_download_url", "").trim();
                if (downloadUrl.isEmpty()) {
                    downloadUrl = "https://downloads.example/";
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mainActivity, "Could not open download link.", Toast.LENGTH_SHORT).show();
                }
                mainActivity.finishAffinity();
                break;
            }
            case 8: {
                PlayActivity playActivity = (PlayActivity) target;
                int zero = PlayActivity.DEFAULT_VALUE;
                // Each child of the grid is one bet row. Children that are not ViewGroups, or that
                // lack either the digit or the amt tagged TextView, are skipped and add nothing to
                // the lists or the total.
                GridLayout gridLayout = playActivity.findViewById(R.id.betGridLayout);
                String digits = "";
                String amounts = digits;
                int total = 0;
                for (int index = 0; index < gridLayout.getChildCount(); index++) {
                    View childAt = gridLayout.getChildAt(index);
                    if (childAt instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) childAt;
                        TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                        TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                        if (digitView != null && amountView != null) {
                            // Each matching row adds its digit text and amount text to the running
                            // strings through UrlHelper, with a comma passed as separator. The
                            // order of entries follows the grid's child order.
                            digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                            amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                            // The amount text must parse as an int. An empty or non-numeric value
                            // throws NumberFormatException and ends onClick before any dialog or
                            // request. For example, rows with amounts 10 and 20 give a total of
                            // 30.
                            total += Integer.parseInt(amountView.getText().toString());
                        }
                    }
                }
                // A total of zero or less, which includes an empty grid, shows the No bets found
                // dialog and sends nothing.
                if (total > 0) {
                    // For game codes fm, mm, ma and ka, the phase comes from the checked radio
                    // button: text Open in any letter case gives "1", any other text gives "2".
                    // Every other code sends bajiNumber as the phase. A button must be checked
                    // here, since the lookup uses the group's checked id.
                    if (playActivity.gameCode.equals("fm") || playActivity.gameCode.equals("mm") || playActivity.gameCode.equals("ma") || playActivity.gameCode.equals("ka")) {
                        playActivity.phaseName = ((RadioButton) playActivity.findViewById(playActivity.betTypeGroup.getCheckedRadioButtonId())).getText().toString().equalsIgnoreCase("Open") ? "1" : "2";
                    } else {
                        playActivity.phaseName = playActivity.bajiNumber;
                    }
                    // The dialog is shown before the request is queued and passed to both
                    // callbacks, so either outcome has it at hand.
                    LoadingDialog loadingDialog = new LoadingDialog(playActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    String baseUrl = playActivity.getString(R.string.app_url);
                    // walletBalance is cut to an int with intValue before the total is subtracted;
                    // balance 500 and total 30 give 470. Only this value goes to the success
                    // callback, and the wallet field itself is not changed here.
                    int remainingBalance = playActivity.walletBalance.intValue() - total;
                    // The URL is app_url followed by placeBetEndpoint, then bpoint, bdigit, uid,
                    // total, type=digit and phase, in that order. The result is also kept on the
                    // activity in its mobile field and logged just below.
                    playActivity.mobile = UrlHelper.builder(baseUrl).append(playActivity.placeBetEndpoint).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playActivity.userId).append("&total=")
                            .append(total).append("&type=digit&phase=").append(playActivity.phaseName).toString();
                    Log.d("FFRES", playActivity.mobile);
                    // The request queue is created once, on first use, and reused by later bets
                    // from the same activity.
                    if (playActivity.requestQueue == null) {
                        playActivity.requestQueue = Volley.newRequestQueue(playActivity);
                    }
                    // The success callback gets the activity, the precomputed remaining balance,
                    // an id and the dialog. The error callback gets the activity, the same dialog
                    // and its own id.
                    ApiRequest request = new SignedRequest(playActivity.mobile, new BetResponseCallback(playActivity, remainingBalance, 0, loadingDialog), new PlayErrorCallback(playActivity, loadingDialog, 0));
                    // Volley's DefaultRetryPolicy arguments are initial timeout in milliseconds
                    // (0), maximum retries (1) and backoff multiplier (1). The same policy is set
                    // in every bet case.
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 9: {
                PlayCPActivity playCPActivity = (PlayCPActivity) target;
                int zeroValue = PlayCPActivity.DEFAULT_STATE;
                // Same flow as id 8, but rows come from temp_grid, the bet type is panna, the user
                // id comes from uid and the URL is stored in the activity's url field.
                GridLayout gridLayout = playCPActivity.findViewById(R.id.temp_grid);
                String digits = "";
                String amounts = digits;
                int total = 0;
                // The child-count check only skips the loop; an empty grid still reaches the
                // zero-total branch and its No bets found dialog.
                if (gridLayout.getChildCount() > 0) {
                    for (int index = 0; index < gridLayout.getChildCount(); index++) {
                        View childAt = gridLayout.getChildAt(index);
                        if (childAt instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) childAt;
                            TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                            TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                            if (digitView != null && amountView != null) {
                                digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                                amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                                total += Integer.parseInt(amountView.getText().toString());
                            }
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playCPActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // Unlike id 8, the dialog is already showing when the phase is chosen. The
                    // rule is the same: Open gives "1", other text gives "2", and codes outside
                    // fm, mm, ma and ka use baji.
                    if (playCPActivity.game.equals("fm") || playCPActivity.game.equals("mm") || playCPActivity.game.equals("ma") || playCPActivity.game.equals("ka")) {
                        playCPActivity.phaseId = ((RadioButton) playCPActivity.findViewById(playCPActivity.sessionGroup.getCheckedRadioButtonId())).getText().toString().equalsIgnoreCase("Open") ? "1" : "2";
                    } else {
                        playCPActivity.phaseId = playCPActivity.baji;
                    }
                    String baseUrl = playCPActivity.getString(R.string.app_url);
                    // The remaining balance is derived as in id 8; for example, balance 200 and
                    // total 50 give 150.
                    int remainingBalance = playCPActivity.walletBalance.intValue() - total;
                    playCPActivity.url = UrlHelper.builder(baseUrl).append(playCPActivity.betEndpoint).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playCPActivity.uid).append("&total=")
                            .append(total).append("&type=panna&phase=").append(playCPActivity.phaseId).toString();
                    if (playCPActivity.requestQueue == null) {
                        playCPActivity.requestQueue = Volley.newRequestQueue(playCPActivity);
                    }
                    // Pairs BetResponseCallback with id 1 and PlayCPErrorCallback with id 1.
                    ApiRequest request = new SignedRequest(playCPActivity.url, new BetResponseCallback(playCPActivity, remainingBalance, 1, loadingDialog), new PlayCPErrorCallback(playCPActivity, loadingDialog, 1));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playCPActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playCPActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 10: {
                PlayDPActivity playDPActivity = (PlayDPActivity) target;
                int defaultZero = PlayDPActivity.DEFAULT_ZERO;
                // Reads rows from layout_number_grid_left and sends type=panna. The phase is
                // written into unusedText, and the URL into requestUrl using placeBetAction.
                GridLayout gridLayout = playDPActivity.findViewById(R.id.layout_number_grid_left);
                int childCount = gridLayout.getChildCount();
                String digits = "";
                int total = 0;
                String amounts = digits;
                if (childCount > 0) {
                    for (int index = 0; index < gridLayout.getChildCount(); index++) {
                        View childAt = gridLayout.getChildAt(index);
                        if (childAt instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) childAt;
                            TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                            TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                            if (digitView != null && amountView != null) {
                                digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                                amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                                total += Integer.parseInt(amountView.getText().toString());
                            }
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playDPActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // The phase rule matches id 9, with the radio button read from sessionGroup;
                    // codes outside the four use bajiStatus.
                    if (playDPActivity.gameCode.equals("fm") || playDPActivity.gameCode.equals("mm") || playDPActivity.gameCode.equals("ma") || playDPActivity.gameCode.equals("ka")) {
                        playDPActivity.unusedText = ((RadioButton) playDPActivity.findViewById(playDPActivity.sessionGroup.getCheckedRadioButtonId())).getText().toString().equalsIgnoreCase("Open") ? "1" : "2";
                    } else {
                        playDPActivity.unusedText = playDPActivity.bajiStatus;
                    }
                    String baseUrl = playDPActivity.getString(R.string.app_url);
                    int remainingBalance = playDPActivity.walletBalance.intValue() - total;
                    playDPActivity.requestUrl = UrlHelper.builder(baseUrl).append(playDPActivity.placeBetAction).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playDPActivity.userId).append("&total=")
                            .append(total).append("&type=panna&phase=").append(playDPActivity.unusedText).toString();
                    if (playDPActivity.requestQueue == null) {
                        playDPActivity.requestQueue = Volley.newRequestQueue(playDPActivity);
                    }
                    // Pairs BetResponseCallback with id 2 and PlayDPErrorCallback with id 1.
                    ApiRequest request = new SignedRequest(playDPActivity.requestUrl, new BetResponseCallback(playDPActivity, remainingBalance, 2, loadingDialog), new PlayDPErrorCallback(playDPActivity, loadingDialog, 1));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playDPActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playDPActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 11: {
                PlayJodiActivity playJodiActivity = (PlayJodiActivity) target;
                int defaultIndex = PlayJodiActivity.DEFAULT_INDEX;
                // Same row reading as id 8, over gridLayout with no empty-grid guard. It sends
                // type=jodi, and the built URL goes into loggedMobile and the ffress log.
                GridLayout gridLayout = playJodiActivity.findViewById(R.id.gridLayout);
                String digits = "";
                String amounts = digits;
                int total = 0;
                for (int index = 0; index < gridLayout.getChildCount(); index++) {
                    View childAt = gridLayout.getChildAt(index);
                    if (childAt instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) childAt;
                        TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                        TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                        if (digitView != null && amountView != null) {
                            digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                            amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                            total += Integer.parseInt(amountView.getText().toString());
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playJodiActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // For fm, mm, ma and ka, jodi bets always use phase "2" without reading any
                    // radio button; other codes use bajiNumber. The value is kept in
                    // pendingRequest.
                    if (playJodiActivity.gameCode.equals("fm") || playJodiActivity.gameCode.equals("mm") || playJodiActivity.gameCode.equals("ma") || playJodiActivity.gameCode.equals("ka")) {
                        playJodiActivity.pendingRequest = "2";
                    } else {
                        playJodiActivity.pendingRequest = playJodiActivity.bajiNumber;
                    }
                    String baseUrl = playJodiActivity.getString(R.string.app_url);
                    int remainingBalance = playJodiActivity.walletBalance.intValue() - total;
                    playJodiActivity.loggedMobile = UrlHelper.builder(baseUrl).append(playJodiActivity.placeBetAction).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playJodiActivity.userId).append("&total=")
                            .append(total).append("&type=jodi&phase=").append(playJodiActivity.pendingRequest).toString();
                    Log.d("ffress", playJodiActivity.loggedMobile);
                    if (playJodiActivity.requestQueue == null) {
                        playJodiActivity.requestQueue = Volley.newRequestQueue(playJodiActivity);
                    }
                    // Pairs BetResponseCallback with id 3 and PlayJodiErrorCallback with id 0.
                    ApiRequest request = new SignedRequest(playJodiActivity.loggedMobile, new BetResponseCallback(playJodiActivity, remainingBalance, 3, loadingDialog), new PlayJodiErrorCallback(playJodiActivity, loadingDialog, 0));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playJodiActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playJodiActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 12: {
                PlayJodiXActivity playJodiXActivity = (PlayJodiXActivity) target;
                int defaultIndex = PlayJodiXActivity.DEFAULT_INDEX;
                // Same flow over gridLayout with type=jodi. The URL is stored in requestUrl.
                GridLayout gridLayout = playJodiXActivity.findViewById(R.id.gridLayout);
                String digits = "";
                String amounts = digits;
                int total = 0;
                if (gridLayout.getChildCount() > 0) {
                    for (int index = 0; index < gridLayout.getChildCount(); index++) {
                        View childAt = gridLayout.getChildAt(index);
                        if (childAt instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) childAt;
                            TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                            TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                            if (digitView != null && amountView != null) {
                                digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                                amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                                total += Integer.parseInt(amountView.getText().toString());
                            }
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playJodiXActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // The phase is always bajiNumber here; no game code is checked.
                    playJodiXActivity.pendingRequest = playJodiXActivity.bajiNumber;
                    String baseUrl = playJodiXActivity.getString(R.string.app_url);
                    int remainingBalance = playJodiXActivity.walletBalance.intValue() - total;
                    playJodiXActivity.requestUrl = UrlHelper.builder(baseUrl).append(playJodiXActivity.placeBetAction).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playJodiXActivity.userId).append("&total=")
                            .append(total).append("&type=jodi&phase=").append(playJodiXActivity.pendingRequest).toString();
                    if (playJodiXActivity.requestQueue == null) {
                        playJodiXActivity.requestQueue = Volley.newRequestQueue(playJodiXActivity);
                    }
                    // Pairs BetResponseCallback with id 5 and JodiXErrorHandler with id 0.
                    ApiRequest request = new SignedRequest(playJodiXActivity.requestUrl, new BetResponseCallback(playJodiXActivity, remainingBalance, 5, loadingDialog), new JodiXErrorHandler(playJodiXActivity, loadingDialog, 0));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playJodiXActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playJodiXActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 13: {
                PlayOXCActivity playOXCActivity = (PlayOXCActivity) target;
                int defaultIndex = PlayOXCActivity.DEFAULT_INDEX;
                // Same flow over gridLayout with type=jodi. The URL is stored in requestUrl.
                GridLayout gridLayout = playOXCActivity.findViewById(R.id.gridLayout);
                String digits = "";
                String amounts = digits;
                int total = 0;
                if (gridLayout.getChildCount() > 0) {
                    for (int index = 0; index < gridLayout.getChildCount(); index++) {
                        View childAt = gridLayout.getChildAt(index);
                        if (childAt instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) childAt;
                            TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                            TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                            if (digitView != null && amountView != null) {
                                digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                                amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                                total += Integer.parseInt(amountView.getText().toString());
                            }
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playOXCActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // The phase is the fixed "2" for every game, held in extraText before it goes
                    // into the URL.
                    playOXCActivity.extraText = "2";
                    String baseUrl = playOXCActivity.getString(R.string.app_url);
                    int remainingBalance = playOXCActivity.walletBalance.intValue() - total;
                    playOXCActivity.requestUrl = UrlHelper.builder(baseUrl).append(playOXCActivity.placeBetAction).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playOXCActivity.userId).append("&total=")
                            .append(total).append("&type=jodi&phase=").append(playOXCActivity.extraText).toString();
                    if (playOXCActivity.requestQueue == null) {
                        playOXCActivity.requestQueue = Volley.newRequestQueue(playOXCActivity);
                    }
                    // Pairs BetResponseCallback with id 7 and TaskCallback with id 3 as the error
                    // handler.
                    ApiRequest request = new SignedRequest(playOXCActivity.requestUrl, new BetResponseCallback(playOXCActivity, remainingBalance, 7, loadingDialog), new TaskCallback(playOXCActivity, loadingDialog, 3));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playOXCActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playOXCActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            case 14: {
                PlayPannaActivity playPannaActivity = (PlayPannaActivity) target;
                int defaultStatus = PlayPannaActivity.DEFAULT_STATUS;
                // Reads rows from betTable without an empty-grid guard and sends type=panna. It
                // uses uid and placeBetAction, and stores the URL in loggedMobile.
                GridLayout gridLayout = playPannaActivity.findViewById(R.id.betTable);
                String digits = "";
                String amounts = digits;
                int total = 0;
                for (int index = 0; index < gridLayout.getChildCount(); index++) {
                    View childAt = gridLayout.getChildAt(index);
                    if (childAt instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) childAt;
                        TextView digitView = (TextView) viewGroup.findViewWithTag("digit");
                        TextView amountView = (TextView) viewGroup.findViewWithTag("amt");
                        if (digitView != null && amountView != null) {
                            digits = UrlHelper.appendText(digitView, UrlHelper.concat(digits, ","));
                            amounts = UrlHelper.appendText(amountView, UrlHelper.concat(amounts, ","));
                            total += Integer.parseInt(amountView.getText().toString());
                        }
                    }
                }
                if (total > 0) {
                    LoadingDialog loadingDialog = new LoadingDialog(playPannaActivity, 15);
                    loadingDialog.setMessage("Placing bet...");
                    loadingDialog.show();
                    // The phase rule matches id 8, with the button from betTypeGroup; codes
                    // outside fm, mm, ma and ka send baji, kept in placeholder.
                    if (playPannaActivity.game.equals("fm") || playPannaActivity.game.equals("mm") || playPannaActivity.game.equals("ma") || playPannaActivity.game.equals("ka")) {
                        playPannaActivity.placeholder = ((RadioButton) playPannaActivity.findViewById(playPannaActivity.betTypeGroup.getCheckedRadioButtonId())).getText().toString().equalsIgnoreCase("Open") ? "1" : "2";
                    } else {
                        playPannaActivity.placeholder = playPannaActivity.baji;
                    }
                    String baseUrl = playPannaActivity.getString(R.string.app_url);
                    int remainingBalance = playPannaActivity.walletBalance.intValue() - total;
                    playPannaActivity.loggedMobile = UrlHelper.builder(baseUrl).append(playPannaActivity.placeBetAction).append("&bpoint=").append(amounts)
                            .append("&bdigit=").append(digits).append("&uid=").append(playPannaActivity.uid).append("&total=")
                            .append(total).append("&type=panna&phase=").append(playPannaActivity.placeholder).toString();
                    if (playPannaActivity.requestQueue == null) {
                        playPannaActivity.requestQueue = Volley.newRequestQueue(playPannaActivity);
                    }
                    // Pairs BetResponseCallback with id 8 and PannaErrorHandler with id 0.
                    ApiRequest request = new SignedRequest(playPannaActivity.loggedMobile, new BetResponseCallback(playPannaActivity, remainingBalance, 8, loadingDialog), new PannaErrorHandler(playPannaActivity, loadingDialog, 0));
                    request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    playPannaActivity.requestQueue.add(request);
                    break;
                } else {
                    DialogHelper.error(playPannaActivity, "No bets found!", "Please add your numbers to place bet.").show();
                    break;
                }
            }
            // Hands the clicked view to the transaction screen, which opens its own date picker.
            case 15: {
                ((TxnActivity) target).openDatePickerDialog(view);
                break;
            }
            case 16: {
                PlayHistoryFragment playHistoryFragment = (PlayHistoryFragment) target;
                playHistoryFragment.getClass();
                // The picker opens on today's date. Calendar fields 1, 2 and 5 are YEAR, MONTH
                // (zero-based) and DAY_OF_MONTH.
                Calendar calendar = Calendar.getInstance();
                // The listener receives the fragment, the clicked view and id 1. Each history case
                // from 16 to 21 passes its own id, from 1 to 6.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playHistoryFragment.getActivity(), new DatePickerListener(playHistoryFragment, view, 1), calendar.get(1), calendar.get(2), calendar.get(5));
                // Setting the maximum to the current moment means no future day can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case 17: {
                PlaylistFmFragment playlistFmFragment = (PlaylistFmFragment) target;
                playlistFmFragment.getClass();
                Calendar calendar = Calendar.getInstance();
                // Same picker as id 16 for PlaylistFmFragment, with listener id 2 and the same
                // today limit.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playlistFmFragment.getActivity(), new DatePickerListener(playlistFmFragment, view, 2), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case 18: {
                PlaylistKaFragment playlistKaFragment = (PlaylistKaFragment) target;
                playlistKaFragment.getClass();
                Calendar calendar = Calendar.getInstance();
                // Same picker for PlaylistKaFragment, with listener id 3.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playlistKaFragment.getActivity(), new DatePickerListener(playlistKaFragment, view, 3), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case 19: {
                PlaylistMaFragment playlistMaFragment = (PlaylistMaFragment) target;
                playlistMaFragment.getClass();
                Calendar calendar = Calendar.getInstance();
                // Same picker for PlaylistMaFragment, with listener id 4.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playlistMaFragment.getActivity(), new DatePickerListener(playlistMaFragment, view, 4), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case 20: {
                PlaylistMmFragment playlistMmFragment = (PlaylistMmFragment) target;
                playlistMmFragment.getClass();
                Calendar calendar = Calendar.getInstance();
                // Same picker for PlaylistMmFragment, with listener id 5.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playlistMmFragment.getActivity(), new DatePickerListener(playlistMmFragment, view, 5), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
            case 21: {
                PlayHistoryFragment2 playHistoryFragment2 = (PlayHistoryFragment2) target;
                playHistoryFragment2.getClass();
                Calendar calendar = Calendar.getInstance();
                // Same picker for PlayHistoryFragment2, with listener id 6, the last of the date
                // cases.
                DatePickerDialog datePickerDialog = new DatePickerDialog(playHistoryFragment2.getActivity(), new DatePickerListener(playHistoryFragment2, view, 6), calendar.get(1), calendar.get(2), calendar.get(5));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            }
        }
    }
}
