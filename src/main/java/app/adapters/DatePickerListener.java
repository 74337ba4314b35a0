/*
 * Receives the date chosen in a DatePickerDialog and writes it into one of six screens, picked by
 * kind: 0 casts fragment to TxnActivity, 1 to PlayHistoryFragment, 2 to 5 to the four playlist
 * fragments, and any other value to PlayHistoryFragment2. Each branch builds a day-month-year
 * label from that screen's own month-name array. It then stores a zero-padded year-month-day
 * string in the screen's date field. It sets the label only when dialogView carries that screen's
 * date id. The caller must pass a fragment whose class matches kind, or the cast throws
 * ClassCastException.
 */
package app.adapters;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.history.PlayHistoryFragment;
import app.history.PlayHistoryFragment2;
import app.history.PlaylistFmFragment;
import app.history.PlaylistKaFragment;
import app.history.PlaylistMaFragment;
import app.history.PlaylistMmFragment;

import com.mibeno.app.R;
import com.mibeno.app.activity.TxnActivity;

import java.util.Locale;

/**
 * Date-set listener shared by the transaction and history screens; kind selects the target.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Held as Object because its class depends on kind; each branch casts it before touching its
     * fields.
     */
    public final Object fragment;
    /**
     * Only its id is read. A view without the expected date id still updates the stored date but
     * leaves the label untouched.
     */
    public final View   dialogView;
    /**
     * Branch selector; values 0 to 5 are matched exactly and every other value falls to
     * PlayHistoryFragment2.
     */
    public final int    kind;

    public DatePickerListener(Object fragment, View dialogView, int kind) {
        this.fragment   = fragment;
        this.dialogView = dialogView;
        this.kind       = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based. They index the month-name arrays directly, which need
        // 12 entries, and are stored plus one, zero-padded like the first load's "yyyy-MM-dd". For
        // example, month 0 and day 5 store year + "-01-05" and label "5 " + months[0] + " " + year.
        switch (kind) {

            case 0: {
                TxnActivity f = (TxnActivity) fragment;
                String[] months = TxnActivity.monthsList;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                // Locale.US keeps the digits ASCII whatever the device locale, so the stored
                // string has the same form on every device.
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                // The stored date always updates. The visible label changes only when dialogView is
                // the screen's own date row.
                if (dialogView.getId() == R.id.datePickerButton) {
                    f.updateDateText.setText(selectedDate);
                }
                break;
            }

            // Same steps as kind 0, but the field is todayDate and the label only changes for the
            // et_curdate view.
            case 1: {
                PlayHistoryFragment f = (PlayHistoryFragment) fragment;
                String[] monthNames  = PlayHistoryFragment.MONTH_NAMES;
                final String selectedDate = dayOfMonth + " "
                        + monthNames[month] + " " + year;
                f.todayDate = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.et_curdate) {
                    f.dateText.setText(selectedDate);
                }
                break;
            }

            // Kinds 2 to 5 share one shape: a date field, a MONTHS array and a dateLabel shown
            // only for the date_container view.
            case 2: {
                PlaylistFmFragment f = (PlaylistFmFragment) fragment;
                String[] months = PlaylistFmFragment.MONTHS;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.date_container) {
                    f.dateLabel.setText(selectedDate);
                }
                break;
            }

            case 3: {
                PlaylistKaFragment f = (PlaylistKaFragment) fragment;
                String[] months = PlaylistKaFragment.MONTHS;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.date_container) {
                    f.dateLabel.setText(selectedDate);
                }
                break;
            }

            case 4: {
                PlaylistMaFragment f = (PlaylistMaFragment) fragment;
                String[] months = PlaylistMaFragment.MONTHS;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.date_container) {
                    f.dateLabel.setText(selectedDate);
                }
                break;
            }

            case 5: {
                PlaylistMmFragment f = (PlaylistMmFragment) fragment;
                String[] months = PlaylistMmFragment.MONTHS;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.date_container) {
                    f.dateLabel.setText(selectedDate);
                }
                break;
            }

            // Reached for any kind outside 0 to 5, including negatives, and keyed on et_curdate
            // like kind 1.
            default: {
                PlayHistoryFragment2 f = (PlayHistoryFragment2) fragment;
                String[] months = PlayHistoryFragment2.MONTHS;
                final String selectedDate = dayOfMonth + " "
                        + months[month] + " " + year;
                f.date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (dialogView.getId() == R.id.et_curdate) {
                    f.calndr.setText(selectedDate);
                }
                break;
            }
        }
    }
}
