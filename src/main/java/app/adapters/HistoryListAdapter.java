/*
 * Builds a list row for one of three histories chosen by mode: deposits for 0, notifications for
 * 1, wallet transactions for any other value. Every call inflates a new row from the mode's layout
 * and reads the row's model from items at the given position. It picks background drawables, badge
 * text and colours from a status or type string, and formats the stored "yyyy-MM-dd HH:mm:ss"
 * timestamp for display. Optional views such as badges, the arrow and the balance line are
 * null-checked and skipped when the layout lacks them, so one adapter serves layouts with and
 * without those pieces.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dates.DateFormatHelper;

import com.mibeno.app.R;
import com.mibeno.app.models.Deposits;
import com.mibeno.app.models.Notifications;
import com.mibeno.app.models.Transactions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Used for: Deposit History (mode 0), Notifications (mode 1), Transactions (any other mode)
 */
public final class HistoryListAdapter extends ArrayAdapter {

    /**
     * Fixed at construction, so an adapter instance always renders a single kind of row.
     */
    public final int mode;
    /**
     * getView takes the LayoutInflater from this context; the constructor does not assign it.
     */
    public Context context;
    /**
     * getView reads rows from this list by position and casts them to Deposits, Notifications or
     * Transactions according to mode, so its element type must match mode.
     */
    public ArrayList items;

    public HistoryListAdapter(Context context, int layout, List objects, int mode) {
        super(context, layout, objects);
        this.mode = mode;
    }

    /**
     * Ignores convertView and returns a fully bound new view, so no colour, visibility or
     * animation state carries over from an earlier row.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        switch (mode) {

            case 0: {
                // ── Deposit History ───────────────────────────────────
                Deposits dp = (Deposits) items.get(pos);
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vi = mInflater.inflate(R.layout.list_item_deposits, null);

                LinearLayout contactSection   = vi.findViewById(R.id.contact_row_Section);
                TextView h_date               = vi.findViewById(R.id.TransactionDateandTimeWalletHistory);
                TextView h_slotName           = vi.findViewById(R.id.appUsernameWalletHistory);
                TextView h_amount             = vi.findViewById(R.id.amountWalletHistory);
                TextView h_type               = vi.findViewById(R.id.amount_In_Out_TypeWalletHistory);

                // A null status becomes "", which no case matches, so it falls through to the
                // rejected styling.
                String processedStr = dp.getIs_processed() != null ? dp.getIs_processed() : "";
                String statusText;

                FrameLayout statusBadge = vi.findViewById(R.id.statusBadgeContainer);
                TextView statusTv = vi.findViewById(R.id.tvStatusBadge);
                int bgRes;
                int badgeBg;
                int badgeTxtBg;
                int textColor;

                // "1" maps to a successful row and "0" to a processing one; any other value,
                // including an empty or unknown code, is shown as rejected. For example "2" gives
                // the red background, "Rejected" in the type line and "REJECTED" in the badge.
                switch (processedStr) {
                    case "1":
                        statusText = "Successful";
                        bgRes      = R.drawable.deposit_success_bg;
                        badgeBg    = R.drawable.deposit_badge_success;
                        badgeTxtBg = R.drawable.deposit_badge_text_success;
                        textColor  = 0xFF047857;  // strong green
                        break;
                    case "0":
                        statusText = "Processing";
                        bgRes      = R.drawable.deposit_processing_bg;
                        badgeBg    = R.drawable.deposit_badge_processing;
                        badgeTxtBg = R.drawable.deposit_badge_text_processing;
                        textColor  = 0xFF4338CA;  // strong blue
                        break;
                    default:
                        statusText = "Rejected";
                        bgRes      = R.drawable.deposit_rejected_bg;
                        badgeBg    = R.drawable.deposit_badge_rejected;
                        badgeTxtBg = R.drawable.deposit_badge_text_rejected;
                        textColor  = 0xFFB91C1C;  // strong red
                        break;
                }

                contactSection.setBackgroundResource(bgRes);
                // The badge views may be absent from the layout, so they are null-checked, while
                // the row section, amount and type views are assumed present.
                if (statusBadge != null) {
                    statusBadge.setBackgroundResource(badgeBg);
                }
                h_amount.setTextColor(textColor);
                h_type.setText(statusText);
                if (statusTv != null) {
                    statusTv.setTextColor(textColor);
                    String upperBadge;
                    // Repeats the status match to pick the shorter upper-case badge word, which
                    // differs from statusText for the "0" case: "PENDING" against "Processing".
                    switch (processedStr) {
                        case "1":
                            upperBadge = "SUCCESS";
                            break;
                        case "0":
                            upperBadge = "PENDING";
                            break;
                        default:
                            upperBadge = "REJECTED";
                            break;
                    }
                    statusTv.setText(upperBadge);
                    statusTv.setBackgroundResource(badgeTxtBg);
                }

                h_slotName.setText("#" + dp.getTxn_id());
                // Deposits always show a plus sign, whatever the status. For an amount of 500 the
                // text is "+ Rs. 500".
                h_amount.setText("+ Rs. " + dp.getAmount());

                try {
                    // The stored timestamp is split into a date and a 12-hour time joined by a
                    // space, so a 14:07 entry ends in "2:07 PM".
                    SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parsed            = inFmt.parse(dp.getDate());
                    String datePart        = DateFormatHelper.format(parsed, "dd MMM yyyy");
                    String timePart        = DateFormatHelper.format(parsed, "h:mm a");
                    h_date.setText(datePart + " " + timePart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return vi;
            }

            case 1: {
                // ── Notifications ─────────────────────────────────────
                Notifications nf = (Notifications) items.get(pos);
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vi = mInflater.inflate(R.layout.list_item_notification, null);

                TextView h_time   = vi.findViewById(R.id.tvNotificationType);
                TextView h_alert  = vi.findViewById(R.id.appUsernameWalletHistory);
                TextView h_date   = vi.findViewById(R.id.TransactionDateandTimeWalletHistory);
                LinearLayout img  = vi.findViewById(R.id.contact_row_Section);
                
                // Badge views
                FrameLayout strictBadge = vi.findViewById(R.id.strictBadgeContainer);
                TextView tvStrictBadge = vi.findViewById(R.id.tvStrictBadge);

                String strictVal = nf.getIs_strict() != null ? nf.getIs_strict() : "";
                // Only the exact string "1" marks a notification important; null, "" and any other
                // value show the general styling.
                boolean isStrict = "1".equals(strictVal);

                // All five style values follow the one flag, so the row background, badge
                // container, badge text and type line always agree.
                int bgRes   = isStrict ? R.drawable.notif_strict_bg : R.drawable.notif_general_bg;
                int badgeBg = isStrict ? R.drawable.notif_badge_strict : R.drawable.notif_badge_general;
                int badgeTxtBg = isStrict ? R.drawable.notif_badge_text_strict : R.drawable.notif_badge_text_general;
                int textColor = isStrict ? 0xFF991B1B : 0xFF0369A1;
                String bText = isStrict ? "IMPORTANT" : "GENERAL";

                if (img != null) {
                    img.setBackgroundResource(bgRes);
                }

                if (strictBadge != null) {
                    strictBadge.setBackgroundResource(badgeBg);
                }

                if (tvStrictBadge != null) {
                    tvStrictBadge.setText(bText);
                    tvStrictBadge.setBackgroundResource(badgeTxtBg);
                    tvStrictBadge.setTextColor(textColor);
                }
                
                h_alert.setText(String.valueOf(nf.getDetails()));
                h_time.setText(isStrict? "Notification Type: Important":"Notification Type: General");

                try {
                    SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parsed            = inFmt.parse(nf.getCreatedOn());
                    // Unlike the deposit and transaction rows, one pattern formats the whole
                    // timestamp, with a comma before a zero-padded hour, so 14:07 shows as 02:07
                    // PM.
                    SimpleDateFormat outFmt = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
                    String datePart        = outFmt.format(parsed);
                    h_date.setText(datePart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return vi;
            }

            default: {
                // ── Transaction History ──────────────────────────────
                Transactions tx = (Transactions) items.get(pos);
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View vi = mInflater.inflate(R.layout.list_item_txn, null);

                LinearLayout txnContainer = vi.findViewById(R.id.contact_row_Section);
                TextView h_amount         = vi.findViewById(R.id.amountWalletHistory);
                TextView h_txnType        = vi.findViewById(R.id.appUsernameWalletHistory);
                TextView h_date           = vi.findViewById(R.id.TransactionDateandTimeWalletHistory);
                TextView h_slotName       = vi.findViewById(R.id.idWalletHistory);
                ImageView h_icon          = vi.findViewById(R.id.imgWalletHistory);
                FrameLayout h_iconBadge   = vi.findViewById(R.id.iconBadge);
                
                // Badge views
                TextView tvCreditBadge    = vi.findViewById(R.id.tvCreditBadge);
                TextView tvTransactionMessage = vi.findViewById(R.id.tvTransactionMessage);
                TextView h_balanceAfter   = vi.findViewById(R.id.balanceAfterWalletHistory);
                ImageView ivCreditArrow   = vi.findViewById(R.id.ivCreditArrow);

                // The type code drives the background, icon badge, amount colour, sign, title,
                // icon and credit flag together.
                String typeStr = tx.getType();
                // These two start at the deposit styling because the "DP" case and unknown codes
                // do not assign them.
                int bgRes      = R.drawable.amount_deposit_bg; // Defaulting
                int badgeBg    = R.drawable.icon_badge_deposit;
                int amountColor;
                String sign;
                String txnTitle;
                // Stays true unless the type is one of the debit codes DR, GP or WD, so unknown
                // codes get a CREDIT badge.
                boolean isCredit = true;

                // Codes are matched case-sensitively. For example "WD" gives an amber amount, a
                // "-" sign and the title "Balance Withdrawal".
                switch (typeStr) {
                    case "CB":
                        bgRes      = R.drawable.amount_cashback_bg;
                        badgeBg    = R.drawable.icon_badge_cashback;
                        amountColor = 0xFF6D28D9; 
                        sign       = "+";
                        txnTitle   = "Cashback Credit";
                        h_icon.setImageResource(R.drawable.ic_txn_cashback);
                        break;
                    case "CR":
                        bgRes      = R.drawable.amount_prize_bg;
                        badgeBg    = R.drawable.icon_badge_prize;
                        amountColor = 0xFF059669; 
                        sign       = "+";
                        txnTitle   = "Prize Money Credited";
                        h_icon.setImageResource(R.drawable.ic_txn_prize);
                        break;
                    case "DP":
                        amountColor = 0xFF047857; 
                        sign       = "+";
                        txnTitle   = "Balance Deposit";
                        h_icon.setImageResource(R.drawable.ic_txn_deposit);
                        break;
                    case "DR":
                        bgRes      = R.drawable.amount_out_bg;
                        badgeBg    = R.drawable.icon_badge_out;
                        amountColor = 0xFF991B1B; 
                        sign       = "-";
                        txnTitle   = "Money Deducted";
                        isCredit   = false;
                        h_icon.setImageResource(R.drawable.ic_txn_deduction);
                        break;
                    case "GP":
                        bgRes      = R.drawable.amount_bid_bg;
                        badgeBg    = R.drawable.icon_badge_bid;
                        amountColor = 0xFFB91C1C; 
                        sign       = "-";
                        txnTitle   = "Bid Played";
                        isCredit   = false;
                        h_icon.setImageResource(R.drawable.ic_txn_bid);
                        break;
                    case "RF":
                        bgRes      = R.drawable.amount_refund_bg;
                        badgeBg    = R.drawable.icon_badge_refund;
                        amountColor = 0xFF0369A1; 
                        sign       = "+";
                        txnTitle   = "Refund Credit";
                        h_icon.setImageResource(R.drawable.ic_txn_refund);
                        break;
                    case "WD":
                        bgRes      = R.drawable.amount_withdrawal_bg;
                        badgeBg    = R.drawable.icon_badge_withdrawal;
                        amountColor = 0xFFB45309; 
                        sign       = "-";
                        txnTitle   = "Balance Withdrawal";
                        isCredit   = false;
                        h_icon.setImageResource(R.drawable.ic_txn_withdrawal);
                        break;
                    case "BNS":
                        bgRes      = R.drawable.amount_bonus_bg;
                        badgeBg    = R.drawable.icon_badge_bonus;
                        amountColor = 0xFF4338CA; 
                        sign       = "+";
                        txnTitle   = "Welcome Bonus";
                        h_icon.setImageResource(R.drawable.ic_txn_bonus);
                        break;
                    case "RFB":
                        bgRes       = R.drawable.amount_referral_bg;
                        badgeBg     = R.drawable.icon_badge_referral;
                        amountColor = 0xFFBE185D;
                        sign        = "+";
                        txnTitle    = "Referral Bonus";
                        h_icon.setImageResource(R.drawable.ic_txn_referral);
                        break;
                    // An unrecognised code keeps the deposit background and badge and leaves the
                    // icon as the layout sets it. It shows no title and no sign, so an amount of
                    // 500 reads " Rs. 500".
                    default:
                        amountColor = 0xFF10B981;
                        sign       = "";
                        txnTitle   = "";
                        break;
                }

                txnContainer.setBackgroundResource(bgRes);
                if (h_iconBadge != null) {
                    h_iconBadge.setBackgroundResource(badgeBg);
                }
                h_amount.setTextColor(amountColor);
                
                // Set Badge Text and Colors
                if (tvCreditBadge != null) {
                    // Only the credit flag, not the exact code, decides between the CREDIT and
                    // DEBIT badge.
                    if (isCredit) {
                        tvCreditBadge.setText("CREDIT");
                        tvCreditBadge.setBackgroundResource(R.drawable.bg_credit);
                        tvCreditBadge.setTextColor(Color.parseColor("#047857")); // Success green
                    } else {
                        tvCreditBadge.setText("DEBIT");
                        tvCreditBadge.setBackgroundResource(R.drawable.bg_debit);
                        tvCreditBadge.setTextColor(Color.parseColor("#B91C1C")); // Danger red
                    }
                }

                // Manage Arrow Visibility and Animation
                if (ivCreditArrow != null) {
                    // Only prize credits show the arrow. Its drawable is started only when it is
                    // Animatable and not already running, and for every other type a running
                    // animation is stopped before the arrow is hidden.
                    if ("CR".equals(tx.getType())) {
                        // Show for Prize Credit
                        ivCreditArrow.setVisibility(View.VISIBLE);
                        Drawable anim = ivCreditArrow.getDrawable();
                        if (anim instanceof Animatable) {
                            Animatable anim2 = (Animatable) anim;
                            if (!anim2.isRunning()) {
                                anim2.start();
                            }
                        }
                    } else {
                        // Hide for all other types
                        Drawable anim = ivCreditArrow.getDrawable();
                        if (anim instanceof Animatable) {
                            Animatable anim2 = (Animatable) anim;
                            if (anim2.isRunning()) {
                                anim2.stop();
                            }
                        }
                        ivCreditArrow.setVisibility(View.GONE);
                    }
                }

                h_txnType.setText(txnTitle);
                h_slotName.setText(tx.getTxn_id());
                // The sign and amount are joined with a space, so a debit of 500 reads "- Rs.
                // 500".
                h_amount.setText(sign + " Rs. " + tx.getAmount());

                // Transaction message line (note below title)
                if (tvTransactionMessage != null) {
                    String rawDesc = tx.getMessage();
                    // A missing, empty or literal "null" message, in any letter case, counts as
                    // empty and is replaced by the fallback note for the type code.
                    String msg = (rawDesc != null && rawDesc.length() > 0
                            && !"null".equalsIgnoreCase(rawDesc)) ? rawDesc : "";
                    String fallbackCode = tx.getType() != null ? tx.getType() : "";
                    String fallbackDesc;
                    // Each known code has its own fallback note; any other code gets "Wallet
                    // transaction".
                    switch (fallbackCode) {
                        case "DP":  fallbackDesc = "Money added to wallet"; break;
                        case "WD":  fallbackDesc = "Money withdrawn from wallet"; break;
                        case "GP":  fallbackDesc = "Money used for bid"; break;
                        case "RF":  fallbackDesc = "Refund credited to wallet"; break;
                        case "CR":  fallbackDesc = "Prize money received"; break;
                        case "CB":  fallbackDesc = "Cashback reward credited"; break;
                        case "BNS": fallbackDesc = "Welcome / signup bonus"; break;
                        case "RFB": fallbackDesc = "Friend referral bonus"; break;
                        case "DR":  fallbackDesc = "Wallet adjustment by admin"; break;
                        default:    fallbackDesc = "Wallet transaction"; break;
                    }
                    if (msg.length() <= 0) msg = fallbackDesc;
                    // Referral messages are split at the first " for " so the part after it moves
                    // to a second line. For "Bonus for X" sep is 5, p1 is "Bonus for", ph is "X",
                    // and the text becomes "Bonus for", a newline, then "X". When nothing follows
                    // " for ", the message is left as it was.
                    if ("RFB".equals(tx.getType())) {
                        int sep = msg.indexOf(" for ");
                        if (sep >= 0) {
                            String p1 = msg.substring(0, sep + 4);
                            String ph = msg.substring(sep + 5).trim();
                            if (!ph.isEmpty()) msg = p1 + "\n" + ph;
                        }
                        // Referral rows allow two lines for that split; every other type is held
                        // to a single line.
                        tvTransactionMessage.setSingleLine(false);
                        tvTransactionMessage.setMaxLines(2);
                    } else {
                        tvTransactionMessage.setSingleLine(true);
                        tvTransactionMessage.setMaxLines(1);
                    }
                    tvTransactionMessage.setText(msg);
                    tvTransactionMessage.setVisibility(View.VISIBLE);
                }

                // Balance after this transaction
                if (h_balanceAfter != null) {
                    String ba = tx.getBalanceAfter();
                    // The balance line shows only for a non-empty value other than "null" in any
                    // case, and is hidden otherwise so no empty "Bal:" label appears.
                    if (ba != null && ba.length() > 0 && !"null".equalsIgnoreCase(ba)) {
                        h_balanceAfter.setText("Bal: Rs. " + ba);
                        h_balanceAfter.setVisibility(View.VISIBLE);
                    } else {
                        h_balanceAfter.setVisibility(View.GONE);
                    }
                }

                try {
                    SimpleDateFormat inFmt  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parsed             = inFmt.parse(tx.getCreatedOn());
                    String datePart         = DateFormatHelper.format(parsed, "dd MMM yyyy");
                    String timePart         = DateFormatHelper.format(parsed, "h:mm a");
                    // The bullet prefix appears only in transaction rows; deposit rows show date
                    // and time without it.
                    String txnDate = "\u2022 " + datePart + " " + timePart;
                    h_date.setText(txnDate);
                } catch (ParseException e) {
                    // As in the other modes, a bad timestamp leaves the date view unset rather
                    // than failing the row.
                    e.printStackTrace();
                }

                return vi;
            }
        }
    }

}
