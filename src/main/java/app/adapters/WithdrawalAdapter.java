/*
 * Builds the rows of a list adapter for two kinds of history: withdrawal requests and bet plays.
 * getView dispatches on the mode fixed at construction. Mode 0 fills a withdrawal row from a
 * Withdrawals item, and every other mode fills a play row from a PlayHist item; modes 4 and 5 go
 * through private helpers, the rest are built inline. The mode also decides the type that host is
 * cast to, which supplies either the play-icon animation helper or the withdrawal hour bounds, so
 * host, context and the element type of items must all agree with the mode. Each call inflates and
 * fills a new row from one item, and the adapter keeps no state between calls.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.history.PlayHistoryFragment;
import app.history.PlayHistoryFragment2;
import app.history.PlaylistFmFragment;
import app.history.PlaylistKaFragment;
import app.history.PlaylistMaFragment;
import app.history.PlaylistMmFragment;
import app.dates.DateFormatHelper;
import urls.UrlHelper;

import com.mibeno.app.R;
import com.mibeno.app.activity.WithdrawalHistoryActivity;
import com.mibeno.app.models.PlayHist;
import com.mibeno.app.models.Withdrawals;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps items as a raw list because its element type depends on mode: Withdrawals for mode 0 and
 * PlayHist for every other mode. Each row casts its element when it is drawn, so a wrong element
 * type fails only when that position is shown, not when the adapter is created.
 */
public final class WithdrawalAdapter extends ArrayAdapter {
    /**
     * Chooses the row kind and the host type in getView: 0 is a withdrawal row, 1 uses
     * PlayHistoryFragment, 2 PlaylistFmFragment, 3 PlaylistKaFragment, 4 PlaylistMaFragment, 5
     * PlaylistMmFragment, and any other value, negative ones included, uses PlayHistoryFragment2.
     * The field is final, so one adapter never changes row kind after construction.
     */
    public final int mode;
    /**
     * The object that owns the list, cast in getView to the type the current mode requires. A
     * mismatch throws ClassCastException when a row is drawn, not here. In mode 0 the cast happens
     * only for pending or processing rows, so successful and rejected rows never touch it.
     */
    public final Object host;
    /**
     * Used to get the layout inflater. Every mode except 0 casts it to FragmentActivity first, so
     * for play rows it must be an activity of that type, while mode 0 accepts any Context.
     */
    public final Context context;
    /**
     * The same list object handed to the ArrayAdapter constructor, read by position in every row
     * builder. Each element must be the model type the mode expects.
     */
    public final ArrayList items;

    /**
     * Passes resource id 0 to ArrayAdapter because the base layout is never used for rows: every
     * branch of getView inflates withdrawal_item or play_history_item itself.
     */
    public WithdrawalAdapter(Object host, Context context, ArrayList items, int mode) {
        super(context, 0, items);
        this.mode = mode;
        this.host = host;
        this.context = context;
        this.items = items;
    }

    /**
     * Fills a play row for mode 4, with host acting as a PlaylistMaFragment that animates the two
     * play icons. The item's status picks colors, drawables and labels; its type, shift and digits
     * form the description; and its amount and creation time fill the remaining texts. position
     * must be a valid index into items, and the element there must be a PlayHist.
     */
    private final View getPlayHistoryViewMa(int position, View view, ViewGroup parent) {
        PlayHist hist = (PlayHist) this.items.get(position);
        // A fresh row is inflated with no parent on every call, so nothing carries over from a row
        // shown earlier. The caller of getView attaches the returned view to the list.
        View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

        LinearLayout content = itemView.findViewById(R.id.content);
        TextView amountText = itemView.findViewById(R.id.amount);
        TextView descriptionText = itemView.findViewById(R.id.description);
        TextView dateText = itemView.findViewById(R.id.date);
        TextView tvShift = itemView.findViewById(R.id.tvShift);
        TextView statusText = itemView.findViewById(R.id.status);
        ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
        // statusBadge and statusBadgeText are null-checked before use, so the layout may leave
        // them out. Every other view looked up here is used without a check and must exist in
        // play_history_item.
        FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
        TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
        ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
        ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

        // A null status becomes the empty string, which matches no case below and so falls to the
        // default branch. A row with no status is therefore shown as Bid Confirmed with the IN
        // PLAY badge.
        String betStat;
        if (hist.getBet_stat() == null) {
            betStat = "";
        } else {
            betStat = hist.getBet_stat();
        }
        int statusColor;
        int rowBg;
        int badgeBg;
        int badgeTextBg;
        int statusIcon;
        int playIconRes;
        String statusLabel;
        String badgeLabel;
        // Maps the status to one color, shared by the amount text and the badge text, plus row,
        // badge and chip backgrounds, a status icon, a ripple for the play icons and two labels.
        // Matching is exact and case-sensitive, so only Won, Lose and Refund get their own branch;
        // won, Pending or any unknown value takes the default.
        switch (betStat) {
            case "Won":
                statusColor = -16484265;
                rowBg = R.drawable.bg_play_wrapper_won;
                badgeBg = R.drawable.bg_status_won_badge;
                badgeTextBg = R.drawable.bg_close_badge_won;
                statusIcon = R.drawable.ic_trophy;
                playIconRes = R.drawable.ripple_won;
                statusLabel = "Bid Won";
                badgeLabel = "WON";
                break;
            case "Lose":
                statusColor = -4645860;
                rowBg = R.drawable.bg_play_wrapper_lost;
                badgeBg = R.drawable.bg_status_lost_badge;
                badgeTextBg = R.drawable.bg_close_badge_lost;
                statusIcon = R.drawable.ic_lose;
                playIconRes = R.drawable.ripple_lost;
                statusLabel = "Bid Lost";
                badgeLabel = "LOST";
                break;
            case "Refund":
                statusColor = -16553567;
                rowBg = R.drawable.bg_play_wrapper_refund;
                badgeBg = R.drawable.bg_status_refund_badge;
                badgeTextBg = R.drawable.bg_close_badge_refund;
                statusIcon = R.drawable.ic_refunds;
                playIconRes = R.drawable.ripple_refund;
                statusLabel = "Refunded";
                badgeLabel = "REFUND";
                break;
            // Pending also lands here and keeps these colors and labels. Only the play-icon step
            // below treats Pending differently from an unknown status.
            default:
                statusColor = -12371766;
                rowBg = R.drawable.bg_play_wrapper_success;
                badgeBg = R.drawable.bg_status_pending_badge;
                badgeTextBg = R.drawable.bg_close_badge_success;
                statusIcon = R.drawable.ic_pending;
                playIconRes = R.drawable.ripple;
                statusLabel = "Bid Confirmed";
                badgeLabel = "IN PLAY";
                break;
        }
        // The status icon is set before the host cast, so a wrong host type still throws on the
        // next line before any other view is filled.
        statusIconView.setImageResource(statusIcon);
        // In mode 4 the host must be a PlaylistMaFragment. animateImage is that class's static
        // helper, which takes the fragment and the target ImageView.
        PlaylistMaFragment fragment = (PlaylistMaFragment) this.host;
        // Pending swaps both icons for a pending ripple on the left and a current-play icon on the
        // right. Lose keeps its own ripple on the left and shows a lose icon on the right. Every
        // other status shows the status ripple on both sides. Both icons are made visible in each
        // branch.
        if ("Pending".equals(betStat)) {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMaFragment.animateImage(fragment, playIconLeft, R.drawable.ripple_pending);
            PlaylistMaFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_play);
        } else if ("Lose".equals(betStat)) {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMaFragment.animateImage(fragment, playIconLeft, playIconRes);
            PlaylistMaFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_lose);
        } else {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMaFragment.animateImage(fragment, playIconLeft, playIconRes);
            PlaylistMaFragment.animateImage(fragment, playIconRight, playIconRes);
        }
        // Every switch branch assigns all eight variables, which Java requires before these uses,
        // so any status, including an unknown one, gets a complete set of backgrounds, colors and
        // labels.
        content.setBackgroundResource(rowBg);
        if (statusBadge != null) {
            statusBadge.setBackgroundResource(badgeBg);
        }
        amountText.setTextColor(statusColor);
        statusText.setText(statusLabel);
        if (statusBadgeText != null) {
            statusBadgeText.setText(badgeLabel);
            statusBadgeText.setBackgroundResource(badgeTextBg);
            statusBadgeText.setTextColor(statusColor);
        }
        // A null bet type becomes empty, which the default case below turns into the label Bet.
        String betType;
        if (hist.getBet_type() == null) {
            betType = "";
        } else {
            betType = hist.getBet_type();
        }
        String typeLabel;
        // jodi, digit and panna get fixed labels: Jodi, Single and Patti. Any other non-empty type
        // is shown with its first character upper-cased in the default locale, so sangam becomes
        // Sangam. An empty or null type shows Bet.
        switch (betType) {
            case "jodi":
                typeLabel = "Jodi";
                break;
            case "digit":
                typeLabel = "Single";
                break;
            case "panna":
                typeLabel = "Patti";
                break;
            default:
                if (betType.length() > 0) {
                    typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                } else {
                    typeLabel = "Bet";
                }
                break;
        }
        String shiftLabel;
        // Only the exact shift value 1 is Open. Null, empty, 2 or any other value is shown as
        // Close.
        if ((hist.getBet_shift() == null ? "" : hist.getBet_shift()).equals("1")) {
            shiftLabel = "Open";
        } else {
            shiftLabel = "Close";
        }
        String betDigit;
        if (hist.getBet_digit() != null) {
            betDigit = hist.getBet_digit();
        } else {
            betDigit = "";
        }
        // The first argument joins the type and shift labels, giving for example Jodi  •  Open for
        // a jodi bet on shift 1. PlayHist.buildDescriptor also gets the bet digits, with null
        // turned into empty, and the status color chosen above.
        descriptionText.setText(PlayHist.buildDescriptor(typeLabel + "  •  " + shiftLabel, betDigit, statusColor));
        tvShift.setText(shiftLabel);
        // The amount is appended as is to the Rs. prefix through string concatenation; its color
        // was already set from the status.
        amountText.setText("Rs. " + hist.getAmount());
        try {
            // The creation time must be in the form yyyy-MM-dd HH:mm:ss. It is parsed in the
            // default locale and time zone, then shown as a date followed by a 12-hour time
            // through DateFormatHelper. On ParseException the date view keeps its layout text and
            // the row is still returned.
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
            dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * Fills a play row for mode 5 the same way the mode 4 helper does, except that host is cast to
     * PlaylistMmFragment and that class's animateImage animates the icons. The same rules apply: a
     * PlayHist at position, a FragmentActivity context, and a host of the right type.
     */
    private final View getPlayHistoryViewMm(int position, View view, ViewGroup parent) {
        PlayHist hist = (PlayHist) this.items.get(position);
        // Casting context to FragmentActivity means a plain Context fails here, even though only
        // getSystemService is called on it.
        View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

        LinearLayout content = itemView.findViewById(R.id.content);
        TextView amountText = itemView.findViewById(R.id.amount);
        TextView descriptionText = itemView.findViewById(R.id.description);
        TextView dateText = itemView.findViewById(R.id.date);
        TextView tvShift = itemView.findViewById(R.id.tvShift);
        TextView statusText = itemView.findViewById(R.id.status);
        ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
        FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
        TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
        ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
        ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

        // A null status becomes empty and takes the default branch below, showing Bid Confirmed
        // with IN PLAY.
        String betStat;
        if (hist.getBet_stat() == null) {
            betStat = "";
        } else {
            betStat = hist.getBet_stat();
        }
        int statusColor;
        int rowBg;
        int badgeBg;
        int badgeTextBg;
        int statusIcon;
        int playIconRes;
        String statusLabel;
        String badgeLabel;
        // Same status table as the mode 4 helper. Because each play-row builder carries its own
        // copy, a change made in one of them alone leaves one history list styled differently from
        // the others.
        switch (betStat) {
            case "Won":
                statusColor = -16484265;
                rowBg = R.drawable.bg_play_wrapper_won;
                badgeBg = R.drawable.bg_status_won_badge;
                badgeTextBg = R.drawable.bg_close_badge_won;
                statusIcon = R.drawable.ic_trophy;
                playIconRes = R.drawable.ripple_won;
                statusLabel = "Bid Won";
                badgeLabel = "WON";
                break;
            case "Lose":
                statusColor = -4645860;
                rowBg = R.drawable.bg_play_wrapper_lost;
                badgeBg = R.drawable.bg_status_lost_badge;
                badgeTextBg = R.drawable.bg_close_badge_lost;
                statusIcon = R.drawable.ic_lose;
                playIconRes = R.drawable.ripple_lost;
                statusLabel = "Bid Lost";
                badgeLabel = "LOST";
                break;
            case "Refund":
                statusColor = -16553567;
                rowBg = R.drawable.bg_play_wrapper_refund;
                badgeBg = R.drawable.bg_status_refund_badge;
                badgeTextBg = R.drawable.bg_close_badge_refund;
                statusIcon = R.drawable.ic_refunds;
                playIconRes = R.drawable.ripple_refund;
                statusLabel = "Refunded";
                badgeLabel = "REFUND";
                break;
            default:
                statusColor = -12371766;
                rowBg = R.drawable.bg_play_wrapper_success;
                badgeBg = R.drawable.bg_status_pending_badge;
                badgeTextBg = R.drawable.bg_close_badge_success;
                statusIcon = R.drawable.ic_pending;
                playIconRes = R.drawable.ripple;
                statusLabel = "Bid Confirmed";
                badgeLabel = "IN PLAY";
                break;
        }
        statusIconView.setImageResource(statusIcon);
        // In mode 5 the host must be a PlaylistMmFragment; any other type throws
        // ClassCastException here, after the status icon is already set.
        PlaylistMmFragment fragment = (PlaylistMmFragment) this.host;
        // The same three icon cases as in mode 4: Pending gets the pending ripple and the
        // current-play icon, Lose gets its ripple and the lose icon, and every other status gets
        // the status ripple on both sides.
        if ("Pending".equals(betStat)) {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMmFragment.animateImage(fragment, playIconLeft, R.drawable.ripple_pending);
            PlaylistMmFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_play);
        } else if ("Lose".equals(betStat)) {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMmFragment.animateImage(fragment, playIconLeft, playIconRes);
            PlaylistMmFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_lose);
        } else {
            playIconLeft.setVisibility(View.VISIBLE);
            playIconRight.setVisibility(View.VISIBLE);
            PlaylistMmFragment.animateImage(fragment, playIconLeft, playIconRes);
            PlaylistMmFragment.animateImage(fragment, playIconRight, playIconRes);
        }
        content.setBackgroundResource(rowBg);
        if (statusBadge != null) {
            statusBadge.setBackgroundResource(badgeBg);
        }
        amountText.setTextColor(statusColor);
        statusText.setText(statusLabel);
        if (statusBadgeText != null) {
            statusBadgeText.setText(badgeLabel);
            statusBadgeText.setBackgroundResource(badgeTextBg);
            statusBadgeText.setTextColor(statusColor);
        }
        String betType;
        if (hist.getBet_type() == null) {
            betType = "";
        } else {
            betType = hist.getBet_type();
        }
        String typeLabel;
        switch (betType) {
            case "jodi":
                typeLabel = "Jodi";
                break;
            case "digit":
                typeLabel = "Single";
                break;
            case "panna":
                typeLabel = "Patti";
                break;
            default:
                if (betType.length() > 0) {
                    typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                } else {
                    typeLabel = "Bet";
                }
                break;
        }
        String shiftLabel;
        // Null is replaced by empty before the comparison, so a missing shift is shown as Close
        // rather than throwing.
        if ((hist.getBet_shift() == null ? "" : hist.getBet_shift()).equals("1")) {
            shiftLabel = "Open";
        } else {
            shiftLabel = "Close";
        }
        String betDigit;
        if (hist.getBet_digit() != null) {
            betDigit = hist.getBet_digit();
        } else {
            betDigit = "";
        }
        // For example a panna bet on shift 2 gives Patti  •  Close as the first argument, with the
        // digits and the status color passed alongside.
        descriptionText.setText(PlayHist.buildDescriptor(typeLabel + "  •  " + shiftLabel, betDigit, statusColor));
        tvShift.setText(shiftLabel);
        amountText.setText("Rs. " + hist.getAmount());
        try {
            // A timestamp that does not match the pattern is only logged; the rest of the row is
            // already filled by this point.
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
            dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * Builds one row per call from items.get(position), choosing the builder by mode. Only mode 0
     * reads a Withdrawals item and uses context without casting it. Modes 1, 2, 3 and the default
     * build play rows inline, and modes 4 and 5 delegate to the private helpers.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.mode) {
            case 0: {
                // Mode 0 requires a Withdrawals element at this position; a PlayHist here throws
                // ClassCastException.
                Withdrawals item = (Withdrawals) this.items.get(position);
                // Here context is used without a cast, so mode 0 works with any Context, unlike
                // the play-row modes.
                View itemView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.withdrawal_item, (ViewGroup) null);

                LinearLayout content = itemView.findViewById(R.id.content);
                TextView amountText = itemView.findViewById(R.id.amount);
                TextView descriptionText = itemView.findViewById(R.id.description);
                TextView dateText = itemView.findViewById(R.id.date);
                TextView statusText = itemView.findViewById(R.id.withdrawalStatus);
                TextView modeText = itemView.findViewById(R.id.withdrawal_mode);
                ImageView infoIcon = itemView.findViewById(R.id.viewBox);
                View divider = itemView.findViewById(R.id.divider);
                // waitMsg, expectMsg and safeMsg are each null-checked before use, so the layout
                // may leave any of them out.
                TextView waitMsg = itemView.findViewById(R.id.waitMsg);
                TextView expectMsg = itemView.findViewById(R.id.expectMsg);
                TextView safeMsg = itemView.findViewById(R.id.safeMsg);
                // The badge frame and badge text are null-checked as well; every other view found
                // here must exist in withdrawal_item.
                FrameLayout statusBadge = itemView.findViewById(R.id.withdrawalStatusBadge);
                TextView statusBadgeText = itemView.findViewById(R.id.withdrawalStatusBadgeText);

                // is_processed is a string code. Null becomes empty, which the switch treats like
                // any unknown code, so a missing status is shown as Rejected.
                String status;
                if (item.getIs_processed() != null) {
                    status = item.getIs_processed();
                } else {
                    status = "";
                }

                int rowBg;
                int badgeBg;
                int badgeTextBg;
                int accentColor;
                int badgeTextColor;
                int iconVisible;
                int actionsVisible;
                String statusLabel;
                String badgeText;

                // Each status sets the row, badge and chip backgrounds, an accent color used for
                // both the amount and the badge text, whether the receipt icon shows (only for 1),
                // and whether the wait, expected and safe messages and the divider apply (only for
                // 0 and 2). Any code other than 0, 1 or 2, for example 3 or empty, is shown as
                // Rejected.
                switch (status) {
                    case "0": // Pending
                        rowBg = R.drawable.bg_withdrawal_pending;
                        badgeBg = R.drawable.bg_withdrawal_badge_pending;
                        badgeTextBg = R.drawable.bg_withdrawal_chip_pending;
                        badgeText = "PENDING";
                        accentColor = -12371766;
                        badgeTextColor = -12371766;
                        // Both flags are ints used as booleans and are tested with != 0 below.
                        actionsVisible = 1;
                        iconVisible = 0;
                        statusLabel = "Pending";
                        break;
                    case "1": // Successful
                        badgeTextBg = R.drawable.bg_withdrawal_chip_success;
                        rowBg = R.drawable.bg_withdrawal_success;
                        badgeBg = R.drawable.bg_withdrawal_badge_success;
                        statusLabel = "Successful";
                        accentColor = -16484265;
                        badgeTextColor = -16484265;
                        iconVisible = 1;
                        badgeText = "SUCCESS";
                        actionsVisible = 0;
                        break;
                    case "2": // Processing
                        accentColor = -4959479;
                        badgeTextBg = R.drawable.bg_withdrawal_chip_processing;
                        rowBg = R.drawable.bg_withdrawal_processing;
                        badgeBg = R.drawable.bg_withdrawal_badge_processing;
                        iconVisible = 0;
                        badgeTextColor = -4959479;
                        statusLabel = "Processing";
                        badgeText = "PROCESSING";
                        actionsVisible = 1;
                        break;
                    default: // Rejected
                        rowBg = R.drawable.bg_withdrawal_rejected;
                        badgeBg = R.drawable.bg_withdrawal_badge_rejected;
                        badgeTextBg = R.drawable.bg_withdrawal_chip_rejected;
                        accentColor = -4645860;
                        badgeTextColor = -4645860;
                        iconVisible = 0;
                        statusLabel = "Rejected";
                        badgeText = "REJECTED";
                        actionsVisible = 0;
                        break;
                }

                // Each branch assigns all nine variables, so these uses compile and every code,
                // known or not, gets complete styling.
                content.setBackgroundResource(rowBg);
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                amountText.setTextColor(accentColor);
                statusText.setText(statusLabel);
                if (statusBadgeText != null) {
                    statusBadgeText.setText(badgeText);
                    statusBadgeText.setBackgroundResource(badgeTextBg);
                    statusBadgeText.setTextColor(badgeTextColor);
                }

                // For every status except 1 the receipt icon is INVISIBLE, which keeps its space
                // in the layout, while the divider is GONE and takes no space when the action
                // messages are off.
                infoIcon.setVisibility(iconVisible != 0 ? View.VISIBLE : View.INVISIBLE);
                divider.setVisibility(actionsVisible != 0 ? View.VISIBLE : View.GONE);

                // Only pending and processing rows cast host to WithdrawalHistoryActivity and read
                // its minHours and maxHours, so only those rows depend on the host type.
                if (actionsVisible != 0) {
                    WithdrawalHistoryActivity hostActivity = (WithdrawalHistoryActivity) this.host;
                    if (waitMsg != null) {
                        // With minHours 2 and maxHours 6 the text reads Please wait 2 to 6 hours
                        // to process payment.
                        waitMsg.setText("⏱  Please wait " + hostActivity.minHours + " to " + hostActivity.maxHours + " hours to process payment");
                    }

                    if (expectMsg != null) {
                        // A null or empty date leaves expectedText null, which hides expectMsg
                        // below instead of showing a partial range.
                        String dateStr = item.getDate();
                        // Time range in which the payment is expected: request time plus min and max hours
                        String expectedText = null;
                        if (dateStr != null && !dateStr.isEmpty()) {
                            try {
                                // Locale.US fixes the parse and the AM/PM marker regardless of the
                                // device language. Both formats use the default time zone, so the
                                // added hours are shown in the same zone the request time was read
                                // in.
                                DateFormat fullFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                DateFormat shortFmt = new SimpleDateFormat("h:mm a", Locale.US);
                                Date raw = fullFmt.parse(dateStr);
                                if (raw != null) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(raw);
                                    // Adding through Calendar rolls correctly past midnight: a
                                    // request at 22:30 with minHours 2 and maxHours 6 gives 12:30
                                    // AM  —  4:30 AM. Only the time of day is shown, so a window
                                    // that ends on the next day is not marked as such.
                                    cal.add(Calendar.HOUR_OF_DAY, hostActivity.minHours);
                                    String start = shortFmt.format(cal.getTime());
                                    // Resetting to the request time makes maxHours count from the
                                    // request. Without it the end of the window would fall
                                    // minHours plus maxHours after the request, 8 hours in the
                                    // example above.
                                    cal.setTime(raw);
                                    cal.add(Calendar.HOUR_OF_DAY, hostActivity.maxHours);
                                    expectedText = start + "  —  " + shortFmt.format(cal.getTime());
                                }
                            } catch (ParseException e) {
                                // An unparseable date hides the expected message rather than
                                // failing the whole row.
                                expectedText = null;
                            }
                        }

                        // Visibility is set in both branches because a successful parse must show
                        // the message and any failure must remove it.
                        if (expectedText != null) {
                            expectMsg.setText("Expected by " + expectedText);
                            expectMsg.setVisibility(View.VISIBLE);
                        } else {
                            expectMsg.setVisibility(View.GONE);
                        }
                    }

                    if (safeMsg != null) {
                        // The safety notice is the same fixed text on every pending or processing
                        // row.
                        safeMsg.setText("✓ Your money is 100% safe  •  Please don't disturb admin");
                    }
                }

                // The transaction id is concatenated as is, so a null id would show as #null.
                descriptionText.setText("#" + item.getTxn_id());
                String mode = item.getMode();
                // The payment mode is hidden when it is null, empty, or the literal text null in
                // any letter case, such as NULL. Any other value is shown as is.
                if (mode != null && mode.length() > 0 && !"null".equalsIgnoreCase(mode)) {
                    modeText.setText(mode);
                    modeText.setVisibility(View.VISIBLE);
                } else {
                    modeText.setVisibility(View.GONE);
                }
                // The amount gets a minus sign before the Rs. prefix; its color was set from the
                // accent color of the status.
                amountText.setText("− Rs. " + item.getAmount());
                // The receipt listener is attached on every row and gets this adapter and the
                // item, though the icon is only made visible for status 1.
                infoIcon.setOnClickListener(new WithdrawalReceiptClickListener(this, item));

                try {
                    // Unlike the play rows, the date is null-checked before parsing. A null date
                    // keeps the layout text, and a malformed one is only logged.
                    if (item.getDate() != null) {
                        Date dateVal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getDate());
                        dateText.setText(DateFormatHelper.format(dateVal, "dd MMM yyyy") + " " + DateFormatHelper.format(dateVal, "h:mm a"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return itemView;
            }
            // Mode 1 builds a play row with a PlayHistoryFragment host. It differs from modes 2 to
            // 5 in how it shows the shift: the raw shift value gets a Baji prefix instead of being
            // turned into Open or Close.
            case 1: {
                PlayHist hist = (PlayHist) this.items.get(position);
                // As in the other play modes, context must be a FragmentActivity and the element
                // at this position must be a PlayHist.
                View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

                LinearLayout content = itemView.findViewById(R.id.content);
                TextView amountText = itemView.findViewById(R.id.amount);
                TextView descriptionText = itemView.findViewById(R.id.description);
                TextView dateText = itemView.findViewById(R.id.date);
                TextView tvShift = itemView.findViewById(R.id.tvShift);
                TextView statusText = itemView.findViewById(R.id.status);
                ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
                FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
                TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
                ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
                ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

                // A null status becomes empty and takes the default branch, showing Bid Confirmed
                // with the IN PLAY badge.
                String betStat;
                if (hist.getBet_stat() == null) {
                    betStat = "";
                } else {
                    betStat = hist.getBet_stat();
                }
                int statusColor;
                int rowBg;
                int badgeBg;
                int badgeTextBg;
                int statusIcon;
                int playIconRes;
                String statusLabel;
                String badgeLabel;
                // The same status table appears in every play-row builder. Changing it in one
                // branch alone makes that history list differ from the rest.
                switch (betStat) {
                    case "Won":
                        statusColor = -16484265;
                        rowBg = R.drawable.bg_play_wrapper_won;
                        badgeBg = R.drawable.bg_status_won_badge;
                        badgeTextBg = R.drawable.bg_close_badge_won;
                        statusIcon = R.drawable.ic_trophy;
                        playIconRes = R.drawable.ripple_won;
                        statusLabel = "Bid Won";
                        badgeLabel = "WON";
                        break;
                    case "Lose":
                        statusColor = -4645860;
                        rowBg = R.drawable.bg_play_wrapper_lost;
                        badgeBg = R.drawable.bg_status_lost_badge;
                        badgeTextBg = R.drawable.bg_close_badge_lost;
                        statusIcon = R.drawable.ic_lose;
                        playIconRes = R.drawable.ripple_lost;
                        statusLabel = "Bid Lost";
                        badgeLabel = "LOST";
                        break;
                    case "Refund":
                        statusColor = -16553567;
                        rowBg = R.drawable.bg_play_wrapper_refund;
                        badgeBg = R.drawable.bg_status_refund_badge;
                        badgeTextBg = R.drawable.bg_close_badge_refund;
                        statusIcon = R.drawable.ic_refunds;
                        playIconRes = R.drawable.ripple_refund;
                        statusLabel = "Refunded";
                        badgeLabel = "REFUND";
                        break;
                    default:
                        statusColor = -12371766;
                        rowBg = R.drawable.bg_play_wrapper_success;
                        badgeBg = R.drawable.bg_status_pending_badge;
                        badgeTextBg = R.drawable.bg_close_badge_success;
                        statusIcon = R.drawable.ic_pending;
                        playIconRes = R.drawable.ripple;
                        statusLabel = "Bid Confirmed";
                        badgeLabel = "IN PLAY";
                        break;
                }
                statusIconView.setImageResource(statusIcon);
                // In mode 1 the host must be a PlayHistoryFragment, and that class's static helper
                // for the icons is named setAnimatedImage rather than animateImage.
                PlayHistoryFragment fragment = (PlayHistoryFragment) this.host;
                // Pending gets the pending ripple and the current-play icon, Lose gets its ripple
                // and the lose icon, and any other status gets the status ripple on both icons,
                // which are always made visible.
                if ("Pending".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconLeft, R.drawable.ripple_pending);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconRight, R.drawable.ic_current_play);
                } else if ("Lose".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconLeft, playIconRes);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconRight, R.drawable.ic_current_lose);
                } else {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconLeft, playIconRes);
                    PlayHistoryFragment.setAnimatedImage(fragment, playIconRight, playIconRes);
                }
                content.setBackgroundResource(rowBg);
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                amountText.setTextColor(statusColor);
                statusText.setText(statusLabel);
                if (statusBadgeText != null) {
                    statusBadgeText.setText(badgeLabel);
                    statusBadgeText.setBackgroundResource(badgeTextBg);
                    statusBadgeText.setTextColor(statusColor);
                }
                String betType;
                if (hist.getBet_type() == null) {
                    betType = "";
                } else {
                    betType = hist.getBet_type();
                }
                String typeLabel;
                // Same type labels as elsewhere: Jodi, Single and Patti for the three known types,
                // a capitalized first letter for any other non-empty type, and Bet for empty or
                // null.
                switch (betType) {
                    case "jodi":
                        typeLabel = "Jodi";
                        break;
                    case "digit":
                        typeLabel = "Single";
                        break;
                    case "panna":
                        typeLabel = "Patti";
                        break;
                    default:
                        if (betType.length() > 0) {
                            typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                        } else {
                            typeLabel = "Bet";
                        }
                        break;
                }
                // The shift is kept as raw text here; null becomes empty, which decides below
                // whether a Baji part is added to the description.
                String betShift;
                if (hist.getBet_shift() == null) {
                    betShift = "";
                } else {
                    betShift = hist.getBet_shift();
                }
                String betDigit = hist.getBet_digit() == null ? "" : hist.getBet_digit();
                // The label is typeLabel, passed to UrlHelper.builder, followed by   •  Baji and
                // the shift only when the shift is non-empty. For example a digit bet on shift 3
                // gives Single  •  Baji 3, and one with no shift gives just Single. It goes to
                // buildDescriptor with the digits and the status color.
                descriptionText.setText(PlayHist.buildDescriptor(UrlHelper.builder(typeLabel)
                        .append(betShift.length() > 0 ? "  •  Baji ".concat(betShift) : "").toString(), betDigit, statusColor));
                // tvShift always gets the prefix, so an empty shift shows Baji followed by only a
                // space.
                tvShift.setText("Baji ".concat(betShift));
                // String.valueOf gives the same text as the concatenation the other modes use.
                amountText.setText("Rs. ".concat(String.valueOf(hist.getAmount())));
                try {
                    // The same yyyy-MM-dd HH:mm:ss parse as the other play rows; on ParseException
                    // the date keeps its layout text.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
                    dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return itemView;
            }
            // Mode 2 builds a play row with a PlaylistFmFragment host and shows the shift as Open
            // or Close, like modes 3, 4 and 5.
            case 2: {
                PlayHist hist = (PlayHist) this.items.get(position);
                // The cast to FragmentActivity throws for any other Context before the row is
                // inflated.
                View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

                LinearLayout content = itemView.findViewById(R.id.content);
                TextView amountText = itemView.findViewById(R.id.amount);
                TextView descriptionText = itemView.findViewById(R.id.description);
                TextView dateText = itemView.findViewById(R.id.date);
                TextView tvShift = itemView.findViewById(R.id.tvShift);
                TextView statusText = itemView.findViewById(R.id.status);
                ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
                FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
                TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
                ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
                ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

                // Null status falls to the default branch, just as in the other play rows.
                String betStat;
                if (hist.getBet_stat() == null) {
                    betStat = "";
                } else {
                    betStat = hist.getBet_stat();
                }
                int statusColor;
                int rowBg;
                int badgeBg;
                int badgeTextBg;
                int statusIcon;
                int playIconRes;
                String statusLabel;
                String badgeLabel;
                // Same mapping from status to color, drawables and labels as in the other play
                // builders; only Won, Lose and Refund are distinct, and everything else shares the
                // default.
                switch (betStat) {
                    case "Won":
                        statusColor = -16484265;
                        rowBg = R.drawable.bg_play_wrapper_won;
                        badgeBg = R.drawable.bg_status_won_badge;
                        badgeTextBg = R.drawable.bg_close_badge_won;
                        statusIcon = R.drawable.ic_trophy;
                        playIconRes = R.drawable.ripple_won;
                        statusLabel = "Bid Won";
                        badgeLabel = "WON";
                        break;
                    case "Lose":
                        statusColor = -4645860;
                        rowBg = R.drawable.bg_play_wrapper_lost;
                        badgeBg = R.drawable.bg_status_lost_badge;
                        badgeTextBg = R.drawable.bg_close_badge_lost;
                        statusIcon = R.drawable.ic_lose;
                        playIconRes = R.drawable.ripple_lost;
                        statusLabel = "Bid Lost";
                        badgeLabel = "LOST";
                        break;
                    case "Refund":
                        statusColor = -16553567;
                        rowBg = R.drawable.bg_play_wrapper_refund;
                        badgeBg = R.drawable.bg_status_refund_badge;
                        badgeTextBg = R.drawable.bg_close_badge_refund;
                        statusIcon = R.drawable.ic_refunds;
                        playIconRes = R.drawable.ripple_refund;
                        statusLabel = "Refunded";
                        badgeLabel = "REFUND";
                        break;
                    default:
                        statusColor = -12371766;
                        rowBg = R.drawable.bg_play_wrapper_success;
                        badgeBg = R.drawable.bg_status_pending_badge;
                        badgeTextBg = R.drawable.bg_close_badge_success;
                        statusIcon = R.drawable.ic_pending;
                        playIconRes = R.drawable.ripple;
                        statusLabel = "Bid Confirmed";
                        badgeLabel = "IN PLAY";
                        break;
                }
                statusIconView.setImageResource(statusIcon);
                // In mode 2 the host must be a PlaylistFmFragment, and its static animateImage
                // draws both play icons.
                PlaylistFmFragment fragment = (PlaylistFmFragment) this.host;
                // The same three icon cases apply: Pending, Lose, and every other status.
                if ("Pending".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistFmFragment.animateImage(fragment, playIconLeft, R.drawable.ripple_pending);
                    PlaylistFmFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_play);
                } else if ("Lose".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistFmFragment.animateImage(fragment, playIconLeft, playIconRes);
                    PlaylistFmFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_lose);
                } else {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistFmFragment.animateImage(fragment, playIconLeft, playIconRes);
                    PlaylistFmFragment.animateImage(fragment, playIconRight, playIconRes);
                }
                // Backgrounds and colors are applied only after the icon step, so a host cast
                // failure leaves only the status icon set on this row.
                content.setBackgroundResource(rowBg);
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                amountText.setTextColor(statusColor);
                statusText.setText(statusLabel);
                if (statusBadgeText != null) {
                    statusBadgeText.setText(badgeLabel);
                    statusBadgeText.setBackgroundResource(badgeTextBg);
                    statusBadgeText.setTextColor(statusColor);
                }
                String betType;
                if (hist.getBet_type() == null) {
                    betType = "";
                } else {
                    betType = hist.getBet_type();
                }
                String typeLabel;
                switch (betType) {
                    case "jodi":
                        typeLabel = "Jodi";
                        break;
                    case "digit":
                        typeLabel = "Single";
                        break;
                    case "panna":
                        typeLabel = "Patti";
                        break;
                    default:
                        if (betType.length() > 0) {
                            typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                        } else {
                            typeLabel = "Bet";
                        }
                        break;
                }
                String shiftLabel;
                // Only the exact value 1 is Open; null, empty or any other shift is Close.
                if ((hist.getBet_shift() == null ? "" : hist.getBet_shift()).equals("1")) {
                    shiftLabel = "Open";
                } else {
                    shiftLabel = "Close";
                }
                String betDigit = hist.getBet_digit() == null ? "" : hist.getBet_digit();
                // For example a jodi bet on shift 1 gives Jodi  •  Open as the label passed to
                // buildDescriptor.
                descriptionText.setText(PlayHist.buildDescriptor(typeLabel + "  •  " + shiftLabel, betDigit, statusColor));
                tvShift.setText(shiftLabel);
                amountText.setText("Rs. " + hist.getAmount());
                try {
                    // An unparseable creation time is logged and the row is still returned with
                    // the other fields filled.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
                    dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return itemView;
            }
            // Mode 3 builds a play row with a PlaylistKaFragment host, again showing the shift as
            // Open or Close.
            case 3: {
                PlayHist hist = (PlayHist) this.items.get(position);
                // context must be a FragmentActivity here as well.
                View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

                LinearLayout content = itemView.findViewById(R.id.content);
                TextView amountText = itemView.findViewById(R.id.amount);
                TextView descriptionText = itemView.findViewById(R.id.description);
                TextView dateText = itemView.findViewById(R.id.date);
                TextView tvShift = itemView.findViewById(R.id.tvShift);
                TextView statusText = itemView.findViewById(R.id.status);
                ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
                FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
                TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
                ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
                ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

                // A null status becomes empty and is displayed as Bid Confirmed with IN PLAY.
                String betStat;
                if (hist.getBet_stat() == null) {
                    betStat = "";
                } else {
                    betStat = hist.getBet_stat();
                }
                int statusColor;
                int rowBg;
                int badgeBg;
                int badgeTextBg;
                int statusIcon;
                int playIconRes;
                String statusLabel;
                String badgeLabel;
                // The status table matches the other play rows; an unknown value such as Void
                // takes the default branch.
                switch (betStat) {
                    case "Won":
                        statusColor = -16484265;
                        rowBg = R.drawable.bg_play_wrapper_won;
                        badgeBg = R.drawable.bg_status_won_badge;
                        badgeTextBg = R.drawable.bg_close_badge_won;
                        statusIcon = R.drawable.ic_trophy;
                        playIconRes = R.drawable.ripple_won;
                        statusLabel = "Bid Won";
                        badgeLabel = "WON";
                        break;
                    case "Lose":
                        statusColor = -4645860;
                        rowBg = R.drawable.bg_play_wrapper_lost;
                        badgeBg = R.drawable.bg_status_lost_badge;
                        badgeTextBg = R.drawable.bg_close_badge_lost;
                        statusIcon = R.drawable.ic_lose;
                        playIconRes = R.drawable.ripple_lost;
                        statusLabel = "Bid Lost";
                        badgeLabel = "LOST";
                        break;
                    case "Refund":
                        statusColor = -16553567;
                        rowBg = R.drawable.bg_play_wrapper_refund;
                        badgeBg = R.drawable.bg_status_refund_badge;
                        badgeTextBg = R.drawable.bg_close_badge_refund;
                        statusIcon = R.drawable.ic_refunds;
                        playIconRes = R.drawable.ripple_refund;
                        statusLabel = "Refunded";
                        badgeLabel = "REFUND";
                        break;
                    default:
                        statusColor = -12371766;
                        rowBg = R.drawable.bg_play_wrapper_success;
                        badgeBg = R.drawable.bg_status_pending_badge;
                        badgeTextBg = R.drawable.bg_close_badge_success;
                        statusIcon = R.drawable.ic_pending;
                        playIconRes = R.drawable.ripple;
                        statusLabel = "Bid Confirmed";
                        badgeLabel = "IN PLAY";
                        break;
                }
                statusIconView.setImageResource(statusIcon);
                // In mode 3 the host must be a PlaylistKaFragment, whose static animateImage is
                // used for both icons.
                PlaylistKaFragment fragment = (PlaylistKaFragment) this.host;
                // Pending, Lose and every other status get the same icon pairs as in the other
                // play modes.
                if ("Pending".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistKaFragment.animateImage(fragment, playIconLeft, R.drawable.ripple_pending);
                    PlaylistKaFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_play);
                } else if ("Lose".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistKaFragment.animateImage(fragment, playIconLeft, playIconRes);
                    PlaylistKaFragment.animateImage(fragment, playIconRight, R.drawable.ic_current_lose);
                } else {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlaylistKaFragment.animateImage(fragment, playIconLeft, playIconRes);
                    PlaylistKaFragment.animateImage(fragment, playIconRight, playIconRes);
                }
                content.setBackgroundResource(rowBg);
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                amountText.setTextColor(statusColor);
                statusText.setText(statusLabel);
                if (statusBadgeText != null) {
                    statusBadgeText.setText(badgeLabel);
                    statusBadgeText.setBackgroundResource(badgeTextBg);
                    statusBadgeText.setTextColor(statusColor);
                }
                String betType;
                if (hist.getBet_type() == null) {
                    betType = "";
                } else {
                    betType = hist.getBet_type();
                }
                String typeLabel;
                // Type labels follow the same rules: fixed labels for the three known types, a
                // capitalized first letter for other non-empty ones, and Bet when the type is
                // empty.
                switch (betType) {
                    case "jodi":
                        typeLabel = "Jodi";
                        break;
                    case "digit":
                        typeLabel = "Single";
                        break;
                    case "panna":
                        typeLabel = "Patti";
                        break;
                    default:
                        if (betType.length() > 0) {
                            typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                        } else {
                            typeLabel = "Bet";
                        }
                        break;
                }
                String shiftLabel;
                // Null is replaced by empty before comparing, so only the value 1 shows Open.
                if ((hist.getBet_shift() == null ? "" : hist.getBet_shift()).equals("1")) {
                    shiftLabel = "Open";
                } else {
                    shiftLabel = "Close";
                }
                String betDigit = hist.getBet_digit() == null ? "" : hist.getBet_digit();
                // For example a panna bet on shift 2 gives Patti  •  Close as the first argument.
                descriptionText.setText(PlayHist.buildDescriptor(typeLabel + "  •  " + shiftLabel, betDigit, statusColor));
                tvShift.setText(shiftLabel);
                amountText.setText("Rs. " + hist.getAmount());
                try {
                    // The creation time is parsed with the default locale; a value in another
                    // format is only logged.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
                    dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return itemView;
            }
            // Modes 4 and 5 hand the call, with view and parent, to the private helpers, which
            // return their own newly inflated rows.
            case 4:
                return getPlayHistoryViewMa(position, view, parent);
            case 5:
                return getPlayHistoryViewMm(position, view, parent);
            // Any mode other than 0 to 5, negative values included, builds a Baji-style play row
            // like mode 1, with the host cast to PlayHistoryFragment2.
            default: {
                PlayHist hist = (PlayHist) this.items.get(position);
                // context must be a FragmentActivity, and the element at position must be a
                // PlayHist.
                View itemView = ((LayoutInflater) ((FragmentActivity) this.context).getSystemService("layout_inflater")).inflate(R.layout.play_history_item, (ViewGroup) null);

                LinearLayout content = itemView.findViewById(R.id.content);
                TextView amountText = itemView.findViewById(R.id.amount);
                TextView descriptionText = itemView.findViewById(R.id.description);
                TextView dateText = itemView.findViewById(R.id.date);
                TextView tvShift = itemView.findViewById(R.id.tvShift);
                TextView statusText = itemView.findViewById(R.id.status);
                ImageView statusIconView = itemView.findViewById(R.id.statusIcon);
                FrameLayout statusBadge = itemView.findViewById(R.id.statusBadge);
                TextView statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
                ImageView playIconLeft = itemView.findViewById(R.id.playIconLeft);
                ImageView playIconRight = itemView.findViewById(R.id.playIconRight);

                // A null status becomes empty and falls to the default branch below.
                String betStat;
                if (hist.getBet_stat() == null) {
                    betStat = "";
                } else {
                    betStat = hist.getBet_stat();
                }
                int statusColor;
                int rowBg;
                int badgeBg;
                int badgeTextBg;
                int statusIcon;
                int playIconRes;
                String statusLabel;
                String badgeLabel;
                // Same status table as the other play rows: Won, Lose and Refund are distinct, and
                // all other values, Pending included, share the default colors and labels.
                switch (betStat) {
                    case "Won":
                        statusColor = -16484265;
                        rowBg = R.drawable.bg_play_wrapper_won;
                        badgeBg = R.drawable.bg_status_won_badge;
                        badgeTextBg = R.drawable.bg_close_badge_won;
                        statusIcon = R.drawable.ic_trophy;
                        playIconRes = R.drawable.ripple_won;
                        statusLabel = "Bid Won";
                        badgeLabel = "WON";
                        break;
                    case "Lose":
                        statusColor = -4645860;
                        rowBg = R.drawable.bg_play_wrapper_lost;
                        badgeBg = R.drawable.bg_status_lost_badge;
                        badgeTextBg = R.drawable.bg_close_badge_lost;
                        statusIcon = R.drawable.ic_lose;
                        playIconRes = R.drawable.ripple_lost;
                        statusLabel = "Bid Lost";
                        badgeLabel = "LOST";
                        break;
                    case "Refund":
                        statusColor = -16553567;
                        rowBg = R.drawable.bg_play_wrapper_refund;
                        badgeBg = R.drawable.bg_status_refund_badge;
                        badgeTextBg = R.drawable.bg_close_badge_refund;
                        statusIcon = R.drawable.ic_refunds;
                        playIconRes = R.drawable.ripple_refund;
                        statusLabel = "Refunded";
                        badgeLabel = "REFUND";
                        break;
                    default:
                        statusColor = -12371766;
                        rowBg = R.drawable.bg_play_wrapper_success;
                        badgeBg = R.drawable.bg_status_pending_badge;
                        badgeTextBg = R.drawable.bg_close_badge_success;
                        statusIcon = R.drawable.ic_pending;
                        playIconRes = R.drawable.ripple;
                        statusLabel = "Bid Confirmed";
                        badgeLabel = "IN PLAY";
                        break;
                }
                statusIconView.setImageResource(statusIcon);
                // The host must be a PlayHistoryFragment2, whose static helper for the play icons
                // is named showAnimatedImage.
                PlayHistoryFragment2 fragment = (PlayHistoryFragment2) this.host;
                // The same three icon cases as the other play modes: Pending, Lose, and every
                // other status.
                if ("Pending".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconLeft, R.drawable.ripple_pending);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconRight, R.drawable.ic_current_play);
                } else if ("Lose".equals(betStat)) {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconLeft, playIconRes);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconRight, R.drawable.ic_current_lose);
                } else {
                    playIconLeft.setVisibility(View.VISIBLE);
                    playIconRight.setVisibility(View.VISIBLE);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconLeft, playIconRes);
                    PlayHistoryFragment2.showAnimatedImage(fragment, playIconRight, playIconRes);
                }
                // Backgrounds, colors and badge labels are applied here from the values chosen by
                // the status switch.
                content.setBackgroundResource(rowBg);
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                amountText.setTextColor(statusColor);
                statusText.setText(statusLabel);
                if (statusBadgeText != null) {
                    statusBadgeText.setText(badgeLabel);
                    statusBadgeText.setBackgroundResource(badgeTextBg);
                    statusBadgeText.setTextColor(statusColor);
                }
                String betType;
                if (hist.getBet_type() == null) {
                    betType = "";
                } else {
                    betType = hist.getBet_type();
                }
                String typeLabel;
                // Known types get fixed labels, other non-empty types get a capitalized first
                // letter, and an empty type shows Bet.
                switch (betType) {
                    case "jodi":
                        typeLabel = "Jodi";
                        break;
                    case "digit":
                        typeLabel = "Single";
                        break;
                    case "panna":
                        typeLabel = "Patti";
                        break;
                    default:
                        if (betType.length() > 0) {
                            typeLabel = betType.substring(0, 1).toUpperCase() + betType.substring(1);
                        } else {
                            typeLabel = "Bet";
                        }
                        break;
                }
                // The raw shift is kept as text; null becomes empty, which drops the Baji part
                // from the description.
                String betShift;
                if (hist.getBet_shift() == null) {
                    betShift = "";
                } else {
                    betShift = hist.getBet_shift();
                }
                String betDigit = hist.getBet_digit() == null ? "" : hist.getBet_digit();
                // As in mode 1, the   •  Baji part is appended only for a non-empty shift, so a
                // jodi bet on shift 5 gives Jodi  •  Baji 5.
                descriptionText.setText(PlayHist.buildDescriptor(UrlHelper.builder(typeLabel)
                        .append(betShift.length() > 0 ? "  •  Baji ".concat(betShift) : "").toString(), betDigit, statusColor));
                // An empty shift still shows the Baji prefix followed by a space in tvShift.
                tvShift.setText("Baji ".concat(betShift));
                amountText.setText("Rs. ".concat(String.valueOf(hist.getAmount())));
                try {
                    // The same yyyy-MM-dd HH:mm:ss parse as every play row; failures are only
                    // logged, and the row is returned either way.
                    Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(hist.getCreatedOn());
                    dateText.setText(DateFormatHelper.format(parsedDate, "dd MMM yyyy") + " " + DateFormatHelper.format(parsedDate, "h:mm a"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return itemView;
            }
        }
    }
}
